package com.iflytek.ys.core.net.param;

import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.util.log.Logger;

/**
 * nanoPB结构的参数构造器,如<br>
 * static class ExampleParam {<br>
 * private static volatile ExampleParam[] _emptyArray;<br>
 * public String param1;<br>
 * public String param2;<br>
 * private ExampleParam() {<br>
 *         clear();<br>
 *     }<br>
 * public ExampleParam[] emptyArray() {<br>
 *    
 *       synchronized (InternalNano.LAZY_INIT_LOCK) {<br>
 *          if (_emptyArray == null) {<br>
 *             _emptyArray = new ExampleParam[0];<br>
 *          }<br>
 *       }<br>
 *    }<br>
 *   return _emptyArray;<br>
 *  }<br>
 * public ExampleParam clear() {<br>
 *       param1 = "";<br>
 *       param2 = "";<br>
 *       cachedSize = -1;<br>
 *       return this;<br>
 *   }<br>
 * <br>
 * }
 * 
 */
final class NanoPbParamBuilder<T> extends BaseParamBuilder<T> {

	private final ParamSource<T, ?> source;

	NanoPbParamBuilder(ParamSource<T, ?> source) {
		this.source = source;
		initBase();
	}

	@Override
	protected final T createBase() {
		return source != null ? source.newBase() : null;
	}

	@Override
	protected final void putValue(T base, String name, String value) {
		try {
			value = (value == null) ? "" : value;
			if (name == null) {
				Logger.warn(
						"NanoPbBaseParamBuilder",
						"putKeyValue()| "
								+ "name is null");
				return;
			}
			base.getClass().getDeclaredField(name).set(base, value);
		} catch (Exception e) {
			Logger.error(
					"NanoPbBaseParamBuilder",
					"putKeyValue()| "
							+ "error happened", e);
		}
	}
}
