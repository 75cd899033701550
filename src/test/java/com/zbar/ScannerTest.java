/*
 * Pushes a minimal ZbarViewController subclass so the activity attaches a camera preview to its
 * frame, then feeds preview frames by hand. Text decoded from a frame arrives through
 * respnoseResult. The tests also check that the camera is released on pause and on pop and
 * reopened on resume. A camera that fails to open instead yields a warning dialog and an empty
 * frame.
 */
package com.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lansalor.AppActivity;
import com.lansalor.AppTestBase;
import com.lansalor.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

public class ScannerTest extends AppTestBase {
	/** A scanner screen as the app's own would be: it hands its frame to the camera. */
	static class TicketScanner extends ZbarViewController {
		FrameLayout frame;
		String scanned;

		TicketScanner(AppActivity activity) {
			super(activity, R.layout.schedule_view_controller);
		}

		/**
		 * Records the decoded text so the test can compare it after each preview frame.
		 */
		public void respnoseResult(String result) {
			scanned = result;
		}

		/**
		 * A fresh frame is created on each appearance, and the activity is expected to add the
		 * preview as its single child.
		 */
		public Boolean viewWillAppear() {
			frame = new FrameLayout(activity);
			activity.setCameraToView(this, frame);
			return null;
		}

		protected void setLang() {}
		public void viewDidLoad() {}
		public Boolean viewWillDisAppear() { return null; }
		public void delloc() {}
		public void onSearchTextChanged(CharSequence s, int start, int before, int count) {}
		public void onSearchTextEnter(String keyword) {}
	}

	/**
	 * Makes Camera.open throw, so the scanner behaves as on a device without a camera.
	 */
	@Implements(Camera.class)
	public static class NoCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("no camera");
		}
	}

	@Test
	public void scannerReadsABarcodeFromThePreview() throws Exception {
		TicketScanner scanner = pushScanner();
		Camera camera = camera();
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame is all zero bytes, NV21-sized as width*height*3/2, so it holds no barcode and
		// scanned stays null.
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		assertEquals(null, scanner.scanned);
		shadowOf(camera).invokePreviewCallback(frameWithBarcode("LOT-42", size.width, size.height));
		assertEquals("LOT-42", scanner.scanned);
		// A successful scan stops the preview until restartCamera starts it again.
		assertFalse(shadowOf(camera).isPreviewing());
		activity.restartCamera();
		assertTrue(shadowOf(camera).isPreviewing());

		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();
		// Resume opens a new Camera object, detected by identity, yet the frame must still hold
		// exactly one preview.
		idleUntil(() -> camera() != null && camera() != camera);
		assertEquals(1, scanner.frame.getChildCount());

		Camera reopened = camera();
		activity.popView();
		assertTrue(shadowOf(reopened).isReleased());
	}

	@Test
	@Config(shadows = NoCamera.class)
	public void withoutACameraTheUserIsTold() throws Exception {
		TicketScanner scanner = new TicketScanner(activity);
		activity.pushView(scanner);
		idleUntil(() -> dialog() != null && dialogText().equals("Warning / The camera cannot be opened."));
		assertEquals("Warning / The camera cannot be opened.", dialogText());
		// When opening fails, no preview is added to the frame.
		assertEquals(0, scanner.frame.getChildCount());
	}

	private TicketScanner pushScanner() throws Exception {
		TicketScanner scanner = new TicketScanner(activity);
		activity.pushView(scanner);
		idleUntil(() -> scanner.frame.getChildCount() == 1);
		SurfaceView preview = (SurfaceView) scanner.frame.getChildAt(0);
		// The fake surface holder only collects callbacks, so surfaceCreated is called on each of
		// them here, as a real surface would do when created.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return scanner;
	}

	private Camera camera() {
		// mCamera is private to the activity, so it is read by reflection.
		return ReflectionHelpers.getField(activity, "mCamera");
	}

	/** A Y800 frame, then the preview's chroma bytes, holding a QR code that ZXing drew. */
	private static byte[] frameWithBarcode(String text, int width, int height) throws Exception {
		// The QR code is drawn at full preview size. Each dark module becomes luminance 0 and each
		// light one 255 in the first width*height bytes, while the chroma bytes stay zero. For a
		// 4x2 preview, that is 12 bytes, of which the first 8 are luminance.
		BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		byte[] frame = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}
}
