/*
 * Exercises the image paths against files the stub server serves: the activity's imageManager
 * cache, the item list adapter's row images, AsyncImageView and AsyncImageLoader. IMAGE is served
 * and ABSENT is not, so each component is seen both succeeding and failing. Delegate records which
 * InternetImageDelegate callback fired, and the tests wait on those fields with idleUntil.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lansalor.adapter.ItemListAdapater;
import com.lansalor.utils.Constant;
import com.zaltevio.object.AsyncImageLoader;
import com.zaltevio.object.AsyncImageView;
import com.zaltevio.object.InternetImageDelegate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ImagesTest extends AppTestBase {
	private static final String IMAGE = Constant.SERVER + "/files/lot2.png";
	private static final String ABSENT = Constant.SERVER + "/files/absent.png";

	/** Hears an image load's outcome. */
	static class Delegate implements InternetImageDelegate {
		Bitmap image;
		boolean failed;

		public void internetImageReady(Bitmap internetImage) {
			image = internetImage;
		}

		public void internetImageErorr() {
			failed = true;
		}
	}

	@Test
	public void imageManagerDownloadsOnceIntoItsCacheFolder() throws Exception {
		// Follows the cache folder rule: the folder on external storage when storage is mounted,
		// otherwise the app's cache dir.
		File cacheDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? new File(Environment.getExternalStorageDirectory(), "shareQpon/cache")
				: activity.getApplicationContext().getCacheDir();
		assertNotNull(activity.imageManager.getBitmap(IMAGE));
		// Cached files are named by the decimal String.hashCode of the full URL.
		File cached = new File(cacheDir, String.valueOf(IMAGE.hashCode()));
		assertTrue(cached.length() > 0);
		assertNull(activity.imageManager.getBitmap(ABSENT));
		// Copying the cached bytes under the absent URL's hash name makes getBitmap succeed for a
		// URL the server cannot serve, which shows the cache is read before any download.
		Files.copy(cached.toPath(), new File(cacheDir, String.valueOf(ABSENT.hashCode())).toPath());
		assertNotNull(activity.imageManager.getBitmap(ABSENT));
	}

	@Test
	public void itemListRowsShowTitleAndImage() throws Exception {
		JSONObject item = new JSONObject().put("id", "5").put("title", "Jade seal").put("image", IMAGE);
		ListView list = new ListView(activity);
		ImageView image = new ItemListAdapater(activity, new JSONArray().put(item)).getView(0, null, list)
				.findViewById(R.id.production_image);
		// an image not yet cached is downloaded in the background, not while the row binds
		assertNull(image.getDrawable());
		idleUntil(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());

		// The adapter is built once from a JSONArray and then from an ArrayList, which covers both
		// constructors.
		ArrayList<JSONObject> items = new ArrayList<>();
		items.add(item);
		assertEquals("Jade seal", text(new ItemListAdapater(activity, items).getView(0, null, list), R.id.title_tv));
	}

	@Test
	public void asyncImageViewShowsTheImageOrTellsTheError() throws Exception {
		AsyncImageView view = new AsyncImageView(activity);
		view.initWithView();
		Delegate delegate = new Delegate();
		view.downloadImageFromInternet(IMAGE, delegate);
		idleUntil(() -> delegate.image != null);
		// A loaded image becomes the view's background, and the progress view is hidden.
		assertNotNull(view.getBackground());
		assertEquals(View.GONE, view.progress.getVisibility());

		AsyncImageView broken = new AsyncImageView(activity);
		broken.initWithView();
		Delegate told = new Delegate();
		broken.downloadImageFromInternet(ABSENT, told);
		idleUntil(() -> told.failed);
		assertTrue(told.failed);

		ImageView plain = new ImageView(activity);
		plain.setTag(IMAGE);
		activity.imageManager.displayImage(IMAGE, activity, plain);
		idleUntil(() -> plain.getDrawable() != null);
		assertNotNull(plain.getDrawable());
	}

	@Test
	public void asyncImageLoaderCachesWhatItLoads() throws Exception {
		AsyncImageView view = new AsyncImageView(activity);
		view.initWithView();
		Delegate delegate = new Delegate();
		new AsyncImageLoader(view).downloadImageFromInternet(IMAGE, delegate);
		idleUntil(() -> delegate.image != null);
		assertFalse(delegate.failed);
		assertNotNull(view.imgView.getDrawable());
		assertNotNull(activity.getCacheImageByName(IMAGE));

		// The second loader hands over the image at once, with no idle wait, because the first
		// load put it in the activity's cache.
		Delegate again = new Delegate();
		new AsyncImageLoader(view).downloadImageFromInternet(IMAGE, again);
		assertNotNull(again.image);
	}
}
