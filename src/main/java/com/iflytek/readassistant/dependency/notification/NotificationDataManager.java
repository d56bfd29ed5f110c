/*
 * Process-wide store that holds NotificationItems by id between the code that posts them and
 * NotificationService. The service reads an item when showing it and removes it when the button or
 * the content is clicked. Putting an item with an id that is already stored replaces the earlier
 * item.
 */
package com.iflytek.readassistant.dependency.notification;

import android.util.SparseArray;

import com.iflytek.readassistant.dependency.notification.item.NotificationItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通知栏实体数据存储工具类
 */
public class NotificationDataManager {
    private static volatile NotificationDataManager instance;
    private SparseArray<NotificationItem> dataItems;

    private NotificationDataManager() {
        dataItems = new SparseArray<>();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static NotificationDataManager getInstance() {
        if (instance == null) {
            synchronized (NotificationDataManager.class) {
                if (instance == null) {
                    instance = new NotificationDataManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void putData(NotificationItem data) {
        Logger.debug("NotificationDataManager", "putData()| item= " + data);
        dataItems.put(data.id, data);
    }

    public final synchronized NotificationItem getData(int id) {
        // Returns null for an id that was never stored or has already been removed.
        NotificationItem result = dataItems.get(id);
        Logger.debug("NotificationDataManager", "getData()| id= " + id + " " + this + " result= " + result);
        return result;
    }

    public final synchronized void removeData(int id) {
        Logger.debug("NotificationDataManager", "remove()| id= " + id);
        dataItems.remove(id);
    }
}
