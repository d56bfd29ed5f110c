/*
 * Fluent builder for a two-button NewsDialog. The setters store text, cancelability and a
 * ButtonPolicy, and show turns them into a NewsDialogBuilder and displays the result. Button
 * clicks go through NegativeClickListener or PositiveClickListener, which ask getPolicy at click
 * time whether to dismiss. A DialogDismissListener is also attached to each shown dialog.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Activity;

import com.iflytek.ys.core.util.StringUtils;

public final class CommonDialogBuilder {
    private String title;
    private String negativeText;
    private String positiveText;
    /**
     * Passed in show to setCanceledOnTouchOutside, so it governs only tapping outside the dialog.
     */
    private boolean cancelable;

    public final CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final CommonDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public final CommonDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public final CommonDialogBuilder disableCancel() {
        this.cancelable = false;
        return this;
    }

    private ButtonPolicy policy;

    public final CommonDialogBuilder setPolicy(ButtonPolicy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * With no policy set, each call returns a fresh DefaultButtonPolicy, which lets both buttons
     * dismiss.
     */
    public final ButtonPolicy getPolicy() {
        if (this.policy == null) {
            return new DefaultButtonPolicy(this);
        }
        return this.policy;
    }

    public final void show(Activity activity) {
        // A null activity shows nothing and throws nothing.
        if (activity == null) {
            return;
        }

        NewsDialogBuilder builder = new NewsDialogBuilder();
        // The title text fills the dialog's content area. NewsDialogBuilder.title stays unset, so
        // NewsDialog hides its title view.
        builder.content = title;
        // NewsDialogBuilder shows its positive slot as the cancel button, so negativeText goes
        // there, falling back to "取消" when null or empty. positiveText and PositiveClickListener
        // go into the negative slot, which becomes the confirm button.
        builder.setPositiveButton(StringUtils.isEmpty((CharSequence) negativeText) ? "取消" : negativeText,
                new NegativeClickListener(this, builder));
        builder.negativeText = positiveText;
        builder.negativeListener = new PositiveClickListener(this, builder);

        // Each call creates a new NewsDialogBuilder, and the listeners keep that builder so they
        // can dismiss this particular dialog.
        NewsDialog dialog = builder.setCancelable(cancelable).create(activity);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    /**
     * The message is the dialog's text, the same as setTitle.
     */
    public final CommonDialogBuilder setMessage(String message) {
        return setTitle(message);
    }

    public final CommonDialogBuilder setButtonPolicy(ButtonPolicy policy) {
        return setPolicy(policy);
    }

    /**
     * Ends the chain; the dialog is made by show.
     */
    public final CommonDialogBuilder build() {
        return this;
    }
}
