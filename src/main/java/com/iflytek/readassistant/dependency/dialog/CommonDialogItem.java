/*
 * Holds one menu entry's label and drawable resource id, which the item view factory reads to
 * build each row's text and icon.
 */
package com.iflytek.readassistant.dependency.dialog;

public final class CommonDialogItem {
    private String itemId;
    private String itemName;
    private int itemDrawableId;

    public CommonDialogItem(String itemName, int itemDrawableId) {
        this.itemName = itemName;
        this.itemDrawableId = itemDrawableId;
    }

    public final String getItemName() {
        return itemName;
    }

    /**
     * Returns a drawable resource id, which is used as the image source attribute.
     */
    public final int getItemIcon() {
        return itemDrawableId;
    }

    @Override
    public final String toString() {
        // Wraps the id and name in single quotes but prints the drawable id as a bare number, so a
        // null name shows as 'null'.
        return "CommonDialogItem{itemId=\'" + itemId + '\'' + ", itemName=\'" + itemName + '\'' +  ", itemDrawableId=" + itemDrawableId + '}';
    }
}
