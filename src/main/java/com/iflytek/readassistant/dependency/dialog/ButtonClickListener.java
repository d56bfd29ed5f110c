package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

/**
 * 对话框按钮点击监听器
 */

public interface ButtonClickListener {

    /**
     * 对话框按钮点击接口，需要标识button的id，否则无法使用{@link
     * com.iflytek.readassistant.dependency.dialog.ActionDialog#setNegativeButton(String,
     * android.view.View.OnClickListener)}
     * @param view 按钮的view
     */
    void onButtonClick(View view);
}
