/*
 * Activity lifecycle hooks for the SDK. Most are empty; onDestroy hides the floating button,
 * permission results go to GrPermissions, and uploadSDKBehavior posts a report.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.floatView.GrFloatViewOntouch;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.utils.HttpUtil;

public class BaseConnectSDK {
	private static final BaseConnectSDK instance = new BaseConnectSDK();

	public static BaseConnectSDK getInstance() {
		return instance;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onDestroy() {
		// Any code other than 10017 hides the floating button, so 10002 hides it here.
		GrFloatViewOntouch.getInstance().isFloatHint(false, 10002);
	}

	public void onRestart() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// GrPermissions acts only when this requestCode matches its pending request.
		GrPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void uploadSDKBehavior(GrSDKBehavior grSDKBehavior) {
		// With no callback, the answer to this post is never read.
		HttpUtil.post(0, "behavior", grSDKBehavior.toJson(), null);
	}
}
