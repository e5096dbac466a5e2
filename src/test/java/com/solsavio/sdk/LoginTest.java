/*
 * Covers the login dialog and its forms: account login, input checks, forced-update and no-network
 * refusals, saved-account history, registering, SMS login, password reset, hiding the keyboard,
 * and the layouts chosen by skin, server config and emulator. Tests type into fields and click
 * them by resource id on the newest dialog, then read toasts and the onResult log. Config flags go
 * into ServerStandIn before initAgain, so the re-run init picks them up.
 */
package com.solsavio.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.stub.ServerStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Arrays;

public class LoginTest extends GameTest {
	private static Dialog openForm(int button) throws Exception {
		// Waits out the repeat-tap guard, opens a form from the showing login dialog and returns
		// the new dialog.
		later();
		click(shown(), button);
		return shown();
	}

	private static void assertLoggedIn(String account) {
		// A login is reported as result 3 with a JSON body whose userName is the account.
		assertTrue(lastResult(), lastResult().startsWith("3 {") && lastResult().contains("\"userName\":\"" + account + "\""));
	}

	@Test
	public void accountLoginGivesTheGameItsSession() throws Exception {
		// The agreement view is kept before logging in, because the dialog closes on success.
		TextView agreement = (TextView) shown().findViewById(R.id.gr_tv_login_agreement);
		loginAs("player1");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertLoggedIn("player1");
		assertEquals("player1", UserApi.getInstance().getUserName());
		Spanned text = (Spanned) agreement.getText();
		// Each link in the agreement text opens an alert titled with the link's own words.
		for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
			link.onClick(agreement);
			assertEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
	}

	@Test
	public void loginRefusesBadInputAndWrongPasswords() throws Exception {
		// With this flag on, the agreement must be accepted, so the first try is refused even
		// though its password is right.
		ServerStandIn.config.put("REGISTER_PROTOCOL_STATE", true);
		initAgain();
		ServerStandIn.accounts.put("player2", "secret2");
		// The tries run in order: no agreement, a 2-character account against the 4 minimum, a
		// 3-character password against the 6 minimum, then a wrong password.
		String[][] tries = {{"player2", "secret2", "请先阅读并同意用户协议和隐私政策"}, {"pl", "secret2", "账号至少4位"},
				{"player2", "sec", "密码至少6位"}, {"player2", "wrong22", "账号或密码错误"}};
		for (String[] attempt : tries) {
			// After each try the gr_cbox_showpwd box is ticked, which lets the later tries get
			// past the agreement check.
			login(attempt[0], attempt[1]);
			assertEquals(attempt[2], toast());
			((CheckBox) shown().findViewById(R.id.gr_cbox_showpwd)).setChecked(true);
		}
	}

	@Test
	public void loginStopsOnAForcedUpdateOrWithoutNetwork() throws Exception {
		GrLoginDialog.getInstance(activity).dismiss(1);
		settle();
		ServerStandIn.records.clear();
		ServerStandIn.forcedVersion = "2.8.0";
		later();
		// The second grLogin comes within 500 ms of the first and is dropped, so only one update
		// check reaches the server.
		api.grLogin(activity);
		api.grLogin(activity);
		settle();
		assertEquals("发现新版本 2.8.0，请更新后再登录", toast());
		// The update request carries version 2.7.1, and the forced 2.8.0 then blocks login with
		// the new-version toast.
		assertEquals("[update {\"version\":\"2.7.1\"}]", ServerStandIn.records.toString());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		later();
		api.grLogin(activity);
		settle();
		assertEquals("网络不可用，请检查网络", toast());
	}

