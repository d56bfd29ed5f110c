/*
 * Immutable name and value pair. XmlElement stores one per attribute name, and XmlWriter writes it
 * only when both parts are non-null.
 */
package com.iflytek.ys.core.xml;

/**
 * 简易的xml文档操作组件. <br>
 * Xml属性
 *
 */
public final class XmlAttribute {

	private String name;

	private String value;

	public XmlAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	public final String getName() {
		return name;
	}

}
