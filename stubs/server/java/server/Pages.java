// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Store.*;
import static server.StubServer.*;


/**
 * Part of the stand-in for the app's backend server (stubs/server): everything that is not an API
 * call. Placeholder images for the paths the data file names (one solid colour each, from the name),
 * uploaded files, the update package, and the HTML pages the app opens in its WebViews, rendered
 * from the current state. A page opened with is_share=android (a shared link) shows an "open in the
 * app" bar.
 */
final class Pages {
    private Pages() {}

    static final int IMAGE_W = 640, IMAGE_H = 360, SQUARE = 160;

    static final class Resource {
        final String type;
        final byte[] bytes;
        Resource(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static final Map<String, byte[]> PNG_CACHE = new HashMap<>();

    static Resource serve(Store st, String rest, Map<String, String> query, Path uploadDir) {
        try {
            if (rest.startsWith("img/")) {
                String name = rest.substring(4);
                return st.imageNames.contains(name) ? new Resource("image/png", placeholder(name)) : null;
            }
            if (rest.startsWith("upload/")) {
                String name = rest.substring(7);
                Path p = uploadDir.resolve(name).normalize();
                if (name.contains("/") || !p.startsWith(uploadDir) || !Files.isRegularFile(p)) return null;
                String type = Files.probeContentType(p);
                return new Resource(type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
            }
            if (rest.startsWith("download/")) {
                JsonObject v = st.data.getAsJsonObject("version");
                return rest.substring(9).equals(str(v, "apk")) ? new Resource("application/vnd.android.package-archive", apk(v)) : null;
            }
            if (rest.startsWith("h5/") && rest.endsWith(".html")) {
                String html = page(st, rest.substring(3, rest.length() - 5), query);
                return html == null ? null : new Resource("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A solid PNG whose colour comes from the name; heads, badges and the logo are square. */
    static synchronized byte[] placeholder(String name) throws IOException {
        byte[] cached = PNG_CACHE.get(name);
        if (cached != null) return cached;
        boolean square = name.startsWith("head") || name.startsWith("vip") || name.startsWith("logo");
        int w = square ? SQUARE : IMAGE_W, h = square ? SQUARE : IMAGE_H;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.80f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        PNG_CACHE.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /** Width and height of an uploaded image, or 0,0 when it is not one ImageIO reads. */
    static int[] imageSize(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    /** The update package: a small generated archive naming the version. */
    static byte[] apk(JsonObject v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The archive holds only version.txt, with no manifest or compiled code, so although it is
        // served with the Android package content type, Android cannot install it as an app
        // update.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("BirdRv " + str(v, "version_name") + " (" + str(v, "version_code") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String img(Store st, String path) {
        return path.isEmpty() ? "" : "<img src=\"" + esc(st.url(path)) + "\" alt=\"\">";
    }

    private static String html(String title, String body, boolean shared) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:0;color:#333}main{padding:12px}img{width:100%;display:block;margin:8px 0}"
                + "h1{font-size:20px}.meta{color:#777;font-size:14px}.bar{background:#2e7d32;color:#fff;padding:10px;text-align:center}"
                + "li{margin:6px 0}</style></head><body>"
                + (shared ? "<div class=\"bar\">在 BirdRv 应用中打开，查看更多房车营地和活动</div>" : "")
                + "<main><h1>" + esc(title) + "</h1>" + body + "</main></body></html>";
    }

    private static String p(String text) { return "<p>" + esc(text) + "</p>"; }

    private static String meta(String text) { return "<p class=\"meta\">" + esc(text) + "</p>"; }

    static String page(Store st, String name, Map<String, String> q) {
        boolean shared = "android".equals(q.get("is_share"));
        String id;
        switch (name) {
            case "activity": {
                JsonObject a = st.find("activities", "activity_id", id = q.getOrDefault("activity_id", ""));
                if (a == null) return null;
                StringBuilder camps = new StringBuilder();
                for (JsonObject c : st.campsitesOf(a)) camps.append(camps.length() > 0 ? "、" : "").append(str(c, "campsite_name"));
                return html(str(a, "activity_name"), img(st, str(a, "activity_pic"))
                        + meta("时间：" + fmt(st.actStart(a)) + " 至 " + fmt(st.actEnd(a)))
                        + meta("营地：" + camps + "　地区：" + str(a, "area_name"))
                        + meta("费用：" + a.get("activity_price").getAsInt() + " 元/人　名额：" + st.joined(a) + "/" + str(a, "join_total_count"))
                        + meta("报名截止：" + fmt(st.applyEnd(a)))
                        + p(str(a, "intro")) + meta("评论 " + st.commentCount("app_activity", id)), shared);
            }
            case "limousine": {
                JsonObject rv = st.find("limousines", "limousine_id", id = q.getOrDefault("limousine_id", ""));
                if (rv == null) return null;
                return html(str(rv, "limousine_name"), img(st, str(rv, "file_path"))
                        + meta(str(st.rvType(rv), "limousine_type_name") + "　" + str(rv, "brand_name") + "　" + str(rv, "suitable_person_count")
                        + " 人　驾照 " + str(rv, "driving_licence"))
                        + meta("所在城市：" + str(rv, "team_city_name") + "　价格：" + str(rv, "limousine_price") + " 元/天")
                        + p(str(rv, "intro")) + meta("评论 " + st.commentCount("app_limousine", id)), shared);
            }
            case "campsite": {
                JsonObject c = st.find("campsites", "campsite_id", q.getOrDefault("campsite_id", ""));
                if (c == null) return null;
                StringBuilder pics = new StringBuilder();
                for (String pic : strs(c, "pics")) pics.append(img(st, pic));
                return html(str(c, "campsite_name"), pics
                        + meta(str(c, "province_name") + " " + str(c, "city_name") + "　" + "★".repeat(Integer.parseInt(str(c, "campsite_star"))))
                        + meta("主题：" + str(st.find("campsite_options", "option_id", str(c, "option_id")), "campsite_option")
                        + "　玩法：" + ContentApi.gameplayNames(st, c))
                        + p(str(c, "intro")), shared);
            }
            case "mating": {
                JsonObject c = st.find("campsites", "campsite_id", q.getOrDefault("campsite_id", ""));
                int type = List.of("1", "2", "3", "4").indexOf(q.getOrDefault("type", ""));
                if (c == null || type < 0) return null;
                String kind = ContentApi.MATING[type];
                return html(str(c, "campsite_name") + " · " + kind, img(st, str(c, "campsite_pic"))
                        + p(kind + "信息：" + str(c, "intro")) + meta("咨询电话：" + ContentApi.service(st)), shared);
            }
            case "news": {
                JsonObject n = st.find("news", "id", q.getOrDefault("id", ""));
                if (n == null) return null;
                return html(str(n, "title"), img(st, str(n, "pic")) + p(str(n, "content")), shared);
            }
            case "story": {
                JsonObject s = st.find("stories", "story_id", q.getOrDefault("story_id", ""));
                if (s == null) return null;
                return html(str(s, "title"), img(st, str(s, "file_path")) + p(str(s, "content")), shared);
            }
            case "guide": {
                String option = q.getOrDefault("option_id", "");
                StringBuilder body = new StringBuilder("<ul>");
                for (JsonObject s : st.list("stories")) {
                    if (!option.isEmpty() && !str(s, "option_id").equals(option)) continue;
                    body.append("<li><a href=\"").append(esc(st.h5("story", "story_id", str(s, "story_id")))).append("\">")
                            .append(esc(str(s, "title"))).append("</a></li>");
                }
                return html("房车知识", body.append("</ul>").toString(), shared);
            }
            case "travel": {
                Note n = st.note(q.getOrDefault("option_id", ""));
                if (n == null) return null;
                User owner = st.user(n.userId);
                StringBuilder body = new StringBuilder(meta(st.nick(owner) + "　" + fmtDate(n.created) + "　" + n.address));
                String cover = st.cover(n);
                if (!cover.isEmpty()) body.append("<img src=\"").append(esc(cover)).append("\" alt=\"\">");
                List<Footprint> fps = st.footprintsOf(n.id);
                int day = 0;
                for (Footprint f : fps) {
                    if (st.travelsDay(f) != day) body.append("<h2>第").append(day = st.travelsDay(f)).append("天</h2>");
                    body.append(meta(fmt(f.time) + "　" + f.address)).append(p(f.content));
                    for (Pic pic : f.pics) body.append(img(st, pic.path));
                }
                return html(n.name, body.toString(), shared);
            }
            case "about":
                return html("关于我们", str(st.data.getAsJsonObject("about"), "intro"), shared);
            case "protocol":
                return html("用户协议", str(st.data.getAsJsonObject("protocol"), "content"), shared);
            default:
                return null;
        }
    }
}
