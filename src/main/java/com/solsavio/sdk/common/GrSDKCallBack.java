/*
 * Game-side callback for permission results and for every GrSDK result code.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.permission.OnPermissionCallback;

public interface GrSDKCallBack extends OnPermissionCallback {
	void onPermissionsResult(int code);

	void onResult(int code, String msg);
}
