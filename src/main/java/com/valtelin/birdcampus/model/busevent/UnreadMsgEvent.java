/*
 * Immutable event carrying the unread message count to display.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 更新未读消息
 */
public class UnreadMsgEvent {

	public final int number;

	public UnreadMsgEvent (int number) {
		this.number = number;
	}
}
