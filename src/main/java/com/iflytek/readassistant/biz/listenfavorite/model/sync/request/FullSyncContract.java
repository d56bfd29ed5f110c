/*
 * Receives the outcome of the full listen-list sync from FullSyncCallback: either the three
 * converted lists with the server version, or an error code.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.ListenRelation;

import java.util.List;

/**
 * 获取全量听单基本信息结果回调
 */
public interface FullSyncContract {

	void onSuccess(List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList,
				   List<ListenRelation> listenRelationList, long version);

	void onError(String errorCode);
}
