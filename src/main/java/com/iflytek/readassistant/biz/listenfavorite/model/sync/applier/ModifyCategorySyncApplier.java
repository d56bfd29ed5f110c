/*
 * Applies a server rename of a category. It requires a server id, a client id and a name on the
 * event's first category, then finds the local DocumentSet by server id. If the local update time
 * is not newer than the category's update time, it takes the server name and time and saves them
 * through updateCategory. Otherwise the local name is kept.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 修改分类同步事件
 *
 */
final class ModifyCategorySyncApplier implements SyncApplier {

    @Override
    public final void apply(ListenEventInfo eventInfo) {
        // Only the first category is read; an empty list throws here.
        ListenCategory listenCategory = eventInfo.getListenCategoryList().get(0);
        String serverId = listenCategory.getCategorySid();
        if (TextUtils.isEmpty(serverId)) {
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() category sid is empty");
            return;
        }
        if (TextUtils.isEmpty(listenCategory.getCategoryCid())) {
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() category cid is empty");
            return;
        }
        String name = listenCategory.getName();
        if (TextUtils.isEmpty(name)) {
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() name is empty");
            return;
        }
        DocumentSet documentSet = MetaDataHelper.findCategoryById(serverId);
        if (documentSet != null) {
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() found target document set");
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() local document set updateTime = " + documentSet.getUpdateTime()
                    + ", event time = " + eventInfo.getTime());
            // Ties go to the server: local 500 with server 500 is renamed, local 501 with server
            // 500 is kept. The check uses the category's own update time, not the event time
            // logged above.
            if (documentSet.getUpdateTime() <= listenCategory.getUpdateTime()) {
                Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                        "apply() accept server content");
                // 服务端的数据较新
                // 替换本地数据
                documentSet.setName(name);
                // Storing the server time makes a repeat of the same event pass the <= check again
                // instead of being rejected.
                documentSet.setUpdateTime(listenCategory.getUpdateTime());
                DocumentListController.getInstance().getStore().updateCategory(documentSet);
            } else {
                Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                        "apply() retain local content");
            }
        } else {
            Logger.d(ModifyCategorySyncApplier.class.getSimpleName(),
                    "apply() document set not found");
        }
    }

}
