/*
 * Splits a long text into chunks with LargeTextSplitter and plays them in order through the
 * AudioPlayer. It reports state changes and whole-text highlight ranges to a SynthesizeCallback.
 * startSynthesize resets state, splits the text and sends the first chunk to
 * broadcastCurrentParasText, which registers for SYNTHESIZE events and starts the player. From
 * then on, onEventMainThread drives the run: it advances chunks on finish, maps progress to
 * offsets and schedules pre-synthesis. Unless the engine type is "purextts", the next chunk is
 * pre-synthesized while the current one plays, and paragraphQueue's head is the chunk being
 * spoken.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.chapter.analysis.ChunkCursor;
import com.iflytek.readassistant.biz.novel.chapter.analysis.LargeTextSplitter;
import com.iflytek.readassistant.dependency.base.convert.ErrorMessages;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.synthlog.msc.TextPosition;
import com.iflytek.ys.common.synthlog.msc.TextPositionHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.LinkedList;

/** 并行语音合成器
 * 
 * 
 */
public final class ParallelSynthesizer {
	private static final String TAG = "ParallelSynthesizer";

	/**段落管理器，用于分割文本
	 */
	private LargeTextSplitter paragraphManager = new LargeTextSplitter();

	/**合成参数
	 */
	private SynthesizeParams synthesizeParams;

	/**合成回调接口
	 */
	private SynthesizeCallback callback;

	/**是否需要预合成，默认开启
	 */
	private boolean preSynthesizeEnabled = true;

	/**当前段落文本队列，用于管理预合成的情况
	 */
	private LinkedList<ChunkCursor> paragraphQueue = new LinkedList<>();

	/**预合成的段落数
	 */
	private int preSynthesizeCount = 1;

	/**空闲状态，没有任何操作
	 */
	private boolean idle = true;
	/**正在播放
	 */
	private boolean playing;
	/**暂停播放
	 */
	private boolean paused;
	/**默认的空回调
	 */
	private SynthesizeCallback defaultCallback = new EmptySynthesizeCallback();
	/**语音合成播放器
	 */
	private AudioPlayer player;
	/**与播放器当前状态比较的状态值
	 */
	private int playerState = 1;

	/**当前待合成的段落
	 */
	private String currentParasText;
	/**当前待合成的句子在段落中的偏移量
	 */
	private int sentenceOffset;
	/**当前句已高亮的起始位置（相对于句子）
	 */
	private int sentenceHighlightOffset;

	/**最后接收到的进度起点
	 */
	private int lastOriginalProgress;
	/**标记是否是预合成模式：按段合成，需要额外处理位置
	 */
	private boolean preSynthesizeWorking;
	/**
	 * 字符位置转换工具类
	 */
	private TextPositionHelper sentenceSplitter;
	/**段落总数
	 */
	private int totalParas;
	/**当前正在播放的段落的index
	 */
	private int currentParasIndex;
	/**最近一次预合成的段落Index
	 */
	private int latestPreSynthesizedIndex = -1;
	/**正在预合成
	 */
	private boolean preSynthesizing;
	/**上次预合成失败，停止预合成
	 */
	private boolean lastPreSynthesizeFailed;

	/**
	 * 构造方法
	 */
	public ParallelSynthesizer(){
		// The player comes from AudioPlayer.getInstance. The other methods compare its
		// getPlayType() with playerState before reacting to its events or pausing, resuming or
		// stopping it.
		player = AudioPlayer.getInstance(ReadAssistantApp.getAppContext());
	}

	/** 重置引擎状态
	 * 
	 */
	private void resetState() {
		// Returns every field to its start value, including the pre-synthesis bookkeeping (empty
		// queue, latestPreSynthesizedIndex -1). It neither stops the player nor unregisters from
		// the event bus.
		Logger.debug(TAG, "resetState()");
		idle = true;
		playing = false;
		paused = false;
		synthesizeParams = null;
		paragraphManager.reset();
		currentParasText = null;
		sentenceHighlightOffset = 0;
		sentenceOffset = 0;
		paragraphQueue.clear();
		lastOriginalProgress = 0;
		sentenceSplitter = null;
		preSynthesizeWorking = false;

		totalParas = 0;
		currentParasIndex = 0;
		latestPreSynthesizedIndex = -1;
		preSynthesizing = false;
		lastPreSynthesizeFailed = false;
	}

