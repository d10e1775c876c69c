// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): userAppLimousineController (RV
 * categories, stories, RV lists and details, cities, free dates, orders).
 */
final class RvApi {
    private RvApi() {}

    static void register(Map<String, Handler> r) {
        String l = "userAppLimousineController.do?";
        r.put(l + "getLimousineOptionList", q -> o("optionlist", a(page(list(q.st, "limousine_options"), q.page()))));
        r.put(l + "getLimousineListByType", q -> {
            JsonObject data = o("storylist", stories(q));
            data.add("limousinelist", rvList(q));
            return data;
        });
        r.put(l + "getLimousineListPageByType", q -> o("limousinelist", rvList(q)));
        r.put(l + "getLimousineConditionFilter", q -> o("limousineoptionlist", a(list(q.st, "limousine_options")),
                "limousinetypelist", a(list(q.st, "limousine_types"))));
        r.put(l + "getCityList", RvApi::cities);
        r.put(l + "getLimousineDetail", RvApi::detail);
        r.put(l + "getLimousineFreeTime", RvApi::freeTime);
        r.put(l + "setLimousineOrder", RvApi::order);
        r.put(l + "queryMyOrderLimousineList", RvApi::myOrders);
        r.put(l + "getLimousineOrderDetail", RvApi::orderDetail);
        r.put(l + "cancelLimousineOrder", RvApi::cancel);
    }

