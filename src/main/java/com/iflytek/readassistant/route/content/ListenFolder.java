/*
 * Models a folder of listen items and maps it to and from an org.json object. Each entry of the
 * item_list array is handled by ListenFolderItem's own parseJson and toJson. parseJson reads the
 * scalar keys and rebuilds the item list, toJson writes them back under the same keys, and
 * toJsonString renders the result as text. The fields have setters only, and are read back through
 * the JSON or toString forms.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

public final class ListenFolder implements JsonSerializable, Serializable {
    /**
     * 文件夹服务器标识
     */
    private String folderSid;
    /**
     * 文件夹客户端标识
     */
    private String folderCid;
    /**
     * 文件夹名称
     */
    private String name;
    /**
     * 文件夹对应图片的url
     */
    private String imgUrl;

    /**
     * parseJson replaces this list only when the input carries an item_list array, and toJson
     * writes it only when it is not empty.
     */
    private List<ListenFolderItem> items;

    public final void setFolderSid(String folderSid) {
        this.folderSid = folderSid;
    }

    public final void setItems(List<ListenFolderItem> items) {
        this.items = items;
    }

    public final void setFolderCid(String folderCid) {
        this.folderCid = folderCid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // A null object leaves all fields unchanged.
        if (null == json) {
            return;
        }
        folderSid = json.optString("folder_sid");
        folderCid = json.optString("folder_cid");
        name = json.optString("name");
        imgUrl = json.optString("img_url");
        // When item_list is absent or not an array, items keeps its previous value rather than
        // being cleared.
        JSONArray array = json.optJSONArray("item_list");
        if (array != null) {
            List<ListenFolderItem> itemList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and
                // ListenFolderItem.parseJson then returns at once. An empty item is still added,
                // so the list length matches the array: three elements give three items.
                JSONObject object = array.optJSONObject(i);
                ListenFolderItem info = new ListenFolderItem();
                info.parseJson(object);
                itemList.add(info);
            }
            this.items = itemList;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("folder_sid", folderSid);
        json.put("folder_cid", folderCid);
        json.put("name", name);
        json.put("img_url", imgUrl);
        // item_list is omitted when CollectionUtils.isEmpty reports items empty. A JSONException
        // from any item's toJson propagates to the caller.
        if (!CollectionUtils.isEmpty(items)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                array.put(items.get(i).toJson());
            }
            json.put("item_list", array);
        }
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return null != json ? json.toString() : null;
    }

    @Override
    public final String toString() {
        return "ListenFolder{"
                + "mFolderSid='" + folderSid + '\'' +
                ", mFolderCid='" + folderCid + '\'' +
                ", mName='" + name + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mItems=" + items +
                '}';
    }
}
