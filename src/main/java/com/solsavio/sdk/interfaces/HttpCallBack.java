/*
 * Callback for requests. onFailure gets the action and a message, and onResponse gets the action
 * and a result, which is a JSONObject or, for logins, an Integer.
 */
package com.solsavio.sdk.interfaces;

public interface HttpCallBack {
	void onFailure(int action, String msg);

	void onResponse(int action, Object result);
}
