/*
 * Writes info-level lines to the Android log under one fixed tag.
 */
package com.solsavio.sdk.utils;

import android.util.Log;

public class LogUtil {
	public static void i(String msg) {
		Log.i("solsavio", msg);
	}
}
