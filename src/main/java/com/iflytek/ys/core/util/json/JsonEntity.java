package com.iflytek.ys.core.util.json;

/**
 * A data model that is read from and written to JSON (see {@link JsonSerializable}).
 */
public interface JsonEntity extends JsonSerializable {
}
