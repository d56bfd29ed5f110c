/*
 * Factory for parameter builders: one backed by an XmlElement, or one that fills a nanoPB message
 * from a ParamSource by setting its fields reflectively.
 */
package com.iflytek.ys.core.net.param;

import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.xml.XmlElement;

public final class ParamBuilders {

	/**
	 * 创建一个默认的参数构造器
	 */
	public static BaseParamBuilder<XmlElement> newDefaultBuilder() {
		return new ObjectParamBuilder();
	}

	/**
	 * 创建一个Nanopb消息的参数构造器
	 */
	public static <T> BaseParamBuilder<T> newNanoPbBuilder(
			ParamSource<T, ?> paramSource) {
		return new NanoPbParamBuilder<T>(paramSource);
	}
}
