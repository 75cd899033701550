package com.angel.devil.image;

import android.graphics.Bitmap;

/**
 * Stand-in for the image library's cache hook: AsyncImageView asks it before loading and hands
 * it what it loaded.
 */
public interface CacheCallback {
	Bitmap readCache(String key);

	boolean writeCache(String key, Bitmap bitmap);
}
