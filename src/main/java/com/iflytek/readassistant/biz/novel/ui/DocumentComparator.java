package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;

import java.util.Comparator;

/**
 * 扫描结果排序: epub在前, 含log的标题在后, 其余按修改时间从新到旧
 */
final class DocumentComparator implements Comparator {

    final DocumentScanListener listener;

    DocumentComparator(DocumentScanListener listener) {
        this.listener = listener;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        DocumentItem d1 = (DocumentItem) obj1;
        DocumentItem d2 = (DocumentItem) obj2;
        String en1 = FileUtils.getExtension(d1.path);
        String en2 = FileUtils.getExtension(d2.path);
        // A missing extension on either side, or both or neither being epub, falls back to title and time.
        if (StringUtils.isEmpty(en1) || StringUtils.isEmpty(en2)
                || "epub".equalsIgnoreCase(en1) == "epub".equalsIgnoreCase(en2)) {
            if (!StringUtils.isEmpty(d1.title) && !StringUtils.isEmpty(d2.title)) {
                // Titles containing lowercase "log" sink below the rest; contains() is
                // case-sensitive.
                if (d1.title.contains("log") && !d2.title.contains("log")) {
                    return 1;
                } else if (!d1.title.contains("log") && d2.title.contains("log")) {
                    return -1;
                }
            }
            // Arguments are reversed so newer sorts first, e.g. modifiedTime 200 before 100.
            return Long.compare(d2.modifiedTime, d1.modifiedTime);
        }
        // Exactly one item is "epub" (getExtension gives no dot) here; that item goes ahead.
        return "epub".equalsIgnoreCase(en1) ? -1 : 1;
    }
}
