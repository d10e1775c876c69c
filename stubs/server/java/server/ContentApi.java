// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): bannerAppController (module banners
 * and the home feed), campsiteAppController and activityAppController (lists, details, sign-ups).
 */
final class ContentApi {
    private ContentApi() {}

    static final String[] MATING = {"住宿", "餐饮", "服务", "景点"};

    static void register(Map<String, Handler> r) {
        String b = "bannerAppController.do?", c = "campsiteAppController.do?", ac = "activityAppController.do?";
        r.put(b + "getModuleBanner", ContentApi::moduleBanner);
        r.put(b + "getBanners", ContentApi::feed);
        r.put(c + "getCampsite", ContentApi::campsites);
        r.put(c + "getCampsiteDetail", ContentApi::campsiteDetail);
        r.put(c + "getCampsiteRecommends", ContentApi::recommends);
        r.put(ac + "getActivitys", ContentApi::activities);
        r.put(ac + "getActivityDetail", ContentApi::activityDetail);
        r.put(ac + "registerActivity", ContentApi::registerActivity);
        r.put(ac + "getUserActivitys", ContentApi::userActivities);
        r.put(ac + "getActivityApplyDetail", ContentApi::applyDetail);
        r.put(ac + "cancelRegister", ContentApi::cancelRegister);
    }

    /** A banner with the page of its target, or null when the target no longer exists. */
    static JsonObject banner(Store st, JsonObject b, User viewer) {
        String bizName = str(b, "biz_name"), bizNo = str(b, "biz_no"), link = st.link(bizName, bizNo);
        if (link == null) return null;
        JsonObject o = o("banner_id", str(b, "banner_id"), "banner_pic", st.url(str(b, "banner_pic")), "biz_name", bizName,
                "biz_no", bizNo, "link_type", "1", "link_url", link);
        if (bizName.equals("app_user_travels_option")) o.add("travel", st.noteJson(st.note(bizNo), viewer));
        return o;
    }

