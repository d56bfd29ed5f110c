/*
 * Dialog that shows a title and a web page loaded from a URL, such as an agreement text, with a
 * thin footer and a night-mode shadow overlay. The base dialog builds the main view, calls
 * onMainViewAdded so the child views can be looked up, then adds the bottom splitter and footer.
 * The title and URL are stored at construction and only applied in show(), so the page loads each
 * time the dialog is shown.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 类似“用户协议”这种带网页的dialog
 */
public final class CommonAgreementDialog extends ActionDialog {

    /**
     * Title and URL are fixed at construction; the inflated views below stay null until
     * onMainViewAdded runs.
     */
    private String title;
    private String url;
    private WebViewEx webView;
    private TextView titleView;
    private View shadowView;

    public CommonAgreementDialog(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    @Override
    protected View createMainView(Context context) {
        // Inflated without a parent; the base dialog attaches the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_agreement, null);
    }

    @Override
    protected void onMainViewAdded(View mainView) {
        // These lookups must have run before show(), which dereferences all three views.
        webView = mainView.findViewById(R.id.common_agreement_dialog_simple_webview);
        shadowView = mainView.findViewById(R.id.view_night_shadow);
        titleView = mainView.findViewById(R.id.common_agreement_dialog_title_textview);
    }

    @Override
    protected View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener listener) {
        return new ThinDialogFooter(context, listener);
    }

    @Override
    protected void onLayoutReady(View rootView) {
        super.onLayoutReady(rootView);
        // Applies the skinned white background to the whole dialog root; passing false to apply is
        // kept as in the other skinned views.
        SkinViewFactory.wrapView(rootView).addAttr("background", R.color.color_white_bg).apply(false);
    }

    @Override
    public String getLogTag() {
        return "CommonAgreementDialog";
    }

    @Override
    public void show() {
        super.show();
        // The URL is reloaded on every show, so a dialog that is dismissed and shown again starts
        // the page over.
        this.webView.loadUrl(url);
        this.titleView.setText(title);
        // Day mode hides the shadow view and night mode shows it. The mode is read on each show,
        // so a change between shows is picked up.
        if (!NightModeManager.getInstance(context).isNightMode()) {
            this.shadowView.setVisibility(View.GONE);
        } else {
            this.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
