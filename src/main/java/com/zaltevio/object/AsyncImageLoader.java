/*
 * Loads one image from a URL into the ImageView and progress bar found in a given view, as a
 * one-shot AsyncTask. The cache on AppActivity is checked first: a hit shows the bitmap at once
 * and the task is never executed, while a miss downloads in the background and reports back
 * through onPostExecute. The loader is its own InternetImageDelegate, whose internetImageReady
 * shows the bitmap, hides the progress bar and caches the bitmap under url. An optional sender
 * delegate then receives the same callbacks.
 */
package com.zaltevio.object;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lansalor.AppActivity;
import com.lansalor.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class AsyncImageLoader extends AsyncTask<String, Void, Bitmap> implements InternetImageDelegate{
	private String url;
    /**
     * The weak reference lets the ImageView be collected while a download is pending. In that case
     * the result is dropped.
     */
    private final WeakReference<ImageView> imageViewReference;
    private InternetImageDelegate sender = null;
    private ProgressBar progress;
	
	/**
	 * The view must contain async_imageview and progress_bar, because setFocusable is called on
	 * both without a null check.
	 */
	public AsyncImageLoader(View view) {
        ImageView imageView = (ImageView)view.findViewById(R.id.async_imageview);
        imageView.setFocusable(false);
        progress = (ProgressBar)view.findViewById(R.id.progress_bar);
        progress.setFocusable(false);

        imageViewReference = new WeakReference<ImageView>(imageView);
	}

	public void downloadImageFromInternet(String urlToImage){
		url = urlToImage;
		// Clearing sender keeps a delegate passed to an earlier call from being notified.
		sender = null;

        if(progress != null)
        	progress.setVisibility(View.VISIBLE);
        
        // An AsyncTask can be executed only once, so each loader instance serves one download. A
        // cache hit has already shown the image inside isCacheImage.
        if(!isCacheImage(url))
        	execute(urlToImage);
	}
	
	public void downloadImageFromInternet(String urlToImage, InternetImageDelegate sender){
		url = urlToImage;
		this.sender = sender;
		
		if(progress != null)
        	progress.setVisibility(View.VISIBLE);
		
		if(!isCacheImage(url))
			execute(urlToImage);
	}
	
	private boolean isCacheImage(String urlToImage){
		boolean isCacheImg = false;
		
		// The cache key is the full URL string, the same key internetImageReady stores under.
		Bitmap bmp = AppActivity.appActivity.getCacheImageByName(urlToImage);
		
		if(bmp != null){
			isCacheImg = true;
			
			this.internetImageReady(bmp);
			if(sender != null){
				sender.internetImageReady(bmp);
			}
		}
		
		return isCacheImg;
	}
	
	@Override
    protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
        url = params[0];
        try {
			// A malformed URL, an I/O error or data that cannot be decoded leaves bitmap null,
			// which onPostExecute reports as an error.
			InputStream in = new URL(url).openConnection().getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
    }

    /**
     * Delegates are told only while the ImageView is still reachable. A failed download (null)
     * tells them of the error.
     */
    protected void onPostExecute(Bitmap result) {
    	if (result == null) {
    		onDownloadError();
    	} else if (imageViewReference != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
            	this.internetImageReady(result);
            	if(sender != null){
    				sender.internetImageReady(result);
    			}
            }
        }
    }
    
    private void onDownloadError(){
    	if(imageViewReference != null){
	    	final ImageView imageView = imageViewReference.get();
	        if (imageView != null) {
	        	this.internetImageErorr();
	            if(sender != null){
	            	sender.internetImageErorr();
				}
	        }
    	}
    }

	@Override
	public void internetImageReady(Bitmap internetImage) {
	    final ImageView imageView = imageViewReference.get();
	    if (imageView != null) {
	    	imageView.setImageBitmap(internetImage);
	    	imageView.setVisibility(View.VISIBLE);
	    	
	    	//update the cache
	    	AppActivity.appActivity.addCacheImageByName(url, internetImage);
	    }
	    
	    // The progress bar is hidden even when the ImageView is gone.
	    if(progress != null)
	    	progress.setVisibility(View.GONE);
	}

	@Override
	public void internetImageErorr() {
		if(progress != null)
	    	progress.setVisibility(View.GONE);
	}
}
