/*
 * Stands in for the app's REST backend (the placeholder hosts in app/di/AppComponent.java) and for its Qiniu
 * upload host and download domain, neither of which can be had. An in-memory HTTP server on 127.0.0.1 that
 * answers every call the app makes (app/remote/api/*.kt, plus GET users/{uid}/search) with real state:
 * users by e-mail code or WeChat code, tickets, journals per date, bios and stories, media, nine, contacts.
 * Envelope {"code","msg","data"}, code 0 = success; Authorization = the user's ticket, a bad one gets HTTP 401.
 * Ids hold no '-', times are server milliseconds. Pay routes only make unpaid orders; pro changes only
 * through setPro (tests). Plain Java 17: JDK com.sun.net.httpserver and Gson.
 */
package lifeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LifeServer {

    static final int FREE_MEDIA_SLOTS = 100;
    static final int PRO_MEDIA_SLOTS = 1000;
    static final Map<String, String> PRODUCT_PRICES = Map.of("android_year", "128.00", "android_ever", "798.00");

    static class User {
        String uid, name, nickname, birth = "", avatar = "", email = "", wechat = "";
        int journalPrivacy, pro, cradle, cradleWillPrivacy, cradleBioPrivacy, cradleJournalPrivacy, hasContacts;
        Long proExpire;
        Integer membershipType;
        String cradleContact = "", cradleContactEmail = "", cradleContactPhone = "", cradlePhone = "", cradleEmail = "";
        List<String> contacts = new ArrayList<>();
        final TreeMap<String, Journal> journals = new TreeMap<>(); // by date yyyy-MM-dd
    }

    static class Journal {
        String id, date, content = "";
        List<String> medias = new ArrayList<>();
        long updateTime;
    }

    static class Media {
        String id, uid, key, intro, articleId;
        int type, bindType, expire;
        long createTime, updateTime;
    }

    static class Bio {
        String id, uid, title, content;
        int type, privacy, status, chapter;
        long createTime, updateTime, publishTime;
    }

    static class Upload {
        String uid;
        byte[] bytes;
    }

    static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        Map<String, String> headers = new HashMap<>();
    }

    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A non-zero envelope code: the call reached the server and was refused. */
    static class ApiError extends RuntimeException {
        ApiError(String msg) {
            super(msg);
        }
    }

    /** One request: its method, decoded path segments, query, body, and the {names} a route matched. */
    static class Call {
        final HttpExchange ex;
        final String method;
        final String[] segs;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> v = new HashMap<>();
        final byte[] body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            segs = Arrays.stream(ex.getRequestURI().getRawPath().split("/"))
                    .filter(s -> !s.isEmpty()).map(LifeServer::decode).toArray(String[]::new);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) query.put(decode(pair), "");
                else query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        boolean is(String m, String pattern) {
            String[] p = pattern.isEmpty() ? new String[0] : pattern.split("/");
            if (!method.equals(m) || p.length != segs.length) return false;
            v.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].startsWith("{")) v.put(p[i].substring(1, p[i].length() - 1), segs[i]);
                else if (!p[i].equals(segs[i])) return false;
            }
            return true;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "bad json");
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "life-server");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];

    private final Map<String, User> users = new LinkedHashMap<>();      // uid -> user
    private final Map<String, String> tickets = new HashMap<>();        // ticket -> uid
    private final Map<String, String> mailCodes = new HashMap<>();      // e-mail -> last code mailed
    private final Map<String, String> qiniuTokens = new HashMap<>();    // upload token -> uid
    private final Map<String, Upload> files = new HashMap<>();          // Qiniu key -> file
    private final Map<String, Media> medias = new LinkedHashMap<>();    // id -> media
    private final Map<String, Bio> bios = new LinkedHashMap<>();        // id -> bio
    private final List<String> nineOpen = new ArrayList<>();            // uids in the order they opened nine
    private final Map<String, String> orders = new LinkedHashMap<>();   // order id -> uid; never paid
    private long lastTime;

    public LifeServer(int port) throws IOException {
        random.nextBytes(secret);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public LifeServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL: the REST paths hang right under it, as under the app's own hosts. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The Qiniu upload host ("host:port", for a FixedZone with https off): the SDK posts its form to "/". */
    public String uploadHost() {
        return "127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- test-only calls (no HTTP route)

    /** The only way a user becomes pro (or stops being one). */
    public synchronized void setPro(String uid, boolean pro) {
        User u = users.get(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.pro = pro ? 1 : 0;
        u.membershipType = pro ? 1 : null;
        u.proExpire = pro ? now() + 365L * 24 * 3600 * 1000 : null;
    }

    /** The last code mailed to this address (also printed on stdout as "[mail] to ...: code ..."), or null. */
    public synchronized String lastMailCode(String email) {
        return mailCodes.get(email);
    }

    public static void main(String[] args) throws IOException {
        LifeServer server = new LifeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("[server] base URL " + server.baseUrl() + " , Qiniu upload host " + server.uploadHost());
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Call c = new Call(ex);
            synchronized (this) {
                r = route(c);
            }
        } catch (HttpError e) {
            r = envelope(e.status, e.getMessage(), null);
            r.status = e.status;
        } catch (ApiError e) {
            r = envelope(1, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = envelope(500, String.valueOf(e), null);
            r.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, val) -> ex.getResponseHeaders().set(k, val));
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply route(Call c) {
        // the Qiniu side: form upload to the host root, downloads under files/
        if (c.is("POST", "")) return qiniuUpload(c);
        if (c.is("GET", "files/{key}")) return download(c.v.get("key"));
        // users
        if (c.is("POST", "mailcode")) return sendMailCode(c.json());
        if (c.is("POST", "users")) return login(c.json());
        if (c.is("POST", "wxlogin")) return wxLogin(c.json());
        if (c.is("GET", "users/{uid}")) return ok(userJson(auth(c), null));
        if (c.is("PUT", "users/{uid}")) return updateUser(auth(c), c.json());
        if (c.is("DELETE", "users/{uid}")) return deleteUser(auth(c));
        if (c.is("POST", "users/{uid}/bindEmail")) return bindEmail(auth(c), c.json());
        if (c.is("POST", "users/{uid}/bindWeixin")) return bindWeixin(auth(c), c.json());
        if (c.is("POST", "users/{uid}/contacts")) return uploadContacts(auth(c), c.json());
        if (c.is("GET", "v1/client_api/pay/weixin/{uid}/product/{pid}")) return wxPay(auth(c), c.v.get("pid"));
        if (c.is("GET", "v1/client_api/pay/ali/{uid}/product/{pid}")) return aliPay(auth(c), c.v.get("pid"));
        // bios and stories
        if (c.is("GET", "profiles/{uid}")) return profile(c.v.get("uid"));
        if (c.is("GET", "users/{uid}/bio")) return listBios(auth(c));
        if (c.is("GET", "users/{uid}/bio/{bid}")) return ok(bioSelfJson(ownBio(auth(c), c.v.get("bid"))));
        if (c.is("POST", "users/{uid}/bio")) return saveBio(auth(c), null, c.json());
        if (c.is("PUT", "users/{uid}/bio/{bid}")) return saveBio(auth(c), ownBio(auth(c), c.v.get("bid")), c.json());
        if (c.is("DELETE", "users/{uid}/bio/{bid}")) return deleteBio(ownBio(auth(c), c.v.get("bid")));
        if (c.is("GET", "story")) return stories();
        if (c.is("GET", "story/{bid}")) return story(c, c.v.get("bid"));
        // journals
        if (c.is("GET", "users/{uid}/previous-today")) return previousToday(auth(c));
        if (c.is("GET", "users/{uid}/journal")) return listJournals(auth(c), c.query.get("from"), c.query.get("to"));
        if (c.is("PUT", "users/{uid}/journal/{date}")) return putJournal(auth(c), c.v.get("date"), c.json());
        if (c.is("GET", "users/{uid}/search")) return search(auth(c), c.query.get("keyword"));
        // media
        if (c.is("GET", "users/{uid}/medias-token")) return mediaToken(auth(c));
        if (c.is("GET", "users/{uid}/medias")) return listMedia(auth(c));
        if (c.is("POST", "users/{uid}/medias")) return createMedia(auth(c), c.json());
        if (c.is("GET", "users/{uid}/medias/{mid}")) return ok(mediaEntityJson(ownMedia(auth(c), c.v.get("mid"))));
        if (c.is("PUT", "users/{uid}/medias/{mid}")) return updateMedia(ownMedia(auth(c), c.v.get("mid")), c.json());
        if (c.is("DELETE", "users/{uid}/medias/{mid}")) return deleteMedia(ownMedia(auth(c), c.v.get("mid")));
        // nine
        if (c.is("GET", "nine/status")) return ok(nineStatus(null, false));
        if (c.is("GET", "users/{uid}/nine/status")) return ok(nineStatus(auth(c), false));
        if (c.is("PUT", "users/{uid}/nine/status")) return openNine(auth(c));
        if (c.is("GET", "users/{uid}/nine")) return listNine(auth(c));
        throw new HttpError(404, "no route " + c.method + " /" + String.join("/", c.segs));
    }

    /** The user whose ticket came in Authorization; it must be the {uid} of the path. */
    private User auth(Call c) {
        String ticket = c.header("Authorization");
        String uid = ticket == null ? null : tickets.get(ticket);
        if (uid == null || !users.containsKey(uid)) throw new HttpError(401, "invalid ticket");
        if (!uid.equals(c.v.get("uid"))) throw new HttpError(403, "not your account");
        return users.get(uid);
    }

    private Reply envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return bare(m);
    }

    private Reply ok(Object data) {
        return envelope(0, "ok", data);
    }

    private Reply bare(Object json) {
        Reply r = new Reply();
        r.body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String str(JsonObject o, String name, String def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static Integer num(JsonObject o, String name, Integer def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : Integer.valueOf(e.getAsInt());
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        return list;
    }

    private byte[] hmac(String algorithm, String text) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret, algorithm));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users

    private Reply sendMailCode(JsonObject b) {
        String email = str(b, "email", "").trim();
        if (!email.contains("@")) throw new ApiError("invalid e-mail");
        String code = String.format("%06d", random.nextInt(1_000_000));
        mailCodes.put(email, code);
        System.out.println("[mail] to " + email + ": code " + code);
        return ok(Map.of());
    }

    /** Takes the mailed code for this address; each code works once. */
    private void checkMailCode(String email, String code) {
        if (code.isEmpty() || !code.equals(mailCodes.get(email))) throw new ApiError("wrong verification code");
        mailCodes.remove(email);
    }

    private User newUser(String name) {
        User u = new User();
        u.uid = newId();
        u.name = ""; // the real name: the user sets it once, on the account screen
        u.nickname = name;
        users.put(u.uid, u);
        return u;
    }

    private Reply signedIn(User u) {
        String ticket = newId() + newId();
        tickets.put(ticket, u.uid);
        return ok(userJson(u, ticket));
    }

    private Reply login(JsonObject b) {
        String email = str(b, "email", "").trim();
        checkMailCode(email, str(b, "verificationCode", ""));
        User u = users.values().stream().filter(x -> x.email.equals(email)).findFirst().orElse(null);
        if (u == null) {
            u = newUser(email.substring(0, email.indexOf('@')));
            u.email = email;
        }
        return signedIn(u);
    }

    /** A WeChat code stands for one WeChat identity: the same code always signs in the same WeChat user. */
    private String wechatIdentity(JsonObject b) {
        String code = str(b, "code", "");
        if (code.isEmpty()) throw new ApiError("no WeChat code");
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder("wx");
            for (int i = 0; i < 10; i++) s.append(String.format("%02x", d[i]));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply wxLogin(JsonObject b) {
        String openId = wechatIdentity(b);
        User u = users.values().stream().filter(x -> x.wechat.equals(openId)).findFirst().orElse(null);
        if (u == null) {
            u = newUser("微信用户");
            u.wechat = openId;
        }
        return signedIn(u);
    }

    private Reply bindWeixin(User u, JsonObject b) {
        String openId = wechatIdentity(b);
        if (users.values().stream().anyMatch(x -> x != u && x.wechat.equals(openId)))
            throw new ApiError("this WeChat account is bound to another user");
        u.wechat = openId;
        return ok(userJson(u, null));
    }

    private Reply bindEmail(User u, JsonObject b) {
        String email = str(b, "email", "").trim();
        if (users.values().stream().anyMatch(x -> x != u && x.email.equals(email)))
            throw new ApiError("this e-mail is bound to another user");
        checkMailCode(email, str(b, "verificationCode", ""));
        u.email = email;
        return ok(Map.of());
    }

    /** What a user may change; pro, slots, e-mail, WeChat and the ticket stay the server's. */
    private Reply updateUser(User u, JsonObject b) {
        u.name = str(b, "name", u.name);
        u.nickname = str(b, "nickname", u.nickname);
        u.birth = str(b, "birth", u.birth);
        u.journalPrivacy = num(b, "journalPrivacy", u.journalPrivacy);
        u.cradle = num(b, "cradle", u.cradle);
        u.cradleContact = str(b, "cradleContact", u.cradleContact);
        u.cradleContactEmail = str(b, "cradleContactEmail", u.cradleContactEmail);
        u.cradleContactPhone = str(b, "cradleContactPhone", u.cradleContactPhone);
        u.cradlePhone = str(b, "cradlePhone", u.cradlePhone);
        u.cradleEmail = str(b, "cradleEmail", u.cradleEmail);
        u.cradleWillPrivacy = num(b, "cradleWillPrivacy", u.cradleWillPrivacy);
        u.cradleBioPrivacy = num(b, "cradleBioPrivacy", u.cradleBioPrivacy);
        u.cradleJournalPrivacy = num(b, "cradleJournalPrivacy", u.cradleJournalPrivacy);
        String cover = str(b, "cover", null); // an uploaded Qiniu key: the new avatar
        if (cover != null) u.avatar = fileUrl(ownFile(u, cover));
        return ok(Map.of());
    }

    private Reply deleteUser(User u) {
        users.remove(u.uid);
        tickets.values().removeIf(u.uid::equals);
        qiniuTokens.values().removeIf(u.uid::equals);
        files.values().removeIf(f -> f.uid.equals(u.uid));
        medias.values().removeIf(m -> m.uid.equals(u.uid));
        bios.values().removeIf(x -> x.uid.equals(u.uid));
        nineOpen.remove(u.uid);
        return ok(Map.of());
    }

    private Reply uploadContacts(User u, JsonObject b) {
        u.contacts = strings(b, "contacts");
        u.hasContacts = 1;
        return ok(Map.of());
    }

    private int slots(User u) {
        return u.pro != 0 ? PRO_MEDIA_SLOTS : FREE_MEDIA_SLOTS;
    }

    private Map<String, Object> userJson(User u, String ticket) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("name", u.name);
        m.put("birth", u.birth);
        m.put("avatar", u.avatar);
        m.put("email", u.email);
        m.put("wechat", u.wechat);
        m.put("appleId", "");
        m.put("journalPrivacy", u.journalPrivacy);
        m.put("pro", u.pro);
        m.put("proExpire", u.proExpire);
        m.put("cradle", u.cradle);
        m.put("cradleContact", u.cradleContact);
        m.put("cradleContactEmail", u.cradleContactEmail);
        m.put("cradleContactPhone", u.cradleContactPhone);
        m.put("cradlePhone", u.cradlePhone);
        m.put("cradleEmail", u.cradleEmail);
        m.put("cradleWillPrivacy", u.cradleWillPrivacy);
        m.put("cradleBioPrivacy", u.cradleBioPrivacy);
        m.put("cradleJournalPrivacy", u.cradleJournalPrivacy);
        m.put("ticket", ticket == null ? "" : ticket);
        m.put("membershipType", u.membershipType);
        long used = medias.values().stream().filter(x -> x.uid.equals(u.uid)).count();
        m.put("mediaSlots", Math.max(0, slots(u) - used));
        m.put("mediaEverSlots", slots(u));
        m.put("hasContacts", u.hasContacts);
        m.put("nickname", u.nickname);
        return m;
    }

    // ---------------------------------------------------------------- pay: orders are made, never paid

    private String price(String productId) {
        String price = PRODUCT_PRICES.get(productId);
        if (price == null) throw new HttpError(404, "no product " + productId);
        return price;
    }

    private Reply wxPay(User u, String productId) {
        price(productId);
        String orderId = newId();
        orders.put(orderId, u.uid);
        Map<String, Object> m = new TreeMap<>();
        m.put("appid", "wxlifeserver");
        m.put("noncestr", newId());
        m.put("package", "Sign=WXPay");
        m.put("partnerid", "1900000109");
        m.put("prepayid", "wx" + orderId);
        m.put("timestamp", String.valueOf(now() / 1000));
        StringBuilder s = new StringBuilder();
        m.forEach((k, val) -> s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(val));
        StringBuilder sign = new StringBuilder();
        for (byte x : hmac("HmacSHA256", s.toString())) sign.append(String.format("%02X", x));
        m.put("sign", sign.toString());
        return bare(m);
    }

    /** Alipay's order string travels in msg. */
    private Reply aliPay(User u, String productId) {
        String price = price(productId);
        String orderId = newId();
        orders.put(orderId, u.uid);
        String biz = gson.toJson(Map.of("out_trade_no", orderId, "total_amount", price, "subject", productId,
                "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=lifeserver&biz_content=" + encode(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + encode(java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                + "&version=1.0";
        // The order string says sign_type=RSA2, but this stub signs it with HMAC-SHA256 under the
        // server's random secret. Alipay's RSA2 is an SHA256withRSA signature with the merchant's
        // private key, so the Alipay SDK would not accept this signature as valid.
        order += "&sign=" + encode(Base64.getEncoder().encodeToString(hmac("HmacSHA256", order)));
        return envelope(0, order, Map.of());
    }

    // ---------------------------------------------------------------- media and Qiniu

    private Reply mediaToken(User u) {
        String policy = gson.toJson(Map.of("scope", "life", "deadline", now() / 1000 + 3600));
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getUrlEncoder().encodeToString(hmac("HmacSHA1", encoded));
        String token = "lifeserver:" + sign + ":" + encoded;
        qiniuTokens.put(token, u.uid);
        return ok(Map.of("token", token));
    }

    private static long deadline(String token) {
        String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)),
                StandardCharsets.UTF_8);
        return JsonParser.parseString(policy).getAsJsonObject().get("deadline").getAsLong();
    }

    private Reply qiniuError(int status, String error) {
        Reply r = bare(Map.of("error", error));
        r.status = status;
        r.headers.put("X-Reqid", newId());
        return r;
    }

    /** Qiniu's form upload: multipart fields token, key (optional), crc32, file; answers {"key","hash"}. */
    private Reply qiniuUpload(Call c) {
        // The multipart crc32 field is read here but never checked in this stub; Qiniu's form
        // upload verifies the CRC32 of the file when that field is sent and refuses the upload if
        // it does not match.
        Map<String, byte[]> parts = multipart(String.valueOf(c.header("Content-Type")), c.body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String uid = qiniuTokens.get(token);
        // Only tokens this server issued are accepted, checked by looking them up in qiniuTokens.
        // A token past its policy deadline is refused with HTTP 401.
        if (uid == null || deadline(token) < System.currentTimeMillis() / 1000) return qiniuError(401, "bad token");
        if (!parts.containsKey("file")) return qiniuError(400, "file not specified");
        // With no key part, this stub invents the key as uid, then '+', then a fresh id. Qiniu,
        // when neither the upload nor the policy names a key, stores the file under its own hash
        // instead.
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : uid + "+" + newId();
        Upload f = new Upload();
        f.uid = uid;
        f.bytes = parts.get("file");
        files.put(key, f);
        String hash;
        try {
            // The hash returned is the URL-safe Base64 of the plain SHA-1 of the whole file.
            // Qiniu's etag differs: for small files it puts a prefix byte before the SHA-1, and
            // larger files are hashed block by block, so a client that checks the hash against
            // Qiniu's etag rule will not match this value.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(f.bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Reply r = bare(Map.of("key", key, "hash", hash));
        r.headers.put("X-Reqid", newId());
        return r;
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // the body starts with "--boundary" (no CRLF before it): search from a virtual CRLF
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2; // the CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Reply download(String key) {
        Upload f = files.get(key);
        if (f == null) throw new HttpError(404, "no file " + key);
        Reply r = new Reply();
        r.body = f.bytes;
        String type = null;
        try {
            type = URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(f.bytes));
        } catch (IOException ignored) {
        }
        r.type = type != null ? type : "application/octet-stream";
        return r;
    }

    private String ownFile(User u, String key) {
        Upload f = files.get(key);
        if (f == null || !f.uid.equals(u.uid)) throw new ApiError("no uploaded file " + key);
        return key;
    }

    /** A private-download style URL: holds '/' and '?', and the key ("uid+name") ends its path. */
    private String fileUrl(String key) {
        // The URL carries only an e= deadline. The download route ignores the query string, so
        // this link keeps working after the deadline. A Qiniu private download URL also needs a
        // signed token parameter, and Qiniu refuses the link once e has passed.
        return baseUrl() + "files/" + encode(key) + "?e=" + (System.currentTimeMillis() / 1000 + 3600);
    }

    private Media ownMedia(User u, String id) {
        Media m = medias.get(id);
        if (m == null || !m.uid.equals(u.uid)) throw new ApiError("no media " + id);
        return m;
    }

    private Reply listMedia(User u) {
        List<Object> list = new ArrayList<>();
        for (Media m : medias.values()) if (m.uid.equals(u.uid)) list.add(mediaJson(m));
        return ok(list);
    }

    private Reply createMedia(User u, JsonObject b) {
        String key = ownFile(u, str(b, "url", ""));
        if (medias.values().stream().filter(x -> x.uid.equals(u.uid)).count() >= slots(u))
            throw new ApiError("no media slots left");
        Media m = new Media();
        m.id = newId();
        m.uid = u.uid;
        m.key = key;
        m.type = num(b, "type", 0);
        m.bindType = num(b, "bindType", 0);
        m.expire = num(b, "expire", 0);
        m.intro = str(b, "intro", null);
        m.articleId = str(b, "articleId", null);
        m.createTime = m.updateTime = now();
        medias.put(m.id, m);
        return ok(mediaJson(m));
    }

    private Reply updateMedia(Media m, JsonObject b) {
        m.intro = str(b, "intro", m.intro);
        m.expire = num(b, "expire", m.expire);
        m.articleId = str(b, "articleId", m.articleId);
        m.updateTime = now();
        return ok(mediaJson(m));
    }

    /** Deleting a media takes it out of the journal it belongs to, which then counts as updated. */
    private Reply deleteMedia(Media m) {
        medias.remove(m.id);
        long articleTime = 0;
        for (Journal j : users.get(m.uid).journals.values()) {
            if (j.medias.remove(m.id)) articleTime = j.updateTime = now();
        }
        Bio bio = m.articleId == null ? null : bios.get(m.articleId);
        if (bio != null) articleTime = bio.updateTime = now();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", m.id);
        d.put("articleId", m.articleId == null ? "" : m.articleId);
        d.put("articleUpdateTime", articleTime);
        d.put("bindType", m.bindType);
        return ok(d);
    }

    private Map<String, Object> mediaJson(Media m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", m.id);
        d.put("intro", m.intro);
        d.put("articleId", m.articleId);
        d.put("url", fileUrl(m.key));
        d.put("updateTime", m.updateTime);
        d.put("createTime", m.createTime);
        d.put("expire", m.expire);
        d.put("type", m.type);
        d.put("bindType", m.bindType);
        return d;
    }

    /** The shape of the app's MediaEntity (GET medias/{id}, story medias). */
    private Map<String, Object> mediaEntityJson(Media m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("localId", 0);
        d.put("id", m.id);
        d.put("type", m.type);
        d.put("bindType", m.bindType);
        d.put("expire", m.expire);
        d.put("createTime", m.createTime);
        d.put("updateTime", m.updateTime);
        d.put("articleId", m.articleId);
        d.put("intro", m.intro);
        d.put("url", fileUrl(m.key));
        d.put("isSubmit", true);
        d.put("isDeleted", false);
        return d;
    }

    // ---------------------------------------------------------------- journals

    private static boolean isEmpty(Journal j) {
        return j.content.trim().isEmpty() && j.medias.isEmpty();
    }

    private List<Media> mediasOf(List<String> ids) {
        List<Media> list = new ArrayList<>();
        for (String id : ids) if (medias.containsKey(id)) list.add(medias.get(id));
        return list;
    }

    private Map<String, Object> journalJson(Journal j) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", j.id);
        d.put("updateTime", j.updateTime);
        d.put("date", j.date);
        d.put("content", j.content);
        d.put("medias", mediasOf(j.medias).stream().map(this::mediaJson).toList());
        return d;
    }

    private Reply putJournal(User u, String date, JsonObject b) {
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw new ApiError("bad date " + date);
        }
        Journal j = u.journals.get(date);
        if (j == null) {
            j = new Journal();
            j.id = newId();
            j.date = date;
            u.journals.put(date, j);
        }
        j.content = str(b, "content", "");
        j.medias = strings(b, "medias");
        j.updateTime = now();
        for (Media m : mediasOf(j.medias)) if (m.uid.equals(u.uid)) m.articleId = j.id;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", j.id);
        d.put("updateTime", j.updateTime);
        return ok(d);
    }

    private Reply listJournals(User u, String from, String to) {
        List<Object> list = new ArrayList<>();
        if (from != null && to != null && from.compareTo(to) > 0) return ok(list);
        for (Journal j : u.journals.subMap(from == null ? "" : from, true, to == null ? "~" : to, true).values())
            list.add(journalJson(j));
        return ok(list);
    }

    /** The same month and day in earlier years. */
    private Reply previousToday(User u) {
        String today = LocalDate.now().toString();
        List<Object> list = new ArrayList<>();
        for (Journal j : u.journals.descendingMap().values()) {
            if (j.date.compareTo(today) < 0 && j.date.substring(4).equals(today.substring(4)) && !isEmpty(j))
                list.add(journalJson(j));
        }
        return ok(list);
    }

    private Reply search(User u, String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Object> journals = new ArrayList<>();
        List<Object> found = new ArrayList<>();
        if (!k.isEmpty()) {
            for (Journal j : u.journals.descendingMap().values()) {
                if (!j.content.toLowerCase().contains(k)) continue;
                List<Media> ms = mediasOf(j.medias);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", j.id);
                d.put("date", j.date);
                d.put("content", j.content);
                d.put("cover", ms.isEmpty() ? "" : fileUrl(ms.get(0).key));
                d.put("type", 0);
                journals.add(d);
            }
            for (Bio bio : bios.values()) {
                if (bio.uid.equals(u.uid) && (bio.title + "\n" + bio.content).toLowerCase().contains(k))
                    found.add(bioSelfJson(bio));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("journals", journals);
        d.put("bios", found);
        return ok(d);
    }

    // ---------------------------------------------------------------- bios and stories

    private Bio ownBio(User u, String id) {
        Bio b = bios.get(id);
        if (b == null || !b.uid.equals(u.uid)) throw new ApiError("no bio " + id);
        return b;
    }

    /** A bio's content names its media by id. */
    private List<Media> mediasOf(Bio b) {
        List<Media> list = new ArrayList<>();
        for (Media m : medias.values()) if (m.uid.equals(b.uid) && b.content.contains(m.id)) list.add(m);
        return list;
    }

    /** Listed publicly: published (status 1), open (privacy 0), and not the will (type 9). */
    private static boolean isPublic(Bio b) {
        return b.status == 1 && b.privacy == 0 && b.type != 9;
    }

    private Reply listBios(User u) {
        List<Object> list = new ArrayList<>();
        for (Bio b : bios.values()) if (b.uid.equals(u.uid)) list.add(bioSelfJson(b));
        return ok(list);
    }

    private Reply saveBio(User u, Bio b, JsonObject body) {
        long time = now();
        if (b == null) {
            b = new Bio();
            b.id = newId();
            b.uid = u.uid;
            b.createTime = time;
            b.chapter = (int) bios.values().stream().filter(x -> x.uid.equals(u.uid)).count() + 1;
            bios.put(b.id, b);
        }
        int status = num(body, "status", 0);
        if (status == 1 && (b.status != 1 || b.publishTime == 0)) b.publishTime = time;
        b.title = str(body, "title", "");
        b.content = str(body, "content", "");
        b.type = num(body, "type", 0);
        b.privacy = num(body, "privacy", 0);
        b.status = status;
        b.updateTime = time;
        for (Media m : mediasOf(b)) m.articleId = b.id;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", b.id);
        d.put("updateTime", b.updateTime);
        return ok(d);
    }

    private Reply deleteBio(Bio b) {
        bios.remove(b.id);
        return ok(Map.of());
    }

    private Map<String, Object> bioSelfJson(Bio b) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", b.id);
        d.put("updateTime", b.updateTime);
        d.put("content", b.content);
        d.put("medias", mediasOf(b).stream().map(this::mediaJson).toList());
        d.put("type", b.type);
        d.put("chapter", b.chapter);
        d.put("privacy", b.privacy);
        d.put("status", b.status);
        d.put("createTime", b.createTime);
        d.put("publishTime", b.publishTime);
        d.put("title", b.title);
        return d;
    }

    private Map<String, Object> bioPublicJson(Bio b) {
        User author = users.get(b.uid);
        List<Media> ms = mediasOf(b);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", b.id);
        d.put("title", b.title);
        d.put("cover", ms.isEmpty() ? null : fileUrl(ms.get(0).key));
        d.put("brief", b.content.length() > 100 ? b.content.substring(0, 100) : b.content);
        d.put("content", b.content);
        d.put("type", b.type);
        d.put("privacy", b.privacy);
        d.put("chapter", b.chapter);
        d.put("status", b.status);
        d.put("publishTime", b.publishTime);
        d.put("updateTime", b.updateTime);
        d.put("medias", ms.stream().map(this::mediaEntityJson).toList());
        d.put("author", Map.of("uid", author.uid, "name", author.name, "avatar", author.avatar));
        return d;
    }

    private Reply stories() {
        List<Object> list = new ArrayList<>();
        bios.values().stream().filter(LifeServer::isPublic)
                .sorted(Comparator.comparingLong((Bio b) -> b.publishTime).reversed())
                .forEach(b -> list.add(bioPublicJson(b)));
        return ok(list);
    }

    /** One story: public ones and half-open ones (privacy 1) to anyone, any bio to its author (by ticket). */
    private Reply story(Call c, String id) {
        Bio b = bios.get(id);
        String ticket = c.header("Authorization");
        String viewer = ticket == null ? null : tickets.get(ticket);
        boolean shared = b != null && b.status == 1 && b.privacy != 2 && b.type != 9;
        if (b == null || !shared && !b.uid.equals(viewer)) throw new ApiError("no story " + id);
        return ok(bioPublicJson(b));
    }

    private Reply profile(String uid) {
        User u = users.get(uid);
        if (u == null) throw new ApiError("no user " + uid);
        List<Object> list = new ArrayList<>();
        for (Bio b : bios.values()) {
            if (b.uid.equals(uid) && isPublic(b))
                list.add(Map.of("id", b.id, "type", b.type, "title", b.title, "publishTime", b.publishTime));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("name", u.name);
        d.put("nickname", u.nickname);
        d.put("birth", u.birth);
        d.put("avatar", u.avatar);
        d.put("bio", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- nine

    /** total = users who opened nine; on/rank = whether and as which one this user opened it (null for guests). */
    private Map<String, Object> nineStatus(User u, boolean firstOpen) {
        Map<String, Object> d = new LinkedHashMap<>();
        int rank = u == null ? -1 : nineOpen.indexOf(u.uid);
        d.put("on", u == null ? null : rank >= 0 ? 1 : 0);
        d.put("total", nineOpen.size());
        d.put("rank", rank >= 0 ? rank + 1 : null);
        d.put("isFirstOpen", firstOpen);
        return d;
    }

    private Reply openNine(User u) {
        boolean first = !nineOpen.contains(u.uid);
        if (first) nineOpen.add(u.uid);
        return ok(nineStatus(u, first));
    }

    /** Up to nine: the latest journal of each other user on nine whose journals are not private (2). */
    private Reply listNine(User u) {
        if (!nineOpen.contains(u.uid)) throw new ApiError("nine is not open");
        List<Journal> latest = new ArrayList<>();
        Map<Journal, User> authors = new HashMap<>();
        for (String uid : nineOpen) {
            User other = users.get(uid);
            if (other == u || other.journalPrivacy == 2) continue;
            other.journals.descendingMap().values().stream().filter(j -> !isEmpty(j)).findFirst().ifPresent(j -> {
                latest.add(j);
                authors.put(j, other);
            });
        }
        latest.sort(Comparator.comparingLong((Journal j) -> j.updateTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Journal j : latest.subList(0, Math.min(9, latest.size()))) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", j.id);
            d.put("date", j.date);
            d.put("avatar", authors.get(j).avatar);
            d.put("content", j.content);
            d.put("medias", mediasOf(j.medias).stream().map(m -> Map.of("id", m.id, "url", fileUrl(m.key),
                    "intro", m.intro == null ? "" : m.intro, "type", m.type)).toList());
            d.put("hasRead", false);
            list.add(d);
        }
        return ok(list);
    }
}
