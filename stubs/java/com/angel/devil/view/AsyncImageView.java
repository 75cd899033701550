package com.angel.devil.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.angel.devil.image.CacheCallback;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image library's AsyncImageView: an ImageView that loads a URL off the UI
 * thread and shows it, asking the cache callback first when one is given.
 */
public class AsyncImageView extends ImageView {
	private String path;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPath(final String url, final CacheCallback cacheCallback, final String key) {
		path = url;
		Bitmap cached = cacheCallback == null ? null : cacheCallback.readCache(key);
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openConnection().getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null && cacheCallback != null) {
						cacheCallback.writeCache(key, bitmap);
					}
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							// A later setPath on a recycled row wins.
							if (url.equals(path) && bitmap != null) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					System.out.println("AsyncImageView " + url + ": " + e);
				}
			}
		}.start();
	}
}
