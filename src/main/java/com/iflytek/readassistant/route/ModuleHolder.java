package com.iflytek.readassistant.route;

/**
 * 模块holder：保存模块实现类及其实例
 * 
 * @param <C>
 *            module的具体类型
 */
final class ModuleHolder<C> {
	/**
	 * module class，用于反射生成对应的实例
	 */
	private Class<C> moduleClass;

	/**
	 * module对象
	 */
	private C moduleInstance;

	/**
	 * 设置module class，同时清除已有实例
	 * 
	 * @param moduleClass
	 */
	final void setModuleClass(Class<C> moduleClass) {
		this.moduleClass = moduleClass;
		// Dropping the old instance makes the next ModuleFactory.getModule build a fresh object
		// from the new class rather than reuse one made from the previous class.
		this.moduleInstance = null;
	}

	/**
	 * 获取module class
	 */
	final synchronized Class<C> getModuleClass() {
		return moduleClass;
	}

	/**
	 * 获取之前已经产生好的module实例
	 */
	final synchronized C getModuleInstance() {
		return moduleInstance;
	}

	/**
	 * 设置module实例
	 * 
	 * @param instance
	 */
	final synchronized void setModuleInstance(C instance) {
		this.moduleInstance = instance;
	}
}
