/*
 * Turns protobuf bookshelf entries into route content objects by handing each call to
 * EntityConverter; results, including how null or empty input is handled, are whatever those
 * methods return.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ActionEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ImageEntry;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;

import java.util.List;

/**
 * protobuf实体到业务实体的转换（由EntityConverter完成）
 */
public final class ProtoConverter {

    private ProtoConverter() {
    }

    public static ActionInfo toActionInfo(ActionEntry entry) {
        return EntityConverter.convertBookCategory(entry);
    }

    public static List<ImageData> toImageDataList(ImageEntry[] entries) {
        return EntityConverter.convertTags(entries);
    }
}
