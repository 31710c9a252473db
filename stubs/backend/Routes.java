/*
 * Stand-in for the app's REST backend (the maker's server, which can't be had here): the routing
 * table and its handlers. BackendServer's top comment lists which collections each one reads and
 * writes. Replies take the JSON shape of the entity the Retrofit method returns.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import static backend.Store.array;
import static backend.Store.count;
import static backend.Store.flag;
import static backend.Store.is;
import static backend.Store.num;
import static backend.Store.str;

final class Routes {

    private static final Random RANDOM = new Random();
    /** SMS codes issued by api/sms/verifyCode, by phone. */
    private static final Map<String, String> SMS = new HashMap<>();

    private Routes() {
    }

    static void install(BackendServer s) {
        SMS.clear();
        UPLOADS.clear();
        dictionary(s);
        homepage(s);
        courses(s);
        lessons(s);
        topicsAndLists(s);
        payments(s);
        questions(s);
        answers(s);
        huatis(s);
        blackboard(s);
        exercises(s);
        users(s);
        messagesWalletRewards(s);
    }

    /** The last SMS code issued for the phone (a test reads it here; no SMS is sent). */
    static String smsCode(String phone) {
        return SMS.get(phone);
    }

    // ---- dictionary -------------------------------------------------------------------------

    private static void dictionary(BackendServer s) {
        s.route("GET", "/api/dic/courses", r -> r.store.all("gradeSubjects"));
        s.route("GET", "/api/dic/courses/{gradeId}", r -> {
            int id = r.intVar("gradeId");
            JsonObject grade = grade(r.store, id);
            int group = grade != null ? num(grade, "classifyId") : id;
            JsonObject subjects = r.store.find("gradeSubjects", "id", group);
            return subjects == null ? new JsonArray() : array(subjects, "courses");
        });
        s.route("GET", "/api/dic/grades", r -> r.store.all("gradeGroups"));
        s.route("GET", "/api/dic/gradetypes", r -> r.store.all("gradeGroups"));
        s.route("GET", "/api/dic/provinces", r -> r.store.all("provinces"));
        s.route("GET", "/api/dic/publishers", r -> r.store.all("publishers"));
    }

    /** The Grade with its group's id, name and icon filled in, or null. */
    static JsonObject grade(Store store, int id) {
        for (JsonObject group : store.all("gradeGroups")) {
            for (JsonElement g : array(group, "grades")) {
                JsonObject grade = g.getAsJsonObject();
                if (num(grade, "id") == id) {
                    JsonObject out = grade.deepCopy();
                    out.addProperty("classifyId", num(group, "id"));
                    out.addProperty("classifyName", str(group, "name"));
                    out.addProperty("classifyIcon", str(group, "icon"));
                    return out;
                }
            }
        }
        return null;
    }

    // ---- homepage ---------------------------------------------------------------------------

    private static void homepage(BackendServer s) {
        s.route("GET", "/api/home/carousels", r -> r.store.all("carousels"));
        s.route("GET", "/api/home/blocks", r -> {
            String grade = r.query.get("grade");
            return r.store.where("blocks", b -> grade == null || !b.has("grades") || is(b, "grades", grade));
        });
        s.route("GET", "/api/home/topic/{guid}", r -> r.store.where("homeTopics", "block", r.var("guid")));
        s.route("GET", "/api/home/module/{guid}/courses/{index}/{size}",
                r -> r.page(courses(r, c -> is(c, "modules", r.var("guid")))));
        s.route("GET", "/api/home/jx/items/{index}/{size}", r -> r.page(r.store.all("dayChoices")));
        s.route("GET", "/api/kc/excellent/{index}/{size}", r -> r.page(courses(r, c -> flag(c, "excellent"))));
        s.route("GET", "/tool/version", r -> {
            JsonElement v = r.store.setting("version");
            if (v == null) {
                throw new Fail(404, "没有版本信息");
            }
            return v;
        });
    }

    // ---- courses ----------------------------------------------------------------------------

    private static void courses(BackendServer s) {
        s.route("GET", "/api/kc/{guid}", r -> course(r, r.store.get("courses", "guid", r.var("guid"))));
        s.route("GET", "/api/kc/{guid}/lessons", r -> catalog(r.store, r.store.get("courses", "guid", r.var("guid"))));
        s.route("GET", "/api/kc/{guid}/materials", r -> {
            r.store.get("courses", "guid", r.var("guid"));
            return r.store.where("materials", m -> is(m, "course", r.var("guid")) && !m.has("lesson"));
        });
        s.route("GET", "/api/kc/{guid}/exprecises", r -> {
            r.store.get("courses", "guid", r.var("guid"));
            return r.store.where("exercises", "course", r.var("guid"));
        });
        s.route("GET", "/api/kc/{guid}/questions/{index}/{size}", r -> {
            r.store.get("courses", "guid", r.var("guid"));
            return r.page(questions(r, q -> is(q, "course", r.var("guid"))));
        });
        s.route("GET", "/api/kc/{guid}/comment/{index}/{size}", r -> {
            r.store.get("courses", "guid", r.var("guid"));
            return r.page(comments(r.store, "course", r.var("guid")));
        });
        s.route("GET", "/api/kc/course/comment/reply/{guid}/{index}/{size}", r -> r.page(replies(r.store, r.var("guid"))));
        s.route("POST", "/api/kc/course/comment", r -> {
            r.store.get("courses", "guid", r.need("aid"));
            return comment(r, "course");
        });
        s.route("DELETE", "/api/kc/course/comment", Routes::deleteComment);
        s.route("GET", "/api/kc/recommend/{index}/{size}", r -> {
            String grade = r.query.get("grade");
            return r.page(courses(r, c -> flag(c, "recommend") && (grade == null || "0".equals(grade)
                    || gradeOf(c, "id").equals(grade))));
        });
        s.route("GET", "/api/kc/{gradeType}/{course}/{index}/{size}", r -> r.page(courses(r,
                c -> gradeOf(c, "classifyId").equals(r.var("gradeType")) && subjectOf(c).equals(r.var("course")))));
        s.route("GET", "/api/kc/grade/{grade}/{course}/{index}/{size}", r -> r.page(courses(r,
                c -> gradeOf(c, "id").equals(r.var("grade")) && subjectOf(c).equals(r.var("course")))));
        s.route("GET", "/api/kc/search/{keyword}/{index}/{size}",
                r -> r.page(courses(r, c -> matches(c, r.var("keyword"), "name", "summary", "brief"))));
        s.route("GET", "/api/kc/associate/{keyword}/{size}", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject c : courses(r, c -> matches(c, r.var("keyword"), "name"))) {
                names.add(str(c, "name"));
            }
            return names.subList(0, Math.min(names.size(), Math.max(0, r.intVar("size"))));
        });
        s.route("GET", "/api/kc/user/{userid}/{index}/{size}", r -> r.page(timetable(r.store, r.var("userid"), false)));
        s.route("GET", "/api/kc/own/{index}/{size}", r -> r.page(timetable(r.store, guid(r.user()), false)));
        s.route("GET", "/api/kc/own/hidden/{index}/{size}", r -> r.page(timetable(r.store, guid(r.user()), true)));
        s.route("POST", "/api/kc/own/hidden", r -> {
            String eid = r.need("eid");
            if (!owns(r.store, guid(r.user()), r.store.get("courses", "guid", eid))) {
                throw new Fail(2008, "未加入该课程");
            }
            r.store.setMark("hidden", guid(r.user()), eid);
            return true;
        });
        s.route("DELETE", "/api/kc/own/hidden", r -> r.store.clearMark("hidden", guid(r.user()), r.need("eid")));
    }

    static String guid(JsonObject o) {
        return str(o, "guid");
    }

    private static String gradeOf(JsonObject course, String key) {
        JsonElement g = course.get("grade");
        return g != null && g.isJsonObject() ? String.valueOf(num(g.getAsJsonObject(), key)) : "";
    }

    private static String subjectOf(JsonObject course) {
        JsonElement c = course.get("course");
        return c != null && c.isJsonObject() ? String.valueOf(num(c.getAsJsonObject(), "id")) : "";
    }

    static boolean matches(JsonObject o, String keyword, String... keys) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (String key : keys) {
            String v = str(o, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Courses passing the test, as the Course/CourseItem the app reads (hasBuy for the user). */
    private static List<JsonObject> courses(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.where("courses", test)) {
            out.add(course(r, c));
        }
        return out;
    }

    private static JsonObject course(Req r, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("hasBuy", owns(r.store, r.userid(), c));
        out.addProperty("count", r.store.where("lessons", "course", guid(c)).size());
        out.add("authors", authors(r.store, array(c, "teachers")));
        return out;
    }

    static boolean free(JsonObject course) {
        JsonElement p = course.get("price");
        return p == null || !p.isJsonObject() || p.getAsJsonObject().get("price").getAsDouble() <= 0;
    }

    static double price(JsonObject course) {
        return free(course) ? 0 : course.getAsJsonObject("price").get("price").getAsDouble();
    }

    /** A free course the user joined, or a course with a paid order of the user. */
    static boolean owns(Store store, String userid, JsonObject course) {
        if (userid == null) {
            return false;
        }
        if (free(course)) {
            return store.marked("joined", userid, guid(course));
        }
        for (JsonObject o : store.where("orders", "userid", userid)) {
            if (is(o, "goodsid", guid(course)) && flag(o, "paid")) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> timetable(Store store, String userid, boolean hidden) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("courses")) {
            if (owns(store, userid, c) && store.marked("hidden", userid, guid(c)) == hidden) {
                JsonObject t = new JsonObject();
                t.addProperty("id", guid(c));
                t.addProperty("guid", guid(c));
                t.addProperty("name", str(c, "name"));
                t.addProperty("cover", str(c, "cover"));
                t.addProperty("count", store.where("lessons", "course", guid(c)).size());
                t.add("authors", authors(store, array(c, "teachers")));
                out.add(t);
            }
        }
        return out;
    }

    /** Chapters with their lessons, in the order of the lessons' num. */
    private static List<JsonObject> catalog(Store store, JsonObject course) {
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        List<JsonObject> lessons = store.where("lessons", "course", guid(course));
        lessons.sort(Comparator.comparing(l -> str(l, "num")));
        for (JsonObject l : lessons) {
            String name = str(l, "chapter");
            JsonObject chapter = chapters.get(name);
            if (chapter == null) {
                chapter = new JsonObject();
                chapter.addProperty("guid", guid(course) + "-" + (chapters.size() + 1));
                chapter.addProperty("name", name);
                chapter.addProperty("num", String.valueOf(chapters.size() + 1));
                chapter.add("children", new JsonArray());
                chapters.put(name, chapter);
            }
            JsonObject item = new JsonObject();
            item.addProperty("guid", guid(l));
            item.addProperty("name", str(l, "name"));
            item.addProperty("num", str(l, "num"));
            item.add("type", l.get("type"));
            chapter.getAsJsonArray("children").add(item);
        }
        return new ArrayList<>(chapters.values());
    }

    // ---- lessons ----------------------------------------------------------------------------

    private static void lessons(BackendServer s) {
        s.route("GET", "/api/kc/lesson/{guid}", r -> lesson(r, r.store.get("lessons", "guid", r.var("guid"))));
        s.route("GET", "/api/kc/lesson/{guid}/materials", r -> {
            r.store.get("lessons", "guid", r.var("guid"));
            return r.store.where("materials", "lesson", r.var("guid"));
        });
        s.route("GET", "/api/kc/lesson/{guid}/exprecises", r -> {
            r.store.get("lessons", "guid", r.var("guid"));
            return r.store.where("exercises", "lesson", r.var("guid"));
        });
        s.route("GET", "/api/kc/lesson/{guid}/questions/{index}/{size}", r -> {
            r.store.get("lessons", "guid", r.var("guid"));
            return r.page(questions(r, q -> q.has("lesson") && is(q.getAsJsonObject("lesson"), "id", r.var("guid"))));
        });
        s.route("GET", "/api/kc/lesson/{guid}/comment/{index}/{size}", r -> {
            r.store.get("lessons", "guid", r.var("guid"));
            return r.page(comments(r.store, "lesson", r.var("guid")));
        });
        s.route("GET", "/api/kc/lesson/comment/reply/{guid}/{index}/{size}", r -> r.page(replies(r.store, r.var("guid"))));
        s.route("POST", "/api/kc/lesson/comment", r -> {
            JsonObject lesson = r.store.get("lessons", "guid", r.need("aid"));
            if (!owns(r.store, guid(r.user()), r.store.get("courses", "guid", str(lesson, "course")))) {
                throw new Fail(2008, "加入课程后才能评论");
            }
            return comment(r, "lesson");
        });
        s.route("DELETE", "/api/kc/lesson/comment", Routes::deleteComment);
        s.route("POST", "/api/kc/lesson/{guid}/question", r -> {
            JsonObject lesson = r.store.get("lessons", "guid", r.var("guid"));
            return ask(r, lesson);
        });
        s.route("GET", "/api/kc/video/playAuth/{guid}/{videoId}", r -> {
            JsonObject lesson = playable(r, r.var("guid"));
            if (!is(lesson, "resource", r.var("videoId"))) {
                throw new Fail(404, "视频不存在");
            }
            // An Aliyun VOD play auth is a credential issued by the video service for one video.
            // This is only a random string that names the lesson, so the player SDK does not
            // accept it.
            return "auth-" + guid(lesson) + "-" + Long.toHexString(RANDOM.nextLong());
        });
        s.route("GET", "/api/kc/video/sts/{guid}", r -> {
            playable(r, r.var("guid"));
            JsonObject sts = new JsonObject();
            // Alibaba Cloud STS issues temporary keys that its services accept for their lifetime.
            // These three values are random hex strings, so no cloud service accepts them. The
            // expiration is simply one hour from now, in milliseconds.
            sts.addProperty("accessKeyId", "STS." + Long.toHexString(RANDOM.nextLong()));
            sts.addProperty("accessKeySecret", Long.toHexString(RANDOM.nextLong()));
            sts.addProperty("secretToken", Long.toHexString(RANDOM.nextLong()));
            sts.addProperty("expiration", String.valueOf(System.currentTimeMillis() + 3600_000L));
            return sts;
        });
    }

    /**
     * The lesson's course (or the lesson) by guid, which the user may play; else an error. A course
     * with a trial lesson may be played by anyone: its lessons' canPlay tells which.
     */
    private static JsonObject playable(Req r, String guid) {
        JsonObject lesson = r.store.find("lessons", "guid", guid);
        JsonObject course = lesson != null ? r.store.get("courses", "guid", str(lesson, "course"))
                : r.store.get("courses", "guid", guid);
        boolean trial = lesson != null ? flag(lesson, "trial")
                : !r.store.where("lessons", l -> is(l, "course", guid) && flag(l, "trial")).isEmpty();
        if (!trial && !owns(r.store, r.userid(), course)) {
            if (r.userOrNull() == null) {
                r.user();
            }
            throw new Fail(2008, "请先加入课程");
        }
        return lesson != null ? lesson : course;
    }

    private static JsonObject lesson(Req r, JsonObject l) {
        JsonObject course = r.store.get("courses", "guid", str(l, "course"));
        JsonObject out = l.deepCopy();
        out.addProperty("courseName", str(course, "name"));
        out.addProperty("canPlay", flag(l, "trial") || owns(r.store, r.userid(), course));
        return out;
    }

    // ---- topics and course lists ------------------------------------------------------------

    private static void topicsAndLists(BackendServer s) {
        s.route("GET", "/api/kc/topics/{index}/{size}", r -> {
            String g = r.query.get("g");
            return r.page(topics(r, t -> g == null || "0".equals(g) || !t.has("grade") || is(t, "grade", g)));
        });
        s.route("GET", "/api/kc/topics/{userid}/{index}/{size}", r -> r.page(topics(r, t -> is(t, "userid", r.var("userid")))));
        s.route("GET", "/api/kc/topic/{guid}", r -> topic(r, r.store.get("topics", "guid", r.var("guid"))));
        s.route("GET", "/api/kc/topic/{guid}/{index}/{size}", r -> {
            r.store.get("topics", "guid", r.var("guid"));
            List<JsonObject> items = r.store.where("topicItems", "topic", r.var("guid"));
            for (JsonObject item : items) {
                if (item.has("userid")) {
                    item.add("author", author(r.store, str(item, "userid")));
                }
            }
            return r.page(items);
        });
        s.route("GET", "/api/kc/topic/search/{keyword}/{index}/{size}",
                r -> r.page(topics(r, t -> matches(t, r.var("keyword"), "name", "info"))));
        s.route("GET", "/api/kc/topic/favorites/{index}/{size}", r -> r.page(favoriteTopics(r, guid(r.user()))));
        s.route("GET", "/api/kc/topic/favorites/user/{userid}/{index}/{size}", r -> r.page(favoriteTopics(r, r.var("userid"))));
        s.route("POST", "/api/kc/topic/favorite", r -> favorite(r, "topics", "topic", 2013, "已收藏"));
        s.route("DELETE", "/api/kc/topic/favorite", r -> unfavorite(r, "topics", "topic", 2012, "未收藏"));

        s.route("GET", "/api/kc/manual/{gradeType}/{index}/{size}", r -> r.page(courselists(r,
                l -> "0".equals(r.var("gradeType")) || is(l, "gradeType", r.var("gradeType")))));
        s.route("GET", "/api/kc/manual/{guid}", r -> courselist(r, r.store.get("courselists", "guid", r.var("guid"))));
        s.route("GET", "/api/kc/manual/favorites/{index}/{size}", r -> r.page(favoriteLists(r, guid(r.user()))));
        s.route("GET", "/api/kc/manual/favorites/user/{userid}/{index}/{size}", r -> r.page(favoriteLists(r, r.var("userid"))));
        s.route("POST", "/api/kc/manual/favorite", r -> favorite(r, "courselists", "courselist", 2013, "已收藏"));
        s.route("DELETE", "/api/kc/manual/favorite", r -> unfavorite(r, "courselists", "courselist", 2012, "未收藏"));
    }

    private static List<JsonObject> topics(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.where("topics", test)) {
            out.add(topic(r, t));
        }
        return out;
    }

    private static JsonObject topic(Req r, JsonObject t) {
        JsonObject out = t.deepCopy();
        out.addProperty("favorite", r.store.marked("topic", r.userid(), guid(t)));
        out.add("author", author(r.store, str(t, "userid")));
        Map<Integer, Integer> types = new LinkedHashMap<>();
        for (JsonObject item : r.store.where("topicItems", "topic", guid(t))) {
            types.merge(num(item, "type"), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : types.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("type", e.getKey());
            type.addProperty("count", e.getValue());
            list.add(type);
        }
        out.add("types", list);
        return out;
    }

    private static List<JsonObject> favoriteTopics(Req r, String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.marks("topic", userid)) {
            JsonObject t = r.store.find("topics", "guid", str(m, "eid"));
            if (t != null) {
                out.add(topic(r, t));
            }
        }
        return out;
    }

    private static List<JsonObject> courselists(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.store.where("courselists", test)) {
            out.add(courselist(r, l));
        }
        return out;
    }

    private static JsonObject courselist(Req r, JsonObject l) {
        JsonObject out = l.deepCopy();
        out.addProperty("favorite", r.store.marked("courselist", r.userid(), guid(l)));
        out.add("author", author(r.store, str(l, "userid")));
        JsonArray items = new JsonArray();
        for (JsonElement id : array(l, "courses")) {
            JsonObject c = r.store.find("courses", "guid", id.getAsString());
            if (c != null) {
                items.add(course(r, c));
            }
        }
        out.add("items", items);
        out.addProperty("count", items.size());
        return out;
    }

    private static List<JsonObject> favoriteLists(Req r, String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.marks("courselist", userid)) {
            JsonObject l = r.store.find("courselists", "guid", str(m, "eid"));
            if (l != null) {
                out.add(courselist(r, l));
            }
        }
        return out;
    }

    /** Favourites (follows, thumb-ups) record eid of the body; the record's counter follows. */
    private static Object favorite(Req r, String collection, String kind, int already, String message) {
        return toggle(r, collection, kind, "favoriteCount", true, already, message);
    }

    private static Object unfavorite(Req r, String collection, String kind, int not, String message) {
        return toggle(r, collection, kind, "favoriteCount", false, not, message);
    }

    private static Object toggle(Req r, String collection, String kind, String counter, boolean on,
                                 int code, String message) {
        String userid = guid(r.user());
        JsonObject target = r.store.get(collection, "guid", r.need("eid"));
        boolean changed = on ? r.store.setMark(kind, userid, guid(target))
                : r.store.clearMark(kind, userid, guid(target));
        if (!changed) {
            throw new Fail(code, message);
        }
        count(target, counter, on ? 1 : -1);
        return true;
    }

    // ---- payments ---------------------------------------------------------------------------

    private static void payments(BackendServer s) {
        s.route("POST", "/api/pay/preview", r -> {
            String userid = guid(r.user());
            JsonObject course = r.store.get("courses", "guid", r.need("guid"));
            JsonObject out = new JsonObject();
            for (String key : new String[]{"guid", "name", "cover", "summary", "price"}) {
                out.add(key, course.get(key));
            }
            out.addProperty("free", free(course));
            if (free(course)) {
                r.store.setMark("joined", userid, guid(course));
                count(course, "buyCount", 1);
            } else if (owns(r.store, userid, course)) {
                throw new Fail(2009, "已购买该课程");
            }
            JsonArray fitting = new JsonArray();
            for (JsonObject coupon : coupons(r.store, userid, price(course))) {
                JsonObject copy = coupon.deepCopy();
                copy.addProperty("needPay", afterCoupon(price(course), coupon));
                fitting.add(copy);
            }
            out.add("coupons", fitting);
            return out;
        });
        s.route("POST", "/api/pay/app/wx", r -> wechatPayment(r.server, courseOrder(r, r.body)));
        s.route("POST", "/api/pay/app/zfb", r -> alipayOrder(courseOrder(r, r.body)));
        s.route("RAW POST", "/api/pay/app/wx/other", r -> new Raw("image/png", qrImage(courseOrder(r, r.body))));
        s.route("RAW POST", "/api/pay/app/zfb/other", r -> agentPage(courseOrder(r, r.body)));
        s.route("POST", "/api/pay/app/wallet/course", r -> {
            JsonObject order = courseOrder(r, r.body);
            JsonObject wallet = wallet(r.store, str(order, "userid"));
            double money = wallet.get("money").getAsDouble();
            if (flag(wallet, "frozen")) {
                throw new Fail(2071, "钱包已冻结");
            }
            if (money < order.get("payPrice").getAsDouble()) {
                throw new Fail(2070, "余额不足");
            }
            wallet.addProperty("money", money - order.get("payPrice").getAsDouble());
            order.addProperty("payWayDes", "钱包支付");
            trade(r.store, str(order, "userid"), 2, 11, order.get("payPrice").getAsDouble(), 0, str(order, "goodsid"), str(order, "name"));
            pay(r.server, order);
            return true;
        });
        s.route("POST", "/api/pay/app/complete", r -> {
            JsonObject order = r.store.get("orders", "orderid", r.need("orderid"));
            mine(r, order);
            return flag(order, "paid");
        });
        s.route("GET", "/api/pay/order/done/{userid}/{index}/{size}", r -> r.page(orders(r, true)));
        s.route("GET", "/api/pay/order/doing/{userid}/{index}/{size}", r -> r.page(orders(r, false)));
        s.route("DELETE", "/api/pay/order/doing/{userid}/{orderid}", r -> {
            JsonObject order = r.store.get("orders", "orderid", r.var("orderid"));
            mine(r, order);
            if (flag(order, "paid")) {
                throw new Fail(400, "已支付的订单不能删除");
            }
            return r.store.remove("orders", order);
        });
        s.route("GET", "/api/user/coupons/{userid}/{index}/{size}", r -> r.page(coupons(r.store, guid(r.user()), -1)));
    }

    private static void mine(Req r, JsonObject record) {
        if (!is(record, "userid", guid(r.user()))) {
            throw new Fail(404, "内容不存在或已删除");
        }
    }

    private static List<JsonObject> orders(Req r, boolean paid) {
        return r.store.where("orders", o -> is(o, "userid", guid(r.user())) && is(o, "kind", "course")
                && flag(o, "paid") == paid);
    }

    /** The user's coupons that are still valid (and fit the price, when one is given). */
    private static List<JsonObject> coupons(Store store, String userid, double price) {
        long now = System.currentTimeMillis();
        return store.where("coupons", c -> is(c, "userid", userid) && !flag(c, "used")
                && (!c.has("endTime") || c.get("endTime").getAsLong() > now)
                && (price < 0 || c.get("condition").getAsDouble() <= price));
    }

    /** What is left to pay of price with the coupon: policy 2 takes a discount, else cheap off. */
    private static double afterCoupon(double price, JsonObject coupon) {
        double pay = num(coupon, "policy") == 2 ? price * coupon.get("discount").getAsDouble()
                : price - coupon.get("cheap").getAsDouble();
        return Math.max(0, Math.round(pay * 100) / 100.0);
    }

    /** The unpaid order the body names (orderid), or a new one for the course (guid, couponid). */
    private static JsonObject courseOrder(Req r, JsonObject body) {
        String userid = guid(r.user());
        String orderid = r.field("orderid");
        if (orderid != null && !orderid.isEmpty()) {
            JsonObject order = r.store.get("orders", "orderid", orderid);
            mine(r, order);
            if (flag(order, "paid")) {
                throw new Fail(2009, "订单已支付");
            }
            return order;
        }
        JsonObject course = r.store.get("courses", "guid", r.need("guid"));
        if (free(course) || owns(r.store, userid, course)) {
            throw new Fail(2009, free(course) ? "免费课程无需支付" : "已购买该课程");
        }
        double pay = price(course);
        String couponid = r.field("couponid");
        for (JsonObject o : r.store.where("orders", "userid", userid)) {
            if (is(o, "goodsid", guid(course)) && !flag(o, "paid") && String.valueOf(couponid).equals(String.valueOf(str(o, "couponid")))) {
                return o;
            }
        }
        if (couponid != null && !couponid.isEmpty()) {
            JsonObject coupon = r.store.get("coupons", "guid", couponid);
            if (!coupons(r.store, userid, pay).contains(coupon)) {
                throw new Fail(400, "优惠券不可用");
            }
            pay = afterCoupon(pay, coupon);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "O" + r.store.newId());
        order.addProperty("kind", "course");
        order.addProperty("userid", userid);
        order.addProperty("goodsid", guid(course));
        order.addProperty("name", str(course, "name"));
        order.addProperty("cover", str(course, "cover"));
        order.addProperty("summary", str(course, "summary"));
        order.addProperty("payPrice", Math.max(0, Math.round(pay * 100) / 100.0));
        order.addProperty("couponid", couponid);
        order.addProperty("paid", false);
        order.addProperty("payTime", 0);
        return r.store.add("orders", order);
    }

    /** Marks the order paid and gives what it bought. */
    static void pay(BackendServer server, JsonObject order) {
        if (flag(order, "paid")) {
            return;
        }
        Store store = server.store;
        order.addProperty("paid", true);
        order.addProperty("payTime", System.currentTimeMillis());
        if (!order.has("payWayDes")) {
            order.addProperty("payWayDes", "在线支付");
        }
        String userid = str(order, "userid");
        if (is(order, "kind", "recharge")) {
            JsonObject wallet = wallet(store, userid);
            double money = order.get("payPrice").getAsDouble();
            double reward = order.get("reward").getAsDouble();
            wallet.addProperty("money", wallet.get("money").getAsDouble() + money + reward);
            trade(store, userid, 1, num(order, "channel"), money, reward, str(order, "orderid"), "充值");
            return;
        }
        JsonObject coupon = store.find("coupons", "guid", str(order, "couponid"));
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        JsonObject course = store.find("courses", "guid", str(order, "goodsid"));
        if (course != null) {
            count(course, "buyCount", 1);
            message(store, userid, 109, 100, guid(course), "你已成功购买《" + str(course, "name") + "》", null);
        }
    }

    private static Map<String, String> wechatPayment(BackendServer server, JsonObject order) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("appid", "wx-stand-in");
        m.put("partnerid", "stand-in");
        m.put("prepayid", "prepay-" + str(order, "orderid"));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay computes sign as a digest over the request fields and the merchant key. Here
        // it is only the hash code of the map built so far, so the WeChat SDK does not treat it as
        // a valid signature.
        m.put("sign", Integer.toHexString(m.hashCode()));
        m.put("orderid", str(order, "orderid"));
        return m;
    }

    private static String alipayOrder(JsonObject order) {
        // An Alipay app-payment order string normally carries a signed request (method, charset,
        // sign type, sign and the order in biz_content). This one carries only the order number,
        // the amount and the name, with no signature, so the Alipay SDK cannot complete a real
        // payment with it.
        return "app_id=stand-in&out_trade_no=" + str(order, "orderid") + "&total_amount=" + order.get("payPrice")
                + "&subject=" + str(order, "name");
    }

    private static Raw agentPage(JsonObject order) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(order, "name") + "</h3><p>订单 "
                + str(order, "orderid") + "，应付 ¥" + order.get("payPrice") + "</p><p>请好友打开此页面代付</p></body></html>";
        return new Raw("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain square standing for the payment QR code of the order. */
    private static byte[] qrImage(JsonObject order) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.BLACK);
        g.fillRect(20, 20, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- questions --------------------------------------------------------------------------

    private static void questions(BackendServer s) {
        s.route("GET", "/api/qa/q/{guid}", r -> question(r, r.store.get("questions", "guid", r.var("guid"))));
        s.route("POST", "/api/qa/q", r -> {
            String lesson = r.field("lesson");
            return ask(r, lesson != null ? r.store.get("lessons", "guid", lesson) : null);
        });
        s.route("POST", "/api/qa/q/follow", r -> toggle(r, "questions", "question", "followCount", true, 3002, "已关注"));
        s.route("DELETE", "/api/qa/q/follow", r -> toggle(r, "questions", "question", "followCount", false, 3017, "未关注"));
        s.route("GET", "/api/qa/q/followed/{index}/{size}", r -> r.page(followedQuestions(r, guid(r.user()))));
        s.route("GET", "/api/qa/q/followed/{userid}/{index}/{size}", r -> r.page(followedQuestions(r, r.var("userid"))));
        s.route("GET", "/api/qa/q/invite/{index}/{size}", r -> {
            String userid = guid(r.user());
            return r.page(questions(r, q -> !is(q, "userid", userid)
                    && r.store.where("answers", a -> is(a, "qid", guid(q)) && is(a, "userid", userid)).isEmpty()));
        });
        s.route("GET", "/api/qa/huati/questions/{guid}/{index}/{size}", r -> {
            JsonObject huati = r.store.get("huatis", "guid", r.var("guid"));
            return r.page(questions(r, q -> is(q, "huatis", str(huati, "name"))));
        });
        s.route("GET", "/api/qa/q/search/{keyword}/{index}/{size}",
                r -> r.page(questions(r, q -> matches(q, r.var("keyword"), "title", "summary"))));
        s.route("GET", "/api/qa/q/filter/tag/{tagname}/{index}/{size}",
                r -> r.page(questions(r, q -> is(q, "tags", r.var("tagname")))));
        s.route("GET", "/api/qa/q/associate", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : r.store.where("questions", q -> matches(q, r.query.get("keyword"), "title"))) {
                JsonObject a = new JsonObject();
                a.addProperty("guid", guid(q));
                a.addProperty("title", str(q, "title"));
                out.add(a);
            }
            return limit(out, r.query.get("size"));
        });
        s.route("GET", "/api/qa/search", r -> {
            String k = r.query.get("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : r.store.where("questions", q -> matches(q, k, "title"))) {
                out.add(suggest(guid(q), str(q, "title"), "question"));
            }
            for (JsonObject h : r.store.where("huatis", h -> matches(h, k, "name"))) {
                out.add(suggest(guid(h), str(h, "name"), "huati"));
            }
            for (JsonObject t : r.store.where("tags", t -> matches(t, k, "name"))) {
                out.add(suggest(guid(t), str(t, "name"), "tag"));
            }
            return limit(out, r.query.get("size"));
        });
        s.route("GET", "/api/tag/associate", r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject t : r.store.where("tags", t -> matches(t, r.query.get("keyword"), "name"))) {
                out.add(str(t, "name"));
            }
            return out;
        });
        s.route("GET", "/api/tag/search/{keyword}/{index}/{size}",
                r -> r.page(r.store.where("tags", t -> matches(t, r.var("keyword"), "name"))));
    }

    private static <T> List<T> limit(List<T> list, String size) {
        int n = size == null ? list.size() : Math.max(0, Integer.parseInt(size));
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static JsonObject suggest(String guid, String title, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("guid", guid);
        o.addProperty("title", title);
        o.addProperty("type", type);
        return o;
    }

    private static List<JsonObject> questions(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.store.where("questions", test)) {
            out.add(question(r, q));
        }
        return out;
    }

    private static JsonObject question(Req r, JsonObject q) {
        JsonObject out = q.deepCopy();
        out.addProperty("isFollow", r.store.marked("question", r.userid(), guid(q)));
        out.addProperty("answerCount", r.store.where("answers", "qid", guid(q)).size());
        return out;
    }

    private static List<JsonObject> followedQuestions(Req r, String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.marks("question", userid)) {
            JsonObject q = r.store.find("questions", "guid", str(m, "eid"));
            if (q != null) {
                out.add(question(r, q));
            }
        }
        return out;
    }

    /** A new question from the multipart parts title, content, tags, files (and the lesson). */
    private static JsonObject ask(Req r, JsonObject lesson) {
        String userid = guid(r.user());
        JsonObject q = new JsonObject();
        q.addProperty("guid", "q" + r.store.newId());
        q.addProperty("userid", userid);
        q.addProperty("title", r.need("title"));
        String content = r.field("content");
        q.addProperty("content", content == null ? "" : content);
        q.addProperty("summary", summary(content));
        JsonArray tags = new JsonArray();
        for (Part p : r.parts("tags")) {
            for (String t : p.text().split(",")) {
                if (!t.trim().isEmpty()) {
                    tags.add(t.trim());
                    if (r.store.find("tags", "name", t.trim()) == null) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("guid", "t" + r.store.newId());
                        tag.addProperty("name", t.trim());
                        r.store.add("tags", tag);
                    }
                }
            }
        }
        q.add("tags", tags);
        q.add("huatis", new JsonArray());
        q.add("images", images(r, "files"));
        if (lesson != null) {
            JsonObject ql = new JsonObject();
            ql.addProperty("id", guid(lesson));
            ql.addProperty("name", str(lesson, "name"));
            ql.addProperty("num", str(lesson, "num"));
            q.add("lesson", ql);
            q.addProperty("course", str(lesson, "course"));
        }
        q.addProperty("followCount", 0);
        r.store.add("questions", q);
        return question(r, q);
    }

    /** Keeps the uploaded files of the part and gives them as ImageBean list (served by /upload). */
    private static JsonArray images(Req r, String part) {
        JsonArray images = new JsonArray();
        for (Part p : r.parts(part)) {
            if (p.filename == null) {
                continue;
            }
            String id = r.store.newId();
            UPLOADS.put(id, p);
            JsonObject image = new JsonObject();
            image.addProperty("url", r.server.url() + "upload/" + id);
            image.addProperty("thumbnail", r.server.url() + "upload/" + id);
            image.addProperty("name", p.filename);
            images.add(image);
        }
        return images;
    }

    private static final Map<String, Part> UPLOADS = new HashMap<>();

    private static String summary(String html) {
        String text = html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
        return text.length() > 60 ? text.substring(0, 60) : text;
    }

    // ---- answers ----------------------------------------------------------------------------

    private static void answers(BackendServer s) {
        s.route("GET", "/upload/{id}", r -> {
            Part p = UPLOADS.get(r.var("id"));
            if (p == null) {
                throw new Fail(404, "文件不存在");
            }
            return new Raw(p.type == null ? "application/octet-stream" : p.type, p.data);
        });
        s.route("GET", "/api/qa/a/{guid}", r -> {
            JsonObject a = r.store.get("answers", "guid", r.var("guid"));
            count(a, "visit", 1);
            return answer(r, a);
        });
        s.route("GET", "/api/qa/a/{guid}/{index}/{size}", r -> {
            r.store.get("questions", "guid", r.var("guid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.where("answers", "qid", r.var("guid"))) {
                out.add(answer(r, a));
            }
            return r.page(out);
        });
        s.route("GET", "/api/qa/a/recommend/{index}/{size}", r -> r.page(answerItems(r, a -> flag(a, "excellent"))));
        s.route("GET", "/api/qa/a/user/{userid}/{index}/{size}", r -> r.page(answerItems(r, a -> is(a, "userid", r.var("userid")))));
        s.route("GET", "/api/qa/a/own/{index}/{size}", r -> {
            String userid = guid(r.user());
            return r.page(answerItems(r, a -> is(a, "userid", userid)));
        });
        s.route("GET", "/api/qa/a/favorite/{index}/{size}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.marks("answer", guid(r.user()))) {
                JsonObject a = r.store.find("answers", "guid", str(m, "eid"));
                if (a != null) {
                    JsonObject item = answerItem(r.store, a);
                    item.add("favoriteDate", m.get("time"));
                    out.add(item);
                }
            }
            return r.page(out);
        });
        s.route("POST", "/api/qa/a", r -> {
            String userid = guid(r.user());
            JsonObject q = r.store.get("questions", "guid", r.need("qid"));
            JsonObject a = new JsonObject();
            a.addProperty("guid", "a" + r.store.newId());
            a.addProperty("qid", guid(q));
            a.addProperty("userid", userid);
            a.addProperty("visit", 0);
            writeAnswer(r, a);
            r.store.add("answers", a);
            message(r.store, str(q, "userid"), 103, 105, guid(q), str(q, "title"), userid);
            for (JsonObject m : r.store.where("marks", m -> is(m, "kind", "question") && is(m, "eid", guid(q)))) {
                message(r.store, str(m, "userid"), 104, 105, guid(q), str(q, "title"), userid);
            }
            return guid(a);
        });
        s.route("POST", "/api/qa/a/modify", r -> {
            JsonObject a = r.store.get("answers", "guid", r.need("guid"));
            mine(r, a);
            writeAnswer(r, a);
            return guid(a);
        });
        s.route("DELETE", "/api/qa/a", r -> {
            JsonObject a = r.store.get("answers", "guid", r.need("eid"));
            mine(r, a);
            r.store.all("comments").removeIf(c -> is(c, "target", guid(a)));
            return r.store.remove("answers", a);
        });
        s.route("GET", "/api/qa/a/comment/{guid}/{index}/{size}", r -> {
            r.store.get("answers", "guid", r.var("guid"));
            return r.page(comments(r.store, "answer", r.var("guid")));
        });
        s.route("GET", "/api/qa/a/comment/reply/{guid}/{index}/{size}", r -> r.page(replies(r.store, r.var("guid"))));
        s.route("POST", "/api/qa/a/comment", r -> {
            JsonObject a = r.store.get("answers", "guid", r.need("aid"));
            JsonObject c = comment(r, "answer");
            message(r.store, str(a, "userid"), 106, 106, guid(a), str(c, "content"), guid(r.user()));
            return c;
        });
        s.route("DELETE", "/api/qa/a/comment", Routes::deleteComment);
        s.route("POST", "/api/qa/a/favorite", r -> toggle(r, "answers", "answer", "favoriteCount", true, 2013, "已收藏"));
        s.route("DELETE", "/api/qa/a/favorite", r -> toggle(r, "answers", "answer", "favoriteCount", false, 2012, "未收藏"));
        s.route("POST", "/api/qa/a/thumbup", r -> {
            Object out = toggle(r, "answers", "answerThumb", "thumbCount", true, 2038, "已点赞");
            JsonObject a = r.store.get("answers", "guid", r.need("eid"));
            message(r.store, str(a, "userid"), 105, 106, guid(a), str(a, "summary"), guid(r.user()));
            return out;
        });
        s.route("DELETE", "/api/qa/a/thumbup", r -> toggle(r, "answers", "answerThumb", "thumbCount", false, 2038, "未点赞"));
    }

    private static void writeAnswer(Req r, JsonObject a) {
        String content = r.need("content");
        JsonArray images = images(r, "files");
        for (JsonElement e : images) {
            JsonObject image = e.getAsJsonObject();
            content = content.replace("file:///" + str(image, "name"), str(image, "url"));
            image.remove("name");
        }
        JsonArray all = array(a, "images");
        all.addAll(images);
        a.add("images", all);
        a.addProperty("content", content);
        a.addProperty("summary", summary(content));
        a.addProperty("updateDate", System.currentTimeMillis());
    }

    private static JsonObject answer(Req r, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.add("author", author(r.store, str(a, "userid")));
        out.addProperty("isThumbup", r.store.marked("answerThumb", r.userid(), guid(a)));
        out.addProperty("isFavorite", r.store.marked("answer", r.userid(), guid(a)));
        out.addProperty("commentCount", r.store.where("comments", "target", guid(a)).size());
        JsonObject q = r.store.find("questions", "guid", str(a, "qid"));
        if (q != null) {
            out.add("question", question(r, q));
            out.addProperty("answerCount", r.store.where("answers", "qid", guid(q)).size());
        }
        return out;
    }

    private static List<JsonObject> answerItems(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("answers", test)) {
            out.add(answerItem(r.store, a));
        }
        return out;
    }

    private static JsonObject answerItem(Store store, JsonObject a) {
        JsonObject item = new JsonObject();
        JsonObject q = store.find("questions", "guid", str(a, "qid"));
        for (String key : new String[]{"guid", "qid", "summary", "images", "favoriteCount", "thumbCount", "updateDate"}) {
            item.add(key, a.get(key));
        }
        item.addProperty("title", q == null ? "" : str(q, "title"));
        if (q != null && q.has("lesson")) {
            item.add("lesson", q.get("lesson"));
        }
        item.add("author", author(store, str(a, "userid")));
        item.addProperty("commentCount", store.where("comments", "target", guid(a)).size());
        return item;
    }

    // ---- comments ---------------------------------------------------------------------------

    /** Top comments on the target, newest first, each with its reply count and first replies. */
    private static List<JsonObject> comments(Store store, String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", c -> is(c, "kind", kind) && is(c, "target", target) && !c.has("comment"))) {
            JsonObject view = commentView(store, c);
            List<JsonObject> replies = replies(store, str(c, "id"));
            view.addProperty("replyCount", replies.size());
            view.add("replies", BackendServer.GSON.toJsonTree(replies.subList(0, Math.min(2, replies.size()))));
            out.add(view);
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> c.get("commentDate").getAsLong()).reversed());
        return out;
    }

    private static List<JsonObject> replies(Store store, String commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", "comment", commentId)) {
            out.add(commentView(store, c));
        }
        return out;
    }

    private static JsonObject commentView(Store store, JsonObject c) {
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.add("content", c.get("content"));
        out.add("commentDate", c.get("commentDate"));
        out.add("author", author(store, str(c, "userid")));
        if (c.has("replyTo")) {
            out.add("replyTo", author(store, str(c, "replyTo")));
        }
        out.addProperty("replyCount", 0);
        return out;
    }

    /** A comment (aid, content) or a reply (comment = the top comment, parent = the one answered). */
    private static JsonObject comment(Req r, String kind) {
        String userid = guid(r.user());
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + r.store.newId());
        c.addProperty("kind", kind);
        c.addProperty("target", r.need("aid"));
        c.addProperty("userid", userid);
        c.addProperty("content", r.need("content"));
        c.addProperty("commentDate", System.currentTimeMillis());
        String top = r.field("comment");
        if (top != null && !top.isEmpty()) {
            r.store.get("comments", "id", top);
            c.addProperty("comment", top);
            JsonObject parent = r.store.find("comments", "id", r.field("parent"));
            if (parent != null) {
                c.addProperty("replyTo", str(parent, "userid"));
            }
        }
        r.store.all("comments").add(c);
        if ("article".equals(kind)) {
            JsonObject article = r.store.get("articles", "guid", str(c, "target"));
            count(article, "commentCount", 1);
            message(r.store, str(article, "userid"), 102, 103, guid(article), str(c, "content"), userid);
        }
        return commentView(r.store, c);
    }

    private static Object deleteComment(Req r) {
        JsonObject c = r.store.find("comments", "id", r.need("eid"));
        if (c == null) {
            throw new Fail(2042, "评论已删除");
        }
        mine(r, c);
        r.store.remove("comments", c);
        r.store.all("comments").removeIf(x -> is(x, "comment", str(c, "id")));
        if (is(c, "kind", "article") && !c.has("comment")) {
            count(r.store.get("articles", "guid", str(c, "target")), "commentCount", -1);
        }
        return true;
    }

    // ---- question topics (huati) ------------------------------------------------------------

    private static void huatis(BackendServer s) {
        s.route("GET", "/api/qa/huati/{idOrName}", r -> {
            JsonObject h = r.store.find("huatis", "guid", r.var("idOrName"));
            return huati(r, h != null ? h : r.store.get("huatis", "name", r.var("idOrName")));
        });
        s.route("GET", "/api/qa/huati/{index}/{size}", r -> r.page(huatis(r, h -> true)));
        s.route("GET", "/api/qa/huati/recommend/{index}/{size}", r -> r.page(huatis(r, h -> flag(h, "recommend"))));
        s.route("GET", "/api/qa/huati/search/{keyword}/{index}/{size}",
                r -> r.page(huatis(r, h -> matches(h, r.var("keyword"), "name", "info"))));
        s.route("GET", "/api/qa/huati/followed/{index}/{size}", r -> {
            String userid = guid(r.user());
            return r.page(huatis(r, h -> r.store.marked("huati", userid, guid(h))));
        });
        s.route("POST", "/api/qa/huati/follow", r -> toggle(r, "huatis", "huati", "followCount", true, 3002, "已关注"));
        s.route("DELETE", "/api/qa/huati/follow", r -> toggle(r, "huatis", "huati", "followCount", false, 3017, "未关注"));
    }

    private static List<JsonObject> huatis(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : r.store.where("huatis", test)) {
            out.add(huati(r, h));
        }
        return out;
    }

    private static JsonObject huati(Req r, JsonObject h) {
        JsonObject out = h.deepCopy();
        out.addProperty("isFollow", r.store.marked("huati", r.userid(), guid(h)));
        out.addProperty("questionCount", r.store.where("questions", "huatis", str(h, "name")).size());
        return out;
    }

    // ---- blackboard -------------------------------------------------------------------------

    private static void blackboard(BackendServer s) {
        s.route("GET", "/api/bb/subject/{pageIndex}/{pageSize}", r -> page(r, r.store.all("bbSubjects")));
        s.route("GET", "/api/bb/subject/recommend", r -> r.store.where("bbSubjects", b -> flag(b, "recommend")));
        s.route("GET", "/api/bb/articles/{pageIndex}/{pageSize}", r -> page(r, articles(r, a -> true)));
        s.route("GET", "/api/bb/articles/subject/{sid}/{pageIndex}/{pageSize}",
                r -> page(r, articles(r, a -> is(a, "sid", r.var("sid")))));
        s.route("GET", "/api/bb/articles/search/{keyword}/{pageIndex}/{pageSize}",
                r -> page(r, articles(r, a -> matches(a, r.var("keyword"), "title", "summary"))));
        s.route("GET", "/api/bb/articles/favorite/{pageIndex}/{pageSize}", r -> {
            String userid = guid(r.user());
            return page(r, articles(r, a -> r.store.marked("article", userid, guid(a))));
        });
        s.route("GET", "/api/bb/article/{guid}", r -> {
            JsonObject a = r.store.get("articles", "guid", r.var("guid"));
            count(a, "visit", 1);
            return article(r, a);
        });
        s.route("POST", "/api/bb/article/favorite", r -> toggle(r, "articles", "article", "favoriteCount", true, 2013, "已收藏"));
        s.route("DELETE", "/api/bb/article/favorite", r -> toggle(r, "articles", "article", "favoriteCount", false, 2012, "未收藏"));
        s.route("POST", "/api/bb/article/thumbup", r -> {
            Object out = toggle(r, "articles", "articleThumb", "thumbCount", true, 2038, "已点赞");
            JsonObject a = r.store.get("articles", "guid", r.need("eid"));
            message(r.store, str(a, "userid"), 101, 103, guid(a), str(a, "title"), guid(r.user()));
            return out;
        });
        s.route("DELETE", "/api/bb/article/thumbup", r -> toggle(r, "articles", "articleThumb", "thumbCount", false, 2038, "未点赞"));
        s.route("GET", "/api/bb/article/comment/{guid}/{index}/{size}", r -> {
            r.store.get("articles", "guid", r.var("guid"));
            return r.page(comments(r.store, "article", r.var("guid")));
        });
        s.route("GET", "/api/bb/article/comment/reply/{guid}/{index}/{size}", r -> r.page(replies(r.store, r.var("guid"))));
        s.route("POST", "/api/bb/article/comment", r -> comment(r, "article"));
        s.route("DELETE", "/api/bb/article/comment", Routes::deleteComment);
    }

    /** Pages by the {pageIndex}/{pageSize} the blackboard paths name. */
    private static <T> List<T> page(Req r, List<T> all) {
        r.vars.put("index", r.var("pageIndex"));
        r.vars.put("size", r.var("pageSize"));
        return r.page(all);
    }

    private static List<JsonObject> articles(Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("articles", test)) {
            out.add(article(r, a));
        }
        return out;
    }

    private static JsonObject article(Req r, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("isFavorite", r.store.marked("article", r.userid(), guid(a)));
        out.addProperty("isThumbup", r.store.marked("articleThumb", r.userid(), guid(a)));
        out.add("author", author(r.store, str(a, "userid")));
        out.add("subject", r.store.find("bbSubjects", "id", str(a, "sid")));
        return out;
    }

    // ---- exercises --------------------------------------------------------------------------

    private static void exercises(BackendServer s) {
        s.route("GET", "/api/ex/courses/{id}", r -> r.store.where("exCourses", "category", r.intVar("id")));
        s.route("GET", "/api/ex/books/{type}/{course}/{publisher}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.where("books", b -> is(b, "category", r.var("type"))
                    && is(b, "course", r.var("course"))
                    && ("-1".equals(r.var("publisher")) || is(b, "publisher", r.var("publisher"))))) {
                JsonObject book = b.deepCopy();
                book.add("publisher", r.store.find("publishers", "id", str(b, "publisher")));
                out.add(book);
            }
            return out;
        });
        s.route("GET", "/api/ex/chapters/{id}", r -> r.store.where("chapters", "book", r.intVar("id")));
        s.route("GET", "/api/ex/exercise/{id}", r -> r.store.where("exercises", "chapter", r.var("id")));
        s.route("GET", "/api/ex/exercise/item/{id}", r -> r.store.get("exItems", "id", r.var("id")));
        s.route("POST", "/api/ex/exercise/adjust", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("exid", r.need("exid"));
            c.addProperty("itemid", r.field("itemid"));
            c.addProperty("content", r.need("content"));
            c.addProperty("userid", r.userid());
            r.store.add("corrections", c);
            return true;
        });
        s.route("GET", "/ex/exercises.html", r -> {
            StringBuilder html = new StringBuilder();
            // type 3: the exercises of a lesson; otherwise of a chapter
            String owner = "3".equals(r.query.get("type")) ? "lesson" : "chapter";
            for (JsonObject e : r.store.where("exercises", owner, r.query.get("guid"))) {
                html.append("<p><a href=\"exercise.html?guid=").append(str(e, "id")).append("\">")
                        .append(str(e, "num")).append(' ').append(str(e, "content")).append("</a></p>");
            }
            return page(html.toString());
        });
        s.route("GET", "/ex/exercise.html", r -> {
            JsonObject e = r.store.find("exercises", "id", r.query.get("guid"));
            if (e == null) {
                return page("<script>window.android && android.showMessage(-1, '习题不存在')</script>");
            }
            StringBuilder html = new StringBuilder("<h3>" + str(e, "content") + "</h3>");
            for (JsonElement i : array(e, "items")) {
                JsonObject item = i.getAsJsonObject();
                html.append("<div><p>").append(str(item, "num")).append(' ').append(str(item, "content"))
                        .append("</p><button onclick=\"android.getExerciseTips('").append(str(item, "id"))
                        .append("')\">提示</button><button onclick=\"android.getExerciseDetails('")
                        .append(str(item, "id")).append("')\">详解</button></div>");
            }
            return page(html.toString());
        });
        s.route("GET", "/ex/exercise-tip.html", r -> {
            JsonObject item = r.store.get("exItems", "id", r.query.get("guid"));
            StringBuilder html = new StringBuilder();
            for (JsonElement t : array(item, "tips")) {
                html.append("<p>").append(t.getAsString()).append("</p>");
            }
            return page(html.toString());
        });
        s.route("GET", "/ex/exercise-detail.html", r -> {
            JsonObject item = r.store.get("exItems", "id", r.query.get("guid"));
            return page("<p>答案：" + str(item, "value") + "</p><p>" + str(item, "analyze") + "</p><p>"
                    + str(item, "detail") + "</p>");
        });
    }

    private static Raw page(String body) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- users ------------------------------------------------------------------------------

    private static void users(BackendServer s) {
        s.route("POST", "api/sms/verifyCode", r -> {
            String phone = r.need("phone");
            int scene = r.body.has("scene") ? r.body.get("scene").getAsInt() : 0;
            JsonObject user = r.store.find("users", "phone", phone);
            if (scene == 0 && user != null) {
                throw new Fail(2002, "该手机号已注册");
            }
            if (scene == 1 && user == null) {
                throw new Fail(2003, "该手机号未注册");
            }
            if (scene == 2 && user != null) {
                throw new Fail(2004, "该手机号已绑定其他账号");
            }
            SMS.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            return true;
        });
        s.route("POST", "/api/user/login/phone", r -> {
            JsonObject u = r.store.find("users", "phone", r.need("phone"));
            if (u == null || !r.need("password").equalsIgnoreCase(str(u, "password"))) {
                throw new Fail(2001, "手机号或密码错误");
            }
            return self(r.store, u);
        });
        s.route("POST", "/api/user/login/qq", r -> self(r.store, social(r, "qq", r.need("unionid"), r.field("nickname"),
                r.field("figureurl_qq_2"), r.field("province"), r.field("city"))));
        s.route("POST", "/api/user/login/wx", r -> self(r.store, social(r, "wx", r.need("unionid"), r.field("nickname"),
                r.field("headimgurl"), r.field("province"), r.field("city"))));
        s.route("POST", "/api/user/register/phone", r -> {
            String phone = r.need("phone");
            checkCode(phone, r.need("code"));
            if (r.store.find("users", "phone", phone) != null) {
                throw new Fail(2002, "该手机号已注册");
            }
            JsonObject u = newUser(r, "用户" + phone.substring(Math.max(0, phone.length() - 4)), null,
                    r.field("province"), r.field("city"));
            u.addProperty("phone", phone);
            u.addProperty("password", r.need("password"));
            return self(r.store, u);
        });
        s.route("PUT", "/api/user/pwd", r -> {
            String phone = r.need("phone");
            checkCode(phone, r.need("code"));
            JsonObject u = r.store.get("users", "phone", phone);
            u.addProperty("password", r.need("newPassword"));
            return true;
        });
        s.route("POST", "/api/user/bind/phone", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone");
            checkCode(phone, r.need("code"));
            JsonObject other = r.store.find("users", "phone", phone);
            if (other != null && other != u) {
                throw new Fail(2004, "该手机号已绑定其他账号");
            }
            u.addProperty("phone", phone);
            u.addProperty("password", r.need("password"));
            return true;
        });
        s.route("POST", "/api/user/bind/qq", r -> bind(r, "qq"));
        s.route("POST", "/api/user/bind/wx", r -> bind(r, "wx"));
        s.route("GET", "/api/user/unbind/{type}", r -> {
            JsonObject u = r.user();
            String type = r.var("type");
            if (!"qq".equals(type) && !"wx".equals(type)) {
                throw new Fail(400, "参数错误");
            }
            u.remove(type);
            return true;
        });
        s.route("GET", "/api/user/info/{userid}", r -> {
            JsonObject u = r.store.get("users", "guid", r.var("userid"));
            JsonObject out = author(r.store, guid(u));
            out.add("motto", u.get("motto"));
            out.add("grade", u.get("grade"));
            out.add("province", u.get("province"));
            return out;
        });
        s.route("GET", "/api/user/teacher/{userid}", r -> {
            JsonObject u = r.store.get("users", "guid", r.var("userid"));
            if (!flag(u, "teacher")) {
                throw new Fail(404, "该用户不是老师");
            }
            JsonObject t = new JsonObject();
            t.addProperty("guid", guid(u));
            t.add("nickname", u.get("nickname"));
            t.add("avatar", u.get("avatar"));
            t.add("introduce", u.get("introduce"));
            t.addProperty("articles", r.store.where("articles", "userid", guid(u)).size());
            t.addProperty("courses", r.store.where("courses", "teachers", guid(u)).size());
            return t;
        });
        s.route("GET", "/api/user/teacher/{userid}/articles/{index}/{size}",
                r -> r.page(articles(r, a -> is(a, "userid", r.var("userid")))));
        s.route("GET", "/api/user/teacher/{userid}/courses/{index}/{size}",
                r -> r.page(courses(r, c -> is(c, "teachers", r.var("userid")))));
        s.route("GET", "/api/user/motto", r -> r.store.setting("motto"));
        s.route("GET", "/api/user/motto/own", r -> str(r.user(), "motto"));
        s.route("POST", "/api/user/motto", r -> {
            r.user().addProperty("motto", r.need("content"));
            return true;
        });
        s.route("POST", "/api/user/avatar", r -> {
            JsonObject u = r.user();
            JsonArray images = new JsonArray();
            for (String name : r.parts.keySet()) {
                images.addAll(images(r, name));
            }
            if (images.size() == 0) {
                throw new Fail(400, "请选择图片");
            }
            String url = str(images.get(0).getAsJsonObject(), "url");
            u.addProperty("avatar", url);
            return url;
        });
        s.route("PUT", "/api/user/nickname", r -> {
            r.user().addProperty("nickname", r.need("nickName"));
            return true;
        });
        s.route("PUT", "/api/user/grade", r -> {
            JsonObject grade = grade(r.store, Integer.parseInt(r.need("grade")));
            if (grade == null) {
                throw new Fail(404, "年级不存在");
            }
            r.user().add("grade", grade);
            return true;
        });
        s.route("PUT", "/api/user/city", r -> {
            JsonObject province = r.store.get("provinces", "id", r.need("city"));
            r.user().add("province", province);
            return true;
        });
    }

    private static void checkCode(String phone, String code) {
        String issued = SMS.get(phone);
        if (issued == null || Integer.parseInt(issued) != parseCode(code)) {
            throw new Fail(2006, "验证码错误");
        }
        SMS.remove(phone);
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The user of the QQ/WeChat unionid, made on the first login. */
    private static JsonObject social(Req r, String type, String unionid, String nickname, String avatar,
                                     String province, String city) {
        JsonObject u = r.store.find("users", type, unionid);
        if (u == null) {
            u = newUser(r, nickname == null ? "新用户" : nickname, avatar, province, city);
            u.addProperty(type, unionid);
        }
        return u;
    }

    private static Object bind(Req r, String type) {
        JsonObject u = r.user();
        String unionid = r.need("unionid");
        JsonObject other = r.store.find("users", type, unionid);
        if (other != null && other != u) {
            throw new Fail(2004, "该账号已绑定其他用户");
        }
        u.addProperty(type, unionid);
        return true;
    }

    private static JsonObject newUser(Req r, String nickname, String avatar, String province, String city) {
        JsonObject u = new JsonObject();
        u.addProperty("guid", "u" + r.store.newId());
        u.addProperty("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        u.addProperty("nickname", nickname);
        u.addProperty("name", nickname);
        u.addProperty("avatar", avatar);
        for (JsonObject p : r.store.all("provinces")) {
            if (is(p, "name", province) || is(p, "name", city)) {
                u.add("province", p);
                break;
            }
        }
        return r.store.add("users", u);
    }

    /** The logged-in user's own UserInfo: with the token, without the password. */
    private static JsonObject self(Store store, JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        return out;
    }

    /** The public part of a user, as Author. */
    static JsonObject author(Store store, String userid) {
        JsonObject u = userid == null ? null : store.find("users", "guid", userid);
        if (u == null) {
            return null;
        }
        JsonObject a = new JsonObject();
        for (String key : new String[]{"guid", "name", "nickname", "avatar", "teacher"}) {
            a.add(key, u.get(key));
        }
        a.add("thumbnail", u.get("avatar"));
        a.addProperty("teacher", flag(u, "teacher"));
        return a;
    }

    private static JsonArray authors(Store store, JsonArray userids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : userids) {
            JsonObject a = author(store, id.getAsString());
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- messages, wallet, rewards ----------------------------------------------------------

    private static void messagesWalletRewards(BackendServer s) {
        s.route("GET", "/api/user/message/{userid}/{index}/{size}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.where("messages", "userid", guid(r.user()))) {
                JsonObject view = m.deepCopy();
                view.add("sender", author(r.store, str(m, "from")));
                out.add(view);
            }
            return r.page(out);
        });
        s.route("GET", "/api/user/message/{userid}/unread/count",
                r -> r.store.where("messages", m -> is(m, "userid", guid(r.user())) && !flag(m, "read")).size());
        s.route("PUT", "/api/user/message/{userid}/read/all", r -> {
            for (JsonObject m : r.store.where("messages", "userid", guid(r.user()))) {
                m.addProperty("read", true);
            }
            return true;
        });
        s.route("PUT", "/api/user/message/read", r -> {
            JsonObject m = r.store.get("messages", "id", r.need("eid"));
            mine(r, m);
            m.addProperty("read", true);
            return true;
        });

        s.route("GET", "/api/wallet/info", r -> {
            JsonObject w = wallet(r.store, guid(r.user())).deepCopy();
            w.remove("userid");
            return w;
        });
        s.route("GET", "/api/wallet/trades/{index}/{size}", r -> r.page(r.store.where("trades", "userid", guid(r.user()))));
        s.route("GET", "/api/wallet/recharge/settings/2", r -> r.store.all("rechargeRules"));
        s.route("POST", "/api/wallet/recharge/wx", r -> wechatPayment(r.server, recharge(r, 2)));
        s.route("POST", "/api/wallet/recharge/zfb", r -> alipayOrder(recharge(r, 1)));
        s.route("RAW POST", "/api/wallet/recharge/wx/other", r -> new Raw("image/png", qrImage(recharge(r, 2))));
        s.route("RAW POST", "/api/wallet/recharge/zfb/other", r -> agentPage(recharge(r, 1)));
        s.route("POST", "/api/wallet/recharge/code", r -> {
            r.user();
            r.need("code");
            throw new Fail(2060, "兑换码无效");
        });

        s.route("GET", "/api/user/reward/info", r -> {
            JsonObject reward = reward(r.store, guid(r.user())).deepCopy();
            reward.remove("userid");
            return reward;
        });
        s.route("GET", "/api/user/reward/gain/{index}/{size}", r -> r.page(r.store.where("rewardGains", "userid", guid(r.user()))));
        s.route("GET", "/api/user/reward/record/{index}/{size}", r -> r.page(r.store.where("rewardBatches", "userid", guid(r.user()))));
        s.route("POST", "/api/user/reward/apply/cash", r -> applyReward(r, 1));
        s.route("POST", "/api/user/reward/apply/wallet", r -> applyReward(r, 2));
    }

    private static JsonObject wallet(Store store, String userid) {
        JsonObject w = store.find("wallets", "userid", userid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userid", userid);
            w.addProperty("money", 0);
            w.addProperty("frozen", false);
            store.add("wallets", w);
        }
        return w;
    }

    /**
     * A trade as the app reads it: type 2 spends, the channel (1 Alipay, 2 WeChat, 4 reward, 11 course) names it;
     * its money is the amount plus a recharge tier's bonus (reward).
     */
    private static void trade(Store store, String userid, int type, int channel, double money, double reward, String ref, String remark) {
        JsonObject t = new JsonObject();
        t.addProperty("guid", "w" + store.newId());
        t.addProperty("userid", userid);
        t.addProperty("type", type);
        t.addProperty("channel", channel);
        t.addProperty("money", money + reward);
        t.addProperty("recharge", money);
        t.addProperty("reward", reward);
        t.addProperty("ref", ref);
        t.addProperty("remark", remark);
        t.addProperty("tradeTime", System.currentTimeMillis());
        store.add("trades", t);
    }

    /** An unpaid recharge order of money (cents, as the app sends) for the user, paid through channel. */
    private static JsonObject recharge(Req r, int channel) {
        String userid = guid(r.user());
        int cents = Integer.parseInt(r.need("money"));
        if (cents <= 0) {
            throw new Fail(400, "充值金额错误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "R" + r.store.newId());
        order.addProperty("kind", "recharge");
        order.addProperty("userid", userid);
        JsonObject rule = r.store.find("rechargeRules", "guid", r.field("product"));
        order.addProperty("name", rule == null ? "钱包充值" : "钱包充值（" + str(rule, "remark") + "）");
        order.addProperty("payPrice", cents / 100.0);
        order.addProperty("reward", rule == null ? 0 : rule.get("reward").getAsDouble());
        order.addProperty("channel", channel);
        order.addProperty("paid", false);
        order.addProperty("payTime", 0);
        return r.store.add("orders", order);
    }

    private static JsonObject reward(Store store, String userid) {
        JsonObject w = store.find("rewards", "userid", userid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userid", userid);
            w.addProperty("allowGain", false);
            for (String key : new String[]{"frozen", "gained", "limit", "remain", "threshold", "total"}) {
                w.addProperty(key, 0);
            }
            store.add("rewards", w);
        }
        return w;
    }

    /** Takes money (cents, as the app sends) out of the reward remainder: type 1 to cash (pending), 2 into the wallet. */
    private static Object applyReward(Req r, int type) {
        String userid = guid(r.user());
        JsonObject reward = reward(r.store, userid);
        double money = Long.parseLong(r.need("money")) / 100.0;
        double remain = reward.get("remain").getAsDouble();
        if (!flag(reward, "allowGain") || money <= 0 || money > remain
                || money < reward.get("threshold").getAsDouble()) {
            throw new Fail(2080, "可提取的赏金不足");
        }
        reward.addProperty("remain", remain - money);
        JsonObject gain = new JsonObject();
        gain.addProperty("guid", "g" + r.store.newId());
        gain.addProperty("userid", userid);
        gain.addProperty("money", money);
        gain.addProperty("type", type);
        gain.addProperty("status", type == 2 ? 1 : 0);
        gain.addProperty("applyTime", System.currentTimeMillis());
        r.store.add("rewardGains", gain);
        if (type == 2) {
            JsonObject wallet = wallet(r.store, userid);
            wallet.addProperty("money", wallet.get("money").getAsDouble() + money);
            trade(r.store, userid, 3, 4, money, 0, guid(gain), "赏金转入");
        }
        return true;
    }

    /** A message to the user (not to oneself); bType is what happened, type what it opens. */
    private static void message(Store store, String userid, int bType, int type, String eid, String body, String from) {
        if (userid == null || userid.equals(from)) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + store.newId());
        m.addProperty("userid", userid);
        m.addProperty("bType", bType);
        m.addProperty("type", type);
        m.addProperty("eid", eid);
        m.addProperty("body", body);
        m.addProperty("from", from);
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("read", false);
        store.add("messages", m);
    }
}
