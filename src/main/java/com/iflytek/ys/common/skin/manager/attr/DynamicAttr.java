package com.iflytek.ys.common.skin.manager.attr;

/**
 * model for Dynamic Attribute.
 *
 *
 */
public class DynamicAttr
{
	/*
	 * the attribute name
	 */
	public String	attrName;

	/*
	 * the drawable id refered
	 */
	public int		attrValueRefId	= -1;

	/*
	 * whether keep the value instance
	 */
	public boolean	keepInstance	= false;

	/**
	 * constructor
	 */
	public DynamicAttr(String name)
	{
		// The name-only form keeps the value instance and leaves attrValueRefId at -1.
		attrName = name;
		keepInstance = true;
	}

	/**
	 * constructor
	 */
	public DynamicAttr(String name, int value)
	{
		attrName = name;
		// This form refers to a resource id and does not keep the instance.
		attrValueRefId = value;
		keepInstance = false;
	}

	/**
	 * to string, for DEBUG
	 */
	@Override
	public String toString()
	{
		return "DynamicAttr{" +
				"mAttrName='" + attrName + '\'' +
				", mAttrValueRefId=" + attrValueRefId +
				", keepInstance=" + keepInstance +
				'}';
	}
}
