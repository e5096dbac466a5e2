/*
 * Before each test, starts ServerStandIn, launches ExampleGameActivity through Robolectric and
 * waits until init has ended with the login dialog showing. After each test, logs out, closes the
 * login dialog and resets the static state that outlives one test. The helpers read results back
 * from the ExampleGame log, the toasts and the newest dialogs; settle is the wait every SDK call
 * needs.
 */
package com.solsavio.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.solsavio.example.ExampleGameActivity;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.stub.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** later() outlasts the double-tap guard. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<ExampleGameActivity> game;
	ExampleGameActivity activity;
	GrAPI api = GrAPI.getInstance();

	@Before
	public void startGame() throws Exception {
		ServerStandIn.start(RuntimeEnvironment.getApplication());
		// Lets the 500 ms repeat-tap guard lapse, since its static time carries over from the
		// previous test.
		later();
		// setup runs create, start and resume, so onCreate starts init before settle.
		game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		activity = game.get();
		settle();
	}

	@After
	public void leaveGame() throws Exception {
		api.grLogout(activity);
		GrLoginDialog.getInstance(activity).dismiss(1);
		// GrAPI.GETORDER_STATU and ServerStandIn's fields are static and survive between tests, so
		// each one is reset here.
		GrAPI.GETORDER_STATU = 0;
		ServerStandIn.config.clear();
		ServerStandIn.paid = false;
		ServerStandIn.forcedVersion = null;
		settle();
	}

	static void settle() throws Exception {
		// Loops until no gr-http thread is alive and the main looper is idle. It sleeps 10 ms
		// between rounds and fails after 500 rounds, about five seconds plus the work done.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean requesting = false;
			// HttpUtil names its request threads gr-http, and a live one may still post its answer
			// to the main looper.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				requesting |= thread.getName().equals("gr-http");
			}
			// Idleness is checked after the thread scan, so an answer posted by a thread that has
			// just ended still runs in the next round.
			if (!requesting && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("the SDK's requests did not end");
	}

	static void later() throws Exception {
		// 550 ms is just past the 500 ms window of Util.isFastDoubleClick.
		Thread.sleep(550);
	}

	static String log() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExampleGame")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	static String lastResult() {
		// Takes the text after the last "onResult " up to the end of its line: a log ending in
		// "onResult 7 exit" gives "7 exit".
		return log().substring(log().lastIndexOf("onResult ") + 9).split("\n")[0];
	}

	static void assertLastResult(int code) {
		// The trailing space keeps code 1 from matching a result such as 12, and the message shows
		// the actual result.
		assertTrue(lastResult(), lastResult().startsWith(code + " "));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String alert() {
		// Reads the message of the newest alert dialog; this throws if no alert was ever shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static Dialog shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails the test when the newest dialog has already been dismissed.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	static void click(Dialog dialog, int id) throws Exception {
		dialog.findViewById(id).performClick();
		settle();
	}

	static void login(String account, String password) throws Exception {
		Dialog dialog = shown();
		type(dialog, R.id.gr_account_login_account, account);
		type(dialog, R.id.gr_account_login_password, password);
		click(dialog, R.id.gr_account_login_log);
	}

	static void loginAs(String account) throws Exception {
		// Every account made this way has the password secret1 and is entered through the login
		// dialog, which must already be showing.
		ServerStandIn.accounts.put(account, "secret1");
		login(account, "secret1");
	}

	Dialog openLogin() throws Exception {
		// Waits out the repeat-tap guard so that the login call is not dropped.
		later();
		api.grLogin(activity);
		settle();
		return shown();
	}

	void initAgain() throws Exception {
		// The old login dialog is closed first, because a successful init opens a new one through
		// ExampleGameActivity.
		GrLoginDialog.getInstance(activity).dismiss(1);
		later();
		api.grInitSDK(activity, activity);
		settle();
	}
}
