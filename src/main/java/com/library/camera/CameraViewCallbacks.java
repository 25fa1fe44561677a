/*
 * Click actions the camera layout invokes through its bound callbacks variable.
 */
package com.library.camera;

public interface CameraViewCallbacks {
		void onCaptureClick();
		void onUndo();
		void onDone();
		void onClose();
		void toggleFlash();
	}
