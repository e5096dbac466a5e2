/*
 * Reports whether the active network is connected, using the connectivity service reached through
 * GrSDK's context.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsavio.sdk.common.GrSDK;

public class NetWorkUtil {
	public static boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) GrSDK.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no default network the info is null, which counts as not connected; LoginTest
		// clears the network this way.
		return info != null && info.isConnected();
	}
}
