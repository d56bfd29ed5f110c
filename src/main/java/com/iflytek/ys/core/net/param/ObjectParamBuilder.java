/*
 * Builds request parameters as an XmlElement named "base", storing each name-value pair through
 * XmlUtils.putValue.
 */
package com.iflytek.ys.core.net.param;

import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

final class ObjectParamBuilder extends BaseParamBuilder<XmlElement> {

	@Override
	protected final void putValue(XmlElement base, String name, String value) {
		XmlUtils.putValue(base, name, value);
	}

	@Override
	protected final XmlElement createBase() {
		return new XmlElement("base");
	}
}
