package com.iflytek.ys.core.util.xml;

import com.iflytek.ys.core.xml.XmlElement;

/**
 * XML element helpers.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /** Adds a child element with the given name and text. */
    public static void putValue(XmlElement parent, String name, String value) {
        if (parent == null || name == null) {
            return;
        }
        parent.createSubElement(name).setText(value == null ? "" : value);
    }
}
