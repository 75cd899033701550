/*
 * Copies a URL's response body into a file through an 8 KB buffer on the calling thread; any
 * failure is only logged through NSLog, so the caller is never told.
 */
package com.lansalor.customUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import com.lansalor.utils.NSLog;

/**
 * Saves a URL's body into a file. Errors are only logged.
 */
public class FileDownloader {
	public static void downloadFile(String fileUrl, File file) {
		try {
			InputStream in = new URL(fileUrl).openConnection().getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			NSLog.print("downloadFile Error: " + e);
		}
	}
}
