// Stand-in for MuPDF's com.artifex.mupdfdemo.OutlineItem (the MuPDF library is not on Maven Central):
// one entry of a PDF's outline, flattened: its depth, title and 0-based page.
package com.artifex.mupdfdemo;

public class OutlineItem {
    public final int level;
    public final String title;
    public final int page;

    OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
