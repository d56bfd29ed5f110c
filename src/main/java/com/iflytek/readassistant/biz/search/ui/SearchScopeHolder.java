/*
 * Keeps one process-wide search scope in a static field, starting at ContentSource.document. Reads
 * and writes are not synchronized, and a null passed to the setter is stored as is.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.model.ContentSource;

/**
 * 保存当前搜索范围的持有器
 */

public final class SearchScopeHolder {

    private static ContentSource currentScope = ContentSource.document;

    public static ContentSource getCurrentScope() {
        return currentScope;
    }

    public static void setCurrentScope(ContentSource currentScope) {
        SearchScopeHolder.currentScope = currentScope;
    }
}
