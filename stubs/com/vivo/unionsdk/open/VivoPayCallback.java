/*
 * Stand-in for the vivo union SDK's pay callback (billing service, not to be had here).
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
	void onVivoPayResult(String transNo, boolean succeed, String inFact);
}
