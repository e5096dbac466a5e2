/*
 * Runs the account-and-password login dialog: it collects credentials, checks their length, starts
 * the request through GrLoginControl and turns the numeric result into toasts, follow-up dialogs
 * and a UI message. A static instance field and a static saved-account list are shared across
 * calls, and a drop-down popup fills both fields from that list. The expected order is setList and
 * setAccountText or setPasswordText, then show, with bindLayout, initView and updata building and
 * filling the views. The dismissType field decides whether closing the dialog opens the
 * account-selection dialog.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.RegisterBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrBindPhoneGiftTipsDialog;
import com.solsavio.sdk.dialog.GrRegisterAgreementDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

/**
 * 登录界面
 * 
 */
public class GrLoginDialog extends GrSmallDialog {

	private LinearLayout fastRegisterBtnLayout;
	private LinearLayout registerButtonLayout;
	private TextView title;
	private ImageView titleIv;
	private EditText accountEdit;// 账号输入框
	private EditText passwordEdit;// 密码输入框
	private TextView loginAgreement;// 用户协议
	private TextView loginButton;// 登录按钮
	private TextView smsLoginBtn;// 短信登录按钮
	private TextView forgetPassword;// 忘记密码
	private TextView fastRegisterBtn;// 快速注册按钮
	private TextView registerButton;// 复杂注册按钮
	private ImageView backBtn;
	private LinearLayout accountLayout;
	private ListView listView;
	private PopupWindow pop;
	private boolean isShow;
	private View line1;
	private View line2;
	private String accountEditText;
	private String passwordEditText;
	private LinearLayout regLayout;
	private ImageView loginMore;
	private LoginHistoryAdapter adapter;
	private ImageView deletePassword;
	private ImageView deleteAccount;
	private String currPassword = "";
	private boolean isAgreeModel = false;
	private boolean isLogining = false;
	/**
	 * Set by the constructor and cleared in dismiss(), so getInstance builds a new dialog only
	 * after the previous one has been dismissed.
	 */
	private static GrLoginDialog instance = null;
	/**
	 * 0 makes dismiss() open the account-selection dialog; 1, set before any switch to another
	 * dialog or a login request, suppresses it.
	 */
	private int dismissType = 0;
	private View loginProgress;
	private ImageView imageRemote;
	private CheckBox showPassWordCB;
	
	/**
	 * Static, so a list given through setList is seen by every later instance until it is
	 * replaced; clickLoginMore does nothing while it is null or empty.
	 */
	private static List<LoginBean> loginInfoList;
	
	public GrLoginDialog(Activity activity) {
		super(activity);
		instance = this;
	}
	
