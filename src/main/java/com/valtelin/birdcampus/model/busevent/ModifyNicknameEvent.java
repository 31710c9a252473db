/*
 * Immutable event carrying the changed nickname, set once in the constructor.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 修改用户昵称事件
 */
public class ModifyNicknameEvent {

	public final String nickname;
	
	public ModifyNicknameEvent(String nickname) {
		this.nickname = nickname;
	}
}
