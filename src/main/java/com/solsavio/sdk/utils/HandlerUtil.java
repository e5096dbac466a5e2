/*
 * Queues the runnable to run later on the main thread, even when it is called from the main
 * thread.
 */
package com.solsavio.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
