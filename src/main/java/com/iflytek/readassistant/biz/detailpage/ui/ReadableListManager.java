/*
 * Process-wide holder of the read-aloud list, the current index and the current item. The list is
 * set first; then setCurrentItem or setIndex derives the other two from it. Changing the list
 * alone does not update the index or the item, so callers must re-select after replacing it.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import java.util.List;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 朗读文本列表管理器
 */
public class ReadableListManager {

    /** 单例 */
    private static ReadableListManager instance;

    /** 朗读文本列表 */
    private List<ReadableItem> readableList;

    /** 当前朗读文本的索引值 */
    private int index;

    /** 当前朗读文本 */
    private ReadableItem currentItem;

    /**
     * 获取朗读文本列表管理器实例
     * @return 朗读文本列表管理器实例
     */
    public static ReadableListManager getInstance() {
        // Lazily created with double-checked locking on the class. Every caller shares the same
        // state afterwards.
        if (instance == null) {
            synchronized (ReadableListManager.class) {
                if (instance == null) {
                    instance = new ReadableListManager();
                }
            }
        }
        return instance;
    }

    /** 清空朗读文本的相关信息 */
    public final void clear() {
        readableList = null;
        // clear leaves the index at 0, while setCurrentItem(null) and setIndex with no valid
        // target leave -1.
        index = 0;
        currentItem = null;
    }

    /**
     * 获取朗读文本列表
     * @return 朗读文本列表
     */
    public final List<ReadableItem> getReadableList() {
        return readableList;
    }

    /**
     * 设置朗读文本列表
     * @param readableList 文本列表
     */
    public final void setReadableList(List<ReadableItem> readableList) {
        // The stored index and current item are kept as they are, even if they no longer match
        // this list.
        this.readableList = readableList;
    }

    /**
     * 获取当前朗读文本的索引值
     * @return 当前朗读文本的索引值
     */
    public final int getIndex() {
        return index;
    }

    /**
     * 获取当前朗读文本
     * @return 当前朗读文本
     */
    public final ReadableItem getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前朗读文本内容
     * @param item 当前朗读文本
     */
    public final void setCurrentItem(ReadableItem item) {
        if (item == null) {
            currentItem = null;
            // A null item always means "no selection", marked by index -1.
            index = -1;
            return;
        }

        currentItem = item;
        // Index 0 is the fallback when the list is empty or the item is not found, even though
        // currentItem is still set to the item.
        index = 0;
        if (CollectionUtils.isEmpty(readableList)) {
            return;
        }

        for (int i = 0; i < readableList.size(); i++) {
            // Uses equals and stops at the first match. With [A, B, A], selecting A gives index 0.
            if (item.equals(readableList.get(i))) {
                index = i;
                break;
            }
        }
    }

    /**
     * 设置当前朗读文本的索引值
     * @param index 当前朗读文本的索引值
     */
    public final void setIndex(int index) {
        // Reset first, so a negative index or an empty list ends with index -1 and no item.
        this.index = -1;
        currentItem = null;

        if (index >= 0 && !CollectionUtils.isEmpty(readableList)) {
            // Too-large indexes are clamped to the last item. With 3 items, setIndex(5) selects
            // index 2.
            if (index >= readableList.size()) {
                this.index = readableList.size() - 1;
            } else {
                this.index = index;
            }
            currentItem = readableList.get(this.index);
        }
    }
}
