/*
 * Lets the user edit a nickname passed in the intent's name extra and save it through the
 * presenter's uploadPicture. Four listeners built with this activity read and change its
 * package-visible views. The text watcher caps the length at 18 and updates the count, clear
 * button and save button, while the focus listener toggles the clear button and the clear listener
 * empties the field. The save listener checks the network and that the field is not empty before
 * uploading, and NickNameSaveCallback finishes the page on success.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.userprofile.model.account.AccountManagerImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.PictureFileUploader;
import com.iflytek.readassistant.biz.userprofile.presenter.PictureUploadPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 昵称编辑页
 */

public class NickNameModifyActivity extends BaseActivity implements NickNameView {

    private String nickName;
    private PageTitleView titleView;
    EditText nameInput;
    View clearButton;
    TextView countText;

    View saveButton;
    /**
     * Package-visible so NickNameSaveListener can call uploadPicture on it; onCreate assigns a new
     * PictureUploadPresenter.
     */
    PictureFileUploader presenter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final void setPresenter(com.iflytek.readassistant.dependency.base.presenter.Presenter presenter) {
        this.presenter = (PictureFileUploader) presenter;
    }

    @Override
    public final void setData(Object data) {
        // unused
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // nickName stays null when there is no intent or extra, and the empty check below
            // treats that like an empty name.
            nickName = intent.getStringExtra("name");
        }

        setContentView(R.layout.ra_activity_nick_name_modify);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
                .setTitleSize(17.0f).setRightText("确定").setRightTextVisible(true)
                .setRightTextClickListener(saveClickListener);

        // The title bar's right part acts as the save control, and the text watcher enables it
        // only when the field has text.
        saveButton = titleView.getRightPart();

        nameInput = (EditText) findViewById(R.id.edittext_nickname);
        clearButton = findViewById(R.id.imgview_clear_input_btn);
        countText = (TextView) findViewById(R.id.txtview_left_input_count);

        clearButton.setOnClickListener(clearClickListener);
        nameInput.setOnFocusChangeListener(focusListener);
        // The watcher is attached before the prefilled name is set, so setting the name below runs
        // the watcher and fills in the count and save state; with no name these keep their layout
        // defaults.
        nameInput.addTextChangedListener(textWatcher);

        if (!StringUtils.isEmpty(nickName)) {
            nameInput.setText(nickName);
            // Selecting the whole name means the first keystroke replaces it.
            nameInput.setSelection(0, nameInput.getText().length());
        }

        // This presenter replaces any one passed earlier through setPresenter.
        presenter = new PictureUploadPresenter();
        presenter.setModel(new AccountManagerImpl());
        presenter.setView(this);

        KeyboardUtils.showSoftInput(this, nameInput);
    }

    @Override
    public final void refreshView() {
        // unused
    }

    private TextWatcher textWatcher = new NickNameTextWatcher(this);

    private View.OnFocusChangeListener focusListener = new NickNameFocusListener(this);

    private View.OnClickListener saveClickListener = new NickNameSaveListener(this);

    private View.OnClickListener clearClickListener = new NickNameClearListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        KeyboardUtils.hideSoftInput(this, nameInput);
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
