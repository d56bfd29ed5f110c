/*
 * Maps event type code strings to one applier instance each; the map is filled once in the static
 * block and then only read. getHandler returns null for an empty code and for any code with no
 * entry, such as "4".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步事件Applier工厂类
 *
 */
public final class SyncApplierFactory {

    /**
     * Each applier instance is shared by every call for its code, so appliers must not keep
     * per-event state in fields.
     */
    private static Map<String, SyncApplier> handlers = new HashMap<>();

    static {
        handlers.put("1", new AddCategorySyncApplier());
        handlers.put("2", new ModifyCategorySyncApplier());
        handlers.put("3", new DeleteCategoriesSyncApplier());
        handlers.put("5", new AddArticleSyncApplier());
        handlers.put("6", new ModifyArticleContentSyncApplier());
        handlers.put("7", new DeleteArticlesSyncApplier());
        handlers.put("8", new ModifyArticlesCategorySyncApplier());
        handlers.put("9", new SortArticlesSyncApplier());
    }

    /**
     * 获取同步事件Applier
     */
    public static SyncApplier getHandler(String applier) {
        // Empty or null codes return null without touching the map.
        if (TextUtils.isEmpty(applier)) {
            return null;
        } else {
            return handlers.get(applier);
        }
    }

}
