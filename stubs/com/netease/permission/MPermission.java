/*
 * Stand-in for MPermission of NetEase's demo app: asks Android for runtime permissions on behalf of
 * a support Fragment or an Activity and calls its method annotated @OnMPermissionGranted,
 * @OnMPermissionDenied or @OnMPermissionNeverAskAgain with the request code.
 */
package com.netease.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.netease.permission.annotation.OnMPermissionDenied;
import com.netease.permission.annotation.OnMPermissionGranted;
import com.netease.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A caller chains with, addRequestCode and permissions, then calls request; the host must pass
 * Android's answer to onRequestPermissionsResult with the same target. That runs the granted
 * method, or the never-ask-again method when some denied permission is blocked for good. The
 * denied method runs when no denied permission is blocked for good, or when the target has no
 * never-ask-again method for that code.
 */
public class MPermission {

	private final Object target;
	private int requestCode;
	private String[] permissions = new String[0];

	private MPermission(Object target) {
		this.target = target;
	}

	/** target: an android.support.v4.app.Fragment or an Activity. */
	public static MPermission with(Object target) {
		return new MPermission(target);
	}

	public MPermission addRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public MPermission permissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	/** Everything already granted calls the granted method at once; otherwise Android is asked. */
	public void request() {
		List<String> denied = getDeniedPermissions(target, permissions);
		if (denied.isEmpty()) {
			invoke(target, OnMPermissionGranted.class, requestCode);
			return;
		}
		String[] ask = denied.toArray(new String[0]);
		if (target instanceof Fragment) {
			((Fragment) target).requestPermissions(ask, requestCode);
		} else {
			ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
		}
	}

	public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		if (denied.isEmpty()) {
			invoke(target, OnMPermissionGranted.class, requestCode);
		} else if (getNeverAskAgainPermissions(target, denied.toArray(new String[0])).isEmpty()
				|| !invoke(target, OnMPermissionNeverAskAgain.class, requestCode)) {
			invoke(target, OnMPermissionDenied.class, requestCode);
		}
	}

	public static List<String> getDeniedPermissions(Object target, String[] permissions) {
		List<String> denied = new ArrayList<>();
		Context context = context(target);
		for (String p : permissions) {
			if (context == null || ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
				denied.add(p);
			}
		}
		return denied;
	}

	/** Denied ones Android would still ask about again. */
	public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Object target, String[] permissions) {
		List<String> result = new ArrayList<>();
		for (String p : getDeniedPermissions(target, permissions)) {
			if (rationale(target, p)) {
				result.add(p);
			}
		}
		return result;
	}

	/** Denied ones Android no longer asks about ("never ask again"). */
	public static List<String> getNeverAskAgainPermissions(Object target, String[] permissions) {
		List<String> result = new ArrayList<>(getDeniedPermissions(target, permissions));
		result.removeAll(getDeniedPermissionsWithoutNeverAskAgain(target, permissions));
		return result;
	}

	private static boolean rationale(Object target, String permission) {
		if (target instanceof Fragment) {
			return ((Fragment) target).shouldShowRequestPermissionRationale(permission);
		}
		return target instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, permission);
	}

	private static Context context(Object target) {
		if (target instanceof Fragment) {
			return ((Fragment) target).getActivity();
		}
		return target instanceof Context ? (Context) target : null;
	}

	/** Calls the target's method carrying annotation type with this request code; false if it has none. */
	private static boolean invoke(Object target, Class<? extends Annotation> type, int requestCode) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				Annotation a = m.getAnnotation(type);
				if (a != null && code(a) == requestCode) {
					try {
						m.setAccessible(true);
						m.invoke(target);
					} catch (java.lang.reflect.InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
					return true;
				}
			}
		}
		return false;
	}

	private static int code(Annotation a) {
		if (a instanceof OnMPermissionGranted) {
			return ((OnMPermissionGranted) a).value();
		}
		if (a instanceof OnMPermissionDenied) {
			return ((OnMPermissionDenied) a).value();
		}
		return ((OnMPermissionNeverAskAgain) a).value();
	}
}
