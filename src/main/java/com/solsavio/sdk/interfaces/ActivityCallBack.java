/*
 * Contract for lifecycle hooks prefixed gr, one per Application or Activity callback, mirroring
 * the methods on GrSDK and BaseConnectSDK.
 */
package com.solsavio.sdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ActivityCallBack {
	void grOnAppAttachBaseContext(Application application, Context base);

	void grOnAppCreate(Application application);

	void grOnAppConfigurationChanged(Application application, Configuration newConfig);

	void grOnCreate(Bundle savedInstanceState);

	void grOnConfigurationChanged(Configuration newConfig);

	void grOnNewIntent(Intent intent);

	void grOnDestroy();

	void grOnRestart();

	void grOnPause();

	void grOnStop();

	void grOnStart();

	void grOnResume();

	/**
	 * Unlike the other activity hooks, this one also receives the activity.
	 */
	void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity mActivity);

	void grOnSaveInstanceState(Bundle outState);

	void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
