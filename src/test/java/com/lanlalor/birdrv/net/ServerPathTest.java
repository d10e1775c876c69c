/*
 * Sends real requests through the app's exchange classes to a local test server, started once for
 * the class, and checks what ApiResponseParser reads from each reply. post builds an activity
 * whose onAfterUIRun captures the reply. It starts the exchange, then sleeps and drains the main
 * looper in turns until the reply arrives or about ten seconds pass. login wraps post for the
 * login endpoint, and the tests pass the user_id and token it returns into the upload, logout and
 * detail calls. The tests therefore depend on the accounts the server seeds.
 */
package com.lanlalor.birdrv.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanlalor.birdrv.TestServer;
import com.lanlalor.birdrv.bean.BaseResult;
import com.teltetra.WWBaseActivity;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.exchange.ExchangeBean;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/** The app's network path: ExchangeBase → NetWorkUtils → the server replacement → ApiResponseParser. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {

    /** A screen as the framework sees it: it receives the reply on the UI thread. */
    public static class ReplyActivity extends WWBaseActivity {
        /**
         * Set by onAfterUIRun and polled by post; it stays null until the exchange delivers, so
         * the loop treats null as still waiting.
         */
        ExchangeBean reply;

        @Override
        public void onAfterUIRun(ExchangeBean bean) {
            // The base activity's handling runs before the bean is kept, so the test sees the
            // reply after the same path the app's screens take.
            super.onAfterUIRun(bean);
            reply = bean;
        }
    }

    /**
     * Every request below needs the server listening, so it starts before any test; one test calls
     * start again only to read baseUrl from what it returns.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Without files the JSON goes URL-encoded in a jsonStr form field with request type 3; with
     * files the raw JSON is the post content and the type is 4.
     */
    private static String post(String url, String json, HashMap files) throws InterruptedException {
        ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class).setup().get();
        ExchangeBean bean = new ExchangeBean();
        bean.setUrl(url);
        bean.setAction("test");
        bean.setPostContent(files == null ? "jsonStr=" + StringUtil.urlencode(json) : json);
        bean.setFileMap(files);
        activity.exchangeBase.setRequestType(files == null ? "3" : "4");
        activity.exchangeBase.start(activity, bean);
        // At most 500 rounds of 20 ms, about ten seconds; each round idles the main looper so the
        // reply posted to the UI thread actually runs under Robolectric.
        for (int i = 0; i < 500 && activity.reply == null; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here with the URL named, rather than with a null pointer later, when the server
        // never answered.
        assertNotNull("no reply from " + url, activity.reply);
        return activity.reply.getCallBackContent();
    }

    private static String login(String mobile, String password) throws Exception {
        String reply = post(ApiUrls.loginUrl, new JSONObject().put("mobile", mobile).put("password", password)
                .put("login_type", "0").toString(), null);
        return reply;
    }

    @Test
    public void theManifestSettingPointsTheAppAtTheServer() {
        // The app's configured base URL must equal the test server's, or none of the endpoints
        // below would reach it.
        assertEquals(TestServer.start().baseUrl(), ApiUrls.baseUrl);
        assertTrue(ApiUrls.loginUrl.startsWith(ApiUrls.baseUrl));
    }

    @Test
    public void formPostLogsInAndUploadStoresTheFile() throws Exception {
        String reply = login("13800000002", "birdrv456");
        BaseResult result = ApiResponseParser.parseBaseResult(reply);
        assertTrue(result.isSuccess());
        // The data object of the login reply holds the user_id and token that authenticate the
        // upload.
        JSONObject user = new JSONObject(reply).getJSONObject("data");

        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Exactly five bytes, so the length of the file read back can be compared exactly.
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        HashMap<String, File> files = new HashMap<>();
        files.put("file", picture);
        String upload = post(ApiUrls.editUserInfoUrl, new JSONObject().put("user_id", user.getString("user_id"))
                .put("token", user.getString("token")).toString(), files);
        assertTrue(ApiResponseParser.parseBaseResult(upload).isSuccess());
        // The data of the upload reply is a URL; reading it back and counting 5 bytes shows the
        // server stored the whole file.
        String url = ApiResponseParser.parseDataString(upload);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(5, in.readAllBytes().length);
        }
    }

    @Test
    public void wrongPasswordAndEndedTokenAreReadAsTheBaseActivityReadsThem() throws Exception {
        BaseResult wrong = ApiResponseParser.parseBaseResult(login("13800000001", "not-it"));
        assertFalse(wrong.isSuccess());
        assertFalse(StringUtil.isNull(wrong.getMsg()));

        JSONObject user = new JSONObject(login("13800000002", "birdrv456")).getJSONObject("data");
        JSONObject auth = new JSONObject().put("user_id", user.getString("user_id")).put("token", user.getString("token"));
        // Logout ends the token, so the same user_id and token sent to user detail then come back
        // with code -1.
        assertTrue(ApiResponseParser.parseBaseResult(post(ApiUrls.logoutUrl, auth.toString(), null)).isSuccess());
        BaseResult ended = ApiResponseParser.parseBaseResult(post(ApiUrls.userDetailUrl, auth.toString(), null));
        assertEquals(-1, ended.getCode());
    }
}
