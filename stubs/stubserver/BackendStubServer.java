// Stands in for the app's outside servers: its own backend (api.ApiService, app.api.CommonApi,
// api.FeedbackApi), the text summary server (app.api.IflySolApi) and the chat-completions
// endpoint (app.api.ChatGptApi). One JDK HttpServer on 127.0.0.1, data in memory, seeded from
// stubs/backend-data.json ("{base}" in it stands for this server's base URL). Files are their own
// names, a .png a small picture of one colour. Licence and trial activation always refuse; an order
// stays unpaid until markPaid is called for it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start: {@code java -cp <classpath> stubserver.BackendStubServer [port]} (port 8080 by default,
 * or the property velbevan.stub.port; data file from velbevan.stub.data), then run the app with
 * {@code -Dvelbevan.api.url=http://127.0.0.1:PORT/}. Tests call {@link #start(int)} with 0 and
 * point api.ApiClient at {@link #baseUrl()}.
 */
public final class BackendStubServer {

    public static final String DATA_PROPERTY = "velbevan.stub.data";
    public static final String PORT_PROPERTY = "velbevan.stub.port";
    public static final String DEFAULT_DATA_FILE = "stubs/backend-data.json";

    /** Error codes of the answers. */
    public static final int OK = 0;
    public static final int BAD_CREDENTIALS = 1001;
    public static final int ALREADY_EXISTS = 1002;
    public static final int NOT_LOGGED_IN = 1003;
    public static final int NOT_FOUND = 1004;
    public static final int MISSING_PARAMETER = 1005;
    public static final int REFUSED = 4001;
    /** The activation answer of a licence that is not valid, as the app reads it. */
    public static final int LICENCE_INVALID = 101;
    public static final int NOT_ELIGIBLE = 4002;
    public static final int TEXT_TOO_SHORT = 20003;

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> summaries = new LinkedHashMap<>();
    private final Map<String, Integer> uploads = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private String currentUid;
    private int nextId = 1000;

    private BackendStubServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one), seeded from the data file. */
    public static BackendStubServer start(int port) throws IOException {
        String file = System.getProperty(DATA_PROPERTY, DEFAULT_DATA_FILE);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
                .replace("{base}", "http://127.0.0.1:" + http.getAddress().getPort() + "/")).getAsJsonObject();
        BackendStubServer stub = new BackendStubServer(http, seed);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8080);
        BackendStubServer stub = start(port);
        System.out.println("Backend stand-in on " + stub.baseUrl()
                + " (run the app with -Dvelbevan.api.url=" + stub.baseUrl() + ")");
    }

    /** For example http://127.0.0.1:45678/ . */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The only way an order becomes paid: a test's own call. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.addProperty("status", "1");
        order.addProperty("payDate", "2024-01-01 00:00:00");
    }

    /** Size in bytes of the last upload of that file name, or null. */
    public synchronized Integer uploadedSize(String fileName) {
        return uploads.get(fileName);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Reply reply;
            synchronized (this) {
                reply = answer(exchange.getRequestMethod(), path, params, contentType, body);
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            send(exchange, new Reply(500, error));
        } finally {
            exchange.close();
        }
    }

    private Reply answer(String method, String path, Map<String, String> p, String contentType, byte[] body) {
        if (path.startsWith("files/")) {
            return file(path.substring("files/".length()));
        }
        switch (path) {
            // EQ square
            case "eq/list": return eqList(p);
            case "eq/detail": return byId(array("eqs"), "id", p.get("id"));
            case "eq/download": return eqDownload(p.get("id"));
            case "eq/like": return eqLike(p.get("id"), p.get("like"));
            case "eq/save": return eqSave(json(body));
            case "eq/delete": return eqDelete(p.get("id"));
            case "eq/query":
            case "sound/list": return ok(filterByName(array("sounds"), p.get("keyword")));
            // content
            case "whitenoise/list": return whiteNoise(p.get("language"));
            case "content": return ok(array("banners"));
            case "store/list": return ok(array("stores"));
            case "home/index/b": return ok(new JsonObject()); // App's request at each start; only logged
            case "home/index/a": // App's start-up version check
            case "app/version": return ok(data.get("appVersion"));
            // products and wallpapers
            case "product/categories": return ok(array("productCategories"));
            case "product/list": return ok(filterBy(array("products"), "cateId", p.get("cateId")));
            case "product/info":
            case "ota/info": return byId(array("products"), "id", p.get("productId"));
            case "wallpaper/categories": return ok(array("wallpaperCategories"));
            case "wallpaper/list": return ok(filterBy(array("wallpapers"), "cateId", p.get("cateId")));
            // users of the backend
            case "user/login": return login(p.get("account"), p.get("password"), p.get("code"));
            // The verification code the app asks for (type 1 register, 2 password reset, 3 new phone or mail, 4 login).
            case "user/vcode/send": return sendCode(p.get("account"), p.get("type"));
            case "ai/user/vcode/send": return sendCode(p.get("phone"), p.get("type"));
            case "user/register": return register(p.get("account"), p.get("areaCode"), p.get("password"), p.get("code"), false);
            // The app sends an empty openId here: the WeChat code stands for the openid the server would get for it.
            case "user/wechat/login": return thirdLogin("wx-" + p.get("code"), p.get("code"), p.get("nickname"), p.get("avatar"));
            case "ai/user/password/reset":
            case "user/password/reset": return resetPassword(p.get("account"), p.get("password"), p.get("code"));
            case "ai/user/login": return login(p.get("phone"), p.get("password"), p.get("code"));
            case "ai/user/register": return register(p.get("phone"), p.get("countryCode"), p.get("password"), p.get("code"),
                    p.containsKey("confirmPassword"));
            case "ai/user/third/login": return thirdLogin("wx-" + p.get("openId"), p.get("openId"), p.get("nickname"), p.get("avatar"));
            case "user/info":
            case "ai/user/info": return userInfo(p.get("uid"));
            case "user/phone/update":
            case "user/phone/bind":
            case "ai/user/phone/bind": return updateWithCode("account", p.get("phone"), p.get("code"));
            case "user/email/update":
            case "ai/user/email/update": return updateWithCode("email", p.get("email"), p.get("code"));
            case "user/password/update": return updateUser("password", p.get("password"));
            case "user/nickname/update":
            case "ai/user/nickname/update": return updateUser("nickname", p.get("nickname"));
            case "user/avatar/update":
            case "ai/user/avatar/update": return updateUser("avatar", p.get("avatar"));
            case "user/logout":
            case "ai/user/logout": return logout();
            case "user/delete":
            case "ai/user/delete": return deleteUser();
            // uploads
            case "user/avatar/upload":
            case "ai/user/avatar/upload":
            case "ai/image/upload":
            case "feedback/log/upload": return upload(contentType, body);
            case "feedback/submit": return submitFeedback(p);
            case "feedback/list": return feedbackList();
            // activation, licence, trial, charge, orders
            case "device/activate":
            case "license/activate": return error(LICENCE_INVALID, "licence invalid");
            case "trial/activate": return error(REFUSED, "trial refused");
            case "charge/trial/eligible": return error(NOT_ELIGIBLE, "not eligible for a trial");
            case "set/info": return ok(data.get("setInfo"));
            case "charge/list": return chargeList(p.get("bid"), p.get("pid"));
            case "pay/data": return payData(p);
            case "ai/order/info": return orderInfo(p.get("orderId"));
            case "ai/device/auth/list": return authDeviceList(p.get("uid"));
            // summary server
            case "summary/text": return summaryStart(json(body));
            case "summary/task": return summaryTask(p.get("taskId"));
            // chat-completions endpoint
            case "chat/completions": return chatCompletions(json(body));
            case "images/generations": return generateImage(json(body));
            default:
                JsonObject notFound = new JsonObject();
                notFound.addProperty("error", "no such path: " + method + " /" + path);
                return new Reply(404, notFound);
        }
    }

    // ---- EQ ----

    private Reply eqList(Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("page"), 1));
        int pageSize = Math.max(1, parseInt(p.get("pageSize"), 15));
        int category = parseInt(p.get("category"), 0);
        String filterId = p.get("filterId");
        JsonArray matches = new JsonArray();
        for (JsonElement e : filterByName(array("eqs"), p.get("keyword"))) {
            JsonObject eq = e.getAsJsonObject();
            // Category 0 is every EQ; another category keeps the EQs of that type.
            if (category != 0 && !String.valueOf(category).equals(str(eq, "type"))) continue;
            // filterId keeps the EQs of one product.
            if (filterId != null && !filterId.isEmpty() && !filterId.equals(str(eq, "pid"))) continue;
            matches.add(eq);
        }
        int pageCount = Math.max(1, (matches.size() + pageSize - 1) / pageSize);
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matches.size(), page * pageSize); i++) {
            pageItems.add(matches.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageIndex", String.valueOf(page));
        pageInfo.addProperty("pageCount", String.valueOf(pageCount));
        pageInfo.addProperty("pageSize", String.valueOf(pageSize));
        JsonObject result = new JsonObject();
        result.add("pageInfo", pageInfo);
        result.add("allData", pageItems);
        return ok(result);
    }

    private Reply eqDownload(String id) {
        JsonObject eq = find(array("eqs"), "id", id);
        if (eq == null) return error(NOT_FOUND, "no EQ " + id);
        eq.addProperty("download_num", String.valueOf(parseInt(str(eq, "download_num"), 0) + 1));
        eq.addProperty("isDownload", "1");
        return ok(eq);
    }

    private Reply eqLike(String id, String like) {
        JsonObject eq = find(array("eqs"), "id", id);
        if (eq == null) return error(NOT_FOUND, "no EQ " + id);
        boolean wasLiked = "1".equals(str(eq, "isLike"));
        boolean liked = "1".equals(like);
        int count = parseInt(str(eq, "like_num"), 0) + (liked == wasLiked ? 0 : liked ? 1 : -1);
        eq.addProperty("isLike", liked ? "1" : "0");
        eq.addProperty("like_num", String.valueOf(Math.max(0, count)));
        return ok(eq);
    }

    private Reply eqDelete(String id) {
        JsonObject eq = find(array("eqs"), "id", id);
        if (eq == null) return error(NOT_FOUND, "no EQ " + id);
        array("eqs").remove(eq);
        return ok(null);
    }

    private Reply eqSave(JsonObject request) {
        if (request == null || str(request, "name") == null || str(request, "name").isEmpty()) {
            return error(MISSING_PARAMETER, "name required");
        }
        JsonObject eq = new JsonObject();
        eq.addProperty("id", String.valueOf(nextId++));
        eq.addProperty("uid", currentUid);
        eq.addProperty("name", str(request, "name"));
        eq.addProperty("desc", str(request, "desc"));
        eq.addProperty("pid", request.has("pid") ? request.get("pid").getAsString() : "");
        eq.addProperty("freq", joined(request.get("freq")));
        eq.addProperty("sound", joined(request.has("sound") ? request.get("sound") : request.get("gain")));
        eq.addProperty("type", "0");
        eq.addProperty("like_num", "0");
        eq.addProperty("download_num", "0");
        eq.addProperty("isLike", "0");
        eq.addProperty("isDownload", "0");
        array("eqs").add(eq);
        return ok(eq);
    }

    // ---- content ----

    private Reply whiteNoise(String language) {
        // An unknown or missing language gets every sound.
        JsonArray matches = filterBy(array("whiteNoise"), "lang", language);
        return ok(matches.size() == 0 ? array("whiteNoise") : matches);
    }

    private Reply file(String name) {
        if (name.isEmpty() || name.contains("..")) {
            return new Reply(404, new JsonObject());
        }
        if (name.endsWith(".png")) {
            return new Reply(200, picture(name.hashCode()), "image/png");
        }
        // Every file is its own name, so a download can be checked byte for byte.
        return new Reply(200, ("file:" + name).getBytes(StandardCharsets.UTF_8), "application/octet-stream");
    }

    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- users ----

    private Reply login(String account, String password, String code) {
        JsonObject user = find(array("users"), "account", account);
        if (user == null) return error(NOT_FOUND, "no account " + account);
        boolean byPassword = password != null && !password.isEmpty() && password.equals(str(user, "password"));
        // Without SMS, the code of an account is the last four digits of its number.
        boolean byCode = (password == null || password.isEmpty()) && code != null && !code.isEmpty()
                && account.endsWith(code) && code.length() == 4;
        if (!byPassword && !byCode) return error(BAD_CREDENTIALS, "wrong password or code");
        currentUid = str(user, "uid");
        return ok(session(user));
    }

    private Reply sendCode(String account, String type) {
        if (account == null || account.isEmpty()) return error(MISSING_PARAMETER, "account required");
        boolean exists = find(array("users"), "account", account) != null;
        if ("1".equals(type) && exists) return error(ALREADY_EXISTS, "account exists");
        if (("2".equals(type) || "4".equals(type)) && !exists) return error(NOT_FOUND, "no account " + account);
        // Without SMS the code is not sent: it is the last four characters of the account.
        return ok(JsonNull.INSTANCE);
    }

    private Reply register(String account, String areaCode, String password, String code, boolean commonAnswer) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return error(MISSING_PARAMETER, "account and password required");
        }
        if (code == null || !account.endsWith(code) || code.length() != 4) {
            return error(BAD_CREDENTIALS, "wrong code");
        }
        if (find(array("users"), "account", account) != null) return error(ALREADY_EXISTS, "account exists");
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u" + nextId++);
        user.addProperty("account", account);
        user.addProperty("areaCode", areaCode);
        user.addProperty("password", password);
        user.addProperty("nickname", account);
        user.addProperty("email", "");
        user.addProperty("avatar", "");
        user.addProperty("openId", "");
        array("users").add(user);
        currentUid = str(user, "uid");
        return commonAnswer ? ok(JsonNull.INSTANCE) : ok(session(user));
    }

    private Reply thirdLogin(String uid, String openId, String nickname, String avatar) {
        JsonObject user = find(array("users"), "uid", uid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("openId", openId == null ? "" : openId);
            user.addProperty("account", "");
            user.addProperty("nickname", nickname == null || nickname.isEmpty() ? uid : nickname);
            user.addProperty("avatar", avatar == null ? "" : avatar);
            user.addProperty("email", "");
            array("users").add(user);
        }
        currentUid = uid;
        return ok(session(user));
    }

    private Reply resetPassword(String account, String password, String code) {
        JsonObject user = find(array("users"), "account", account);
        if (user == null) return error(NOT_FOUND, "no account " + account);
        if (code == null || !account.endsWith(code) || code.length() != 4) return error(BAD_CREDENTIALS, "wrong code");
        user.addProperty("password", password);
        return ok(JsonNull.INSTANCE);
    }

    private Reply updateUser(String field, String value) {
        JsonObject user = find(array("users"), "uid", currentUid);
        if (user == null) return error(NOT_LOGGED_IN, "not logged in");
        if (value == null || value.isEmpty()) return error(MISSING_PARAMETER, field + " required");
        user.addProperty(field, value);
        return ok(JsonNull.INSTANCE);
    }

    /** A new phone or mail needs the code issued for it: its last four characters. */
    private Reply updateWithCode(String field, String value, String code) {
        if (value != null && (code == null || code.length() != 4 || !value.endsWith(code))) {
            return error(BAD_CREDENTIALS, "wrong code");
        }
        return updateUser(field, value);
    }

    private Reply logout() {
        if (currentUid == null) return error(NOT_LOGGED_IN, "not logged in");
        currentUid = null;
        return ok(JsonNull.INSTANCE);
    }

    private Reply deleteUser() {
        JsonObject user = find(array("users"), "uid", currentUid);
        if (user == null) return error(NOT_LOGGED_IN, "not logged in");
        array("users").remove(user);
        currentUid = null;
        return ok(JsonNull.INSTANCE);
    }

    /** A login answer's data: {token, userInfo}. */
    private JsonObject session(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", "token-" + str(user, "uid"));
        session.add("userInfo", profile(user));
        return session;
    }

    private Reply userInfo(String uid) {
        JsonObject user = find(array("users"), "uid", uid);
        if (user == null) return error(NOT_FOUND, "nothing with uid " + uid);
        JsonObject result = new JsonObject();
        result.add("userInfo", profile(user));
        return ok(result);
    }

    /** The profile as the app reads it: the account is the userName, the avatar the iconUrl. */
    private static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", str(user, "uid"));
        info.addProperty("userName", str(user, "account"));
        info.addProperty("nickName", str(user, "nickname"));
        info.addProperty("iconUrl", str(user, "avatar"));
        info.addProperty("areaCode", str(user, "areaCode"));
        info.addProperty("email", str(user, "email"));
        info.addProperty("openId", str(user, "openId"));
        return info;
    }

    // ---- uploads and feedback ----

    private Reply upload(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return error(MISSING_PARAMETER, "multipart file required");
        }
        Matcher m = FILE_NAME.matcher(new String(body, StandardCharsets.ISO_8859_1));
        if (!m.find() || m.group(1).isEmpty()) return error(MISSING_PARAMETER, "file name required");
        String name = m.group(1);
        uploads.put(name, body.length);
        JsonObject result = new JsonObject();
        // Images are read by their stored path, the log archive by its address.
        result.addProperty("path", "files/" + name);
        result.addProperty("url", baseUrl() + "files/" + name);
        return ok(result);
    }

    private Reply submitFeedback(Map<String, String> p) {
        if (p.get("content") == null || p.get("content").isEmpty()) {
            return error(MISSING_PARAMETER, "content required");
        }
        JsonObject entry = gson.toJsonTree(p).getAsJsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("uid", currentUid);
        // A feedback record lists its pictures as "image" and starts unanswered.
        entry.addProperty("image", p.get("images"));
        entry.addProperty("isProcess", "0");
        entry.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        feedback.add(entry);
        return ok(JsonNull.INSTANCE);
    }

    private Reply feedbackList() {
        if (currentUid == null) return error(NOT_LOGGED_IN, "not logged in");
        JsonArray mine = new JsonArray();
        for (JsonObject entry : feedback) {
            if (currentUid.equals(str(entry, "uid"))) mine.add(entry);
        }
        return ok(mine);
    }

    // ---- charge and orders ----

    private Reply chargeList(String bid, String pid) {
        if (bid == null || pid == null) return error(MISSING_PARAMETER, "bid and pid required");
        // A product with its own price list (charges naming its bid and pid) gets that list;
        // any other product gets the charges that name no product.
        JsonArray own = new JsonArray();
        JsonArray general = new JsonArray();
        for (JsonElement e : array("charges")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("bid")) general.add(c);
            else if (bid.equals(str(c, "bid")) && pid.equals(str(c, "pid"))) own.add(c);
        }
        return ok(own.size() > 0 ? own : general);
    }

    private Reply payData(Map<String, String> p) {
        JsonObject charge = find(array("charges"), "chargeId", p.get("chargeId"));
        if (charge == null) return error(NOT_FOUND, "no charge " + p.get("chargeId"));
        String orderId = "o" + nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", currentUid);
        order.addProperty("chargeId", str(charge, "chargeId"));
        order.addProperty("money", str(charge, "salePrice"));
        order.addProperty("status", "0");
        order.addProperty("payType", p.get("payType"));
        order.addProperty("bid", p.get("bid"));
        order.addProperty("pid", p.get("pid"));
        order.addProperty("mac", p.get("mac"));
        order.addProperty("deviceName", p.get("deviceName"));
        order.addProperty("packageName", str(charge, "title"));
        order.addProperty("timeCount", str(charge, "timeCount"));
        order.addProperty("timeType", str(charge, "timeType"));
        orders.put(orderId, order);
        JsonObject payData = new JsonObject();
        payData.addProperty("prepayId", "prepay-" + orderId);
        payData.addProperty("nonceStr", Integer.toHexString(orderId.hashCode()));
        payData.addProperty("packageValue", "Sign=WXPay");
        JsonObject result = new JsonObject();
        result.addProperty("orderId", orderId);
        result.add("payData", payData);
        return ok(result);
    }

    /** The licensed devices the data file holds for that user ("authDevices"); none are added here. */
    private Reply authDeviceList(String uid) {
        if (uid == null || uid.isEmpty()) return error(MISSING_PARAMETER, "uid required");
        return ok(filterBy(array("authDevices"), "uid", uid));
    }

    private Reply orderInfo(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? error(NOT_FOUND, "no order " + orderId) : ok(order);
    }

    // ---- summary ----

    private Reply summaryStart(JsonObject request) {
        StringBuilder text = new StringBuilder();
        if (request != null && request.has("ps") && request.get("ps").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("ps")) {
                String ws = str(e.getAsJsonObject(), "ws");
                if (ws != null) text.append(ws).append(' ');
            }
        }
        String all = text.toString().trim();
        JsonObject reply = new JsonObject();
        if (all.length() < 20) {
            reply.addProperty("code", TEXT_TOO_SHORT);
            reply.addProperty("message", "text too short");
            reply.add("data", JsonNull.INSTANCE);
            return new Reply(200, reply);
        }
        String taskId = "task-" + nextId++;
        summaries.put(taskId, firstSentence(all));
        reply.addProperty("code", OK);
        reply.addProperty("message", "success");
        reply.addProperty("data", taskId);
        return new Reply(200, reply);
    }

    private Reply summaryTask(String taskId) {
        String summary = summaries.get(taskId);
        JsonObject reply = new JsonObject();
        if (summary == null) {
            reply.addProperty("code", NOT_FOUND);
            reply.addProperty("message", "no task " + taskId);
            reply.add("data", JsonNull.INSTANCE);
            return new Reply(200, reply);
        }
        JsonObject info = new JsonObject();
        info.addProperty("taskId", taskId);
        info.addProperty("status", "done");
        info.addProperty("message", "success");
        JsonObject result = new JsonObject();
        result.addProperty("full_text_summary", summary);
        JsonObject task = new JsonObject();
        task.add("taskInfo", info);
        task.add("taskResult", result);
        reply.addProperty("code", OK);
        reply.addProperty("message", "success");
        // The task travels as a JSON string, as the caller parses it again.
        reply.addProperty("data", gson.toJson(task));
        return new Reply(200, reply);
    }

    private static String firstSentence(String text) {
        Matcher m = Pattern.compile("^(.+?[.!?。！？])").matcher(text);
        String sentence = m.find() ? m.group(1) : text;
        return sentence.length() > 120 ? sentence.substring(0, 120) : sentence;
    }

    // ---- chat completions ----

    private Reply chatCompletions(JsonObject request) {
        // Only the messages list is checked here. The public chat-completions API also rejects a
        // request that names no model or carries no API key, but this server reads neither the
        // model nor the Authorization header, so any key, or none, is accepted.
        if (request == null || !request.has("messages") || !request.get("messages").isJsonArray()
                || request.getAsJsonArray("messages").size() == 0) {
            return apiError(400, "messages is required");
        }
        // Other request fields, such as model, temperature, max_tokens, n or stream, are never
        // read. The reply is always one choice that is not streamed, while the public API can
        // stream its answer or return several choices when n asks for them.
        String lastUser = null;
        String system = null;
        for (JsonElement e : request.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            if ("user".equals(str(message, "role"))) lastUser = str(message, "content");
            if ("system".equals(str(message, "role"))) system = str(message, "content");
        }
        if (lastUser == null) return apiError(400, "a user message is required");
        // The answer is worked out from what was sent: a summary request gets the first sentence
        // of its text, anything else is answered by quoting it back.
        String content;
        int colon = lastUser.indexOf(':');
        if (lastUser.toLowerCase(Locale.ROOT).startsWith("to summarize") && colon >= 0) {
            content = firstSentence(lastUser.substring(colon + 1).trim());
        } else {
            content = (system == null ? "" : "[" + system + "] ") + "You said: " + lastUser;
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", content);
        JsonObject choice = new JsonObject();
        // The index goes out as the string "0", while the public API sends it as a number.
        choice.addProperty("index", "0");
        choice.addProperty("finish_reason", "stop");
        choice.add("message", message);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "chatcmpl-" + nextId++);
        reply.addProperty("object", "chat.completion");
        // Created is sent as a string here, while the public API and generateImage below both send
        // the seconds as a number.
        reply.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
        // The model is always this fixed name, never the model the request named, which the public
        // API reports back.
        reply.addProperty("model", "stand-in");
        // No usage object with token counts follows, though the public API includes one in each
        // completion that is not streamed.
        reply.add("choices", choices);
        return new Reply(200, reply);
    }

    private Reply generateImage(JsonObject request) {
        // Only the prompt is read. Model, n, size and response format are ignored, so exactly one
        // URL comes back, where the public API can return several images or base64 data instead.
        String prompt = request == null ? null : str(request, "prompt");
        if (prompt == null || prompt.trim().isEmpty()) return apiError(400, "prompt is required");
        JsonObject image = new JsonObject();
        // The URL names a PNG on this server, and file() turns any .png name into a 90 by 160
        // picture of one colour taken from the name's hash. The same prompt therefore always gives
        // the same plain picture rather than a generated image.
        image.addProperty("url", baseUrl() + "files/image-" + Integer.toHexString(prompt.hashCode()) + ".png");
        // revised_prompt just repeats the trimmed prompt, while the public API returns the wording
        // it actually used.
        image.addProperty("revised_prompt", prompt.trim());
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject reply = new JsonObject();
        reply.addProperty("created", System.currentTimeMillis() / 1000);
        reply.add("data", images);
        return new Reply(200, reply);
    }

    // ---- helpers ----

    private JsonArray array(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply byId(JsonArray items, String field, String value) {
        JsonObject item = find(items, field, value);
        if (item == null) return error(NOT_FOUND, "nothing with " + field + " " + value);
        JsonObject copy = item.deepCopy();
        copy.remove("password");
        return ok(copy);
    }

    private static JsonArray filterBy(JsonArray items, String field, String value) {
        if (value == null || value.isEmpty()) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), field))) out.add(e);
        }
        return out;
    }

    private static JsonArray filterByName(JsonArray items, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return items;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            String name = str(e.getAsJsonObject(), "name");
            if (name != null && name.toLowerCase(Locale.ROOT).contains(k)) out.add(e);
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String joined(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        // An EQ's bands are kept as the JSON list text the app parses (a list of strings).
        if (!e.isJsonArray()) return e.getAsString();
        return e.toString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Reply ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", OK);
        o.addProperty("message", "success");
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return new Reply(200, o);
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return new Reply(200, o);
    }

    private static Reply apiError(int status, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", detail);
        return new Reply(status, o);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, JsonElement json) {
            this(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** Unused paths of the data file stay as loaded; exposed for a test's own checks. */
    public synchronized JsonObject snapshot() {
        return data.deepCopy();
    }
}
