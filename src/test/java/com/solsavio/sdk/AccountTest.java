/*
 * Drives the account dialog, the exit prompt, the float button, customer service, payment and
 * video ads through GrAPI. Each test checks what the game hears in onResult, the toasts and the
 * dialog text. GameTest starts every test logged out with the login dialog showing, and settle
 * follows each SDK call so requests and main-thread work finish before asserting.
 */
package com.solsavio.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRAdCallBack;
import com.solsavio.stub.ServerStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class AccountTest extends GameTest {
	private View floatButton() {
		// Takes the SDK's float button to be the newest child of the activity's content view.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	private static void touch(View view, int action, float x, float y) {
		// Both event times are 0 and there is no meta state. The events go straight to the view,
		// not through the window.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void press(int button) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	private void pay(GrPayParams params) throws Exception {
		// Sleeps first so the 500 ms repeat-tap guard does not swallow a pay that follows another.
		later();
		api.grPay(activity, params);
		settle();
	}

	@Test
	public void theAccountDialogLogsOutAndExitAsksFirst() throws Exception {
		api.grShowAccountDialog(activity);
		settle();
		// Before login, the account dialog is refused with the please-log-in toast.
		assertEquals("请先登录", toast());
		loginAs("acct_a");
		api.grShowAccountDialog(activity);
		settle();
		assertEquals("acct_a", alert());
		// The positive button logs out: the game hears code 4, the user state clears and the float
		// button hides.
		press(DialogInterface.BUTTON_POSITIVE);
		assertLastResult(4);
		assertFalse(UserApi.getInstance().isLogin());
		assertEquals(View.GONE, floatButton().getVisibility());
		// The exit prompt runs twice. Negative leaves the last result as it was; only positive
		// reports "7 exit".
		for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			api.grExit(activity);
			settle();
			press(button);
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, lastResult().equals("7 exit"));
		}
	}

	@Test
	public void theFloatButtonFollowsTheGameAndOpensTheAccount() throws Exception {
		loginAs("float_a");
		View button = floatButton();
		assertTrue(button.isShown());
		// Pausing the game hides the button, and resuming shows it again before the drag.
		game.pause();
		assertEquals(View.GONE, button.getVisibility());
		game.resume();
		float x = button.getX();
		// Dragging from (10,10) to (110,60) moves the button by the x distance, 100. A drag is not
		// a tap, so no dialog opens.
		touch(button, MotionEvent.ACTION_DOWN, 10, 10);
		touch(button, MotionEvent.ACTION_MOVE, 110, 60);
		touch(button, MotionEvent.ACTION_UP, 110, 60);
		assertEquals(x + 100, button.getX(), 0.1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A down and an up at the same spot count as a tap and open the account dialog.
		touch(button, MotionEvent.ACTION_DOWN, 110, 60);
		touch(button, MotionEvent.ACTION_UP, 110, 60);
		assertEquals("float_a", alert());
	}

	@Test
	public void customerServiceShowsTheServersAddress() throws Exception {
		loginAs("kf_a");
		api.grShowCustomerDialog(activity);
		settle();
		// Before grSetGamePlayerInfo, the dialog shows the no-customer-service text.
		assertEquals("暂无客服信息", alert());
		api.grSetGamePlayerInfo("r7", "Hero", "s2");
		settle();
		api.grShowCustomerDialog(activity);
		settle();
		// After it, the message joins the account, the third argument and the first: kf_a, s2, r7.
		assertEquals("kf:kf_a/s2/r7", alert());
	}

	@Test
	public void payNeedsALoginAndTheServersBilling() throws Exception {
		GrPayParams params = new GrPayParams().cpOrderId("order1").price(600);
		// Logged out, pay only shows the please-log-in toast.
		pay(params);
		assertEquals("请先登录", toast());
		loginAs("payer1");
		pay(params);
		// Logged in, an unpaid order reports 6 and leaves the order state at GETORDER_END. The
		// last record holds the game's order id and the user name.
		assertLastResult(6);
		assertEquals(GrAPI.GETORDER_END, GrAPI.GETORDER_STATU);
		String order = ServerStandIn.records.get(ServerStandIn.records.size() - 1);
		assertTrue(order, order.contains("\"cpOrderId\":\"order1\"") && order.contains("\"userName\":\"payer1\""));
		// Once ServerStandIn.paid is set, the same order reports 5.
		ServerStandIn.paid = true;
		pay(params);
		assertLastResult(5);
		// An order state of GETORDER_BEGIN makes pay refuse with the order-in-progress toast.
		// leaveGame sets the state back to 0.
		GrAPI.GETORDER_STATU = GrAPI.GETORDER_BEGIN;
		pay(params);
		assertEquals("订单处理中，请勿重复下单", toast());
	}

	@Test
	public void videoAdsLoadThenPlay() {
		final StringBuilder told = new StringBuilder();
		api.grLoadVideoAd("ad1", new GRAdCallBack() {
			@Override
			public void onFinished(int code, String result) {
				told.append(code).append(' ').append(result).append(';');
			}
		});
		// Loading starts at once, but the ad is not ready until the main looper runs the delayed
		// task posted by SolsavioAd.loadAd.
		assertTrue(api.grIsLoading() && !api.grIsAdReady());
		// Idling one second runs that 500 ms task. No settle is needed because no request thread
		// is involved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(!api.grIsLoading() && api.grIsAdReady());
		api.grShowVideoAd();
		assertFalse(api.grIsAdReady());
		// The callback hears the load with code 0 and the ad id, then the play with code 1.
		assertEquals("0 ad1;1 played;", told.toString());
	}
}
