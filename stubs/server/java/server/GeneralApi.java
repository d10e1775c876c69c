// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): generalModuleAppController
 * (collects, shares, comments, praises, system parameters).
 */
final class GeneralApi {
    private GeneralApi() {}

    static final List<String> COLLECTABLE = Arrays.asList("app_campsite", "app_activity", "app_limousine", "app_user_travels_option");
    static final List<String> COMMENTABLE = Arrays.asList("app_campsite", "app_activity", "app_limousine", "app_user_travels",
            "app_user_travels_option", "app_news");

    static void register(Map<String, Handler> r) {
        String g = "generalModuleAppController.do?";
        r.put(g + "getCollects", GeneralApi::collects);
        r.put(g + "delCollects", GeneralApi::delCollects);
        r.put(g + "doCollect", GeneralApi::doCollect);
        r.put(g + "doShare", GeneralApi::doShare);
        r.put(g + "getComments", GeneralApi::comments);
        r.put(g + "doDiscuss", GeneralApi::discuss);
        r.put(g + "doPraise", GeneralApi::praise);
        r.put(g + "getSystemParams", q -> {
            JsonObject params = q.st.data.getAsJsonObject("system_params");
            if (!params.has(q.s("key"))) throw fail("参数不存在");
            return params.get(q.s("key"));
        });
    }

    private static String collectable(Req q) {
        String biz = bizName(q.s("biz_name"));
        if (!COLLECTABLE.contains(biz)) throw fail("不支持的收藏类型");
        return biz;
    }

    /** The caller's collects of one kind, joined with their targets, newest first. */
    private static JsonElement collects(Req q) {
        Store st = q.st;
        User me = q.user();
        String biz = collectable(q);
        List<Collect> mine = where(st.collects, c -> c.userId.equals(me.id) && c.bizName.equals(biz) && st.exists(biz, c.bizNo));
        mine.sort(Comparator.comparingLong((Collect c) -> c.time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Collect c : page(mine, q.page())) {
            JsonObject item;
            switch (biz) {
                case "app_campsite": {
                    JsonObject cs = st.find("campsites", "campsite_id", c.bizNo);
                    item = o("campsite_id", c.bizNo, "campsite_name", str(cs, "campsite_name"),
                            "campsite_pic", st.url(str(cs, "campsite_pic")), "campsite_star", str(cs, "campsite_star"));
                    break;
                }
                case "app_activity":
                    item = st.activityItem(st.find("activities", "activity_id", c.bizNo));
                    break;
                case "app_limousine": {
                    JsonObject rv = st.find("limousines", "limousine_id", c.bizNo), x = st.rvItem(rv);
                    item = o("limousine_id", c.bizNo, "limousine_name", str(x, "limousine_name"), "area_name", str(rv, "team_city_name"),
                            "suitable_person_count", str(x, "suitable_person_count"), "brand_name", str(x, "brand_name"),
                            "driving_licence", str(x, "driving_licence"), "limousine_price", str(x, "limousine_price"),
                            "limousine_type_name", str(x, "limousine_type_name"), "limousine_pic", str(x, "file_path"),
                            "limousine_type_color", str(x, "limousine_type_color"), "detail_url", str(x, "html_path"));
                    break;
                }
                default:
                    item = st.noteJson(st.note(c.bizNo), me);
            }
            item.addProperty("collect_id", c.id);
            item.addProperty("biz_no", c.bizNo);
            item.addProperty("biz_name", biz);
            out.add(item);
        }
        return a(out);
    }

    /** collect_id is a quoted, comma-separated list ('12','15'); "0" removes all of that kind. */
    private static JsonElement delCollects(Req q) {
        Store st = q.st;
        User me = q.user();
        String biz = collectable(q);
        Set<String> ids = Arrays.stream(q.s("collect_id").replace("'", "").replace("\"", "").split(","))
                .map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
        if (ids.isEmpty()) throw fail("请选择要删除的收藏");
        boolean all = ids.size() == 1 && ids.contains("0");
        int before = st.collects.size();
        st.collects.removeIf(c -> c.userId.equals(me.id) && c.bizName.equals(biz) && (all || ids.contains(c.id)));
        int removed = before - st.collects.size();
        if (removed == 0 && !all) throw fail("收藏不存在");
        q.msg = "删除成功";
        return new JsonPrimitive(String.valueOf(removed));
    }

    private static JsonElement doCollect(Req q) {
        Store st = q.st;
        User me = q.user();
        String biz = collectable(q), no = q.s("biz_no");
        if (!st.exists(biz, no)) throw fail("收藏的内容不存在");
        if (st.collected(me.id, biz, no)) {
            st.collects.removeIf(c -> c.userId.equals(me.id) && c.bizName.equals(biz) && c.bizNo.equals(no));
            q.msg = "取消收藏";
            return new JsonPrimitive("0");
        }
        Collect c = new Collect();
        c.id = st.nid(); c.userId = me.id; c.bizName = biz; c.bizNo = no; c.time = now();
        st.collects.add(c);
        q.msg = "收藏成功";
        return new JsonPrimitive("1");
    }

    /** Records the share; a signed-in sharer earns a point, and sharing a campsite recommends it. */
    private static JsonElement doShare(Req q) {
        Store st = q.st;
        User me = q.viewer();
        String biz = bizName(q.s("biz_name")), no = q.s("biz_no");
        st.shares.add(o("user_id", me == null ? "" : me.id, "biz_name", biz, "biz_no", no, "to_account", q.s("to_account"),
                "share_type", q.s("share_type"), "time", fmt(now())));
        if (me != null) {
            me.integral++;
            if (biz.equals("app_campsite") && st.exists(biz, no)
                    && st.recommends.stream().noneMatch(x -> x.campsiteId.equals(no) && x.userId.equals(me.id))) {
                Recommend x = new Recommend();
                x.campsiteId = no; x.userId = me.id; x.word = "推荐了这个营地"; x.time = now();
                st.recommends.add(x);
            }
        }
        q.msg = "分享成功";
        return new JsonPrimitive(String.valueOf(st.shares.stream().filter(s -> str(s, "biz_name").equals(biz) && str(s, "biz_no").equals(no)).count()));
    }

    private static String commentable(Req q) {
        String biz = bizName(q.s("biz_name"));
        if (!COMMENTABLE.contains(biz)) throw fail("不支持的评论类型");
        return biz;
    }

    private static JsonElement comments(Req q) {
        Store st = q.st;
        String biz = commentable(q);
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : page(st.commentsOn(biz, q.s("biz_no")), q.page())) out.add(st.commentJson(c));
        return o("comments", a(out));
    }

