/*
 * Builds the dialog body from one layout: the title from getTitle, a name field, a count of
 * characters left, a clear button and two buttons. All three buttons route to onClick, which
 * empties the field, calls the subclass's onPositiveClick, or calls onNegativeClick.
 * onNegativeClick dismisses by default. The count starts at 20 and is recomputed after every edit
 * by a text watcher.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.StyledDialog;
import com.iflytek.readassistant.voicereader.R;

/**
 * Dialog with a title, one name input (with a clear button and the count of characters left) and
 * cancel / confirm buttons. Subclasses give the title and handle the two buttons.
 */
public abstract class InputDialog extends StyledDialog implements View.OnClickListener {
    /** Longest name the input takes. */
    static final int MAX_INPUT_LENGTH = 20;

    /**
     * This is protected so subclasses can read the entered name in their button handlers. It stays
     * null until createContentView has run.
     */
    protected EditText editText;
    private TextView leftCountView;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_create, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(getTitle());
        editText = (EditText) view.findViewById(R.id.edttext_input_document_set_name);
        leftCountView = (TextView) view.findViewById(R.id.txtview_left_input_count);
        view.findViewById(R.id.imgview_clear_input_btn).setOnClickListener(this);
        view.findViewById(R.id.positive_btn).setOnClickListener(this);
        view.findViewById(R.id.negative_btn).setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count left is 20 minus the current length, floored at 0. Five characters
                // show 15, and 25 show 0 rather than -5.
                leftCountView.setText(String.valueOf(Math.max(0, MAX_INPUT_LENGTH - s.length())));
            }
        });
        // This is set once here because the watcher only fires on edits, so the count shows 20
        // until the first change.
        leftCountView.setText(String.valueOf(MAX_INPUT_LENGTH));
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgview_clear_input_btn) {
            // Setting empty text fires the watcher, so the count returns to 20.
            editText.setText("");
        } else if (id == R.id.positive_btn) {
            onPositiveClick(v);
        } else if (id == R.id.negative_btn) {
            onNegativeClick(v);
        }
    }

    protected abstract String getTitle();

    protected abstract void onPositiveClick(View view);

    /**
     * Subclasses may override this; the default only closes the dialog.
     */
    protected void onNegativeClick(View view) {
        dismiss();
    }
}
