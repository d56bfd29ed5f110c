/*
 * One row of the background music list, showing a title, a choose mark and a state icon that can
 * animate. bind fills the title and mark from a MusicInfo and keeps it for the click listener.
 * setState switches the icon between playing, buffering and hidden. A click on the root part goes
 * through BackgroundMusicItemClickListener to the ItemSelectListener set here.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 每一个背景音乐条目视图（icon + 文字描述）
 */
public class BackgroundMusicItemView extends FrameLayout {

    //根视图，负责点击事件监听
    private View rootView;

    //文字描述视图
    private TextView titleView;
    //播放状态图标
    private ImageView stateIcon;
    //选中标记
    private ImageView chooseButton;

    //音乐点击事件监听器
    ItemSelectListener listener;
    //整个音乐item的点击处理
    private OnClickListener clickListener = new BackgroundMusicItemClickListener(this);

    //音乐条目实体类
    MusicInfo musicItem;

    public BackgroundMusicItemView(Context context) {
        this(context, null, 0);
    }

    public BackgroundMusicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout inflates into this FrameLayout itself, so the findViewById lookups below
        // search that layout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_background_music_item, this);

        //根视图负责点击事件监听
        rootView = findViewById(R.id.background_music_item_root_part);
        //title
        titleView = (TextView) findViewById(R.id.background_music_item_title_textview);
        //播放状态图标
        stateIcon = (ImageView) findViewById(R.id.background_music_item_imageview);
        //选中标记
        chooseButton = (ImageView) findViewById(R.id.background_music_item_choose_btn);

        // The click listener is attached only to the root part, which is the one id
        // BackgroundMusicItemClickListener handles.
        rootView.setOnClickListener(clickListener);
    }

    /**
     * 绑定一个音乐对象，更新音乐item界面展示
     *
     * @param bgm 音乐对象
     */
    public final void bind(MusicInfo bgm) {
        // A null bgm changes nothing, so the row keeps its previous title, mark and clicked item.
        if (bgm != null) {
            this.musicItem = bgm;
            //设置音乐名称
            titleView.setText(bgm.getName());
            //设置音乐选中状态
            chooseButton.setVisibility(bgm.isFlag() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置播放状态图标
     */
    public final void setState(int s) {
        // State 1 shows the frame animation and state 3 a spinning loading icon. Any other value
        // hides the icon and stops its rotation.
        if (1 == s) {
            //正在播放
            stateIcon.setVisibility(VISIBLE);
            // Stops any rotation left from the buffering state before the playing frames start.
            stateIcon.clearAnimation();
            SkinViewFactory
                    .wrapView(stateIcon)
                    .addAttr("src", R.drawable.ra_animation_state_bgm_list_item_playing)
                    .apply(false);

            // The cast works only if the playing drawable is an animation list, and start() runs
            // its frames.
            AnimationDrawable animationDrawable = (AnimationDrawable) stateIcon.getDrawable();
            animationDrawable.start();
        } else if (3 == s) {
            //缓冲中
            stateIcon.setVisibility(VISIBLE);
            SkinViewFactory
                    .wrapView(stateIcon)
                    .addAttr("src", R.drawable.ra_ic_state_loading_dark)
                    .apply(false);

            //动画循环
            Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // The icon turns once around its centre every 1000 ms at constant speed and keeps
            // turning until clearAnimation is called.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            //启动动画
            stateIcon.startAnimation(animation);
        } else {
            //停止
            stateIcon.setVisibility(GONE);
            stateIcon.clearAnimation();
        }
    }

    /**
     * 设置音乐item点击选中的监听器
     */
    public final void setItemSelectListener(ItemSelectListener l) {
        this.listener = l;
    }

}
