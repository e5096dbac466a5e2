/*
 * A cached tips dialog showing the bind-phone gift text, with an OK button that only closes it.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.solsavio.sdk.utils.GrRUtil;

public class GrBindPhoneGiftTipsDialog extends AlertDialog {
	private static GrBindPhoneGiftTipsDialog instance;

	private GrBindPhoneGiftTipsDialog(Activity activity) {
		super(activity);
		setOwnerActivity(activity);
		setMessage(activity.getString(GrRUtil.string("gr_bind_phone_gift_tips")));
		setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
	}

	public static GrBindPhoneGiftTipsDialog getInstance(Activity activity) {
		// The cached dialog is reused for the same activity and rebuilt when another activity
		// asks, because a dialog stays tied to the activity it was built with.
		if (instance == null || instance.getOwnerActivity() != activity) {
			instance = new GrBindPhoneGiftTipsDialog(activity);
		}
		return instance;
	}
}
