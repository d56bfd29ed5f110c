package com.iflytek.readassistant;

public final class R$raw {
    /**
     * Entry indices restart per type, so only type byte 0x06 separates this from layout
     * 0x7f030000.
     */
    public static final int notice = 0x7f060000;
}
