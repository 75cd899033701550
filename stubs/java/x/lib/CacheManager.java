package x.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for x.lib's cache: a named folder of files under the app's cache directory.
 */
public class CacheManager {
	private final File folder;

	public CacheManager(Context context, String name) {
		folder = new File(context.getCacheDir(), name);
		folder.mkdirs();
	}

	public void clearCache() {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Writes the bitmap as a PNG file under the given name.
	 */
	public void addImage(String name, Bitmap bitmap) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * The image stored under the name, or null when there is none.
	 */
	public Bitmap readImage(String name) {
		File file = new File(folder, name);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
