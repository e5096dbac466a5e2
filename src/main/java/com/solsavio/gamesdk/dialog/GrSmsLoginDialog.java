/*
 * Opens GrRegisterDialog as type 2, which logs in with a phone number and SMS code.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;

public class GrSmsLoginDialog extends GrRegisterDialog {
	public GrSmsLoginDialog(Activity activity) {
		super(activity, 2);
	}
}
