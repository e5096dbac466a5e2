/*
 * Converts dp to whole pixels and rounds to nearest by adding 0.5 before the int cast: 3 dp at
 * density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.solsavio.sdk.utils;

import com.solsavio.sdk.common.GrSDK;

public class ScreenUtils {
	public static int dip2px(float dp) {
		return (int) (dp * GrSDK.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
