/*
 * Copies each row of the old document_set_item_relation table into a new DocumentSetItemRelation
 * record through a db helper. TableUpgradeHelper then drops the old table.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentSetItemRelationDbHelper;

import java.util.UUID;

/**
 * 合集和合集文章子项关联关系数据升级
 * 
 *
 */
public final class DocumentSetItemUpgradeHelper extends TableUpgradeHelper {

	@Override
	public void prepare() {
		// Must run before execute because extractRow uses repository, and UpgradeThread calls
		// prepare first for each step. Not calling super leaves context unset.
		this.repository = DbHelperManager.getAudioDbHelper(ReadAssistantApp.getAppContext());
	}
	
	
	private DocumentSetItemRelationDbHelper repository;
	@Override
	protected String getTag() {
		return "DocumentRelationUpgradeHelperV8";
	}

	@Override
	protected String getTableName() {
		return "document_set_item_relation";
	}

	@Override
	protected void extractRow(Cursor cursor) {
		cursor.getLong(0);
		// Columns are read by position: 1 set id, 2 item id, 3 server id, 4 order. Column 0 is
		// read and its value discarded.
		String setId = cursor.getString(1);
		String fileDownloadId = cursor.getString(2);
		String setServerId = cursor.getString(3);
		long orderV8 = cursor.getLong(4);
		
		DocumentSetItemRelation relation = new DocumentSetItemRelation();
		// Old rows carry no relation id, so each copied row gets a fresh random UUID.
		relation.setRelationId(UUID.randomUUID().toString());
		relation.setSetId(setId);
		relation.setItemId(fileDownloadId);
		relation.setServerId(setServerId);
		relation.setOrder(orderV8);
		
		repository.insertItem(relation);
	}
}
