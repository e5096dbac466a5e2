/*
 * Wraps a login answer's JSON and reads each field on demand.
 */
package com.solsavio.sdk.bean;

import org.json.JSONObject;

public class LoginReturn {
	private final JSONObject json;

	public LoginReturn(JSONObject json) {
		this.json = json;
	}

	/**
	 * A missing ret reads as -1, which UserApi treats as not logged in.
	 */
	public int getRet() {
		return json.optInt("ret", -1);
	}

	/**
	 * Gives null when msg is absent, unlike the other getters, which give an empty string.
	 */
	public String getMsg() {
		return json.optString("msg", null);
	}

	public String getBindPhone() {
		return json.optString("bindPhone");
	}

	public String getUserName() {
		return json.optString("userName");
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
