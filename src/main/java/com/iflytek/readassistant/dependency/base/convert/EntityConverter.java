/*
 * Maps generated bookshelf protocol entries into the app's route content and model objects through
 * static, stateless methods. The single-entry converters return null for null input, and
 * convertImage(ChannelEntry) also returns null for an empty name; otherwise they copy fields
 * across. The list converters return null for a null array, and most of them drop null or invalid
 * elements. convertChapter is the deepest path: one CardsEntry fans out to the column, subscribe,
 * record, novel, folder, track and ad converters, and NovelEntityUtils finishes the novels.
 * convertRecord is reused wherever an article is nested, and the methods at the end only forward
 * to the converters above.
 */
package com.iflytek.readassistant.dependency.base.convert;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ActionEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.AdActionEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.AdEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BookSourceEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.CardsEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ChapterEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ImageEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenCategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenFolderEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenFolderItemEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.MarkEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.MediaEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.NovelEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SpeakerEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ThemeEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserEntry;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.BookChapter;
import com.iflytek.readassistant.route.content.BookSource;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenFolder;
import com.iflytek.readassistant.route.content.ListenFolderItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.content.UrlPolicy;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.route.data.model.AdAction;
import com.iflytek.readassistant.route.data.model.ContentSource;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.route.data.model.MarkInfo;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.readassistant.route.data.model.PageDirection;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实体转换
 * 
 *
 */
public final class EntityConverter {

	/**
	 * engineType is not read from the entry but fixed to "cloud" for every speaker built here.
	 * convertBookCategory calls this for each speaker, and the convertTag(SpeakerEntry) overload
	 * forwards here.
	 */
	public static SpeakerInfo convertCloudItem(SpeakerEntry entry) {
		SpeakerInfo info = null;

		if (null != entry) {
			info = new SpeakerInfo();
			info.setName(entry.name);
			info.setAuditionText(entry.auditionText);
			info.setDesc(entry.desc);
			info.setEngine(entry.engine);
			info.setEngineType("cloud");
			info.setImgUrl(entry.imgUrl);
			info.setIntonation(entry.intonation);
			info.setNickName(entry.nickName);
			info.setSpeakerId(entry.speakerId);
			info.setVolume(entry.volume);
			info.setRate(entry.rate);
			info.setAmount(entry.amount);
			info.setAuditionUrl(entry.auditionUrl);
		}

		return info;
	}

	/**
	 * The nested article and column go through convertRecord and convertBook, so either one is
	 * null when the entry lacks it.
	 */
	public static ActionInfo convertBookCategory(ActionEntry entry) {

		ActionInfo info = null;

		if (null != entry) {
			info = new ActionInfo();
			info.setType(entry.type);
			info.setAction(entry.action);
			info.setLinkUrl(entry.linkUrl);
			info.setArticleInfo(convertRecord(entry.article));
			info.setColumnInfo(convertBook(entry.column));
			info.setUnlock(entry.unlock);
			// The list stays null when the entry has no speakers array and is empty when the array
			// is empty. Null elements are skipped because convertCloudItem returns null for them,
			// so speakers [a, null, b] give a two-element list.
			List<SpeakerInfo> speakerInfoList = null;
			SpeakerEntry[] entries = entry.speakers;
			if (null != entries) {
				speakerInfoList = new ArrayList<SpeakerInfo>();
				for (SpeakerEntry e : entries) {
					SpeakerInfo speakerInfo = convertCloudItem(e);
					if (null != speakerInfo) {
						speakerInfoList.add(speakerInfo);
					}
				}
			}
			info.setSpeakerInfoList(speakerInfoList);
			info.setShareTitle(entry.shareTitle);
			info.setShareContent(entry.shareContent);
			info.setLocation(entry.location);
		}

		return info;
	}

	/**
	 * A null array gives null rather than an empty list, so callers must check for it. Null
	 * entries are dropped, so [x, null] gives one ActionInfo.
	 */
	public static List<ActionInfo> convertCategories(ActionEntry[] entries) {
		List<ActionInfo> infoList = null;
		if (null == entries) {

		} else {
			infoList = new ArrayList<ActionInfo>();

			for (ActionEntry entry : entries) {
				ActionInfo info = convertBookCategory(entry);
				if (null != info) {
					infoList.add(info);
				}
			}
		}

		return infoList;
	}

