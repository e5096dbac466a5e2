/*
 * One form dialog serves four flows chosen by type. updata sets the title, the hint and which
 * fields show, and onClick turns a tap into a code, reset, SMS-login or register request. Logins
 * and registrations go through GrLoginControl.login and answer with an Integer, while code and
 * reset requests post directly and answer with a JSONObject; onResponse tells them apart by the
 * action constant. A successful login closes the dialog and sends UI message -995, and a
 * successful reset reopens the login dialog with the phone filled in.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.RegisterBean;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HttpUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import org.json.JSONObject;

import java.util.Random;

/** Register (type 0), fast register (1), SMS login (2), forgotten password (3). */
public class GrRegisterDialog extends GrSmallDialog implements HttpCallBack {
	/**
	 * Indexed by type, so a type outside 0 to 3 throws when updata runs.
	 */
	private static final String[] TITLES = {"注册账号", "快速注册", "手机登录", "找回密码"};
	/**
	 * onResponse branches on these action codes: it reads ACTION_LOGIN results as an Integer and
	 * the others as a JSONObject.
	 */
	private static final int ACTION_CODE = 1;
	private static final int ACTION_RESET = 2;
	private static final int ACTION_LOGIN = 3;
	private final int type;
	private View back;
	private View getCode;
	private EditText account;
	private EditText code;
	private EditText password;

	public GrRegisterDialog(Activity activity) {
		this(activity, 0);
	}

	public GrRegisterDialog(Activity activity, int type) {
		super(activity);
		this.type = type;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(GrRUtil.layout("gr_form"), null);
	}

	@Override
	public void initView(View view) {
		back = view.findViewById(GrRUtil.id("gr_form_back"));
		getCode = view.findViewById(GrRUtil.id("gr_form_get_code"));
		account = view.findViewById(GrRUtil.id("gr_form_account"));
		code = view.findViewById(GrRUtil.id("gr_form_code"));
		password = view.findViewById(GrRUtil.id("gr_form_password"));
		back.setOnClickListener(this);
		getCode.setOnClickListener(this);
		view.findViewById(GrRUtil.id("gr_form_submit")).setOnClickListener(this);
	}

	@Override
	public void updata(View view) {
		((TextView) view.findViewById(GrRUtil.id("gr_form_title"))).setText(TITLES[type]);
		account.setHint(type < 2 ? "账号" : "手机号");
		view.findViewById(GrRUtil.id("gr_form_code_layout")).setVisibility(type < 2 ? View.GONE : View.VISIBLE);
		password.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
		// Fast register prefills a random account of gr plus six digits from 100000 to 999999, and
		// an eight-digit password from 10000000 to 99999999; e.g. nextInt returning 23456 makes
		// gr123456.
		if (type == 1) {
			Random random = new Random();
			account.setText("gr" + (100000 + random.nextInt(900000)));
			password.setText(String.valueOf(10000000 + random.nextInt(90000000)));
		}
	}

	@Override
	public void onClick(View v) {
		String acc = account.getText().toString();
		String pwd = password.getText().toString();
		String sms = code.getText().toString();
		if (v == back) {
			dismiss();
			GrLoginDialog.getInstance(getActivity()).show();
		} else if (v == getCode) {
			HttpUtil.post(ACTION_CODE, "code", HttpUtil.json("phone", acc), this);
		} else if (type == 2) {
			GrLoginControl.getInstance().login("smslogin", HttpUtil.json("phone", acc, "code", sms), ACTION_LOGIN, "", this);
		} else if (acc.length() < 4) {
			ToastUtils.toastShow(GRR.string.solsavio_solsavioAcount_check);
		} else if (pwd.length() < 6) {
			ToastUtils.toastShow(GRR.string.solsavio_password_null);
		} else if (type == 3) {
			HttpUtil.post(ACTION_RESET, "reset", HttpUtil.json("phone", acc, "code", sms, "p", pwd), this);
		} else {
			// Types 0 and 1 register through login, so success also sets the session and puts the
			// new account first in the history.
			GrLoginControl.getInstance().login("register", HttpUtil.json("u", acc, "p", pwd), ACTION_LOGIN, pwd, this);
		}
	}

	@Override
	public void onTouchOutside() {
	}

	@Override
	public void onFailure(int action, String msg) {
		ToastUtils.toastShow(GRR.string.solsavio_network_error);
	}

	@Override
	public void onResponse(int action, Object result) {
		if (action == ACTION_LOGIN) {
			// GrLoginControl answers -995 for ret 0 and -998 otherwise. A -995 is re-sent as a UI
			// message with the entered account and password, and GrConnectSDK.handleMessage checks
			// for that code.
			if ((Integer) result == -995) {
				dismiss();
				UiMessageUtils.getInstance().send(-995,
						new RegisterBean(account.getText().toString(), password.getText().toString()));
			} else {
				ToastUtils.toastShow(GrBaseInfo.getInstance().getSessionObj().getMsg());
			}
		} else if (((JSONObject) result).optInt("ret", -1) != 0) {
			ToastUtils.toastShow(((JSONObject) result).optString("msg"));
		} else if (action == ACTION_CODE) {
			ToastUtils.toastShow(GrRUtil.string("gr_code_sent"));
		} else {
			dismiss();
			GrLoginDialog dialog = GrLoginDialog.getInstance(getActivity());
			dialog.setAccountText(account.getText().toString());
			dialog.show();
		}
	}
}
