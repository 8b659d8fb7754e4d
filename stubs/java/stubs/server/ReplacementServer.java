/*
 * Stand-in for the transport company's server, which can't be had here: a small working
 * replacement on the JDK's com.sun.net.httpserver. It answers the endpoints the screens call in the
 * app's envelope {code, msg, data} ("1" success, "301" login invalid, "303" logged in elsewhere),
 * keeps its state in memory, seeded from stubs/server/seed.json, and computes every answer from the
 * request and that state. Ports: 8219 (API), 8086 (pages), 9080 (pay gateway, answers unpaid).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ReplacementServer {

    public static final int API_PORT = 8219;
    public static final int PAGE_PORT = 8086;
    public static final int PAY_PORT = 9080;
    public static final String SEED = "stubs/server/seed.json";

    /** An answer other than success: the envelope's code and msg. */
    public static class Refusal extends RuntimeException {
        final String code;
        final Object data;

        public Refusal(String code, String msg) {
            this(code, msg, null);
        }

        public Refusal(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One JSON call: the whole request, its data and the caller's account. */
    public static class Call {
        public final JSONObject request;
        public final JSONObject data;
        public JSONObject user;

        Call(JSONObject request) {
            this.request = request;
            Object d = request.get("data");
            this.data = d instanceof JSONObject ? (JSONObject) d : new JSONObject();
        }
    }

    private static class Session {
        final String userCode;
        final String mac;
        boolean replaced;

        Session(String userCode, String mac) {
            this.userCode = userCode;
            this.mac = mac;
        }
    }

    public final JSONObject state;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, Object>> endpoints = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private long nextId = 1000;
    private final CgwlEndpoints cgwl;

    public ReplacementServer(String seedJson) {
        state = JSON.parseObject(seedJson);
        registerEndpoints();
        new HomeEndpoints(this);
        new DispatchEndpoints(this);
        new TerminalEndpoints(this);
        new MapEndpoints(this);
        cgwl = new CgwlEndpoints(this);
    }

    /** Starts the server seeded from stubs/server/seed.json (or -Dstubs.seed) on its three ports. */
    public static ReplacementServer start() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.seed", SEED))),
                StandardCharsets.UTF_8);
        ReplacementServer server = new ReplacementServer(seed);
        // the seeded advert's image (its url names files/advert.png), beside the seed
        server.files.put("advert.png", Files.readAllBytes(Paths.get(SEED).resolveSibling("advert.png")));
        server.listen(API_PORT, server::api);
        server.listen(PAGE_PORT, server::page);
        server.listen(PAY_PORT, server::pay);
        try {
            server.listen(80, server::page);
        } catch (IOException e) {
            System.err.println("port 80 not open, pages stay on " + PAGE_PORT + ": " + e);
        }
        return server;
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void listen(int port, Handler handler) throws IOException {
        // the address the hosts file gives the API's name (127.0.0.1 in stubs/hosts)
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        servers.add(server);
    }

    // ---- the API on 8219 -------------------------------------------------------------------

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
            byte[] file = files.get(path.substring("files/".length()));
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/octet-stream", file);
            }
            return;
        }
        JSONObject reply;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.startsWith("cgwl/")) {
            reply = envelope(() -> cgwl.handle(exchange, path, contentType, body));
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            reply = envelope(() -> upload(contentType, body));
        } else {
            JSONObject request = body.length == 0 ? new JSONObject()
                    : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            reply = envelope(() -> call(path, new Call(request)));
        }
        send(exchange, 200, "application/json; charset=utf-8",
                reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private interface Answer {
        Object get();
    }

    private static JSONObject envelope(Answer answer) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("data", answer.get());
            reply.put("code", "1");
            reply.put("msg", "成功");
        } catch (Refusal refusal) {
            reply.put("code", refusal.code);
            reply.put("msg", refusal.getMessage());
            reply.put("data", refusal.data);
        }
        return reply;
    }

    /** Calls made before login (welcome, login, forgotten password): no token needed. */
    static final java.util.Set<String> PUBLIC = new java.util.HashSet<>(java.util.Arrays.asList("AuthService/Login",
            "AuthService/TokenLogin", "UserService/GetVerificationCode", "UserService/UpdatePassword",
            "SystemService/GetAdvert", "SystemService/GetAppLastVersion", "SystemService/GetServerTime"));

    /** Runs one endpoint; all but the calls made before login need a live token. */
    public Object call(String path, Call call) {
        Function<Call, Object> endpoint = endpoints.get(path);
        if (endpoint == null) {
            throw new Refusal("I100001", "未知接口 " + path);
        }
        if (!PUBLIC.contains(path)) {
            call.user = userOfToken(call.request.getString("token"));
        }
        return endpoint.apply(call);
    }

    JSONObject userOfToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new Refusal("301", "登录已失效，请重新登录");
        }
        if (session.replaced) {
            throw new Refusal("303", "账号已在其他设备登录");
        }
        JSONObject user = users().getJSONObject(session.userCode);
        if (user == null) {
            throw new Refusal("301", "账号已注销，请重新登录");
        }
        return user;
    }

    JSONObject users() {
        return state.getJSONObject("users");
    }

    /** Lets each area add its endpoints: path "Service/Method". */
    public void endpoint(String path, Function<Call, Object> handler) {
        endpoints.put(path, handler);
    }

    private void registerEndpoints() {
        endpoint("AuthService/Login", this::login);
        endpoint("AuthService/TokenLogin", this::tokenLogin);
        endpoint("AuthService/Logout", c -> {
            sessions.remove(c.request.getString("token"));
            return "已退出登录";
        });
        endpoint("UserService/GetUserInformation", c -> {
            JSONObject info = new JSONObject();
            for (String key : new String[]{"userCode", "userName", "sex", "sexText", "phoneNumber",
                    "headPortrait", "autograph"}) {
                info.put(key, c.user.get(key));
            }
            return info;
        });
        endpoint("ManageService/GetHomeData", c -> menusOf(c.user, new JSONObject()));
        endpoint("SystemService/GetServerTime", c -> {
            JSONObject time = new JSONObject();
            // the app sends its clock (ms) as the data and reads the answer as its offset in ms
            time.put("dateTime", System.currentTimeMillis() - c.request.getLongValue("data"));
            time.put("positionedChannel", state.getString("positionedChannel"));
            return time;
        });
        endpoint("SystemService/GetAppLastVersion", c -> state.getJSONObject("appVersion"));
        endpoint("SystemService/GetAdvert", c -> {
            JSONObject advert = state.getJSONObject("advert");
            JSONObject answer = new JSONObject();
            boolean changed = !advert.getString("lastTime").equals(c.data.getString("lastTime"));
            answer.put("hasUpdate", changed);
            answer.put("lastTime", advert.getString("lastTime"));
            answer.put("adverts", changed ? advert.getJSONArray("adverts") : new JSONArray());
            return answer;
        });
        endpoint("SystemService/GetMyCompanys", c -> companiesOf(c.user));
        endpoint("MsgService/GetMsgList", c -> cursorPage(messagesOf(c.user), c.data));
        endpoint("MsgService/GetMsgDetails", c -> {
            for (JSONObject m : messagesOf(c.user)) {
                if (m.getString("mid").equals(c.data.getString("id"))) {
                    JSONObject details = new JSONObject(m);
                    details.put("id", m.getString("mid"));
                    details.put("autoID", m.get("autoId"));
                    JSONArray buttons = new JSONArray();
                    if (m.getString("originID") != null && !m.getString("originID").isEmpty()) {
                        buttons.add(Shapes.btn("View", "查看详情"));
                    }
                    details.put("buttons", buttons);
                    return details;
                }
            }
            throw new Refusal("I100001", "消息不存在");
        });
        endpoint("MsgService/BatchMarkMsgRead", c -> {
            Object ids = c.data.get("ids");
            String list = ids instanceof JSONArray ? ((JSONArray) ids).toJSONString() : String.valueOf(ids);
            for (JSONObject m : messagesOf(c.user)) {
                if (list.contains("\"" + m.getString("mid") + "\"") || list.equals(m.getString("mid"))) {
                    m.put("readState", true);
                }
            }
            return "标记成功";
        });
        endpoint("MsgService/BatchMarkMsgReadEx", c -> {
            String until = c.data.getString("createDate");
            for (JSONObject m : messagesOf(c.user)) {
                if (until == null || m.getString("createDate").compareTo(until) <= 0) {
                    m.put("readState", true);
                }
            }
            return "标记成功";
        });
    }

    // ---- accounts ----------------------------------------------------------------------------

    private Object login(Call c) {
        JSONObject user = users().getJSONObject(c.data.getString("userCode"));
        if (user == null || !user.getString("password").equals(c.data.getString("password"))) {
            throw new Refusal("I100001", "用户名或密码错误");
        }
        String mac = c.data.getString("mac");
        for (Session old : sessions.values()) {
            if (old.userCode.equals(user.getString("userCode"))) {
                old.replaced = true;
            }
        }
        sessions.values().removeIf(old -> old.replaced && old.mac != null && old.mac.equals(mac));
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user.getString("userCode"), mac));
        return loginAnswer(user, token, c.data.getString("lastTime"), c.data.getLongValue("currentTime"));
    }

    private Object tokenLogin(Call c) {
        String token = c.data.getString("token");
        JSONObject user = userOfToken(token);
        return loginAnswer(user, token, state.getString("menuVersion"), c.data.getLongValue("currentTime"));
    }

    private JSONObject loginAnswer(JSONObject user, String token, String lastTime, long currentTime) {
        JSONObject answer = new JSONObject();
        answer.put("token", token);
        for (String key : new String[]{"userCode", "userName", "plateNo", "vehicleId", "carrierId",
                "carrierName", "organizes", "buttonPermissions"}) {
            answer.put(key, user.get(key));
        }
        answer.put("isAtWork", user.getString("plateNo") != null);
        answer.put("differenceTime", System.currentTimeMillis() - currentTime);   // ms, server less the app's clock
        answer.put("positionedChannel", state.getString("positionedChannel"));
        answer.put("companys", companiesOf(user));
        JSONArray roles = new JSONArray();
        for (Object role : user.getJSONArray("roles")) {
            JSONObject r = new JSONObject();
            r.put("code", role);
            roles.add(r);
        }
        answer.put("roles", roles);
        boolean hasUpdate = !state.getString("menuVersion").equals(lastTime);
        answer.put("hasUpdate", hasUpdate);
        answer.put("lastTime", state.getString("menuVersion"));
        if (hasUpdate) {
            menusOf(user, answer);
        }
        return answer;
    }

    /** The menus of the user's first role that has them. */
    private JSONObject menusOf(JSONObject user, JSONObject into) {
        JSONObject menus = state.getJSONObject("menus");
        for (Object role : user.getJSONArray("roles")) {
            JSONObject set = menus.getJSONObject(String.valueOf(role));
            if (set != null) {
                into.putAll(set);
                return into;
            }
        }
        return into;
    }

    private JSONArray companiesOf(JSONObject user) {
        JSONArray mine = new JSONArray();
        JSONArray ids = user.getJSONArray("companyIds");
        for (Object company : state.getJSONArray("companies")) {
            if (ids != null && ids.contains(((JSONObject) company).getString("id"))) {
                mine.add(company);
            }
        }
        return mine;
    }

    List<JSONObject> messagesOf(JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object m : state.getJSONArray("messages")) {
            if (user.getString("userCode").equals(((JSONObject) m).getString("userCode"))) {
                mine.add((JSONObject) m);
            }
        }
        return mine;
    }

    // ---- lists --------------------------------------------------------------------------------

    /**
     * A cursor page: the rows with autoId below lid ("0" or none = the newest), newest first,
     * ps at a time, with isLast when no older row remains.
     */
    public static JSONObject cursorPage(List<JSONObject> rows, JSONObject request) {
        long lid = parseLong(request.getString("lid"), 0);
        int ps = (int) parseLong(request.getString("ps"), 12);
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("autoId")).reversed());
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject row : sorted) {
            if (lid <= 0 || row.getLongValue("autoId") < lid) {
                older.add(row);
            }
        }
        JSONObject page = new JSONObject();
        page.put("list", new ArrayList<>(older.subList(0, Math.min(ps, older.size()))));
        page.put("isLast", older.size() <= ps);
        return page;
    }

    /** A numbered page: pn (1-based), ps rows, with isLast on the last one. */
    public static JSONObject numberPage(List<JSONObject> rows, JSONObject request) {
        int pn = Math.max(1, (int) parseLong(request.getString("pn"), 1));
        int ps = (int) parseLong(request.getString("ps"), 12);
        int from = Math.min(rows.size(), (pn - 1) * ps);
        int to = Math.min(rows.size(), from + ps);
        JSONObject page = new JSONObject();
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        page.put("isLast", to >= rows.size());
        return page;
    }

    /** Keeps the rows whose fields hold each condition's value (text conditions match a part). */
    public static List<JSONObject> filter(List<JSONObject> rows, JSONObject conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean all = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                String want = String.valueOf(condition.getValue());
                String have = row.getString(condition.getKey());
                if (!want.isEmpty() && (have == null || !have.contains(want))) {
                    all = false;
                }
            }
            if (all) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    // ---- uploads ------------------------------------------------------------------------------

    /** Stores the file part ("fliename", or "file") and answers {state:1, name, msg} with its URL. */
    JSONObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, sep, at + sep.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("filename=")) {
                String original = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = nextId() + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, content);
                JSONObject result = new JSONObject();
                result.put("state", 1);
                result.put("name", name);
                result.put("url", "http://api.example:" + API_PORT + "/files/" + name);
                result.put("msg", "上传成功");
                return result;
            }
            at = next;
        }
        throw new Refusal("I100001", "没有收到文件");
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- pages on 8086 and the pay gateway on 9080 -------------------------------------------

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject pages = state.getJSONObject("pages");
        String text = pages.getString(path);
        if (path.equals("/shiftHandoverQRCode")) {
            text = DispatchEndpoints.handoverPage(this, exchange.getRequestURI().getRawQuery());
        } else if (path.equals("/rankingDeteilsList")) {
            text = HomeEndpoints.rankingPage(this, exchange.getRequestURI().getRawQuery());
        }
        if (text == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void pay(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        JSONObject reply = new JSONObject();
        reply.put("code", "0");
        reply.put("msg", "未支付");
        send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing -----------------------------------------------------------------------------

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Base64 of a plain password, as the app sends and the seed stores it. */
    public static String base64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }
}
