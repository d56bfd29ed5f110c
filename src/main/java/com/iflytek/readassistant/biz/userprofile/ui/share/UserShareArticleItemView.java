/*
 * Renders one article in the user's share list and manages its expandable share details. bind()
 * derives a display state from the article's review status and share count, then sets the status
 * text, share button and red dot. It colors the title and play button by whether this article is
 * the one in the player. It then restores the expanded or collapsed details from the pinned,
 * checked and shares fields kept on the ShareCardInfo itself, so a recycled view rebuilt by bind()
 * shows the same expansion. onClick() toggles expansion, starts detail loading and forwards row
 * and play clicks to the registered ItemRenderer.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.ShareConstants;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 我的分享中的文章条目
 */

public class UserShareArticleItemView extends LinearLayout implements View.OnClickListener {

    private Context context;

    /**
     * The currently bound article. Click listeners are attached only inside bind(), so click
     * handling runs only after bind() has set this.
     */
    private ShareCardInfo shareInfo;

    // 是否可展开分享详情（仅已分享过的文章）
    private boolean needExpand = true;

    private View rootView;
    private TextView titleView,shareCountView;
    private LinearLayout shareDetailRoot;
    private View loadingArea;
    private TextView loadingText;
    private View shareCountArea;
    private ImageView expandedFlag;
    private View shareDetailArea,showAllDetail;
    private View divider;
    private View dividerLine;
    private View shareButton;
    private ImageView playButton;
    private View shareInfoPart;
    private View redDot;
    /**
     * Created on the first detail load and reused for later loads from this view.
     */
    private GetUserShareArticleDetailRequestHelper articleLoader;

    /**
     * Observer notified by notifyAdapterChanged(); it is set through withAdapter() and may stay
     * null.
     */
    DataChangeObserver adapter;

    /**
     * Receives root and play button clicks, with the clicked view's id passed as the position
     * argument.
     */
    private ItemRenderer<ShareCardInfo> itemClickListener;

