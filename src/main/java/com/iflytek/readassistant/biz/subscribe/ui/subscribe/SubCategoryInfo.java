/*
 * Holds a sub-category's id, name and cover image URL, and moves them between JSON, the
 * SubCategory protocol message and the app. parseJson overwrites only the fields present in the
 * object. toJson and toJsonString write all three fields back, and fromResponse copies a protocol
 * message into a new instance.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.dependency.generated.proto.message.SubCategory;
import com.iflytek.ys.core.util.json.JsonConvertible;
import com.iflytek.ys.core.util.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子栏目信息
 * 
 */
public final class SubCategoryInfo implements JsonConvertible, Serializable
{
    
    /**
     * 子栏目ID
     */
    private String categoryId;
    /**
     * 子栏目名称
     */
    private String name;
    /**
     * 子栏目封面URL
     */
    private String imgUrl;
    
    @Override
    public void parseJson(JSONObject jsonObject)
    {
        // A null object leaves every field unchanged instead of throwing.
        if (null == jsonObject)
        {
            Logger.debug("SubCategoryInfo", "parseJson() jsonObject is empty");
            return;
        }
        
        // Each current value serves as the fallback, so a missing key keeps the old value: parsing
        // {"name":"A"} into an instance whose categoryId is "7" keeps "7" and sets name to "A".
        categoryId = jsonObject.optString("categoryId", categoryId);
        name = jsonObject.optString("name", name);
        imgUrl = jsonObject.optString("imgUrl", imgUrl);
    }
    
    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // org.json's put removes the key when the value is null, so unset fields are left out of
        // the output.
        jsonObject.put("categoryId", categoryId);
        jsonObject.put("name", name);
        jsonObject.put("imgUrl", imgUrl);
        return jsonObject;
    }
    
    @Override
    public String toJsonString() throws JSONException
    {
        return toJson().toString();
    }
    
    /**
     * 从协议返回数据转换为子栏目信息
     */
    public static SubCategoryInfo fromResponse(SubCategory response)
    {
        // A null message gives null, so callers must check the result before use.
        if (response == null)
        {
            return null;
        }
        SubCategoryInfo info = new SubCategoryInfo();
        info.categoryId = response.categoryId;
        info.name = response.name;
        info.imgUrl = response.imgUrl;
        return info;
    }
    
    public String getCategoryId()
    {
        return categoryId;
    }
    
    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    @Override
    public String toString()
    {
        return "SubCategoryInfo{" + "mCategoryId='" + categoryId + '\'' + ", mName='" + name
                + '\'' + ", mImgUrl='" + imgUrl + '\'' + '}';
    }
}
