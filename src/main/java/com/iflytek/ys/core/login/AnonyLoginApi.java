package com.iflytek.ys.core.login;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 游客身份请求接口
 */
public interface AnonyLoginApi {
	/**
	 * 请求登录
	 * 
	 * @param msgid
	 *            消息id
	 * @param base
	 *            消息体
	 * @param listener
	 *            结果回调
	 * @return 请求id
	 */
	long requestLogin(String msgid, XmlElement base, Callback<AnonyLoginInfo> listener);
}
