/*
 * Serializes an XmlDocument to a string with the platform XmlSerializer. toXmlString opens a UTF-8
 * standalone document, and writeElement recurses depth-first, writing each element's attributes,
 * then its text, then its children grouped by tag name. Errors are printed, and whatever was
 * written so far is returned.
 */
package com.iflytek.ys.core.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public final class XmlWriter {

	public static String toXmlString(XmlDocument doc) {
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", true);
			// If the document has no root, writeElement throws a NullPointerException, which is
			// caught below and leaves only the partial output.
			XmlElement rootElement = doc.getRootElement();
			writeElement(serializer, rootElement);
			serializer.endDocument();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return writer.toString();
	}

	private static void writeElement(XmlSerializer serializer,
			XmlElement element) throws IOException {
		String name = element.getName();
		String value = element.getText();
		LinkedHashMap<String, XmlAttribute> attrs = element.getAttributes();
		LinkedHashMap<String, List<XmlElement>> subElements = element
				.getSubElementMap();
		serializer.startTag(null, name);
		if (attrs != null && attrs.size() > 0) {
			Iterator<String> it = attrs.keySet().iterator();
			while (it.hasNext()) {
				String attrKey = it.next();
				XmlAttribute attr = attrs.get(attrKey);
				// Attributes with a null name or value are skipped rather than passed to the
				// serializer.
				if (attr != null && attr.getValue() != null
						&& attr.getName() != null) {
					serializer.attribute(null, attr.getName(), attr.getValue());
				}
			}
		}
		if (value != null) {
			// Text is written before the children, so an element whose text came after its
			// children is written with the text first.
			serializer.text(value);
		}
		if (subElements != null && subElements.size() > 0) {
			Iterator<String> it = subElements.keySet().iterator();
			while (it.hasNext()) {
				// Children are written group by group, in the order each tag name first appeared.
				// Children added as b, c, b come out as b, b, c.
				List<XmlElement> subEles = subElements.get(it.next());
				if (subEles != null && subEles.size() > 0) {
					for (XmlElement subElement : subEles) {
						writeElement(serializer, subElement);
					}
				}
			}
		}
		serializer.endTag(null, name);
	}
}
