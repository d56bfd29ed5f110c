/*
 * The policy CommonDialogBuilder uses when none is set. It keeps ButtonPolicy's defaults, so both
 * buttons dismiss the dialog.
 */
package com.iflytek.readassistant.dependency.dialog;

final class DefaultButtonPolicy extends ButtonPolicy {

    final CommonDialogBuilder builder;

    DefaultButtonPolicy(CommonDialogBuilder common_dialog_builder) {
        builder = common_dialog_builder;
    }
}
