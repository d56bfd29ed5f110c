/*
 * Rebuilds the links between document sets and document items. execute first reads every old row
 * of document_set_item_relation into the relations field. It then walks the sets in ascending
 * order, matches each set's relations, sorted by order, to items by originId, and collects one
 * copy per item carrying a server id. Next the relation table is cleared and at most one relation
 * per item is reinserted for non-default sets. Finally the collected items get new orders and are
 * written back, and the default set is deleted. The old rows must be read before the table is
 * cleared, because they are the only input for the new relations.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.DbUtils;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 重建听单与文稿的关联
 */
public final class DocumentUpgradeHelperV7 implements UpgradeStep {
    private final static String TAG = "DocumentUpgradeHelperV7";
    /**
     * Same key that DocumentUpgradeHelperV5 gives the default set; its relations are not rebuilt,
     * and the set is deleted at the end.
     */
    private final static String DEFAULT_SET_ID = "1620F99D1181B863141EAC3B13FFC464";


    private DocumentItemDbHelper documentDao;
    private DocumentSetDbHelper documentSetDao;
    /**
     * Filled from the old relation table in step 1 and only read afterwards, during the per-set
     * filtering in step 3.
     */
    private List<DocumentSetItemRelation> relations = new ArrayList<>();
    /**
     * Matches a DocumentItem whose originId equals a given id; shared by both item lookups in step
     * 3.
     */
    private Predicate<DocumentItem, String> itemMatcher = new ItemIdMatcher(this);


    @Override
    public final void prepare() {
        Context context = ReadAssistantApp.getAppContext();
        documentDao = DbHelperManager.getCacheDbHelper(context);
        documentSetDao = DbHelperManager.getSourceDbHelper(context);
    }

