/*
 * Sorts file-list maps with directories first, then by title ignoring case; a null title counts as
 * empty. For example, folder "Zoo" comes before file "a.txt", and "b.txt" comes after "A.txt".
 */
package com.iflytek.readassistant.biz.novel.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * 文件列表排序：目录在前，同类按名称（不区分大小写）
 */
final class FileItemComparator implements Comparator<Map<String, Object>> {

    @Override
    public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
        // Each comparison checks the file system, using the path stored in each map.
        boolean lhsDir = new File((String) lhs.get("path")).isDirectory();
        boolean rhsDir = new File((String) rhs.get("path")).isDirectory();
        if (lhsDir != rhsDir) {
            return lhsDir ? -1 : 1;
        }
        String lhsTitle = (String) lhs.get("title");
        String rhsTitle = (String) rhs.get("title");
        return String.CASE_INSENSITIVE_ORDER.compare(lhsTitle == null ? "" : lhsTitle, rhsTitle == null ? "" : rhsTitle);
    }
}