	/**
	 * Only convertChapter uses this, and it hands the result on to
	 * NovelEntityUtils.convertNovelList. The nested chapter, source and image are converted by
	 * convertSource, convertBookSource and convertTag, and each is null when absent.
	 */
	private static List<ServerNovelInfo> convertNovels(NovelEntry[] novels) {
		List<ServerNovelInfo> novelInfoList = null;
		if (novels != null) {
			novelInfoList = new ArrayList<ServerNovelInfo>();
			for (NovelEntry entry : novels) {
				ServerNovelInfo novel = null;
				if (entry != null) {
					novel = new ServerNovelInfo();
					novel.setNovelId(entry.novelId);
					novel.setTitle(entry.title);
					novel.setAuthor(entry.author);
					novel.setSummary(entry.summary);
					novel.setLatestChapter(convertSource(entry.latestChapter));
					novel.setWords(entry.words);
					novel.setFinished(entry.finished);
					novel.setTranslator(entry.translator);
					novel.setShortSummary(entry.shortSummary);
					novel.setChapterNum(entry.chapterNum);
					novel.setBookSource(convertBookSource(entry.source));
					novel.setImageData(convertTag(entry.image));
					novel.setCompressMode(entry.compressMode);
					novel.setEncryptPolicy(entry.encryptPolicy);
					// originTitle and originAuthor receive the same raw server values as title and
					// author, so they keep those values even if the display fields are later
					// replaced.
					novel.setOriginTitle(entry.title);
					novel.setOriginAuthor(entry.author);
				}
				if (novel != null) {
					novelInfoList.add(novel);
				}
			}
		}
		return novelInfoList;
	}

	/**
	 * This is the list form of convertTrack used by convertChapter: a null array gives null, and
	 * null tracks are dropped.
	 */
	private static List<ThemeInfo> convertTracks(ThemeEntry[] tracks) {
		List<ThemeInfo> themeInfoList = null;
		if (tracks == null) {
			
		} else {
			themeInfoList = new ArrayList<ThemeInfo>();
			for (ThemeEntry e : tracks) {
				ThemeInfo entry = convertTrack(e);
				if (null != entry) {
					themeInfoList.add(entry);
				}
			}
		}
		return themeInfoList;
	}

	public static ThemeInfo convertTrack(ThemeEntry track) {
		ThemeInfo info = null;
		if (null == track) {

		} else {
			info = new ThemeInfo();
			info.setThemeId(track.themeId);
			info.setTitle(track.title);
			info.setDesc(track.desc);
			info.setImgUrl(track.imgUrl);
			info.setLargeImgUrl(track.largeImgUrl);
			// Arrays.asList returns a fixed-size view backed by the entry's labels array. Adding
			// to or removing from the resulting list throws UnsupportedOperationException, and
			// set() writes through to the entry's array.
			info.setLabels(Arrays.asList(track.labels));
			info.setUv(track.uv);
			info.setPv(track.pv);
			info.setType(track.type);
			info.setUpdateTime(track.updateTime);
			info.setAudioUrl(track.audioUrl);
		}
		return info;
	}

	/**
	 * 转换小说源属性
	 * 
	 * @param s 小说源
	 */
	private static BookSource convertBookSource(BookSourceEntry s) {

		BookSource source = null;

		if (null != s) {
			source = new BookSource();
			source.setSourceId(s.sourceId);
			source.setSourceName(s.sourceName);
			source.setType(s.type);
			source.setEncryptPolicy(s.encryptPolicy);
			source.setCompressMode(s.compressMode);
		}

		return source;
	}

	/**
	 * Used by convertBookCategory and convertChapter, and forwarded to by toColumnInfo and
	 * convertHeader. The labels list is a fixed-size view of the entry's array, as in
	 * convertTrack.
	 */
	public static ColumnInfo convertBook(ColumnEntry entry) {
		ColumnInfo info = null;

		if (null != entry) {
			info = new ColumnInfo();
			info.setColumnId(entry.columnId);
			info.setDesc(entry.desc);
			info.setTitle(entry.title);
			info.setAudioUrl(entry.audioUrl);
			info.setImgUrl(entry.imgUrl);
			info.setLargeImgUrl(entry.largeImgUrl);
			info.setType(entry.type);
			info.setLabels(Arrays.asList(entry.labels));
			info.setUv(entry.uv);
			info.setPv(entry.pv);
		}

		return info;
	}

