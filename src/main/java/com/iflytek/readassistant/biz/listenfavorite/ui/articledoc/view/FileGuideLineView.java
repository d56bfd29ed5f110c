/*
 * Header for the file list: a text line and a delete-all button. The constructor inflates the
 * layout and wires the button to FileDeleteClickListener, which opens the batch-delete screen.
 * Callers set the text with setGuideText.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

public class FileGuideLineView extends LinearLayout {
    private TextView guideText;
    private View deleteAllButton;

    public FileGuideLineView(Context context) {
        this(context, null);
    }

    public FileGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation and centred gravity are set before inflating, so the inflated
        // children are laid out with them.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_guide_line, this);
        this.guideText = (TextView)this.findViewById(R.id.guide_line_text);
        this.deleteAllButton = this.findViewById(R.id.btn_delete_all_docs);
        this.deleteAllButton.setOnClickListener(new FileDeleteClickListener(this));
    }

    /**
     * Only changes the text; the visibility of the delete button is not affected.
     */
    public final void setGuideText(String guideText) {
        this.guideText.setText(guideText);
    }
}
