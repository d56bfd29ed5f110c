/*
 * Shows the signed-in user's avatar and nickname and routes clicks on the avatar row, the nickname
 * row and the logout button to a UserProfilePresenter through UserProfileClickListener. onCreate
 * builds the presenter with an AccountManagerImpl model, attaches this view and calls refresh, and
 * user data reaches the page through setData. The confirmation dialog from showLogoutConfirm calls
 * logout through LogoutConfirmCallback, and closeOnLogout finishes the page. Activity results are
 * forwarded to the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.biz.userprofile.model.account.AccountManagerImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfileContract;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenter;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * @description 会员个人资料页
 */

public class UserProfileActivity extends BaseActivity implements UserProfileView {

    private PageTitleView titleView;
    private ImageView avatarView;
    private TextView nickNameText;
    private Button logoutButton;
    private View itemView;

    /**
     * Package-visible so the click listener and the logout callback can reach it; onDestroy sets
     * it to null after destroying it.
     */
    UserProfileContract presenter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final void setPresenter(UserProfileContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setData(UserInfo data) {
        UserInfo userInfo = data;
        // A null user leaves both the avatar and the nickname unchanged.
        if (userInfo != null) {
            // 显示头像
            String userPic = userInfo.getUserPic();
            // The local file is used only when the user has no picture address and the file
            // exists; any non-empty address takes precedence over the local file. Because the
            // local path never changes, that branch skips Glide's memory and disk caches so a
            // rewritten file is not replaced by an older cached image.
            if (StringUtils.isEmpty(userPic)
                    && AvatarFileHelper.headPictureExists()) {
                // 图片地址为空且存在本地头像时，使用本地文件图片
                Glide.with(this).load(AvatarFileHelper.getHeadPicturePath()).asBitmap()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default)
                        .transform(new RoundedTransformation(this)).into(avatarView);
            } else {
                // 否则使用图片地址
                Glide.with(this).load(userPic).asBitmap()
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default).transform(new RoundedTransformation(this))
                        .into(avatarView);
            }

            // 显示昵称
            String nickName = userInfo.getNickName();
            // When no nickname is set, the account user name is shown instead.
            if (StringUtils.isEmpty(nickName)) {
                nickName = userInfo.getUserName();
            }
            nickNameText.setText(nickName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_profile);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
                .setTitleSize(17.0f);

        avatarView = (ImageView) findViewById(R.id.imgview_user_profile_pic);
        // itemView is reused: it first holds the avatar row and then the nickname row, and both
        // get the same shared click listener.
        itemView = findViewById(R.id.layout_user_profile_pic);
        itemView.setOnClickListener(clickListener);
        // 昵称项
        itemView = findViewById(R.id.layout_nick_name);
        itemView.setOnClickListener(clickListener);
        nickNameText = (TextView) findViewById(R.id.ra_nick_name_setting_item_name);

        // 退出当前账号
        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(clickListener);

        presenter = new UserProfilePresenter();
        presenter.setModel(new AccountManagerImpl());
        presenter.setView(this);

        // refresh is called only after setModel and setView, so the presenter already has its
        // model and this view.
        presenter.refresh();
    }

    @Override
    public final void refreshView() {
        // unused
    }

    @Override
    public final void closeOnLogout() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void showLogoutConfirm() {
        // The dialog's policy is a LogoutConfirmCallback bound to this page, which calls the
        // presenter's logout.
        new CommonDialogBuilder().setTitle("确定退出当前账号吗？")
                .setNegativeText("取消").setPositiveText("确定").disableCancel()
                .setPolicy(new LogoutConfirmCallback(this))
                .show(this);
    }

    /**
     * This field initializer runs during construction, so the listener exists before onCreate
     * attaches it to the rows and the logout button.
     */
    private View.OnClickListener clickListener = new UserProfileClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, and then the presenter receives it together
        // with this activity.
        presenter.onActivityResult(this, requestCode, resultCode, data);
    }
}
