// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): userAppController (accounts, SMS
 * codes, profiles, follows) and settingAppController (version check, feedback, about, logout).
 */
final class UserApi {
    private UserApi() {}

    static void register(Map<String, Handler> r) {
        String u = "userAppController.do?", s = "settingAppController.do?";
        r.put(u + "getRandCode", UserApi::randCode);
        r.put(u + "register", UserApi::register);
        r.put(u + "getProtocol", q -> o("protocol_id", str(q.st.data.getAsJsonObject("protocol"), "protocol_id"),
                "protocol_content", str(q.st.data.getAsJsonObject("protocol"), "content")));
        r.put(u + "login", UserApi::login);
        r.put(u + "findPwd", UserApi::findPwd);
        r.put(u + "editMobilePhone", UserApi::editMobile);
        r.put(u + "getUserDetailInfo", UserApi::detail);
        r.put(u + "editUserInfo", UserApi::editInfo);
        r.put(u + "editPwd", UserApi::editPwd);
        r.put(u + "setAttentionUser", UserApi::setAttention);
        r.put(u + "getMyAttention", q -> follows(q, q.user().id, true));
        r.put(u + "getMyfans", q -> follows(q, q.user().id, false));
        r.put(u + "getOtherInfo", UserApi::otherInfo);
        r.put(u + "getOtherAttention", q -> follows(q, other(q).id, true));
        r.put(u + "getOtherFans", q -> follows(q, other(q).id, false));
        r.put(s + "compareVersion", UserApi::compareVersion);
        r.put(s + "complaintAdvice", UserApi::feedback);
        r.put(s + "getAbout", UserApi::about);
        r.put(s + "logout", UserApi::logout);
    }

    private static String mobile(Req q, String key) {
        String m = q.s(key).trim();
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        return m;
    }

    /** Issues a 6-digit code per (mobile, code_type) and hands it to the "SMS gateway": the log. */
    private static JsonElement randCode(Req q) {
        Store st = q.st;
        String mobile = mobile(q, "mobile"), type = q.s("code_type");
        User owner = st.byMobile(mobile), me = q.viewer();
        switch (type) {
            case "1": if (owner != null) throw fail("该手机号码已注册"); break;
            case "2": if (owner == null) throw fail("该手机号码未注册"); break;
            case "3": if (owner != null && owner != me) throw fail("该手机号码已被其他账号绑定"); break;
            default: throw fail("验证码类型不正确");
        }
        Code c = new Code();
        c.mobile = mobile; c.type = type; c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.expires = now() + CODE_TTL_MS;
        st.codes.put(mobile + "/" + type, c);
        log("SMS to " + mobile + ": your BirdRv verification code is " + c.code + " (type " + type + ", valid 10 minutes)");
        q.msg = "验证码已发送至" + mask(mobile);
        return new JsonPrimitive(mask(mobile));
    }

    private static void useCode(Req q, String mobile, String type) {
        Code c = q.st.codes.get(mobile + "/" + type);
        String given = q.s("rand_code").trim();
        if (c == null || c.expires < now()) throw fail("验证码已过期,请重新获取");
        if (!c.code.equals(given)) throw fail("验证码错误");
        q.st.codes.remove(mobile + "/" + type);
    }

    private static String password(Req q, String key) {
        String pw = q.s(key);
        if (pw.length() < 6 || pw.length() > 16) throw fail("密码长度应为6-16位");
        return pw;
    }

    private static JsonElement register(Req q) {
        Store st = q.st;
        String mobile = mobile(q, "mobile");
        if (st.byMobile(mobile) != null) throw fail("该手机号码已注册");
        String pw = password(q, "password");
        useCode(q, mobile, "1");
        User u = new User();
        u.id = st.nid(); u.mobile = mobile; u.nick = mask(mobile);
        st.setPassword(u, pw);
        st.users.put(u.id, u);
        st.sysMsg(u.id, "欢迎加入 BirdRv！", now());
        q.msg = "注册成功";
        return null;
    }