    private static JsonElement moduleBanner(Req q) {
        Store st = q.st;
        String module = q.s("biz_name").isEmpty() ? "0" : q.s("biz_name");
        User viewer = q.viewer();
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : st.list("banners")) {
            if (!str(b, "module").equals(module)) continue;
            JsonObject o = banner(st, b, viewer);
            if (o != null) banners.add(o);
        }
        JsonObject data = o("banners", a(banners), "redCount", new JsonPrimitive(st.unread(viewer)));
        if (module.equals("app_campsite")) {
            data.add("areas", st.arr("areas"));
            data.add("gameplays", st.arr("gameplays"));
            data.add("options", st.arr("campsite_options"));
        }
        return data;
    }

    /** Home feed: public travel notes (latest first), then the recommended items of the data file. */
    private static JsonElement feed(Req q) {
        Store st = q.st;
        User viewer = q.viewer();
        List<JsonObject> all = new ArrayList<>();
        for (Note n : st.publicNotes(n -> true)) {
            JsonObject travel = st.noteJson(n, viewer);
            all.add(o("banner_id", "note" + n.id, "banner_pic", str(travel, "option_file_path"), "biz_name", "app_user_travels_option",
                    "biz_no", n.id, "link_type", "1", "link_url", st.h5("travel", "option_id", n.id), "travel", travel));
        }
        for (JsonObject b : st.list("feed")) {
            JsonObject o = banner(st, b, viewer);
            if (o != null) all.add(o);
        }
        return a(page(all, q.page()));
    }

    static String gameplayNames(Store st, JsonObject c) {
        return strs(c, "gameplay_ids").stream().map(id -> str(st.find("gameplays", "gameplay_id", id), "gameplay_name"))
                .collect(Collectors.joining(" "));
    }

    private static JsonElement campsites(Req q) {
        Store st = q.st;
        String areaId = q.s("area_id"), areaName = stripCity(q.s("area_name")), option = q.s("option_id"),
                gameplay = q.s("gameplay_id"), name = q.s("campsite_name").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("campsites")) {
            if (!areaId.isEmpty() && !str(c, "area_id").equals(areaId)) continue;
            if (!areaName.isEmpty() && !str(c, "city_name").contains(areaName) && !str(c, "province_name").contains(areaName)) continue;
            if (!option.isEmpty() && !str(c, "option_id").equals(option)) continue;
            if (!gameplay.isEmpty() && !strs(c, "gameplay_ids").contains(gameplay)) continue;
            if (!name.isEmpty() && !str(c, "campsite_name").contains(name)) continue;
            out.add(o("campsite_id", str(c, "campsite_id"), "campsite_name", str(c, "campsite_name"),
                    "campsite_pic", st.url(str(c, "campsite_pic")), "campsite_star", str(c, "campsite_star")));
        }
        return a(page(out, q.page()));
    }

    static JsonObject campsite(Store st, String id) {
        JsonObject c = st.find("campsites", "campsite_id", id);
        if (c == null) throw fail("营地不存在");
        return c;
    }

    private static JsonElement campsiteDetail(Req q) {
        Store st = q.st;
        String id = q.s("campsite_id");
        JsonObject c = campsite(st, id);
        User viewer = q.viewer();
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : st.list("activities")) if (strs(act, "campsite_ids").contains(id)) acts.add(st.activityItem(act));
        List<JsonElement> pics = new ArrayList<>();
        for (String p : strs(c, "pics")) pics.add(new JsonPrimitive(st.url(p)));
        List<Comment> cs = st.commentsOn("app_campsite", id);
        List<JsonObject> comments = new ArrayList<>();
        for (Comment cm : cs.subList(0, Math.min(3, cs.size()))) comments.add(st.commentJson(cm));
        List<Recommend> recs = where(st.recommends, x -> x.campsiteId.equals(id));
        List<JsonObject> recJson = new ArrayList<>();
        for (Recommend x : recs) recJson.add(o("head_pic", st.head(st.user(x.userId)), "user_id", x.userId));
        List<JsonObject> mating = new ArrayList<>();
        for (int i = 0; i < MATING.length; i++) {
            mating.add(o("campsite_mating_id", id + "0" + (i + 1), "mating_type_name", MATING[i],
                    "campsite_mating_url", st.base + "h5/mating.html?campsite_id=" + id + "&type=" + (i + 1)));
        }
        return o("activitys", a(acts),
                "campsite", o("campsite_name", str(c, "campsite_name"), "city_name", str(c, "city_name"),
                        "province_name", str(c, "province_name"), "campsite_id", id,
                        "campsite_option", str(st.find("campsite_options", "option_id", str(c, "option_id")), "campsite_option"),
                        "gameplay_name", gameplayNames(st, c)),
                "campsite_pics", a(pics), "comments", a(comments), "comment_count", cs.size(),
                "recommends", a(recJson), "campsite_url", st.h5("campsite", "campsite_id", id), "campsite_mating_urls", a(mating),
                "is_collect", flag(viewer != null && st.collected(viewer.id, "app_campsite", id)),
                "recommend_count", recs.size(), "service_phone", service(st));
    }

    private static JsonElement recommends(Req q) {
        Store st = q.st;
        String id = q.s("campsite_id");
        campsite(st, id);
        List<Recommend> recs = where(st.recommends, x -> x.campsiteId.equals(id));
        recs.sort(Comparator.comparingLong((Recommend x) -> x.time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Recommend x : page(recs, q.page())) {
            User u = st.user(x.userId);
            out.add(o("head_pic", st.head(u), "nick_name", st.nick(u), "recommend_word", x.word, "user_id", x.userId));
        }
        return o("recommends", a(out));
    }

    static String service(Store st) { return str(st.data.getAsJsonObject("system_params"), "service_phone"); }

    private static JsonElement activities(Req q) {
        Store st = q.st;
        String camp = q.s("campsite_id"), name = q.s("activity_name").trim(), city = stripCity(q.s("city_name")),
                type = q.s("type");
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from = null, to = null;
        if (type.equals("week")) {
            from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            to = from.plusDays(6);
        } else if (type.equals("month")) {
            from = today.withDayOfMonth(1);
            to = today.with(TemporalAdjusters.lastDayOfMonth());
        }
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : st.list("activities")) {
            if (!camp.isEmpty() && !strs(act, "campsite_ids").contains(camp)) continue;
            if (!name.isEmpty() && !str(act, "activity_name").contains(name)) continue;
            if (!city.isEmpty() && !str(act, "city_name").contains(city) && !str(act, "area_name").contains(city)) continue;
            if (from != null && (ldt(st.actEnd(act)).toLocalDate().isBefore(from)
                    || ldt(st.actStart(act)).toLocalDate().isAfter(to))) continue;
            acts.add(act);
        }
        acts.sort(Comparator.comparing((JsonObject x) -> st.actState(x).equals("40")).thenComparingLong(st::actStart));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject act : page(acts, q.page())) out.add(st.activityItem(act));
        return o("activitys", a(out));
    }

    static JsonObject activity(Store st, String id) {
        JsonObject act = st.find("activities", "activity_id", id);
        if (act == null) throw fail("活动不存在");
        return act;
    }

    static JsonObject activityInfo(Store st, JsonObject act) {
        List<JsonObject> camps = st.campsitesOf(act);
        return o("activity_id", str(act, "activity_id"), "activity_name", str(act, "activity_name"),
                "activity_start_time", fmt(st.actStart(act)), "activity_end_time", fmt(st.actEnd(act)),
                "current_join_count", st.joined(act), "join_total_count", str(act, "join_total_count"),
                "activity_apply_start_time", fmt(st.applyStart(act)), "activity_apply_end_time", fmt(st.applyEnd(act)),
                "campsite_name", camps.isEmpty() ? "" : str(camps.get(0), "campsite_name"),
                "activity_price", act.get("activity_price"), "area_name", str(act, "area_name"),
                "activity_state", st.actState(act));
    }

    static JsonElement campsiteNames(Store st, JsonObject act) {
        List<JsonObject> names = new ArrayList<>();
        for (JsonObject c : st.campsitesOf(act)) names.add(o("campsite_name", str(c, "campsite_name")));
        return a(names);
    }

    private static JsonElement activityDetail(Req q) {
        Store st = q.st;
        String id = q.s("activity_id");
        JsonObject act = activity(st, id);
        User viewer = q.viewer();
        return o("activity_state", st.actState(act), "service_phone", service(st), "mobile", viewer == null ? "" : viewer.mobile,
                "is_collect", flag(viewer != null && st.collected(viewer.id, "app_activity", id)),
                "comment_count", st.commentCount("app_activity", id),
                "activity", activityInfo(st, act), "campsite_names", campsiteNames(st, act));
    }

    private static JsonElement registerActivity(Req q) {
        Store st = q.st;
        User me = q.user();
        JsonObject act = activity(st, q.s("activity_id"));
        String id = str(act, "activity_id");
        if (!st.actState(act).equals("10")) throw fail("报名已截止");
        int count = q.i("apply_count", 0);
        if (count <= 0) throw fail("请填写报名人数");
        if (q.s("apply_name").trim().isEmpty() || q.s("apply_link_man").trim().isEmpty()) throw fail("请填写联系人和联系电话");
        for (Apply ap : st.applies) {
            if (ap.userId.equals(me.id) && ap.activityId.equals(id) && (ap.state.equals("0") || ap.state.equals("1"))) {
                throw fail("您已报名该活动");
            }
        }
        int left = act.get("join_total_count").getAsInt() - st.joined(act);
        if (count > left) throw fail(left <= 0 ? "名额已满" : "名额不足,仅剩" + left + "个");
        Apply ap = new Apply();
        ap.id = st.nid(); ap.userId = me.id; ap.activityId = id; ap.count = count;
        ap.name = q.s("apply_name").trim(); ap.linkMan = q.s("apply_link_man").trim();
        ap.condition = q.i("limousine_condition", 0); ap.remark = q.s("user_remark"); ap.time = now();
        st.applies.add(ap);
        st.sysMsg(me.id, "您已报名「" + str(act, "activity_name") + "」，请等待审核。", now());
        q.msg = "报名成功,请等待审核";
        return new JsonPrimitive(ap.id);
    }

    private static JsonElement userActivities(Req q) {
        Store st = q.st;
        User me = q.user();
        List<String> states = Arrays.stream(q.s("approval_state").split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .collect(Collectors.toList());
        List<Apply> mine = where(st.applies, ap -> ap.userId.equals(me.id) && (states.isEmpty() || states.contains(ap.state)));
        mine.sort(Comparator.comparingLong((Apply ap) -> ap.time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Apply ap : page(mine, q.page())) {
            JsonObject item = st.activityItem(activity(st, ap.activityId));
            item.addProperty("apply_id", ap.id);
            item.addProperty("approval_state", ap.state);
            out.add(item);
        }
        return o("activity_applys", a(out));
    }

    private static Apply apply(Req q) {
        User me = q.user();
        for (Apply ap : q.st.applies) if (ap.id.equals(q.s("apply_id")) && ap.userId.equals(me.id)) return ap;
        throw fail("报名记录不存在");
    }

    private static JsonElement applyDetail(Req q) {
        Store st = q.st;
        Apply ap = apply(q);
        JsonObject act = activity(st, ap.activityId);
        return o("service_phone", service(st), "activity", activityInfo(st, act),
                "activity_apply", o("apply_name", ap.name, "apply_link_man", ap.linkMan, "apply_count", ap.count,
                        "approval_state", ap.state, "limousine_condition", new JsonPrimitive(ap.condition), "user_remark", ap.remark,
                        "approval_remark", ap.approvalRemark, "apply_id", ap.id, "apply_time", fmt(ap.time)),
                "campsite_names", campsiteNames(st, act));
    }

    private static JsonElement cancelRegister(Req q) {
        Apply ap = apply(q);
        if (!ap.state.equals("0")) throw fail("当前状态不能取消报名");
        ap.state = "4";
        q.msg = "已取消报名";
        return null;
    }
}
