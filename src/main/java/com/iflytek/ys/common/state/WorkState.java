package com.iflytek.ys.common.state;

/**
 * Lifecycle states. The allowed moves are enforced by WorkStateMachine.setState.
 */
public enum WorkState {
    idle,
    initing,
    inited,
    init_error,
    working,
    reset,
    destroyed;
}
