/*
 * Reads fields from an XmlDocument response: user info from the first userinfo child of the root,
 * the status code and the description. Each lookup is wrapped so that any exception yields a
 * fallback value instead of propagating.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

public final class XmlUserParser {
	public static UserInfo parseUserInfo(XmlDocument xmlDocument) {
		// Any exception in the lookup, such as a null document or no userinfo child to take, makes
		// the method return null rather than a partial object.
		UserInfo localUserInfo = null;
		try {
			XmlElement resultElement = (xmlDocument.getRootElement())
					.getSubElements("userinfo").get(0);

			localUserInfo = new UserInfo();
			// Each field is null when its child element is absent, since getElementText returns
			// null then.
			localUserInfo.setSid(getElementText(resultElement, "sid"));
			localUserInfo.setUserId(getElementText(resultElement, "userid"));
			localUserInfo.setUserName(getElementText(resultElement, "username"));
			localUserInfo.setEmail(getElementText(resultElement, "email"));
			localUserInfo.setNickName(getElementText(resultElement, "nickname"));
			localUserInfo.setPhone(getElementText(resultElement, "phone"));
			localUserInfo.setGender(getElementText(resultElement, "gender"));
			localUserInfo.setFigureUrl(getElementText(resultElement, "figureurl"));
		} catch (Exception ex) {
			Logger.debug(TAG, "parseUserInfo() e = " + ex);
			localUserInfo = null;
		}
		return localUserInfo;
	}

	private static String getElementText(XmlElement data, String name) {
		String innerText = null;
		// Only the first matching child is read; a null parent, an empty name or no match leaves
		// the result null.
		if ((data != null) && (!TextUtils.isEmpty(name))) {
			List<XmlElement> elements = data.getSubElements(name);
			if ((elements != null) && (!elements.isEmpty())) {
				XmlElement element = elements.get(0);
				innerText = element.getText();
			}
		}
		return innerText;
	}

	public static String getStatusCode(XmlDocument xmlDocument) {
		// "-2" is returned when the status element cannot be read.
		String code = "-2";
		try {
			XmlElement statusElement = xmlDocument.getRootElement()
					.getSubElements("status").get(0);
			code = statusElement.getText();
		} catch (Exception ex) {
			Logger.debug(TAG, "getStatusCode() e = " + ex);
		}
		return code;
	}

	public static String getDescription(XmlDocument xmlDocument) {
		String description = "";
		try {
			XmlElement resultElement = xmlDocument.getRootElement()
					.getSubElements("descinfo").get(0);
			description = resultElement.getText();
		} catch (Exception ex) {
			Logger.debug(TAG, "getDescription() e = " + ex);
			// On failure, the exception text is returned as the description.
			description = ex.toString();
		}
		return description;
	}

	private static final String TAG = "XmlUtils";
}