    /** A data list with its image paths made absolute. */
    private static List<JsonObject> list(Store st, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list(key)) {
            JsonObject c = x.deepCopy();
            if (c.has("file_path")) c.addProperty("file_path", st.url(str(c, "file_path")));
            out.add(c);
        }
        return out;
    }

    private static JsonElement stories(Req q) {
        Store st = q.st;
        String option = q.s("option_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.list("stories")) {
            if (!option.isEmpty() && !str(s, "option_id").equals(option)) continue;
            String id = str(s, "story_id");
            out.add(o("story_id", id, "link_url", st.h5("story", "story_id", id), "link_type", "1",
                    "file_path", st.url(str(s, "file_path"))));
        }
        return a(out);
    }

    static JsonObject rv(Store st, String id) {
        JsonObject rv = st.find("limousines", "limousine_id", id);
        if (rv == null) throw fail("房车不存在");
        return rv;
    }

    /** Dates from start to end inclusive (at most a year), or null when either is not yyyy-MM-dd. */
    private static List<String> range(String start, String end) {
        LocalDate a = parseDate(start), b = end.isEmpty() ? a : parseDate(end);
        if (a == null || b == null) return null;
        List<String> out = new ArrayList<>();
        for (LocalDate d = a; !d.isAfter(b) && out.size() < 366; d = d.plusDays(1)) out.add(DATE.format(d));
        return out;
    }

    private static JsonArray rvList(Req q) {
        Store st = q.st;
        String option = q.s("option_id"), type = q.s("limousine_type_id"), cityId = q.s("city_id"),
                cityName = stripCity(q.s("city_name"));
        if (!cityId.isEmpty() && st.find("cities", "area_id", cityId) == null) cityId = "";
        List<String> dates = q.s("use_start_date").isEmpty() ? null : range(q.s("use_start_date"), q.s("use_end_date"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : st.list("limousines")) {
            if (!option.isEmpty() && !strs(rv, "option_ids").contains(option)) continue;
            if (!type.isEmpty() && !str(rv, "limousine_type_id").equals(type)) continue;
            if (!cityId.isEmpty() && !str(rv, "team_city_id").equals(cityId)) continue;
            if (cityId.isEmpty() && !cityName.isEmpty() && !str(rv, "team_city_name").contains(cityName)) continue;
            if (dates != null) {
                Set<String> busy = st.busyDates(str(rv, "limousine_id"));
                if (dates.stream().anyMatch(busy::contains)) continue;
            }
            out.add(rv);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rv : page(out, q.page())) items.add(st.rvItem(rv));
        return a(items);
    }

    private static JsonElement cities(Req q) {
        List<JsonObject> all = q.st.list("cities");
        all.sort(Comparator.comparing((JsonObject c) -> !str(c, "is_hot").equals("1")));
        return a(all);
    }

    private static JsonElement detail(Req q) {
        Store st = q.st;
        JsonObject rv = rv(st, q.s("limousine_id"));
        String id = str(rv, "limousine_id");
        User viewer = q.viewer();
        JsonObject info = st.rvItem(rv);
        info.addProperty("comment_count", String.valueOf(st.commentCount("app_limousine", id)));
        info.addProperty("order_service_phone", phone(st));
        info.addProperty("mousine_share_url", st.h5("limousine", "limousine_id", id));
        info.addProperty("is_collect", flag(viewer != null && st.collected(viewer.id, "app_limousine", id)));
        JsonArray arr = new JsonArray();
        arr.add(info);
        return o("limousineInfo", arr, "userInfo", o("mobile", viewer == null ? "" : viewer.mobile));
    }

    static String phone(Store st) { return str(st.data.getAsJsonObject("system_params"), "order_service_phone"); }

    /** The free (bookable) dates from start_date for three months. */
    private static JsonElement freeTime(Req q) {
        Store st = q.st;
        JsonObject rv = rv(st, q.s("limousine_id"));
        LocalDate today = LocalDate.now(ZONE), start = parseDate(q.s("start_date"));
        if (start == null || start.isBefore(today)) start = today;
        Set<String> busy = st.busyDates(str(rv, "limousine_id"));
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d = start; d.isBefore(start.plusMonths(3)); d = d.plusDays(1)) {
            String s = DATE.format(d);
            if (!busy.contains(s)) out.add(o("trip_date", s));
        }
        return a(out);
    }

    private static JsonElement order(Req q) {
        Store st = q.st;
        User me = q.user();
        JsonObject rv = rv(st, q.s("limousine_id"));
        String id = str(rv, "limousine_id");
        String man = q.s("use_link_man").trim(), phone = q.s("use_link_phone").trim();
        if (man.isEmpty() || phone.isEmpty()) throw fail("请填写联系人和联系电话");
        Set<String> dates = new TreeSet<>();
        JsonElement list = q.p.get("usedatelist");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String d = e.isJsonObject() ? str(e.getAsJsonObject(), "usedate") : e.getAsString();
                LocalDate date = parseDate(d);
                if (date == null) throw fail("用车日期格式不正确");
                if (date.isBefore(LocalDate.now(ZONE))) throw fail("不能预订今天之前的日期");
                dates.add(DATE.format(date));
            }
        }
        if (dates.isEmpty()) throw fail("请选择用车日期");
        Set<String> busy = st.busyDates(id);
        for (String d : dates) if (busy.contains(d)) throw fail(d + " 已被预订,请重新选择日期");
        Order o = new Order();
        o.id = st.nid(); o.userId = me.id; o.limousineId = id; o.linkMan = man; o.linkPhone = phone;
        o.remark = q.s("order_remark"); o.time = now(); o.dates.addAll(dates);
        o.price = Double.parseDouble(str(rv, "limousine_price"));
        o.total = o.price * dates.size();
        o.no = "RV" + ldt(o.time).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        st.orders.add(o);
        st.sysMsg(me.id, "您的房车订单 " + o.no + " 已提交，请等待审核。", now());
        q.msg = "预订已提交,请等待审核";
        return o("order_id", o.id, "order_no", o.no, "order_total_price", String.valueOf(o.total));
    }

    private static JsonElement myOrders(Req q) {
        Store st = q.st;
        User me = q.user();
        List<Order> mine = where(st.orders, o -> o.userId.equals(me.id));
        mine.sort(Comparator.comparingLong((Order o) -> o.time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Order o : page(mine, q.page())) {
            JsonObject rv = st.find("limousines", "limousine_id", o.limousineId);
            out.add(o("order_id", o.id, "order_no", o.no, "limousine_id", o.limousineId, "limousine_name", str(rv, "limousine_name"),
                    "order_total_price", String.valueOf(o.total), "order_date", fmt(o.time),
                    "usedays", o.dates.size(), "approval_state", o.state));
        }
        return a(out);
    }

    private static Order myOrder(Req q) {
        User me = q.user();
        for (Order o : q.st.orders) if (o.id.equals(q.s("order_id")) && o.userId.equals(me.id)) return o;
        throw fail("订单不存在");
    }

    private static JsonElement orderDetail(Req q) {
        Store st = q.st;
        Order o = myOrder(q);
        JsonObject rv = rv(st, o.limousineId), item = st.rvItem(rv), t = st.rvType(rv);
        List<JsonObject> dates = new ArrayList<>();
        for (String d : o.dates) dates.add(o("use_date", d));
        return o("service_phone", ContentApi.service(st),
                "orderInfo", o("limousine_id", o.limousineId, "order_id", o.id, "order_no", o.no, "order_date", fmt(o.time),
                        "approval_state", o.state, "limousine_name", str(rv, "limousine_name"),
                        "limousine_type_name", str(t, "limousine_type_name"), "team_city_name", str(rv, "team_city_name"),
                        "suitable_person_count", str(rv, "suitable_person_count"), "brand_name", str(rv, "brand_name"),
                        "driving_licence", str(rv, "driving_licence"), "use_link_man", o.linkMan, "use_link_phone", o.linkPhone,
                        "order_total_price", String.valueOf(o.total), "limousine_price", String.valueOf(o.price),
                        "order_service_phone", phone(st), "order_remark", o.remark, "approval_remark", o.approvalRemark,
                        "discount_price", o.discount, "limousine_type_color", str(item, "limousine_type_color")),
                "usedatelist", a(dates));
    }

    private static JsonElement cancel(Req q) {
        Order o = myOrder(q);
        if (!o.state.equals("0")) throw fail("订单当前状态不能取消");
        o.state = "3";
        q.st.sysMsg(o.userId, "您的房车订单 " + o.no + " 已取消。", now());
        q.msg = "订单已取消";
        return null;
    }
}
