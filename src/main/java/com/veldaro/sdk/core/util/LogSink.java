/*
 * A marker interface with no methods; Logger holds an optional reference to one.
 */
package com.veldaro.sdk.core.util;

public interface LogSink {
}
