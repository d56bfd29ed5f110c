/*
 * Serializable pair of account uid (the passport user name) and session sid; both can be given at
 * construction or set later, and either may be null.
 */
package com.iflytek.drip.passport.sdk.model;

import java.io.Serializable;

/**
 * 通行证信息：帐号（uid，即通行证用户名）与会话sid
 */
public class PassportInfo implements Serializable {
	private String uid;
	private String sid;

	public PassportInfo() {
	}

	public PassportInfo(String uid, String sid) {
		this.uid = uid;
		this.sid = sid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
