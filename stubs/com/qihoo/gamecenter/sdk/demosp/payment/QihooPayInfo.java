/*
 * Carries nine string fields of a payment order through paired getters and setters; each value is
 * stored and returned as given, and unset fields stay null.
 */
package com.qihoo.gamecenter.sdk.demosp.payment;

/*
 * Stand-in for the Qihoo 360 game-center SDK, which a real game build supplies instead.
 */
public class QihooPayInfo {
	private String qihooUserId;
	private String moneyAmount;
	private String productName;
	private String productId;
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String appOrderId;

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUserName() {
		return appUserName;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}
}