    private static JsonElement discuss(Req q) {
        Store st = q.st;
        User me = q.user();
        String biz = commentable(q), no = q.s("biz_no"), txt = q.s("comment_txt").trim();
        if (txt.isEmpty()) throw fail("评论内容不能为空");
        if (!st.exists(biz, no)) throw fail("评论的内容不存在");
        Comment c = new Comment();
        c.id = st.nid(); c.bizName = biz; c.bizNo = no; c.userId = me.id; c.text = txt; c.time = now();
        c.read = !biz.equals("app_user_travels") || me.id.equals(st.footprintOwner(no));
        st.comments.add(c);
        q.msg = "评论成功";
        return o("count", st.commentCount(biz, no), "comment_id", c.id, "comment_time", fmt(c.time));
    }

    private static JsonElement praise(Req q) {
        Store st = q.st;
        User me = q.user();
        String no = q.s("biz_no");
        Footprint f = st.footprint(no);
        if (f == null) throw fail("足迹不存在");
        if (st.praised(me.id, no)) {
            st.praises.removeIf(p -> p.travelsId.equals(no) && p.userId.equals(me.id));
            q.msg = "已取消点赞";
        } else {
            Praise p = new Praise();
            p.id = st.nid(); p.travelsId = no; p.userId = me.id; p.time = now(); p.read = me.id.equals(f.userId);
            st.praises.add(p);
            q.msg = "点赞成功";
        }
        return o("count", st.praiseCount(no), "is_praise", flag(st.praised(me.id, no)));
    }
}
