/*
 * Lazily creates one shared MetaArticleDbHelper and one shared SubArticleDbHelper. It uses
 * double-checked locking on the class monitor, and the volatile fields let other threads see a
 * fully built helper.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

public class DbHelperHolder {

    private static volatile MetaArticleDbHelper metaArticleHelper = null;
    private static volatile SubArticleDbHelper subArticleHelper = null;

    public static MetaArticleDbHelper getMetaArticleHelper(Context context) {
        if (metaArticleHelper == null) {
            synchronized (DbHelperHolder.class) {
                if (metaArticleHelper == null) {
                    // Only the first caller's context reaches the constructor; contexts passed on
                    // later calls are ignored.
                    metaArticleHelper = new MetaArticleDbHelper(context);
                }
            }
        }
        return metaArticleHelper;
    }

    public static SubArticleDbHelper getSubArticleHelper(Context context) {
        if (subArticleHelper == null) {
            synchronized (DbHelperHolder.class) {
                if (subArticleHelper == null) {
                    // The SubArticleDbHelper constructor calls getMetaArticleHelper while this
                    // lock is still held, which works because Java monitors are reentrant.
                    subArticleHelper = new SubArticleDbHelper(context);
                }
            }
        }
        return subArticleHelper;
    }
}
