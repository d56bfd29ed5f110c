/*
 * Holds the root element of a tree. Calling createRootElement again replaces the root, and
 * toString serializes the tree through XmlWriter.
 */
package com.iflytek.ys.core.xml;

/**
 * 简易的xml文档操作组件. <br>
 * Xml文档
 * 
 */
public final class XmlDocument {

	private XmlElement rootElement;

	/**
	 * 创建根元素
	 */
	public final XmlElement createRootElement(String name) {
		rootElement = new XmlElement(name);
		return rootElement;
	}

	public final XmlElement getRootElement() {
		return rootElement;
	}

	@Override
	public final String toString() {
		return XmlWriter.toXmlString(this);
	}

}
