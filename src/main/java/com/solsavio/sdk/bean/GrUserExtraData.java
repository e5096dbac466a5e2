/*
 * Chainable builder for role data. Each setter returns this, and toJson packs the three fields
 * that GrConnectSDK.submitExtendData posts.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.HttpUtil;

import org.json.JSONObject;

public class GrUserExtraData {
	private String roleId;
	private String roleName;
	private String serverName;

	public GrUserExtraData roleId(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public GrUserExtraData roleName(String roleName) {
		this.roleName = roleName;
		return this;
	}

	public GrUserExtraData serverName(String serverName) {
		this.serverName = serverName;
		return this;
	}

	public JSONObject toJson() {
		return HttpUtil.json("roleId", roleId, "roleName", roleName, "serverName", serverName);
	}
}
