/*
 * Keeps the PushAgent it is given and exposes nothing of it.
 */
package com.iflytek.ys.common.push;

import com.umeng.message.PushAgent;

public final class PushComponentImpl implements PushComponent {
    private PushAgent agent;

    public PushComponentImpl(PushAgent pushAgent) {
        this.agent = pushAgent;
    }
}