	/**
	 * In this file only a novel's latest chapter goes through this converter.
	 */
	public static BookChapter convertSource(ChapterEntry source) {
		BookChapter chapter = null;

		if (null != source) {
			chapter = new BookChapter();
			chapter.setChapterId(source.chapterId);
			chapter.setName(source.name);
			chapter.setContentUrl(source.contentUrl);
			chapter.setWords(source.words);
			chapter.setSort(source.sort);
		}

		return chapter;
	}

	/**
	 * This is the public entry point for a card array; toCardsInfoList, convertCards, convertItems
	 * and convertContent all forward here. A null array gives null, and null cards are dropped.
	 */
	public static List<CardsInfo> convertChapters(CardsEntry[] chapters) {

		List<CardsInfo> chapterList = null;

		if (null != chapters) {
			chapterList = new ArrayList<CardsInfo>();

			for (CardsEntry chapter : chapters) {
				CardsInfo info = convertChapter(chapter);
				if (null != info) {
					chapterList.add(info);
				}
			}
		}
		return chapterList;
	}

	/**
	 * Each nested array is converted on its own, so any array missing from the entry leaves only
	 * the matching field null and does not stop the others from being converted.
	 */
	private static CardsInfo convertChapter(CardsEntry chapter) {
		CardsInfo info = null;

		if (null != chapter) {
			info = new CardsInfo();
			info.setId(chapter.id);
			info.setTitle(chapter.title);
			// The raw cardsType and cardsTemplate codes are passed through the fromCode lookups
			// rather than stored as they are.
			info.setCardsType(ContentType.fromCode(chapter.cardsType));
			info.setCardsTemplate(PageDirection.fromCode(chapter.cardsTemplate));
			info.setColumnInfo(convertBook(chapter.column));
			// This follows the same rule as the speakers in convertBookCategory: a missing array
			// leaves the list null, and null subscribes are skipped.
			List<SubscribeInfo> subscribeInfoList = null;
			SubscribeEntry[] subList = chapter.subscribes;
			if (null != subList) {
				subscribeInfoList = new ArrayList<SubscribeInfo>();
				for (SubscribeEntry sub : subList) {
					SubscribeInfo subscribe = convertVolume(sub);
					if (null != subscribe) {
						subscribeInfoList.add(subscribe);
					}

				}
			}
			info.setSubscribeList(subscribeInfoList);
			info.setArticleList(convertRecords(chapter.records));
			// This takes two steps. convertNovels builds ServerNovelInfo objects, then
			// convertNovelList wraps each one in a NovelItem. The card keeps only the NovelItem
			// list, and each ServerNovelInfo survives as its item's payload.
			info.setNovelItemList(NovelEntityUtils.convertNovelList(convertNovels(chapter.novels)));
			info.setUpdateTime(chapter.updateTime);
			info.setListenFolderList(convertGroups(chapter.groups));
			info.setListenFolderItemList(convertEntries(chapter.entries));
			info.setThemeInfoList(convertTracks(chapter.tracks));
			info.setAdInfoList(convertBlocks(chapter.blocks));
		}

		return info;
	}

	/**
	 * A null array gives null. Null blocks leave adInfo null and are filtered out at the end of
	 * the loop, and the mark and action objects stay null when the block has none.
	 */
	public static List<AdInfo> convertBlocks(AdEntry[] blocks) {
		List<AdInfo> adList = null;
		if (blocks != null) {
			adList = new ArrayList<AdInfo>();
			for (AdEntry block : blocks) {
				AdInfo adInfo = null;
				if (block == null) {
					
				} else {
					adInfo = new AdInfo();
					adInfo.setAdId(block.adId);
					adInfo.setTitle(block.title);
					adInfo.setType(block.type);
					adInfo.setDtype(block.dtype);
					adInfo.setSourceName(block.sourceName);
					adInfo.setPublishTime(block.publishTime);
					adInfo.setImgList(convertTags(block.imgs));
					
					MarkInfo bottomLeftMark = null;
					MarkEntry mark = block.mark;
					if (mark != null) {
						bottomLeftMark = new MarkInfo();
						bottomLeftMark.setMark(mark.mark);
						bottomLeftMark.setMarkColor(mark.markColor);
						bottomLeftMark.setMarkIconUrl(mark.markIconUrl);
					}
					adInfo.setBottomLeftMark(bottomLeftMark);
					
					// showImpressionUrls is set only when showUrls is non-null, whereas clickUrls
					// is handed to CollectionUtils.asList without a check.
					String[] shows = block.showUrls;
					if (shows != null) {
						adInfo.setShowImpressionUrls(CollectionUtils.asList(shows));
					}
					adInfo.setClickAdUrlList(CollectionUtils.asList(block.clickUrls));
					
					final AdActionEntry tmpAction = block.action;
					AdAction action = null;
					if (tmpAction != null) {
						action = new AdAction();
						action.setUrl(tmpAction.url);
						action.setAppDownloadUrl(tmpAction.appDownloadUrl);
						action.setAppDownloadDesc(tmpAction.appDownloadDesc);
					}
					adInfo.setAction(action);
				}
				if (adInfo != null) { // 过滤掉无效数据
					adList.add(adInfo);
				}
			}
		}
		return adList;
	}

