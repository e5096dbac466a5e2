/*
 * Receives GrPermissions outcomes: onGranted with all requested permissions, onDenied with the
 * refused ones.
 */
package com.solsavio.sdk.permission;

import java.util.List;

public interface OnPermissionCallback {
	void onGranted(int requestCode, List<String> permissions, boolean allGranted);

	void onDenied(int requestCode, List<String> permissions, boolean allGranted);
}
