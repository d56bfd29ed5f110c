/*
 * Parses an XML string into an XmlDocument with the platform pull parser. parse walks the
 * top-level events, makes each start tag the root, and lets parseElement recurse to copy
 * attributes, text and children up to the matching end tag. The last string that parsed without
 * error is cached with its document, so parsing the same string again returns the same document
 * object.
 */
package com.iflytek.ys.core.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 简易的xml文档操作组件. <br>
 * 读取xml文档工具类
 */
public final class XmlReader {

	private static String cachedXml = null;

	private static XmlDocument cachedDocument = null;

	public static XmlDocument parse(String xml) {

		// A cache hit returns the very object handed out before, so changes one caller makes to it
		// are seen by later callers.
		XmlDocument xmlDocument = getCachedDocument(xml);
		if (xmlDocument != null) {
			return xmlDocument;
		}

		xmlDocument = new XmlDocument();
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes());
			pullParser.setInput(bis, "utf-8");
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String curTag = pullParser.getName();
					// parseElement consumes the events up to this tag's end, so the loop next sees
					// what follows the root. A later top-level start tag would replace the root.
					xmlDocument.createRootElement(curTag);
					parseElement(pullParser, xmlDocument.getRootElement());
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = pullParser.next();
			}
			// Reached only when parsing finishes without an exception, so a failed parse is never
			// cached.
			cacheDocument(xmlDocument, xml);
			bis.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// On a parse error, the partly built document is returned, possibly with no root. A null
		// string also ends here, with an empty document.
		return xmlDocument;
	}

	private static synchronized XmlDocument getCachedDocument(String xml) {
		if (cachedXml != null) {
			if (cachedXml.equals(xml)) {
				return cachedDocument;
			}
		}
		return null;
	}

	private static synchronized void cacheDocument(XmlDocument document,
			String xml) {
		cachedDocument = document;
		cachedXml = xml;
	}

	private static void parseElement(XmlPullParser pullParser,
			XmlElement element) throws IOException, XmlPullParserException {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrValue = pullParser.getAttributeValue(i);
			element.putAttribute(attrName, attrValue);
		}
		int eventType = pullParser.next();
		// The first END_TAG seen at this level belongs to this element, because nested end tags
		// are consumed by the recursive calls.
		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				// Each text event overwrites the one before. For <a>x<b/>y</a>, only y is kept as
				// the text of a.
				element.setText(pullParser.getText());
			} else if (eventType == XmlPullParser.START_TAG) {
				String curTag = pullParser.getName();
				parseElement(pullParser, element.createSubElement(curTag));
			}
			eventType = pullParser.next();
		}
	}
}
