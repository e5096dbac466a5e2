/*
 * Holds the one current login session shared by GrLoginControl, UserApi and GrConnectSDK. It is
 * null before any login answer and again after logout.
 */
package com.solsavio.sdk.bean;

public class GrBaseInfo {
	private static final GrBaseInfo instance = new GrBaseInfo();
	private LoginReturn sessionObj;

	public static GrBaseInfo getInstance() {
		return instance;
	}

	public LoginReturn getSessionObj() {
		return sessionObj;
	}

	public void setSessionObj(LoginReturn sessionObj) {
		this.sessionObj = sessionObj;
	}
}
