/*
 * Talks to the comment server for a Socialization instance and keeps what it learns in
 * CommentSettings, so values survive restarts. The constructor picks the base URL, either the
 * stored one or a built-in default, and once the stored next-update time has passed it starts a
 * ConfigFetcher thread that calls fetchConfig and then fetchLangConfig. fetchConfig may replace
 * baseUrl, which every URL getter reads. The posting methods return the raw response string, while
 * the fetch methods fill a map the caller passes in through MapResponseCallback. Reply and share
 * throttling, the server-time offset and the sensitive-word filter all read settings that
 * fetchConfig and updateFilter write.
 */
package cn.sharesdk.socialization.comment;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.sharesdk.framework.Service;
import cn.sharesdk.socialization.CommentFilter;
import cn.sharesdk.socialization.Socialization;
import cn.sharesdk.socialization.component.MapResponseCallback;
import cn.sharesdk.socialization.component.RegularFilter;
import cn.sharesdk.socialization.model.CommentRequest;
import cn.sharesdk.socialization.storage.CommentSettings;

import com.mob.tools.a.f;
import com.mob.tools.a.i;
import com.mob.tools.b.l;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentManager {
	
	private Socialization socialization;
	private CommentSettings settings;
	private i http;
	private String baseUrl;
	/**
	 * Built lazily by getFilter from settings and cached here; updateFilter clears it so the next
	 * build sees the new rules.
	 */
	private CommentFilter filter;
	
	/**
	 * When true, responses are logged, errors are printed, non-200 statuses are thrown and caught
	 * locally, and fetchConfig keeps the current baseUrl instead of the server-supplied host.
	 */
	public static boolean debug = false;

	public CommentManager(Socialization socialization) {
		this.socialization = socialization;
		this.http = new i();
		settings = CommentSettings.getInstance(socialization.getContext());
		baseUrl = settings.getString("serverUrl");
		if (TextUtils.isEmpty(baseUrl)) {
			baseUrl = "http://api.service.example:80";
		}
		
		long upConfTime = settings.getLong("upconftime");
		// On first run upconftime reads as 0, so the next refresh is stored as one day ahead;
		// upConfTime still holds that 0, so the check below starts a fetch right away as well.
		if (upConfTime <= 0) {
			// 一天之后
			settings.put("upconftime", System.currentTimeMillis() + 86400000L);
		}

		// Example: a stored deadline of 1000 with now at 5000 has passed, so config is refreshed
		// on a background thread; the constructor does not wait for it.
		if (upConfTime < System.currentTimeMillis()) {
			new ConfigFetcher(this).start();
		}
	}

	/** 拉取配置 */
	final void fetchConfig() {
		// Runs on the ConfigFetcher thread; every failure, including network or JSON errors, ends
		// in the catch below, and settings are only written at the very end.
		ArrayList<f> params = new ArrayList<f>();
		params.add(new f("appkey", socialization.getAppKey()));


		ArrayList<f> headers = new ArrayList<f>();
		headers.add(new f("User-Agent", "Social ShareSDK CmtConf"));

		try {
			//取响应
			String rawResp = http.httpPost(getConfUrl(), params, null, headers, null);
			// An empty body becomes {} so parsing succeeds; status then reads 0 and the method
			// returns without touching settings.
			if (rawResp == null || rawResp.length() <= 0) {
				rawResp = "{}"; // 服务器端没有任何数据下发
			}
			if (debug) {
				Log.i(" get server config response == %s", rawResp);
			}
			JSONObject object = new JSONObject(rawResp);
			int status = object.optInt("status");
			if (status != 200) {
				if (debug) {
					throw new Throwable(rawResp);
				}
				return;
			}

			// 正常获取到配置信息
			JSONObject serverHead = object.optJSONObject("res");
			// Defaults used when the server omits a key: 3000 for both intervals and a next
			// refresh 86400000 ms (one day) from now.
			int cmtInterval = 3000;//入库回帖间隔
			int shareInterval = 3000;//gamification点击分享按钮的间隔值
			long currentTime = System.currentTimeMillis();
			long confUpDateTime = currentTime + 86400000L;//下次更新配置的时间
			String requestHost = null;
			String requestPort = null;
			long timeDeff = 0;//差时
			if (serverHead.has("cmtinterval")) {
				cmtInterval = serverHead.optInt("cmtinterval");
			}
			if (serverHead.has("shareinterval")) {
				shareInterval = serverHead.optInt("shareinterval");
			}
			if (serverHead.has("upconfinterval")) {
				confUpDateTime = currentTime + serverHead.optLong("upconfinterval");
			}
			requestHost = serverHead.optString("requesthost");
			requestPort = serverHead.optString("requestport");
			// Offset of the local clock from the server timestamp, which getServerTime subtracts.
			// Example: local 10500 and server 10000 give 500.
			timeDeff = System.currentTimeMillis() - serverHead.optLong("timestamp");

			// 更新根地址
			if (!debug) {
				// Outside debug the base URL is rebuilt from the server-supplied host and port and
				// saved below, so later requests and later constructions use it.
				baseUrl = "http://" + requestHost + ":" + requestPort;
			}
			
			settings.put("cmtinterval", cmtInterval);
			settings.put("shareinterval", shareInterval);
			settings.put("upconftime", Long.valueOf(confUpDateTime));
			settings.put("timeDeff", Long.valueOf(timeDeff));
			settings.put("serverUrl", baseUrl);

		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
	}
	final void fetchLangConfig(){
		// The cached version is sent with the request, and en-0 is sent when none is stored yet.
		String langCahcedVer = settings.getString("cmtLangVersion");
		ArrayList<f> params = new ArrayList<f>();
		params.add(new f("appkey", socialization.getAppKey()));

		if(TextUtils.isEmpty(langCahcedVer)){
			langCahcedVer = "en-0";
		}
		params.add(new f("version", langCahcedVer));

		ArrayList<f> headers = new ArrayList<f>();
		headers.add(new f("User-Agent", "Social ShareSDK CmtConf"));

		try {
			// 获取配置信息
			HashMap<String, Object> netRequesterconf = new HashMap<String, Object>();
			// The response is delivered through MapResponseCallback into netRequesterconf under
			// the key response and read right after httpPost returns.
			http.httpPost(getRegionLangUrl(), params, null, headers, null, new MapResponseCallback(netRequesterconf));

			if (debug) {
				Log.i(" get server config response == %s", netRequesterconf.toString());
			}

			// 取响应
			String rawResp = (String) netRequesterconf.get("response");

			JSONObject object = new JSONObject(rawResp);
			int status = object.optInt("status");
			if (status != 200) {
				if (debug) {
					throw new Throwable(rawResp);
				}
				return;
			}

			JSONObject serverHead = object.optJSONObject("res");
			// A null res is treated as no update, so the stored version and language list stay as
			// they are.
			if (serverHead == null) {
				// 没有更新文件
				return;
			}


			String versionCode = serverHead.optString("version");
			// The version is stored first, then the list is saved under commentsLangData, which
			// getCachedLangData reads back.
			settings.put("cmtLangVersion", versionCode);


			JSONArray langList = serverHead.optJSONArray("list");
			if (langList != null) {
				l.a(l.e(socialization.getContext(), "commentsLangData"), (Object) langList.toString());
			}

		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
	}

	/** 敏感字词库的url地址 */
	private synchronized String getRegularUrl() {
		// Every endpoint is baseUrl plus a fixed path, so a baseUrl change in fetchConfig
		// redirects all of them.
		return baseUrl + "/cmtregular2";
	}

	/** 获取配置的url地址 */
	private synchronized String getConfUrl() {
		return baseUrl + "/cmtconf";
	}

	/** 获取交互的url地址 */
	private synchronized String getInteractUrl() {
		return baseUrl + "/interact";
	}

	/** 提交评论的url地址 */
	private synchronized String getPutCommentUrl() {
		return baseUrl + "/putcomt";
	}

	/** 拉取评论的url地址 */
	private synchronized String getCommentsUrl() {
		return baseUrl + "/comts";
	}

	/** 拉取交互计数的url地址 */
	private synchronized String getCountInteractUrl() {
		return baseUrl + "/countInteract";
	}

	/** 拉取评论id的url地址 */
	private synchronized String getCommentIdsUrl() {
		return baseUrl + "/comtids";
	}
	/** 语言配置的url地址 */
	private synchronized String getRegionLangUrl() {
		return baseUrl + "/impl/regionlang";
	}

	public long getNextReplyTime() {
		long lastTime = settings.getLong("last_reply_time");
		// Earliest time a new reply is allowed. Example: last reply 100000 and cmtinterval 3000
		// give 103000.
		return lastTime + settings.getInt("cmtinterval");
	}

	public long getNextShareTime(int snsType) {
		// Share throttling is tracked per snsType, so each platform has its own last-share key
		// while all of them use one shareinterval.
		long lastTime = settings.getLong("last_share_time_" + snsType);
		return lastTime + settings.getInt("shareinterval");
	}

	/**
	 * 对对象属性进行加密并转为base64
	 * 
	 * @param param
	 *            需要被加密的参数
	 * @param signature
	 *            加密因子
	 * @return 加密后的字符串
	 */
	public static String encryptToBase64(String param, String signature) {
		String ret = null;
		try {
			// The bytes from com.mob.tools.b.b.a are Base64-encoded, and the line breaks that
			// Base64.DEFAULT inserts are stripped so the value fits in one form parameter; any
			// failure returns null.
			byte[] encryptData = com.mob.tools.b.b.a(signature, param);
			ret = Base64.encodeToString(encryptData, Base64.DEFAULT);
			if (ret.contains("\n")) {
				ret = ret.replace("\n", "");
			}
		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
		return ret;
	}

	public String postInteract(Service.ServiceEvent serviceEvent) {
		ArrayList<f> params = new ArrayList<f>();
		// The event's whole toString output travels as the single parameter m, and no appkey is
		// added here.
		String m = encryptToBase64(serviceEvent.toString(), "ENCRYPTION_KEY_PLACEHOLDER");
		params.add(new f("m", m));

		ArrayList<f> header = new ArrayList<f>();
		header.add(new f("User-Agent", "Social ShareSDK Interact"));

		// The raw response is returned unchecked; callers interpret the status.
		String result = http.httpPost(getInteractUrl(), params, null, header, null);
		if (debug) {
			System.out.println("> interact  resp: " + result);
		}
		return result;
	}

	public String postComment(CommentRequest comment) {
		ArrayList<f> params = new ArrayList<f>();
		// Same encoding as postInteract, but posted to the put-comment endpoint.
		String m = encryptToBase64(comment.toString(), "ENCRYPTION_KEY_PLACEHOLDER");
		params.add(new f("m", m));

		ArrayList<f> header = new ArrayList<f>();
		header.add(new f("User-Agent", "Social ShareSDK Interact"));

		String result = http.httpPost(getPutCommentUrl(), params, null, header, null);
		if (debug) {
			System.out.println("> interact  resp: " + result);
		}
		return result;
	}

	public String countInteract(String topicid) {
		// Unlike the two posting methods, these parameters are sent unencoded.
		ArrayList<f> params = new ArrayList<f>();
		params.add(new f("appkey", socialization.getAppKey()));
		params.add(new f("topicid", topicid));

		ArrayList<f> header = new ArrayList<f>();
		header.add(new f("User-Agent", "Social ShareSDK CMT_SHARESDK_COUNT_INTERACT"));

		String result = http.httpPost(getCountInteractUrl(), params, null, header, null);
		if (debug) {
			System.out.println(">countInteract  resp: " + result);
		}
		return result;
	}

	public void updateFilter(int filterVer, boolean filterSwitcher){
		/** 敏感词过滤开关，此开关用于判断是否需要进行敏感字过滤 */
		settings.put("filterSwitcher", Boolean.valueOf(filterSwitcher));
		if(filterSwitcher){
			/** 获取filver */
			int cacheFilterVer = settings.getInt("filterVer");
			// Rules are downloaded only when the cached filterVer differs from the argument; an
			// equal version keeps the stored rules.
			if(cacheFilterVer != filterVer){
				/** 敏感字版本号不一致 */
				HashMap<String, Object> map = new HashMap<String, Object>();
				// fetchInteractCount requests the rule list from getRegularUrl and leaves its
				// response in map under the key response.
				fetchInteractCount(map);
				// 取响应
				String rawResp = (String) map.get("response");
				if (rawResp == null || rawResp.length() <= 0) {
					rawResp = "{}"; // 服务器端没有任何数据下发
				}

				if (debug) {
					Log.i(" get server config response == %s", rawResp);
				}

				JSONObject object = null;
				try {
					object = new JSONObject(rawResp);
					int status = object.optInt("status");
					if (status != 200) {
						if (debug) {
							throw new Throwable(rawResp);
						}
						return;
					}
					JSONObject serverHead = object.optJSONObject("res");
					int serverver = serverHead.optInt("filterver");

					final ArrayList<String> regulars = new ArrayList<String>();
					final ArrayList<Integer> filtercodes = new ArrayList<Integer>();

					if(serverHead.has("list")) {
						JSONArray jArray = serverHead.optJSONArray("list");

						if (jArray != null) {
							int len = jArray.length();
							JSONObject obj;
							for (int i = 0; i < len; i++) {
								obj = jArray.optJSONObject(i);
								// Entries missing either field are skipped together, so regulars
								// and filtercodes keep equal length and index i in one pairs with
								// index i in the other.
								if (obj != null && obj.has("regular") && obj.has("filtercode")) {
									regulars.add(obj.optString("regular"));
									filtercodes.add(obj.optInt("filtercode"));
								}
							}
						}
					}

					// The stored version is the one the server reports, not the filterVer
					// argument.
					settings.put("filterVer", serverver);

					/** 存储敏感字正则表达式长度 */
					int fregularSize = regulars.size();
					// Rules are flattened into numbered keys filterRegular_i and filtercode_i with
					// the count under filterRegularSize; keys left over from a larger earlier list
					// stay stored but are never read, since getFilter stops at the count.
					settings.put("filterRegularSize", fregularSize);

					for (int i = 0; i < fregularSize; i++) {
						String regular = regulars.get(i);
						settings.put("filterRegular_" + i, regular);

						int filtercode = filtercodes.get(i);
						settings.put("filtercode_" + i, filtercode);
					}

				} catch (Throwable t) {
					if (debug) {
						t.printStackTrace();
					}
				}
			}

		}
		// The cache is cleared and rebuilt even when nothing was downloaded, so a changed switch
		// takes effect immediately.
		this.filter = null;
		getFilter();
	}

	public void fetchComments(String topicid, ArrayList<String> commentIds, HashMap<String, Object> map) {
		try {
			// 构造参数
			ArrayList<f> params = new ArrayList<f>();
			params.add(new f("appkey", socialization.getAppKey()));
			params.add(new f("topicid", topicid));
			params.add(new f("device", socialization.getDeviceKey()));
			// Each id becomes its own repeated commentid parameter; an empty list sends none.
			for(String id : commentIds){
				params.add(new f("commentid", id));
			}
			ArrayList<f> headers = new ArrayList<f>();
			headers.add(new f("User-Agent", "Social ShareSDK CMT_SHARESDK_COMTS"));

			// The response lands in the caller's map; errors are swallowed, so the caller must
			// check the map for a response.
			http.httpPost(getCommentsUrl(), params, null, headers, null, new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
	}

	public void fetchCommentIds(String topicid, HashMap<String, Object> map) {
		try {
			// 构造参数
			ArrayList<f> params = new ArrayList<f>();
			params.add(new f("appkey", socialization.getAppKey()));
			params.add(new f("topicid", topicid));
			params.add(new f("device", socialization.getDeviceKey()));
			ArrayList<f> headers = new ArrayList<f>();
			headers.add(new f("User-Agent", "Social ShareSDK CMT_SHARESDK_COMTIDS"));
			// Same request shape as fetchComments without commentid parameters, posted to the
			// comment-id endpoint.
			http.httpPost(getCommentIdsUrl(), params, null, headers, null, new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
	}

	/** 拉取敏感字词库 */
	public void fetchInteractCount(HashMap<String, Object> map) {
		ArrayList<f> params = new ArrayList<f>();
		params.add(new f("appkey", socialization.getAppKey()));

		ArrayList<f> headers = new ArrayList<f>();
		headers.add(new f("User-Agent", "Social ShareSDK CMT_SHARESDK_COUNT_INTERACT"));

		try {
			// Its response is consumed by updateFilter, which parses the rule list and version
			// from it.
			http.httpPost(getRegularUrl(), params, null, headers, null, new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debug) {
				t.printStackTrace();
			}
		}
	}

	public void recordReplyTime() {
		// Stored as the current time; getNextReplyTime adds cmtinterval to it.
		settings.put("last_reply_time", Long.valueOf(System.currentTimeMillis()));
	}

	public void recordShareTime(int snsType) {
		settings.put("last_share_time_" + snsType, Long.valueOf(System.currentTimeMillis()));
	}

	/** 获取服务器时间 */
	public long getServerTime() {
		long systemCurrentTime = System.currentTimeMillis();
		long deffTime = settings.getLong("timeDeff");
		// Example: local time 20000 with a stored offset of 500 gives a server time of 19500.
		return systemCurrentTime - deffTime;
	}

	public CommentFilter getFilter() {
		// Built once and cached until updateFilter clears it; with the switch off or no stored
		// rules the builder yields a filter with no RegularFilter appended.
		if (this.filter == null) {
			CommentFilter.Builder builder = new CommentFilter.Builder();
			if (settings.getBoolean("filterSwitcher")) {
				//开关可用
				int fregularSize = settings.getInt("filterRegularSize");
				if (fregularSize > 0) {
					RegularFilter shareFilterRegular = new RegularFilter();
					// Each regex and its code are added in the same index order, keeping the pairs
					// that updateFilter stored together.
					for (int i = 0; i < fregularSize; i++) {
						String shareRegularCode = settings.getString("filterRegular_" + i);
						shareFilterRegular.addRegular(shareRegularCode);
						int filterCode = settings.getInt("filtercode_" + i);
						shareFilterRegular.addCode(filterCode);
					}

					builder.append(shareFilterRegular);
				}
			}

			this.filter = builder.build();
		}
		return this.filter;
	}

	public JSONArray getCachedLangData() {
		JSONArray jsonArray = null;
		try {
			// Reads back the list fetchLangConfig saved; returns null when nothing is stored or
			// the text does not parse.
			String langData = (String) l.g(l.e(socialization
					.getContext(), "commentsLangData"));
			if (!TextUtils.isEmpty(langData)) {
				jsonArray = new JSONArray(langData);
			}
		}catch (Exception e){
			if(CommentManager.debug) {
				e.printStackTrace();
			}
		}
		return jsonArray;

	}

}