    private static JsonElement login(Req q) {
        Store st = q.st;
        String type = q.s("login_type").isEmpty() ? "0" : q.s("login_type");
        User u;
        if (type.equals("0")) {
            String mobile = q.s("mobile").trim();
            if (mobile.isEmpty() || q.s("password").isEmpty()) throw fail("请输入手机号码和密码");
            u = st.byMobile(mobile);
            if (u == null) throw fail("该手机号码未注册");
            if (!st.checkPassword(u, q.s("password"))) throw fail("手机号码或密码错误");
        } else if (type.matches("[123]")) {
            String auth = q.s("auth_code").trim();
            if (auth.isEmpty()) throw fail("第三方授权失败");
            u = null;
            for (User x : st.users.values()) if (x.loginType.equals(type) && x.authCode.equals(auth)) u = x;
            if (u == null) {
                u = new User();
                u.id = st.nid(); u.loginType = type; u.authCode = auth;
                u.nick = q.s("nick_name").isEmpty() ? "车友" + u.id : q.s("nick_name");
                st.users.put(u.id, u);
            }
        } else {
            throw fail("不支持的登录方式");
        }
        u.pushChannel = q.s("push_channel_id");
        u.latitude = q.s("latitude");
        u.longitude = q.s("longitude");
        String token = st.newSession(u);
        q.msg = "登录成功";
        return o("user_id", u.id, "token", token, "head_pic", st.head(u), "nick_name", u.nick);
    }

    private static JsonElement findPwd(Req q) {
        String mobile = mobile(q, "mobile");
        User u = q.st.byMobile(mobile);
        if (u == null) throw fail("该手机号码未注册");
        String pw = password(q, "password");
        useCode(q, mobile, "2");
        q.st.setPassword(u, pw);
        q.st.dropSessions(u.id);
        q.msg = "密码已重置,请重新登录";
        return null;
    }

    private static JsonElement editMobile(Req q) {
        User me = q.user();
        String mobile = mobile(q, "mobile");
        User owner = q.st.byMobile(mobile);
        if (owner != null && owner != me) throw fail("该手机号码已被其他账号绑定");
        useCode(q, mobile, "3");
        me.mobile = mobile;
        q.msg = "手机号码绑定成功";
        return null;
    }

    private static JsonElement detail(Req q) {
        Store st = q.st;
        User u = q.user();
        return o("user", o("head_pic", st.head(u), "user_id", u.id, "user_type_name", u.typeName, "user_level", u.level,
                "integral_count", u.integral, "attention_count", st.follows(u.id, true).size(),
                "fans_count", st.follows(u.id, false).size(),
                "travels_count", where(st.notes, n -> n.userId.equals(u.id)).size(),
                "nick_name", u.nick, "electron_mail", u.email, "birthday", u.birthday, "unread_msg_count", new JsonPrimitive(st.unread(u)),
                "real_name", u.realName, "sex", u.sex, "user_type_pic", st.url(u.typePic), "mobile", u.mobile));
    }

    private static JsonElement editInfo(Req q) throws Exception {
        User u = q.user();
        if (q.p.has("nick_name")) {
            String nick = q.s("nick_name").trim();
            if (nick.isEmpty()) throw fail("昵称不能为空");
            u.nick = nick;
        }
        if (q.p.has("birthday") && !q.s("birthday").isEmpty()) {
            if (parseDate(q.s("birthday")) == null) throw fail("生日格式不正确");
            u.birthday = q.s("birthday").trim();
        }
        if (q.p.has("sex")) u.sex = q.s("sex").trim();
        if (q.p.has("real_name")) u.realName = q.s("real_name").trim();
        if (q.p.has("electron_mail")) u.email = q.s("electron_mail").trim();
        Upload f = q.file();
        q.msg = "资料修改成功";
        if (f == null) return null;
        u.headPic = q.st.saveUpload(f).path;
        return new JsonPrimitive(q.st.head(u));
    }

