/*
 * Pairs an int index with a content value; two items are equal only when they have exactly the
 * same class, the same index and equal content, with two nulls counting as equal.
 */
package com.iflytek.ys.common.holder;

/**
 * 带有索引的数据对象
 */
final public class IndexedItem<CONTENT> {
	public int index;
	public CONTENT content = null;

	public IndexedItem(int index, CONTENT content) {
		this.index = index;
		this.content = content;
	}

	@Override
	final public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final IndexedItem that = (IndexedItem) o;
		if (index != that.index) {
			return false;
		}
		if (content != null ? !content.equals(that.content) : that.content != null) {
			return false;
		}

		return true;
	}

	@Override
	final public int hashCode() {
		// The content hash is multiplied by 31 and the index added: null content with index 5
		// gives 5.
		int result = content != null ? content.hashCode() : 0;
		result = 31 * result + (index);
		return result;
	}
}
