/*
 * Declares one hook, afterSkinApplied, for implementers to run once a skin has been applied.
 */
package com.iflytek.ys.common.skin.manager;

/**
 * 描述：可释放资源对象
 *
 */
public interface SkinReleasable {

    void afterSkinApplied();

}
