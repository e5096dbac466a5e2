/*
 * LoginBean subtype carrying the account and password sent with UI message -995 after a dialog
 * login.
 */
package com.solsavio.sdk.bean;

public class RegisterBean extends LoginBean {
	public RegisterBean(String u, String p) {
		super(u, p);
	}
}
