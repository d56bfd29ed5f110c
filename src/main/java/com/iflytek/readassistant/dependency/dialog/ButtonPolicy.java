/*
 * Decides whether the buttons built by CommonDialogBuilder may close the dialog. Both default to
 * true, and subclasses override them to keep the dialog open on a click.
 */
package com.iflytek.readassistant.dependency.dialog;

public abstract class ButtonPolicy {

    public boolean isNegativeEnabled() {
        return true;
    }

    public boolean isPositiveEnabled() {
        return true;
    }
}
