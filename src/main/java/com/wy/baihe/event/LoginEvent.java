package com.wy.baihe.event;

/**
 * Posted when the user logs in (true) or out (false).
 */
public class LoginEvent {
	private boolean login;

	public LoginEvent(boolean login) {
		super();
		this.login = login;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

}