	/**
	 * Unlike most list converters here, this one also drops a record whose final title is empty.
	 * The check runs after highlighting, so a record is dropped only when both its raw title and
	 * its highlight text are empty.
	 */
	public static List<ArticleInfo> convertRecords(ArticleEntry[] records) {
		List<ArticleInfo> infoList = null;
		if (null == records) {

		} else {
			infoList = new ArrayList<ArticleInfo>();

			for (ArticleEntry entry : records) {
				ArticleInfo record = convertRecord(entry);
				if (null != record && !StringUtils.isEmpty(record.getTitle())) {
					infoList.add(record);
				}
			}
		}
		return infoList;
	}

	/**
	 * Returns null for a null entry. The title is set twice: first the raw title, then the
	 * highlight plainText when that is non-empty.
	 */
	public static ArticleInfo convertRecord(ArticleEntry entry) {
		ArticleInfo recordInfo = null;
		if (null != entry) {
			recordInfo = new ArticleInfo();
			recordInfo.setTitle(entry.title);
			// 设置高亮字段
			String hTitle = HighlightFactory.buildHighlight(entry.title, null).plainText;
			if (!TextUtils.isEmpty(hTitle)) {
				recordInfo.setTitle(hTitle);
			}
			// originTitle always receives the raw entry.title, so the unprocessed title stays
			// available whichever value ended up in title.
			recordInfo.setOriginTitle(entry.title);
			recordInfo.setArticleId(entry.articleId);
			recordInfo.setMiddleImageDataList(convertTags(entry.middleImages));
			recordInfo.setContent(entry.content);
			recordInfo.setContentUrl(entry.contentUrl);
			recordInfo.setStatus(entry.status);
			recordInfo.setShareUrl(entry.shareUrl);
			recordInfo.setUpdateTime(entry.updateTime);
			recordInfo.setTemplate(entry.template);
			recordInfo.setType(ContentSource.fromCode(entry.contentSource));
			recordInfo.setSourceUrl(entry.sourceUrl);
			recordInfo.setSourceName(entry.sourceName);
			recordInfo.setAuthorInfo(convertPrice(entry.author));
			recordInfo.setSubscribeInfo(convertVolume(entry.subscribe));
			recordInfo.setLargeImageDataList(convertTags(entry.largeImages));
			// mediaInfo stays null when the entry carries no media.
			MediaInfo mediaInfo = null;
			MediaEntry media = entry.media;
			if (media != null) {
				mediaInfo = new MediaInfo();
				mediaInfo.setUrl(media.url);
				mediaInfo.setBit(media.bit);
				mediaInfo.setWidth(media.width);
				mediaInfo.setHeight(media.height);
				mediaInfo.setPlayTime(media.playTime);
			}
			recordInfo.setMediaInfo(mediaInfo);
			recordInfo.setSynthetic(entry.synthetic);
			recordInfo.setBroadcastCount(entry.broadcastCount);
			recordInfo.setHasServerContent(entry.hasServerContent);
			recordInfo.setReadTitle(entry.readTitle);
			recordInfo.setResultFrom(entry.resultFrom);
			recordInfo.setUrlPolicy(UrlPolicy.fromValue(entry.urlPolicy));
			recordInfo.setItemType(entry.itemType);
			recordInfo.setRecoid(entry.recoid);
			recordInfo.setDuration(entry.duration);
			recordInfo.setBusinessData(entry.businessData);
			recordInfo.setSort(entry.sort);
		}

		return recordInfo;
	}

	/**
	 * Used for an article's author, and forwarded to by the convertGroup(UserEntry) overload.
	 */
	public static UserInfo convertPrice(UserEntry author) {

		UserInfo userInfo = null;

		if (null != author) {
			userInfo = new UserInfo();
			userInfo.setUserId(author.userId);
			userInfo.setUserPic(author.userPic);
			userInfo.setNickName(author.nickName);
			userInfo.setSignature(author.signature);
		}

		return userInfo;
	}

