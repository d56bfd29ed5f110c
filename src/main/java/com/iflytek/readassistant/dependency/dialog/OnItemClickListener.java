/*
 * Callback for CommonMoreDialog taps. It receives the entry's position in list order, the tapped
 * view and the data set with setData.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, View v, T data);
}
