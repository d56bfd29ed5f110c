/*
 * Shows the help web page inside the common browser screen, under a title bar whose right-hand
 * text opens the product suggestion screen. On creation it enables JavaScript and registers two
 * bridges, "CommonUtils" and "HelpUtils". The "HelpUtils" bridge forwards page calls to a
 * HelpSettingCallback built with this activity, so the page itself can also open the suggestion
 * screen. The page address comes from global config, with a help URL carrying the app version as
 * the fallback.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.text.MessageFormat;

public class HelpSettingActivity extends CommonBrowserActivity
{
	private PageTitleView titleView;
	/**
	 * Created along with the activity so it already exists when onCreate hands it to the
	 * "HelpUtils" bridge.
	 */
	private HelpActionListener helpListener = new HelpSettingCallback(this);

	@Override
	protected final boolean isSwipeBackEnabled()
	{
		return true;
	}
	
	@Override
	protected final boolean isSwipeEdgeUnlimited()
	{
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView),
				"CommonUtils");
		webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, helpListener),
				"HelpUtils");
	}

	@Override
	protected final String getInitialUrl()
	{
		// Concatenating with "" turns the version into a String, so MessageFormat inserts it
		// verbatim; a number would be formatted with grouping, e.g. 1234 as "1,234".
		String url = MessageFormat.format("http://s1.example/appHelp/index.html?ver={0}&os=Android",
				"" + NetworkUtils.getAppVersion());
		// A config value stored under these keys replaces the built URL, which serves only as the
		// default.
		return GlobalConfigHelper.getInstance()
				.getConfigValue("operator_explain", "GLOBAL_CONFIG_OPERATOR_MANUAL_URL",
						url);
	}

	@Override
	protected final View getCustomTitleView()
	{
		titleView = new PageTitleView(this);
		// The right-hand text's click goes to SuggestClickListener, which records an event before
		// opening the suggestion screen.
		titleView.setTitleSize(17.0f).setTitle("常见帮助").setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
				.setRightText("去反馈").setRightTextSize(16.0f).setRightTextVisible(true)
				.setRightTextColor(R.color.ra_color_main).setRightTextClickListener(new SuggestClickListener(this));
		return titleView;
	}

}
