/*
 * Builds the four text-limit options and looks them up by value. getItem gives the matching option
 * or null, and indexOf gives its list position or 0.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 复制文本字数阈值的选项：不限、10、50、100字以上
 */
public final class TextLimitHelper {

    private TextLimitHelper() {
    }

    /**
     * A new list is made on every call, so a caller that changes it does not affect later calls.
     */
    public static List<RadioSettingItem> getItems() {
        List<RadioSettingItem> items = new ArrayList<RadioSettingItem>();
        items.add(new RadioSettingItem(0, 0, "不限"));
        items.add(new RadioSettingItem(1, 10, "10字以上"));
        items.add(new RadioSettingItem(2, 50, "50字以上"));
        items.add(new RadioSettingItem(3, 100, "100字以上"));
        return items;
    }

    /**
     * 阈值对应的选项，没有对应项时为空
     */
    public static RadioSettingItem getItem(int limit) {
        for (RadioSettingItem item : getItems()) {
            if (item.getValue() == limit) {
                return item;
            }
        }
        return null;
    }

    public static int indexOf(int limit) {
        List<RadioSettingItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue() == limit) {
                return i;
            }
        }
        // The fallback of 0 points at the first option when the limit matches no item's value, for
        // example a limit of 30.
        return 0;
    }
}
