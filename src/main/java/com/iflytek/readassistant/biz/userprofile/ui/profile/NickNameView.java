package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 昵称编辑页视图层接口
 * 
 */

public interface NickNameView extends MvpView {

}
