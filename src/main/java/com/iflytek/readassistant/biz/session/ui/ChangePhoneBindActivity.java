/*
 * Shows the phone number bound to the current session, plus a button whose clicks are handled by a
 * ChangePhoneClickListener built with this activity. The page subscribes to the account event type
 * and re-reads the number when a user data change event of type 0 arrives, so the displayed number
 * follows the session without reopening the page.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.readassistant.biz.session.account.UserDataChangeEvent;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 修改手机绑定
 */
public class ChangePhoneBindActivity extends BaseActivity {

    private PageTitleView titleView;

    private TextView phoneNumText;

    private LinearLayout bindButton;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Subscribes this page to the account event bus, so that onEventMainThread receives account
     * events.
     */
    @Override
    protected final int[] getRegisteredEventTypes() {
        return new int[] {
                EventBusKeys.ACCOUNT
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_change_phone_bind);
        titleView = findViewById(R.id.fl_page_title_view);
        phoneNumText = findViewById(R.id.phone_num);
        bindButton = findViewById(R.id.change_phone_bind_btn);

        titleView.setTitleRes(R.string.bind_phone).setTitleSize(17.0F).setLeftImagePadding(
                DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0));

        refreshPhoneNum();

        bindButton.setOnClickListener(new ChangePhoneClickListener(this));

    }

    /**
     * When there is no session, the text is left as laid out; otherwise it shows the session's
     * phone number as returned. The provider instance is typed as the app's account UserSession,
     * which is distinct from the SDK UserSession it returns.
     */
    private void refreshPhoneNum() {

        com.iflytek.readassistant.biz.session.account.UserSession userSessionProvider = UserSessionProvider.getInstance();
        UserSession userSession = userSessionProvider.getUserSession();
        if (null != userSession) {
            String phoneNum = userSession.getPhoneNumber();
            phoneNumText.setText(phoneNum);
        }

    }

    @Override
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        // All other events and change types are ignored.
        if (eventBaseParam instanceof UserDataChangeEvent
                && ((UserDataChangeEvent) eventBaseParam).getType() == 0) {
            refreshPhoneNum();
        }
    }
}
