package com.iflytek.readassistant.biz.data.common;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 转换器
 * 
 */
public interface Converter {
	<DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> input);
}
