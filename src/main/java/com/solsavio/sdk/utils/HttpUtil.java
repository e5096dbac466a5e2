/*
 * Sends requests as a POST to the server URL read from resources plus a path, on a new thread
 * named gr-http. The answer or an error text comes back to the callback on the main thread, tagged
 * with the caller's action number. GameTest.settle waits for requests by watching for threads with
 * that name.
 */
package com.solsavio.sdk.utils;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** Posts JSON to gr_server_url off the main thread; answers on it. */
public class HttpUtil {
	public static JSONObject json(Object... keyValues) {
		Map<String, Object> map = new HashMap<>();
		// The arguments are read as key, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a
		// repeated key keeps its last value.
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return new JSONObject(map);
	}

	public static void post(final int action, String path, final JSONObject body, final HttpCallBack callBack) {
		// The URL is built on the calling thread. A missing gr_server_url resource gives id 0, and
		// getString then throws here, in the caller, not on the worker thread.
		final String url = GrSDK.getInstance().getContext().getString(GrRUtil.string("gr_server_url")) + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				String error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// setDoOutput makes HttpURLConnection send the request as a POST.
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
					// The \\A delimiter makes next() return the whole body. An error HTTP status
					// makes getInputStream throw, and an empty or non-JSON body throws as well, so
					// all of these end in onFailure.
					answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					error = e.toString();
				}
				final JSONObject result = answer;
				final String msg = error;
				// With no callback the request is still sent and its outcome is dropped.
				if (callBack != null) {
					HandlerUtil.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							// Exactly one of result and msg is set, so the callback is called
							// once, through either onResponse or onFailure.
							if (result != null) {
								callBack.onResponse(action, result);
							} else {
								callBack.onFailure(action, msg);
							}
						}
					});
				}
			}
		}, "gr-http").start();
	}
}
