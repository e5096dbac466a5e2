/*
 * Shows short toasts. Every overload ends in the Context-and-String one, and the overloads without
 * a Context use GrSDK's.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.solsavio.sdk.common.GrSDK;

public class ToastUtils {
	public static void toastShow(String msg) {
		toastShow(GrSDK.getInstance().getContext(), msg);
	}

	public static void toastShow(int resId) {
		toastShow(GrSDK.getInstance().getContext(), resId);
	}

	public static void toastShow(Context context, int resId) {
		// An id that names no string throws Resources.NotFoundException before any toast is made.
		toastShow(context, context.getString(resId));
	}

	public static void toastShow(Context context, String msg) {
		// Toast.makeText needs a thread with a Looper, so callers on other threads must post to
		// the main thread first, for example through HandlerUtil.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
