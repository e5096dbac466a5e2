/*
 * Small helpers: the channel from manifest meta-data, a 500 ms repeat-tap guard, an emulator check
 * and soft-keyboard queries.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Util {
	/**
	 * The guard's time is shared by every caller. Every call restarts it, so calls 300 ms apart
	 * keep returning true. GameTest.later sleeps 550 ms to get past it.
	 */
	private static long lastClickTime;

	public static String getGrChannel(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("GR_CHANNEL");
		} catch (Exception e) {
			// A missing package or a missing meta-data bundle both end here and give null; a
			// bundle without GR_CHANNEL also gives null.
			return null;
		}
	}

	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	public static boolean isRunOnEmulator() {
		// Both checks are case-sensitive. LoginTest sets the fingerprint to generic to make this
		// true.
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator");
	}

	public static boolean checkInputMethodVisible(Activity activity, View view) {
		// isActive tells whether the view is the keyboard's current target, not whether the
		// keyboard is showing. LoginTest shadows it so that it follows visibility.
		return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive(view);
	}

	public static void hideSoftInputForDialogFragment(View view, Activity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
