/*
 * Ensures a default document set exists. Only when it has to create that set does it link the
 * document items from queryListWithLimit to it. Items are read sorted by their order column. Each
 * item gets a relation with a fresh UUID id and an order equal to its position in that sorted
 * list. If the set already exists nothing is written, so running the step again adds no relations.
 * prepare must run before execute to fetch the three DB helpers.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 默认文稿列表
 *
 */
public final class DocumentUpgradeHelperV5 implements UpgradeStep {
    private final static String TAG = "DocumentUpgradeHelperV5";
    /**
     * Fixed key of the default set; DocumentUpgradeHelperV7 uses the same value to remove it.
     */
    private final static String DEFAULT_SET_ID = "1620F99D1181B863141EAC3B13FFC464";

    private Context context;
    private DocumentSetDbHelper documentSetDao;
    private DocumentItemDbHelper documentDao;
    private DocumentSetItemRelationDbHelper relationDao;


    @Override
    public final void prepare() {
        context = ReadAssistantApp.getAppContext();
        documentDao = DbHelperManager.getCacheDbHelper(context);
        documentSetDao = DbHelperManager.getSourceDbHelper(context);
        relationDao = DbHelperManager.getAudioDbHelper(context);
    }

    @Override
    public final boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion) {
        // The step runs when the old schema version is 5 or higher.
        return 5 <= oldVersion;
    }


    @Override
    public final void execute(org.greenrobot.greendao.database.Database db) {
        // If the set is found by its fixed key, all writes are skipped.
        DocumentSet defaultSet = (DocumentSet) documentSetDao.queryItem(DEFAULT_SET_ID);
        if (defaultSet != null) {
            Logger.d(TAG, "execUpgrade()| defaultSet is not null, not need update");
        } else {
            defaultSet = new DocumentSet();
            defaultSet.setDocumentId(DEFAULT_SET_ID);
            defaultSet.setOrder(0L);
            defaultSet.setServerId("");
            defaultSet.setImageUrl("");
            defaultSet.setName("默认听单");
            // This resource URI replaces the empty image URL set a few lines above.
            defaultSet.setImageUrl("android.resource://com.iflytek.readassistant.voicereader/drawable/ra_view_fg_default_document_set");
            defaultSet.setUpdateTime(System.currentTimeMillis());

            documentSetDao.insertItem(defaultSet);


            List<DocumentItem> documentItems =  documentDao.queryListWithLimit(0, new DocumentItemQueryModifier(this));
            if (!CollectionUtils.isEmpty(documentItems)) {
                int n = documentItems.size();
                ArrayList<DocumentSetItemRelation> relations = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    DocumentItem documentItem = documentItems.get(i);
                    DocumentSetItemRelation relation = new DocumentSetItemRelation();
                    relation.setRelationId(UUID.randomUUID().toString());
                    relation.setSetId(DEFAULT_SET_ID);
                    relation.setItemId(documentItem.getOriginId());
                    // Relation order follows the sorted item list: the item with the lowest order
                    // gets 0, the next gets 1, and so on.
                    relation.setOrder(i);
                    relations.add(relation);
                }

                // All relations are written in one insertList call after the loop.
                relationDao.insertList(relations);

            }
        }
    }


    @Override
    public final void cleanup(org.greenrobot.greendao.database.Database db) {

    }

}