    /**
     * Lets code that holds only the view ask the list to rebind; it does nothing when no observer
     * is attached.
     */
    static void notifyAdapterChanged(UserShareArticleItemView view) {
        if (view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }

    public final void setItemClickListener(ItemRenderer<ShareCardInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public UserShareArticleItemView(Context context) {
        this(context, null);
    }

    public UserShareArticleItemView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Both shorter constructors end here. It inflates the item layout into this view and caches
     * every child view once, so bind() only updates them.
     */
    public UserShareArticleItemView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        context = ctx;

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_share_article_item, this);
        rootView = findViewById(R.id.layout_root);
        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView=(TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        shareDetailRoot=(LinearLayout) findViewById(R.id.share_detail_root);
        loadingArea=findViewById(R.id.loading_area);
        loadingText=(TextView) findViewById(R.id.loading_text);
        shareCountArea=findViewById(R.id.share_count_area);
        expandedFlag=(ImageView) findViewById(R.id.imgview_expanded_flag);
        shareDetailArea=findViewById(R.id.share_detail_area);
        showAllDetail=findViewById(R.id.show_all_detail);
        divider=findViewById(R.id.divider);

        dividerLine = findViewById(R.id.fl_article_item_divider_line);

        playButton = (ImageView) findViewById(R.id.btn_play);
        shareButton = findViewById(R.id.share_btn);

        shareInfoPart = findViewById(R.id.user_share_article_info_part);

        redDot=findViewById(R.id.red_dot);
    }

    /**
     * A null article is ignored, and the view keeps its previous content.
     */
    public final void bind(ShareCardInfo article) {
        if (article != null) {

            shareInfo = article;
            ArticleInfo articleInfo = shareInfo.getArticleInfo();
            // Without ArticleInfo the title is not touched and keeps whatever text the view had.
            if (articleInfo != null) {
                titleView.setText(articleInfo.getTitle());
            }
            // Listener count text from getUv(), with "0" passed as the fallback to formatCount.
            String listenCountStr = ArticleViewUtils.formatCount(shareInfo.getUv(), "0");

            rootView.setOnClickListener(this);
            playButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);

            // Null when there is no ArticleInfo; the red-dot lookup and clearing then receive a
            // null id.
            String articleId=articleInfo!=null?articleInfo.getArticleId():null;
            redDot.setVisibility(GONE);
            {
                //获得分享状态
                int shareStatus;
                // Maps the review status to a display state. 0 (rejected) and 2 (pending) are
                // kept; 1 stays 1 if the share count is 0, otherwise it becomes 3 (shared); any
                // other value becomes 3. Missing info falls back to 2. Example: status 1 with
                // share count 4 gives 3, which shows the share count text.
                if(shareInfo==null) {
                    shareStatus=2;//默认为审核中
                } else {
                    ArticleInfo statInfo= shareInfo.getArticleInfo();
                    if(statInfo==null) {
                        shareStatus=2;
                    } else {
                        shareStatus = statInfo.getStatus();
                        if(shareStatus==2||shareStatus==0) {
                            //待审核 审核不通过，保持原状态
                        } else if(shareStatus==1) {
                            if(shareInfo.getShareCount()==0) {
                                shareStatus = 1;//审核通过，没有分享过
                            } else {
                                shareStatus = 3;//分享过
                            }
                        } else {
                            shareStatus = 3;
                        }
                    }
                }
                //进行分享状态显示
                shareButton.setVisibility(GONE);
                switch(shareStatus) {
                // Rejected articles can't expand and show disabled status text. The red dot
                // appears only if RedDotManager still flags this id.
                case 0:
                    needExpand=false;
                    shareCountView.setText("审核不通过");
                    shareCountView.setEnabled(false);

                    if(RedDotManager.getInstance().needShowRedDot(articleId)) {
                        redDot.setVisibility(VISIBLE);
                    }

                    break;
                // Approved but never shared: the status text is selected and the share button is
                // shown.
                case 1:
                    needExpand=false;
                    shareCountView.setText("审核通过");
                    shareCountView.setEnabled(true);
                    shareCountView.setSelected(true);
                    if(RedDotManager.getInstance().needShowRedDot(articleId)) {
                        redDot.setVisibility(VISIBLE);
                    }

                    shareButton.setVisibility(VISIBLE);
                    break;
                // The only state that sets needExpand to true, with text such as "分享4次，120人收听" for
                // 4 shares and a formatted count of 120.
                case 3:
                    shareButton.setVisibility(VISIBLE);
                    shareCountView.setEnabled(true);
                    shareCountView.setSelected(false);
                    needExpand = true;
                    shareCountView.setText("分享" + shareInfo.getShareCount() + "次，" + listenCountStr + "人收听");
                    break;
                // Pending review and any unrecognised state value end up here.
                case 2:
                default:
                    needExpand = false;
                    shareCountView.setText("审核中");
                    shareCountView.setEnabled(true);
                    shareCountView.setSelected(false);
                    break;
                }
            }
            shareCountArea.setOnClickListener(this);
            loadingArea.setOnClickListener(this);
            showAllDetail.setOnClickListener(this);

            if (shareInfo != null) {
                int titleColorId;//标题颜色id
                int playBtnResId;//播放按钮图标
                // 3 means normal, 1 playing and 2 paused, per the inline names. Only the article
                // that DocumentUtil reports as current leaves mode 3.
                int playMode = 3 ;//MODE_NORMAL
                if(DocumentUtil.isCurrentDocument(shareInfo.getArticleInfo())) {
                    if(DocumentManager.getInstance().isPlaying()) {
                        playMode = 1;//MODE_CUR_PLAYING
                    } else {
                        playMode = 2;//MODE_CUR_PAUSING
                    }

                }

                // Both current-document modes use the highlight title color; only the playing mode
                // swaps in the animated icon.
                switch (playMode) {
                case 2:
                    titleColorId = R.color.ra_color_main;
                    playBtnResId = R.drawable.ra_btn_state_list_play;
                    break;
                case 1:
                    titleColorId = R.color.ra_color_main;
                    playBtnResId = R.drawable.ra_animation_state_list_item_playing;
                    break;
                case 3:
                default:
                    titleColorId = R.color.ra_color_title;
                    playBtnResId = R.drawable.ra_btn_state_list_play;
                    break;
                }

                //更新颜色
                SkinViewFactory.wrapView(titleView).addAttr("textColor", titleColorId).apply(false);
                SkinViewFactory.wrapView(playButton).addAttr("src", playBtnResId).apply(false);
                //若是播放动画，则开始播放
                if (playBtnResId == R.drawable.ra_animation_state_list_item_playing) {
                    AnimationDrawable playingAnimation =(AnimationDrawable)playButton.getDrawable();
                    playingAnimation.start();
                }
            }

            // Resets the details section first, since a reused view may still hold rows and
            // visibility from another article.
            if(needExpand) {

                shareDetailArea.setVisibility(GONE);
                shareDetailRoot.removeAllViews();
                loadingArea.setVisibility(GONE);

                expandedFlag.setVisibility(VISIBLE);

                if (shareInfo.isPinned()) { //在展开状态
                    expandedFlag.setSelected(true);
                    // Shares are already on the data object, so the rows are rebuilt directly
                    // without a request.
                    if(shareInfo.getShares()!=null) {
                        //在加载完毕后如果view被回收了，需要重新构造view
                        loadingArea.setVisibility(GONE);
                        shareDetailArea.setVisibility(VISIBLE);
                        populateShareDetails();
                    } else {
                        shareDetailArea.setVisibility(GONE);
                        loadingArea.setVisibility(VISIBLE);

                        // checked is set when loadShareDetails() starts a request. When it is
                        // false here, the area shows a hint chosen by network availability, and a
                        // tap on the loading area calls loadShareDetails() again. When it is true,
                        // only the loading text is shown.
                        if(!shareInfo.isChecked()) { //在还没加载的状态，显示加载失败，点击进行刷新
                            String flaglText;
                            if(!NetworkUtils.isNetworkAvailable()){
                                flaglText = "网络未连接";
                            }else{
                                flaglText = "获取数据失败，请稍后重试";
                            }

                            //添加加载失败提示
                            loadingText.setTag(R.id.origin_text_tag, flaglText);
                            SkinViewFactory.wrapView(loadingText).addAttr("textHighlight", R.color.ra_color_main).apply(false);
                        } else {
                            loadingText.setTag(R.id.origin_text_tag, null);
                            loadingText.setText("正在加载...");
                        }
                    }
                } else { //折叠状态
                    expandedFlag.setSelected(false);
                }
            } else {  //那些审核中，不通过之类的
                shareDetailArea.setVisibility(GONE);
                shareDetailRoot.removeAllViews();
                loadingArea.setVisibility(GONE);

                expandedFlag.setVisibility(GONE);
            }

            // 更新各标签颜色
            SkinManagerImpl.getInstance().applySkinTo(this, true);
        }
    }

