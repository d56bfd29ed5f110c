/*
 * Receives the outcome of one strategy's fetch and writes each result into the matching playlist
 * item. It holds the index and the was-current flag captured when the fetch began, and clears the
 * strategy's requestingIndex only if no newer fetch replaced it. It posts a ReadArticleEvent to
 * the broadcast bus only when the fetch covered the current item and that item is still current.
 * Cancellation writes content but neither clears the index nor posts.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadArticleEvent;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class PrepareResultCallback implements ResultCallback {
	final AbstractPrepareStrategy strategy;
	
	private boolean isPreparingCurrent;
	private int requestIndex;
	private DocumentManager playlist;
	/**
	 * The playlist is looked up once here, but matching always uses its list at delivery time, not
	 * the list the fetch started from.
	 */
	public PrepareResultCallback (AbstractPrepareStrategy strategy2, boolean isPreparing, int requestingIndex) {
		strategy = strategy2;
		isPreparingCurrent = isPreparing;
		requestIndex = requestingIndex;
		playlist = DocumentManager.getInstance();
	}
	@Override
	public final void onCanceled(Object result) {
		// Results delivered on cancel are still written into the items they match. A null or empty
		// result does nothing.
		List resultList = (List) result;
		Logger.d(strategy.getLogTag(), "onCanceledResult()| list= " + resultList);
		if (!CollectionUtils.isEmpty(resultList)) {
			List<ReadableItem> readableList = playlist.getReadableList();
			
			if (CollectionUtils.isEmpty(readableList)) {
				Logger.d(strategy.getLogTag(), "onCanceledResult()| play list is empty, return");
				return;
			}
			
			for (Object data : resultList) {
				if (data == null) {
					Logger.d(strategy.getLogTag(), "onCanceledResult()| resultItem is null");
					continue;
				}
				
				ReadableItem matchedReadable = null;
				// The first item the strategy accepts as a match takes the data, later matching
				// items stay unchanged, and unmatched data is ignored.
				for (ReadableItem readableItem : readableList) {
					if (strategy.isReadableMatch(readableItem, data)) {
						matchedReadable = readableItem;
						break;
					}
				}
				
				if (matchedReadable != null) {
					strategy.writeContent(matchedReadable, data);
				}
			}
		}
	}
	@Override
	public final void onResult(Object result) {
		List resultList = (List) result;
		// The index is compared with the snapshot so a stale result cannot clear the marker of a
		// newer fetch. If the strategy moved to index 7 while this fetch was for 5, index 7 stays
		// marked.
		if (requestIndex == strategy.requestingIndex) {
			strategy.requestingIndex = -1;
		}
		Logger.d(strategy.getLogTag(), "onResult()| list= " + resultList);
		// An empty result goes through onError, which repeats the index check and may post the
		// failure event for the current item.
		if (CollectionUtils.isEmpty(resultList)) {
			// 结果为空，按错误处理
			onError("801706", "列表为空");
			return;
		}
		
		List<ReadableItem> readableList = playlist.getReadableList();
		
		if (CollectionUtils.isEmpty(readableList)) {
			Logger.d(strategy.getLogTag(), "onResult()| play list is empty, return");
			return;
		}
		
		// This is compared by reference with the item the strategy last stored as current. A
		// different current item means playback moved on, so no event is posted.
		ReadableItem readableFinal = playlist.getCurrentReadable();
		
		// 是否需要通知Event
		boolean checkEvent = isPreparingCurrent && readableFinal == strategy.currentItem;
		
		// Read before any content is written below, so it reflects whether that item already had
		// display text before this result.
		boolean isbsString = !StringUtils.isEmpty(strategy.currentItem.getDisplayText());
		
		// 是否在列表中找到了当前正在阅读的readableItem
		boolean hasFound = false;
		for (Object data : resultList) {
			if (data == null) {
				Logger.d(strategy.getLogTag(), "onResult()| resultItem is null");
				continue;
			}
			
			ReadableItem matchedReadable = null;
			for (ReadableItem readableItem : readableList) {
				if (strategy.isReadableMatch(readableItem, data)) {
					matchedReadable = readableItem;
					break;
				}
			}
			
			if (matchedReadable != null) {
				strategy.writeContent(matchedReadable, data);
			}
			
			// hasFound stays true once any data matched the current item, even if later data match
			// other items.
			if (matchedReadable == readableFinal) {
				hasFound = true;
			}
		}
		Logger.d(strategy.getLogTag(), "onResult()| notifyEvent= " + checkEvent
		        + " foundItem= " + hasFound + " mIsPreparingCurrent= " + isPreparingCurrent);
		
		// 只有正在准备当前的数据时才发送事件
		if (checkEvent) {
		    // The code is "000000" unless the current item got nothing from this result and also
		    // had no display text before it. For example, a current item missing from the results
		    // but already showing text still gets "000000".
		    String errorCode = "000000";
		    //当前播放的数据没有在返回结果中，且此时显示数据是空的，发送错误码
		    if (!hasFound && !isbsString) {
		    	errorCode = "-1";
		    }
			EventBusManager.getBus(EventBusKeys.BROADCAST).post(
			        new ReadArticleEvent(errorCode));
		}
		
	}
	@Override
	public final void onError(String errorCode, String errorDesc) {
		if (requestIndex == strategy.requestingIndex) {
			strategy.requestingIndex = -1;
		}
		Logger.d(strategy.getLogTag(), "onError()| errorCode= " + errorCode + " errorDesc= "
		        + errorDesc);

		ReadableItem currentReadableItem = playlist.getCurrentReadable();

		// This uses the same reference test as onResult. The event carries "-1" whatever errorCode
		// was passed in.
		boolean checkNotify = isPreparingCurrent && currentReadableItem == strategy.currentItem;

		Logger.d(strategy.getLogTag(), "onResult()| notifyEvent= " + checkNotify
		        + " mIsPreparingCurrent= " + isPreparingCurrent);

		// 只有正在准备当前的数据时才需要上报
		if (checkNotify) {
			EventBusManager.getBus(EventBusKeys.BROADCAST).post(
			        new ReadArticleEvent("-1"));
		}
	}	
}
