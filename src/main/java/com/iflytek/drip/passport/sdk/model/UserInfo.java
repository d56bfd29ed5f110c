/*
 * Mutable, serializable user record filled from login and user-info replies. It holds sid, id,
 * name, email, nickname, phone, gender and figure URL, and a few getters are extra names for the
 * same fields.
 */
package com.iflytek.drip.passport.sdk.model;

import java.io.Serializable;

/**
 * 通行证用户信息，由登录、查询用户信息的应答（userinfo节点）解析得到
 */
public class UserInfo implements Serializable {
	private String sid;
	private String userId;
	private String userName;
	private String email;
	private String nickName;
	private String phone;
	private String gender;
	private String figureUrl;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * 会话令牌，即登录应答中的sid
	 */
	public String getToken() {
		// Returns the same field as getSid; setSid changes both.
		return sid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * 绑定的手机号，同getPhone
	 */
	public String getPhoneNumber() {
		// Returns the same field as getPhone.
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFigureUrl() {
		return figureUrl;
	}

	public void setFigureUrl(String figureUrl) {
		this.figureUrl = figureUrl;
	}

	@Override
	public String toString() {
		// The sid and email are left out of this text, so the session token is not written when
		// the object is logged.
		return "UserInfo{userId='" + userId + "', userName='" + userName + "', nickName='" + nickName
				+ "', phone='" + phone + "', gender='" + gender + "', figureUrl='" + figureUrl + "'}";
	}
}
