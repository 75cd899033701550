/*
 * Shows the camera's preview on a SurfaceView and starts it once the surface exists, attaching the
 * frame callback and asking for autofocus. Nothing here stops the preview or releases the camera;
 * that is left to whoever passed the camera in.
 */
package com.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera's preview. Once its surface exists it starts the preview with the frame
 * callback and autofocus.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;
	private final Camera.PreviewCallback previewCallback;
	private final Camera.AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
			Camera.AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;
		// Registering as the holder's callback is what makes surfaceCreated run later; until then
		// the camera is not touched.
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The display must be attached before startPreview, and autofocus is asked for only
			// once the preview runs; a failure at any step is printed and the remaining steps are
			// skipped.
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			camera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			System.out.println("CameraPreview Error: " + e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
