/*
 * Base for settings rows: the constructor makes the row vertical, stores the context and then
 * builds the subclass's views through initViews.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 设置项视图基类：构造时由子类建好自己的视图，设置页按 getPadding 决定与上一项的间隔。
 */
public abstract class AbsSettingItemView extends LinearLayout {

	protected Context context;

	public AbsSettingItemView(Context context) {
		this(context, null);
	}

	public AbsSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		// initViews runs inside this constructor, before any subclass field initializers, so
		// overrides must not depend on fields the subclass sets itself.
		initViews(context);
	}

	/**
	 * 建立设置项的视图
	 */
	protected abstract void initViews(Context context);

	/**
	 * 设置项类型
	 */
	protected abstract SettingItemType getType();

	/**
	 * 大于0时，设置页在本项上方留出这么多像素的间隔，并隐藏上一项的分割线
	 */
	public int getPadding() {
		return 0;
	}

	/**
	 * 隐藏底部分割线
	 */
	public abstract void hideDivider();
}
