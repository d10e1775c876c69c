// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): travelsAppController (travel notes,
 * called options, and their footprints, called travels) and msgAppController (conversations, private
 * letters, comment/praise notifications, system messages).
 */
final class TravelApi {
    private TravelApi() {}

    /** A note whose latest entry is this recent is still "open": the "+" tab continues it. */
    static final long OPEN_NOTE_MS = 7L * 24 * 3600 * 1000;

    static void register(Map<String, Handler> r) {
        String t = "travelsAppController.do?", m = "msgAppController.do?";
        r.put(t + "getTravelsOptionList", q -> notes(q, q.st.publicNotes(n -> true)));
        r.put(t + "getWhoTravelsList", TravelApi::whoTravels);
        r.put(t + "getTravelsOptionDetail", TravelApi::noteDetail);
        r.put(t + "editTravels", TravelApi::editNote);
        r.put(t + "addFootmark", TravelApi::addFootprint);
        r.put(t + "getTravelsDetail", TravelApi::footprintDetail);
        r.put(t + "deleteFootmark", TravelApi::deleteFootprint);
        r.put(t + "deleteTravels", TravelApi::deleteNote);
        r.put(t + "getLastTravelsID", TravelApi::lastNote);
        r.put(m + "getContacters", TravelApi::contacters);
        r.put(m + "delContacter", TravelApi::delContacter);
        r.put(m + "getCommentOrPraises", TravelApi::commentOrPraises);
        r.put(m + "setCommentOrPraisesIsRead", TravelApi::setRead);
        r.put(m + "getPrivateLetters", TravelApi::letters);
        r.put(m + "sendPrivateLetter", TravelApi::sendLetter);
        r.put(m + "getSystemMsgs", TravelApi::systemMsgs);
        r.put(m + "clearSystemMsgs", q -> {
            q.st.sysClearedAt.put(q.user().id, now());
            q.msg = "系统消息已清空";
            return null;
        });
    }

    private static JsonElement notes(Req q, List<Note> all) {
        User viewer = q.viewer();
        List<JsonObject> out = new ArrayList<>();
        for (Note n : page(all, q.page())) out.add(q.st.noteJson(n, viewer));
        return o("optionlist", a(out));
    }

    /** A user's notes; drafts (notes without footprints) only for the owner. */
    private static JsonElement whoTravels(Req q) {
        Store st = q.st;
        String who = q.s("who_user_id");
        User viewer = q.viewer();
        if (viewer != null && viewer.id.equals(who)) {
            List<Note> mine = where(st.notes, n -> n.userId.equals(who));
            mine.sort((x, y) -> Long.compare(st.lastUpdate(y), st.lastUpdate(x)));
            return notes(q, mine);
        }
        return notes(q, st.publicNotes(n -> n.userId.equals(who)));
    }

    private static Note note(Req q) {
        Note n = q.st.note(q.s("option_id"));
        if (n == null) throw fail("游记不存在");
        return n;
    }

    private static Note myNote(Req q, User me) {
        Note n = note(q);
        if (!n.userId.equals(me.id)) throw fail("只能修改自己的游记");
        return n;
    }

    private static JsonElement noteDetail(Req q) {
        Store st = q.st;
        Note n = note(q);
        User viewer = q.viewer();
        List<JsonObject> fps = new ArrayList<>();
        for (Footprint f : st.footprintsOf(n.id)) fps.add(st.footprintJson(f, viewer));
        return o("h5", st.h5("travel", "option_id", n.id), "TranlsOption", st.noteJson(n, viewer), "Listtravels", a(fps));
    }

    private static JsonElement editNote(Req q) throws Exception {
        Store st = q.st;
        User me = q.user();
        String name = q.s("option_name").trim();
        if (name.length() < 2 || name.length() > 50) throw fail("游记标题应为2-50个字");
        Note n;
        if (q.s("option_id").isEmpty()) {
            n = new Note();
            n.id = st.nid(); n.userId = me.id; n.created = now();
            n.address = q.s("create_address");
            st.notes.add(n);
            q.msg = "游记创建成功";
        } else {
            n = myNote(q, me);
            q.msg = "游记修改成功";
        }
        n.name = name;
        Upload f = q.file();
        if (f != null) n.cover = st.saveUpload(f).path;
        return new JsonPrimitive(n.id);
    }

