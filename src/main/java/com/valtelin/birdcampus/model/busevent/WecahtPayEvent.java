/*
 * Immutable WeChat Pay result: a success flag plus a message, both fixed at construction.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 微信支付结果事件
 */
public class WecahtPayEvent {

	public final boolean isSucceed;
	public final String message;
	
	public WecahtPayEvent(boolean isSucceed, String message) {
		this.isSucceed = isSucceed;
		this.message = message;
	}
	
}
