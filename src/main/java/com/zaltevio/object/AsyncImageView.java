/*
 * A RelativeLayout that holds an ImageView and a progress bar and hands image loading to
 * AppActivity.appActivity.imageManager, passing itself as the delegate. Either initWithView, which
 * inflates async_image_view into this layout, or init, which finds the children already inside it,
 * must run before downloadImageFromInternet, because that method dereferences imgView. When
 * internetImageReady arrives, the bitmap is kept in bmp for free() and forwarded to the optional
 * sender. Errors are only forwarded.
 */
package com.zaltevio.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lansalor.AppActivity;
import com.lansalor.R;

public class AsyncImageView extends RelativeLayout implements InternetImageDelegate{
	
	public View view;
	public ImageView imgView;
	public ProgressBar progress;
	private Context mContext;
    private String url;
	private Bitmap bmp;
	private InternetImageDelegate sender = null;

	public AsyncImageView(Context context) {
		super(context);
		mContext = context;
	}
	
	public AsyncImageView(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
	}

	/**
	 * This hides the current image so that the old picture is not shown for the new URL. It does
	 * not start a load.
	 */
	public void setUrl(String string){
		url = string;
		
		if(imgView != null)
			imgView.setVisibility(View.GONE);
	}
	
	public String getUrl() {
		return url;
	}
	
	public void initWithView(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.async_image_view, this, true);
		
		progress = (ProgressBar)view.findViewById(R.id.progress_bar);
		if(progress != null)
			progress.setVisibility(View.VISIBLE);
		
		imgView = (ImageView)view.findViewById(R.id.async_imageview);
	}
	
	public void init(){
		progress = (ProgressBar)findViewById(R.id.progress_bar);
		if(progress != null)
			progress.setVisibility(View.VISIBLE);
		
		imgView = (ImageView)findViewById(R.id.async_imageview);
	}
	
	public void downloadImageFromInternet(String urlToImage){
		url = urlToImage;
		imgView.setTag(url);
		
		AppActivity.appActivity.imageManager.displayImage(url, AppActivity.appActivity, this);
		sender = null;
	}
	
	/**
	 * Unlike the one-argument overload, this sets sender before displayImage is called.
	 */
	public void downloadImageFromInternet(String urlToImage, InternetImageDelegate sender){
		this.sender = sender;
		url = urlToImage;
		imgView.setTag(url);
		AppActivity.appActivity.imageManager.displayImage(url, AppActivity.appActivity, this);
	}
	
	public void free(){
		// The ImageView is cleared before recycle, because a recycled bitmap can no longer be
		// drawn. bmp is set only by internetImageReady.
		imgView.setImageBitmap(null);
		bmp.recycle();
	}
	
	public void setImgViewSize(int width, int height){
		ViewGroup.LayoutParams params = imgView.getLayoutParams();
		params.width = width;
		params.height = height;
		imgView.setLayoutParams(params);
		// The same params object is applied to the inflated child view too, so both take the given
		// size in pixels.
		view.setLayoutParams(params);
	}
	
	@Override
	public void internetImageReady(Bitmap internetImage) {
		// The bitmap is kept and forwarded only once init or initWithView has set imgView.
		if(imgView != null){
			bmp = internetImage;
			if(sender != null){
				sender.internetImageReady(bmp);
			}
		}
	}

	@Override
	public void internetImageErorr() {
		if(sender != null){
			sender.internetImageErorr();
		}
	}
}
