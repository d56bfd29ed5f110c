/*
 * Stand-in: part of the local backend server that stands in for the app's backend hosts.
 * The XML requests: anonymous login (cmd=anonlogin), resource urls (/kting/getres), version
 * check (/kting/version) and the passport account commands (/inputpass/account?c=<msgType>).
 * Requests are documents whose elements (cmd, base, param fields) are read by name; answers are
 * <response> documents with status ("000000" on success) and descinfo.
 */
package com.iflytek.readassistant.stub.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

final class XmlRoutes {
    private final BackendStore store;
    private final Random random = new Random();

    XmlRoutes(BackendStore store) {
        this.store = store;
    }

    private static Document parse(byte[] body) {
        if (body == null || body.length == 0) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            BackendServer.log("bad xml: " + e);
            return null;
        }
    }

    /**
     * Splits the passport's multipart body ("--=====..." part headers with Content-Length, as
     * UpUserRequest writes it) into the xml and the image; a plain body is all xml.
     */
    static byte[][] multipart(byte[] body) {
        String text = body == null ? "" : new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--=====")) {
            return new byte[][] {body, null};
        }
        byte[][] parts = new byte[2][];
        int from = 0;
        for (int i = 0; i < 2; i++) {
            int length = text.indexOf("Content-Length:", from);
            int start = text.indexOf("\r\n\r\n", length);
            if (length < 0 || start < 0) {
                break;
            }
            int size = Integer.parseInt(text.substring(length + 15, text.indexOf("\r\n", length)).trim());
            parts[i] = java.util.Arrays.copyOfRange(body, start + 4, Math.min(body.length, start + 4 + size));
            from = start + 4 + size;
        }
        return parts;
    }

    /** Text of the first element of that name anywhere under the parent (or the document). */
    private static String text(Document doc, Element parent, String name) {
        if (doc == null) {
            return "";
        }
        NodeList list = parent != null ? parent.getElementsByTagName(name) : doc.getElementsByTagName(name);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }

    private static Element element(Document doc, String name) {
        if (doc == null) {
            return null;
        }
        NodeList list = doc.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String x(String s) {
        return BackendServer.escape(s == null ? "" : s);
    }

    private static byte[] response(String status, String desc, String inner) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><status>" + status
                + "</status><descinfo>" + x(desc) + "</descinfo>" + inner + "</response>";
        try {
            return xml.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] handle(String cmd, String path, byte[] body, String server) {
        Document doc = parse(body);
        synchronized (store) {
            if ("anonlogin".equals(cmd)) {
                return anonLogin(doc);
            }
            if (path.endsWith("/getres")) {
                return resources(doc, server);
            }
            return version(doc, server);
        }
    }

    /** A uid for the device: the same device (imei/androidid/uid sent) keeps its uid. */
    private byte[] anonLogin(Document doc) {
        Element base = element(doc, "base");
        String uid = text(doc, base, "uid");
        String device = text(doc, base, "imei") + "|" + text(doc, base, "androidid") + "|" + text(doc, base, "mac");
        boolean isNew = false;
        if (uid.length() == 0) {
            uid = "|||".equals(device) ? null : store.uidsByDevice.get(device);
            if (uid == null) {
                uid = store.newId("u");
                isNew = true;
                if (!"|||".equals(device)) {
                    store.uidsByDevice.put(device, uid);
                }
            }
        }
        store.user(uid);
        String sid = store.newId("sid");
        return response(ProtoRoutes.OK, "ok", "<userinfo><uid>" + x(uid) + "</uid><sid>" + x(sid)
                + "</sid><isnew>" + (isNew ? "1" : "0") + "</isnew></userinfo>");
    }

    private byte[] resources(Document doc, String server) {
        String type = text(doc, null, "restype");
        StringBuilder sb = new StringBuilder();
        for (Object o : store.resources) {
            Map<String, Object> m = Json.obj(o);
            if (type.length() == 0 || type.equals(Json.str(m, "restype"))) {
                String url = Json.str(m, "url");
                sb.append("<res><name>").append(x(Json.str(m, "name"))).append("</name><linkurl>")
                        .append(x(url.startsWith("http") ? url : server + url)).append("</linkurl></res>");
            }
        }
        return response(ProtoRoutes.OK, "ok", sb.toString());
    }

    private byte[] version(Document doc, String server) {
        long current = 0;
        try {
            current = Long.parseLong(text(doc, null, "vercode"));
        } catch (NumberFormatException e) {
            // no version sent: every known version is newer
        }
        Map<String, Object> v = store.version;
        if (v.isEmpty() || Json.num(v, "code") <= current) {
            return response("800002", "already latest", "");
        }
        return response(ProtoRoutes.OK, "ok", "<version><name>" + x(Json.str(v, "name")) + "</name><code>"
                + Json.num(v, "code") + "</code><desc>" + x(Json.str(v, "desc")) + "</desc><url>"
                + x(Json.str(v, "url").startsWith("/") ? server + Json.str(v, "url") : Json.str(v, "url"))
                + "</url></version>");
    }

    // ---------------------------------------------------------------- passport

    byte[] passport(String msgType, byte[] body, String server) {
        // upuserinfo with a new head picture comes as two parts: the xml, then the image
        byte[][] parts = multipart(body);
        Document doc = parse(parts[0]);
        String cmd = text(doc, null, "cmd");
        Element param = element(doc, "param");
        synchronized (store) {
            switch (cmd) {
                case "register": return register(doc, param);
                case "loginWithPassword": return login(doc, param);
                case "sendcode": return sendCode(doc, param);
                case "verifycode": return verifyCode(doc, param);
                case "upuserinfo": return updateUser(doc, param, parts[1], server);
                case "searchaccountinfo": return queryUser(doc, param);
                case "logoff": return logoff(doc);
                default: return response("800004", "unknown command " + cmd + " (c=" + msgType + ")", "");
            }
        }
    }

    private static String userXml(BackendStore.Account a) {
        return "<userinfo><userid>" + x(a.userId) + "</userid><username>" + x(a.userName) + "</username><nickname>"
                + x(a.nickName) + "</nickname><phone>" + x(a.phone) + "</phone><gender>" + x(a.gender)
                + "</gender><sid>" + x(a.sid) + "</sid><figureurl>" + x(a.figureUrl) + "</figureurl></userinfo>";
    }

    private BackendStore.Account find(String nameOrPhone) {
        for (BackendStore.Account a : store.accounts.values()) {
            if (nameOrPhone.length() > 0 && (nameOrPhone.equals(a.userName) || nameOrPhone.equals(a.phone))) {
                return a;
            }
        }
        return null;
    }

    private BackendStore.Account bySession(Document doc) {
        String userId = text(doc, element(doc, "base"), "userid");
        String sid = text(doc, element(doc, "base"), "sid");
        BackendStore.Account a = store.accounts.get(userId);
        // a client that kept only the session (uid name and sid) is known by its sid
        for (BackendStore.Account other : store.accounts.values()) {
            if (a == null && sid.length() > 0 && sid.equals(other.sid)) {
                a = other;
            }
        }
        return a;
    }

    private byte[] register(Document doc, Element param) {
        String name = text(doc, param, "username");
        if (name.length() == 0 || find(name) != null) {
            return response("800010", name.length() == 0 ? "no user name" : "user exists", "");
        }
        BackendStore.Account a = new BackendStore.Account();
        a.userId = store.newId("p");
        a.userName = name;
        a.password = text(doc, param, "password");
        a.nickName = text(doc, param, "nickname").length() > 0 ? text(doc, param, "nickname") : name;
        a.phone = text(doc, param, "phone");
        a.sid = store.newId("sid");
        store.accounts.put(a.userId, a);
        return response(ProtoRoutes.OK, "ok", userXml(a));
    }

    private byte[] login(Document doc, Element param) {
        String name = text(doc, param, "username");
        BackendStore.Account a = find(name);
        String password = text(doc, param, "password");
        String code = text(doc, param, "code");
        boolean byCode = code.length() > 0 && code.equals(store.verifyCodes.get(name));
        if (a == null && byCode) {
            // a phone that proved itself with a code gets an account
            a = new BackendStore.Account();
            a.userId = store.newId("p");
            a.userName = name;
            a.phone = name;
            a.nickName = name;
            a.password = "";
            store.accounts.put(a.userId, a);
        }
        if (a == null || !(byCode || (password.length() > 0 && password.equals(a.password)))) {
            return response("800011", "wrong user name or password", "");
        }
        store.verifyCodes.remove(name);
        a.sid = store.newId("sid");
        return response(ProtoRoutes.OK, "ok", userXml(a));
    }

    private byte[] sendCode(Document doc, Element param) {
        String to = text(doc, param, "phone").length() > 0 ? text(doc, param, "phone") : text(doc, param, "username");
        if (to.length() == 0) {
            return response("800012", "no phone", "");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.verifyCodes.put(to, code);
        BackendServer.log("verify code for " + to + ": " + code);
        return response(ProtoRoutes.OK, "ok", "");
    }

    private byte[] verifyCode(Document doc, Element param) {
        String to = text(doc, param, "phone").length() > 0 ? text(doc, param, "phone") : text(doc, param, "username");
        String code = text(doc, param, "verifycode").length() > 0 ? text(doc, param, "verifycode")
                : text(doc, param, "code");
        if (code.length() == 0 || !code.equals(store.verifyCodes.get(to))) {
            return response("800013", "wrong code", "");
        }
        return response(ProtoRoutes.OK, "ok", "");
    }

    private byte[] updateUser(Document doc, Element param, byte[] figure, String server) {
        BackendStore.Account a = bySession(doc);
        if (a == null) {
            return response("800014", "not logged in", "");
        }
        if (figure != null) {
            a.figure = figure;
            a.figureUrl = server + "/avatar/" + a.userId + "?v=" + store.newId("f");
        }
        if (text(doc, param, "nickname").length() > 0) {
            a.nickName = text(doc, param, "nickname");
        }
        if (text(doc, param, "gender").length() > 0) {
            a.gender = text(doc, param, "gender");
        }
        if (text(doc, param, "phone").length() > 0) {
            a.phone = text(doc, param, "phone");
        }
        return response(ProtoRoutes.OK, "ok", userXml(a));
    }

    private byte[] queryUser(Document doc, Element param) {
        BackendStore.Account a = bySession(doc);
        if (a == null) {
            a = find(text(doc, param, "username"));
        }
        return a == null ? response("800014", "no such user", "") : response(ProtoRoutes.OK, "ok", userXml(a));
    }

    private byte[] logoff(Document doc) {
        BackendStore.Account a = bySession(doc);
        if (a != null) {
            a.sid = "";
        }
        return response(ProtoRoutes.OK, "ok", "");
    }
}
