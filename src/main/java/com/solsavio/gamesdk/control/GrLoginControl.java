/*
 * Runs account login and keeps the local login history. startLogin and the form dialogs call
 * login, which posts a JSON body and stores the answer as the shared session in GrBaseInfo; on
 * success it also rewrites the history saved under LOGIN_HISTORY. getHistoryList reads that
 * history back for prefilling and for the account-picker dialog, whose choice opens a
 * GrLoginDialog. Callers learn the outcome only through their HttpCallBack: -995 or -998 on a
 * response, and the request's action with the message on failure.
 */
package com.solsavio.gamesdk.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HttpUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GrLoginControl {
	private static final GrLoginControl instance = new GrLoginControl();

	public static GrLoginControl getInstance() {
		return instance;
	}

	public void startLogin(Activity activity, int action, String acc, String pwd, HttpCallBack callBack) {
		login("login", HttpUtil.json("u", acc, "p", pwd), action, pwd, callBack);
	}

	/** Keeps the answer as the session; ret 0 puts the account first in the history and answers -995, else -998. */
	public void login(String path, JSONObject body, final int action, final String pwd, final HttpCallBack callBack) {
		HttpUtil.post(action, path, body, new HttpCallBack() {
			@Override
			public void onFailure(int code, String msg) {
				callBack.onFailure(action, msg);
			}

			@Override
			public void onResponse(int code, Object result) {
				LoginReturn session = new LoginReturn((JSONObject) result);
				GrBaseInfo.getInstance().setSessionObj(session);
				if (session.getRet() != 0) {
					callBack.onResponse(action, -998);
					return;
				}
				// The account just logged in goes first with the password passed in, then every
				// older entry with a different name in stored order; e.g. history [b, a] and a
				// login as a gives [a, b].
				JSONArray history = new JSONArray().put(HttpUtil.json("u", session.getUserName(), "p", pwd));
				for (LoginBean bean : getHistoryList()) {
					if (!bean.getU().equals(session.getUserName())) {
						history.put(HttpUtil.json("u", bean.getU(), "p", bean.getP()));
					}
				}
				SPUtil.share("LOGIN_HISTORY", history.toString());
				callBack.onResponse(action, -995);
			}
		});
	}

	public List<LoginBean> getHistoryList() {
		List<LoginBean> list = new ArrayList<>();
		try {
			// Any JSONException, such as unparsable stored text or an entry without u or p, is
			// only logged. Entries read before it are kept, so the list can be empty but is never
			// null.
			JSONArray history = new JSONArray(SPUtil.getStringValue("LOGIN_HISTORY"));
			for (int i = 0; i < history.length(); i++) {
				list.add(new LoginBean(history.getJSONObject(i).getString("u"), history.getJSONObject(i).getString("p")));
			}
		} catch (JSONException e) {
			LogUtil.i(e.toString());
		}
		return list;
	}

	public void createSelectAccountDialog(final Activity activity, final List<LoginBean> list) {
		// One slot more than the history, because the last row holds the other-account text.
		String[] items = new String[list.size() + 1];
		for (int i = 0; i < list.size(); i++) {
			items[i] = list.get(i).getU();
		}
		items[list.size()] = activity.getString(GrRUtil.string("gr_other_account"));
		new AlertDialog.Builder(activity)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GrLoginDialog loginDialog = new GrLoginDialog(activity);
						// The last row leaves the new dialog's fields empty; any other row fills
						// in that entry's saved name and password.
						if (which < list.size()) {
							loginDialog.setAccountText(list.get(which).getU());
							loginDialog.setPasswordText(list.get(which).getP());
						}
						loginDialog.show();
					}
				})
				.show();
	}
}
