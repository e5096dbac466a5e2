/*
 * Holds the application context and the game's result callback. Every SDK outcome passes through
 * onResult with one of the codes below.
 */
package com.solsavio.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

public class GrSDK {
	/**
	 * Result codes passed to GrSDKCallBack.onResult, from init through exit.
	 */
	public static final int INIT_SUCCESS = 1;
	public static final int INIT_FAIL = 2;
	public static final int LOGIN_SUCCESS = 3;
	public static final int LOGOUT = 4;
	public static final int PAY_SUCCESS = 5;
	public static final int PAY_FAIL = 6;
	public static final int EXIT = 7;

	private static final GrSDK instance = new GrSDK();
	private Context context;
	/**
	 * Package-private so GrConnectSDK.initSDK can set it; until then, results are only logged.
	 */
	GrSDKCallBack callBack;

	public static GrSDK getInstance() {
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		// Stores the application rather than base, so getContext returns an app-wide context.
		context = application;
	}

	public void onAppCreate(Application application) {
		context = application;
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		LogUtil.i("onAppConfigurationChanged " + newConfig);
	}

	public Context getContext() {
		return context;
	}

	public void onResult(int code, String msg) {
		if (callBack == null) {
			LogUtil.i("no callback for result " + code + ": " + msg);
		} else {
			callBack.onResult(code, msg);
		}
	}

	public boolean isH5AutoLogin() {
		// Reads the H5_AUTO_LOGIN flag that initSDK saved from the init answer.
		return SPUtil.getBoolValue("H5_AUTO_LOGIN");
	}
}
