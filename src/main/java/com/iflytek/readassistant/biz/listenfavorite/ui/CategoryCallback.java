package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

/**
 * @Description: 分类回调
 */
public interface CategoryCallback {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 分类选择成功
     * @param documentset 分类实体
     */
    void onCategorySelected(DocumentSet documentset);
}
