/*
 * Shows the local book shelf tab. The tab holds a document grid driven by FileDocPresenter, an
 * import entry that can also host a native ad, a search bar or a plain title, and a book mall
 * link. initContent builds the views and wires this package's helper listeners, each of which
 * keeps a back reference and uses the fragment's package-private fields. On the first lazy load
 * the fragment posts a home event and starts ad preparation, which passes through AdLoadListener
 * to AdActionCallback. onResume, onPause and onDestroy keep the ad and the presenter in step with
 * the lifecycle.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.ads.AdsManager;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.HomeEvent;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.FileGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentActionEntryView;
import com.iflytek.readassistant.biz.novel.presenter.FileDocPresenter;
import com.iflytek.readassistant.biz.novel.presenter.FileDocView;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocGridView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

public final class NovelFragment extends LazyLoadFragment implements FileDocView {
    FileDocGridView docGridView;
    /**
     * This is the ad root taken from the entry view in initContent. addAds returns early while it
     * is null, and AdActionCallback binds the ad into it.
     */
    ViewGroup adsContainer;
    /**
     * Assigned by AdLoadListener once the ads environment is ready, and cleared in onDestroy; null
     * means no ad exists.
     */
    com.veldaro.sdk.ad.nativead.NativeAd adView;
    /**
     * 文档列表数据适配器
     */
    private ContentListController<Object, NovelItem> dataAdapter;
    /**
     * Created in initContent; DeleteConfirmCallback calls it to remove items, and onDestroy
     * releases it.
     */
    FileDocPresenter presenter;
    /**
     * 文件列表数据适配器
     */
    private FileDocAdapter gridAdapter;
    /**
     * 空数据布局
     */
    private View emptyView;
    /**
     * 文件导入
     */
    DocumentActionEntryView entryView;
    /**
     * 分割textView
     */
    private FileGuideLineView guideLineView;
    /**
     * 搜索按钮
     */
    private LinearLayout searchButton;
    /**
     * 搜索Hint textView
     */
    private TextView searchHintView;
    /**
     * 我的书城
     */
    private View shopView;

    /**
     * 标题栏布局
     */
    private LinearLayout titleLayout;

    private static final String TAG = "NovelFragment";

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // onResume posts the same home event, but only after isLoaded() reports true.
        EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());
        addAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded()) {
            EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());
        }
        // adView is null before the ad environment is ready and after onDestroy, so the resume
        // call is skipped in those states.
        if (adView != null) {
            adView.resumeAd();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ra_fragment_file_doc_list;
    }

    @Override
    public void initContent(View view) {
        docGridView = view.findViewById(R.id.file_doc_grid_view);
        emptyView = view.findViewById(R.id.ra_file_doc_list_empty_view);

        entryView = view.findViewById(R.id.file_doc_entry_view);
        entryView.loadIcon();
        entryView.setTitle("导入本地文件");
        entryView.setOnClickListener(new ImportLocalFileClickListener(this));
        // The ad container sits inside the import entry view, so this lookup must come before
        // addAds can do anything.
        adsContainer = entryView.getAdsRoot();

        searchButton = view.findViewById(R.id.article_home_search_btn);
        searchHintView = view.findViewById(R.id.article_home_search_hint_textview);
        // When the global config has no hot word, the hint falls back to the built-in string. The
        // hot word, which may be null, is also passed to SearchClickListener as the search text.
        String hotWord = GlobalConfigHelper.getInstance().getConfigValue("hot_search_key_word",
                "com.iflytek.readassistant.voicereader.business.search.KEY_HOT_WORD", null);
        searchHintView.setText(hotWord != null ? hotWord : getResources().getString(R.string.search_hint_text));
        searchButton.setOnClickListener(new SearchClickListener(this, hotWord));

        shopView = view.findViewById(R.id.novel_shop);
        shopView.setOnClickListener(new NovelMallClickListener(this));
        titleLayout = view.findViewById(R.id.article_home_title_part);

        //当开关打开的时候，隐藏搜索栏，改为显示标题
        if (FeatureManager.getInstance().isFeatureEnabled(FeatureType.SEARCH)) {
            searchButton.setVisibility(View.GONE);
            // The replacement title spans the full width with wrapped height, uses 17sp centered
            // text, and takes its color from the current skin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView title = new TextView(getContext());
            title.setText("听书");
            title.setTextSize(17);
            title.setGravity(Gravity.CENTER);
            SkinBuilder.with(title).addAttr("textColor", R.color.color_white_text).apply(false);
            titleLayout.addView(title, params);
        }
        //当开关打开的时候，不显示我的书城
        if (FeatureManager.getInstance().isFeatureEnabled(FeatureType.NOVEL_MALL)) {
            shopView.setVisibility(View.GONE);
        }
        guideLineView = view.findViewById(R.id.file_doc_guideline_line_view);
        guideLineView.setGuideText("我的书架");
        // The grid adapter receives its data source and the list controller is bound to the grid
        // before the presenter is created and given that controller.
        gridAdapter = new FileDocAdapter(getActivity());
        gridAdapter.setDataSource(new DocGridAdapter(this));
        docGridView.setAdapter(gridAdapter);
        dataAdapter = new ContentListController<>();
        dataAdapter.setAdapter(docGridView);
        dataAdapter.setCategory(null);
        docGridView.refresh();
        presenter = new FileDocPresenter(getContext());
        // The fragment acts as the presenter's FileDocView through showEmpty, showContent and
        // setSpeakerName.
        presenter.attachView(this);
        presenter.setListController(dataAdapter);
        gridAdapter.setItemListProvider(new MoreMenuProvider(this));
        gridAdapter.setSourceInfo(new ItemClickListener(this));
        // The skin is applied after every view, including any added title, is in place.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because these fields may never have been set. adView is
        // cleared after destroy so later lifecycle handlers skip it.
        if (presenter != null) {
            presenter.release();
        }
        if (null != docGridView) {
            docGridView.release();
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void onRefresh() {

    }

    @Override
    public void showEmpty() {
        // showEmpty and showContent toggle the same three views in opposite ways, so only the grid
        // with its guide line or the empty view is visible at a time.
        guideLineView.setVisibility(View.GONE);
        docGridView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        guideLineView.setVisibility(View.VISIBLE);
        docGridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showError(String errorMessage) {

    }

    @Override
    public void setSpeakerName(String speakerName) {
        // Shows the passed text as a toast.
        ToastUtils.show(getContext(), speakerName);
    }

    private void addAds() {
        // Returns early when the content view was never built. Otherwise prepareAdsEnvironment
        // reports back to AdLoadListener.
        if (adsContainer == null) {
            return;
        }
        Logger.info(TAG, "addAds: " + "onVisible");
        // Each call creates a new AdLoadListener, so a successful preparation replaces adView.
        AdsManager.getInstance().prepareAdsEnvironment(getActivity(), "YOUR_AD_SLOT_ID", new AdLoadListener(this));
    }
}
