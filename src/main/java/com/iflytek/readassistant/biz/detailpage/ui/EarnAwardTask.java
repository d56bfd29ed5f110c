/*
 * Runnable that fires an "earn_award" action for an article from the detail page. It builds the
 * action through ActionProtocolBuilder and executes it when run.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;

final class EarnAwardTask implements Runnable {
    EarnAwardTask(OperDetailUtils owner, String articleId, String source) {
        this.owner = owner;
        this.articleId = articleId;
        this.source = source;
    }

    @Override
    public final void run() {
        // Builds the action from the article id, the fixed action and scene names, and the
        // caller's source string.
        ActionProtocolBuilder builder = ActionProtocolBuilder.create(this.articleId, "earn_award", "earn_award_article_detail", this.source);
        ActionProtocol.execute(builder);
    }

    final String articleId;
    final OperDetailUtils owner;
    final String source;
}