	public static SubscribeInfo convertVolume(SubscribeEntry sub) {

		SubscribeInfo subInfo = null;

		if (null != sub) {
			subInfo = new SubscribeInfo();
			subInfo.setSubId(sub.subId);
			// showName is filled from originName, not name. showName and originName therefore
			// start out equal, while name holds the entry's separate name field.
			subInfo.setShowName(sub.originName);
			subInfo.setOriginName(sub.originName);
			subInfo.setName(sub.name);
			subInfo.setSummary(sub.summary);
			subInfo.setImageUrl(sub.imageUrl);
			subInfo.setLargeImgUrl(sub.largeImgUrl);
			subInfo.setHasSubed(sub.hasSubed);
			subInfo.setSubCount(sub.subCount);
			subInfo.setNew(sub.isNew);
			subInfo.setSubTime(sub.subTime);
			subInfo.setFixed(sub.fixed);
		}

		return subInfo;
	}

	public static ListenCategory convertBadge(ListenCategoryInfo category) {
		ListenCategory info = null;
		if (null == category) {

		} else {
			info = new ListenCategory();
			info.setCategorySid(category.categorySid);
			info.setCategoryCid(category.categoryCid);
			info.setName(category.name);
			info.setUpdateTime(category.updateTime);
			info.setOrder(category.order);
		}

		return info;
	}

	/**
	 * Only convertChapter uses this. Each element goes to convertGroup, and whatever it returns is
	 * added without filtering.
	 */
	private static List<ListenFolder> convertGroups(ListenFolderEntry[] groups) {
		List<ListenFolder> groupList = null;

		if (null != groups) {
			groupList = new ArrayList<ListenFolder>();

			for (ListenFolderEntry group : groups) {
				groupList.add(convertGroup(group));
			}
		}

		return groupList;
	}

	/**
	 * When the folder is non-null, items is always a list: it is empty when the entry has no items
	 * array, and null items are skipped, so [a, null] gives one ListenFolderItem. Each item's
	 * article goes through convertRecord.
	 */
	public static ListenFolder convertGroup(ListenFolderEntry group) {
		ListenFolder groupInfo = null;

		if (null == group) {
			
		} else {
			groupInfo = new ListenFolder();

			groupInfo.setFolderSid(group.folderSid);
			groupInfo.setFolderCid(group.folderCid);
			groupInfo.setName(group.name);
			groupInfo.setImgUrl(group.imgUrl);

			List<ListenFolderItem> entryList = new ArrayList<ListenFolderItem>();

			ListenFolderItemEntry[] entries = group.items;
			if (null != entries) {

				for (ListenFolderItemEntry entry : entries) {
					if (null != entry) {
						ListenFolderItem info = new ListenFolderItem();
						info.setItemSid(entry.itemSid);
						info.setItemCid(entry.itemCid);
						info.setSource(entry.source);
						info.setArticleInfo(convertRecord(entry.article));
						entryList.add(info);
					}
				}
			}
			groupInfo.setItems(entryList);
		}

		return groupInfo;
	}

	/**
	 * Builds ListenFolderItem objects, not ListenItem, and copies neither order nor updateTime. A
	 * null array gives null, and null elements are skipped. The convertEntries(ActionEntry[])
	 * overload at the end is a separate converter.
	 */
	public static List<ListenFolderItem> convertEntries(ListenItemInfo[] entries) {
		List<ListenFolderItem> entryList = null;

		if (null == entries) {

		} else {
			entryList = new ArrayList<ListenFolderItem>();

			for (ListenItemInfo entry : entries) {
				if (null != entry) {
					ListenFolderItem info = new ListenFolderItem();

					info.setItemSid(entry.itemSid);
					info.setItemCid(entry.itemCid);
					info.setSource(entry.source);
					info.setArticleInfo(convertRecord(entry.article));

					entryList.add(info);
				}
			}
		}

		return entryList;
	}

	/**
	 * Unlike convertEntries, this also copies order and updateTime for a single item.
	 */
	public static ListenItem convertRating(ListenItemInfo entry) {
		ListenItem info = null;
		if (null == entry) {

		} else {
			info = new ListenItem();

			info.setItemSid(entry.itemSid);
			info.setItemCid(entry.itemCid);
			info.setSource(entry.source);
			info.setArticleInfo(convertRecord(entry.article));
			info.setOrder(entry.order);
			info.setUpdateTime(entry.updateTime);
		}
		return info;
	}

