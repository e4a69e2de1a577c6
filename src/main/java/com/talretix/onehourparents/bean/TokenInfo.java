/*
 * Holds one token string, null until setToken is called.
 */
package com.talretix.onehourparents.bean;

public class TokenInfo {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
