/*
 * Nested classes hold int ids for views, a string, a layout and a color. Nothing here assigns
 * them, so each static block's GrRUtil.fill call on first use of its class decides their values.
 */
package com.solsavio.sdk.base;

import com.solsavio.sdk.utils.GrRUtil;

public class GrR {
	public static class id {
		public static int gr_dialog_title_bar_button_left, gr_dialog_title_bar, gr_dialog_title_bar_iv,
				gr_account_login_account, gr_account_login_password, gr_account_login_log, gr_account_login_reg_phone,
				gr_account_login_fastreg, gr_account_login_reg, gr_login_view_1, gr_login_view_2, gr_account_login_reg_layout,
				gr_account_login_fastreg_layout, gr_account_login_more, gr_login_forget_password, gr_login_del_password,
				gr_login_del_account, gr_tv_login_agreement, gr_account_layout, gr_reg_layout, gr_login_remote,
				gr_login_progress, gr_cbox_showpwd, gr_history_account, gr_account_is_select;

		static {
			// Each block passes its own resource type name. A field this call leaves unset keeps
			// the default 0.
			GrRUtil.fill(id.class, "id");
		}
	}

	public static class string {
		public static int gr_network_error;

		static {
			GrRUtil.fill(string.class, "string");
		}
	}

	public static class layout {
		public static int gr_login_history_popup;

		static {
			GrRUtil.fill(layout.class, "layout");
		}
	}

	public static class color {
		public static int gr_white;

		static {
			GrRUtil.fill(color.class, "color");
		}
	}
}