	/**监听合成事件
	 *
	 * @param object event
	 */
	public final void onEventMainThread(Object object) {
		if (object instanceof SynthesizeEvent) {
			final SynthesizeEvent event = (SynthesizeEvent) object;
			final BroadcastAction action = event.getAction();
			final String extraArg = event.getErrorCode();
			if (Logger.isDebugEnabled()) {
				Logger.debug(TAG, "\nhandleSynthesizeEvent broadcastAction = " + action + ", errorCode = " + extraArg);
			}
			// When the player's play type differs from playerState, every action except interrupt
			// is dropped. An interrupt on a non-idle run sets paused, so resumeSynthesize later
			// re-synthesizes from the highlight rather than calling player.resume.
			if (player.getPlayType() != playerState) {
				if (action == BroadcastAction.interrupt) {
					Logger.debug(TAG, "handleInterrupt()");
					if (!idle) {
						playing = false;
						paused = true;
						getCallback().onInterrupt();
					}
				}
				return;
			}
			switch (action) {
				case begin:
					idle = false;
					playing = true;
					paused = false;
					getCallback().onBegin();
					break;
				case pause:
					playing = false;
					getCallback().onPause();
					break;
				case resume:
					playing = true;
					getCallback().onResume();
					break;
				case finish:
					if (!idle) {
						// A non-zero finish code is treated as an error: state becomes paused and
						// a fixed message is used when ErrorMessages has none. Code 0 means the
						// chunk ended, so the next chunk starts at its first character, or, after
						// the last chunk, state is reset before onFinish.
						int errorCode = Integer.valueOf(extraArg);
						if (errorCode != 0) {
							playing = false;
							paused = true;
							String errInfo = ErrorMessages.getErrorMessage(extraArg);
							if (TextUtils.isEmpty(errInfo)) {
								errInfo = "播报出错";
							}
							getCallback().onError(errInfo,errorCode);
						} else {
							Logger.debug(TAG, "handleParaBroadcastFinish()");
							if (paragraphManager.getCursor().hasNext()) {
								Logger.debug(TAG, "handleParaBroadcastFinish() has next paras, synthesize it");
								currentParasText = paragraphManager.getCursor().next();
								sentenceOffset = 0;
								broadcastCurrentParasText();
							} else {
								Logger.debug(TAG, "handleParaBroadcastFinish() has no next paras, broadcast finish");
								Logger.debug(TAG, "handleBroadcastFinish()");
								resetState();
								getCallback().onFinish();
							}
						}
					}
					break;
				case progress:
					final SynthesizeProgress progress = event.getProgress();
					Logger.debug(TAG, "handleSynthesizeEvent() synthesize progress = " + progress);
					if (preSynthesizeWorking) {
						Logger.debug(TAG, "handleSynthesizeEvent() mPreSynthesizeWorking is true");
						final int originalPos = progress.getOriginalPos();
						final String encodingType = progress.getCharset();
						Logger.debug(TAG, "handleSynthesizeEvent() originalPos = " + originalPos + ", mLastOriginalProgress = "
								+ lastOriginalProgress);
						ChunkCursor chunkCursor;
						final int textLen = StringUtils.getEncodedLength(paragraphQueue.peek().getCurrentChunk(), encodingType);
						Logger.debug(TAG, "handleSynthesizeEvent() paraLength = " + textLen);
						// Positions here are in the encoded text of the chunk now playing. One
						// that goes backwards or past the head chunk's encoded length means
						// playback entered the next queued chunk. Example: head length 300, last
						// progress 280, new originalPos 20 is invalid, so the head is polled and
						// the next chunk becomes current.
						boolean isValid = originalPos >= lastOriginalProgress && originalPos <= textLen;
						if (isValid) {//当前待合成的段落
							chunkCursor = paragraphQueue.peek();
						} else {//切换合成段落
							boolean changeParas = false;
							// The head is dropped only when a successor is queued. With one chunk
							// queued, the out-of-range position is still mapped against that
							// chunk.
							if (paragraphQueue.size() > 1) {
								paragraphQueue.poll();
								changeParas = true;
							}
							chunkCursor = paragraphQueue.peek();
							if (changeParas) {//进入新的段落
								currentParasText = chunkCursor.getCurrentChunk();
								sentenceOffset = 0;
								sentenceHighlightOffset = 0;
								paragraphManager.setCursor(chunkCursor);
								sentenceSplitter = new TextPositionHelper();
								Logger.debug(TAG, "handleSynthesizeEvent() paras changed, current parasText = "
										+ currentParasText);
								sentenceSplitter.setText(currentParasText);
								// currentParasIndex counts chunks entered in this run, and
								// tryPreSynthesizeNextPara measures its look-ahead window against
								// it.
								currentParasIndex++;
								tryPreSynthesizeNextPara();//进入新的段落，尝试预合成下一段落
							} else {//段落不变，在合成上一段
								Logger.debug(TAG, "handleSynthesizeEvent() original is illegal");
							}
						}
						// Saved before mapping so the next event can detect the following chunk
						// boundary.
						lastOriginalProgress = originalPos;
						//计算
						TextPosition highlight = sentenceSplitter.calculatePos(originalPos, encodingType);
						if (highlight != null) {
							int startPos = highlight.lastTextPos;
							int endPos = highlight.currTextPos + 1;
							Logger.debug(TAG, "handleSynthesizeEvent() lastPos = " + startPos + ", currentPos = "
									+ endPos);
							int beginParaOffset = chunkCursor.getCharOffset();
							int textOffset = sentenceOffset + beginParaOffset;
							Logger.debug(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset
									+ ", mSentenceOffset = " + sentenceOffset);
							// Stores the start relative to the played text so resumeSynthesize can
							// restart from here.
							sentenceHighlightOffset = startPos;
							int highlightLastPos = startPos + textOffset;
							int highlightCurrentPos = endPos + textOffset;
							getCallback().onHighlight(highlightLastPos, highlightCurrentPos);
							Logger.debug(TAG, "handleSynthesizeEvent() highlightLastPos = " + highlightLastPos
									+ ", highlightCurrentPos = " + highlightCurrentPos);
						}
					} else {
						/*
						 * 非预合成模式，直接把位置加上句子偏移量即可
						 */
						if (progress.isProgressResolved()) {
							int lastPos = progress.getLastTxtPos();
							int endPos = progress.getCurrentTxtPos() + 1;
							Logger.debug(TAG, "handleSynthesizeEvent() lastPos = " + lastPos + ", currentPos = "
									+ endPos);
							int beginParaOffset = paragraphManager.getCursor().getCharOffset();
							int textOffset = sentenceOffset + beginParaOffset;
							Logger.debug(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset
									+ ", mSentenceOffset = " + sentenceOffset);
							sentenceHighlightOffset = lastPos;
							int highlightLastPos = lastPos + textOffset;
							int highlightCurrentPos = endPos + textOffset;
							getCallback().onHighlight(highlightLastPos, highlightCurrentPos);
							Logger.debug(TAG, "handleSynthesizeEvent() highlightLastPos = " + highlightLastPos
									+ ", highlightCurrentPos = " + highlightCurrentPos);
						}
					}
					break;
				case audio_data_end:
					getCallback().onAudioDataEnd(extraArg);
					// The callback is notified first in every mode. In pre-synthesis mode the
					// result code "000000" advances latestPreSynthesizedIndex and requests the
					// next chunk, so pre-synthesis proceeds one chunk at a time. Any other code
					// except -1024 stops pre-synthesis for the rest of the run.
					if (preSynthesizeWorking) {//预合成模式，合成完成再合成一段
						preSynthesizing = false;
						boolean success = "000000".equals(extraArg);
						if (success) {
							Logger.debug(TAG, "handleSynthesizeEvent() preSynthesize success");
							latestPreSynthesizedIndex++;
							tryPreSynthesizeNextPara();
						} else {//预合成出错，就不再预合成了
							Logger.debug(TAG, "handleSynthesizeEvent() preSynthesize failed, don't need to preSynthesize ever");
							final int errorCode=Integer.valueOf(extraArg);
							//-1024 不视为预合成失败
							if(-1024!=errorCode){
								lastPreSynthesizeFailed = true;
							}
						}
					}
					break;
			}
		}
	}

