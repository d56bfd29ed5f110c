/*
 * Sorts DocumentItem entries by getOrder() in descending order for MetaDataHelper.sortItems, with
 * the same null handling as the category comparator.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.Comparator;

/**
 * <p />媒体项目数据排序类
 * <p />
 */
final class MetaDataItemComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
		    DocumentItem ce1 = (DocumentItem) lhs;
		    DocumentItem ce2 = (DocumentItem) rhs;
		    
			if(ce1 == null){
				//异常情况，不交换顺序
				return -1;
			}
			if(ce2 == null){
				return 1;
			}
			
			// Order 100 compared with 200 returns 1, so the item with 200 comes first.
			if(ce1.getOrder() < ce2.getOrder()){
				return 1;
			} else if(ce1.getOrder() > ce2.getOrder()){
				return -1;
			} else {
				return 0;
			}
		}

	}
