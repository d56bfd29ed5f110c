/*
 * Handles the "新建" button of the category choose dialog by recording statistics events and
 * starting the create flow with a CreateCategoryCallback tied back to that dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * @Description: 新建分类点击事件
 */
final class CreateCategoryClickListener implements View.OnClickListener{
    final DocumentSetChooseDialog dialog;

    CreateCategoryClickListener(DocumentSetChooseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 数据统计
        DataStatisticsHelper.recordOpEvent("FT01054");
        // The dialog's context is cast to Activity, so the choose dialog must be built with an
        // Activity context or this click throws ClassCastException.
        DocumentSetDialogLauncher.create().login((Activity) dialog.context, new CreateCategoryCallback(this));
        DataStatisticsHelper.recordOpEvent("FT01040");
    }
}
