/*
 * Turns arrays of generated protobuf records from the server into the app's model lists. Each
 * public convert method returns null for a null array, otherwise a new list that skips null
 * elements. convertCards, convertDocuments and convertColumns also drop elements that fail a
 * validity check. Voice cards and activity lists share convertDocument and isValidDocument. Nested
 * speaker, user and article data is converted through EntityConverter.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.readassistant.biz.data.model.ActivityInfo;
import com.iflytek.readassistant.biz.data.model.HtEntry;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ActivityData;
import com.iflytek.readassistant.dependency.generated.bookshelf.proto.GuideSiteProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.HtEntryData;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareCardData;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareData;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserVoiceData;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换工具类
 * 
 */
public final class DataConverter {

	/**
	 * Keeps a voice only when its speaker converts to a SpeakerInfo with a non-empty nickname and
	 * name; of three cards, one null and one with an empty name, the list holds one item.
	 */
	public static List<UserVoice> convertCards(UserVoiceData[] cards) {
		List<UserVoice> list = null;

		if (null != cards) {
			list = new ArrayList<UserVoice>();

			for (UserVoiceData card : cards) {
				UserVoice item = null;

				if (null != card) {
					item = new UserVoice();
					// SpeakerInfo
					item.setSpeakerInfo(EntityConverter.convertTag(card.speaker));
					// 类型
					item.setType(card.type);
					// 状态
					item.setStatus(card.status);
					// 文档
					ActivityInfo act = convertDocument(card.activity);
					// An invalid activity is left off, but the voice is still kept if its speaker
					// passes the check below.
					if (isValidDocument(act)) {
						item.setActivityInfo(act);
					}
				}

				// 去掉无效结果
				if (item != null) {
					SpeakerInfo tmpTag = item.getSpeakerInfo();
					// The checks run in order, so a null SpeakerInfo is rejected before its names
					// are read.
					boolean isInvalid = true;
					if (tmpTag == null) {
						isInvalid = true;
					} else if (StringUtils.isEmpty(tmpTag.getNickName())) {
						isInvalid = true;
					} else if (StringUtils.isEmpty(tmpTag.getName())) {
						isInvalid = true;
					} else {
						isInvalid = false;
					}
					if (!isInvalid) {
						list.add(item);
					}
				}

			}
		}

		return list;
	}

	/**
	 * Valid means non-null with non-empty activityId and url; type, status and label are not
	 * checked.
	 */
	private static boolean isValidDocument(ActivityInfo act) {
		boolean isValid = true;
		if (act == null) {
			isValid = false;
		} else if (StringUtils.isEmpty(act.activityId)) {
			isValid = false;
		} else if (StringUtils.isEmpty(act.url)) {
			isValid = false;
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Drops null elements and activities failing isValidDocument, so two records where one lacks a
	 * url yield a one-element list.
	 */
	public static List<ActivityInfo> convertDocuments(ActivityData[] documents) {
		List<ActivityInfo> list = null;

		if (null != documents) {
			list = new ArrayList<ActivityInfo>();

			for (ActivityData document : documents) {
				ActivityInfo item = convertDocument(document);
				if (isValidDocument(item)) {
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * Copies five fields directly; a null record gives null, which isValidDocument then rejects.
	 */
	private static ActivityInfo convertDocument(ActivityData document) {
		ActivityInfo item = null;

		if (null != document) {
			item = new ActivityInfo();
			item.activityId = document.activityId;
			item.url = document.url;
			item.type = document.type;
			item.status = document.status;
			item.label = document.label;
		}

		return item;
	}

	public static List<GuideSite> convertColumns(GuideSiteProto[] columns) {
		List<GuideSite> list = null;

		if (null != columns) {
			list = new ArrayList<GuideSite>();

			for (GuideSiteProto column : columns) {
				// Entries for which fromRemote returns null are skipped.
				GuideSite item = GuideSite.fromRemote(column);
				if (item != null) {
					list.add(item);
				}
			}
		}

		return list;
	}
	
	/**
	 * Every non-null element is kept, with no check on its content.
	 */
	public static List<ShareInfo> convertUserTags(ShareData[] tags) {
		List<ShareInfo> list = null;

		if (null != tags) {
			list = new ArrayList<ShareInfo>();

			for (ShareData tag : tags) {
				ShareInfo item = null;

				if (null != tag) {
					item = new ShareInfo();
					item.setShareId(tag.shareId);
					item.setType(tag.type);
					item.setSpeakerInfo(EntityConverter.convertTag(tag.speaker));
					item.setUserInfo(EntityConverter.convertGroup(tag.user));
					item.setArticleInfo(EntityConverter.convertCloudItem(tag.article));
					item.setRate(tag.rate);
					item.setStatus(tag.status);
					item.setShareTime(tag.shareTime);
					item.setPv(tag.pv);
					item.setUv(tag.uv);
					item.setChannel(tag.channel);
				}

				if (item != null) {
					list.add(item);
				}
			}
		}

		return list;
	}
	
	

	public static List<ShareCardInfo> convertUserProfiles(ShareCardData[] data) {
		List<ShareCardInfo> list = null;

		if (null != data) {
			list = new ArrayList<ShareCardInfo>();

			for (ShareCardData model : data) {
				ShareCardInfo item = null;

				if (null != model) {
					item = new ShareCardInfo();

					item.setArticleInfo(EntityConverter.convertCloudItem(model.article));
					item.setType(model.type);
					item.setLastShareTime(model.lastShareTime);
					item.setPv(model.pv);
					item.setUv(model.uv);
					item.setShareCount(model.shareCount);
					// 根据分享类型设置是否有服务端内容
					ArticleInfo articleInfo = item.getArticleInfo();
					// Types "2", "3" and "4" mark the article as having server content, "1" and
					// "5" as not, and any other type, including null, leaves the flag untouched.
					String itemType = item.getType();
					if ("1".equals(itemType)) {
						articleInfo.setHasServerContent(false);
					} else if ("2".equals(itemType)) {
						articleInfo.setHasServerContent(true);
					} else if ("3".equals(itemType)) {
						articleInfo.setHasServerContent(true);
					} else if ("4".equals(itemType)) {
						articleInfo.setHasServerContent(true);
					} else if ("5".equals(itemType)) {
						articleInfo.setHasServerContent(false);
					}
				}

				if (item != null) {
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * Only entryId and entryUrl are copied; every non-null record is kept.
	 */
	public static List<HtEntry> convertRecords(HtEntryData[] records) {
		List<HtEntry> list = null;

		if (null != records) {
			list = new ArrayList<HtEntry>();

			for (HtEntryData record : records) {
				HtEntry item = null;

				if (null != record) {
					item = new HtEntry();
					item.setEntryId(record.entryId);
					item.setEntryUrl(record.entryUrl);

				}

				if (item != null) {
					list.add(item);
				}
			}
		}

		return list;
	}

}
