/*
 * Chainable builder for the user and role details sent with the kf request. toJson packs the four
 * fields that GrConnectSDK.getKfAddress posts to fetch the address grShowCustomerDialog later
 * shows.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.HttpUtil;

import org.json.JSONObject;

public class KfBean {
	private String userName;
	private String roleId;
	private String roleName;
	private String serverName;

	public KfBean userName(String userName) {
		this.userName = userName;
		return this;
	}

	public KfBean roleId(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public KfBean roleName(String roleName) {
		this.roleName = roleName;
		return this;
	}

	public KfBean serverName(String serverName) {
		this.serverName = serverName;
		return this;
	}

	public JSONObject toJson() {
		return HttpUtil.json("userName", userName, "roleId", roleId, "roleName", roleName, "serverName", serverName);
	}
}
