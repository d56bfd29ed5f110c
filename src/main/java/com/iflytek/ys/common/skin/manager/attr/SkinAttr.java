package com.iflytek.ys.common.skin.manager.attr;

/**
 * attr model class
 *
 * mark an 'attr' of the view.
 *
 */
public final class SkinAttr
{
	/*
	 * Attribute name
	 */
	public String attrName;
	
	/*
	 * Attribute value Resource Id
	 */
	public int attrValueRefId;
	
	/*
	 * Attribute value Resource Name
	 */
	public String attrValueRefName;
	
	/*
	 * the value type name
	 */
	public String attrValueTypeName;
	
	/*
	 * is dynamic attr
	 */
	public DynamicAttr dynamicAttr;
	
	/**
	 * Constructor
	 */
	public SkinAttr()
	{
		
	}

	/**
	 * Constructor
	 */
	public SkinAttr(String attrName)
	{	
		// Only the name is set; attrValueRefId stays 0 and the other fields stay null until filled
		// in.
		this.attrName = attrName;
	}
	
	/**
	 * toString, for DEBUG
	 */
	@Override
	public final String toString()
	{
		// Debug output only; dynamicAttr is printed through its own toString, or as "null".
		return "SkinAttr{" +
				"mAttrName='" + attrName + '\'' +
				", mAttrValueRefId=" + attrValueRefId +
				", mAttrValueRefName='" + attrValueRefName + '\'' +
				", mAttrValueTypeName='" + attrValueTypeName + '\'' +
				", mDynamicAttr='" + dynamicAttr + '\'' +
				'}';
	}
}
