/*
 * Stand-in for the vivo union SDK's order details (billing service, not to be had here).
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	final String productName, productDes, productPrice, vivoSignature, appId, transNo, uid;

	public VivoPayInfo(String productName, String productDes, String productPrice, String vivoSignature,
			String appId, String transNo, String uid) {
		this.productName = productName;
		this.productDes = productDes;
		this.productPrice = productPrice;
		this.vivoSignature = vivoSignature;
		this.appId = appId;
		this.transNo = transNo;
		this.uid = uid;
	}
}
