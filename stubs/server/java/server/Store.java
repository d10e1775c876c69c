// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend server (stubs/server): the in-memory state, seeded from
 * birdrv-server-data.json (camps, activities, RVs, banners, cities, users, ...), with the entities the
 * app creates at run time (sessions, SMS codes, comments, praises, collects, follows, letters, system
 * messages, travel notes and footprints, RV orders, activity sign-ups, feedback, shares, uploads).
 * Callers hold the Store's monitor while they read or change it.
 */
final class Store {
    static final int PAGE_SIZE = 10;
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final long TOKEN_TTL_MS = Long.getLong("birdrv.server.tokenTtlSeconds", 7L * 24 * 3600) * 1000L;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        String id, mobile = "", pwHash = "", salt = "", nick = "", headPic = "", sex = "", birthday = "", realName = "",
                email = "", typeName = "普通会员", typePic = "", level = "1", loginType = "0", authCode = "",
                pushChannel = "", latitude = "", longitude = "";
        int integral;
    }
    static final class Session { String token, userId; long expires; }
    static final class Code { String mobile, type, code; long expires; }
    static final class Comment { String id, bizName, bizNo, userId, text; long time; boolean read = true; }
    static final class Praise { String id, travelsId, userId; long time; boolean read = true; }
    static final class Collect { String id, userId, bizName, bizNo; long time; }
    static final class Follow { String from, to; long time; }
    static final class Pic { String path; int width, height; }
    static final class Letter {
        String id, from, to, type, content; Pic pic; long time; boolean read; final Set<String> hiddenFor = new HashSet<>();
    }
    static final class SysMsg { String id, userId, content; long time; }
    static final class Note { String id, userId, name, cover = "", address = ""; long created; }
    static final class Footprint {
        String id, noteId, userId, content = "", address = ""; long time;
        final List<Pic> pics = new ArrayList<>();
    }
    static final class Order {
        String id, no, userId, limousineId, linkMan, linkPhone, remark, approvalRemark = "", state = "0", discount = "";
        double total, price; long time; final List<String> dates = new ArrayList<>();
    }
    static final class Apply {
        String id, userId, activityId, name, linkMan, remark, state = "0", approvalRemark = "";
        int count, condition; long time;
    }
    static final class Recommend { String campsiteId, userId, word; long time; }

    final JsonObject data;
    final Path uploadDir;
    final Set<String> imageNames = new TreeSet<>();
    String base = "http://127.0.0.1/birdrv/";
    private int seq = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Praise> praises = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Letter> letters = new ArrayList<>();
    final List<SysMsg> sysMsgs = new ArrayList<>();
    final Map<String, Long> sysReadAt = new HashMap<>(), sysClearedAt = new HashMap<>();
    final List<Note> notes = new ArrayList<>();
    final List<Footprint> footprints = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Recommend> recommends = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>(), shares = new ArrayList<>();

    Store(String json, Path uploadDir) {
        this.data = JsonParser.parseString(json).getAsJsonObject();
        this.uploadDir = uploadDir;
        collectImages(data);
        for (JsonObject o : list("users")) {
            User u = new User();
            u.id = str(o, "user_id"); u.mobile = str(o, "mobile"); u.nick = str(o, "nick_name"); u.headPic = str(o, "head_pic");
            u.sex = str(o, "sex"); u.birthday = str(o, "birthday"); u.realName = str(o, "real_name"); u.email = str(o, "electron_mail");
            u.level = str(o, "user_level"); u.integral = o.get("integral_count").getAsInt();
            u.typeName = str(o, "user_type_name"); u.typePic = str(o, "user_type_pic");
            setPassword(u, str(o, "password"));
            users.put(u.id, u);
        }
        for (JsonElement e : arr("follows")) follow(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString(), at(-20, "12:00:00"));
        for (JsonObject o : list("system_msgs")) sysMsg(null, str(o, "content"), at(o));
        for (JsonObject o : list("letters")) {
            Letter l = new Letter();
            l.id = nid(); l.from = str(o, "from"); l.to = str(o, "to"); l.type = "1"; l.content = str(o, "content"); l.time = at(o);
            letters.add(l);
        }
        for (JsonObject o : list("recommends")) {
            Recommend r = new Recommend();
            r.campsiteId = str(o, "campsite_id"); r.userId = str(o, "user_id"); r.word = str(o, "recommend_word"); r.time = at(-10, "12:00:00");
            recommends.add(r);
        }
        for (JsonObject o : list("travel_notes")) {
            Note n = new Note();
            n.id = str(o, "option_id"); n.userId = str(o, "user_id"); n.name = str(o, "option_name");
            n.cover = str(o, "cover"); n.address = str(o, "create_address"); n.created = Long.MAX_VALUE;
            notes.add(n);
            for (JsonElement fe : o.getAsJsonArray("footprints")) {
                JsonObject fo = fe.getAsJsonObject();
                Footprint f = new Footprint();
                f.id = nid(); f.noteId = n.id; f.userId = n.userId; f.content = str(fo, "content");
                f.address = str(fo, "create_address"); f.time = at(fo);
                n.created = Math.min(n.created, f.time - 3600_000L);
                for (String path : strs(fo, "pics")) {
                    Pic p = new Pic();
                    p.path = path; p.width = Pages.IMAGE_W; p.height = Pages.IMAGE_H;
                    f.pics.add(p);
                }
                footprints.add(f);
            }
        }
        for (JsonObject o : list("comments")) {
            Comment c = new Comment();
            c.id = nid(); c.bizName = str(o, "biz_name"); c.bizNo = seedRef(str(o, "biz_no"));
            c.userId = str(o, "user_id"); c.text = str(o, "comment_txt"); c.time = at(o);
            c.read = !"app_user_travels".equals(c.bizName) || c.userId.equals(footprintOwner(c.bizNo));
            comments.add(c);
        }
        for (JsonObject o : list("praises")) {
            Praise p = new Praise();
            p.id = nid(); p.travelsId = seedRef(str(o, "travels")); p.userId = str(o, "user_id"); p.time = at(o);
            p.read = p.userId.equals(footprintOwner(p.travelsId));
            praises.add(p);
        }
    }

    /** "note1:2" in the data file names the 2nd footprint of travel note 1. */
    private String seedRef(String ref) {
        if (!ref.startsWith("note")) return ref;
        String[] parts = ref.substring(4).split(":");
        List<Footprint> fps = footprintsOf(parts[0]);
        return fps.get(Integer.parseInt(parts[1]) - 1).id;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> collectImages(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectImages);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) imageNames.add(e.getAsString().substring(4));
    }

    String nid() { return String.valueOf(++seq); }

    static long now() { return System.currentTimeMillis(); }

    /** The "day" (offset from today) and "time" of a seed entry. */
    static long at(JsonObject o) { return at(o.get("day").getAsInt(), str(o, "time")); }

    static long at(int dayOffset, String time) {
        return LocalDate.now(ZONE).plusDays(dayOffset).atTime(LocalTime.parse(time)).atZone(ZONE).toInstant().toEpochMilli();
    }

    static LocalDateTime ldt(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE); }
    static String fmt(long ms) { return DATE_TIME.format(ldt(ms)); }
    static String fmtDate(long ms) { return DATE.format(ldt(ms)); }
    static String fmtTime(long ms) { return TIME.format(ldt(ms)); }

    static LocalDate parseDate(String s) {
        try {
            return LocalDate.parse(s.trim(), DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String stripCity(String s) {
        s = s == null ? "" : s.trim();
        return s.endsWith("市") || s.endsWith("省") ? s.substring(0, s.length() - 1) : s;
    }

    static String mask(String mobile) {
        return mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
    }

    static void log(String s) { System.out.println("[birdrv-server] " + s); }

    JsonArray arr(String key) { return data.has(key) ? data.getAsJsonArray(key) : new JsonArray(); }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        arr(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    JsonObject find(String listKey, String idKey, String id) {
        for (JsonElement e : arr(listKey)) if (str(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k)) o.getAsJsonArray(k).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Builds an object from key/value pairs; numbers are written as strings (the app reads them so), null as "". */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray a(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static <T> List<T> where(Collection<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    static String flag(boolean b) { return b ? "1" : "0"; }

    String url(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        return rel.startsWith("http://") || rel.startsWith("https://") ? rel : base + rel;
    }

    String h5(String page, String key, String id) { return base + "h5/" + page + ".html?" + key + "=" + id; }

    static String hash(String salt, String pw) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + pw).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    void setPassword(User u, String pw) {
        u.salt = randomHex(8);
        u.pwHash = hash(u.salt, pw);
    }

    boolean checkPassword(User u, String pw) { return !u.pwHash.isEmpty() && u.pwHash.equals(hash(u.salt, pw)); }

    User user(String id) { return id == null ? null : users.get(id); }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** One live session per user: a new login ends the previous token. */
    String newSession(User u) {
        dropSessions(u.id);
        Session s = new Session();
        s.token = randomHex(16); s.userId = u.id; s.expires = now() + TOKEN_TTL_MS;
        sessions.put(s.token, s);
        return s.token;
    }

    void dropSessions(String userId) { sessions.values().removeIf(s -> s.userId.equals(userId)); }

    /** The user of a live session, or null when the token is missing, unknown, expired or not that user's. */
    User session(String userId, String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (s.expires < now()) {
            sessions.remove(token);
            return null;
        }
        if (userId != null && !userId.isEmpty() && !userId.equals(s.userId)) return null;
        return users.get(s.userId);
    }

    String head(User u) { return u == null ? "" : url(u.headPic); }
    String nick(User u) { return u == null ? "" : u.nick; }

    boolean follows(String from, String to) {
        return from != null && follows.stream().anyMatch(f -> f.from.equals(from) && f.to.equals(to));
    }

    void follow(String from, String to, long time) {
        Follow f = new Follow();
        f.from = from; f.to = to; f.time = time;
        follows.add(f);
    }

    /** Whom userId follows (following) or who follows userId, newest first. */
    List<Follow> follows(String userId, boolean following) {
        List<Follow> l = where(follows, f -> (following ? f.from : f.to).equals(userId));
        l.sort(Comparator.comparingLong((Follow f) -> f.time).reversed());
        return l;
    }

    Note note(String id) {
        for (Note n : notes) if (n.id.equals(id)) return n;
        return null;
    }

    Footprint footprint(String id) {
        for (Footprint f : footprints) if (f.id.equals(id)) return f;
        return null;
    }

    String footprintOwner(String travelsId) {
        Footprint f = footprint(travelsId);
        return f == null ? null : f.userId;
    }

    List<Footprint> footprintsOf(String noteId) {
        List<Footprint> l = where(footprints, f -> f.noteId.equals(noteId));
        l.sort(Comparator.comparingLong(f -> f.time));
        return l;
    }

    long lastUpdate(Note n) {
        long t = n.created;
        for (Footprint f : footprints) if (f.noteId.equals(n.id)) t = Math.max(t, f.time);
        return t;
    }

    /** Day number of a footprint: days since the note's first footprint, plus one. */
    int travelsDay(Footprint f) {
        List<Footprint> fps = footprintsOf(f.noteId);
        LocalDate first = ldt(fps.get(0).time).toLocalDate();
        return (int) ChronoUnit.DAYS.between(first, ldt(f.time).toLocalDate()) + 1;
    }

    int travelsDays(Note n) {
        List<Footprint> fps = footprintsOf(n.id);
        return fps.isEmpty() ? 0 : travelsDay(fps.get(fps.size() - 1));
    }

    long commentCount(String bizName, String bizNo) {
        return comments.stream().filter(c -> c.bizName.equals(bizName) && c.bizNo.equals(bizNo)).count();
    }

    long praiseCount(String travelsId) { return praises.stream().filter(p -> p.travelsId.equals(travelsId)).count(); }

    boolean praised(String userId, String travelsId) {
        return userId != null && praises.stream().anyMatch(p -> p.travelsId.equals(travelsId) && p.userId.equals(userId));
    }

    String cover(Note n) {
        if (!n.cover.isEmpty()) return url(n.cover);
        for (Footprint f : footprintsOf(n.id)) if (!f.pics.isEmpty()) return url(f.pics.get(0).path);
        return "";
    }

    /** Public notes: those with at least one footprint, the most recently updated first. */
    List<Note> publicNotes(Predicate<Note> p) {
        List<Note> l = where(notes, n -> p.test(n) && footprints.stream().anyMatch(f -> f.noteId.equals(n.id)));
        l.sort(Comparator.comparingLong(this::lastUpdate).reversed());
        return l;
    }

    JsonObject noteJson(Note n, User viewer) {
        List<Footprint> fps = footprintsOf(n.id);
        long praiseTotal = 0, commentTotal = 0;
        boolean praised = false;
        for (Footprint f : fps) {
            praiseTotal += praiseCount(f.id);
            commentTotal += commentCount("app_user_travels", f.id);
            praised |= viewer != null && praised(viewer.id, f.id);
        }
        User owner = user(n.userId);
        String cover = cover(n);
        return o("option_id", n.id, "travel_option_id", n.id, "option_name", n.name, "create_time", fmt(n.created),
                "travels_days", travelsDays(n), "footmark_count", fps.size(),
                "praise_count", praiseTotal, "comment_count", commentTotal,
                "create_address", n.address, "user_id", n.userId, "nick_name", nick(owner), "head_pic", head(owner),
                "option_file_path", cover, "file_path", cover, "travels_option_pic", cover,
                "is_praise", flag(praised), "is_collect", flag(viewer != null && collected(viewer.id, "app_user_travels_option", n.id)));
    }

    JsonArray picsJson(List<Pic> pics) {
        List<JsonObject> l = new ArrayList<>();
        for (Pic p : pics) l.add(o("file_path", url(p.path), "file_width", p.width > 0 ? p.width : "",
                "file_height", p.height > 0 ? p.height : ""));
        return a(l);
    }

    JsonObject footprintJson(Footprint f, User viewer) {
        return o("travels_id", f.id, "option_id", f.noteId, "create_address", f.address, "user_id", f.userId,
                "comment_count", commentCount("app_user_travels", f.id), "travels_content", f.content,
                "create_time", fmtTime(f.time), "create_date", fmtDate(f.time),
                "praise_count", praiseCount(f.id), "travels_day", travelsDay(f),
                "pic_count", f.pics.size(), "is_praise", flag(viewer != null && praised(viewer.id, f.id)),
                "listPic", picsJson(f.pics));
    }

    void deleteFootprint(Footprint f) {
        footprints.remove(f);
        comments.removeIf(c -> c.bizName.equals("app_user_travels") && c.bizNo.equals(f.id));
        praises.removeIf(p -> p.travelsId.equals(f.id));
    }

    JsonObject commentJson(Comment c) {
        User u = user(c.userId);
        return o("comment_id", c.id, "nick_name", nick(u), "user_id", c.userId, "head_pic", head(u),
                "comment_txt", c.text, "comment_time", fmt(c.time));
    }

    List<Comment> commentsOn(String bizName, String bizNo) {
        List<Comment> l = where(comments, c -> c.bizName.equals(bizName) && c.bizNo.equals(bizNo));
        l.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        return l;
    }

    boolean collected(String userId, String bizName, String bizNo) {
        return collects.stream().anyMatch(c -> c.userId.equals(userId) && c.bizName.equals(bizName) && c.bizNo.equals(bizNo));
    }

    /** Per biz_name: the data list, its id key and the page that shows one item. */
    static final Map<String, String[]> BIZ = Map.of("app_campsite", new String[]{"campsites", "campsite_id", "campsite"},
            "app_activity", new String[]{"activities", "activity_id", "activity"},
            "app_limousine", new String[]{"limousines", "limousine_id", "limousine"}, "app_news", new String[]{"news", "id", "news"},
            "app_limousine_option_story", new String[]{"stories", "story_id", "story"});

    /** Whether biz_name/biz_no names something that exists (a target of banners, collects, comments, shares). */
    boolean exists(String bizName, String bizNo) {
        if (bizName.equals("app_user_travels_option")) return note(bizNo) != null;
        if (bizName.equals("app_user_travels")) return footprint(bizNo) != null;
        String[] b = BIZ.get(bizName);
        return b != null && find(b[0], b[1], bizNo) != null;
    }

    /** The page of an existing target, or null. */
    String link(String bizName, String bizNo) {
        if (!exists(bizName, bizNo)) return null;
        if (bizName.equals("app_user_travels_option")) return h5("travel", "option_id", bizNo);
        String[] b = BIZ.get(bizName);
        return b == null ? null : h5(b[2], b[1], bizNo);
    }

    static String bizName(String s) { return "app_user_travles_option".equals(s) ? "app_user_travels_option" : s; }

    long actStart(JsonObject a) { return at(a.get("start_day").getAsInt(), "09:00:00"); }
    long actEnd(JsonObject a) { return at(a.get("start_day").getAsInt() + Math.max(1, a.get("days").getAsInt()) - 1, "17:00:00"); }
    long applyStart(JsonObject a) { return at(Math.min(-10, a.get("start_day").getAsInt() - 30), "00:00:00"); }
    long applyEnd(JsonObject a) { return at(a.get("start_day").getAsInt() - 1, "23:59:59"); }

    /** 10 recruiting, 20 sign-up closed, 30 in progress, 40 ended. */
    String actState(JsonObject a) {
        long t = now();
        return t <= applyEnd(a) ? "10" : t < actStart(a) ? "20" : t <= actEnd(a) ? "30" : "40";
    }

    int joined(JsonObject a) {
        int n = a.get("current_join_count").getAsInt();
        String id = str(a, "activity_id");
        for (Apply ap : applies) if (ap.activityId.equals(id) && (ap.state.equals("0") || ap.state.equals("1"))) n += ap.count;
        return n;
    }

    JsonObject activityItem(JsonObject a) {
        String id = str(a, "activity_id");
        return o("activity_id", id, "activity_state", actState(a), "activity_name", str(a, "activity_name"),
                "activity_start_time", fmt(actStart(a)), "activity_end_time", fmt(actEnd(a)),
                "activity_pic", url(str(a, "activity_pic")), "detail_url", h5("activity", "activity_id", id));
    }

    List<JsonObject> campsitesOf(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : strs(a, "campsite_ids")) {
            JsonObject c = find("campsites", "campsite_id", id);
            if (c != null) l.add(c);
        }
        return l;
    }

    JsonObject rvType(JsonObject rv) { return find("limousine_types", "limousine_type_id", str(rv, "limousine_type_id")); }

    /** Dates taken by pending (0) or booked (2) orders. */
    Set<String> busyDates(String limousineId) {
        Set<String> s = new HashSet<>();
        for (Order o : orders) if (o.limousineId.equals(limousineId) && (o.state.equals("0") || o.state.equals("2"))) s.addAll(o.dates);
        return s;
    }

    JsonObject rvItem(JsonObject rv) {
        JsonObject t = rvType(rv);
        String id = str(rv, "limousine_id");
        return o("limousine_id", id, "limousine_name", str(rv, "limousine_name"), "limousine_type_name", str(t, "limousine_type_name"),
                "suitable_person_count", str(rv, "suitable_person_count"), "brand_name", str(rv, "brand_name"),
                "driving_licence", str(rv, "driving_licence"), "limousine_price", str(rv, "limousine_price"),
                "team_city_name", str(rv, "team_city_name"), "file_path", url(str(rv, "file_path")),
                "limousine_type_color", str(t, "limousine_type_color"), "html_path", h5("limousine", "limousine_id", id));
    }

    void sysMsg(String userId, String content, long time) {
        SysMsg m = new SysMsg();
        m.id = nid(); m.userId = userId; m.content = content; m.time = time;
        sysMsgs.add(m);
    }

    List<SysMsg> sysMsgsFor(String userId) {
        long cleared = sysClearedAt.getOrDefault(userId, Long.MIN_VALUE);
        List<SysMsg> l = where(sysMsgs, m -> (m.userId == null || m.userId.equals(userId)) && m.time > cleared);
        l.sort(Comparator.comparingLong((SysMsg m) -> m.time).reversed());
        return l;
    }

    long unreadSys(String userId) {
        long read = sysReadAt.getOrDefault(userId, Long.MIN_VALUE);
        return sysMsgsFor(userId).stream().filter(m -> m.time > read).count();
    }

    /** Comment notifications: comments by others on the user's footprints. */
    List<Comment> commentNotes(String userId, boolean unreadOnly) {
        List<Comment> l = where(comments, c -> c.bizName.equals("app_user_travels") && !c.userId.equals(userId)
                && userId.equals(footprintOwner(c.bizNo)) && (!unreadOnly || !c.read));
        l.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        return l;
    }

    List<Praise> praiseNotes(String userId, boolean unreadOnly) {
        List<Praise> l = where(praises, p -> !p.userId.equals(userId) && userId.equals(footprintOwner(p.travelsId))
                && (!unreadOnly || !p.read));
        l.sort(Comparator.comparingLong((Praise p) -> p.time).reversed());
        return l;
    }

    List<Letter> conversation(String me, String other) {
        List<Letter> l = where(letters, x -> !x.hiddenFor.contains(me)
                && ((x.from.equals(me) && x.to.equals(other)) || (x.from.equals(other) && x.to.equals(me))));
        l.sort(Comparator.comparingLong((Letter x) -> x.time).reversed());
        return l;
    }

    long unreadLetters(String me) {
        return letters.stream().filter(x -> x.to.equals(me) && !x.read && !x.hiddenFor.contains(me)).count();
    }

    int unread(User u) {
        if (u == null) return 0;
        return (int) (unreadLetters(u.id) + commentNotes(u.id, true).size() + praiseNotes(u.id, true).size() + unreadSys(u.id));
    }

    Pic saveUpload(StubServer.Upload up) throws IOException {
        String ext = "";
        int dot = up.fileName.lastIndexOf('.');
        if (dot >= 0) ext = up.fileName.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        if (ext.length() < 2 || ext.length() > 6) ext = up.contentType.contains("png") ? ".png" : ".jpg";
        String name = "u" + nid() + "_" + randomHex(4) + ext;
        Files.write(uploadDir.resolve(name), up.bytes);
        Pic p = new Pic();
        p.path = "upload/" + name;
        int[] size = Pages.imageSize(up.bytes);
        p.width = size[0];
        p.height = size[1];
        log("stored upload " + p.path + " (" + up.bytes.length + " bytes, " + p.width + "x" + p.height + ")");
        return p;
    }
}
