/*
 * BackendStub: a stand-in for the subscription-panel backend that the app's Retrofit client
 * (repo/ApiService.kt) talks to. It is NOT the real panel. It is a small HTTP server on 127.0.0.1
 * that answers every ApiService path in the envelopes the app decodes, computing each reply from the
 * request and an in-memory state seeded from seed.json beside this file.
 *
 * - Email codes are printed to stdout ("[backend] email code for <email>: <code>").
 * - Orders stay unpaid: nothing in the server pays one. Only test code may call
 *   state().markPaid(tradeNo), which completes the order, grants the plan and pays the inviter's
 *   commission.
 * - Each node listens on its own loopback TCP port (accepts and closes), so the app's ping measures
 *   real connect times; node links point at 127.0.0.1 and those ports.
 * - Tests start it with BackendStub.start() and point the app at baseUrl() through the stored
 *   website URL setting. From the checkout it also runs as a single source file:
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        stubs/backend/com/telnelix/miao/vpn/stub/BackendStub.java [port]
 */
package com.telnelix.miao.vpn.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendStub {

    /** Entities use camelCase fields; seed and replies use the panel's snake_case keys. */
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final State state;
    private final List<ServerSocket> nodeSockets = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();

    private BackendStub(int port, State state) throws IOException {
        this.state = state;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (State.Node node : state.nodes) {
            ServerSocket socket = new ServerSocket(0, 50, loopback);
            node.port = socket.getLocalPort();
            nodeSockets.add(socket);
            Thread t = new Thread(() -> acceptAndClose(socket), "node-" + node.id);
            t.setDaemon(true);
            t.start();
        }
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        registerRoutes();
        server.start();
    }

    /** Starts on a free loopback port with the seed beside this class. */
    public static BackendStub start() {
        return start(0);
    }

    public static BackendStub start(int port) {
        try (Reader seed = openSeed()) {
            return new BackendStub(port, State.load(seed));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        for (ServerSocket s : nodeSockets) {
            try { s.close(); } catch (IOException ignored) { }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] stand-in panel listening on " + stub.baseUrl());
        for (State.User u : stub.state.users) {
            System.out.println("[backend] seeded account " + u.email + " / " + u.password
                    + (u.vip() ? " (VIP, plan " + u.planId + ")" : " (free)") + " uid " + u.uid());
        }
        for (State.Node n : stub.state.nodes) {
            System.out.println("[backend] node " + n.name + " (" + n.type + ", " + (n.free ? "free" : "paid")
                    + ") on 127.0.0.1:" + n.port);
        }
        Thread.currentThread().join();
    }

    private static Reader openSeed() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("seed.json");
        if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
        // Run from source, the class has no resources: read the seed from the checkout.
        Path path = Path.of(System.getProperty("backend.seed",
                "stubs/backend/com/telnelix/miao/vpn/stub/seed.json"));
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }

    private static void acceptAndClose(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                socket.accept().close();
            } catch (IOException ignored) {
                // closed on stop, or the peer went away
            }
        }
    }

    // ==================== plumbing ====================

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered as {"status":"fail","message":...,"data":null}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(String message) {
        return new ApiError(400, message);
    }

    /** A reply sent without the XboardResponse envelope. */
    record Bare(Object body) { }

    /** A reply with its own content type. */
    record Raw(int code, String type, byte[] body) { }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static double round4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** One request: path, query, JSON (or multipart) body, and the user of its Bearer token. */
    final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String base;
        JsonObject body;
        State.User user;
        State.Session session;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
                }
            }
            raw = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
                synchronized (state) {
                    session = state.sessions.get(token);
                    if (session != null) {
                        user = state.user(session.userId);
                        session.lastUsedAt = now();
                    }
                }
            }
        }

        JsonObject body() {
            if (body == null) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = new JsonObject();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    for (String pair : text.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) body.addProperty(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
                    }
                } else if (text.startsWith("{")) {
                    try {
                        body = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw fail("请求格式错误");
                    }
                }
            }
            return body;
        }

        JsonElement el(String key) {
            JsonElement e = body().get(key);
            if ((e == null || e.isJsonNull()) && query.containsKey(key)) return new com.google.gson.JsonPrimitive(query.get(key));
            return e == null || e.isJsonNull() ? null : e;
        }

        String s(String key) {
            JsonElement e = el(key);
            if (e == null) return null;
            String v = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            return v.isEmpty() ? null : v;
        }

        String need(String key, String message) {
            String v = s(key);
            if (v == null) throw fail(message);
            return v;
        }

        Integer i(String key) {
            String v = s(key);
            if (v == null) return null;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数 " + key + " 格式不正确");
            }
        }

        int needInt(String key, String message) {
            Integer v = i(key);
            if (v == null) throw fail(message);
            return v;
        }

        Double d(String key) {
            String v = s(key);
            if (v == null) return null;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数 " + key + " 格式不正确");
            }
        }

        List<String> list(String key) {
            JsonElement e = el(key);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }

        int page() {
            Integer c = i("current") != null ? i("current") : i("page");
            return c == null || c < 1 ? 1 : c;
        }

        int pageSize(int def) {
            Integer s = i("page_size") != null ? i("page_size") : i("per_page");
            return s == null || s < 1 ? def : Math.min(s, 100);
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route find(Req r) {
        Route route = routes.get(r.method + " " + r.path);
        if (route != null) return route;
        int slash = r.path.lastIndexOf('/');
        return routes.get(r.method + " " + r.path.substring(0, slash + 1) + "*");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Route route = find(r);
            if (route == null) throw new ApiError(404, "接口不存在: " + r.method + " " + r.path);
            if ((r.path.startsWith("/api/v1/user/") || r.path.startsWith("/api/v2/")) && r.user == null) {
                throw new ApiError(401, "未登录或登陆已过期");
            }
            Object result;
            synchronized (state) {
                result = route.handle(r);
            }
            if (result instanceof Raw raw) {
                code = raw.code();
                type = raw.type();
                out = raw.body();
            } else {
                Object body = result instanceof Bare bare ? bare.body()
                        : m("status", "success", "message", "操作成功", "data", result);
                out = GSON.toJson(body).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            code = e.code;
            out = ("{\"status\":\"fail\",\"message\":" + GSON.toJson(e.getMessage()) + ",\"data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            e.printStackTrace();
            out = ("{\"status\":\"fail\",\"message\":" + GSON.toJson("服务器错误: " + e) + ",\"data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, Object> page(List<?> items, int current, int size) {
        int total = items.size();
        int from = Math.min((current - 1) * size, total);
        return m("data", items.subList(from, Math.min(from + size, total)), "total", total,
                "current_page", current, "total_pages", Math.max(1, (total + size - 1) / size), "page_size", size);
    }

    static String html(String title, String body) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2>" + body + "</body></html>";
    }

    static Raw htmlPage(int code, String title, String body) {
        return new Raw(code, "text/html; charset=utf-8", html(title, body).getBytes(StandardCharsets.UTF_8));
    }

    // ==================== routes ====================

    private void registerRoutes() {
        State s = state;
        String api = "/api/v1/";

        // --- passport ---
        on("POST", api + "passport/comm/sendEmailVerify", r -> {
            String email = r.need("email", "邮箱不能为空").toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.emailCodes.put(email, new State.EmailCode(code, now()));
            System.out.println("[backend] email code for " + email + ": " + code);
            return true;
        });
        on("POST", api + "passport/auth/register", r -> {
            String email = r.need("email", "邮箱不能为空").toLowerCase();
            String password = r.need("password", "密码不能为空");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            if (s.userByEmail(email) != null) throw fail("邮箱已在数据库中存在");
            if (password.length() < 8) throw fail("密码必须大于8个字符");
            State.User inviter = null;
            String invite = r.s("invite_code");
            if (invite != null) {
                inviter = s.userByInviteCode(invite);
                if (inviter == null) throw fail("邀请码无效");
            }
            // Checked only when sent, as a panel with email verification off does.
            if (r.s("email_code") != null) s.useEmailCode(email, r.s("email_code"));
            State.User u = s.newUser(email, password);
            if (inviter != null) u.inviterId = inviter.id;
            return loginReply(r, u);
        });
        on("POST", api + "passport/auth/login", r -> {
            String email = r.need("email", "邮箱不能为空").toLowerCase();
            State.User u = s.userByEmail(email);
            if (u == null || !u.password.equals(r.s("password"))) throw fail("邮箱或密码错误");
            if (u.banned) throw fail("该账户已被停止使用");
            u.lastLoginAt = now();
            return loginReply(r, u);
        });
        on("POST", api + "passport/auth/forget", r -> {
            String email = r.need("email", "邮箱不能为空").toLowerCase();
            String password = r.need("password", "密码不能为空");
            State.User u = s.userByEmail(email);
            if (u == null) throw fail("该邮箱不存在系统中");
            if (password.length() < 8) throw fail("密码必须大于8个字符");
            s.useEmailCode(email, r.s("email_code"));
            u.password = password;
            s.sessions.values().removeIf(x -> x.userId == u.id);
            return true;
        });

        // --- user ---
        on("GET", api + "user/info", r -> userInfo(r.user));
        on("GET", api + "user/checkLogin", r -> m("is_login", true, "is_admin", r.user.isAdmin));
        on("GET", api + "user/getSubscribe", r -> subscribeInfo(r, r.user));
        on("GET", api + "user/resetSecurity", r -> {
            r.user.token = hex(16);
            r.user.uuid = java.util.UUID.randomUUID().toString();
            return r.base + "api/v1/client/subscribe?token=" + r.user.token;
        });
        on("POST", api + "user/changePassword", r -> {
            String old = r.need("old_password", "请输入旧密码");
            String fresh = r.need("new_password", "请输入新密码");
            if (!r.user.password.equals(old)) throw fail("旧密码有误");
            if (fresh.length() < 8) throw fail("密码必须大于8个字符");
            r.user.password = fresh;
            s.sessions.values().removeIf(x -> x.userId == r.user.id);
            return true;
        });
        on("POST", api + "user/changeEmail", r -> {
            String email = r.need("new_email", "请输入新邮箱").toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            State.User other = s.userByEmail(email);
            if (other != null) throw fail(other == r.user ? "新邮箱与当前邮箱相同" : "该邮箱已被使用");
            s.useEmailCode(email, r.s("email_code"));
            r.user.email = email;
            return true;
        });
        on("POST", api + "user/updateProfile", r -> {
            boolean any = false;
            if (r.s("nickname") != null) { r.user.nickname = r.s("nickname"); any = true; }
            if (r.s("phone") != null) { r.user.phone = r.s("phone"); any = true; }
            if (r.s("avatar") != null) { r.user.avatar = r.s("avatar"); any = true; }
            if (!any) throw fail("没有需要更新的资料");
            return true;
        });
        on("POST", api + "user/update", r -> {
            if (r.s("remind_expire") != null) r.user.remindExpire = truthy(r.s("remind_expire"));
            if (r.s("remind_traffic") != null) r.user.remindTraffic = truthy(r.s("remind_traffic"));
            return true;
        });
        on("GET", api + "user/getInvitedUsers", r -> s.users.stream().filter(u -> Integer.valueOf(r.user.id).equals(u.inviterId))
                .map(u -> m("email", maskEmail(u.email), "nickname", u.nickname, "created_at", u.createdAt)).toList());
        on("GET", api + "user/getStat", r -> List.of(
                s.orders.stream().filter(o -> o.userId == r.user.id && o.status == 0).count(),
                s.tickets.stream().filter(t -> t.userId == r.user.id && t.status == 0).count(),
                s.users.stream().filter(u -> Integer.valueOf(r.user.id).equals(u.inviterId)).count()));
        on("GET", api + "user/stat/getTrafficLog", r -> s.trafficLogs.stream().filter(t -> t.userId == r.user.id)
                .sorted(Comparator.comparingLong((State.TrafficLog t) -> t.recordAt).reversed()).toList());
        on("GET", api + "user/getActiveSession", r -> s.sessions.values().stream().filter(x -> x.userId == r.user.id)
                .sorted(Comparator.comparingLong((State.Session x) -> x.lastUsedAt).reversed())
                .map(x -> m("id", x.id, "ip", x.ip, "ua", x.ua, "name", x.deviceId != null ? x.deviceId : x.ua,
                        "last_used_at", dateTime(x.lastUsedAt), "created_at", dateTime(x.createdAt))).toList());
        on("POST", api + "user/removeActiveSession", r -> {
            int id = r.needInt("session_id", "请选择会话");
            if (!s.sessions.values().removeIf(x -> x.id == id && x.userId == r.user.id)) throw fail("会话不存在");
            return true;
        });
        on("GET", api + "user/telegram/getBotInfo", r -> {
            String bot = str(s.config, "telegram_bot_username");
            if (bot == null) throw fail("未配置 Telegram 机器人");
            return m("username", bot);
        });
        on("POST", api + "user/getQuickLoginUrl", r -> {
            String redirect = r.s("redirect") != null ? r.s("redirect").replaceAll("[^A-Za-z0-9_-]", "") : "dashboard";
            return r.base + "page/" + redirect + "?verify=" + r.session.token.substring(0, 8);
        });
        on("POST", api + "user/setTradePassword", r -> {
            String pwd = r.need("trade_password", "请输入交易密码");
            if (pwd.length() < 6) throw fail("交易密码至少6位");
            r.user.tradePassword = pwd;
            return true;
        });
        on("POST", api + "user/verifyTradePassword", r -> {
            checkTradePassword(r.user, r.s("trade_password"));
            return true;
        });

        // --- config ---
        on("GET", api + "user/comm/config", r -> commConfig(r, true));
        on("GET", api + "guest/comm/config", r -> commConfig(r, false));
        on("POST", api + "user/comm/getStripePublicKey", r -> {
            String pk = str(s.config, "stripe_pk");
            if (pk == null) throw fail("未配置 Stripe 支付");
            return pk;
        });
        on("POST", api + "user/comm/freeTimeSync", r -> {
            String day = r.s("today_date") != null ? r.s("today_date") : today();
            State.FreeTime ft = s.freeTime.computeIfAbsent(r.user.id + ":" + day, k -> new State.FreeTime());
            ft.consumedMs = Math.max(ft.consumedMs, r.d("consumed_ms") == null ? 0 : r.d("consumed_ms").longValue());
            ft.adWatchCount = Math.min(Math.max(ft.adWatchCount, orZero(r.i("ad_watch_count"))),
                    num(s.config, "max_free_ad_watches", 2));
            ft.ldtAdWatchCount = Math.min(Math.max(ft.ldtAdWatchCount, orZero(r.i("ldt_ad_watch_count"))),
                    num(s.config, "max_dp_ad_watches", 1));
            return freeTimeState(day, ft);
        });
        on("GET", "/api/config", r -> {
            Map<String, Object> links = new LinkedHashMap<>();
            for (String k : List.of("livechat", "faq", "ipquery", "about", "tggroup", "internet_speed_test", "yinsi", "fuwu")) {
                links.put(k, r.base + "page/" + k);
            }
            return new Bare(m("code", 1, "message", "success", "data", links));
        });
        on("GET", api + "client/app/getVersion", r -> {
            r.need("token", "token 不能为空");
            return s.version;
        });
        on("GET", api + "guest/whitepaper", r -> s.whitepaper);

        // --- servers ---
        on("GET", api + "user/server/fetch", r -> s.nodes.stream().filter(n -> n.free || r.user.vip())
                .map(n -> m("id", n.id, "type", n.type, "version", 1, "name", n.name, "rate", n.rate, "tags", n.tags,
                        "is_online", n.port > 0 ? 1 : 0, "cache_key", n.type + "-" + n.id + "-" + n.port,
                        "last_check_at", now())).toList());
        on("GET", api + "user/server/fetchCategorized", r -> m(
                "free_nodes", s.nodes.stream().filter(n -> n.free).map(n -> m("url", link(n, r.user))).toList(),
                "paid_nodes", s.nodes.stream().filter(n -> !n.free).map(n -> m("url", link(n, r.user))).toList()));
        on("GET", api + "client/subscribe", r -> {
            String token = r.s("token");
            State.User u = s.users.stream().filter(x -> x.token.equals(token)).findFirst().orElse(null);
            if (u == null) throw new ApiError(403, "token is error");
            String text = s.nodes.stream().filter(n -> n.free || u.vip()).map(n -> link(n, u))
                    .collect(Collectors.joining("\n"));
            return new Raw(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        });

        // --- plans, orders, payment, coupons ---
        Route plans = r -> {
            Integer id = r.i("id");
            if (id == null) return s.plans.stream().filter(p -> p.show).toList();
            return s.plan(id);
        };
        on("GET", api + "user/plan/fetch", plans);
        on("GET", api + "guest/plan/fetch", plans);
        on("GET", api + "user/order/getPaymentMethod", r -> s.paymentMethods.stream().filter(p -> p.enable).toList());
        on("GET", api + "user/order/fetch", r -> {
            Integer status = r.i("status");
            return s.orders.stream().filter(o -> o.userId == r.user.id && (status == null || o.status == status))
                    .sorted(Comparator.comparingLong((State.Order o) -> o.createdAt).reversed())
                    .map(o -> orderMap(o)).toList();
        });
        on("GET", api + "user/order/detail", r -> orderMap(s.order(r.user, r.s("trade_no"))));
        on("GET", api + "user/order/check", r -> s.order(r.user, r.s("trade_no")).status);
        // Nothing here refuses a new order while the user still has one unpaid or opening, so any
        // number of open orders can pile up. The panel rejects that case.
        on("POST", api + "user/order/save", r -> {
            State.Plan plan = s.plan(r.needInt("plan_id", "请选择订阅"));
            String period = State.period(r.need("period", "请选择订阅周期"));
            Integer price = plan.price(period);
            if (!plan.show || price == null) throw fail("该订阅周期无法进行购买");
            State.Order o = new State.Order();
            String couponCode = r.s("coupon_code");
            if (couponCode != null) {
                State.Coupon c = s.checkCoupon(couponCode, plan.id, period);
                o.discountAmount = c.discount(price);
                o.couponId = c.id;
                c.used++;
            }
            o.id = s.nextId();
            o.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
            o.userId = r.user.id;
            o.planId = plan.id;
            o.period = period;
            o.totalAmount = Math.max(0, price - o.discountAmount);
            o.type = r.user.planId == null ? 1 : r.user.planId == plan.id ? 2 : 3;
            o.createdAt = o.updatedAt = now();
            s.orders.add(o);
            return o.tradeNo;
        });
        on("POST", api + "user/order/checkout", r -> {
            State.Order o = s.order(r.user, r.s("trade_no"));
            if (o.status != 0) throw fail("订单已支付或已取消");
            Integer method = r.i("method");
            State.PayMethod pm = s.paymentMethods.stream().filter(p -> p.enable && method != null && p.id == method)
                    .findFirst().orElseThrow(() -> fail("支付方式不可用"));
            o.paymentId = pm.id;
            o.updatedAt = now();
            return new Bare(m("type", 1, "data", r.base + "pay/" + o.tradeNo));
        });
        on("POST", api + "user/order/cancel", r -> {
            State.Order o = s.order(r.user, r.s("trade_no"));
            if (o.status != 0) throw fail("只能取消待支付的订单");
            o.status = 2;
            o.updatedAt = now();
            return true;
        });
        on("GET", "/pay/*", r -> {
            String tradeNo = r.path.substring("/pay/".length());
            State.Order o = s.orders.stream().filter(x -> x.tradeNo.equals(tradeNo)).findFirst().orElse(null);
            if (o == null) return htmlPage(404, "订单不存在", "<p>" + tradeNo + "</p>");
            return htmlPage(200, "订单 " + o.tradeNo, "<p>套餐：" + s.plan(o.planId).name + " / " + o.period + "</p><p>金额：¥"
                    + String.format("%.2f", o.totalAmount / 100.0) + "</p><p>状态：" + State.STATUS_TEXT[o.status]
                    + "</p><p>这是后端的替身服务，不收款：订单保持未支付。</p>");
        });
        on("POST", api + "user/coupon/check", r -> {
            Integer planId = r.i("plan_id");
            String period = r.s("period") == null ? null : State.period(r.s("period"));
            State.Coupon c = s.checkCoupon(r.need("code", "优惠券不能为空"), planId, period);
            return m("id", c.id, "name", c.name, "code", c.code, "type", c.type, "value", c.value,
                    "limit_plan_ids", c.limitPlanIds, "limit_period", c.limitPeriod, "ended_at", c.endedAt);
        });

        // --- tickets ---
        on("GET", api + "user/ticket/fetch", r -> {
            Integer id = r.i("id");
            if (id != null) return ticketMap(s.ticket(r.user, id), r.user);
            return s.tickets.stream().filter(t -> t.userId == r.user.id)
                    .sorted(Comparator.comparingLong((State.Ticket t) -> t.updatedAt).reversed())
                    .map(t -> ticketMap(t, r.user)).toList();
        });
        on("POST", api + "user/ticket/save", r -> {
            String subject = r.need("subject", "工单主题不能为空");
            String message = r.need("message", "工单内容不能为空");
            int level = orZero(r.i("level"));
            if (level < 0 || level > 2) throw fail("工单级别不正确");
            s.newTicket(r.user, subject, level, message);
            return true;
        });
        on("POST", api + "user/ticket/reply", r -> {
            State.Ticket t = s.ticket(r.user, r.needInt("id", "工单不存在"));
            String message = r.need("message", "回复内容不能为空");
            if (t.status == 1) throw fail("工单已关闭，无法回复");
            t.messages.add(s.message(r.user.id, message));
            t.updatedAt = now();
            return true;
        });
        on("POST", api + "user/ticket/close", r -> {
            State.Ticket t = s.ticket(r.user, r.needInt("id", "工单不存在"));
            t.status = 1;
            t.updatedAt = now();
            return true;
        });
        on("POST", api + "user/ticket/withdraw", r -> {
            if (num(s.config, "withdraw_close", 0) == 1) throw fail("提现功能已关闭");
            String method = r.need("withdraw_method", "请选择提现方式");
            String account = r.need("withdraw_account", "请填写提现账号");
            List<String> methods = strings(s.config, "commission_withdraw_method");
            if (!methods.isEmpty() && !methods.contains(method)) throw fail("不支持的提现方式");
            int limit = num(s.config, "commission_withdraw_limit", 0) * 100;
            if (r.user.commissionBalance <= 0 || r.user.commissionBalance < limit) {
                throw fail("当前佣金余额不足最低提现额度 ¥" + limit / 100);
            }
            Double yuan = r.d("withdraw_amount");
            int amount = yuan == null ? r.user.commissionBalance : (int) Math.round(yuan * 100);
            if (amount > r.user.commissionBalance) throw fail("推广佣金余额不足");
            r.user.commissionBalance -= amount;
            State.Ticket t = s.newTicket(r.user, "[提现申请] 本工单由系统发出", 2, "提现方式：" + method + "\n提现账号：" + account
                    + "\n提现金额：¥" + String.format("%.2f", amount / 100.0));
            State.Withdrawal w = new State.Withdrawal();
            w.id = s.nextId();
            w.userId = r.user.id;
            w.method = method;
            w.account = account;
            w.amount = amount;
            w.ticketId = t.id;
            w.createdAt = now();
            s.withdrawals.add(w);
            return true;
        });

        // --- notices, knowledge ---
        on("GET", api + "user/notice/fetch", r -> {
            List<State.Notice> list = s.notices.stream().filter(n -> n.show)
                    .sorted(Comparator.comparingLong((State.Notice n) -> n.createdAt).reversed()).toList();
            Map<String, Object> p = page(list, r.page(), r.pageSize(5));
            return new Bare(m("data", p.get("data"), "total", p.get("total")));
        });
        on("GET", api + "user/knowledge/fetch", r -> {
            String lang = r.s("language");
            Map<String, List<State.Article>> byCategory = new LinkedHashMap<>();
            s.knowledge.stream().filter(a -> a.show && (lang == null || a.language == null || a.language.equals(lang)))
                    .sorted(Comparator.comparingInt((State.Article a) -> a.sort))
                    .forEach(a -> byCategory.computeIfAbsent(a.category, k -> new ArrayList<>()).add(a));
            return byCategory;
        });
        on("GET", api + "user/knowledge/getCategory", r -> s.knowledge.stream().filter(a -> a.show)
                .collect(Collectors.groupingBy(a -> a.category, LinkedHashMap::new, Collectors.counting()))
                .entrySet().stream().map(e -> m("name", e.getKey(), "count", e.getValue())).toList());

        // --- invites and commission ---
        on("GET", api + "user/invite/fetch", r -> {
            State.User u = r.user;
            long invited = s.users.stream().filter(x -> Integer.valueOf(u.id).equals(x.inviterId)).count();
            int earned = s.commissionLogs.stream().filter(c -> c.inviteUserId == u.id).mapToInt(c -> c.getAmount).sum();
            int pending = s.orders.stream().filter(o -> o.status == 1 && invitedBy(o.userId, u)).mapToInt(o -> o.totalAmount * rate(u) / 100).sum();
            return m("user_uid", u.uid(), "codes", u.inviteCodes.stream().map(c -> m("code", c, "status", 0)).toList(),
                    "stat", List.of((int) invited, earned, pending, rate(u), u.commissionBalance));
        });
        on("GET", api + "user/invite/save", r -> {
            if (r.user.inviteCodes.size() >= 5) throw fail("已达到创建数量上限");
            String code;
            do { code = hex(4).toUpperCase(); } while (s.userByInviteCode(code) != null);
            r.user.inviteCodes.add(code);
            return true;
        });
        on("GET", api + "user/invite/details", r -> {
            List<Map<String, Object>> logs = s.commissionLogs.stream().filter(c -> c.inviteUserId == r.user.id)
                    .sorted(Comparator.comparingLong((State.CommissionLog c) -> c.createdAt).reversed())
                    .map(c -> m("id", c.id, "trade_no", c.tradeNo, "order_amount", c.orderAmount, "get_amount", c.getAmount,
                            "created_at", c.createdAt)).toList();
            Map<String, Object> p = page(logs, r.page(), r.pageSize(20));
            return new Bare(m("data", p.get("data"), "total", p.get("total")));
        });
        on("POST", api + "user/transfer", r -> {
            int amount = r.needInt("transfer_amount", "请输入划转金额");
            if (amount <= 0) throw fail("划转金额无效");
            if (amount > r.user.commissionBalance) throw fail("推广佣金余额不足");
            r.user.commissionBalance -= amount;
            r.user.balance += amount;
            return true;
        });

        // --- gift cards ---
        on("GET", api + "user/gift-card/types", r -> s.giftCardTypes);
        on("GET", api + "user/gift-card/detail", r -> {
            int id = r.needInt("id", "礼品卡不存在");
            State.GiftCard c = s.giftCards.stream().filter(g -> g.id == id).findFirst().orElseThrow(() -> fail("礼品卡不存在"));
            return giftCardInfo(c);
        });
        on("GET", api + "user/gift-card/history", r -> {
            List<State.Redemption> mine = s.redemptions.stream().filter(x -> x.userId == r.user.id)
                    .sorted(Comparator.comparingLong((State.Redemption x) -> x.createdAt).reversed()).toList();
            Map<String, Object> p = page(mine, r.page(), r.pageSize(15));
            return new Bare(m("data", p.get("data"), "total", p.get("total"), "current_page", p.get("current_page"),
                    "per_page", p.get("page_size"), "last_page", p.get("total_pages")));
        });
        on("POST", api + "user/gift-card/check", r -> {
            State.GiftCard c = s.giftCard(r.need("code", "请输入兑换码"));
            String reason = c.refusal(r.user);
            return m("code_info", giftCardInfo(c), "reward_preview", c.rewards(), "can_redeem", reason == null, "reason", reason);
        });
        on("POST", api + "user/gift-card/redeem", r -> {
            State.GiftCard c = s.giftCard(r.need("code", "请输入兑换码"));
            String reason = c.refusal(r.user);
            if (reason != null) throw fail(reason);
            c.usedBy.add(r.user.id);
            r.user.balance += c.balance;
            if (c.ldt > 0) s.ldt(r.user, c.ldt, "gift_card", "礼品卡 " + c.code);
            State.Redemption x = new State.Redemption();
            x.id = s.nextId();
            x.userId = r.user.id;
            x.code = c.code;
            x.templateName = c.name;
            x.rewards = c.rewards();
            x.createdAt = now();
            s.redemptions.add(x);
            return m("message", "兑换成功：" + c.name, "rewards", c.rewards(), "template_name", c.name);
        });

        // --- LDT (shown as DP) ---
        on("GET", api + "user/ldt/balance", r -> {
            double in = 0, out = 0;
            for (State.LdtLog l : s.ldtLogs) {
                if (l.userId != r.user.id) continue;
                if (l.amount > 0) in += l.amount; else out -= l.amount;
            }
            return m("balance", round4(r.user.ldt), "total_income", round4(in), "total_expense", round4(out));
        });
        on("GET", api + "user/ldt/log", r -> {
            List<State.LdtLog> mine = s.ldtLogs.stream().filter(l -> l.userId == r.user.id)
                    .sorted(Comparator.comparingInt((State.LdtLog l) -> l.id).reversed()).toList();
            Map<String, Object> p = page(mine, r.page(), r.pageSize(15));
            return m("data", p.get("data"), "total", p.get("total"));
        });
        on("POST", api + "user/ldt/ad-reward", r -> {
            long start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            long claimed = s.ldtLogs.stream().filter(l -> l.userId == r.user.id && "ad_reward".equals(l.type) && l.createdAt >= start).count();
            int limit = num(s.config, "ad_reward_daily_limit", 5);
            if (claimed >= limit) throw fail("今日广告奖励次数已用完");
            boolean vip = r.user.vip();
            double amount = round4(num(s.config, "ad_reward_amount", 1) * (vip ? 1.05 : 1));
            s.ldt(r.user, amount, "ad_reward", "观看广告奖励");
            return m("amount", amount, "is_vip_bonus", vip, "balance", round4(r.user.ldt), "remaining", limit - claimed - 1);
        });
        on("POST", api + "user/ldt/transfer", r -> {
            String toUid = r.need("to_uid", "请输入对方ID").toUpperCase();
            double amount = r.d("amount") == null ? 0 : r.d("amount");
            if (amount <= 0) throw fail("请输入有效数量");
            State.User to = s.users.stream().filter(u -> u.uid().equals(toUid)).findFirst().orElseThrow(() -> fail("收款用户不存在"));
            if (to == r.user) throw fail("不能转账给自己");
            checkTradePassword(r.user, r.s("trade_password"));
            double fee = round4(amount * dbl(s.config, "ldt_transfer_fee_percent", 0.5) / 100);
            if (r.user.ldt < amount + fee) throw fail("DP余额不足");
            s.ldt(r.user, -amount, "transfer_out", "转给 " + to.uid());
            if (fee > 0) s.ldt(r.user, -fee, "transfer_fee", "转账手续费");
            s.ldt(to, amount, "transfer_in", "来自 " + r.user.uid());
            return m("amount", amount, "fee", fee, "to_uid", to.uid(), "to_nickname", to.nickname != null ? to.nickname : maskEmail(to.email),
                    "balance", round4(r.user.ldt));
        });
        on("GET", api + "user/ldt/stake/info", r -> s.stake);
        on("GET", api + "user/ldt/stake/my", r -> s.stakes.stream().filter(x -> x.userId == r.user.id)
                .sorted(Comparator.comparingLong((State.Stake x) -> x.stakedAt).reversed()).map(this::stakeMap).toList());
        on("POST", api + "user/ldt/stake/create", r -> {
            if (!s.stake.enabled) throw fail("质押功能暂未开放");
            int months = r.needInt("duration_months", "请选择质押期限");
            State.StakePlan plan = s.stake.plans.stream().filter(p -> p.months == months).findFirst()
                    .orElseThrow(() -> fail("质押期限无效"));
            double amount = r.d("amount") == null ? 0 : r.d("amount");
            if (amount < Math.max(1, s.stake.minAmount)) throw fail("质押数量至少为 " + Math.max(1, s.stake.minAmount) + " DP");
            if (r.user.ldt < amount) throw fail("DP余额不足");
            s.ldt(r.user, -amount, "stake_lock", "质押 " + months + " 个月");
            State.Stake st = new State.Stake();
            st.id = s.nextId();
            st.userId = r.user.id;
            st.amount = amount;
            st.durationMonths = months;
            st.interestRate = plan.rate / 100.0;
            st.stakedAt = now();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, months);
            st.matureAt = cal.getTimeInMillis() / 1000;
            st.status = "active";
            s.stakes.add(st);
            return stakeMap(st);
        });
        on("POST", api + "user/ldt/stake/withdraw", r -> {
            int id = r.needInt("stake_id", "质押记录不存在");
            State.Stake st = s.stakes.stream().filter(x -> x.id == id && x.userId == r.user.id).findFirst()
                    .orElseThrow(() -> fail("质押记录不存在"));
            if (!"active".equals(st.status)) throw fail("该质押已提取");
            boolean mature = now() >= st.matureAt;
            // Early: the interest accrued so far, less the penalty share.
            double accrued = mature ? st.expectedInterest()
                    : st.expectedInterest() * (now() - st.stakedAt) / Math.max(1, st.matureAt - st.stakedAt);
            double interest = round4(accrued * (mature ? 100 : 100 - s.stake.earlyWithdrawPenalty) / 100);
            st.status = mature ? "completed" : "early_withdrawn";
            st.withdrawnAt = now();
            st.interestEarned = interest;
            s.ldt(r.user, round4(st.amount + interest), "stake_withdraw", mature ? "质押到期提取" : "质押提前提取");
            return m("principal", st.amount, "interest", interest, "total", round4(st.amount + interest), "is_mature", mature);
        });

        // --- forum ---
        on("GET", api + "guest/forum/categories", r -> s.categories.stream().map(c -> m("id", c.id, "name", c.name,
                "icon", c.icon, "description", c.description, "comment_cost_ldt", c.commentCostLdt,
                "post_count", s.posts.stream().filter(p -> p.categoryId == c.id).count())).toList());
        on("GET", api + "guest/forum/posts", r -> {
            Integer cat = r.i("category_id");
            String kw = r.s("keyword");
            List<Map<String, Object>> list = s.posts.stream()
                    .filter(p -> (cat == null || p.categoryId == cat) && (kw == null || p.title.contains(kw) || (p.content != null && p.content.contains(kw))))
                    .sorted(postOrder()).map(p -> postMap(p, r.user, false)).toList();
            return page(list, r.page(), r.pageSize(15));
        });
        on("GET", api + "user/forum/myPosts", r -> page(s.posts.stream().filter(p -> p.userId == r.user.id)
                .sorted(postOrder()).map(p -> postMap(p, r.user, false)).toList(), r.page(), r.pageSize(15)));
        on("GET", api + "user/forum/post/*", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            State.Post p = s.post(id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1);
            p.views++;
            return postMap(p, r.user, true);
        });
        on("POST", api + "user/forum/post", r -> {
            int catId = r.needInt("category_id", "请选择板块");
            State.Category cat = s.categories.stream().filter(c -> c.id == catId).findFirst().orElseThrow(() -> fail("板块不存在"));
            String title = r.need("title", "标题不能为空");
            String content = r.need("content", "内容不能为空");
            if (title.length() > 100) throw fail("标题不能超过100个字符");
            int pinMonths = orZero(r.i("pin_months"));
            int cost = num(s.config, "forum_post_cost", 0) + pinCost(pinMonths);
            if (r.user.ldt < cost) throw fail("DP余额不足，发帖需要 " + cost + " DP");
            State.Post p = new State.Post();
            p.id = s.nextId();
            p.userId = r.user.id;
            p.categoryId = cat.id;
            p.title = title;
            p.content = content;
            p.link = r.s("link");
            p.images = r.list("images");
            p.createdAt = now();
            if (num(s.config, "forum_post_cost", 0) > 0) s.ldt(r.user, -num(s.config, "forum_post_cost", 0), "publish_post", "发布帖子 #" + p.id);
            if (pinMonths > 0) pin(p, r.user, pinMonths);
            s.posts.add(p);
            return p.id;
        });
        on("POST", api + "user/forum/comment", r -> {
            State.Post p = s.post(r.needInt("post_id", "帖子不存在"));
            String content = r.need("content", "请输入评论内容");
            State.Category cat = s.categories.stream().filter(c -> c.id == p.categoryId).findFirst().orElse(null);
            int cost = cat == null ? 0 : cat.commentCostLdt;
            if (cost > 0 && p.userId != r.user.id) {
                if (r.user.ldt < cost) throw fail("DP余额不足，评论需要 " + cost + " DP");
                s.ldt(r.user, -cost, "comment_cost", "评论帖子 #" + p.id);
            }
            State.Comment c = new State.Comment();
            c.id = s.nextId();
            c.userId = r.user.id;
            c.content = content;
            c.parentId = r.i("parent_id");
            c.createdAt = now();
            p.comments.add(c);
            if (p.userId == r.user.id) p.seenComments = p.comments.size();
            return true;
        });
        on("POST", api + "user/forum/post/delete", r -> {
            State.Post p = s.post(r.needInt("post_id", "帖子不存在"));
            if (p.userId != r.user.id && !r.user.isAdmin) throw fail("无权删除该帖子");
            s.posts.remove(p);
            return true;
        });
        on("POST", api + "user/forum/post/pin", r -> {
            State.Post p = s.post(r.needInt("post_id", "帖子不存在"));
            if (p.userId != r.user.id) throw fail("只能置顶自己的帖子");
            int months = r.needInt("months", "请选择置顶时长");
            if (months != 1 && months != 3) throw fail("置顶时长无效");
            if (r.user.ldt < pinCost(months)) throw fail("DP余额不足，置顶需要 " + pinCost(months) + " DP");
            pin(p, r.user, months);
            return true;
        });
        on("POST", api + "user/forum/markRead", r -> {
            State.Post p = s.post(r.needInt("post_id", "帖子不存在"));
            if (p.userId == r.user.id) p.seenComments = p.comments.size();
            return true;
        });
        on("POST", api + "user/forum/uploadImage", r -> {
            String type = r.ex.getRequestHeaders().getFirst("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            State.Upload up = b.find() ? multipartPart(r.raw, b.group(1), "image") : null;
            if (up == null || up.bytes.length == 0) throw fail("请选择图片");
            if (!up.contentType.startsWith("image/")) throw fail("只能上传图片");
            if (up.bytes.length > 5 * 1024 * 1024) throw fail("图片不能超过5MB");
            String ext = up.contentType.substring(6).replaceAll("[^a-z0-9]", "");
            String name = hex(8) + "." + (ext.isEmpty() ? "img" : ext.replace("jpeg", "jpg"));
            s.uploads.put(name, up);
            return m("url", r.base + "uploads/" + name);
        });
        on("GET", "/uploads/*", r -> {
            State.Upload up = s.uploads.get(r.path.substring("/uploads/".length()));
            if (up == null) throw new ApiError(404, "文件不存在");
            return new Raw(200, up.contentType, up.bytes);
        });

        // --- tasks ---
        on("GET", api + "user/task/fetch", r -> page(s.tasks.stream().filter(t -> t.status == 1)
                .sorted(Comparator.comparing((State.Task t) -> !t.pinned).thenComparing(t -> -t.createdAt))
                .map(t -> taskMap(t, r.user)).toList(), r.page(), r.pageSize(25)));
        on("GET", api + "user/task/myCreated", r -> s.tasks.stream().filter(t -> t.userId == r.user.id)
                .sorted(Comparator.comparingLong((State.Task t) -> t.createdAt).reversed()).map(t -> taskMap(t, r.user)).toList());
        on("GET", api + "user/task/myTasks", r -> s.participants.stream().filter(p -> p.userId == r.user.id)
                .sorted(Comparator.comparingLong((State.Participant p) -> p.createdAt).reversed()).map(this::participantMap).toList());
        on("GET", api + "user/task/participants", r -> {
            State.Task t = s.task(r.needInt("task_id", "任务不存在"));
            if (t.userId != r.user.id) throw fail("无权查看该任务的参与者");
            return s.participants.stream().filter(p -> p.taskId == t.id).map(this::participantMap).toList();
        });
        on("POST", api + "user/task/create", r -> {
            State.Task t = new State.Task();
            t.title = r.need("title", "请输入任务标题");
            t.description = r.need("description", "请输入任务描述");
            t.rewardLdt = r.needInt("reward_ldt", "请输入任务奖励");
            t.maxParticipants = r.needInt("max_participants", "请输入参与人数");
            if (t.rewardLdt < 1) throw fail("任务奖励至少为 1 DP");
            if (t.maxParticipants < 1) throw fail("参与人数至少为 1");
            int escrow = t.rewardLdt * t.maxParticipants;
            if (r.user.ldt < escrow) throw fail("DP余额不足，发布需要 " + escrow + " DP");
            t.id = s.nextId();
            t.userId = r.user.id;
            t.status = 1;
            t.deadline = r.d("deadline") == null ? null : r.d("deadline").longValue();
            t.timeLimit = r.i("time_limit");
            t.autoReviewHours = r.i("auto_review_hours");
            t.images = r.list("images");
            t.link = r.s("link");
            t.createdAt = now();
            s.ldt(r.user, -escrow, "task_publish", "发布任务 #" + t.id);
            s.tasks.add(t);
            return true;
        });
        on("POST", api + "user/task/update", r -> {
            State.Task t = ownTask(r);
            if (r.s("title") != null) t.title = r.s("title");
            if (r.s("description") != null) t.description = r.s("description");
            if (r.d("deadline") != null) t.deadline = r.d("deadline").longValue();
            if (r.s("link") != null) t.link = r.s("link");
            if (r.el("images") != null) t.images = r.list("images");
            return true;
        });
        on("POST", api + "user/task/accept", r -> {
            State.Task t = s.task(r.needInt("task_id", "任务不存在"));
            if (t.status != 1) throw fail("任务不可接取");
            if (t.deadline != null && t.deadline < now()) throw fail("任务已截止");
            if (t.userId == r.user.id) throw fail("不能接取自己发布的任务");
            if (s.participant(t.id, r.user.id) != null) throw fail("您已接取该任务");
            if (activeParticipants(t) >= t.maxParticipants) throw fail("任务名额已满");
            State.Participant p = new State.Participant();
            p.id = s.nextId();
            p.taskId = t.id;
            p.userId = r.user.id;
            p.createdAt = now();
            s.participants.add(p);
            return true;
        });
        on("POST", api + "user/task/submit", r -> {
            State.Task t = s.task(r.needInt("task_id", "任务不存在"));
            State.Participant p = s.participant(t.id, r.user.id);
            if (p == null) throw fail("请先接取任务");
            if (p.status == 1) throw fail("已提交，等待审核");
            if (p.status == 2) throw fail("任务已完成");
            String proof = r.s("proof");
            List<String> images = r.list("proof_images");
            if (proof == null && images.isEmpty()) throw fail("请填写任务证明");
            p.proof = proof;
            p.proofImages = images;
            p.status = 1;
            p.rejectReason = null;
            p.submittedAt = now();
            return true;
        });
        on("POST", api + "user/task/review", r -> {
            Integer pid = r.i("participant_id") != null ? r.i("participant_id") : r.i("id");
            State.Participant p = s.participants.stream().filter(x -> pid != null && x.id == pid).findFirst()
                    .orElseThrow(() -> fail("参与记录不存在"));
            State.Task t = s.task(p.taskId);
            if (t.userId != r.user.id) throw fail("无权审核");
            if (p.status != 1) throw fail("该提交不在待审核状态");
            String action = r.s("action") != null ? r.s("action") : r.s("status");
            boolean approve = "approve".equals(action) || "2".equals(action) || "1".equals(r.s("approved")) || "true".equals(r.s("approved"));
            if (approve) {
                p.status = 2;
                s.ldt(s.user(p.userId), t.rewardLdt, "task_reward", "任务奖励 #" + t.id);
                if (s.participants.stream().filter(x -> x.taskId == t.id && x.status == 2).count() >= t.maxParticipants) t.status = 2;
            } else {
                p.status = 3;
                p.rejectReason = r.s("reject_reason") != null ? r.s("reject_reason") : "未通过审核";
            }
            return true;
        });
        on("POST", api + "user/task/cancel", r -> {
            State.Task t = s.task(r.needInt("task_id", "任务不存在"));
            if (t.userId == r.user.id) {
                closeTask(t);
                return true;
            }
            State.Participant p = s.participant(t.id, r.user.id);
            if (p == null || p.status == 1 || p.status == 2) throw fail("当前状态无法取消");
            s.participants.remove(p);
            return true;
        });
        on("POST", api + "user/task/delete", r -> {
            State.Task t = ownTask(r);
            closeTask(t);
            s.tasks.remove(t);
            return true;
        });
        on("POST", api + "user/task/markSeen", r -> {
            State.Task t = ownTask(r);
            t.seenAccepted = s.participants.stream().filter(p -> p.taskId == t.id).count();
            t.seenSubmitted = s.participants.stream().filter(p -> p.taskId == t.id && p.status >= 1).count();
            return true;
        });
        on("POST", api + "user/task/pin", r -> {
            State.Task t = ownTask(r);
            t.pinned = !t.pinned;
            return m("is_pinned", t.pinned);
        });

        // --- ads, app collection, pages, placeholder art ---
        on("GET", api + "guest/ad/fetch", r -> {
            String position = r.s("position");
            return s.ads.stream().filter(a -> a.active && (position == null || position.equals(a.position))).toList();
        });
        on("POST", api + "guest/ad/impression", r -> {
            s.ad(r.needInt("id", "广告不存在")).impressions++;
            return true;
        });
        on("POST", api + "guest/ad/click", r -> {
            s.ad(r.needInt("id", "广告不存在")).clicks++;
            return true;
        });
        on("GET", api + "guest/play/applications", r -> new Bare(m("code", 1, "message", "success", "data", s.play)));
        on("GET", "/page/*", r -> {
            String name = r.path.substring("/page/".length());
            Map<String, String> p = s.pages.get(name);
            if (p == null) return htmlPage(404, "页面不存在", "<p>" + name.replaceAll("[^A-Za-z0-9_-]", "") + "</p>");
            String extra = name.equals("ipquery") ? "<p>您的 IP：" + r.ex.getRemoteAddress().getAddress().getHostAddress() + "</p>" : "";
            return htmlPage(200, p.get("title"), p.get("body").replace("{base}", r.base) + extra);
        });
        on("GET", "/media/*", r -> {
            Matcher c = Pattern.compile("([0-9a-fA-F]{6})\\.png").matcher(r.path.substring("/media/".length()));
            if (!c.matches()) throw new ApiError(404, "文件不存在");
            BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(c.group(1), 16)));
            g.fillRect(0, 0, 240, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new Raw(200, "image/png", png.toByteArray());
        });
    }

    // ==================== reply builders ====================

    private Object loginReply(Req r, State.User u) {
        State.Session x = new State.Session();
        x.id = state.nextId();
        x.token = hex(24);
        x.userId = u.id;
        x.ip = r.ex.getRemoteAddress().getAddress().getHostAddress();
        x.ua = r.ex.getRequestHeaders().getFirst("User-Agent");
        x.deviceId = r.s("device_id");
        x.createdAt = x.lastUsedAt = now();
        state.sessions.put(x.token, x);
        return m("token", u.token, "auth_data", x.token, "is_admin", u.isAdmin);
    }

    private Map<String, Object> userInfo(State.User u) {
        State.Plan plan = u.planId == null ? null : state.plans.stream().filter(p -> p.id == u.planId).findFirst().orElse(null);
        return m("email", u.email, "nickname", u.nickname, "phone", u.phone, "avatar", u.avatar, "avatar_url", u.avatar,
                "transfer_enable", u.transferEnable, "last_login_at", u.lastLoginAt, "created_at", u.createdAt,
                "banned", u.banned, "remind_expire", u.remindExpire, "remind_traffic", u.remindTraffic,
                "expired_at", u.expiredAt, "balance", u.balance, "commission_balance", u.commissionBalance,
                "plan_id", u.planId, "discount", u.discount, "commission_rate", u.commissionRate,
                "telegram_id", u.telegramId, "uuid", u.uuid, "plan_name", plan == null ? null : plan.name,
                "has_trade_password", u.tradePassword != null, "user_uid", u.uid(), "u", u.u, "d", u.d);
    }

    private Map<String, Object> subscribeInfo(Req r, State.User u) {
        State.Plan plan = u.planId == null ? null : state.plans.stream().filter(p -> p.id == u.planId).findFirst().orElse(null);
        return m("plan_id", u.planId, "token", u.token, "expired_at", u.expiredAt, "u", u.u, "d", u.d,
                "transfer_enable", u.transferEnable, "email", u.email, "uuid", u.uuid, "plan", plan,
                "subscribe_url", r.base + "api/v1/client/subscribe?token=" + u.token);
    }

    private JsonObject commConfig(Req r, boolean withUser) {
        // Both config routes send every key of the seeded config, with website_url set to this
        // server's own base. The panel's config endpoints pick a fixed set of fields to show.
        JsonObject c = state.config.deepCopy();
        c.addProperty("website_url", r.base);
        if (withUser) {
            String day = today();
            c.add("freetime_state", GSON.toJsonTree(freeTimeState(day,
                    state.freeTime.getOrDefault(r.user.id + ":" + day, new State.FreeTime()))));
        }
        return c;
    }

    private static Map<String, Object> freeTimeState(String day, State.FreeTime ft) {
        return m("today_date", day, "consumed_ms", ft.consumedMs, "ad_watch_count", ft.adWatchCount,
                "ldt_ad_watch_count", ft.ldtAdWatchCount);
    }

    /** A share link of the node for this user, in the schemes UniversalNodeParser reads (hysteria2 it doesn't). */
    static String link(State.Node n, State.User u) {
        String host = "127.0.0.1:" + n.port;
        String remark = enc(n.name);
        switch (n.type) {
            case "vmess":
                String json = GSON.toJson(m("v", "2", "ps", n.name, "add", "127.0.0.1", "port", String.valueOf(n.port),
                        "id", u.uuid, "aid", "0", "net", "tcp", "type", "none", "tls", ""));
                return "vmess://" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
            case "trojan":
                return "trojan://" + u.uuid + "@" + host + "?security=none&type=tcp#" + remark;
            case "hysteria2":
                return "hysteria2://" + u.uuid + "@" + host + "?insecure=1#" + remark;
            case "ss":
                String auth = Base64.getEncoder().encodeToString(("aes-128-gcm:" + u.uuid).getBytes(StandardCharsets.UTF_8));
                return "ss://" + auth + "@" + host + (n.plugin == null ? "" : "/?plugin=" + enc(n.plugin)) + "#" + remark;
            default:
                return "vless://" + u.uuid + "@" + host + "?encryption=none&security=none&type=tcp#" + remark;
        }
    }

    private Map<String, Object> orderMap(State.Order o) {
        return m("trade_no", o.tradeNo, "plan_id", o.planId, "period", o.period, "total_amount", o.totalAmount,
                "discount_amount", o.discountAmount, "status", o.status, "type", o.type, "created_at", o.createdAt,
                "updated_at", o.updatedAt, "plan", state.plan(o.planId));
    }

    private Map<String, Object> ticketMap(State.Ticket t, State.User viewer) {
        return m("id", t.id, "user_id", t.userId, "subject", t.subject, "level", t.level, "status", t.status,
                "created_at", t.createdAt, "updated_at", t.updatedAt,
                "message", t.messages.stream().map(x -> m("id", x.id, "user_id", x.userId, "message", x.message,
                        "created_at", x.createdAt, "is_me", x.userId == viewer.id)).toList());
    }

    private Map<String, Object> giftCardInfo(State.GiftCard c) {
        return m("id", c.id, "name", c.name, "type", c.type, "type_name", state.giftCardTypes.get(String.valueOf(c.type)),
                "remaining_uses", c.maxUse - c.usedBy.size(), "ended_at", c.endedAt);
    }

    private Map<String, Object> stakeMap(State.Stake st) {
        long span = Math.max(1, st.matureAt - st.stakedAt);
        long end = st.withdrawnAt != null ? st.withdrawnAt : now();
        int progress = (int) Math.min(100, Math.max(0, (end - st.stakedAt) * 100 / span));
        return m("id", st.id, "amount", st.amount, "duration_months", st.durationMonths, "interest_rate", st.interestRate,
                "expected_interest", st.expectedInterest(), "interest_earned", st.interestEarned, "status", st.status,
                "staked_at", st.stakedAt, "mature_at", st.matureAt, "withdrawn_at", st.withdrawnAt,
                "progress", progress, "is_mature", now() >= st.matureAt);
    }

    private Comparator<State.Post> postOrder() {
        return Comparator.comparing((State.Post p) -> !p.pinned()).thenComparing(p -> -p.createdAt);
    }

    private Map<String, Object> postMap(State.Post p, State.User viewer, boolean detail) {
        State.User author = state.user(p.userId);
        State.Category cat = state.categories.stream().filter(c -> c.id == p.categoryId).findFirst().orElse(null);
        boolean mine = viewer != null && viewer.id == p.userId;
        Map<String, Object> map = m("id", p.id, "title", p.title, "content", p.content, "images", p.images, "link", p.link,
                "is_pinned", p.pinned(), "is_mine", mine, "views", p.views, "comments_count", p.comments.size(),
                "new_comments_count", mine ? p.comments.size() - p.seenComments : 0, "likes_count", p.likesCount,
                "category_name", cat == null ? null : cat.name, "user_email", displayName(author), "created_at", p.createdAt);
        if (detail) {
            map.put("comments", p.comments.stream().map(c -> m("id", c.id, "content", c.content, "parent_id", c.parentId,
                    "likes_count", c.likesCount, "user_email", displayName(state.user(c.userId)), "created_at", c.createdAt)).toList());
        }
        return map;
    }

    private int pinCost(int months) {
        if (months <= 0) return 0;
        int one = num(state.config, "forum_pin_cost", 0);
        int three = num(state.config, "forum_pin_cost_3m", 0);
        return months == 3 ? (three > 0 ? three : one * 3) : one * months;
    }

    private void pin(State.Post p, State.User u, int months) {
        int cost = pinCost(months);
        if (cost > 0) state.ldt(u, -cost, "pin_post", "置顶帖子 #" + p.id + " " + months + " 个月");
        long from = p.pinned() ? p.pinnedUntil : now();
        p.pinnedUntil = from + months * 30L * 86400;
    }

    private Map<String, Object> taskMap(State.Task t, State.User viewer) {
        State.Participant mineP = state.participant(t.id, viewer.id);
        boolean mine = t.userId == viewer.id;
        long accepted = state.participants.stream().filter(p -> p.taskId == t.id).count();
        long submitted = state.participants.stream().filter(p -> p.taskId == t.id && p.status >= 1).count();
        return m("id", t.id, "title", t.title, "description", t.description, "reward_ldt", t.rewardLdt,
                "max_participants", t.maxParticipants, "current_participants", activeParticipants(t), "status", t.status,
                "deadline", t.deadline, "time_limit", t.timeLimit, "auto_review_hours", t.autoReviewHours,
                "my_status", mineP == null ? null : mineP.status, "my_reject_reason", mineP == null ? null : mineP.rejectReason,
                "is_mine", mine, "is_pinned", t.pinned, "user_id", t.userId, "creator_name", displayName(state.user(t.userId)),
                "pending_count", state.participants.stream().filter(p -> p.taskId == t.id && p.status == 1).count(),
                "new_accepted", mine ? accepted - t.seenAccepted : 0, "new_submitted", mine ? submitted - t.seenSubmitted : 0,
                "created_at", t.createdAt, "images", t.images, "link", t.link);
    }

    private Map<String, Object> participantMap(State.Participant p) {
        State.User u = state.user(p.userId);
        State.Task t = state.tasks.stream().filter(x -> x.id == p.taskId).findFirst().orElse(null);
        return m("id", p.id, "task_id", p.taskId, "user_id", p.userId, "status", p.status, "proof", p.proof,
                "proof_images", p.proofImages, "reject_reason", p.rejectReason, "created_at", p.createdAt,
                "user", m("id", u.id, "email", maskEmail(u.email), "nickname", u.nickname),
                "task", t == null ? null : m("id", t.id, "title", t.title, "description", t.description,
                        "reward_ldt", t.rewardLdt, "status", t.status, "deadline", t.deadline, "auto_review_hours", t.autoReviewHours));
    }

    private long activeParticipants(State.Task t) {
        return state.participants.stream().filter(p -> p.taskId == t.id && p.status != 3).count();
    }

    private State.Task ownTask(Req r) {
        State.Task t = state.task(r.needInt("task_id", "任务不存在"));
        if (t.userId != r.user.id) throw fail("只能操作自己发布的任务");
        return t;
    }

    /** Ends an open task and refunds the reward of every slot not yet paid out. */
    private void closeTask(State.Task t) {
        if (state.participants.stream().anyMatch(p -> p.taskId == t.id && p.status == 1)) throw fail("有待审核的提交，请先审核");
        if (t.status == 1) {
            long paid = state.participants.stream().filter(p -> p.taskId == t.id && p.status == 2).count();
            int refund = (int) (t.rewardLdt * (t.maxParticipants - paid));
            if (refund > 0) state.ldt(state.user(t.userId), refund, "task_refund", "任务退款 #" + t.id);
            t.status = 3;
        }
    }

    private void checkTradePassword(State.User u, String given) {
        if (u.tradePassword == null) throw fail("请先设置交易密码");
        if (!u.tradePassword.equals(given)) throw fail("交易密码错误");
    }

    private int rate(State.User u) {
        return u.commissionRate != null ? u.commissionRate : num(state.config, "invite_commission", 10);
    }

    private boolean invitedBy(int userId, State.User inviter) {
        return Integer.valueOf(inviter.id).equals(state.user(userId).inviterId);
    }

    static String displayName(State.User u) {
        return u.nickname != null ? u.nickname : maskEmail(u.email);
    }

    static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 2 ? email : email.substring(0, 2) + "***" + email.substring(at);
    }

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static boolean truthy(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    static int orZero(Integer v) {
        return v == null ? 0 : v;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static double dbl(JsonObject o, String key, double def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** The named part of a multipart/form-data body (bytes are kept as ISO-8859-1 chars). */
    static State.Upload multipartPart(byte[] body, String boundary, String field) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            if (!head.contains("name=\"" + field + "\"")) continue;
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            State.Upload up = new State.Upload();
            up.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
            up.bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            return up;
        }
        return null;
    }

    // ==================== state ====================

    /**
     * The stand-in's in-memory data, seeded from seed.json. Tests may read and change it; the one
     * way to complete (pay) an order is {@link #markPaid(String)}, which only test code calls.
     */
    public static final class State {
        static final String[] STATUS_TEXT = {"待支付", "开通中", "已取消", "已完成"};
        static final Map<String, Integer> PERIOD_MONTHS = Map.of("month_price", 1, "quarter_price", 3,
                "half_year_price", 6, "year_price", 12, "two_year_price", 24, "three_year_price", 36, "onetime_price", 0);

        public JsonObject config = new JsonObject();
        public List<User> users = new ArrayList<>();
        public List<Plan> plans = new ArrayList<>();
        public List<Node> nodes = new ArrayList<>();
        public List<PayMethod> paymentMethods = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public Map<String, String> giftCardTypes = new LinkedHashMap<>();
        public List<GiftCard> giftCards = new ArrayList<>();
        public List<Redemption> redemptions = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
        public List<Article> knowledge = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<CommissionLog> commissionLogs = new ArrayList<>();
        public List<TrafficLog> trafficLogs = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Post> posts = new ArrayList<>();
        public List<Task> tasks = new ArrayList<>();
        public List<Participant> participants = new ArrayList<>();
        public List<LdtLog> ldtLogs = new ArrayList<>();
        public StakeConfig stake = new StakeConfig();
        public List<Stake> stakes = new ArrayList<>();
        public List<Ad> ads = new ArrayList<>();
        public JsonObject play = new JsonObject();
        public Map<String, Map<String, String>> pages = new LinkedHashMap<>();
        public JsonObject whitepaper = new JsonObject();
        public JsonObject version = new JsonObject();
        public transient Map<String, Session> sessions = new HashMap<>();
        public transient Map<String, EmailCode> emailCodes = new HashMap<>();
        public transient Map<String, FreeTime> freeTime = new HashMap<>();
        public transient Map<String, Upload> uploads = new HashMap<>();
        private transient int lastId = 1000;

        static State load(Reader seed) {
            State s = GSON.fromJson(seed, State.class); // Gson runs the initialisers above
            for (User u : s.users) {
                if (u.token == null) u.token = hex(16);
                if (u.uuid == null) u.uuid = java.util.UUID.randomUUID().toString();
                if (u.expiresInDays != null) u.expiredAt = now() + u.expiresInDays * 86400L;
                if (u.createdAt == 0) u.createdAt = now();
            }
            return s;
        }

        synchronized int nextId() {
            return ++lastId;
        }

        /**
         * Test hook: completes an order as if its payment had arrived. Nothing in the server calls
         * it; the stand-in itself always answers unpaid.
         */
        public synchronized void markPaid(String tradeNo) {
            Order o = orders.stream().filter(x -> x.tradeNo.equals(tradeNo)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no order " + tradeNo));
            if (o.status == 3) return;
            // A paid order goes straight from unpaid to completed here, and nothing in this class
            // sets status 1. The panel first marks a paid order as opening and completes it once
            // the plan is granted.
            o.status = 3;
            o.updatedAt = now();
            User u = user(o.userId);
            Plan plan = plan(o.planId);
            int months = PERIOD_MONTHS.getOrDefault(o.period, 1);
            if (months == 0) {
                u.expiredAt = null;
            } else {
                Calendar cal = Calendar.getInstance();
                boolean extend = u.planId != null && u.planId == plan.id && u.expiredAt != null && u.expiredAt > now();
                cal.setTimeInMillis((extend ? u.expiredAt : now()) * 1000);
                cal.add(Calendar.MONTH, months);
                u.expiredAt = cal.getTimeInMillis() / 1000;
            }
            u.planId = plan.id;
            u.transferEnable = plan.transferEnable * 1024L * 1024 * 1024;
            if (u.inviterId != null && o.totalAmount > 0) {
                User inviter = user(u.inviterId);
                int rate = inviter.commissionRate != null ? inviter.commissionRate : num(config, "invite_commission", 10);
                CommissionLog c = new CommissionLog();
                c.id = nextId();
                c.inviteUserId = inviter.id;
                c.userId = u.id;
                c.tradeNo = o.tradeNo;
                c.orderAmount = o.totalAmount;
                c.getAmount = o.totalAmount * rate / 100;
                c.createdAt = now();
                commissionLogs.add(c);
                inviter.commissionBalance += c.getAmount;
            }
        }

        /** Test hook: a support reply on a ticket, as the panel's staff would write it. */
        public synchronized void staffReply(int ticketId, String text) {
            Ticket t = tickets.stream().filter(x -> x.id == ticketId).findFirst().orElseThrow();
            t.messages.add(message(0, text));
            t.updatedAt = now();
        }

        public User user(int id) {
            return users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> fail("用户不存在"));
        }

        public User userByEmail(String email) {
            return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        }

        User userByInviteCode(String code) {
            return users.stream().filter(u -> u.uid().equalsIgnoreCase(code) || u.inviteCodes.contains(code)).findFirst().orElse(null);
        }

        User newUser(String email, String password) {
            User u = new User();
            u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.email = email;
            u.password = password;
            u.token = hex(16);
            u.uuid = java.util.UUID.randomUUID().toString();
            u.createdAt = u.lastLoginAt = now();
            users.add(u);
            return u;
        }

        void useEmailCode(String email, String code) {
            EmailCode c = emailCodes.get(email.toLowerCase());
            if (code == null) throw fail("请输入邮箱验证码");
            if (c == null || !c.code.equals(code) || now() - c.sentAt > 600) throw fail("邮箱验证码有误");
            emailCodes.remove(email.toLowerCase());
        }

        Plan plan(int id) {
            return plans.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> fail("该订阅不存在"));
        }

        /** The panel's period key ("month_price"); a bare "month" is taken too. */
        static String period(String p) {
            String key = p.endsWith("_price") ? p : p + "_price";
            if (!PERIOD_MONTHS.containsKey(key)) throw fail("订阅周期无效");
            return key;
        }

        Order order(User u, String tradeNo) {
            return orders.stream().filter(o -> o.userId == u.id && o.tradeNo.equals(tradeNo)).findFirst()
                    .orElseThrow(() -> fail("订单不存在"));
        }

        Coupon checkCoupon(String code, Integer planId, String period) {
            Coupon c = coupons.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElseThrow(() -> fail("优惠券无效"));
            if (c.startedAt != null && c.startedAt > now()) throw fail("优惠券还未到可用时间");
            if (c.endedAt != null && c.endedAt < now()) throw fail("优惠券已过期");
            if (c.limitUse != null && c.used >= c.limitUse) throw fail("优惠券已被使用完");
            if (planId != null && c.limitPlanIds != null && !c.limitPlanIds.isEmpty() && !c.limitPlanIds.contains(planId)) {
                throw fail("该订阅无法使用此优惠码");
            }
            if (period != null && c.limitPeriod != null && !c.limitPeriod.isEmpty() && !c.limitPeriod.contains(period)) {
                throw fail("该订阅周期无法使用此优惠码");
            }
            return c;
        }

        GiftCard giftCard(String code) {
            return giftCards.stream().filter(g -> g.code.equalsIgnoreCase(code)).findFirst().orElseThrow(() -> fail("兑换码不存在"));
        }

        Ticket ticket(User u, int id) {
            return tickets.stream().filter(t -> t.id == id && t.userId == u.id).findFirst().orElseThrow(() -> fail("工单不存在"));
        }

        Ticket newTicket(User u, String subject, int level, String text) {
            Ticket t = new Ticket();
            t.id = nextId();
            t.userId = u.id;
            t.subject = subject;
            t.level = level;
            t.createdAt = t.updatedAt = now();
            t.messages.add(message(u.id, text));
            tickets.add(t);
            return t;
        }

        Message message(int userId, String text) {
            Message x = new Message();
            x.id = nextId();
            x.userId = userId;
            x.message = text;
            x.createdAt = now();
            return x;
        }

        Post post(int id) {
            return posts.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> fail("帖子不存在"));
        }

        Task task(int id) {
            return tasks.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> fail("任务不存在"));
        }

        Participant participant(int taskId, int userId) {
            return participants.stream().filter(p -> p.taskId == taskId && p.userId == userId).findFirst().orElse(null);
        }

        Ad ad(int id) {
            return ads.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> fail("广告不存在"));
        }

        /** Changes a user's LDT balance and writes the log line. */
        void ldt(User u, double amount, String type, String remark) {
            u.ldt = round4(u.ldt + amount);
            LdtLog l = new LdtLog();
            l.id = nextId();
            l.userId = u.id;
            l.amount = round4(amount);
            l.balanceAfter = u.ldt;
            l.type = type;
            l.remark = remark;
            l.createdAt = now();
            ldtLogs.add(l);
        }

        public static final class User {
            public int id;
            public String email, password, nickname, phone, avatar, tradePassword, token, uuid;
            public Integer planId, expiresInDays, commissionRate, discount, inviterId;
            public Long expiredAt, telegramId;
            public int balance, commissionBalance;
            public double ldt;
            public boolean banned, isAdmin;
            public boolean remindExpire = true, remindTraffic = true;
            public long transferEnable, u, d, createdAt, lastLoginAt;
            public List<String> inviteCodes = new ArrayList<>();

            public String uid() {
                return String.format("LD%06d", id);
            }

            public boolean vip() {
                return planId != null && (expiredAt == null || expiredAt > now());
            }
        }

        public static final class Session {
            public int id, userId;
            public String token, ip, ua, deviceId;
            public long createdAt, lastUsedAt;
        }

        public record EmailCode(String code, long sentAt) { }

        public static final class FreeTime {
            public long consumedMs;
            public int adWatchCount, ldtAdWatchCount;
        }

        public static final class Plan {
            public int id;
            public String name, content;
            public Integer monthPrice, quarterPrice, halfYearPrice, yearPrice, twoYearPrice, threeYearPrice, onetimePrice;
            public int transferEnable;
            public boolean show = true;

            Integer price(String period) {
                return switch (period) {
                    case "month_price" -> monthPrice;
                    case "quarter_price" -> quarterPrice;
                    case "half_year_price" -> halfYearPrice;
                    case "year_price" -> yearPrice;
                    case "two_year_price" -> twoYearPrice;
                    case "three_year_price" -> threeYearPrice;
                    default -> onetimePrice;
                };
            }
        }

        public static final class Node {
            public int id;
            public String name, type;
            /** A shadowsocks node's SIP002 plugin, such as "obfs-local;obfs=http"; null for none. */
            public String plugin;
            public boolean free;
            public double rate = 1;
            public List<String> tags = new ArrayList<>();
            public transient int port;
        }

        public static final class PayMethod {
            public int id;
            public String name, payment, icon;
            public Integer handlingFeeFixed, handlingFeePercent;
            public boolean enable = true;
        }

        public static final class Order {
            public int id, userId, planId, totalAmount, discountAmount, type;
            public Integer couponId, paymentId;
            public String tradeNo, period;
            /** 0 unpaid, 1 opening, 2 cancelled, 3 completed; see markPaid. */
            public int status;
            public long createdAt, updatedAt;
        }

        public static final class Coupon {
            public int id, type, value, used;
            public String code, name;
            public Integer limitUse;
            public List<Integer> limitPlanIds;
            public List<String> limitPeriod;
            public Long startedAt, endedAt;

            int discount(int price) {
                return type == 2 ? price * value / 100 : Math.min(price, value);
            }
        }

        public static final class GiftCard {
            public int id, type, balance, maxUse = 1;
            public double ldt;
            public String code, name;
            public Long endedAt;
            public List<Integer> usedBy = new ArrayList<>();

            String refusal(User u) {
                if (endedAt != null && endedAt < now()) return "兑换码已过期";
                if (usedBy.contains(u.id)) return "您已使用过该兑换码";
                if (usedBy.size() >= maxUse) return "兑换码已被使用完";
                return null;
            }

            Map<String, Object> rewards() {
                return m("balance", balance > 0 ? balance : null, "ldt", ldt > 0 ? ldt : null);
            }
        }

        public static final class Redemption {
            public int id, userId;
            public String code, templateName;
            public Map<String, Object> rewards;
            public long createdAt;
        }

        public static final class Notice {
            public int id;
            public String title, content, imgUrl;
            public boolean show = true;
            public List<String> tags;
            public long createdAt, updatedAt;
        }

        public static final class Article {
            public int id, sort;
            public String category, title, body, language;
            public boolean show = true;
            public long createdAt, updatedAt;
        }

        public static final class Ticket {
            public int id, userId, level;
            /** 0 open, 1 closed. */
            public int status;
            public String subject;
            public long createdAt, updatedAt;
            public List<Message> messages = new ArrayList<>();
        }

        public static final class Message {
            public int id, userId;
            public String message;
            public long createdAt;
        }

        public static final class Withdrawal {
            public int id, userId, amount, ticketId, status;
            public String method, account;
            public long createdAt;
        }

        public static final class CommissionLog {
            public int id, inviteUserId, userId, orderAmount, getAmount;
            public String tradeNo;
            public long createdAt;
        }

        public static final class TrafficLog {
            public int userId;
            public long recordAt, u, d;
            public double serverRate = 1;
        }

        public static final class Category {
            public int id, commentCostLdt;
            public String name, icon, description;
        }

        public static final class Post {
            public int id, userId, categoryId, views, likesCount, seenComments;
            public String title, content, link;
            public List<String> images = new ArrayList<>();
            public long createdAt, pinnedUntil;
            public List<Comment> comments = new ArrayList<>();

            boolean pinned() {
                return pinnedUntil > now();
            }
        }

        public static final class Comment {
            public int id, userId, likesCount;
            public Integer parentId;
            public String content;
            public long createdAt;
        }

        public static final class Task {
            public int id, userId, rewardLdt, maxParticipants;
            /** 1 open, 2 finished, 3 cancelled. */
            public int status = 1;
            public String title, description, link;
            public Long deadline;
            public Integer timeLimit, autoReviewHours;
            public boolean pinned;
            public List<String> images = new ArrayList<>();
            public long createdAt, seenAccepted, seenSubmitted;
        }

        public static final class Participant {
            public int id, taskId, userId;
            /** 0 accepted, 1 submitted, 2 approved, 3 rejected. */
            public int status;
            public String proof, rejectReason;
            public List<String> proofImages;
            public long createdAt, submittedAt;
        }

        public static final class LdtLog {
            public int id, userId;
            public double amount, balanceAfter;
            public String type, remark;
            public long createdAt;
        }

        public static final class StakeConfig {
            public boolean enabled = true;
            public List<StakePlan> plans = new ArrayList<>();
            public int earlyWithdrawPenalty = 50;
            public int minAmount = 1;
        }

        public static final class StakePlan {
            public int months, rate;
            public String label;
        }

        public static final class Stake {
            public int id, userId, durationMonths;
            public double amount, interestEarned, interestRate;
            public String status;
            public long stakedAt, matureAt;
            public Long withdrawnAt;

            double expectedInterest() {
                return round4(amount * interestRate * durationMonths / 12);
            }
        }

        public static final class Ad {
            public int id, duration = 15, impressions, clicks;
            public String title, type, position, mediaUrl, clickUrl;
            public boolean active = true;
        }

        public static final class Upload {
            public String contentType;
            public byte[] bytes;
        }
    }
}
