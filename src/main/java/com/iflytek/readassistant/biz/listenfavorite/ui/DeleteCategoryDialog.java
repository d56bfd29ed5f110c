/*
 * Full-width bottom dialog that offers two delete choices for a category. The constructor makes
 * one shared click listener and sets the slide animation, createMainView inflates the layout and
 * finds both buttons, and onCreate wires the listener to them. The listener then reads the
 * package-visible callback set through setCallback.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;

/**
 * @Description: 删除分类对话框
 */
public final class DeleteCategoryDialog extends ActionDialog{

    public DeleteCategoryDialog(Context context)
    {
        super(context);
        // The listener is built before onCreate so it exists when onCreate attaches it.
        clickListener = new DeleteCategoryClickListener(this);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Both button fields are filled by createMainView and stay null until it has run, so the
        // listener is attached only after super.onCreate.
        deleteCategoryButton.setOnClickListener(clickListener);
        deleteCategoryAndArticleButton.setOnClickListener(clickListener);
    }

    @Override
    protected final View createMainView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_delete, null);
        deleteCategoryButton = (TextView)view.findViewById(R.id.delete_category_btn);
        deleteCategoryAndArticleButton = (TextView)view.findViewById(R.id.delete_category_and_article_btn);
        return view;
    }

    @Override
    protected final View createBottomView(Context context)
    {
        // The bottom area holds only a splitter line inflated from its own layout.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogFooter createFooter(Context context, ButtonClickListener buttonclicklistener)
    {
        return new ThinDialogFooter(context, buttonclicklistener);
    }

    @Override
    public final String getLogTag()
    {
        return "DocumentSetDeleteDialog";
    }

    @Override
    protected final int getGravity()
    {
        // With full width the dialog shows as a bottom sheet.
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth()
    {
        return true;
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
    }

    public final void setCallback(DeleteCategoryCallback deletecategorycallback)
    {
        callback = deletecategorycallback;
    }

    private View.OnClickListener clickListener;
    /**
     * Left package-visible so DeleteCategoryClickListener can read it; it may be null, which the
     * listener checks before calling it.
     */
    DeleteCategoryCallback callback;
    private TextView deleteCategoryAndArticleButton;
    private TextView deleteCategoryButton;
}
