/*
 * Holds the values for one account update. Only the user name is fixed at construction; every
 * other field starts null and can be set as needed. getPassword prefers the encrypted form once it
 * has been set.
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 待更新的帐号信息。只有帐号（username）必填，其余字段为空时不发送。
 */
public class UserUpdateInfo {

	/**
	 * 帐号状态，value为请求中status参数的值
	 */
	public enum Status {
		/**
		 * getValue gives the status request parameter: "0" for normal, "1" for disabled.
		 */
		NORMAL("0"),
		DISABLED("1");

		private final String value;

		Status(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private final String userName;
	private String password;
	private String encryptPassword;
	private String nickName;
	private Gender gender;
	private String email;
	private String phone;
	private Status status;
	/**
	 * Raw image bytes; the array is stored and returned as the same object, without a copy.
	 */
	private byte[] avatar;

	public UserUpdateInfo(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * 帐号，用于生成密码密文，同getUserName
	 */
	public String getAccount() {
		return userName;
	}

	/**
	 * 生成过密文后返回密文，否则返回用户输入的密码
	 */
	public String getPassword() {
		// The encrypted value wins whenever it is non-null. For example, after setPassword("abc")
		// alone this returns "abc"; after setEncryptPassword(x) as well, it returns x.
		return encryptPassword != null ? encryptPassword : password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEncryptPassword(String encryptPassword) {
		this.encryptPassword = encryptPassword;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public byte[] getAvatar() {
		return avatar;
	}

	public void setAvatar(byte[] avatar) {
		this.avatar = avatar;
	}

	@Override
	public String toString() {
		// Prints only the avatar's byte count, or 0 when it is null, and leaves out both password
		// fields.
		return "UserUpdateInfo{userName='" + userName + "', nickName='" + nickName + "', gender=" + gender
				+ ", email='" + email + "', phone='" + phone + "', status=" + status
				+ ", avatar=" + (avatar == null ? 0 : avatar.length) + "}";
	}
}
