/*
 * Immutable pair of account name u and password p, in the form stored in the login history.
 */
package com.solsavio.sdk.bean;

public class LoginBean {
	private final String u;
	private final String p;

	public LoginBean(String u, String p) {
		this.u = u;
		this.p = p;
	}

	public String getU() {
		return u;
	}

	public String getP() {
		return p;
	}
}