	/** 当前段合成完毕，尝试预合成下一段
	 * 
	 */
	private void tryPreSynthesizeNextPara() {
		Logger.debug(TAG, "tryPreSynthesizeNextPara() mLatestPreSynthesizedParasIndex = "
				+ latestPreSynthesizedIndex + ", mCurrentSynthesizeParasIndex = " + currentParasIndex
				+ ", mPreSynthesizeParasCount = " + preSynthesizeCount + ", mTotalParas = " + totalParas);
		//正在预合成
		if (preSynthesizing) {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() mIsPreSynthesizing = true, return");
			return;
		}
		//上次预合成失败的，不再预合成
		if (lastPreSynthesizeFailed) {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() last preSynthesize failed, return");
			return;
		}
		//所有段落预合成完毕
		if (latestPreSynthesizedIndex >= totalParas - 1) {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() all paras preSynthesized, return");
			return;
		}
		//已预合成的段落已达到预合成的个数
		if (latestPreSynthesizedIndex >= currentParasIndex + preSynthesizeCount) {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() max paras(" + preSynthesizeCount
					+ ") preSynthesized, return");
			return;
		}
		// The tail cursor is copied and then advanced, and the advanced cursor is appended. This
		// keeps the queue order equal to the order chunks are sent to player.preSynthesize.
		ChunkCursor cursor = paragraphQueue.peekLast().copy();
		//有下一段落，开启预合成
		if (cursor.hasNext()) {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() has next paras, preSynthesize it");
			String parasText = cursor.next();
			Logger.debug(TAG, "tryPreSynthesizeNextPara() preSynthesize text = " + parasText);
			paragraphQueue.offer(cursor);
			player.preSynthesize(parasText);
			preSynthesizing = true;
		} else {
			Logger.debug(TAG, "tryPreSynthesizeNextPara() has no next paras, ignore");
		}
	}
	