    private static JsonElement addFootprint(Req q) throws Exception {
        Store st = q.st;
        User me = q.user();
        Note n = myNote(q, me);
        String content = q.s("travels_content").trim();
        if (content.isEmpty() && q.file() == null) throw fail("请输入足迹内容或选择图片");
        Footprint f = new Footprint();
        f.id = st.nid(); f.noteId = n.id; f.userId = me.id; f.content = content;
        f.address = q.s("create_address");
        long time = 0;
        try {
            time = Long.parseLong(q.s("time").trim());
        } catch (NumberFormatException ignored) {
            // no client time: now
        }
        f.time = time > n.created - 24 * 3600 * 1000L && time <= now() ? time : now();
        for (Upload u : q.files) if (u.bytes.length > 0) f.pics.add(st.saveUpload(u));
        st.footprints.add(f);
        q.msg = "足迹发布成功";
        return new JsonPrimitive(f.id);
    }

    private static Footprint footprint(Req q) {
        Footprint f = q.st.footprint(q.s("travels_id"));
        if (f == null) throw fail("足迹不存在");
        return f;
    }

    private static JsonElement footprintDetail(Req q) {
        Store st = q.st;
        Footprint f = footprint(q);
        JsonObject info = st.footprintJson(f, q.viewer());
        info.remove("listPic");
        List<JsonObject> cs = new ArrayList<>();
        for (Comment c : page(st.commentsOn("app_user_travels", f.id), q.page())) cs.add(st.commentJson(c));
        return o("travelsInfo", info, "travelspiclist", st.picsJson(f.pics), "commentList", a(cs));
    }

    private static JsonElement deleteFootprint(Req q) {
        User me = q.user();
        Footprint f = footprint(q);
        if (!f.userId.equals(me.id)) throw fail("只能删除自己的足迹");
        q.st.deleteFootprint(f);
        q.msg = "足迹已删除";
        return null;
    }

    private static JsonElement deleteNote(Req q) {
        Store st = q.st;
        User me = q.user();
        Note n = myNote(q, me);
        for (Footprint f : st.footprintsOf(n.id)) st.deleteFootprint(f);
        st.notes.remove(n);
        st.collects.removeIf(c -> c.bizName.equals("app_user_travels_option") && c.bizNo.equals(n.id));
        q.msg = "游记已删除";
        return null;
    }

    private static JsonElement lastNote(Req q) {
        Store st = q.st;
        User me = q.user();
        Note last = null;
        for (Note n : st.notes) if (n.userId.equals(me.id) && (last == null || st.lastUpdate(n) > st.lastUpdate(last))) last = n;
        boolean open = last != null && now() - st.lastUpdate(last) <= OPEN_NOTE_MS;
        return o("last_option_id", open ? last.id : "");
    }