	/**
	 * Returns the live dialog if one has not been dismissed yet, otherwise creates one; the
	 * constructor also records itself, so a directly constructed dialog becomes the instance too.
	 */
	public static GrLoginDialog getInstance(Activity activity) {
		if(instance == null) {
			instance = new GrLoginDialog(activity);
		}
		return instance;
	}

	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(GRR.layout.solsavio_login, null);
		LogUtil.i("onCreate");
		return view;
	}

	public void initView(View view) {
		backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
		title = view.findViewById(GrR.id.gr_dialog_title_bar);
		titleIv = view.findViewById(GrR.id.gr_dialog_title_bar_iv);
		accountEdit = view.findViewById(GrR.id.gr_account_login_account);
		passwordEdit = view.findViewById(GrR.id.gr_account_login_password);

		accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		passwordEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		loginButton = view.findViewById(GrR.id.gr_account_login_log);
		smsLoginBtn = view.findViewById(GrR.id.gr_account_login_reg_phone);
		fastRegisterBtn = view.findViewById(GrR.id.gr_account_login_fastreg);
		registerButton = view.findViewById(GrR.id.gr_account_login_reg);
		// Skin type 5 uses wrapper layouts around the register buttons instead of separate divider
		// lines, so only one of the two pairs is looked up and the other stays null; every later
		// visibility change repeats this skin check.
		if(SkinUtils.getSkinType() != 5) {
			line1 = view.findViewById(GrR.id.gr_login_view_1);
			line2 = view.findViewById(GrR.id.gr_login_view_2);
		}else {
			registerButtonLayout = view.findViewById(GrR.id.gr_account_login_reg_layout);
			fastRegisterBtnLayout = view.findViewById(GrR.id.gr_account_login_fastreg_layout);
		}
		loginMore = view.findViewById(GrR.id.gr_account_login_more);
		forgetPassword = view.findViewById(GrR.id.gr_login_forget_password);
		deletePassword = view.findViewById(GrR.id.gr_login_del_password);
		deleteAccount = view.findViewById(GrR.id.gr_login_del_account);
		loginAgreement = view.findViewById(GrR.id.gr_tv_login_agreement);
		accountLayout = view.findViewById(GrR.id.gr_account_layout);
		regLayout = view.findViewById(GrR.id.gr_reg_layout);
		imageRemote = view.findViewById(GrR.id.gr_login_remote);
		loginProgress = view.findViewById(GrR.id.gr_login_progress);
		
		backBtn.setVisibility(View.VISIBLE);
		loginProgress.setVisibility(View.GONE);
		
		backBtn.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		fastRegisterBtn.setOnClickListener(this);
		smsLoginBtn.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginProgress.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		loginMore.setOnClickListener(this);
		loginProgress.setOnClickListener(this);
		deleteAccount.setOnClickListener(this);
		deletePassword.setOnClickListener(this);
		loginAgreement.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		
		setLoginAgreementText();
		// 是否在模拟器上运行
		if (Util.isRunOnEmulator()) {
			if(SkinUtils.getSkinType() != 5) {
				fastRegisterBtn.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			}else {
				fastRegisterBtnLayout.setVisibility(View.GONE);
				registerButtonLayout.setVisibility(View.GONE);
			}
		}else {
			if(SkinUtils.getSkinType() != 5) {
				fastRegisterBtn.setVisibility(View.VISIBLE);
				registerButton.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
			}else {
				fastRegisterBtnLayout.setVisibility(View.VISIBLE);
				registerButtonLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Builds the agreement line from a string resource and makes two fixed character ranges
	 * clickable, [5,9) and [10,14), opening the agreement dialog with type 1 or 2; the offsets are
	 * hard-coded, so rewording the resource changes which characters act as links.
	 */
	private void setLoginAgreementText() {
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(getActivity().getString(GrRUtil.string("solsavio_read_and_agree")));
		style.setSpan(new ClickableSpan() {
			
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(SkinUtils.getLoginAgreementTextColor());
			}
			
			@Override
			public void onClick(View view) {
				new GrRegisterAgreementDialog(getActivity(), 1, null).show();
			}
		}, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(new ClickableSpan() {
			
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(SkinUtils.getLoginAgreementTextColor());
			}
			
			@Override
			public void onClick(View view) {
				new GrRegisterAgreementDialog(getActivity(), 2, null).show();
			}
		}, 10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		loginAgreement.setText(style);
		// Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
		loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Copies the account and password stored by setAccountText and setPasswordText into the
	 * fields, because those setters may run before the views exist, and snapshots the password
	 * into currPassword.
	 */
	public void updata(View view) {
		// 检测短信验证开关
		checkPhoneRegState();
		
		title.setText(GrRUtil.string("gr_login_title"));
		titleIv.setImageResource(GrRUtil.drawable("gr_login_title"));

		accountEdit.setText(accountEditText);
		passwordEdit.setText(passwordEditText);
		currPassword = passwordEdit.getText().toString();
		// Any focus change closes the history popup; the clear-account icon shows only when the
		// field gains focus while holding text and hides on losing focus.
		accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String account = accountEdit.getText().toString();
				closePopWindow();

				if (hasFocus) {
					if(account != null && !account.equals("")){
						deleteAccount.setVisibility(View.VISIBLE);
					}
				} else {
					deleteAccount.setVisibility(View.GONE);
				}

			}
		});
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String password = passwordEdit.getText().toString();
				closePopWindow();

				if (hasFocus) {
					if (password != null && !password.equals("")) {
						deletePassword.setVisibility(View.VISIBLE);
					}
				} else {
					deletePassword.setVisibility(View.GONE);
				}
			}
		});
		
		showPassWordCB = view.findViewById(GrR.id.gr_cbox_showpwd);
		// The checkbox found here is the one the login click requires to be checked; when the
		// stored protocol flag is true it is reset to unchecked on every update.
		isAgreeModel = SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE");
		if (isAgreeModel) {
			showPassWordCB.setChecked(false);
		}
	}
	
	/**
	 * When the phone registration flag is on, both register entries are hidden; when it is off
	 * they are shown only off an emulator, so on an emulator the hidden state from initView is
	 * kept.
	 */
	private void checkPhoneRegState() {
		// 检测注册方式开关
		boolean registerState = SPUtil.getBoolValue("REGISTER_PHONE_STATE");
		// 开启手机验证注册方式
		if (registerState) {
			if(SkinUtils.getSkinType() != 5) {
				fastRegisterBtn.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			}else {
				fastRegisterBtnLayout.setVisibility(View.GONE);
				registerButtonLayout.setVisibility(View.GONE);
			}
		}else if (!Util.isRunOnEmulator()) {
			if(SkinUtils.getSkinType() != 5) {
				fastRegisterBtn.setVisibility(View.VISIBLE);
				registerButton.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
			}else {
				fastRegisterBtnLayout.setVisibility(View.VISIBLE);
				registerButtonLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onClick(View v) {
		// While a login request is outstanding every click is ignored; the flag is cleared in
		// handleResponse or right away when input validation fails.
		if(isLogining) {
			return;
		}
		if (v == backBtn) {
			dismissType = 0;
			if(instance != null) {
				instance.dismiss();
			}
		} else if (v == loginButton) {
		    BaseApi.getInstance().uploadSDKBehavior(9);
			// Login stops with a toast unless the agreement checkbox is checked, before the flag
			// is set, so the user can tick it and retry.
			if(!showPassWordCB.isChecked()) {
				ToastUtils.toastShow(getContext(), GrRUtil.string("solsavio_user_agreement_right"));
				return;
			}
			isLogining = true;
			// 账号登陆
			String acc = accountEdit.getText().toString();
			String pwd = passwordEdit.getText().toString();
			closePopWindow();
			// Example: account "abc" has 3 characters, fails the 4-character minimum, shows a
			// toast and resets isLogining so the button works again.
			if (checkLoginInputText(acc, pwd)) {
				loginProgress.setVisibility(View.VISIBLE);
				Animation remoteControlAnimation = AnimationUtils.loadAnimation(getActivity(), GRR.anim.solsavio_login_anim);
				remoteControlAnimation.setInterpolator(new LinearInterpolator());
				imageRemote.startAnimation(remoteControlAnimation);
				// Set before the request so that the dismiss() inside handleResponse for -995 does
				// not open the account-selection dialog.
				dismissType = 1;
				GrLoginControl.getInstance().startLogin(getActivity(), 
						11, acc, pwd, new HttpCallBack() {

							@Override
							public void onFailure(int action, String msg) {
								// Network failure is reported as -999, which handleResponse maps
								// to the network error toast and UI message -3.
								handleResponse(-999);
							}

							@Override
							public void onResponse(int action, Object result) {
								handleResponse((Integer) result);
							}

						});
			}else {
				isLogining = false;
			}
		} else if (v == smsLoginBtn) {
			dismissType = 1;
			new GrSmsLoginDialog(getActivity()).show();
			// Each navigation branch sets dismissType to 1 before dismissing, so switching dialogs
			// does not also open account selection.
			this.dismiss();
		} else if (v == fastRegisterBtn) {
			if (Util.isFastDoubleClick()) {
				return;
			}
			dismissType = 1;
			new GrRegisterDialog(getActivity(), 1).show();
			this.dismiss();
		} else if (v == registerButton) {
			dismissType = 1;
			new GrRegisterDialog(getActivity()).show();
			this.dismiss();
		} else if(v == loginProgress) {
			// Tapping the progress overlay only stops the spinner and hides it; the pending
			// request and isLogining are left unchanged.
			imageRemote.clearAnimation();
			loginProgress.setVisibility(View.GONE);
		} else if (v == loginMore) {
			clickLoginMore();
		}else if(v == forgetPassword) {
			dismissType = 1;
		    BaseApi.getInstance().uploadSDKBehavior(11);
			new GrForgetPwdDialog(getActivity()).show();
			this.dismiss();
		}else if(v == deleteAccount) {
			// Clearing the account also clears the password, since a password without its account
			// is no longer meaningful.
			accountEdit.setText("");
			passwordEdit.setText("");
			deleteAccount.setVisibility(View.GONE);
		}else if(v == deletePassword) {
			passwordEdit.setText("");
			deletePassword.setVisibility(View.GONE);
		}else {
			LogUtil.i("onClick default");
		}
	}

	/**
	 * Creates the popup lazily, reusing the adapter and ListView across popups; closePopWindow
	 * discards the popup, so the next tap builds a new one with the current account row width.
	 */
	private void clickLoginMore() {
		if(loginInfoList == null || loginInfoList.size() < 1) {
			return;
		}
		if (pop == null) {

			if (adapter == null) {
				adapter = new LoginHistoryAdapter();

				listView = new ListView(getActivity());
				listView.setDivider(getActivity().getDrawable(GrR.color.gr_white));
				listView.setDividerHeight(ScreenUtils.dip2px(1));
				listView.setAdapter(adapter);
				
			}
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			
			// With up to 4 saved accounts the list wraps its content; with 5 or more it is capped
			// at 100dp and scrolls.
			if(loginInfoList.size() > 4) {
				height = ScreenUtils.dip2px(100);
			}
			pop = new PopupWindow(listView, accountLayout.getWidth(), height);
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					// Only skin type 4 swaps the arrow icon, flipping it back to the down arrow
					// however the popup is closed.
					if(SkinUtils.getSkinType() == 4) {
						loginMore.setImageResource(GrRUtil.drawable("gr_login_dropdown_icon"));
					}
				}
			});
			if(SkinUtils.getSkinType() == 4) {
				loginMore.setImageResource(GrRUtil.drawable("gr_login_dropup_icon"));
			}
			pop.showAsDropDown(accountLayout);
			isShow = true;
		} else {
			if (pop.isShowing()) {
				if(SkinUtils.getSkinType() == 4) {
					loginMore.setImageResource(GrRUtil.drawable("gr_login_dropdown_icon"));
				}
				pop.dismiss();
				isShow = false;
			} else {
				if (!pop.isShowing()) {
					if(SkinUtils.getSkinType() == 4) {
						loginMore.setImageResource(GrRUtil.drawable("gr_login_dropup_icon"));
					}
					pop.showAsDropDown(accountLayout);
					isShow = true;
				}
			}
		}
	}

	/**
	 * Accounts need at least 4 characters and passwords at least 6; a failure shows one toast,
	 * checking the account first.
	 */
	public boolean checkLoginInputText(String account, String password) {
		if (null == account || account.length() < 4) {// account length >=4
			ToastUtils.toastShow(GRR.string.solsavio_solsavioAcount_check);
			return false;
		} else if (null == password || password.length() < 6) {// password >=6
			ToastUtils.toastShow(GRR.string.solsavio_password_null);
			return false;
		}
		return true;
	}

	/**
	 * Null is ignored so an earlier value survives; the text is stored and written to the field
	 * only if the view already exists, otherwise updata applies it.
	 */
	public void setAccountText(String account) {
		if (account == null) {
			return;
		}
		this.accountEditText = account;
		if (accountEdit != null) {
			accountEdit.setText(accountEditText);
		}
	}

	public void setPasswordText(String password) {
		if (password == null) {
			return;
		}
		this.passwordEditText = password;
		if (passwordEdit != null) {
			passwordEdit.setText(passwordEditText);
		}
	}

	/**
	 * 对登陆的结果进行处理
	 */
	public void handleResponse(int code) {
		// Stops the spinner for every code, then maps the code to a toast and a UI type; codes not
		// listed keep uiType -100, and the message is sent in every case.
		imageRemote.clearAnimation();
		loginProgress.setVisibility(View.GONE);
		int uiType = -100;
		switch (code) {
		case -999:
			ToastUtils.toastShow(GRR.string.solsavio_network_error);
			uiType = -3;
			break;
		case -998:
			loginFail();
			uiType = -4;
			break;
		case -996:
			ToastUtils.toastShow(GRR.string.solsavio_input_form_error);
			break;
		case -995:
			// Success dismisses the dialog, then offers the bind-phone gift tips only when the
			// stored rule flag is on and the session's bind-phone value is not "1".
			boolean giftRule = SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE");
			dismiss();
			if(giftRule && !GrBaseInfo.getInstance().getSessionObj().getBindPhone().equals("1")) {
				GrBindPhoneGiftTipsDialog.getInstance(getActivity()).show();
			}
			uiType = -995;
			break;
		case -5:
			ToastUtils.toastShow(GRR.string.solsavio_error_parameters);
			break;
		default:
			break;
		}
		// Cleared after the switch so no click can start a second request before the result is
		// processed.
		isLogining = false;
		UiMessageUtils.getInstance().send(uiType);
	}
	
	/**
	 * Shows the server message from the session when present, otherwise the localized error-code
	 * label followed by " : " and the session's return code.
	 */
	private void loginFail() {
		LoginReturn sessionObj = GrBaseInfo.getInstance().getSessionObj();
		if(GrSDK.getInstance().isH5AutoLogin()) {
			imageRemote.clearAnimation();
			loginProgress.setVisibility(View.GONE);
		}
		if(sessionObj != null) {
			if(sessionObj.getMsg() != null) {
				ToastUtils.toastShow(sessionObj.getMsg());
			}else {
				ToastUtils.toastShow(getActivity().getString(GrRUtil.string("solsavio_error_code")) + " : " +
						sessionObj.getRet());
			}
		}
	}
	
	/**
	 * Clearing instance first lets getInstance create a fresh dialog; the selection dialog is
	 * opened from the control's history list only when dismissType is not 1.
	 */
	public void dismiss() {
		instance = null;
		if(dismissType != 1) {
			List<LoginBean> historyList = GrLoginControl.getInstance().getHistoryList();
			GrLoginControl.getInstance().createSelectAccountDialog(getActivity(), historyList);
		}
		BaseApi.getInstance().uploadSDKBehavior(4);
		super.dismiss();
	}
	
	/**
	 * Stores the requested type, then dismisses only if the dialog is still the live instance, so
	 * repeated calls after closing do nothing.
	 */
	public void dismiss(int dismissType) {
		this.dismissType = dismissType;
		if(instance != null) {
			dismiss();
		}
	}

	/**
	 * Reads the outer static loginInfoList directly, so the list must be set before the adapter
	 * exists; the constructor logs its size and would fail on null.
	 */
	class LoginHistoryAdapter extends BaseAdapter {

		LayoutInflater inflater;
		Holder holder;

		class Holder {
			TextView view;
			ImageView image;

			void setId(int i) {
				view.setId(i);
				image.setId(i);
			}
		}

		public LoginHistoryAdapter() {
			inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LogUtil.i("loginInfoList size:" + loginInfoList.size());
		}

		@Override
		public int getCount() {
			return loginInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Name and password are captured as finals for the row's click listener, since rows
			// are recycled and position changes meaning.
			final String name = loginInfoList.get(position).getU();
			final String password = loginInfoList.get(position).getP();
			// Recycled rows carry their Holder in the view tag, so the inflate-and-find step runs
			// only for new rows.
			if (convertView == null) {
				convertView = inflater.inflate(GrR.layout.gr_login_history_popup, null);
				holder = new Holder();
				holder.view = convertView.findViewById(GrR.id.gr_history_account);
				holder.image = convertView.findViewById(GrR.id.gr_account_is_select);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			if (holder != null) {
				convertView.setId(position);
				holder.setId(position);
				holder.view.setText(name);
				// The check icon marks the saved account whose name equals the text currently in
				// the account field.
				if(name.equals(accountEdit.getText().toString())) {
					holder.image.setVisibility(View.VISIBLE);
				}else {
					holder.image.setVisibility(View.GONE);
				}
				holder.view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Picking a row fills both fields and currPassword, then refreshes the
						// list so the check icon moves to the chosen account.
						pop.dismiss();
						accountEdit.setText(name);
						passwordEdit.setText(password);
						currPassword = password;
						isShow = false;
						adapter.notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Sets pop to null after dismissing, so clickLoginMore will build a new popup next time.
	 */
	private void closePopWindow() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
			isShow = false;
		}
	}

	/**
	 * Hides the soft keyboard when it is showing for either field; hiding goes through the account
	 * field in both cases.
	 */
	public void onTouchOutside() {
		if (Util.checkInputMethodVisible(getActivity(), accountEdit) || Util.checkInputMethodVisible(getActivity(), passwordEdit)) {
			Util.hideSoftInputForDialogFragment(accountEdit, getActivity());
		}
	}

	public void show() {
		super.show();
		BaseApi.getInstance().uploadSDKBehavior(3);
	}

	private void callRegisterListener(int loginStatus,RegisterBean registerBean){
        UiMessageUtils.getInstance().send(loginStatus,registerBean);
	}
	
	public void onStart(){
		// Sizes the dialog from the skin's window size with a factor of 0.9 and registers the
		// outside-touch listener that leads to onTouchOutside.
		onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
	}
	
	/**
	 * Replaces the shared static list; it is not copied, so later changes to the passed list show
	 * up in the popup.
	 */
	public void setList(List<LoginBean> list) {
		loginInfoList = list;
	}
}
