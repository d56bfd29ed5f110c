/*
 * Declares the operations of a cache of DocumentItem entries grouped into DocumentSet records. It
 * covers loading through a Callback, a readiness query, adding and removing items and records,
 * lookups by a string key or id, and linking items to a set. Several signatures differ only in
 * name, such as deleteItems and removeItems or addRecord and addCategory. Callers cannot tell from
 * this interface alone whether such pairs behave the same.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.List;

public interface FavoriteManager {
	void clearAll();

	void fetchItems(Callback<DocumentItem> listener);

	boolean isReady();

	void addRecord(DocumentSet item);

	void discardRecords(List<DocumentSet> recordList);

	void addItems(List<DocumentItem> items);

	void deleteRecords(List<DocumentSet> records);

	void deleteItems(List<DocumentItem> items);

	/**
	 * Returns the items linked to one DocumentSet. How that membership is stored is up to the
	 * implementing class.
	 */
	List<DocumentItem> getItemsOf(DocumentSet record);

	DocumentItem getItem(String key);

	DocumentSet findRecord(String recordId);

	List<DocumentSet> getRecords();

	void deleteRecord(DocumentSet record);

	List<DocumentSet> getRecordsByKey(String key);

	List<DocumentItem> getItemsByKey(String key);

	void updateRecord(String key, DocumentSet keyTo);

	void clear();

	List<DocumentItem> getAllItems();

	void removeItem(DocumentItem item);

	void updateKey(String key, String to);

	void deleteKey(String idKey);

	void putRecord(String oldKey, DocumentSet record);

	DocumentSet getRecord(String key);

	void putRecords(String key, List<DocumentSet> records);

	void deleteItem(DocumentItem item);

	void deleteItemByKey(String key);

	void addItem(DocumentItem item);

	void clearByKey(String key);

	void removeRecord(DocumentSet deprecated);

	List<DocumentItem> getItems();

	void addItemsToRecord(List<DocumentItem> items, DocumentSet record);

	/**
	 * The names below are the ones DocumentListHelperImpl implements and the callers use; each
	 * older name above is the same operation (see the impl).
	 */
	void init(Callback<DocumentItem> callback);

	void removeItems(List<DocumentItem> items);

	void addCategory(DocumentSet category);

	void updateCategory(DocumentSet category);

	void removeCategory(DocumentSet category);

	void removeGroup(String categoryId);

	/**
	 * Takes the document as a string id rather than a DocumentItem, so a set can be linked to a
	 * document known only by its id.
	 */
	void addCategoryToDocument(String documentId, DocumentSet category);

	void addDocumentsToCategory(List<DocumentItem> documentItems, DocumentSet category);

	/**
	 * Pairs with addCategoryToDocument: the same id-plus-set arguments, used to undo that link.
	 */
	void removeCategoryFromDocument(String documentId, DocumentSet category);

	List<DocumentItem> queryDocumentsOfCategory(DocumentSet category);
}
