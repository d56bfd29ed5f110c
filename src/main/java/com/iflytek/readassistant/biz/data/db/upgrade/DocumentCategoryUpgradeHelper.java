/*
 * Rewrites ITEM_ID values in document_category_item_relation to the prefixed form. The old id is
 * read from the row's third column, and meta_data is left untouched.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

public final class DocumentCategoryUpgradeHelper extends ItemOriginUpgradeHelper {
	
	@Override
	protected String getTag() {
		return "DocumentRelationUpgradeHelperV9";
	}
	
	@Override
	protected String getTableName() {
		return "document_category_item_relation";
	}
	
	
	@Override
	protected String getPrimaryKeyColumn() {
		return "ITEM_ID";
	}
	@Override
	protected String getOriginId(Cursor cursor) {
		return cursor.getString(2);
	}
	
	@Override
	protected boolean shouldUpdateMetaData() {
		return false;
	}
}
