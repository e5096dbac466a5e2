/*
 * Nested classes hold int ids for a layout, an animation and strings. No field is assigned here,
 * so their values rest on the GrRUtil.fill call each static block makes on first use of its class,
 * and stay 0 if unset.
 */
package com.solsavio.gamesdk.base;

import com.solsavio.sdk.utils.GrRUtil;

public class GRR {
	public static class layout {
		public static int solsavio_login;

		static {
			GrRUtil.fill(layout.class, "layout");
		}
	}

	public static class anim {
		public static int solsavio_login_anim;

		static {
			GrRUtil.fill(anim.class, "anim");
		}
	}

	public static class string {
		public static int solsavio_solsavioAcount_check, solsavio_password_null, solsavio_network_error,
				solsavio_input_form_error, solsavio_error_parameters;

		static {
			GrRUtil.fill(string.class, "string");
		}
	}
}
