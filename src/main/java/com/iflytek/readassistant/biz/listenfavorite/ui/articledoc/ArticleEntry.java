/*
 * Pairs a document key string with its DocumentItem so both can be passed around as one value;
 * both fields are package-visible and can be reassigned.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.route.content.DocumentItem;

final class ArticleEntry {
    String documentKey;
    DocumentItem article;

    public ArticleEntry(String documentKey, DocumentItem article) {
        this.documentKey = documentKey;
        this.article = article;
    }

}
