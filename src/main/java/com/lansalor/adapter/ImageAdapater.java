/*
 * Pager adapter that shows one image page per URL in the array. instantiateItem inflates a page,
 * adds it to the container and returns the page view itself as the key. isViewFromObject matches
 * that key by identity, and destroyItem removes the same view again.
 */
package com.lansalor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.angel.devil.view.AsyncImageView;
import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.utils.NSLog;

public class ImageAdapater extends PagerAdapter {

	protected Context context;
	protected LayoutInflater mInflater;
	protected String[] imgList;
	public boolean isRest;

	public ImageAdapater(Context context, String[] imgList) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		return imgList.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View v = mInflater.inflate(R.layout.image_view_adapter, null);
		try {
			ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
			v.setLayoutParams(lp);
			// The page is added before the image is bound, so if a later step throws, the page
			// stays attached and is still returned for destroyItem.
			container.addView(v);
			ViewHolder holder = new ViewHolder();
			holder.productionIv = (AsyncImageView) v
					.findViewById(R.id.production_image);
			v.setTag(holder);

			String url = imgList[position];
			// A bitmap already in the shared image manager's cache is shown at once; otherwise the
			// URL goes to setPath to be loaded.
			Bitmap cacheBmp = AppActivity.appActivity.imageManager.getCacheBitmap(url);
			if (cacheBmp != null) {
				holder.productionIv.setImageBitmap(cacheBmp);
			} else {
				holder.productionIv.setPath(url, null, url);
			}
			System.gc();
		} catch (Exception e) {
			NSLog.print("createView Error: " + e);
		}
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	static class ViewHolder {
		AsyncImageView productionIv;
	}
}
