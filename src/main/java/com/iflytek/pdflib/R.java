package com.iflytek.pdflib;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131623955;

        public string() {
        }
    }
}