	/** 播报指定文本
	 * 
	 * @param params 语音合成参数
	 */
	public final void startSynthesize(SynthesizeParams params) {
		Logger.debug(TAG, "startSynthesize() synthesizeParams = " + params);
		String text = params.getContent();
		// Empty content reports error code -1 and leaves the current run's state as it was.
		if (TextUtils.isEmpty(text)) {
			Logger.debug(TAG, "startSynthesize() synthesize content is null or empty");
			getCallback().onError("content is empty",-1);
			return;
		}
		//重置状态
		resetState();
		//将文本分割为段落
		paragraphManager.split(text);
		// totalParas bounds pre-synthesis, and the cursor's first next() supplies the first chunk.
		totalParas = paragraphManager.countChunks();
		synthesizeParams = params;
		currentParasText = paragraphManager.getCursor().next();
		broadcastCurrentParasText();
	}
	
	/** 合成当前文本
	 * 
	 */
	private void broadcastCurrentParasText() {
		Logger.debug(TAG, "broadcastCurrentParasText()");
		if (currentParasText == null) {
			Logger.debug(TAG, "broadcastCurrentParasText() mCurrentParasText is null");
			return;
		}
		if (synthesizeParams == null) {
			Logger.debug(TAG, "broadcastCurrentParasText() mOriginalSynthesizeParams is null");
			return;
		}
		// An offset outside the chunk makes the call return with no callback and nothing played.
		if (sentenceOffset < 0 || sentenceOffset >= currentParasText.length()) {
			Logger.debug(TAG, "broadcastCurrentParasText() mSentenceOffset is invalid");
			return;
		}
		// Only the text from sentenceOffset onward is sent, so a restart mid-chunk replays from
		// the last highlight.
		String sentence = currentParasText.substring(sentenceOffset);
		SynthesizeParams realSynthesizeParams = SynthesizeParams.copy(synthesizeParams);
		realSynthesizeParams.setContent(sentence);
		//非 purextts 引擎时启用预合成
		preSynthesizeWorking = preSynthesizeEnabled && !"purextts".equals(synthesizeParams.getEngineType());
		// Each start rebuilds the queue with only the current cursor and restarts all
		// pre-synthesis counters. Chunks pre-synthesized earlier are no longer tracked.
		if (preSynthesizeWorking) {
			paragraphQueue.clear();
			paragraphQueue.offer(paragraphManager.getCursor().copy());
			//重新计算句子开头位置
			sentenceSplitter = new TextPositionHelper();
			sentenceSplitter.setText(sentence);
			lastOriginalProgress = 0;
			currentParasIndex = 0;
			latestPreSynthesizedIndex = -1;
			preSynthesizing = false;
			lastPreSynthesizeFailed = false;
		}
		sentenceHighlightOffset = 0;
		// Registers before starting the player so the player's events reach onEventMainThread.
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.SYNTHESIZE);
		player.start(realSynthesizeParams, playerState);
	}

	/** 暂停合成当前文本
	 * 
	 */
	public final void pauseSynthesize() {
		Logger.debug(TAG, "pauseSynthesize()");
		// Does nothing when idle or already not playing.
		if (idle || !playing) {
			Logger.debug(TAG, "pauseSynthesize() (mIsIdle || !mIsPlaying) is true, return");
			return;
		}
		//播放器状态一致，暂停播放器
		if(player.getPlayType()==playerState){
			player.pause();
		}else {//播放器状态不一致，直接标记暂停并回调
			playing = false;
			paused = true;
			getCallback().onPause();
		}
	}

	/** 恢复播放当前文本
	 * 
	 */
	public final void resumeSynthesize() {
		Logger.debug(TAG, "resumeSynthesize()");
		if (idle || playing) {
			Logger.debug(TAG, "resumeSynthesize() (mIsIdle || mIsPlaying) is true, return");
			return;
		}
		//播放器状态一致且未中断，直接恢复播放
		if(player.getPlayType()==playerState&&!paused){
			player.resume();
		}else {//否则从当前句子开始重新合成
			Logger.debug(TAG, "rebroadcastCurrentSentence()");
			if (currentParasText == null) {
				Logger.debug(TAG, "rebroadcastCurrentSentence() mCurrentParasText is empty");
				return;
			}
			/**
			 * 当前句高亮的位置加上当前句偏移量作为新的句子偏移量。
			 */
			sentenceOffset += sentenceHighlightOffset;
			// Example: sentenceOffset 0, highlight offset 42 in a 100-character chunk gives 42.
			// The cap at length - 1 (99) keeps the offset valid for broadcastCurrentParasText's
			// range check.
			sentenceOffset = Math.min(sentenceOffset, currentParasText.length() - 1);
			broadcastCurrentParasText();
		}
	}

	/** 设置语音合成回调接口
	 * 
	 * @param callback 要设置的回调接口
	 */
	public final void setCallback(SynthesizeCallback callback) {
		this.callback = callback;
	}
	
	/** 获取可用的回调接口，优先使用自定义的回调，若没有自定义则使用默认的空回调，保证getCallback()永远不返回null
	 */
	private SynthesizeCallback getCallback() {
		return callback != null ? callback : defaultCallback;
	}

	/** 结束播报并重置引擎
	 * 
	 */
	public final void finishSynthesize() {
		Logger.debug(TAG, "finishSynthesize()");
		// Returns early only when idle with no params, meaning nothing was started. The player is
		// stopped only if its play type matches.
		if (idle && synthesizeParams == null) {
			Logger.debug(TAG, "finishSynthesize() mIsIdle is true, return");
			return;
		}
		EventBusManager.unregister(this, EventBusKeys.SYNTHESIZE);
		resetState();
		//播放器状态一致时停止播放器
		if(player.getPlayType()==playerState){
			player.stop();
		}
	}

	/** 释放合成对象
	 * 
	 */
	public final void release() {
		// Only unregisters and clears the splitter. It does not stop the player or reset the other
		// fields.
		EventBusManager.unregister(this, EventBusKeys.SYNTHESIZE);
		paragraphManager.reset();
	}

	/** 重置预合成段落数
	 */
	public final void resetPreSynthesizeCount() {
		// Restores the look-ahead window to one chunk, the same value the field starts with.
		this.preSynthesizeCount = 1;
	}
}
