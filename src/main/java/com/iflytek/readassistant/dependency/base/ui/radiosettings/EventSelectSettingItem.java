/*
 * Event carrying a chosen radio setting item and an isLast flag. RadioCheckedListener posts it
 * with false on each valid selection, and RadioSettingActivity posts it with true from onDestroy.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

public final class EventSelectSettingItem {
    private RadioSettingItem radioSettingItem;
    private boolean isLast;

    public EventSelectSettingItem(RadioSettingItem radioSettingItem, boolean isLast) {
        this.radioSettingItem = radioSettingItem;
        this.isLast = isLast;
    }

    public RadioSettingItem getRadioSettingItem() {
        return radioSettingItem;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public String toString() {
        return "EventSelectSettingItem{" +
                "radioSettingItem=" + radioSettingItem +
                ", isLast=" + isLast +
                '}';
    }
}
