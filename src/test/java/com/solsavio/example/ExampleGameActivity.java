/*
 * The activity passes itself to grInitSDK as both the activity and the listener, and the tests
 * read back the lines it logs under the tag ExampleGame. Each lifecycle method calls super before
 * handing the event to GrAPI. grOnRequestPermissionsResult receives the raw permission answers,
 * which come back through onGranted, onDenied and onPermissionsResult.
 */
package com.solsavio.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;

import java.util.List;

/** The example game: forwards the SDK's hooks, starts it, logs its callbacks, logs in when it is ready. */
public class ExampleGameActivity extends Activity implements GrSDKCallBack {
	private final GrAPI api = GrAPI.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api.grOnCreate(savedInstanceState);
		// Init runs from onCreate, so Robolectric's setup starts it. Its answer arrives later,
		// through onResult.
		api.grInitSDK(this, this);
	}

	@Override
	public void onResult(int code, String msg) {
		// GameTest.lastResult parses this exact "onResult code msg" format, so changing it breaks
		// the tests.
		Log.i("ExampleGame", "onResult " + code + " " + msg);
		if (code == GrSDK.INIT_SUCCESS) {
			// A successful init opens the login dialog at once, which is why the tests find it
			// showing right after setup or initAgain.
			api.grLogin(this);
		}
	}

	@Override
	public void onGranted(int requestCode, List<String> permissions, boolean allGranted) {
		Log.i("ExampleGame", "onGranted " + requestCode + " " + permissions + " " + allGranted);
	}

	@Override
	public void onDenied(int requestCode, List<String> permissions, boolean allGranted) {
		Log.i("ExampleGame", "onDenied " + requestCode + " " + permissions + " " + allGranted);
	}

	@Override
	public void onPermissionsResult(int code) {
		Log.i("ExampleGame", "onPermissionsResult " + code);
	}

	@Override
	protected void onResume() {
		super.onResume();
		api.grOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		api.grOnPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.grOnDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		api.grOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
