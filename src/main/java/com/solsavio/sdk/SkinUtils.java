/*
 * Reads skin values from the app resources reached through GrSDK, so GrSDK must hold a context
 * before any call here.
 */
package com.solsavio.sdk;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.GrRUtil;

public class SkinUtils {
	private static Resources resources() {
		return GrSDK.getInstance().getContext().getResources();
	}

	public static int getSkinType() {
		return resources().getInteger(GrRUtil.get("gr_skin_type", "integer"));
	}

	public static int getLoginAgreementTextColor() {
		return resources().getColor(GrRUtil.color("gr_login_agreement_text"));
	}

	/**
	 * Returns the shorter screen side in pixels, e.g. 1080 for a 1080 by 2340 display.
	 */
	public static int getWindowSize() {
		DisplayMetrics metrics = resources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}
}
