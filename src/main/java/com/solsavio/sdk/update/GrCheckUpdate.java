/*
 * Asks the server about updates and reports through ApiCallBack: -1 with the message on failure,
 * -204 with the newer version when an update is forced, and 0 otherwise.
 */
package com.solsavio.sdk.update;

import android.app.Activity;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.interfaces.ApiCallBack;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HttpUtil;
import com.solsavio.sdk.utils.ToastUtils;

import org.json.JSONObject;

public class GrCheckUpdate {
	private static final GrCheckUpdate instance = new GrCheckUpdate();

	public static GrCheckUpdate getInstance() {
		return instance;
	}

	public void checkUpdate(final Activity activity, String version, final ApiCallBack<String> callBack) {
		// A null version falls back to BaseApi's own version.
		final String current = version != null ? version : BaseApi.getInstance().getVersion();
		HttpUtil.post(0, "update", HttpUtil.json("version", current), new HttpCallBack() {
			@Override
			public void onFailure(int action, String msg) {
				callBack.onFinished(-1, msg);
			}

			@Override
			public void onResponse(int action, Object result) {
				// A missing version reads as the current one, so that answer never counts as
				// forced.
				String latest = ((JSONObject) result).optString("version", current);
				// force alone is not enough; the server version must also differ from the current
				// one.
				if (((JSONObject) result).optBoolean("force") && !latest.equals(current)) {
					ToastUtils.toastShow(activity, activity.getString(GrRUtil.string("gr_update_force"), latest));
					callBack.onFinished(-204, latest);
				} else {
					callBack.onFinished(0, latest);
				}
			}
		});
	}
}
