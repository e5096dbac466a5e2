/*
 * Keeps SDK flags and strings in one private preferences file, reached through GrSDK's context.
 * Writes use apply, so a read right after a write already sees the new value in memory, before it
 * reaches disk.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.common.GrSDK;

public class SPUtil {
	private static SharedPreferences sp() {
		return GrSDK.getInstance().getContext().getSharedPreferences("solsavio_sdk", Context.MODE_PRIVATE);
	}

	public static void share(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}

	public static void share(String key, String value) {
		sp().edit().putString(key, value).apply();
	}

	public static boolean getBoolValue(String key) {
		return sp().getBoolean(key, false);
	}

	public static String getStringValue(String key) {
		// A missing key reads as the text of an empty JSON array, never null.
		return sp().getString(key, "[]");
	}
}
