/*
 * Chainable builder for a behavior report; its JSON holds only sdkActionId, which
 * BaseConnectSDK.uploadSDKBehavior posts.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.HttpUtil;

import org.json.JSONObject;

public class GrSDKBehavior {
	private int sdkActionId;

	public GrSDKBehavior sdkActionId(int sdkActionId) {
		this.sdkActionId = sdkActionId;
		return this;
	}

	public JSONObject toJson() {
		return HttpUtil.json("sdkActionId", sdkActionId);
	}
}