    @Override
    public final boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion) {
        // The step runs when the old schema version is 7 or higher.
        return 7 <= oldVersion;
    }


    @Override
    public final void execute(org.greenrobot.greendao.database.Database db) {
        long start = System.currentTimeMillis();
        List<DocumentItem> documentItemList = (List<DocumentItem>) documentDao.queryListWithLimit(0, null);
        int recordCount = documentItemList != null ? documentItemList.size() : 0;
        // With no items there is nothing to link, so the old relations and the default set are
        // removed before returning.
        if (CollectionUtils.isEmpty(documentItemList)) {
            Logger.d(TAG, "execUpgrade()| document item list is empty, do nothing");
            DbUtils.clearTable(db, "document_set_item_relation");
            documentSetDao.deleteByKey(DEFAULT_SET_ID);
            printWasteTimeLog(start, recordCount);
            return;
        }
        //1、旧关联
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * from document_set_item_relation", null);
            if (cursor.moveToFirst()) {
                do {
                    DocumentSetItemRelation relation = new DocumentSetItemRelation();
                    //id
                    relation.setRelationId(cursor.getLong(0) + "");
                    //听单id
                    relation.setSetId(cursor.getString(1));
                    //document id
                    relation.setItemId(cursor.getString(2));
                    //serverId
                    relation.setServerId(cursor.getString(3));
                    //序号
                    relation.setOrder(cursor.getLong(4));
                    //extra
                    String extraJson = cursor.getString(5);
                    // Bad extra JSON only loses the extra server id; the relation is still kept.
                    if (!TextUtils.isEmpty(extraJson)) {
                        try {
                            JSONObject extraObject = new JSONObject(extraJson);
                            relation.setExtraServerId(extraObject.optString("extraServerId"));
                        } catch (Exception e) {
                            Logger.e(TAG, "initOldRelations()", e);
                        }
                    }
                    relations.add(relation);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through the scan keeps the relations read so far, and the step
            // continues with them.
            Logger.e(TAG, "initOldRelations() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //2、听单列表
        List<DocumentSet> documentSetList = (List<DocumentSet>) documentSetDao.queryListWithLimit(0, new DocumentSetQueryModifier(this));
        // With no sets no relation can survive, so the table is cleared and the items keep their
        // current data.
        if (CollectionUtils.isEmpty(documentSetList)) {
            Logger.d(TAG, "execUpgrade()| document set list is empty");
            DbUtils.clearTable(db, "document_set_item_relation");
            printWasteTimeLog(start, recordCount);
            return;
        }
        //3、组装
        List<DocumentItem> itemResult = new ArrayList<>();
        List<DocumentSetItemRelation> newRelations = new ArrayList<DocumentSetItemRelation>();
        for (DocumentSet s : documentSetList) {
            List<DocumentSetItemRelation> itemList = null;
            //3.1 过滤旧关联
            if (!CollectionUtils.isEmpty(relations)) {
                // Selects this set's old relations by comparing each relation's set id with the
                // set's documentId.
                itemList = (List<DocumentSetItemRelation>) CollectionUtils.filter(relations, s, new SetIdMatcher(this));
                if (!CollectionUtils.isEmpty(itemList)) {
                    //3.2 排序
                    Collections.sort(itemList, new RelationOrderComparator(this));
                }
            }
            if (CollectionUtils.isEmpty(itemList)) {
                continue;
            }

            for (DocumentSetItemRelation r : itemList) {
                //获取原始的文稿
                DocumentItem originItem = CollectionUtils.find(documentItemList, r.getItemId(), itemMatcher);
                if (originItem != null) {
                    //获取result的文稿
                    DocumentItem resultItem = CollectionUtils.find(itemResult, originItem.getOriginId(), itemMatcher);
                    // The relation's own server id is preferred; the extra server id from its JSON
                    // is the fallback.
                    String serverId = r.getServerId();
                    if (StringUtils.isEmpty(serverId)) {
                        serverId = r.getExtraServerId();
                    }
                    // The first relation seen for an item creates its copy and fixes its position
                    // in itemResult; later relations only fill a missing server id. Because sets
                    // are visited in ascending order, the earliest set decides.
                    if (resultItem == null) {
                        resultItem = originItem.copy();
                        resultItem.setServerId(serverId);
                        resultItem.setExtraServerId(null);
                        itemResult.add(resultItem);
                    } else if (StringUtils.isEmpty(resultItem.getServerId())) {
                        //resultItem没值时补上serverId
                        resultItem.setServerId(serverId);
                    }
                    //添加relation
                    String itemId = originItem.getOriginId();
                    String setId = s.getDocumentId();
                    // Default-set relations still contribute items and server ids, but no relation
                    // row is rebuilt for them.
                    if (!DEFAULT_SET_ID.equals(setId)) {
                        //非默认听单才添加关联
                        if (CollectionUtils.find(newRelations, itemId, new RelationItemIdMatcher(this)) != null) {
                            Logger.d(TAG, "addUniqueRelation()| has relation, not need add");
                            continue;
                        }
                        addUniqueRelation(newRelations, itemId, setId);
                    }
                }
            }
        }
        // Clearing happens only after all old rows and items have been matched.
        DbUtils.clearTable(db, "document_set_item_relation");
        //4、插入新关联
        insertRelations(db, (ArrayList<DocumentSetItemRelation>) newRelations);
        //5、更新用户文稿
        if (CollectionUtils.isEmpty(itemResult)) {
            // When no relation matched an item, only the default set is deleted and no item is
            // updated.
            Logger.d(TAG, "execUpgrade()| item result list is empty");
            documentSetDao.deleteByKey(DEFAULT_SET_ID);
            printWasteTimeLog(start, recordCount);
            return;
        }
        //5.1 重新赋值order
        int n = itemResult.size();
        long currentTime = System.currentTimeMillis();
        // Orders count down from the current time in itemResult order: with 3 items at time T they
        // become T, T-1 and T-2, so the first matched item gets the largest order. Only these
        // items are passed to updateList; items no relation matched keep their stored order and
        // server id.
        for (int i = 0; i < n; i++) {
            DocumentItem item = itemResult.get(i);
            item.setOrder(currentTime - i);
        }
        //5.2 更新用户数据
        documentDao.updateList(itemResult);
        //6、删除默认听单
        documentSetDao.deleteByKey(DEFAULT_SET_ID);
        printWasteTimeLog(start, recordCount);
    }

    @Override
    public final void cleanup(org.greenrobot.greendao.database.Database db) {

    }


    /**
     * 插入新关联
     *
     * @param sqLiteDatabase database
     * @param relations      relations
     */
    private static void insertRelations(org.greenrobot.greendao.database.Database sqLiteDatabase, ArrayList<DocumentSetItemRelation> relations) {
        // All inserts share one transaction. A failing insert is logged and skipped, and the
        // transaction is still marked successful, so the other rows are committed.
        sqLiteDatabase.beginTransaction();
        for (DocumentSetItemRelation relation : relations) {
            try {
                // Only set id, item id and order are written; the relation id and server ids are
                // not part of the insert.
                sqLiteDatabase.execSQL("INSERT INTO document_set_item_relation ('" +
                        "SET_ID', " +
                        "'ITEM_ID', 'ORDER') " +
                        "VALUES (\"" +
                        relation.getSetId()
                        + "\", \""
                        + relation.getItemId()
                        + "\","
                        + relation.getOrder()
                        + ")");
            } catch (Exception e) {
                Logger.e(TAG, "insertList()| error happened", e);
            }
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * 增加relation
     *
     * @param relations relations
     * @param itemId    itemId
     * @param setId     setId
     */
    private static void addUniqueRelation(List<DocumentSetItemRelation> relations, String itemId, String setId) {
        DocumentSetItemRelation r2 = new DocumentSetItemRelation();
        r2.setSetId(setId);
        r2.setItemId(itemId);
        // Order is the number of relations already holding this item id. The caller in execute
        // adds a relation only when none exists, so from there this count is 0.
        int order = 0;
        //同一文稿已有的关联数作为序号
        for (DocumentSetItemRelation relation : relations) {
            if (StringUtils.equalsNullSafe(relation.getItemId(), itemId)) {
                order++;
            }
        }
        r2.setOrder(order);
        relations.add(r2);
    }


    /**
     * 打印耗时
     *
     * @param start       start
     * @param recordCount recordCount
     */
    private static void printWasteTimeLog(long start, int recordCount) {
        Logger.d(TAG, "printWasteTimeLog()| update " + recordCount + " records, waste time= " + (System.currentTimeMillis() - start));
    }
}
