/*
 * Keeps the user's subscribed columns in a lazily created singleton, both in memory and as a JSON
 * string in the settings store. saveColumns filters the list, replaces the memory copy, queues the
 * disk write on a worker thread and posts a change event on the column bus. loadColumns returns
 * the memory copy, reading and parsing the stored JSON on first use. When nothing is stored, it
 * seeds a default list through saveColumns.
 */
package com.iflytek.readassistant.biz.column.service;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.column.ui.ColumnTextHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnsCacheHelper {
    private static ColumnsCacheHelper instance = null;
    public static final ColumnsCacheHelper getInstance() {
        if (null == instance) {
            synchronized (ColumnsCacheHelper.class) {
                if (null == instance) {
                    instance = new ColumnsCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 内存数据cache
     */
    private List<ColumnInfo> cachedColumns;

    /**
     * 将订阅的频道信息缓存起来
     */
    public final void saveColumns(List<ColumnInfo> columnInfoList) {
        // Keeps only entries that are non-null and whose type is non-empty and passes
        // ColumnTextHelper.isValidId. For example, [a, null, b with an invalid type] keeps just a.
        List<ColumnInfo> columns = null;
        if (!CollectionUtils.isEmpty(columnInfoList)) {
            columns = new ArrayList<ColumnInfo>();
            for (ColumnInfo info : columnInfoList) {
                if (null != info
                        && !StringUtils.isEmpty(info.getType())
                        && ColumnTextHelper.isValidId(info.getType())) {
                    columns.add(info);
                }
            }
        }

        // An empty or fully filtered list changes nothing: the memory copy, the stored JSON and
        // the listeners are left as they were.
        if (!CollectionUtils.isEmpty(columns)) {
            this.cachedColumns = columns;

            try {
                // 异步写入设置
                String jsonData = JsonUtils.toJson(cachedColumns);
                TaskHandlers.getWorkerHandler().post(
                        new SaveColumnsCacheTask(this, jsonData));
            } catch (Exception e) {
                Logger.e("ColumnsCacheHelper", "setColumnsCache()", e);
            }

            // Listeners are notified even if serialisation failed, since the memory copy is
            // already updated by then.
            EventBusManager
                    .getBus(EventBusKeys.COLUMN)
                    .post(new ColumnsUtils());
        }
    }

    /**
     * 获取用户上次订阅的频道
     */
    public final List<ColumnInfo> loadColumns() {
        // The store is read only while the memory copy is null. After a first successful load,
        // later calls return the cached list directly.
        if (null == this.cachedColumns) {
            String cachedData = SettingsStore
                    .getStore("FLYSETTING")
                    .getString("KEY_COLUMNS_CACHE");
            Logger.d("ColumnsCacheHelper", "loadColumnInfoList() | data = "
                    + cachedData);

            if (TextUtils.isEmpty(cachedData)) {
                // When nothing is stored, the defaults go through saveColumns, which sets the
                // memory copy and queues the write. The return below then yields the defaults if
                // any pass the filter, and null if none do.
                saveColumns(createDefaultColumns());
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(cachedData);
                    List<ColumnInfo> result = new ArrayList<ColumnInfo>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                        // A non-object element keeps its slot as null, while an object that fails
                        // to parse is skipped. The result may therefore hold nulls and be shorter
                        // than the array.
                        if (null != jsonObj) {
                            ColumnInfo info = null;
                            try {
                                info = new ColumnInfo();
                                info.parseJson(jsonObj);
                                result.add(info);
                            } catch (Exception e) {
                                Logger.e("ColumnsCacheHelper", "loadColumnInfoList()", e);
                            }
                        } else {
                            result.add(null);
                        }
                    }
                    this.cachedColumns = result;
                } catch (JSONException e) {
                    // Malformed JSON leaves the memory copy null, so this call returns null and
                    // the next call reads the store again.
                    Logger.e("ColumnsCacheHelper", "loadColumnInfoList()", e);
                }
            }
        }
        return this.cachedColumns;
    }

    /**
     * 创建默认的推荐频道
     */
    private static List<ColumnInfo> createDefaultColumns() {
        // Four fixed ids in list order. The title, description and type for each come from
        // ColumnTextHelper.
        String defaultTypes[] = {"200001",
                                 "200002",
                                 "200004",
                                 "200003"};
        List<String> typeList = new ArrayList<String>();
        Collections.addAll(typeList, defaultTypes);

        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        for (int i = 0; i < typeList.size(); i++) {
            ColumnInfo info = new ColumnInfo();
            info.setColumnId(typeList.get(i));
            info.setTitle(ColumnTextHelper.getTitle(typeList.get(i)));
            info.setDesc(ColumnTextHelper.getDescription(typeList.get(i)));
            info.setType(ColumnTextHelper.getType(typeList.get(i)));
            result.add(info);
        }
        return result;
    }
}
