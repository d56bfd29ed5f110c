package com.iflytek.readassistant.biz.detailpage.ui.copy;

/**
 * 复制朗读弹窗的界面
 */
public interface CopyReadView {

    /** 显示错误提示，替换朗读区域 */
    void showError(String message);

    /** 显示将要朗读的内容 */
    void showPlayContent(String content);

    /** 关闭弹窗 */
    void closeDialog();
}
