/*
 * Stand-in: the one local backend server that stands in for the app's backend hosts (the
 * .example addresses in the code). The app is pointed at it with the system property
 * backend.url (e.g. http://127.0.0.1:PORT). It answers, in the app's formats:
 *  - protobuf requests (RequestBuilder.newProtoRequest / biz.network.BaseRequest): POST
 *    <path>?cmd=<code>, body = ReadActionRequest, header X-Base = base64 of the base message,
 *    optional X-Timestamp when the body is ciphered (Common or Header request cipher);
 *    answer = the response message of that command;
 *  - XML requests (anonymous login cmd=anonlogin, /kting/getres, /kting/version);
 *  - passport requests (/inputpass/account?c=<msgType>, gzipped XML both ways);
 *  - GET /novel/<bookId>/<sort> (a mall chapter's text, in GBK as the app reads it), /res/<restype>/<name>.zip (a seed resource's files, zipped), /a/<id> (article page), /share/<id> (shared article page), /img/<name> (placeholder image).
 * Start: BackendServer.start(port) (0 = any free port), or main(args[0] = port).
 */
package com.iflytek.readassistant.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public final class BackendServer {
    /** The system property the request layer reads to send every backend request here. */
    public static final String URL_PROPERTY = "readassistant.server";

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendStore store;
    private final ProtoRoutes protoRoutes;
    private final XmlRoutes xmlRoutes;

    private BackendServer(HttpServer server, BackendStore store) {
        this.server = server;
        this.store = store;
        this.protoRoutes = new ProtoRoutes(store);
        this.xmlRoutes = new XmlRoutes(store);
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    dispatch(exchange);
                } catch (Exception e) {
                    log("error " + exchange.getRequestURI() + ": " + e);
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts the server on localhost; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        BackendServer backend = new BackendServer(http, BackendStore.load());
        http.start();
        log("listening on " + backend.url());
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the backend.url property. */
    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code "sent" to a phone or user name (no SMS here; for tests and the log). */
    public String lastVerifyCode(String phoneOrName) {
        synchronized (store) {
            return store.verifyCodes.get(phoneOrName);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer backend = start(port);
        System.out.println("backend stand-in: -D" + URL_PROPERTY + "=" + backend.url());
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                backend.stop();
            }
        });
        Thread.currentThread().join();
    }

    static void log(String msg) {
        if (!"false".equals(System.getProperty("backend.log"))) {
            System.out.println("[backend] " + msg);
        }
    }

    private void dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String base = "http://" + firstNonEmpty(exchange.getRequestHeaders().getFirst("Host"),
                "localhost:" + port());
        if ("GET".equals(exchange.getRequestMethod())) {
            serveGet(exchange, path, base);
            return;
        }
        byte[] body = BackendStore.readAll(exchange.getRequestBody());
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        Cipher cipher = Cipher.detect(timestamp, body);
        byte[] plain = cipher.decrypt(body);
        String cmd = query.get("cmd");
        byte[] answer;
        String type;
        if (path.endsWith("/inputpass/account")) {
            boolean gz = isGzip(plain);
            byte[] xml = xmlRoutes.passport(query.get("c"), gz ? gunzip(plain) : plain, base);
            answer = gz ? gzip(xml) : xml;
            type = "text/xml; charset=utf-8";
        } else if ("anonlogin".equals(cmd) || path.endsWith("/getres") || path.endsWith("/version")) {
            answer = xmlRoutes.handle(cmd, path, plain, base);
            type = "text/xml; charset=utf-8";
        } else if (cmd != null) {
            String xBase = exchange.getRequestHeaders().getFirst("X-Base");
            answer = protoRoutes.handle(cmd, plain, xBase, base);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such command " + cmd).getBytes("UTF-8"));
                return;
            }
            type = "application/x-protobuf";
        } else {
            send(exchange, 404, "text/plain", ("no such service " + path).getBytes("UTF-8"));
            return;
        }
        log("POST " + path + (cmd == null ? "" : " cmd=" + cmd) + " -> " + answer.length + " bytes");
        send(exchange, 200, type, cipher.encrypt(answer));
    }

    private void serveGet(HttpExchange exchange, String path, String base) throws IOException {
        if (path.startsWith("/avatar/")) {
            // a head picture the app uploaded (upuserinfo)
            BackendStore.Account account;
            synchronized (store) {
                account = store.accounts.get(path.substring(8));
            }
            if (account == null || account.figure == null) {
                send(exchange, 404, "text/plain", ("not found " + path).getBytes("UTF-8"));
            } else {
                send(exchange, 200, "image/jpeg", account.figure);
            }
            return;
        }
        if (path.startsWith("/img/")) {
            String name = path.substring(5);
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(exchange, 200, "image/png", out.toByteArray());
            return;
        }
        if (path.startsWith("/res/")) {
            // the seed resource whose url (getres linkurl /res/<restype>/<name>.zip) this is: its "files" zipped, in order
            Map<String, Object> files = null;
            synchronized (store) {
                for (Object o : store.resources) {
                    if (path.equals(Json.str(Json.obj(o), "url"))) {
                        files = Json.obj(Json.obj(o).get("files"));
                    }
                }
            }
            if (files == null) {
                send(exchange, 404, "text/plain", ("not found " + path).getBytes("UTF-8"));
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
            for (Map.Entry<String, Object> file : files.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                // a native library (.so) is one this host can load, the JDK's own code-less libsyslookup, as a
                // device loads the real plugin's; other files are their seed text
                zip.write(file.getKey().endsWith(".so") ? java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                        System.getProperty("java.home"), "lib", System.mapLibraryName("syslookup")))
                        : String.valueOf(file.getValue()).getBytes("UTF-8"));
                zip.closeEntry();
            }
            zip.close();
            send(exchange, 200, "application/zip", out.toByteArray());
            return;
        }
        if (path.startsWith("/novel/")) {
            // a mall chapter's text: /novel/<bookId>/<sort>
            String[] parts = path.substring(7).split("/");
            String text = null;
            synchronized (store) {
                Map<String, Object> book = parts.length == 2 ? store.novel(parts[0]) : null;
                List<Object> chapters = book == null ? null : Json.list(book.get("chapters"));
                int sort = parts.length == 2 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : -1;
                if (chapters != null && sort >= 1 && sort <= chapters.size()) {
                    text = Json.str(Json.obj(chapters.get(sort - 1)), "content");
                }
            }
            if (text == null) {
                send(exchange, 404, "text/plain", ("not found " + path).getBytes("UTF-8"));
            } else {
                send(exchange, 200, "text/plain; charset=GBK", text.getBytes("GBK"));
            }
            return;
        }
        BackendStore.Article article = null;
        if (path.startsWith("/a/")) {
            synchronized (store) {
                article = store.articles.get(path.substring(3));
            }
        } else if (path.startsWith("/share/")) {
            String shareId = path.substring(7);
            synchronized (store) {
                for (BackendStore.User user : store.users.values()) {
                    for (BackendStore.Share share : user.shares) {
                        if (share.shareId.equals(shareId)) {
                            article = store.articles.get(share.articleId);
                        }
                    }
                }
            }
        }
        if (article == null) {
            send(exchange, 404, "text/plain", ("not found " + path).getBytes("UTF-8"));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(article.title)).append("</title></head><body><h1>")
                .append(escape(article.title)).append("</h1>");
        for (String para : article.content.split("\n")) {
            html.append("<p>").append(escape(para)).append("</p>");
        }
        html.append("</body></html>");
        send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes("UTF-8"));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                // skip a malformed pair
            }
        }
        return map;
    }

    static String firstNonEmpty(String a, String b) {
        return a != null && a.length() > 0 ? a : b;
    }

    static boolean isGzip(byte[] data) {
        return data != null && data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] data) throws IOException {
        return BackendStore.readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    static byte[] xor(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * The request ciphers of ys.core.net.crypto, seen from the server. Common: gzip, then XOR with
     * (timestamp + length); Header: XOR with an 8-byte key whose last 3 bytes are the timestamp's
     * last 3 characters. Which one was used is told by whether the Common decryption yields gzip.
     */
    static final class Cipher {
        final int kind;
        final String timestamp;

        private Cipher(int kind, String timestamp) {
            this.kind = kind;
            this.timestamp = timestamp;
        }

        static Cipher detect(String timestamp, byte[] body) {
            if (timestamp == null || timestamp.length() < 3) {
                return new Cipher(0, null);
            }
            if (body.length > 0 && isGzip(xor(body, key(timestamp + body.length)))) {
                return new Cipher(1, timestamp);
            }
            return new Cipher(2, timestamp);
        }

        private static byte[] key(String text) {
            try {
                return text.getBytes("UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private byte[] headerKey() {
            int n = timestamp.length();
            return new byte[]{0, 0, 0, 0, 0, (byte) timestamp.charAt(n - 3), (byte) timestamp.charAt(n - 2),
                    (byte) timestamp.charAt(n - 1)};
        }

        byte[] decrypt(byte[] body) throws IOException {
            if (kind == 1) {
                return gunzip(xor(body, key(timestamp + body.length)));
            }
            return kind == 2 && body.length > 0 ? xor(body, headerKey()) : body;
        }

        byte[] encrypt(byte[] answer) throws IOException {
            if (kind == 1) {
                byte[] gz = gzip(answer);
                return xor(gz, key(timestamp + gz.length));
            }
            return kind == 2 && answer.length > 0 ? xor(answer, headerKey()) : answer;
        }
    }
}
