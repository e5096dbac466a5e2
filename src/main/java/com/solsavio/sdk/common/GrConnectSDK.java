/*
 * Main entry point for the game. initSDK stores the activity and the result callback, registers
 * for UI messages and posts init, saving four server flags. Login runs through dialogs whose
 * success arrives as UI message -995; this shows the floating button and reports LOGIN_SUCCESS
 * with the session JSON. Logout, pay and exit each end in GrSDK.onResult. initSDK must run first,
 * because the floating button, login results and every reported result depend on what it sets.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.floatView.GrFloatViewOntouch;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HttpUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

import java.util.List;

public class GrConnectSDK implements Handler.Callback {
	/**
	 * Each flag is read from the init answer and saved; a flag missing from the answer is saved as
	 * false.
	 */
	private static final String[] INIT_FLAGS = {"REGISTER_PHONE_STATE", "REGISTER_PROTOCOL_STATE",
			"GAME_BIND_PHONE_GIFT_RULE", "H5_AUTO_LOGIN"};
	private static final GrConnectSDK instance = new GrConnectSDK();
	private Activity activity;
	/**
	 * True only while the init request is outstanding.
	 */
	private boolean initing;
	private String kfAddress;

	public static GrConnectSDK getInstance() {
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isIniting() {
		return initing;
	}

	public void initSDK(Activity activity, GrSDKCallBack callBack) {
		this.activity = activity;
		GrSDK.getInstance().callBack = callBack;
		initing = true;
		// Without this registration the -995 message is never handled, and login success never
		// reaches the game.
		UiMessageUtils.getInstance().addListener(this);
		HttpUtil.post(0, "init", HttpUtil.json("channel", Util.getGrChannel(activity),
				"version", BaseApi.getInstance().getVersion()), new HttpCallBack() {
			@Override
			public void onFailure(int action, String msg) {
				initing = false;
				GrSDK.getInstance().onResult(GrSDK.INIT_FAIL, msg);
			}

			@Override
			public void onResponse(int action, Object result) {
				for (String flag : INIT_FLAGS) {
					SPUtil.share(flag, ((JSONObject) result).optBoolean(flag));
				}
				initing = false;
				GrSDK.getInstance().onResult(GrSDK.INIT_SUCCESS, "init success");
			}
		});
	}

	/** Every login dialog ends in the UI message -995. */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != -995) {
			return false;
		}
		GrFloatViewOntouch.getInstance().isFloatHint(false, 10017);
		// The session's toString is its raw JSON, so the game receives the whole login answer.
		GrSDK.getInstance().onResult(GrSDK.LOGIN_SUCCESS, GrBaseInfo.getInstance().getSessionObj().toString());
		return true;
	}

	public void sdkLogin(Activity activity) {
		List<LoginBean> history = GrLoginControl.getInstance().getHistoryList();
		GrLoginDialog dialog = GrLoginDialog.getInstance(activity);
		dialog.setList(history);
		// The history's first entry is the most recent successful login, so it prefills the form;
		// an empty history leaves the fields blank.
		if (!history.isEmpty()) {
			dialog.setAccountText(history.get(0).getU());
			dialog.setPasswordText(history.get(0).getP());
		}
		dialog.show();
	}

	public void sdkLogout(Activity activity) {
		// Clearing the session makes UserApi.isLogin false, which also keeps the floating button
		// from showing again.
		GrBaseInfo.getInstance().setSessionObj(null);
		GrFloatViewOntouch.getInstance().isFloatHint(false, 10002);
		GrSDK.getInstance().onResult(GrSDK.LOGOUT, "logout");
	}

	public void sdkPay(Activity activity, GrPayParams params) {
		// userName is null when nobody is logged in.
		HttpUtil.post(0, "pay", HttpUtil.json("order", params.toJson(), "userName", UserApi.getInstance().getUserName()),
				new HttpCallBack() {
					@Override
					public void onFailure(int action, String msg) {
						// A network failure is turned into an object holding only msg; it has no
						// paid field, so it reports PAY_FAIL.
						onResponse(action, HttpUtil.json("msg", msg));
					}

					@Override
					public void onResponse(int action, Object result) {
						GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
						boolean paid = ((JSONObject) result).optBoolean("paid");
						GrSDK.getInstance().onResult(paid ? GrSDK.PAY_SUCCESS : GrSDK.PAY_FAIL, result.toString());
					}
				});
	}

	public void sdkExit(Activity activity) {
		// EXIT is reported only on OK; cancel closes the dialog with no result.
		new AlertDialog.Builder(activity)
				.setMessage(GrRUtil.string("gr_exit_confirm"))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GrSDK.getInstance().onResult(GrSDK.EXIT, "exit");
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	public void grShowAccountDialog(final Activity activity) {
		// Without a session, a toast appears instead of the account dialog.
		if (!UserApi.getInstance().isLogin()) {
			ToastUtils.toastShow(activity, GrRUtil.string("gr_no_login"));
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(UserApi.getInstance().getUserName())
				.setPositiveButton(GrRUtil.string("gr_logout"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sdkLogout(activity);
					}
				})
				.show();
	}

	public void getKfAddress(KfBean kfBean) {
		HttpUtil.post(0, "kf", kfBean.toJson(), new HttpCallBack() {
			@Override
			public void onFailure(int action, String msg) {
				LogUtil.i("no customer-service address: " + msg);
			}

			@Override
			public void onResponse(int action, Object result) {
				// A missing address stores null, so grShowCustomerDialog falls back to its none
				// text. A failed request keeps the earlier value.
				kfAddress = ((JSONObject) result).optString("address", null);
			}
		});
	}

	public void grShowCustomerDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(kfAddress != null ? kfAddress : activity.getString(GrRUtil.string("gr_kf_none")))
				.show();
	}

	public void submitExtendData(Activity activity, GrUserExtraData extraData) {
		// This post has a null callback, so no answer is read.
		HttpUtil.post(0, "extend", extraData.toJson(), null);
	}

	public void submitMediaEvent(String eventName, JSONObject eventData) {
		HttpUtil.post(0, "media", HttpUtil.json("eventName", eventName, "eventData", eventData), null);
	}
}
