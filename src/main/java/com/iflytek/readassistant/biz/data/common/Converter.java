package com.iflytek.readassistant.biz.data.common;

import org.a.a.d.g;

/**
 * 转换器
 * 
 */
public interface Converter {
	<DBDATA> g<DBDATA> transform(g<DBDATA> input);
}
