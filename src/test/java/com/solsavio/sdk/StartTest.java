/*
 * Checks start-up: the first screen after init, the server config that init stores, init failures,
 * permission answers passed back to the game, and reports that reach the server.
 */
package com.solsavio.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.stub.ServerStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class StartTest extends GameTest {
	/** The README's start command. */
	@Test
	public void theGameStartsTheSdkAndShowsTheLoginDialog() {
		Dialog dialog = shown();
		// Builds one line from the dialog's class, its title and the two hints, which is printed
		// and then compared whole.
		String screen = dialog.getClass().getSimpleName() + " " + text(dialog, R.id.gr_dialog_title_bar)
				+ " [" + ((TextView) dialog.findViewById(R.id.gr_account_login_account)).getHint()
				+ ", " + ((TextView) dialog.findViewById(R.id.gr_account_login_password)).getHint() + "]";
		System.out.println(log() + "on screen: " + screen);
		// After start-up the game has heard exactly one callback, the init success.
		assertEquals("onResult 1 init success\n", log());
		assertEquals("GrLoginDialog 账号登录 [请输入账号, 请输入密码]", screen);
	}

	@Test
	public void initStoresTheServersConfig() throws Exception {
		// Both flags are set before initAgain so that the second init stores them.
		ServerStandIn.config.put("REGISTER_PHONE_STATE", true);
		ServerStandIn.config.put("GAME_BIND_PHONE_GIFT_RULE", true);
		initAgain();
		assertLastResult(1);
		// REGISTER_PHONE_STATE ends up in SPUtil, and H5 auto-login stays off.
		assertTrue(SPUtil.getBoolValue("REGISTER_PHONE_STATE") && !GrSDK.getInstance().isH5AutoLogin());
		assertFalse(shown().findViewById(R.id.gr_account_login_reg).isShown());
		loginAs("gift_a");
		// With the gift rule on, a login is followed by an alert about binding a phone to claim a
		// gift.
		assertEquals("绑定手机号即可领取礼包", alert());
	}

	@Test
	public void initFailsWithoutServerOrActivity() throws Exception {
		// With ServerStandIn stopped, init's request fails.
		ServerStandIn.stop();
		api.grShowCustomerDialog(activity);
		api.grInitSDK(activity, activity);
		// Idling only the main looper, without waiting for the request, shows the please-wait
		// toast while init is still running.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在初始化，请稍后...", toast());
		settle();
		// Once the request ends, init reports 2.
		assertLastResult(2);
		// A null activity fails at once without a request, so no settle is needed.
		api.grInitSDK(null, activity);
		assertEquals("2 init fail, activity == null", lastResult());
	}

	@Test
	public void permissionAnswersComeBackThroughTheGame() {
		String[] names = CheckPermissionUtil.getPermissions();
		// The answers use PackageManager's values, 0 for granted and -1 for denied. The first
		// round denies names[1]; the second grants both.
		for (int[] answer : new int[][]{{0, -1}, {0, 0}}) {
			api.checkSDKPermissions(activity, activity);
			ShadowActivity shadow = shadowOf(activity);
			// Delivers the answers to the activity as the platform's permission-request result, as
			// the system does after its dialog.
			shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
					.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
					.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answer));
		}
		// With both permissions already granted, grCheckSDKPermissions reports straight away, with
		// no dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
		api.grCheckSDKPermissions(activity, activity);
		String granted = "onGranted 10027 " + Arrays.toString(names) + " true\nonPermissionsResult -270\n";
		// The expected end of the log is one denial listing only names[1], then the granted pair
		// twice: once from the second answer and once from the pre-granted check.
		assertTrue(log().endsWith("onDenied 10027 [" + names[1] + "] false\n" + granted + granted));
	}

	@Test
	public void reportsReachTheServer() throws Exception {
		// Behaviors sent by id and by object, a media event and role data each send a request, and
		// settle waits for all of them.
		api.uploadSDKBehavior(21);
		api.uploadSDKBehavior(new GrSDKBehavior().sdkActionId(22));
		api.grSubmitMediaEvent("level_up", new JSONObject().put("level", 3));
		api.grSubmitExtendData(activity, new GrUserExtraData().roleId("r1").roleName("Hero").serverName("s1"));
		settle();
		String records = ServerStandIn.records.toString();
		assertTrue(records.contains("behavior {\"sdkActionId\":21}") && records.contains("behavior {\"sdkActionId\":22}"));
		assertTrue(records.contains("\"eventName\":\"level_up\"") && records.contains("\"roleName\":\"Hero\""));
		assertEquals("official", api.getGrChannel(activity));
	}
}
