/*
 * Base for a dialog's button bar: the constructor stores the context and listener, then builds the
 * view through createView. Because createView runs inside this constructor, subclass field
 * initializers have not run yet, and any such initializer would overwrite what createView
 * assigned.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.View;

/**
 * 对话框底部区域封装
 */
public abstract class DialogFooter {

    /** 上下文对象*/
    protected Context context;
    /** 按钮点击的回调监听器*/
    public ButtonClickListener buttonListener;
    /** 底部区域的view*/
    protected View view;

    public DialogFooter(Context context, ButtonClickListener listener) {
        this.context = context;
        this.buttonListener = listener;
        view = createView(context);
    }

    public final View getView() {
        return view;
    }

    protected abstract View createView(Context context);

    public abstract void setPositiveText(String positiveText);

    public abstract void setNegativeText(String negativeText);

    public abstract void setNeutralText(String neutralText);
}
