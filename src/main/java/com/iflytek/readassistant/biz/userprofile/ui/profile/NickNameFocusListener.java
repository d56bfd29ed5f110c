/*
 * Shows the clear button only while the nickname field is focused and not empty, and hides it
 * otherwise.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 昵称输入框焦点监听变化时的监听器
 * 
 */
final class NickNameFocusListener implements View.OnFocusChangeListener {

    final NickNameModifyActivity activity;

    NickNameFocusListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // 没有内容时不显示清空按钮，失去焦点则隐藏清空按钮，获取焦点且有内容则显示清空按钮
        boolean isFocused = activity.nameInput.isFocused();
        boolean isEmpty = StringUtils.isEmpty(activity.nameInput.getText().toString());
        // The state is read from the field itself rather than from the hasFocus argument, matching
        // the check in NickNameTextWatcher so that both listeners decide the same way.
        if ((!isEmpty) && isFocused) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
