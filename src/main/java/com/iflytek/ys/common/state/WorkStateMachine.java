/*
 * Guards a lifecycle of WorkState values behind synchronized methods, starting at idle. setState
 * accepts only these moves: idle or init_error to initing, initing to inited or init_error, inited
 * to working, working to reset, and reset to initing or destroyed. Any other request, including a
 * repeat of the current state or null, leaves the state unchanged and returns false.
 */
package com.iflytek.ys.common.state;

import com.iflytek.ys.core.util.log.Logger;

public final class WorkStateMachine {
    private WorkState state = WorkState.idle;
    private String name = "CommonWorkStateMachine";

    public WorkStateMachine() {
    }

    public WorkStateMachine(String name) {
        this.name = name;
    }

    public final synchronized boolean setState(WorkState state) {
        boolean ret = true;
        Logger.debug(name, "setState()| mState= " + this.state + " state= " + state);
        // The null check comes after the log call, so a rejected null still shows in the log as
        // state= null.
        if (state == null) return false;
        switch (this.state) {
            case idle:
            case init_error:
                if (WorkState.initing == state) this.state = WorkState.initing;
                else ret = false;
                break;
            case inited:
                if (WorkState.working == state) this.state = WorkState.working;
                else ret = false;
                break;
            case initing:
                if (WorkState.inited == state || WorkState.init_error == state) {
                    this.state = state;
                } else {
                    ret = false;
                }
                break;
            case working:
                if (WorkState.reset == state) this.state = WorkState.reset;
                else ret = false;
                break;
            case reset:
                if (WorkState.initing == state || WorkState.destroyed == state)
                    this.state = state;
                else ret = false;
                break;
            // Only destroyed reaches this branch, so no move ever leaves it.
            default:
                ret = false;
                break;
        }
        return ret;
    }

    public final synchronized boolean isWorking() {
        return state == WorkState.working;
    }

    /**
     * True for inited and for every state that can be reached only after inited. idle, initing and
     * init_error report false, so a retry from reset to initing makes this false again.
     */
    public final synchronized boolean isReady() {
        switch (state) {
            case inited:
            case working:
            case reset:
            case destroyed:
                return true;
            default:
                return false;
        }
    }

    public final synchronized boolean isIniting() {
        return state == WorkState.initing;
    }
}
