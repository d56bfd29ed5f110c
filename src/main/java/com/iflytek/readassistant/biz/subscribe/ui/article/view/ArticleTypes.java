/*
 * Maps an indexed card item to an integer article view type, with -1 for unknown. A listed
 * item.index value is returned as it stands. Any other index is resolved from the card content.
 * The card type is checked first, then the first article's template, then the first ad's dtype.
 * isKnownType only recognises the content-derived results and 0.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * 文章类别类
 */
public final class ArticleTypes {

	public static int getArticleType(IndexedItem<CardsInfo> item) {
		// 未知类型
		int resultType = -1;

		// A null item yields -1 before the index or content is read.
		if (item == null) return resultType;

		// 条目自带的类型直接作为文章类型
		if (17 == item.index) {
			// Each listed index returns itself, for example index 5 gives 5; content is not
			// inspected on these branches.
			resultType = 17;

		} else if (1 == item.index) {
			resultType = 1;

		} else if (3 == item.index) {
			resultType = 3;

		} else if (2 == item.index) {
			resultType = 2;

		} else if (4 == item.index) {
			resultType = 4;

		} else if (5 == item.index) {
			resultType = 5;

		} else if (6 == item.index) {
			resultType = 6;

		} else if (7 == item.index) {
			resultType = 7;

		} else if (8 == item.index) {
			resultType = 8;

		} else if (9 == item.index) {
			resultType = 9;

		} else if (10 == item.index) {
			resultType = 10;

		} else if (11 == item.index) {
			resultType = 11;

		} else if (12 == item.index) {
			resultType = 12;

		} else if (13 == item.index) {
			resultType = 13;

		} else if (14 == item.index) {
			resultType = 14;

		} else if (16 == item.index) {
			resultType = 16;

		} else if (18 == item.index) {
			resultType = 18;

		} else if (29 == item.index) {
			resultType = 29;

		} else if (30 == item.index) {
			resultType = 30;

		} else {
			// Reached only when item.index matched none of the values above.
			CardsInfo cardsInfo = item.content;
			// No content means there is nothing to derive from, so -1 is returned directly.
			if (cardsInfo == null) {
				return -1;
			}
			// The card type wins over articles and ads: a listen card gives 6 even if it holds
			// articles, and a theme card gives 15.
			if (cardsInfo.getCardsType() == ContentType.listen) {
				resultType = 6;
			} else if (cardsInfo.getCardsType() == ContentType.theme) {
				resultType = 15;
			}else {

				ArticleInfo articleInfo = cardsInfo.getFirstArticle();
				if (articleInfo != null) {
					String tp = articleInfo.getTemplate();
					// A null or unmatched template fails every equals check and falls to 23, the
					// same result as template "0"; for example "3" gives 19.
					if ("0".equals(tp)) {
						resultType = 23;

					} else if ("1".equals(tp)) {
						resultType = 20;

					} else if ("2".equals(tp)) {
						resultType = 21;

					} else if ("3".equals(tp)) {
						resultType = 19;

					} else if ("4".equals(tp)) {
						resultType = 22;

					} else {
						// 其它文章
						resultType = 23;
					}

				} else {
					// 没有文章的情况下,查看广告
					AdInfo adInfo = cardsInfo.getFirstAdInfo();

					// The ad path is reached only when there is no first article; for example
					// dtype "9" gives 26, while a missing ad or an unlisted dtype gives -1.
					if (adInfo != null) {
						String dtype = adInfo.getDtype();
						if ("5".equals(dtype)) {
							resultType = 24;

						} else if ("6".equals(dtype)) {
							resultType = 25;

						} else if ("7".equals(dtype)) {
							resultType = 27;

						} else if ("8".equals(dtype)) {
							resultType = 28;

						} else if("9".equals(dtype)){
							resultType = 26;
						} else {
							// 其它广告
							resultType = -1;
						}
					} else {
						// 其它类型
						resultType = -1;
					}
				}
			}
		}

		return resultType;
	}


	/**
	 * True only for 0 and the content-derived types 15 and 19 to 28. Types passed through from
	 * item.index, such as 1 to 14, 29 and 30, report false even though getArticleType returns them.
	 */
	public static boolean isKnownType(int type) {
		boolean knownType = false;
		switch (type) {
			case 0:
			case 15:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28: {
				knownType = true;
				break;
			}
		}
		return knownType;
	}


}
