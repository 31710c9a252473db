/*
 * Immutable event carrying the login state, true for logged in.
 */
package com.valtelin.birdcampus.model.busevent;

public class LoginEvent {

	public final boolean isLogin;
	
	public LoginEvent(boolean isLogin) {
		this.isLogin = isLogin;
	}
}