    private static JsonElement contacters(Req q) {
        Store st = q.st;
        User me = q.user();
        Map<String, Letter> latest = new LinkedHashMap<>();
        List<Letter> mine = where(st.letters, x -> (x.from.equals(me.id) || x.to.equals(me.id)) && !x.hiddenFor.contains(me.id));
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        for (Letter x : mine) latest.putIfAbsent(x.from.equals(me.id) ? x.to : x.from, x);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Letter> e : latest.entrySet()) {
            User other = st.user(e.getKey());
            Letter x = e.getValue();
            boolean unread = mine.stream().anyMatch(l -> l.from.equals(e.getKey()) && l.to.equals(me.id) && !l.read);
            rows.add(o("head_pic", st.head(other), "link_user_id", e.getKey(), "nick_name", st.nick(other),
                    "last_msg_time", fmt(x.time), "last_msg", x.type.equals("2") ? st.url(x.content) : x.content,
                    "is_read", flag(!unread), "private_letter_type", x.type));
        }
        List<JsonObject> sys = new ArrayList<>();
        List<SysMsg> msgs = st.sysMsgsFor(me.id);
        if (q.page() == 1 && !msgs.isEmpty()) {
            sys.add(o("content", msgs.get(0).content, "last_msg_time", fmt(msgs.get(0).time),
                    "is_red_system_msg", flag(st.unreadSys(me.id) > 0)));
        }
        return o("contacters", a(page(rows, q.page())), "systemMsgs", a(sys),
                "is_red_comment", flag(!st.commentNotes(me.id, true).isEmpty()),
                "is_red_praise", flag(!st.praiseNotes(me.id, true).isEmpty()));
    }

    private static JsonElement delContacter(Req q) {
        User me = q.user();
        String other = q.s("link_user_id");
        if (q.st.user(other) == null) throw fail("联系人不存在");
        for (Letter x : q.st.conversation(me.id, other)) {
            x.hiddenFor.add(me.id);
            if (x.to.equals(me.id)) x.read = true;
        }
        q.msg = "删除成功";
        return null;
    }

    private static JsonElement commentOrPraises(Req q) {
        Store st = q.st;
        User me = q.user();
        String biz = q.s("biz_name");
        List<JsonObject> out = new ArrayList<>();
        if (biz.equals("app_user_praise")) {
            for (Praise p : page(st.praiseNotes(me.id, true), q.page())) {
                Footprint f = st.footprint(p.travelsId);
                out.add(notice(st, "praise", p.id, p.userId, p.time, f.content, f));
            }
        } else if (biz.equals("app_user_comment")) {
            for (Comment c : page(st.commentNotes(me.id, true), q.page())) {
                out.add(notice(st, "comment", c.id, c.userId, c.time, c.text, st.footprint(c.bizNo)));
            }
        } else {
            throw fail("消息类型不正确");
        }
        return a(out);
    }

    private static JsonObject notice(Store st, String kind, String id, String userId, long time, String text, Footprint f) {
        User u = st.user(userId);
        return o(kind + "_id", id, kind + "_user_id", userId, "head_pic", st.head(u), "nick_name", st.nick(u),
                "comment_time", fmt(time), "comment_txt", text, "travels_id", f.id, "option_name", st.note(f.noteId).name);
    }

    private static JsonElement setRead(Req q) {
        Store st = q.st;
        User me = q.user();
        String id = q.s("biz_no"), biz = q.s("biz_name");
        if (biz.equals("app_user_comment")) {
            for (Comment c : st.commentNotes(me.id, false)) if (c.id.equals(id)) { c.read = true; return null; }
        } else if (biz.equals("app_user_praise")) {
            for (Praise p : st.praiseNotes(me.id, false)) if (p.id.equals(id)) { p.read = true; return null; }
        }
        throw fail("消息不存在");
    }

    private static JsonElement letters(Req q) {
        Store st = q.st;
        User me = q.user();
        User other = st.user(q.s("link_user_id"));
        if (other == null) throw fail("联系人不存在");
        List<Letter> conv = st.conversation(me.id, other.id);
        for (Letter x : conv) if (x.to.equals(me.id)) x.read = true;
        List<JsonObject> out = new ArrayList<>();
        for (Letter x : page(conv, q.page())) {
            User from = st.user(x.from), to = st.user(x.to);
            out.add(o("private_letter_type", x.type, "private_letter_id", x.id, "send_time", fmt(x.time),
                    "private_letter_content", x.type.equals("2") ? st.url(x.content) : x.content,
                    "sender_user_id", x.from, "sender_head_pic", st.head(from), "receiver_user_id", x.to,
                    "receiver_head_pic", st.head(to), "file_width", x.pic == null ? "" : x.pic.width,
                    "file_height", x.pic == null ? "" : x.pic.height));
        }
        return o("nick_name", other.nick, "privateLetters", a(out));
    }

    private static JsonElement sendLetter(Req q) throws Exception {
        Store st = q.st;
        User me = q.user();
        if (!q.s("sender_user_id").isEmpty() && !q.s("sender_user_id").equals(me.id)) throw fail("发送人不正确");
        User to = st.user(q.s("receiver_user_id"));
        if (to == null) throw fail("收信人不存在");
        if (to == me) throw fail("不能给自己发私信");
        String type = q.s("type").isEmpty() ? "1" : q.s("type");
        Letter x = new Letter();
        x.id = st.nid(); x.from = me.id; x.to = to.id; x.type = type; x.time = now();
        if (type.equals("1")) {
            x.content = q.s("private_letter_content").trim();
            if (x.content.isEmpty()) throw fail("请输入私信内容");
        } else if (type.equals("2")) {
            Upload f = q.file();
            if (f == null) throw fail("请选择图片");
            x.pic = st.saveUpload(f);
            x.content = x.pic.path;
        } else {
            throw fail("不支持的私信类型");
        }
        st.letters.add(x);
        q.msg = "发送成功";
        return o("send_time", fmt(x.time), "private_letter_id", x.id);
    }

    private static JsonElement systemMsgs(Req q) {
        Store st = q.st;
        User me = q.user();
        List<JsonObject> out = new ArrayList<>();
        for (SysMsg m : page(st.sysMsgsFor(me.id), q.page())) {
            out.add(o("id", m.id, "content", m.content, "send_time", fmt(m.time)));
        }
        st.sysReadAt.put(me.id, now());
        return a(out);
    }
}
