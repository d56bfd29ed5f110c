/*
 * A node in the tree that XmlReader builds and XmlWriter serializes. Attributes are kept in
 * insertion order, keyed by name. Children are grouped by tag name in lists, and the map keeps the
 * order in which each name first appeared. Both map getters return the live maps, so callers can
 * change the element through them.
 */
package com.iflytek.ys.core.xml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 简易的xml文档操作组件. <br>
 * Xml元素，包括元素名，元素值（注意：这里用String，未用char[]），
 * 元素属性列表:用散列表保存（LinkedHashMap）， 并保存子元素（保存在LinkedHashMap中）
 * 
 */

public final class XmlElement {

	private String name;

	private String text;

	private LinkedHashMap<String, XmlAttribute> attributes = new LinkedHashMap<String, XmlAttribute>();

	private LinkedHashMap<String, List<XmlElement>> subElements = new LinkedHashMap<String, List<XmlElement>>();

	public XmlElement(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final XmlAttribute putAttribute(String key, String value) {
		XmlAttribute attribute = new XmlAttribute(key, value);
		// A repeated key replaces the earlier attribute but keeps that attribute's original
		// position in the map.
		attributes.put(key, attribute);
		return attribute;
	}

	public final LinkedHashMap<String, XmlAttribute> getAttributes() {
		return attributes;
	}

	public final XmlElement createSubElement(String name) {
		XmlElement node = new XmlElement(name);
		List<XmlElement> nodes = subElements.get(name);
		if (nodes == null) {
			nodes = new CopyOnWriteArrayList<XmlElement>();
			nodes.add(node);
		} else {
			nodes.add(node);
		}
		// Putting the list back matters only for a new name. For an existing name it is the same
		// list, and the map order stays unchanged.
		subElements.put(name, nodes);
		return node;
	}

	/**
	 * A null element is ignored. Children are grouped by name, so after adding b, c, b the writer
	 * outputs both b elements before c, not in the order they were added.
	 */
	public final void addSubElement(XmlElement element) {
		if (element != null) {
			List<XmlElement> nodes = subElements.get(element.name);
			if (nodes == null) {
				nodes = new CopyOnWriteArrayList<XmlElement>();
				nodes.add(element);
			} else {
				nodes.add(element);
			}
			subElements.put(element.name, nodes);
		}
	}

	public final List<XmlElement> getSubElements(String name) {
		return subElements.get(name);
	}

	public final LinkedHashMap<String, List<XmlElement>> getSubElementMap() {
		return subElements;
	}

	@Override
	public final String toString() {
		return "XmlElement [mName=" + name + ", mValue=" + text
				+ ", mAttribute=" + attributes + ", mSubElements="
				+ subElements + "]";
	}

}