	@Test
	public void historyAndBackOfferTheSavedAccounts() throws Exception {
		// Two logins save two accounts. hist_b is entered through a second login dialog, opened
		// after hist_a's.
		loginAs("hist_a");
		openLogin();
		loginAs("hist_b");
		// Runs the rest of the test under skin 4 by overriding gr_skin_type.
		useSkin(4);
		Dialog dialog = openLogin();
		assertEquals("hist_b", text(dialog, R.id.gr_account_login_account));
		// The more arrow opens a popup of saved accounts and turns the icon to drop-up. The newest
		// account, hist_b, was already filled in.
		click(dialog, R.id.gr_account_login_more);
		ImageView more = dialog.findViewById(R.id.gr_account_login_more);
		assertEquals(R.drawable.gr_login_dropup_icon, shadowOf(more.getDrawable()).getCreatedFromResId());
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0).performClick();
		// Row 1 of the popup is hist_a, picked by clicking the row's first child.
		assertEquals("hist_a", text(dialog, R.id.gr_account_login_account));
		// Deleting the account clears both the account and the password field.
		click(dialog, R.id.gr_login_del_account);
		assertEquals("", text(dialog, R.id.gr_account_login_account) + text(dialog, R.id.gr_account_login_password));
		// The left title-bar button lists the saved accounts, newest first, plus an other-account
		// item; picking item 1 fills in hist_a.
		click(dialog, R.id.gr_dialog_title_bar_button_left);
		AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[hist_b, hist_a, 其他账号]", Arrays.toString(shadowOf(select).getItems()));
		shadowOf(select).clickOnItem(1);
		assertEquals("hist_a", text(shown(), R.id.gr_account_login_account));
	}

	@Test
	public void registerChecksTheFormAndFastRegisterLogsIn() throws Exception {
		Dialog form = openForm(R.id.gr_account_login_reg);
		type(form, R.id.gr_form_account, "new");
		type(form, R.id.gr_form_password, "secret9");
		// Register refuses the 3-character account "new" with the at-least-4 toast.
		click(form, R.id.gr_form_submit);
		assertEquals("账号至少4位", toast());
		click(form, R.id.gr_form_back);
		form = openForm(R.id.gr_account_login_fastreg);
		String account = text(form, R.id.gr_form_account);
		// Fast register fills in gr plus six digits and an eight-digit password, and submitting
		// logs in as that account.
		assertTrue(account.matches("gr\\d{6}") && text(form, R.id.gr_form_password).matches("\\d{8}"));
		click(form, R.id.gr_form_submit);
		assertLoggedIn(account);
	}

	@Test
	public void smsLoginTakesTheServersCode() throws Exception {
		Dialog form = openForm(R.id.gr_account_login_reg_phone);
		type(form, R.id.gr_form_account, "13900000001");
		// Asking for a code sends a request, and ServerStandIn.codes then holds the code for that
		// number.
		click(form, R.id.gr_form_get_code);
		assertEquals("验证码已发送", toast());
		// A wrong code is refused; the right one logs in with the phone number as the account.
		type(form, R.id.gr_form_code, "000000");
		click(form, R.id.gr_form_submit);
		assertEquals("验证码错误", toast());
		type(form, R.id.gr_form_code, ServerStandIn.codes.get("13900000001"));
		click(form, R.id.gr_form_submit);
		assertLoggedIn("13900000001");
	}

	@Test
	public void aForgottenPasswordIsReset() throws Exception {
		ServerStandIn.accounts.put("13900000002", "oldpass1");
		Dialog form = openForm(R.id.gr_login_forget_password);
		type(form, R.id.gr_form_account, "13900000002");
		click(form, R.id.gr_form_get_code);
		type(form, R.id.gr_form_code, ServerStandIn.codes.get("13900000002"));
		type(form, R.id.gr_form_password, "newpass1");
		click(form, R.id.gr_form_submit);
		// After the reset the login dialog shows with the phone number filled in, so only the new
		// password is typed.
		login(text(shown(), R.id.gr_account_login_account), "newpass1");
		assertLoggedIn("13900000002");
	}

	/** An IME that is active while it shows. */
	@Implements(InputMethodManager.class)
	public static class Keyboard extends ShadowInputMethodManager {
		/**
		 * Makes isActive follow the shadow's visibility, so that Util.checkInputMethodVisible
		 * reports a showing keyboard.
		 */
		@Implementation
		protected boolean isActive(View view) {
			return isSoftInputVisible();
		}
	}

	@Test
	@Config(shadows = Keyboard.class)
	public void aTouchOutsideTheLoginDialogHidesTheKeyboard() {
		Dialog dialog = shown();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown on the password field first.
		keyboard.showSoftInput(dialog.findViewById(R.id.gr_account_login_password), 0);
		// A down at (5,5), inside the dialog, keeps the keyboard; one at (-5,-5), outside, hides
		// it. The inside touch goes first because the outside one would already have hidden it.
		for (int at : new int[]{5, -5}) {
			dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, at, 0));
			assertEquals(at > 0, shadowOf(keyboard).isSoftInputVisible());
		}
	}

	private static void useSkin(final int skin) {
		final Application app = RuntimeEnvironment.getApplication();
		// Re-runs onAppCreate with an Application built on the real one. Its Resources answer
		// gr_skin_type with the chosen skin and every other id as before.
		GrSDK.getInstance().onAppCreate(new Application() {
			{
				// attachBaseContext is protected, so it is called from the instance initializer.
				attachBaseContext(app);
			}

			@Override
			public Resources getResources() {
				Resources base = app.getResources();
				// A new Resources is made on every getResources call, sharing the real assets,
				// metrics and configuration.
				return new Resources(getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public int getInteger(int id) {
						return id == R.integer.gr_skin_type ? skin : super.getInteger(id);
					}
				};
			}
		});
	}

	@Test
	public void skinFiveWrapsTheRegisterButtons() throws Exception {
		useSkin(5);
		// With skin 5 and phone registering on, the whole register row is hidden.
		ServerStandIn.config.put("REGISTER_PHONE_STATE", true);
		initAgain();
		assertEquals(View.GONE, shown().findViewById(R.id.gr_account_login_reg_layout).getVisibility());
	}

	@Test
	public void anEmulatorHidesTheRegisterButtons() throws Exception {
		// A generic fingerprint makes Util.isRunOnEmulator true, and the re-run init then hides
		// the register button.
		ShadowBuild.setFingerprint("generic");
		initAgain();
		assertFalse(shown().findViewById(R.id.gr_account_login_reg).isShown());
	}
}
