/*
 * Names the two runtime permissions the SDK asks for, phone state first and external-storage
 * writes second, in the order StartTest indexes them.
 */
package com.solsavio.sdk.utils;

import android.Manifest;

public class CheckPermissionUtil {
	public static String[] getPermissions() {
		return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	}
}
