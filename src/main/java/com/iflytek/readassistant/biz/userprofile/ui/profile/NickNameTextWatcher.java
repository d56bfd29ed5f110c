/*
 * Keeps the nickname page's controls in step with the text on every change: it toggles the clear
 * button the same way NickNameFocusListener does, trims input beyond 18 characters, shows how many
 * characters remain and enables save only for non-empty text.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 昵称文本输入监听器
 * 
 */
final class NickNameTextWatcher implements TextWatcher {

    final NickNameModifyActivity activity;

    NickNameTextWatcher(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // unused
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 获取焦点且有内容时显示清空按钮，否则隐藏
        boolean isFocused = activity.nameInput.isFocused();
        boolean isEmpty = StringUtils.isEmpty(activity.nameInput.getText().toString());
        if (!isEmpty && isFocused) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }

        int inputLength = s.length();
        Editable edit = activity.nameInput.getText();
        int maxLength = 18;

        if (inputLength > maxLength) {
            // The excess is cut from the end of the just-inserted range. With 17 characters and 3
            // pasted at the end, start is 17 and count is 3, so the end is 20 and the excess is 2;
            // characters 18 to 20 are removed and the cursor is left at 18.
            int selEndIndex = start + count;
            int beyondSize = inputLength - maxLength;
            int selStartIndex = selEndIndex - beyondSize;

            edit.delete(selStartIndex, selEndIndex); // 删掉多余的字符
            Selection.setSelection(edit, selStartIndex);
        }

        // 设置剩余可输入的字数量
        activity.countText.setText(String.valueOf((maxLength - edit.length())));
        activity.saveButton.setEnabled(s.length() > 0);

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // unused
    }
}
