package com.iflytek.ys.common.skin.manager.observer;

/**
 * Predicate, is a interface to notify observers.
 *
 * 用于观察者通知的接口
 * <p/>
 * 接口函数将具有返回值, 用于告诉主题是否需要接收更多通知.
 * 目前没有任何情况下需要, 所以该值将被忽略.
 *
 */
public interface Predicate<T>
{
	/**
	 * tests an observer.
	 * 
	 * 用于测试观察者
	 * 
	 * @return <code>true</code>, if need continue notify next one.
	 * <code>false</code>, no more notify.
	 * 返回true/false, 暂时不起作用
	 */
	abstract boolean test(T callbackId);
}
