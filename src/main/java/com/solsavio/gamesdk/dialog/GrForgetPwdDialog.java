/*
 * Opens GrRegisterDialog as type 3, which resets a password by phone and SMS code.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;

public class GrForgetPwdDialog extends GrRegisterDialog {
	public GrForgetPwdDialog(Activity activity) {
		super(activity, 3);
	}
}