	/**
	 * A null array gives null and an empty array gives an empty list. Images whose imgUrl is empty
	 * are dropped along with null ones, so [url "u", url "", null] gives one element. Article
	 * middle and large images and ad images come through here.
	 */
	public static List<ImageData> convertTags(ImageEntry[] tags) {
		List<ImageData> imageDataList = null;
		if (tags == null) {
			
		} else {
			imageDataList = new ArrayList<ImageData>();
			for (ImageEntry tag : tags) {
				ImageData imageData = convertTag(tag);
				if (imageData != null && !StringUtils.isEmpty(imageData.getImgUrl())) { // 无效数据（imgUrl为空）不解析
					imageDataList.add(imageData);
				}
			}
		}
		return imageDataList;
	}

	/**
	 * There is no imgUrl check here, so an entry with an empty imgUrl still converts; only
	 * convertTags filters those out.
	 */
	public static ImageData convertTag(ImageEntry tag) {
		ImageData image = null;
		if (tag == null) {
			
		} else {
			image = new ImageData();
			image.setLabel(tag.label);
			image.setDesc(tag.desc);
			image.setOriginUrl(tag.originUrl);
			image.setImgUrl(tag.imgUrl);
			image.setWidth(tag.width);
			image.setHeight(tag.height);
		}
		return image;
	}

	/**
	 * Returns null both for a null entry and for an empty name. String.valueOf renders id as text,
	 * so a numeric id of 7 becomes "7".
	 */
	public static Channel convertImage(ChannelEntry channel) {
		Channel info = null;
		if (null == channel || TextUtils.isEmpty(channel.name)) { // 无效数据（栏目名称为空）不解析

		} else {
			info = new Channel();

			info.setId(String.valueOf(channel.id));
			info.setName(channel.name);
			info.setFixed(channel.fixed);
			info.setType(channel.type);
			info.setNamePrefix(channel.namePrefix);
			info.setAdcode(channel.adcode);
		}

		return info;
	}

	// Other names callers use for the converters above.

	public static List<CardsInfo> toCardsInfoList(CardsEntry[] cards) {
		return convertChapters(cards);
	}

	public static List<CardsInfo> convertCards(CardsEntry[] cards) {
		return convertChapters(cards);
	}

	public static List<CardsInfo> convertItems(CardsEntry[] cards) {
		return convertChapters(cards);
	}

	public static ColumnInfo toColumnInfo(ColumnEntry entry) {
		return convertBook(entry);
	}

	public static ColumnInfo convertHeader(ColumnEntry entry) {
		return convertBook(entry);
	}

	public static SubscribeInfo convertBanner(SubscribeEntry entry) {
		return convertVolume(entry);
	}

	public static ArticleInfo toArticle(ArticleEntry entry) {
		return convertRecord(entry);
	}

	public static List<ArticleInfo> convertArticles(ArticleEntry[] entries) {
		return convertRecords(entries);
	}

	public static ActionInfo toAction(ActionEntry entry) {
		return convertBookCategory(entry);
	}

	public static ActionInfo convertActionInfo(ActionEntry entry) {
		return convertBookCategory(entry);
	}

	public static List<ImageData> convertImages(ImageEntry[] entries) {
		return convertTags(entries);
	}

	public static List<CardsInfo> convertContent(CardsEntry[] cards) {
		return convertChapters(cards);
	}

	// Overloads under the names the sync and share callers use, chosen by the entry type.

	public static SpeakerInfo convertTag(SpeakerEntry entry) {
		return convertCloudItem(entry);
	}

	public static ArticleInfo convertCloudItem(ArticleEntry entry) {
		return convertRecord(entry);
	}

	public static UserInfo convertGroup(UserEntry entry) {
		return convertPrice(entry);
	}

	/**
	 * This returns ImageData and does not apply the empty-name check that
	 * convertImage(ChannelEntry) applies.
	 */
	public static ImageData convertImage(ImageEntry entry) {
		return convertTag(entry);
	}

	public static List<ImageData> convertImage(ImageEntry[] entries) {
		return convertTags(entries);
	}

	/**
	 * This gives ActionInfo objects through convertCategories and is unrelated to
	 * convertEntries(ListenItemInfo[]).
	 */
	public static List<ActionInfo> convertEntries(ActionEntry[] entries) {
		return convertCategories(entries);
	}
}
