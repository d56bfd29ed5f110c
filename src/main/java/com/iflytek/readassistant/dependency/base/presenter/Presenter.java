/*
 * Contract for the presenter layer: a model and a view are set on it, and destroy ends its use.
 */
package com.iflytek.readassistant.dependency.base.presenter;

/**
 * Presenter接口,用来代表P层
 *
 */
public interface Presenter<MODEL,VIEW> {

    void setModel(MODEL model);

	void setView(VIEW view);

    void destroy();
}
