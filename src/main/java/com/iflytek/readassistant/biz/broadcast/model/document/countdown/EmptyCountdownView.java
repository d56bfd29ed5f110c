/*
 * No-op view the presenter falls back to when given a null view, so every refresh has a view to
 * call; the presenter reference is only stored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

final class EmptyCountdownView implements CountdownView {
    final CountdownPresenter presenter;

    EmptyCountdownView(CountdownPresenter tmp) {
        presenter = tmp;
    }

    @Override
    public void showRemaining(String remainingTime) {
    }

    @Override
    public void showAfterArticle() {
    }

    @Override
    public void showNotSet() {
    }
}
