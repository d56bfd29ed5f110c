/*
 * Classifies a RouteSource for statistics, taking the type code from ContentTypeUtils.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * 文档来源的统计用判断
 */
public final class DocumentSourceUtils {

    private DocumentSourceUtils() {
    }

    /**
     * 统计上报用的来源类型编码（见ContentTypeUtils.getTypeCode）
     */
    public static String getStatType(RouteSource source) {
        return ContentTypeUtils.getTypeCode(source);
    }

    public static boolean isSubscribeSource(RouteSource source) {
        // Enum identity comparison, so a null source gives false rather than an exception.
        return source == RouteSource.subscribe;
    }
}
