/*
 * Empty-list background that inflates a label and a tip and centres them both ways in a vertical
 * column.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

public class DocumentListBackgroundView extends LinearLayout {

	private TextView labelView;

	private TextView tipView;

	public DocumentListBackgroundView(Context context) {
		this(context, null);
	}

	public DocumentListBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentListBackgroundView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Set in code after the super constructor, so the column stays vertical and centred
		// whatever attributes the caller passes.
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.ra_view_document_list_bg, this);

		// The label and tip views are kept, but nothing in this class changes them.
		labelView = findViewById(R.id.fl_home_bg_label_view);
		tipView = findViewById(R.id.fl_home_bg_tip_view);
	}
}
