/*
 * Builder for runtime permission requests. with, requestCode and permission set up the request,
 * and request asks only for permissions not yet granted. The static onRequestPermissionsResult,
 * fed by BaseConnectSDK, then completes the one pending request.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrPermissions {
	/**
	 * Only one request waits at a time, and a newer request replaces it.
	 */
	private static GrPermissions pending;
	private Activity activity;
	private int requestCode;
	private String[] permissions;
	private OnPermissionCallback callback;

	public static GrPermissions with(Activity activity) {
		GrPermissions grPermissions = new GrPermissions();
		grPermissions.activity = activity;
		return grPermissions;
	}

	public GrPermissions requestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public GrPermissions permission(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public void request(OnPermissionCallback callback) {
		this.callback = callback;
		List<String> missing = new ArrayList<>();
		// permission must be called first, because this loop reads that array.
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			// When everything is already granted, the callback runs at once with no system prompt.
			callback.onGranted(requestCode, Arrays.asList(permissions), true);
			return;
		}
		pending = this;
		activity.requestPermissions(missing.toArray(new String[0]), requestCode);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		GrPermissions request = pending;
		// Results for another code, or with nothing pending, are ignored.
		if (request == null || request.requestCode != requestCode) {
			return;
		}
		// Cleared before the callback runs, so a new request made inside the callback is kept.
		pending = null;
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		if (denied.isEmpty()) {
			// Success lists every requested permission; e.g. CAMERA already granted and
			// RECORD_AUDIO just granted gives both. Denial lists only the refused ones.
			request.callback.onGranted(requestCode, Arrays.asList(request.permissions), true);
		} else {
			request.callback.onDenied(requestCode, denied, false);
		}
	}
}
