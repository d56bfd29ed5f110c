/*
 * Sets aliases through the PushAgent it is built with. It logs the alias and type, then wraps the
 * caller's callback in an AliasCallbackAdapter.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.PushAgent;

public final class AliasManagerImpl implements AliasManager {
    private PushAgent agent;

    public AliasManagerImpl(PushAgent pushAgent) {
        this.agent = pushAgent;
    }

    @Override
    public void setAlias(String str, String str2, AliasCallback aliasCallback) {
        Logger.debug("UmentAliasManagerImpl", "setAlias() alias = " + str + ", type = " + str2);
        // The first argument is the alias and the second is its type, in the order
        // PushAgent.setAlias takes them.
        agent.setAlias(str, str2, new AliasCallbackAdapter(this, aliasCallback));
    }
}
