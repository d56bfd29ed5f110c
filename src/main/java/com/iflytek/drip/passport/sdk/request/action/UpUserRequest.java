/*
 * Updates a user's profile, optionally with an avatar image. updateUserInfo adds the user name and
 * whichever other fields are set, keeps the avatar in a field and calls performRequest. When the
 * body is encoded, toBytes hands the document to getReadyBytes, which either returns the plain XML
 * bytes or wraps the XML and the image as two multipart parts. getRequestBytes sets a matching
 * content type before delegating. The avatar field is state shared between the call that starts
 * the request and these later steps.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserUpdateInfo;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.listener.RequestListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class UpUserRequest extends BaseRequest {

    /**
     * Read when the body is built, which can happen after a uid lookup, so it must stay set until
     * then; null or empty means an XML-only body.
     */
    private byte[] avatar;

    @Override
    protected final byte[] getRequestBytes(Object object, RequestListener listener) {
        XmlElement xmlElement = (XmlElement) object;

        // Plain text/xml for a bare body, or a multipart type when an avatar will be appended,
        // chosen before the base class produces the bytes.
        if (avatar == null || avatar.length == 0) {
            setContentType("text/xml");
        }
        else {
            setContentType("multipart/mixed;boundary=\"=====iflytek_ossp_account_nextpart\"");
        }

        return super.getRequestBytes(xmlElement, listener);
    }

    @Override
    protected final byte[] toBytes(Object object) {
        // Routes serialization through getReadyBytes so the multipart wrapping applies.
        return getReadyBytes((XmlDocument) object);
    }

    public final void updateUserInfo(UserUpdateInfo updateInfo) {
        Logger.debug(getTag(), "send() updateInfo = " + updateInfo);

        if (updateInfo == null) {
            Logger.debug(getTag(), "send() updateInfo is empty");

            notifyError("-1", "updateInfo is empty", null);
            return;
        }
        if (TextUtils.isEmpty(updateInfo.getUserName())) {
            Logger.debug(getTag(), "send() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", updateInfo.getUserName());
        if (!TextUtils.isEmpty(updateInfo.getPassword())) {
            addParam("password", updateInfo.getPassword());
        }
        if (!TextUtils.isEmpty(updateInfo.getNickName())) {
            addParam("nickname", updateInfo.getNickName());
        }
        if (updateInfo.getGender() != null) {
            addParam("gender", updateInfo.getGender().getValue());
        }
        if (!TextUtils.isEmpty(updateInfo.getEmail())) {
            addParam("email", updateInfo.getEmail());
        }
        if (!TextUtils.isEmpty(updateInfo.getPhone())) {
            addParam("phone", updateInfo.getPhone());
        }
        if (updateInfo.getStatus() != null) {
            addParam("status", updateInfo.getStatus().getValue());
        }
        // Assigned on every call, so a null avatar here clears one kept from an earlier call on
        // this instance.
        avatar = updateInfo.getAvatar();

        performRequest();
    }

    // with an avatar the xml body and the image are sent as two multipart parts
    @Override
    protected final byte[] getReadyBytes(XmlDocument xmlDocument) {
        byte[] data = null;

        if (avatar == null || avatar.length == 0) {
            data = super.getReadyBytes(xmlDocument);
        }
        else {
            byte[] textData = super.getReadyBytes(xmlDocument);

            String boundaryStart = "--=====iflytek_ossp_account_nextpart=====\r\nContent-Type:text/xml\r\nContent-Length:";
            String boundaryStart2 = "\r\n--=====iflytek_ossp_account_nextpart=====\r\nContent-Type:application/figure\r\nContent-Length:";
            String boundaryEnd = "\r\n=====iflytek_ossp_account_nextpart=====--\r\n";

            // Each part header carries the byte length of its content. Example: 200 bytes of XML
            // and a 5000-byte image give Content-Length:200 in the first header and
            // Content-Length:5000 in the second.
            boundaryStart = boundaryStart + textData.length + "\r\n\r\n";
            boundaryStart2 = boundaryStart2 + avatar.length + "\r\n\r\n";

            byte[] startData = StringUtils.getBytes(boundaryStart, "utf-8");
            byte[] startData2 = StringUtils.getBytes(boundaryStart2, "utf-8");
            byte[] endData = StringUtils.getBytes(boundaryEnd, "utf-8");

            ByteArrayOutputStream outputStream = null;

            try {
                outputStream = new ByteArrayOutputStream();

                // The order is first header, XML, second header, image, closing line.
                outputStream.write(startData);
                outputStream.write(textData);
                outputStream.write(startData2);
                outputStream.write(avatar);
                outputStream.write(endData);

                data = outputStream.toByteArray();
            }
            catch (IOException e) {
                // A failed write is logged and null is returned, since data is assigned only after
                // all writes succeed.
                Logger.debug(getTag(), "getReadyBytes() e = " + e);
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    Logger.debug(getTag(), "getReadyBytes() e = " + e);
                }
            }
        }

        return data;
    }

    @Override
    protected final String getTag() {
        return "UpUserRequest";
    }

    @Override
    protected final String getMsgType() {
        return "104";
    }

    @Override
    protected final String getCmd() {
        return "upuserinfo";
    }
}
