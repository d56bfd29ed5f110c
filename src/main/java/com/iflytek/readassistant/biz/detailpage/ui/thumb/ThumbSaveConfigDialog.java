/*
 * Bottom-anchored, full-width action dialog that offers "save to phone" and "cancel" for a preview
 * image. The confirm listener forwards to the package-visible saveListener, and both buttons
 * dismiss the dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.VerticalThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

public final class ThumbSaveConfigDialog extends ActionDialog {
    ThumbSaveConfigListener saveListener;
    public ThumbSaveConfigDialog(Context context) {
        super(context);
        // Uses the bottom dialog window animation and can also be dismissed by tapping outside it.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final String getLogTag() {
        return "ThumbSaveConfigDialog";
    }

    public final void setSaveListener( ThumbSaveConfigListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    protected final View createMainView(Context context) {
        // No main body view is supplied here.
        return null;
    }

    @Override
    protected final void doInit() {
        // The two buttons and their listeners are set after the base initialization has run.
        super.doInit();
        setPositiveButton("保存到手机", new SaveConfigConfirmListener(this));
        setNegativeButton("取消", new SaveConfigCancelListener(this));
    }

    @Override
    protected final View createBottomView(Context context) {
        View view = new View(context);
        // A full-width strip one pixel tall, since LayoutParams sizes are in pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    protected final DialogFooter createFooter(Context context, ButtonClickListener listener) {
        // The footer's background is registered with the skin system as color_white_bg and applied
        // right away.
        VerticalThinDialogFooter footer = new VerticalThinDialogFooter(context, listener);
        SkinViewFactory.wrapView(footer.getView()).addAttr("background",
                R.color.color_white_bg).apply(false);
        return footer;
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }
}
