/*
 * Three parallel arrays describing the guide pages: index i gives the picture, title and
 * description of one page, so all four entries must stay in the same order and count.
 */
package com.iflytek.readassistant.biz.home.main.guide.page;

import com.iflytek.readassistant.voicereader.R;

public final class UserGuideResources {
    public static final int[] guideImageIds = {
            R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1,
            R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3
    };

    public static final String[] guideTitles = {
            "朗读微信文章",
            "朗读网页文章",
            "朗读小说",
            "真人般音质"
    };

    public static final String[] guideDescriptions = {
            "轻松关注，不再错过有价值的信息",
            "浏览器中复制即可朗读",
            "导入本地文件即可朗读",
            "磁性男声、婉转女声、标准英语"
    };
}
