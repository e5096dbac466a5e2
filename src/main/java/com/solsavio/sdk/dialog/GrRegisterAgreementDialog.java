/*
 * Builds an OK-only dialog whose title and text come from string resources chosen by type, and
 * calls the caller's listener when it closes.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.solsavio.sdk.utils.GrRUtil;

/** Shows the user agreement (type 1) or the privacy policy (type 2). */
public class GrRegisterAgreementDialog extends AlertDialog {
	public GrRegisterAgreementDialog(Activity activity, int type, OnDismissListener listener) {
		super(activity);
		// Any type other than 1 picks the privacy policy; e.g. type 2 reads
		// gr_privacy_policy_title and gr_privacy_policy.
		String name = type == 1 ? "gr_user_agreement" : "gr_privacy_policy";
		setTitle(GrRUtil.string(name + "_title"));
		setMessage(activity.getString(GrRUtil.string(name)));
		setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
		setOnDismissListener(listener);
	}
}