    private static JsonElement editPwd(Req q) {
        User u = q.user();
        if (!q.st.checkPassword(u, q.s("old_pwd"))) throw fail("原密码错误");
        String pw = password(q, "new_pwd");
        q.st.setPassword(u, pw);
        q.st.dropSessions(u.id);
        q.msg = "密码修改成功,请重新登录";
        return null;
    }

    private static JsonElement setAttention(Req q) {
        Store st = q.st;
        User me = q.user();
        String target = q.s("attention_user_id");
        if (st.user(target) == null) throw fail("用户不存在");
        if (target.equals(me.id)) throw fail("不能关注自己");
        if (st.follows(me.id, target)) {
            st.follows.removeIf(f -> f.from.equals(me.id) && f.to.equals(target));
            q.msg = "已取消关注";
            return new JsonPrimitive("0");
        }
        st.follow(me.id, target, now());
        q.msg = "关注成功";
        return new JsonPrimitive("1");
    }

    private static User other(Req q) {
        User u = q.st.user(q.s("other_user_id"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** Whom userId follows (following=true) or who follows userId; attention_state is relative to the caller. */
    private static JsonElement follows(Req q, String userId, boolean following) {
        Store st = q.st;
        User viewer = q.viewer();
        List<JsonObject> out = new ArrayList<>();
        for (Follow f : page(st.follows(userId, following), q.page())) {
            User x = st.user(following ? f.to : f.from);
            out.add(o("head_pic", st.head(x), "nick_name", st.nick(x), "attention_user_id", x.id, "user_id", x.id,
                    "attention_state", flag(viewer != null && st.follows(viewer.id, x.id))));
        }
        return a(out);
    }

    private static JsonElement otherInfo(Req q) {
        Store st = q.st;
        User u = other(q), viewer = q.viewer();
        List<JsonObject> notes = new ArrayList<>();
        for (Note n : page(st.publicNotes(n -> n.userId.equals(u.id)), 1)) notes.add(st.noteJson(n, viewer));
        return o("otheruserinfo", o("head_pic", st.head(u), "user_id", u.id, "user_level", u.level,
                        "integral_count", u.integral, "attention_count", st.follows(u.id, true).size(),
                        "fans_count", st.follows(u.id, false).size(),
                        "travels_count", st.publicNotes(n -> n.userId.equals(u.id)).size(),
                        "nick_name", u.nick, "is_attention", flag(viewer != null && st.follows(viewer.id, u.id)),
                        "user_type_pic", st.url(u.typePic), "user_type_name", u.typeName),
                "optionlist", a(notes));
    }

    private static JsonElement compareVersion(Req q) {
        JsonObject v = q.st.data.getAsJsonObject("version");
        int latest = v.get("version_code").getAsInt();
        boolean update = q.i("version", 0) < latest;
        q.msg = update ? "发现新版本 " + str(v, "version_name") : "已是最新版本";
        return o("is_need_update", flag(update), "download_url", q.st.base + "download/" + str(v, "apk"));
    }

    private static JsonElement feedback(Req q) {
        String txt = q.s("feedback_txt").trim();
        if (txt.isEmpty()) throw fail("请输入反馈内容");
        User u = q.viewer();
        q.st.feedbacks.add(o("user_id", u == null ? "" : u.id, "feedback_txt", txt, "time", fmt(now())));
        q.msg = "感谢您的反馈";
        return null;
    }

    private static JsonElement about(Req q) {
        JsonObject ab = q.st.data.getAsJsonObject("about");
        return o("id", str(ab, "id"), "file_control_id", q.st.url(str(ab, "logo")), "url", q.st.base + "h5/about.html",
                "email", str(ab, "email"), "phone", str(ab, "phone"), "intro", str(ab, "intro"),
                "service_hotline", str(ab, "service_hotline"));
    }

    private static JsonElement logout(Req q) {
        User u = q.viewer();
        if (u != null) q.st.sessions.remove(q.s("token"));
        q.msg = "已退出登录";
        return null;
    }
}
