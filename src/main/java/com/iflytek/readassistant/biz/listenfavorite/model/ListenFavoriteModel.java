package com.iflytek.readassistant.biz.listenfavorite.model;

/**
 * Tab selection of the listen-list host: opening a tab clears its red dot.
 */
public final class ListenFavoriteModel {
    private static volatile ListenFavoriteModel instance;

    private ListenFavoriteModel() {
    }

    public static ListenFavoriteModel getInstance() {
        if (instance == null) {
            synchronized (ListenFavoriteModel.class) {
                if (instance == null) {
                    instance = new ListenFavoriteModel();
                }
            }
        }
        return instance;
    }

    /** The listen list (听单) tab was opened. */
    public final void onDocumentTabSelected() {
        RedDotManager.clearMyDocumentRedDot();
    }

    /** The shared-articles tab was opened. */
    public final void onShareTabSelected() {
        RedDotManager.clearShareRedDot();
    }
}
