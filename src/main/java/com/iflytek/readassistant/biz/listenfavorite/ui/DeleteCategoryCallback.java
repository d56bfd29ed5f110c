package com.iflytek.readassistant.biz.listenfavorite.ui;

/**
 * Answer of the delete-category dialog: delete the categories together with their articles, or
 * only the categories.
 */
public interface DeleteCategoryCallback {
    void deleteWithSync();

    void deleteWithoutSync();
}
