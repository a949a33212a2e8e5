/*
 * A plain bean the game fills and the channel reads when charging; no setter checks its value.
 */
package com.bridevan.sdk;

/**
 * What the game asks the channel to charge; the extension is JSON with "accounts" and "notifyUrl".
 */
public class PayParams {
	/**
	 * The tests expect this to be sent as the app order id, with roleId and roleName as the app
	 * user id and name.
	 */
	private String orderID;
	/**
	 * Per item: the tests expect the amount sent as price times buyNum, so 600 and 2 become
	 * "1200".
	 */
	private int price;
	private int buyNum;
	private String productId;
	private String productName;
	private String roleId;
	private String roleName;
	/**
	 * The tests expect "accounts" to be sent as the 360 user id and "notifyUrl" as the notify URI,
	 * with the whole string returned unchanged in PayResult.
	 */
	private String extension;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