    /**
     * 展示分享详情
     */
    private void populateShareDetails() {
        // Clears first, so repeated calls from bind() and from expanding do not duplicate rows.
        // One UserShareDetailItemView is built per ShareInfo, in list order.
        shareDetailRoot.removeAllViews();
        for(int childIndex=0;childIndex<shareInfo.getShares().size();childIndex++) {
            ShareInfo info=shareInfo.getShares().get(childIndex);
            UserShareDetailItemView shareDetail=new UserShareDetailItemView(context);
            shareDetail.bind(info);
            shareDetailRoot.addView(shareDetail);
        }
        // The show-all button and its divider appear only when isComplete() is true; the button
        // opens the full detail activity.
        if(shareInfo.isComplete()) {
            showAllDetail.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        } else {
            showAllDetail.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }

    /**
     * 加载分享详情
     */
    private void loadShareDetails() {
        //添加加载中文字
        loadingText.setTag(R.id.origin_text_tag, null);
        loadingText.setText("正在加载...");

        shareInfo.setChecked(true);
        // Requires the bound article to have ArticleInfo.
        String articleId=shareInfo.getArticleInfo().getArticleId();
        if(articleLoader==null) {
            articleLoader=new GetUserShareArticleDetailRequestHelper();
        }
        // Sends the article id with arguments 0 and 0L. ShareArticleCallback receives the data
        // object and this view.
        articleLoader.sendRequest(articleId, 0, 0L, new ShareArticleCallback(shareInfo,this));
    }

    @Override
    public void onClick(View view) {
        // Any handled click first clears a visible red dot and tells RedDotManager to drop this
        // article's status.
        if(redDot.getVisibility()==VISIBLE) {
            redDot.setVisibility(GONE);
            ArticleInfo articeinfo=shareInfo.getArticleInfo();
            String articleId=articeinfo!=null?articeinfo.getArticleId():null;
            RedDotManager.getInstance().removeShareStatus(new String[]{articleId});
        }
        switch(view.getId()) {
        case R.id.share_btn:
        {
            DataStatisticsHelper.recordOpEvent("FT01082");
            // Builds a play list entry from the article and its type to get the metadata and
            // source that the share service takes.
            PlayListItem item= MetaDataHelper.createEntryForSource(shareInfo.getArticleInfo(),shareInfo.getType());
            MetaData metaData=item.getMetaData();
            ModuleFactory.getModule(ShareService.class)
                .shareArticle(context,metaData,item.getSource(),ShareConstants.USER_SHARE,null,null);
            break;
        }
        case R.id.layout_root:
        case R.id.btn_play:
            // The view id goes in the position argument, so the listener can tell row clicks from
            // play clicks.
            if (itemClickListener != null) {
                itemClickListener.render(this, view.getId(), shareInfo, null);
            }
            break;
        case R.id.show_all_detail:
            Intent activityIntent=
                new Intent(
                    getContext(),
                    UserShareArticleDetailActivity.class);
            // Passes the whole ShareCardInfo; putExtra accepts it only as a Serializable or
            // Parcelable value.
            activityIntent.putExtra("EXTRA_SHARE_CARD_INFO",
                shareInfo);
            AndroidUtil.startIntent(getContext(), activityIntent);

            break;
        case R.id.loading_area:
            // Retries only when no load has been started.
            if (!shareInfo.isChecked()) {
                loadShareDetails();
            }
            break;
        case R.id.share_count_area:
        {
            // Only shared articles toggle. For the others the tap does nothing and no statistics
            // event is recorded.
            if (needExpand) {
                // Collapsing only hides the sections; loaded shares stay on the data object for
                // the next expansion.
                if (shareInfo.isPinned()) {
                    shareDetailArea.setVisibility(GONE);
                    loadingArea.setVisibility(GONE);
                    //收起
                    shareInfo.setPinned(false);
                    expandedFlag.setSelected(false);
                } else {
                    //展开
                    shareInfo.setPinned(true);
                    expandedFlag.setSelected(true);

                    if(shareInfo.getShares()!=null) {
                        //如果已有分享详情，则直接展示详情
                        loadingArea.setVisibility(GONE);
                        shareDetailArea.setVisibility(VISIBLE);
                        populateShareDetails();
                    } else {
                        //只在未加载状态，才去加载
                        shareDetailArea.setVisibility(GONE);
                        loadingArea.setVisibility(VISIBLE);

                        // When a load is already in flight, this only shows the loading text
                        // instead of sending a second request.
                        if (!shareInfo.isChecked()) {
                            loadShareDetails();
                        } else {
                            loadingText.setTag(R.id.origin_text_tag, null);
                            loadingText.setText("正在加载...");
                        }
                    }
                }

                DataStatisticsHelper.recordOpEvent("FT01083");
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Returns this so the observer can be attached in the same expression that creates the view.
     */
    public final UserShareArticleItemView withAdapter(DataChangeObserver adapter) {
        this.adapter = adapter;
        return this;
    }
}
