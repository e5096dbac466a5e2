/*
 * Answers login questions from the session that GrBaseInfo holds.
 */
package com.solsavio.sdk;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;

public class UserApi {
	private static final UserApi instance = new UserApi();

	public static UserApi getInstance() {
		return instance;
	}

	/**
	 * Logged in means a session exists and its ret is 0. GrLoginControl stores failed answers too,
	 * so a null check alone would not be enough.
	 */
	public boolean isLogin() {
		LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
		return session != null && session.getRet() == 0;
	}

	public String getUserName() {
		return isLogin() ? GrBaseInfo.getInstance().getSessionObj().getUserName() : null;
	}
}
