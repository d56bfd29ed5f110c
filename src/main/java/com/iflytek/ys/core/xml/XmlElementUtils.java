/*
 * Helpers over XmlElement that accept a null parent. The setter appends a new child with the given
 * tag and text. Both getters read only the first child with that tag and return null when the
 * parent or child is absent.
 */
package com.iflytek.ys.core.xml;

import java.util.List;

public final class XmlElementUtils {

	public static void setSubElementText(XmlElement parent, String tag,
			String text) {
		// A child is added on every call rather than updating an existing one, so two calls with
		// the same tag give two children.
		if ((parent != null) && (tag != null)) {
			XmlElement element = parent.createSubElement(tag);
			element.setText(text);
		}
	}

	public static String getSubElementText(XmlElement parent, String tag) {
		String text = null;
		if (parent != null) {
			List<XmlElement> eles = parent.getSubElements(tag);
			if (eles != null && eles.size() > 0) {
				XmlElement tmpEle = eles.get(0);
				text = tmpEle.getText();
			}
		}
		return text;
	}

	public static XmlElement getSubElement(XmlElement parent, String tag) {
		XmlElement element = null;
		if (parent != null) {
			List<XmlElement> eles = parent.getSubElements(tag);
			if (eles != null && eles.size() > 0) {
				element = eles.get(0);
			}
		}
		return element;
	}
}
