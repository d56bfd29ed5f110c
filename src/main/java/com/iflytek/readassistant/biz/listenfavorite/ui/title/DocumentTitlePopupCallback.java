/*
 * Lets the popup's owner learn when the popup closes and which category entry was chosen.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

public interface DocumentTitlePopupCallback {


    /**
     * 弹框消失
     */
    void onDismiss();

    /**
     * 分类被选中
     *
     * @param documentTitleInfo
     */
    void onChosen(DocumentTitleInfo documentTitleInfo);

}
