/*
 * Built by the channel once an order is paid; the tests expect the order's extension string back
 * unchanged, with its product id and name.
 */
package com.bridevan.sdk;

/**
 * What the game receives for a paid order.
 */
public class PayResult {
	private String extension;
	private String productID;
	private String productName;

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
