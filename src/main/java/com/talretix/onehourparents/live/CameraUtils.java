/*
 * Tells whether the device has a back or a front camera by asking android.hardware.Camera for the
 * facing of each camera id in turn.
 */
package com.talretix.onehourparents.live;

import android.hardware.Camera;

/**
 * Asks the camera service which cameras the device has.
 */
public class CameraUtils {

	public static boolean hasBackFacingCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public static boolean hasFrontFacingCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	private static boolean hasCamera(int facing) {
		// One CameraInfo is reused and refilled for each id.
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return true;
			}
		}
		// Also the answer when the device reports zero cameras.
		return false;
	}
}
