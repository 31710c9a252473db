/*
 * Stand-in for the app's REST backend (the maker's server, which can't be had here).
 *
 * A plain HTTP server on 127.0.0.1 that answers every endpoint of the Retrofit interfaces in
 * network/api from the store seeded by stubs/backend/data.json (see Store), changing it in memory.
 * Start it with BackendServer.start(0) (a free port; returns the base URL "http://127.0.0.1:PORT/")
 * and point the app at it with NetWorkConstants.BASE_URL; stop it with BackendServer.stop().
 *
 * Replies are BaseRespond JSON: {"code":200,"status":200,"message":"ok","data":...}. Errors keep
 * HTTP 200 and carry the number in code and status: 403 not logged in (no or unknown token, sent as
 * header "token", header "Authorization" with or without "Bearer ", or query "token"), 404 unknown
 * id, 400 bad input, 2008 course not joined, 2012 not favourited, 2013 already favourited, 2038
 * thumb-up already so, 2042 comment gone, 3002 already followed, 3017 not followed. The raw
 * Call<ResponseBody> endpoints (pay on someone's behalf) answer with the HTTP status instead.
 * Lists are paged by {index}/{size}: page index from 0.
 *
 * Billing stays unpaid: orders and recharges are created unpaid, wallets hold what the seed says
 * (nothing), no redeem code is valid; only a test's call of markOrderPaid(orderId) pays an order.
 *
 * Endpoints (R = reads, W = writes; collections of the store; "marks" are a user's follows,
 * favourites, thumb-ups, joined and hidden courses; * = needs a logged-in user):
 *  dic      GET /api/dic/courses, courses/{gradeId}, grades, gradetypes, provinces, publishers
 *                                                R gradeSubjects, gradeGroups, provinces, publishers
 *  home     GET /api/home/carousels, blocks?grade, topic/{guid}, module/{guid}/courses/{i}/{s},
 *           jx/items/{i}/{s}, /api/kc/excellent/{i}/{s}     R carousels, blocks, homeTopics,
 *                                                             dayChoices, courses
 *  course   GET /api/kc/{guid}, {guid}/lessons, {guid}/materials, {guid}/exprecises,
 *           {guid}/questions/{i}/{s}, {guid}/comment/{i}/{s}, course/comment/reply/{guid}/{i}/{s},
 *           recommend/{i}/{s}?grade, {gradeType}/{course}/{i}/{s}, grade/{grade}/{course}/{i}/{s},
 *           search/{kw}/{i}/{s}, associate/{kw}/{s}, user/{userid}/{i}/{s}
 *                                 R courses, lessons, materials, exercises, questions, comments,
 *                                   orders, marks
 *           *GET own/{i}/{s}, own/hidden/{i}/{s}; *POST/DELETE own/hidden      R/W marks
 *           *POST/DELETE course/comment                                       W comments
 *  lesson   GET /api/kc/lesson/{guid}, {guid}/materials, {guid}/exprecises, {guid}/questions/{i}/{s},
 *           {guid}/comment/{i}/{s}, lesson/comment/reply/{guid}/{i}/{s}, video/playAuth/{guid}/{vid},
 *           video/sts/{guid}                R lessons, courses, materials, exercises, questions,
 *                                             comments, orders, marks
 *           *POST/DELETE lesson/comment (2008 unless joined); *POST lesson/{guid}/question
 *                                                                        W comments, questions
 *  topic    GET /api/kc/topics/{i}/{s}?g, topics/{userid}/{i}/{s}, topic/{guid},
 *           topic/{guid}/{i}/{s}, topic/search/{kw}/{i}/{s}, topic/favorites/user/{userid}/{i}/{s}
 *           *GET topic/favorites/{i}/{s}; *POST/DELETE topic/favorite
 *                                                          R topics, topicItems; R/W marks
 *  list     GET /api/kc/manual/{gradeType}/{i}/{s}, manual/{guid},
 *           manual/favorites/user/{userid}/{i}/{s}; *GET manual/favorites/{i}/{s};
 *           *POST/DELETE manual/favorite                  R courselists, courses; R/W marks
 *  pay      *POST /api/pay/preview (free: joins), app/wx, app/zfb, app/wallet/course (no money),
 *           app/complete (reads paid), app/wx/other (PNG), app/zfb/other (HTML);
 *           *GET order/done|doing/{userid}/{i}/{s}; *DELETE order/doing/{userid}/{orderid};
 *           *GET /api/user/coupons/{userid}/{i}/{s}      R courses, coupons, wallets; R/W orders,
 *                                                          marks
 *  question GET /api/qa/q/{guid}, huati/questions/{guid}/{i}/{s}, q/search/{kw}/{i}/{s},
 *           q/filter/tag/{tag}/{i}/{s}, q/followed/{userid}/{i}/{s}, q/associate?keyword&size,
 *           /api/qa/search?keyword&size, /api/tag/associate?keyword, /api/tag/search/{kw}/{i}/{s}
 *           *GET q/followed/{i}/{s}, q/invite/{i}/{s}; *POST /api/qa/q (multipart);
 *           *POST/DELETE q/follow                R questions, answers, huatis, tags; W questions,
 *                                                  uploads, marks
 *  answer   GET /api/qa/a/{guid}, a/{guid}/{i}/{s}, a/recommend/{i}/{s}, a/comment/{guid}/{i}/{s},
 *           a/comment/reply/{guid}/{i}/{s}, a/user/{userid}/{i}/{s}; *GET a/favorite/{i}/{s},
 *           a/own/{i}/{s}; *POST /api/qa/a, a/modify (multipart); *DELETE a;
 *           *POST/DELETE a/favorite, a/thumbup, a/comment
 *                                        R/W answers, questions, comments, uploads, marks
 *  huati    GET /api/qa/huati/{idOrName}, huati/{i}/{s}, huati/recommend/{i}/{s},
 *           huati/search/{kw}/{i}/{s}; *GET huati/followed/{i}/{s}; *POST/DELETE huati/follow
 *                                                                    R huatis; R/W marks
 *  board    GET /api/bb/subject/{i}/{s}, subject/recommend, articles/{i}/{s},
 *           articles/subject/{sid}/{i}/{s}, articles/search/{kw}/{i}/{s}, article/{guid},
 *           article/comment/{guid}/{i}/{s}, article/comment/reply/{guid}/{i}/{s};
 *           *GET articles/favorite/{i}/{s}; *POST/DELETE article/favorite, article/thumbup,
 *           article/comment                       R bbSubjects, articles; R/W comments, marks
 *  exercise GET /api/ex/courses/{id}, books/{type}/{course}/{publisher}, chapters/{id},
 *           exercise/{id}, exercise/item/{id}; /ex/exercise(s)|exercise-tip|exercise-detail.html;
 *           *POST exercise/adjust              R exCourses, books, chapters, exercises, exItems;
 *                                                W corrections
 *  user     POST api/sms/verifyCode (keeps the code; none is sent), /api/user/login/phone|qq|wx,
 *           register/phone; GET /api/user/info/{userid}, teacher/{userid},
 *           teacher/{userid}/articles|courses/{i}/{s}, /api/user/motto; *GET motto/own;
 *           *POST motto, avatar (multipart), bind/phone|qq|wx; *GET unbind/{type};
 *           *PUT nickname, grade, city; PUT pwd (SMS code)      R/W users; R articles, courses
 *  message  *GET /api/user/message/{userid}/{i}/{s}, {userid}/unread/count;
 *           *PUT message/read, message/{userid}/read/all                     R/W messages
 *  wallet   *GET /api/wallet/info, trades/{i}/{s}, recharge/settings/2; *POST recharge/wx,
 *           recharge/zfb, recharge/wx/other, recharge/zfb/other, recharge/code (never valid)
 *                                      R wallets, trades, rechargeRules; W orders
 *  reward   *GET /api/user/reward/info, reward/gain/{i}/{s}, reward/record/{i}/{s};
 *           *POST reward/apply/cash, reward/apply/wallet (more than the remainder is refused)
 *                                      R/W rewards, rewardGains, rewardBatches
 *  tool     GET /tool/version?platform=a                               R the "version" record
 *  files    GET /upload/{id}: the images uploaded with questions, answers and avatars  R uploads
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** The seed file, relative to the project root. */
    public static final String DATA_FILE = "stubs/backend/data.json";

    private static BackendServer running;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String url;

    private BackendServer(String dataFile) throws IOException {
        store = new Store(dataFile);
        Routes.install(this);
    }

    /** Starts the stand-in on the port (0 = a free one) with the seed file; gives the base URL. */
    public static String start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    public static synchronized String start(int port, String dataFile) throws IOException {
        stop();
        BackendServer server = new BackendServer(dataFile);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.url = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        running = server;
        return server.url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The running server, or null. */
    public static BackendServer get() {
        return running;
    }

    public String url() {
        return url;
    }

    /**
     * What the payment provider's notice would do: marks the order paid and gives what it bought
     * (the course joined, or the wallet recharged with its tier's bonus). For tests only; no HTTP
     * route leads here.
     */
    public synchronized void markOrderPaid(String orderId) {
        Routes.pay(this, store.get("orders", "orderid", orderId));
    }

    /** The SMS code api/sms/verifyCode last issued for the phone (for tests; no SMS is sent). */
    public String smsCode(String phone) {
        return Routes.smsCode(phone);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String[] segments = rawPath.replaceAll("^/+|/+$", "").split("/");
            Route best = null;
            Map<String, String> vars = null;
            for (Route r : routes) {
                Map<String, String> v = r.match(ex.getRequestMethod(), segments);
                if (v != null && (best == null || r.compareTo(best) < 0)) {
                    best = r;
                    vars = v;
                }
            }
            if (best == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(this, ex, vars);
            Object data;
            try {
                data = best.handler.handle(req);
            } catch (Fail f) {
                if (best.raw) {
                    send(ex, f.code == 403 ? 403 : 400, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, f.code, f.getMessage(), null);
                }
                return;
            }
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                send(ex, 200, raw.type, raw.body);
            } else {
                reply(ex, 200, "ok", data);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("status", code);
        body.addProperty("message", message);
        if (code == 200) {
            body.add("data", GSON.toJsonTree(data));
        }
        send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Handler {
        Object handle(Req req) throws IOException;
    }

    /** A reply that is not BaseRespond JSON (HTML, an image). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One line of the routing table; "{name}" segments are variables, literal segments win. */
    private static final class Route implements Comparable<Route> {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean raw;

        Route(String method, String pattern, Handler handler) {
            this.raw = method.startsWith("RAW ");
            this.method = raw ? method.substring(4) : method;
            this.parts = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }

        Map<String, String> match(String m, String[] segments) {
            if (!method.equals(m) || segments.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), decode(segments[i]));
                } else if (!parts[i].equals(segments[i])) {
                    return null;
                }
            }
            return vars;
        }

        @Override
        public int compareTo(Route o) {
            for (int i = 0; i < parts.length; i++) {
                boolean a = parts[i].startsWith("{");
                boolean b = o.parts[i].startsWith("{");
                if (a != b) {
                    return a ? 1 : -1;
                }
            }
            return 0;
        }
    }

    /** A request: path variables, query, JSON body or multipart parts, and the token's user. */
    static final class Req {
        final BackendServer server;
        final Store store;
        final Map<String, String> vars;
        final Map<String, String> query = new HashMap<>();
        final Map<String, List<Part>> parts = new HashMap<>();
        final String token;
        JsonObject body = new JsonObject();

        Req(BackendServer server, HttpExchange ex, Map<String, String> vars) throws IOException {
            this.server = server;
            this.store = server.store;
            this.vars = vars;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] bytes = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Part.parse(bytes, type, parts);
            } else if (bytes.length > 0) {
                JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            }
            String t = ex.getRequestHeaders().getFirst("token");
            if (t == null) {
                t = ex.getRequestHeaders().getFirst("Authorization");
                if (t != null && t.startsWith("Bearer ")) {
                    t = t.substring(7);
                }
            }
            token = t != null ? t : query.get("token");
        }

        String var(String name) {
            return vars.get(name);
        }

        int intVar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误");
            }
        }

        /** A field of the JSON body, or the text of a multipart part. */
        String field(String name) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return Store.str(body, name);
            }
            List<Part> p = parts.get(name);
            return p == null || p.isEmpty() ? null : p.get(0).text();
        }

        String need(String name) {
            String v = field(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, "参数错误");
            }
            return v;
        }

        List<Part> parts(String name) {
            List<Part> p = parts.get(name);
            return p == null ? Collections.<Part>emptyList() : p;
        }

        /** The token's user, or null. */
        JsonObject userOrNull() {
            return token == null || token.isEmpty() ? null : store.find("users", "token", token);
        }

        /** The token's user; without one the app's not-logged-in answer. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Fail(403, "请先登录");
            }
            return u;
        }

        String userid() {
            JsonObject u = userOrNull();
            return u == null ? null : Store.str(u, "guid");
        }

        /** The page {index}/{size} (index from 0) of the list. */
        <T> List<T> page(List<T> all) {
            int size = vars.containsKey("size") ? intVar("size") : all.size();
            int index = vars.containsKey("index") ? intVar("index") : 0;
            int from = Math.max(0, index) * Math.max(0, size);
            if (from >= all.size() || size <= 0) {
                return new ArrayList<>();
            }
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        static void parse(byte[] body, String contentType, Map<String, List<Part>> out) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                byte[] sep = {'\r', '\n', '\r', '\n'};
                int headEnd = indexOf(body, sep, start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    String name = attribute(head, "name");
                    int end = Math.max(headEnd + 4, next - 2);
                    byte[] data = new byte[end - headEnd - 4];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    String type = null;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    if (name != null) {
                        out.computeIfAbsent(name, k -> new ArrayList<>())
                                .add(new Part(attribute(head, "filename"), type, data));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

/** An error answer: code and status carry the number, message is what the app shows. */
final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
