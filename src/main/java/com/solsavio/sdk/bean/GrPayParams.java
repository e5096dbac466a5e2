/*
 * Chainable builder for a pay order; toJson gives cpOrderId and price, an unset price goes out as
 * 0, and sdkPay nests the result under order.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.HttpUtil;

import org.json.JSONObject;

public class GrPayParams {
	private String cpOrderId;
	private int price;

	public GrPayParams cpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
		return this;
	}

	public GrPayParams price(int price) {
		this.price = price;
		return this;
	}

	public JSONObject toJson() {
		return HttpUtil.json("cpOrderId", cpOrderId, "price", price);
	}
}
