/*
 * Turns JSON response text from the app's server into beans, HashMaps and lists for the rest of
 * the app, and builds the JSON body for outgoing requests. Each parser is a static method that
 * takes the raw response string, reads some of the envelope keys code, msg, success and data, and
 * then walks the data object or array. It uses optional getters, so absent keys become empty
 * strings or the given defaults. JSONException is caught in every method and printed;
 * parseBaseResult also logs it and fills an error result. A failure part-way leaves whatever was
 * already put into the map, list or bean. Several methods write into the shared UserInfoStore
 * singleton or append to a list the caller supplies, and encodeParamsWithUser reads the same store
 * when it adds credentials.
 */
package com.lanlalor.birdrv.net;

import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.bean.ActivityDetail;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.Campsite;
import com.lanlalor.birdrv.bean.City;
import com.lanlalor.birdrv.bean.Comment;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.bean.MessageContact;
import com.lanlalor.birdrv.bean.PraiseComment;
import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.Travels;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.UserInfoStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * api response parser
 *
 */
public class ApiResponseParser {

    /**
     * parse BaseResult
     */
    public static BaseResult parseBaseResult(String response) {
        // The result is created before parsing, so the caller gets a non-null BaseResult on every
        // path. It holds either the server's code, msg and success or the error values set in the
        // catch block.
        BaseResult result = new BaseResult();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Each field falls back on its own. For example, {"msg":"ok"} yields code 0, msg "ok"
            // and success false, so a missing success key reads as failure.
            result.setCode(jsonObject.optInt("code", 0));
            result.setMsg(jsonObject.optString("msg", ""));
            // optBoolean also accepts the strings "true" and "false", so a server that quotes the
            // flag still sets success correctly.
            result.setSuccess(jsonObject.optBoolean("success", false));
        } catch (JSONException e) {
            e.printStackTrace();
            // LOG_PATH is a static field shared by every LogUtil caller. It is assigned from the
            // application's directory immediately before LogUtil.e, so that call sees the
            // application's directory as its path.
            LogUtil.LOG_PATH = BirdRvApplication.getInstance().getBirdRvDir();
            LogUtil.e("JSON_ERROR", e.toString(), true);
            // Text that is not JSON, such as an HTML error page, ends up here. It produces a fixed
            // error code, a fixed retry message and success false, so callers can handle
            // unreadable responses the same way as a refused request.
            result.setCode(10066329);
            result.setMsg("数据异常,请重试");
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Adds request context to params and serialises the whole map as one flat JSON object. The
     * caller's map is changed in place, and the added keys stay in it after the call. When params
     * is null nothing is written, and JSONStringer.toString returns null for a stringer with no
     * data, so the method returns null.
     */
    public static String encodeParamsWithUser(Map params) {
        JSONStringer jsonStringer = null;
        String result = null;
        // The stringer is created before the null check so that toString can be called on both the
        // null and the non-null path.
        jsonStringer = new JSONStringer();
        if (params != null) {
            // Credentials are added only when the stored login type is above zero, so with type 0
            // the body carries no user_id or token. Because put replaces existing entries, a
            // user_id passed in by the caller is overwritten while logged in.
            if (UserInfoStore.getInstance().getLoginType() > 0) {
                params.put("user_id", UserInfoStore.getInstance().getUserId());
                params.put("token", UserInfoStore.getInstance().getUserToken());
            }
            // The three location keys are always added and always replace any caller value.
            // Missing preferences give an empty latitude, an empty longitude and a fixed default
            // address. The longitude value is read from the preference key lontitude and sent
            // under the JSON key longitude.
            params.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
            params.put("longitude", BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
            params.put("create_address", BirdRvApplication.getInstance().prefs.getString("address", "未知地址"));
            try {
                jsonStringer.object();
                // Entries are written in the map's own iteration order, so a HashMap gives no
                // fixed key order. Keys must be Strings because each one is cast before it is
                // written. For example, {"page":"1"} with no login becomes
                // {"page":"1","latitude":...,"longitude":...,"create_address":...}, in some order.
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    // Each value goes through JSONStringer.value, which writes numbers and
                    // booleans as JSON literals and writes other objects according to that
                    // library's rules.
                    jsonStringer.key(key).value(entry.getValue());
                }
                jsonStringer.endObject();
            } catch (JSONException e) {
                // On a write error the exception is only printed, and the method still returns
                // whatever jsonStringer.toString() gives at that point.
                e.printStackTrace();
            }
        }
        // The same stringer is read on both paths, which is why the null-params case reaches this
        // line with nothing written.
        result = jsonStringer.toString();
        return result;
    }

    /**
     * parse home banner
     */
    public static HashMap parseHomeBanners(String response) {
        // Returns an empty map when the text is not JSON or has no data object. Callers must check
        // for the banners and redCount keys rather than assume they are there.
        HashMap hashMap = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            ArrayList<Banner> bannerList = new ArrayList<Banner>();
            // In this response data is an object holding a banners array and a redCount number.
            // This differs from parseBannerList, where data is itself the banner array.
            JSONObject dataObject = jsonRoot.optJSONObject("data");
            if (dataObject != null) {

                JSONArray arrayBanner = dataObject.optJSONArray("banners");
                if (arrayBanner != null) {
                    for (int i = 0; i < arrayBanner.length(); i++) {
                        JSONObject objectBanner = arrayBanner.getJSONObject(i);
                        Banner bean = new Banner();
                        // All six banner fields default to empty strings, so every Banner in the
                        // list has non-null ids, picture, link type and URL text.
                        bean.setBannerId(objectBanner.optString("banner_id", ""));
                        bean.setBannerPic(objectBanner.optString("banner_pic", ""));
                        bean.setBizName(objectBanner.optString("biz_name", ""));
                        bean.setBizNo(objectBanner.optString("biz_no", ""));
                        bean.setLinkType(objectBanner.optString("link_type", ""));
                        bean.setLinkUrl(objectBanner.optString("link_url", ""));
                        // Only banners whose biz_name is app_user_travels_option are checked for a
                        // nested travel object, and it becomes a TravelOption only if it is
                        // present. All other banners leave the travel unset.
                        if (objectBanner.optString("biz_name", "").equals("app_user_travels_option")) {
                            JSONObject object = objectBanner.optJSONObject("travel");
                            if (object != null) {
                            TravelOption option = new TravelOption();
                            option.setUserId(object.optString("user_id", ""));
                            option.setOptionId(object.optString("travel_option_id", ""));
                            option.setOptionName(object.optString("option_name", ""));
                            // These reads have no explicit default. optString(name) still returns
                            // an empty string for a missing key, so the result matches the
                            // explicit "" defaults around them.
                            option.setCreateTime(object.optString("create_time"));
                            option.setTravelsDays(object.optString("travels_days"));
                            option.setFootmarkCount(object.optString("footmark_count"));
                            option.setCreateAddress(object.optString("create_address"));
                            option.setPraiseCount(object.optString("praise_count"));
                            option.setCommentCount(object.optString("comment_count"));
                            option.setHeadPic(object.optString("head_pic"));
                            option.setNickName(object.optString("nick_name", ""));
                            bean.setTravel(option);
                            }
                        }
                        bannerList.add(bean);
                    }
                    // The list is put only after the loop completes. If an element is not an
                    // object, getJSONObject throws, and the banners key stays absent instead of
                    // holding a partial list.
                    hashMap.put("banners", bannerList);
                }
                // redCount is put whenever data exists, even when there are no banners. It is -1
                // when the key is absent, so -1 means no count was sent, unlike a real zero.
                hashMap.put("redCount", dataObject.optInt("redCount", -1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Uses the same banner mapping as parseHomeBanners, but for responses where data is the banner
     * array itself and carries no redCount. On bad JSON or a missing array the map comes back
     * empty.
     */
    public static HashMap parseBannerList(String response) {
        HashMap hashMap = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot != null) {

                // optJSONArray returns null when data is an object or missing, which skips the
                // loop and leaves the map empty.
                JSONArray arrayBanner = jsonRoot.optJSONArray("data");
                if (arrayBanner != null) {
                    ArrayList<Banner> bannerList = new ArrayList<Banner>();
                    for (int i = 0; i < arrayBanner.length(); i++) {
                        // getJSONObject throws for an element that is not an object. That ends the
                        // loop, and since the list is put only after the loop, the banners key
                        // stays unset.
                        JSONObject objectBanner = arrayBanner.getJSONObject(i);
                        Banner bean = new Banner();
                        bean.setBannerId(objectBanner.optString("banner_id", ""));
                        bean.setBannerPic(objectBanner.optString("banner_pic", ""));
                        bean.setBizName(objectBanner.optString("biz_name", ""));
                        bean.setBizNo(objectBanner.optString("biz_no", ""));
                        bean.setLinkType(objectBanner.optString("link_type", ""));
                        bean.setLinkUrl(objectBanner.optString("link_url", ""));
                        if (objectBanner.optString("biz_name", "").equals("app_user_travels_option")) {
                            JSONObject object = objectBanner.optJSONObject("travel");
                            if (object != null) {
                                TravelOption option = new TravelOption();
                                option.setUserId(object.optString("user_id", ""));
                                option.setOptionId(object.optString("travel_option_id", ""));
                                option.setOptionName(object.optString("option_name", ""));
                                option.setCreateTime(object.optString("create_time"));
                                option.setTravelsDays(object.optString("travels_days"));
                                option.setFootmarkCount(object.optString("footmark_count"));
                                option.setCreateAddress(object.optString("create_address"));
                                option.setPraiseCount(object.optString("praise_count"));
                                option.setCommentCount(object.optString("comment_count"));
                                option.setHeadPic(object.optString("head_pic"));
                                option.setNickName(object.optString("nick_name", ""));
                                bean.setTravel(option);
                            }
                        }
                        bannerList.add(bean);
                    }
                    hashMap.put("banners", bannerList);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * 获取房车相关的option列表
     */
    public static HashMap parseOptionList(String response) {
        // Maps data.optionlist to a list of plain maps keyed option_id, file_path and option_name,
        // stored under "list". The list key is absent when data or the array is missing.
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray objectArray = dataObject.optJSONArray("optionlist");
                if (objectArray != null) {
                    ArrayList<HashMap> resultArray = new ArrayList<HashMap>();
                    for (int i = 0; i < objectArray.length(); i++) {
                        JSONObject item = objectArray.optJSONObject(i);
                        HashMap option = new HashMap();
                        // Values are kept as text even when the server sends numbers, so option_id
                        // 7 is stored as "7".
                        option.put("option_id", item.optString("option_id"));
                        option.put("file_path", item.optString("file_path"));
                        option.put("option_name", item.optString("option_name"));
                        resultArray.add(option);
                    }
                    resultMap.put("list", resultArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * 获取房车列表和故事列表
     */
    public static HashMap parseLimousineList(String response) {
        // Reads two independent arrays from data. limousinelist becomes Limousine beans under
        // LimousineList, and storylist becomes maps under StoryList. Either key is left out when
        // its array is missing.
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray objectArray = dataObject.optJSONArray("limousinelist");
                if (objectArray != null) {
                    ArrayList<Limousine> resultArray = new ArrayList<Limousine>();
                    for (int i = 0; i < objectArray.length(); i++) {
                        JSONObject item = objectArray.optJSONObject(i);
                        Limousine bean = new Limousine();
                        bean.setLimousineId(item.optString("limousine_id"));
                        bean.setLimousineName(item.optString("limousine_name"));
                        bean.setLimousineTypeName(item.optString("limousine_type_name"));
                        bean.setSuitablePersonCount(item.optString("suitable_person_count"));
                        bean.setBrandName(item.optString("brand_name"));
                        bean.setDrivingLicence(item.optString("driving_licence"));
                        bean.setLimousinePrice(item.optString("limousine_price"));
                        // The city name comes from team_city_name, and the picture comes from the
                        // generic file_path key.
                        bean.setCityName(item.optString("team_city_name"));
                        bean.setPic(item.optString("file_path"));
                        bean.setTypeColor(item.optString("limousine_type_color"));
                        // html_path is read with getString, which throws when the key is absent.
                        // That jumps to the catch block, so such a response yields neither
                        // LimousineList nor StoryList, because stories are parsed only after the
                        // vehicle loop.
                        bean.setDetailUrl(item.getString("html_path"));
                        resultArray.add(bean);
                    }
                    resultMap.put("LimousineList", resultArray);
                }
                // Stories are read after vehicles, so any exception in the vehicle loop also
                // leaves StoryList out of the result.
                JSONArray storyArray = dataObject.optJSONArray("storylist");
                if (storyArray != null) {
                    ArrayList<HashMap> resultArray = new ArrayList<HashMap>();
                    for (int i = 0; i < storyArray.length(); i++) {
                        JSONObject item = storyArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        // Each story is a four-key map of id, link URL, link type and picture
                        // path, all held as text.
                        bean.put("story_id", item.optString("story_id"));
                        bean.put("link_url", item.optString("link_url"));
                        bean.put("link_type", item.optString("link_type"));
                        bean.put("file_path", item.optString("file_path"));
                        resultArray.add(bean);
                    }
                    resultMap.put("StoryList", resultArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * parse action result
     */
    public static boolean parseMsgAndSuccess(String response, HashMap resultMap) {
        // Returns the success flag and copies msg and data into the caller's map. data is stored
        // as text, so an object or array value arrives as its JSON string and a missing one as an
        // empty string.
        boolean isSucess = false;
        try {
            JSONObject jsonRoot = new JSONObject(response);
            // If the text is not JSON, the constructor above throws before any put, so the map is
            // left unchanged and false is returned.
            resultMap.put("msg", jsonRoot.optString("msg", ""));
            isSucess = jsonRoot.optBoolean("success", false);
            resultMap.put("data", jsonRoot.optString("data", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Fills the caller's map with msg, then with protocol_id and protocol_content from the data
     * object. Nothing is returned, so the map is the only output.
     */
    public static void parseProtocol(String response, HashMap result) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            result.put("msg", jsonObject.optString("msg", ""));
            // getJSONObject throws when data is missing or not an object. That response therefore
            // leaves only msg in the map.
            jsonObject = jsonObject.getJSONObject("data");
            if (jsonObject != null) {
                result.put("protocol_id", jsonObject.optString("protocol_id", ""));
                result.put("protocol_content", jsonObject.optString("protocol_content", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * parse user register result
     */

    public static UserInfoStore parseLoginUser(String response, HashMap resultMap) {
        try {
            JSONObject jsonRoot = new JSONObject(response);
            String status;
            // success true is mapped to status "0", and anything else, including a missing key, is
            // mapped to status "1". Callers compare status with "0" to detect a successful login.
            if (jsonRoot.optBoolean("success", false)) {
                status = "0";
            } else {
                status = "1";
            }
            // status and msg are put before data is read, so they reach the caller even when the
            // data step below throws.
            resultMap.put("status", status);
            resultMap.put("msg", jsonRoot.optString("msg", ""));
            if (status.equals("0")) {
                // The UserInfoStore singleton is updated only on success, with head picture, nick
                // name, token and user id. A success response with no data object throws here,
                // after status and msg are already in the map, and leaves the store unchanged.
                JSONObject jsonObj = jsonRoot.getJSONObject("data");
                UserInfoStore.getInstance().setUserHeadPic(jsonObj.optString("head_pic", ""));
                UserInfoStore.getInstance().setUserNickName(jsonObj.optString("nick_name", ""));
                UserInfoStore.getInstance().setUserToken(jsonObj.optString("token", ""));
                UserInfoStore.getInstance().setUserId(jsonObj.optString("user_id", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method returns null on every path, so the outcome has to be read from resultMap and
        // UserInfoStore.
        return null;
    }

    /**
     * Refreshes the signed-in user's fields in the UserInfoStore singleton from data.user. Nothing
     * changes when data or user is missing or the text is not JSON. A user object that is present
     * overwrites every listed field, and missing keys are written as empty strings or 0, so a
     * partial profile clears the fields it leaves out.
     */
    public static void updateUserProfile(String response) {
        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            if (dataObject != null) {
                JSONObject item = dataObject.optJSONObject("user");
                if (item != null) {
                    // The head picture is taken from the server only when the stored login type is
                    // below 2. For higher login types the stored picture is kept.
                    if (UserInfoStore.getInstance().getLoginType() < 2) {
                        UserInfoStore.getInstance().setUserHeadPic(item.optString("head_pic", ""));
                    }
                    UserInfoStore.getInstance().setUserId(item.optString("user_id", ""));
                    // user_type_name is written here as the type name and again further down as
                    // the type label, so both always hold the same text.
                    UserInfoStore.getInstance().setUserTypeName(item.optString("user_type_name", ""));
                    UserInfoStore.getInstance().setUserLevel(item.optString("user_level", ""));
                    UserInfoStore.getInstance().setUserIntegralCount(item.optString("integral_count", ""));
                    UserInfoStore.getInstance().setUserAttentionCount(item.optString("attention_count", ""));
                    UserInfoStore.getInstance().setUserFansCount(item.optString("fans_count", ""));
                    UserInfoStore.getInstance().setUserTravelsCount(item.optString("travels_count", ""));
                    UserInfoStore.getInstance().setUserNickName(item.optString("nick_name", ""));
                    UserInfoStore.getInstance().setUserElectronMail(item.optString("electron_mail", ""));
                    UserInfoStore.getInstance().setBirthday(item.optString("birthday", ""));
                    // The unread count is read as an int with default 0, so a numeric string such
                    // as "3" becomes 3 and a missing key becomes 0.
                    UserInfoStore.getInstance().setUnreadMsgCount(item.optInt("unread_msg_count", 0));

                    UserInfoStore.getInstance().setUserRealName(item.optString("real_name", ""));
                    UserInfoStore.getInstance().setSex(item.optString("sex", ""));

                    UserInfoStore.getInstance().setUserTypeLabel(item.optString("user_type_name", ""));
                    UserInfoStore.getInstance().setUserTypePic(item.optString("user_type_pic", ""));
                    UserInfoStore.getInstance().setMobile(item.optString("mobile", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Returns data as text. It is null when the response is not JSON, an empty string when data is
     * absent, and the JSON text when data is an object or array.
     */
    public static String parseDataString(String response) {
        String result = null;
        try {
            // result stays null unless this line completes, which is how null tells callers the
            // response could not be parsed.
            result = new JSONObject(response).optString("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Collects up to four optional lists from the data object: areas, banners, gameplays and
     * options. Each is a list of small maps stored under the same key as its source array, and a
     * missing array leaves its key out.
     */
    public static HashMap parseAreasBannersGameplays(String response) {
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                // The local name bannerList is reused in each block for a different list; every
                // block creates a fresh list, so the lists are separate.
                JSONArray areaArray = dataObject.optJSONArray("areas");
                if (areaArray != null) {
                    ArrayList<HashMap> bannerList = new ArrayList<HashMap>();
                    for (int i = 0; i < areaArray.length(); i++) {
                        JSONObject item = areaArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        bean.put("area_id", item.optString("area_id"));
                        bean.put("area_name", item.optString("area_name"));
                        bannerList.add(bean);
                    }
                    resultMap.put("areas", bannerList);
                }
                JSONArray bannerArray = dataObject.optJSONArray("banners");
                if (bannerArray != null) {
                    ArrayList<HashMap> bannerList = new ArrayList<HashMap>();
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject item = bannerArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        // These banner maps carry no link_url and no travel, unlike the Banner
                        // beans built in parseHomeBanners and parseBannerList.
                        bean.put("banner_id", item.optString("banner_id"));
                        bean.put("link_type", item.optString("link_type"));
                        bean.put("biz_name", item.optString("biz_name"));
                        bean.put("biz_no", item.optString("biz_no"));
                        bean.put("banner_pic", item.optString("banner_pic"));
                        bannerList.add(bean);
                    }
                    resultMap.put("banners", bannerList);
                }
                JSONArray gameplayArray = dataObject.optJSONArray("gameplays");
                if (gameplayArray != null) {
                    ArrayList<HashMap> bannerList = new ArrayList<HashMap>();
                    for (int i = 0; i < gameplayArray.length(); i++) {
                        JSONObject item = gameplayArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        bean.put("gameplay_id", item.optString("gameplay_id"));
                        bean.put("gameplay_name", item.optString("gameplay_name"));
                        bannerList.add(bean);
                    }
                    resultMap.put("gameplays", bannerList);
                }
                JSONArray optionArray = dataObject.optJSONArray("options");
                if (optionArray != null) {
                    ArrayList<HashMap> bannerList = new ArrayList<HashMap>();
                    for (int i = 0; i < optionArray.length(); i++) {
                        JSONObject item = optionArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        bean.put("option_id", item.optString("option_id"));
                        // campsite_option is kept as the text the server sent, alongside the
                        // option id.
                        bean.put("campsite_option", item.optString("campsite_option"));
                        bannerList.add(bean);
                    }
                    resultMap.put("options", bannerList);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Here data is an array of campsites. Each element becomes a Campsite with id, name, picture
     * and star, and the list goes under "campsite".
     */
    public static HashMap parseCampsiteList(String response) {
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            // If data is an object rather than an array, optJSONArray returns null and the map
            // comes back empty.
            JSONArray objectArray = rootObject.optJSONArray("data");
            if (objectArray != null) {
                ArrayList<Campsite> campsiteList = new ArrayList<Campsite>();
                for (int i = 0; i < objectArray.length(); i++) {
                    JSONObject item = objectArray.optJSONObject(i);
                    Campsite campsite = new Campsite();
                    campsite.setCampsiteId(item.optString("campsite_id"));
                    campsite.setCampsiteName(item.optString("campsite_name"));
                    campsite.setCampsitePic(item.optString("campsite_pic"));
                    campsite.setCampsiteStar(item.optString("campsite_star"));
                    campsiteList.add(campsite);
                }
                resultMap.put("campsite", campsiteList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Gathers a campsite's detail data from one data object: activities, the campsite summary,
     * pictures, comments, recommenders, facility links and several flags. Each part is put under
     * the key it was read from. Lists and the campsite map appear only when their JSON part
     * exists.
     */
    public static HashMap parseActivityDetail(String response) {
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                // Activities become ActivityInfo beans with start and end time taken from
                // activity_start_time and activity_end_time.
                JSONArray objectArray = dataObject.optJSONArray("activitys");
                if (objectArray != null) {
                    ArrayList<ActivityInfo> activityList = new ArrayList<ActivityInfo>();
                    for (int i = 0; i < objectArray.length(); i++) {
                        JSONObject item = objectArray.optJSONObject(i);
                        ActivityInfo activity = new ActivityInfo();
                        activity.setActivityId(item.optString("activity_id"));
                        activity.setActivityName(item.optString("activity_name"));
                        activity.setActivityState(item.optString("activity_state"));
                        activity.setActivityPic(item.optString("activity_pic"));
                        activity.setStartTime(item.optString("activity_start_time"));
                        activity.setEndTime(item.optString("activity_end_time"));
                        activity.setDetailUrl(item.optString("detail_url"));
                        activityList.add(activity);
                    }
                    resultMap.put("activitys", activityList);
                }
                // The campsite summary is kept as a map of text fields, including city, province,
                // option and gameplay names, not as a Campsite bean.
                JSONObject campsiteObj = dataObject.optJSONObject("campsite");
                if (campsiteObj != null) {
                    HashMap campsiteMap = new HashMap();
                    campsiteMap.put("campsite_name", campsiteObj.optString("campsite_name"));
                    campsiteMap.put("city_name", campsiteObj.optString("city_name"));
                    campsiteMap.put("province_name", campsiteObj.optString("province_name"));
                    campsiteMap.put("campsite_id", campsiteObj.optString("campsite_id"));
                    campsiteMap.put("campsite_option", campsiteObj.optString("campsite_option"));
                    campsiteMap.put("gameplay_name", campsiteObj.optString("gameplay_name"));
                    resultMap.put("campsite", campsiteMap);
                }

                JSONArray picArray = dataObject.optJSONArray("campsite_pics");
                if (picArray != null) {
                    // Pictures become a plain String array sized to the JSON array. Three entries
                    // give a String[3], with slot i copied from element i.
                    String[] picArr = new String[picArray.length()];
                    for (int i = 0; i < picArray.length(); i++) {
                        picArr[i] = picArray.optString(i);
                    }
                    resultMap.put("campsite_pics", picArr);
                }

                // Comments become Comment beans. The text field is read from comment_txt.
                JSONArray reviewArray = dataObject.optJSONArray("comments");
                if (reviewArray != null) {
                    ArrayList<Comment> reviewList = new ArrayList<Comment>();
                    for (int i = 0; i < reviewArray.length(); i++) {
                        JSONObject jsonObj = reviewArray.optJSONObject(i);
                        Comment review = new Comment();
                        review.setCommentId(jsonObj.optString("comment_id"));
                        review.setNickName(jsonObj.optString("nick_name"));
                        review.setUserId(jsonObj.optString("user_id"));
                        review.setHeadPic(jsonObj.optString("head_pic"));
                        review.setCommentText(jsonObj.optString("comment_txt"));
                        review.setCommentTime(jsonObj.optString("comment_time"));
                        reviewList.add(review);
                    }
                    resultMap.put("comments", reviewList);
                }
                // comment_count, campsite_url, is_collect, recommend_count and service_phone are
                // put whenever data exists, as empty strings when absent. These keys are therefore
                // present in every result that has a data object.
                resultMap.put("comment_count", dataObject.optString("comment_count"));
                // Each recommender map here holds only head_pic and user_id. parseRecommendList
                // gives the fuller form.
                JSONArray recommendArray = dataObject.optJSONArray("recommends");
                if (recommendArray != null) {
                    ArrayList<HashMap> recommendList = new ArrayList<HashMap>();
                    for (int i = 0; i < recommendArray.length(); i++) {
                        HashMap recommendMap = new HashMap();
                        JSONObject recommendObj = recommendArray.optJSONObject(i);
                        recommendMap.put("head_pic", recommendObj.optString("head_pic"));
                        recommendMap.put("user_id", recommendObj.optString("user_id"));
                        recommendList.add(recommendMap);
                    }
                    resultMap.put("recommends", recommendList);
                }
                resultMap.put("campsite_url", dataObject.optString("campsite_url"));

                // Each facility link becomes a map of its id, type name and URL, kept in response
                // order.
                JSONArray matingArray = dataObject.optJSONArray("campsite_mating_urls");
                if (matingArray != null) {
                    ArrayList<HashMap> matingList = new ArrayList<HashMap>();
                    for (int i = 0; i < matingArray.length(); i++) {
                        HashMap matingMap = new HashMap();
                        JSONObject matingObj = matingArray.optJSONObject(i);
                        matingMap.put("campsite_mating_id",
                                matingObj.optString("campsite_mating_id"));
                        matingMap.put("mating_type_name", matingObj.optString("mating_type_name"));
                        matingMap.put("campsite_mating_url",
                                matingObj.optString("campsite_mating_url"));
                        matingList.add(matingMap);
                    }
                    resultMap.put("campsite_mating_urls", matingList);
                }
                // is_collect is stored as text, so callers compare it as a string rather than as a
                // boolean.
                resultMap.put("is_collect", dataObject.optString("is_collect"));
                resultMap.put("recommend_count", dataObject.optString("recommend_count"));
                resultMap.put("service_phone", dataObject.optString("service_phone"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Returns recommenders from data.recommends as maps of head_pic, nick_name, recommend_word and
     * user_id, under "recommends". Unlike parseActivityDetail, the name and the recommendation
     * text are included.
     */
    public static HashMap parseRecommendList(String response) {
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray recommendArray = dataObject.optJSONArray("recommends");
                if (recommendArray != null) {
                    ArrayList<HashMap> recommendList = new ArrayList<HashMap>();
                    for (int i = 0; i < recommendArray.length(); i++) {
                        HashMap recommendMap = new HashMap();
                        JSONObject recommendObj = recommendArray.optJSONObject(i);
                        recommendMap.put("head_pic", recommendObj.optString("head_pic"));
                        recommendMap.put("nick_name", recommendObj.optString("nick_name"));
                        recommendMap.put("recommend_word", recommendObj.optString("recommend_word"));
                        recommendMap.put("user_id", recommendObj.optString("user_id"));
                        recommendList.add(recommendMap);
                    }
                    resultMap.put("recommends", recommendList);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * 获取活动报名列表
     */
    public static int parseActivityApplys(String response, ArrayList result) {
        // Appends one ActivityInfo per entry of data.activity_applys to the caller's list, which
        // is not cleared first. Returns how many entries the array had. It returns 0 when the text
        // is not JSON or the array is absent, so the result counts this call's items, not the list
        // size.
        int total = 0;
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray applysArray = dataObject.optJSONArray("activity_applys");
                if (applysArray != null) {
                    for (int i = 0; i < applysArray.length(); i++) {
                        JSONObject jsonObject = applysArray.optJSONObject(i);
                        ActivityInfo bean = new ActivityInfo();
                        // apply_id identifies the application record, and activity_id identifies
                        // the activity it belongs to. Both are kept on the same bean.
                        bean.setApplyId(jsonObject.optString("apply_id"));
                        bean.setActivityId(jsonObject.optString("activity_id"));
                        bean.setActivityState(jsonObject.optString("activity_state"));
                        bean.setActivityName(jsonObject.optString("activity_name"));
                        bean.setStartTime(jsonObject.optString("activity_start_time"));
                        bean.setEndTime(jsonObject.optString("activity_end_time"));
                        bean.setDetailUrl(jsonObject.optString("detail_url"));
                        bean.setActivityPic(jsonObject.optString("activity_pic"));
                        result.add(bean);
                    }
                    // total is set after the loop from the array length, so it equals the number
                    // of items appended by this call.
                    total = applysArray.length();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * 获取活动报名详情
     */
    public static HashMap parseActivityApplyDetail(String response) {
        // Returns a map with service_phone, the nested maps activity and activity_apply, and the
        // list campsite_names. Each of the nested parts is present only when the matching JSON
        // part exists.
        HashMap result = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                result.put("service_phone", dataObject.optString("service_phone", ""));// 客服电话
                // The activity map keeps every field as text so screens can show the values
                // without conversion.
                JSONObject activityObj = dataObject.optJSONObject("activity");
                if (activityObj != null) {
                    HashMap activity = new HashMap();
                    activity.put("current_join_count", activityObj.optString("current_join_count",
                            ""));// 当前申请人数
                    activity.put("activity_start_time",
                            activityObj.optString("activity_start_time", ""));// 活动开始时间
                    activity.put("activity_end_time", activityObj.optString("activity_end_time", ""));// 活动结束时间
                    activity.put("activity_apply_start_time",
                            activityObj.optString("activity_apply_start_time", ""));// 报名开始时间
                    activity.put("activity_apply_end_time",
                            activityObj.optString("activity_apply_end_time", ""));// 报名结束时间
                    activity.put("join_total_count", activityObj.optString("join_total_count", ""));// 参加总人数
                    // activity_price is read as an int and turned back into text. Both "120" and
                    // 120 give "120", and a missing or non-numeric value gives "0".
                    activity.put("activity_price", activityObj.optInt("activity_price", 0) + "");// 活动费用
                    activity.put("activity_id", activityObj.optString("activity_id", ""));// 活动id
                    activity.put("activity_state", activityObj.optString("activity_state", ""));// 活动状态
                    activity.put("activity_name", activityObj.optString("activity_name", ""));// 活动名称
                    activity.put("area_name", activityObj.optString("area_name", ""));// 活动所属地区
                    result.put("activity", activity);
                }
                // The application map holds the applicant, contact, count, approval state and
                // remarks, all as text.
                JSONObject applyObj = dataObject.optJSONObject("activity_apply");
                if (applyObj != null) {
                    HashMap apply = new HashMap();
                    apply.put("apply_name", applyObj.optString("apply_name", ""));// 申请人姓名
                    apply.put("apply_link_man", applyObj.optString("apply_link_man", ""));// 联系人
                    apply.put("apply_count", applyObj.optString("apply_count", ""));// 申请人数
                    apply.put("approval_state", applyObj.optString("approval_state", ""));// 审批状态
                    // limousine_condition follows the same int-to-text path, so it gives "0" when
                    // the key is missing.
                    apply.put("limousine_condition", applyObj.optInt("limousine_condition", 0) + "");// 汽车条件
                    apply.put("user_remark", applyObj.optString("user_remark", ""));// 备注
                    apply.put("approval_remark", applyObj.optString("approval_remark", ""));// 审核备注
                    apply.put("apply_id", applyObj.optString("apply_id", ""));// 申请id
                    apply.put("apply_time", applyObj.optString("apply_time", ""));// 申请时间
                    result.put("activity_apply", apply);
                }
                // Each campsite_names entry becomes a one-key map holding campsite_name.
                JSONArray namesArray = dataObject.optJSONArray("campsite_names");
                if (namesArray != null) {
                    ArrayList camps = new ArrayList();
                    for (int i = 0; i < namesArray.length(); i++) {
                        JSONObject campObject = namesArray.optJSONObject(i);
                        HashMap item = new HashMap();
                        item.put("campsite_name", campObject.optString("campsite_name"));
                        camps.add(item);
                    }
                    result.put("campsite_names", camps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the download URL and the update flag from data. is_need_update stays as text, so
     * callers compare strings rather than booleans.
     */
    public static HashMap parseDownloadInfo(String response) {
        HashMap result = new HashMap<>();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject jsonObj = jsonRoot.optJSONObject("data");
            if (jsonObj != null) {
                result.put("download_url", jsonObj.optString("download_url", ""));
                result.put("is_need_update", jsonObj.optString("is_need_update", ""));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies seven contact fields from data into a flat map, each defaulting to an empty string.
     * An empty map means the text was not JSON or had no data object.
     */
    public static HashMap parseContactSettings(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject jsonObj = jsonRoot.optJSONObject("data");
            if (jsonObj != null) {
                map.put("id", jsonObj.optString("id", ""));
                map.put("file_control_id", jsonObj.optString("file_control_id", ""));
                map.put("url", jsonObj.optString("url", ""));
                map.put("email", jsonObj.optString("email", ""));
                map.put("phone", jsonObj.optString("phone", ""));
                map.put("intro", jsonObj.optString("intro", ""));
                map.put("service_hotline", jsonObj.optString("service_hotline", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取房车 收藏的房车列表
     */
    public static HashMap parseLimousineCollects(String response) {
        // Maps the collection list in data to Limousine beans under "data". Here biz_no becomes
        // the limousine id and area_name the city name, unlike parseLimousineList, which uses
        // limousine_id and team_city_name.
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONArray objectArray = rootObject.optJSONArray("data");
            if (objectArray != null) {
                ArrayList<Limousine> resultArray = new ArrayList<Limousine>();
                for (int i = 0; i < objectArray.length(); i++) {
                    JSONObject item = objectArray.optJSONObject(i);
                    Limousine bean = new Limousine();
                    // collect_id identifies the collection record itself, which is separate from
                    // the vehicle id set next.
                    bean.setCollectId(item.optString("collect_id", ""));
                    bean.setLimousineId(item.optString("biz_no", ""));
                    bean.setLimousineName(item.optString("limousine_name", ""));
                    bean.setCityName(item.optString("area_name", ""));
                    bean.setSuitablePersonCount(item.optString("suitable_person_count", ""));
                    bean.setBrandName(item.optString("brand_name", ""));
                    bean.setDrivingLicence(item.optString("driving_licence", ""));
                    bean.setLimousinePrice(item.optString("limousine_price", ""));
                    bean.setLimousineTypeName(item.optString("limousine_type_name", ""));
                    // The picture is read from limousine_pic here rather than from file_path.
                    bean.setPic(item.optString("limousine_pic", ""));
                    bean.setTypeColor(item.optString("limousine_type_color"));
                    bean.setDetailUrl(item.optString("detail_url"));
                    resultArray.add(bean);
                }
                resultMap.put("data", resultArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Returns data.comments as Comment beans under "comments". The text is read from comment_txt
     * and the time from comment_time.
     */
    public static HashMap parseCommentList(String response) {
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray commentArray = dataObject.optJSONArray("comments");
                if (commentArray != null) {
                    ArrayList<Comment> reviewList = new ArrayList<Comment>();
                    for (int i = 0; i < commentArray.length(); i++) {
                        JSONObject commentObj = commentArray.optJSONObject(i);
                        Comment review = new Comment();
                        review.setCommentTime(commentObj.optString("comment_time"));
                        review.setCommentText(commentObj.optString("comment_txt"));
                        review.setHeadPic(commentObj.optString("head_pic"));
                        review.setUserId(commentObj.optString("user_id"));
                        review.setCommentId(commentObj.optString("comment_id"));
                        review.setNickName(commentObj.optString("nick_name"));
                        reviewList.add(review);
                    }
                    resultMap.put("comments", reviewList);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * 房车选项和车型列表
     */
    public static HashMap parseLimousineOptions(String response) {
        // Returns two lists of maps: filter options from limousineoptionlist and vehicle types
        // from limousinetypelist. Each list is stored under the same key as its source array.
        HashMap resultMap = new HashMap();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray optionArray = dataObject.optJSONArray("limousineoptionlist");
                if (optionArray != null) {
                    ArrayList<HashMap> resultArray = new ArrayList<HashMap>();
                    for (int i = 0; i < optionArray.length(); i++) {
                        JSONObject item = optionArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        bean.put("option_id", item.optString("option_id"));
                        bean.put("option_name", item.optString("option_name"));
                        resultArray.add(bean);
                    }
                    resultMap.put("limousineoptionlist", resultArray);
                }
                // The type list is read even when the option list is missing, because the two
                // blocks are independent.
                JSONArray typeArray = dataObject.optJSONArray("limousinetypelist");
                if (typeArray != null) {
                    ArrayList<HashMap> resultArray = new ArrayList<HashMap>();
                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject item = typeArray.optJSONObject(i);
                        HashMap bean = new HashMap();
                        bean.put("limousine_type_id", item.optString("limousine_type_id"));
                        bean.put("limousine_type_name", item.optString("limousine_type_name"));
                        resultArray.add(bean);
                    }
                    resultMap.put("limousinetypelist", resultArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Maps the city array in data to City beans under citylist, including full spelling, initial
     * and the is_hot flag as text.
     */
    public static HashMap parseCityList(String response) {
        HashMap result = new HashMap();
        try {
            // data must be an array here; an object or a missing value gives an empty map.
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                ArrayList<City> cityList = new ArrayList<City>();
                for (int i = 0; i < jsonRoot.length(); i++) {
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);

                    City city = new City();
                    city.setAreaId(jsonObj.optString("area_id"));
                    city.setAreaName(jsonObj.optString("area_name"));
                    city.setFullSpelling(jsonObj.optString("area_full_spelling"));
                    city.setInitial(jsonObj.optString("area_initial"));
                    city.setSpelling(jsonObj.optString("area_spelling"));
                    city.setIsHot(jsonObj.optString("is_hot"));
                    cityList.add(city);
                }
                result.put("citylist", cityList);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends collected campsites to the caller's list without clearing it. Nothing is returned,
     * so a bad response simply adds nothing.
     */
    public static void parseCollectedCampsites(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);
                    Campsite item = new Campsite();
                    // collect_id identifies the collection record, and biz_no is used as the
                    // campsite id.
                    item.setCollectId(jsonObj.optString("collect_id", ""));
                    item.setCampsiteId(jsonObj.optString("biz_no", ""));
                    item.setCampsiteName(jsonObj.optString("campsite_name", ""));
                    item.setCampsitePic(jsonObj.optString("campsite_pic", ""));
                    item.setCampsiteStar(jsonObj.optString("campsite_star", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as parseCollectedCampsites for activities. It appends to the
     * caller's list and uses biz_no as the activity id.
     */
    public static void parseCollectedActivities(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);
                    ActivityInfo item = new ActivityInfo();
                    item.setCollectId(jsonObj.optString("collect_id", ""));
                    item.setActivityId(jsonObj.optString("biz_no", ""));
                    item.setActivityState(jsonObj.optString("activity_state", ""));
                    item.setActivityName(jsonObj.optString("activity_name", ""));
                    item.setStartTime(jsonObj.optString("activity_start_time", ""));
                    item.setEndTime(jsonObj.optString("activity_end_time", ""));
                    item.setActivityPic(jsonObj.optString("activity_pic", ""));
                    item.setDetailUrl(jsonObj.optString("detail_url"));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list of ActivityInfo from data.activitys. It returns null when the text is not
     * JSON, data is missing or the array is missing. An empty array returns an empty list, so
     * callers can tell a missing list from an empty one.
     */
    public static ArrayList parseActivityList(String response) {
        ArrayList result = null;
        try {
            JSONObject jsonRoot = new JSONObject(response).optJSONObject("data");
            // The list is created only after the JSON text parses, so a parse failure keeps result
            // at null.
            result = new ArrayList();
            if (jsonRoot != null) {
                JSONArray activitysArray = jsonRoot.optJSONArray("activitys");
                if (activitysArray != null) {
                    for (int i = 0; i < activitysArray.length(); i++) {
                        ActivityInfo item = new ActivityInfo();
                        JSONObject jsonObj = activitysArray.optJSONObject(i);
                        item.setActivityId(jsonObj.optString("activity_id", ""));
                        item.setActivityState(jsonObj.optString("activity_state", ""));

                        item.setActivityName(jsonObj.optString("activity_name", ""));
                        item.setStartTime(jsonObj.optString("activity_start_time", ""));
                        item.setEndTime(jsonObj.optString("activity_end_time", ""));
                        item.setActivityPic(jsonObj.optString("activity_pic"));
                        item.setDetailUrl(jsonObj.optString("detail_url", ""));

                        result.add(item);
                    }
                    // This early return is the only path on which a non-null list leaves the
                    // method.
                    return result;
                }
            }
            // This line is reached when data or activitys is absent. The list made above is
            // dropped, so the caller gets null.
            result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends collected travel entries to the caller's list as TravelOption beans. biz_no becomes
     * the option id and travels_option_pic the picture.
     */
    public static void parseCollectedTravels(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);
                    TravelOption item = new TravelOption();
                    item.setCollectId(jsonObj.optString("collect_id", ""));
                    item.setOptionId(jsonObj.optString("biz_no", ""));
                    item.setOptionName(jsonObj.optString("option_name", ""));
                    item.setCreateTime(jsonObj.optString("create_time"));
                    item.setFootmarkCount(jsonObj.optString("footmark_count", ""));
                    item.setTravelsDays(jsonObj.optString("travels_days", ""));
                    item.setCreateAddress(jsonObj.optString("create_address", ""));
                    item.setPraiseCount(jsonObj.optString("praise_count", ""));
                    item.setCommentCount(jsonObj.optString("comment_count", ""));
                    item.setHeadPic(jsonObj.optString("head_pic", ""));
                    item.setNickName(jsonObj.optString("nick_name", ""));
                    item.setFilePath(jsonObj.optString("travels_option_pic", ""));
                    item.setUserId(jsonObj.optString("user_id", ""));
                    // is_praise defaults to "0" when absent rather than to an empty string, so an
                    // entry without the flag reads as not praised.
                    item.setIsPraise(jsonObj.optString("is_praise", "0"));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each order in data as a map of id, number, vehicle, total price, date, days and
     * approval state. All values are text and default to empty strings.
     */
    public static void parseOrderList(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);
                    HashMap item = new HashMap();
                    item.put("order_id", jsonObj.optString("order_id", ""));
                    item.put("order_no", jsonObj.optString("order_no", ""));
                    item.put("limousine_id", jsonObj.optString("limousine_id", ""));
                    item.put("limousine_name", jsonObj.optString("limousine_name", ""));
                    item.put("order_total_price", jsonObj.optString("order_total_price", ""));
                    item.put("order_date", jsonObj.optString("order_date", ""));
                    item.put("usedays", jsonObj.optString("usedays", ""));
                    item.put("approval_state", jsonObj.optString("approval_state", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an ActivityDetail built from data and data.activity, plus a Campsite list from
     * campsite_names. When data is missing, the result is an empty bean with an empty campsite
     * list. Null is returned when the text is not JSON or a campsite_names element is not an
     * object.
     */
    public static ActivityDetail parseActivityDetailBean(String response) {
        ActivityDetail bean = null;

        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            ArrayList list = new ArrayList();
            ArrayList list2 = new ArrayList();
            // The bean is created before the data check, so a response without data still produces
            // a bean rather than null.
            bean = new ActivityDetail();
            if (dataObject != null) {
                // State, phones, the collect flag and the comment count come from the data object
                // itself. The remaining fields come from data.activity.
                bean.setActivityState(dataObject.optString("activity_state"));
                bean.setServicePhone(dataObject.optString("service_phone"));
                bean.setMobile(dataObject.optString("mobile"));
                bean.setIsCollect(dataObject.optString("is_collect"));
                bean.setCommentCount(dataObject.optString("comment_count"));
                JSONObject activityObject = dataObject.optJSONObject("activity");
                if (activityObject != null) {
                    bean.setActivityId(activityObject.optString("activity_id"));
                    bean.setActivityName(activityObject.optString("activity_name"));
                    bean.setStartTime(activityObject.optString("activity_start_time"));
                    bean.setEndTime(activityObject.optString("activity_end_time"));
                    bean.setCurrentJoinCount(activityObject.optString("current_join_count"));
                    bean.setApplyEndTime(activityObject.optString("activity_apply_end_time"));
                    bean.setApplyStartTime(activityObject.optString("activity_apply_start_time"));
                    bean.setJoinTotalCount(activityObject.optString("join_total_count"));
                    bean.setCampsiteName(activityObject.optString("campsite_name"));
                    bean.setActivityPrice(activityObject.optString("activity_price"));
                    bean.setAreaName(activityObject.optString("area_name"));
                }
            }

            // camps is null when data is null, and the loop condition checks it again, so the loop
            // is skipped in that case.
            JSONArray camps = dataObject != null ? dataObject.optJSONArray("campsite_names") : null;

            for (int i = 0; camps != null && i < camps.length(); i++) {
                // getJSONObject throws for a non-object element. The catch block then sets bean to
                // null, so one bad entry discards the whole result.
                JSONObject dObj = camps.getJSONObject(i);
                Campsite it = new Campsite();
                it.setCampsiteName(dObj.optString("campsite_name"));
                list.add(it);
            }
            // The campsite list is set on every successful path, including when it is empty.
            bean.setCampsites(list);
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    /**
     * Returns the envelope as text plus send_time from the data object. All values are strings, so
     * success becomes "true" or "false" and a missing key becomes "". "data" holds the whole data
     * value as JSON text, while send_time is extracted on its own.
     */
    public static HashMap parseSendTimeMap(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject rootObj = new JSONObject(response);
            // code is stored as text, so 200 becomes "200"; callers compare strings, not numbers.
            map.put("code", rootObj.optString("code"));
            map.put("msg", rootObj.optString("msg"));
            map.put("success", rootObj.optString("success"));
            map.put("data", rootObj.optString("data"));
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj != null) {
                map.put("send_time", dataObj.optString("send_time", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Copies the same envelope as parseSendTimeMap but without send_time; each missing key gives
     * an empty string.
     */
    public static HashMap parseCodeMsgMap(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject rootObj = new JSONObject(response);
            map.put("code", rootObj.optString("code"));
            map.put("msg", rootObj.optString("msg"));
            map.put("data", rootObj.optString("data"));
            map.put("success", rootObj.optString("success"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns a map with the detail Limousine under rvdetail, the is_collect flag and the contact
     * mobile. It returns an empty map early when data is absent.
     */
    public static HashMap parseLimousineDetail(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            if (dataObject == null) {
                return map;
            }
            JSONArray dataArray = dataObject.optJSONArray("limousineInfo");
            // The mobile comes from the separate userInfo object and is put independently of the
            // vehicle entry.
            JSONObject customerObject = dataObject.optJSONObject("userInfo");
            if (customerObject != null) {
                map.put("mobile", customerObject.optString("mobile"));
            }
            // Only the first element of limousineInfo is used and later ones are ignored. When the
            // first element is missing or not an object, neither rvdetail nor is_collect is put.
            if (dataArray != null && dataArray.optJSONObject(0) != null) {
                JSONObject item = dataArray.optJSONObject(0);
                Limousine bean = new Limousine();
                bean.setLimousineId(item.optString("limousine_id"));
                bean.setLimousineName(item.optString("limousine_name"));
                bean.setLimousineTypeName(item.optString("limousine_type_name"));
                bean.setCityName(item.optString("team_city_name"));
                bean.setBrandName(item.optString("brand_name"));
                bean.setSuitablePersonCount(item.optString("suitable_person_count"));
                bean.setDrivingLicence(item.optString("driving_licence"));
                bean.setLimousinePrice(item.optString("limousine_price"));
                bean.setCommentCount(item.optString("comment_count"));
                bean.setServicePhone(item.optString("order_service_phone"));
                // The share URL is read from the key mousine_share_url as the server names it.
                bean.setShareUrl(item.optString("mousine_share_url"));
                bean.setTypeColor(item.optString("limousine_type_color"));
                map.put("rvdetail", bean);
                map.put("is_collect", item.optString("is_collect"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Always returns a Limousine, never null. Fields the response lacks are left unset on the
     * bean.
     */
    public static Limousine parseLimousineOrderDetail(String response) {
        Limousine limousine = new Limousine();
        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            if (dataObject != null) {
                // The top-level service_phone is set first. It is then replaced by
                // orderInfo.order_service_phone whenever orderInfo exists, even by an empty
                // string, so the top-level number survives only when orderInfo is absent.
                limousine.setServicePhone(dataObject.optString("service_phone", ""));// 客服电话
                JSONObject orderObj = dataObject.optJSONObject("orderInfo");
                if (orderObj != null) {
                    limousine.setLimousineId(orderObj.optString("limousine_id", ""));// 房车id
                    limousine.setOrderId(orderObj.optString("order_id", ""));// 订单id
                    limousine.setOrderDate(orderObj.optString("order_date", ""));// 订单时间
                    limousine.setApprovalState(orderObj.optString("approval_state", ""));// 审批状态
                    limousine.setLimousineName(orderObj.optString("limousine_name", ""));// 房车名称
                    limousine.setLimousineTypeName(orderObj.optString("limousine_type_name", ""));// 房车类型
                    limousine.setCityName(orderObj.optString("team_city_name", ""));// 所属地区
                    limousine.setSuitablePersonCount(orderObj.optString("suitable_person_count", ""));// 适合人数
                    limousine.setBrandName(orderObj.optString("brand_name", ""));// 品牌厂商
                    limousine.setDrivingLicence(orderObj.optString("driving_licence", ""));// 驾驶证类型
                    limousine.setLinkMan(orderObj.optString("use_link_man", ""));// 联系人姓名
                    limousine.setLinkPhone(orderObj.optString("use_link_phone", ""));// 联系人手机
                    limousine.setOrderTotalPrice(orderObj.optString("order_total_price", ""));// 订单总价
                    limousine.setLimousinePrice(orderObj.optString("limousine_price", ""));// 房车价格
                    limousine.setServicePhone(orderObj.optString("order_service_phone", ""));// 订单客服电话
                    limousine.setOrderRemark(orderObj.optString("order_remark", ""));// 下单备注
                    limousine.setApprovalRemark(orderObj.optString("approval_remark", ""));// 审批备注
                    // The discount price is kept as text next to the total and the vehicle price,
                    // so callers do any arithmetic themselves.
                    limousine.setDiscountPrice(orderObj.optString("discount_price", ""));// 优惠卷价格
                    limousine.setTypeColor(orderObj.optString("limousine_type_color", ""));
                }

                // The use dates are set only when usedatelist exists, so a response without it
                // leaves the bean's date list unset.
                JSONArray usedatearray = dataObject.optJSONArray("usedatelist");
                if (usedatearray != null) {
                    ArrayList dates = new ArrayList();
                    for (int i = 0; i < usedatearray.length(); i++) {
                        JSONObject item = usedatearray.optJSONObject(i);
                        // Each entry contributes only its use_date text, so the date list is a
                        // list of Strings in response order.
                        dates.add(item.optString("use_date", ""));
                    }
                    limousine.setUseDates(dates);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return limousine;
    }

    /**
     * Returns the envelope fields plus data.count, all as text. count is absent when data is not
     * an object.
     */
    public static HashMap parseCountMap(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject rootObj = new JSONObject(response);
            map.put("code", rootObj.optString("code"));
            map.put("msg", rootObj.optString("msg"));
            map.put("success", rootObj.optString("success"));
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj != null) {
                map.put("count", dataObj.optString("count"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Maps data.optionlist to TravelOption beans under optionlist. The picture comes from
     * option_file_path, and is_praise is kept as text.
     */
    public static HashMap parseTravelOptionList(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            if (dataObject != null) {
                JSONArray dataArray = dataObject.optJSONArray("optionlist");
                if (dataArray != null) {
                    ArrayList resultList = new ArrayList();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject item = dataArray.optJSONObject(i);
                        TravelOption it = new TravelOption();
                        it.setOptionId(item.optString("option_id"));
                        it.setOptionName(item.optString("option_name"));
                        it.setCreateTime(item.optString("create_time"));
                        it.setTravelsDays(item.optString("travels_days"));
                        it.setFootmarkCount(item.optString("footmark_count"));
                        it.setPraiseCount(item.optString("praise_count"));
                        it.setCommentCount(item.optString("comment_count"));
                        it.setCreateAddress(item.optString("create_address"));
                        it.setUserId(item.optString("user_id"));
                        it.setNickName(item.optString("nick_name"));
                        it.setFilePath(item.optString("option_file_path"));
                        it.setIsPraise(item.optString("is_praise"));
                        it.setHeadPic(item.optString("head_pic"));
                        resultList.add(it);
                    }

                    map.put("optionlist", resultList);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Appends followed users to the caller's list as maps of head_pic, nick_name, attention_state
     * and attention_user_id, each defaulting to an empty string.
     */
    public static void parseAttentionUserList(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    HashMap item = new HashMap();
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);

                    item.put("head_pic", jsonObj.optString("head_pic", ""));
                    item.put("nick_name", jsonObj.optString("nick_name", ""));
                    item.put("attention_state", jsonObj.optString("attention_state", ""));
                    item.put("attention_user_id", jsonObj.optString("attention_user_id", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like parseAttentionUserList but returns a new list. It returns null only when the text
     * is not JSON, and a missing data array gives an empty list.
     */
    public static ArrayList parseAttentionUserListWithState(String response) {
        ArrayList result = null;
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            result = new ArrayList();
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    HashMap item = new HashMap();
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);

                    item.put("head_pic", jsonObj.optString("head_pic", ""));
                    item.put("nick_name", jsonObj.optString("nick_name", ""));
                    item.put("attention_state", jsonObj.optString("attention_state", ""));
                    // The map key attention_user_id is filled from the response key user_id here,
                    // so consumers can use one key for both response shapes.
                    item.put("attention_user_id", jsonObj.optString("user_id", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends maps holding only head picture, nick name and attention_user_id, with no
     * attention_state, to the caller's list.
     */
    public static void parseAttentionUserMaps(String response, ArrayList result) {
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    HashMap item = new HashMap();
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);

                    item.put("head_pic", jsonObj.optString("head_pic", ""));
                    item.put("nick_name", jsonObj.optString("nick_name", ""));
                    item.put("attention_user_id", jsonObj.optString("attention_user_id", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list whose maps take attention_user_id from attention_user_id and also carry
     * attention_state. It returns null only for text that is not JSON.
     */
    public static ArrayList parseAttentionUsersWithState(String response) {
        ArrayList result = null;
        try {
            JSONArray jsonRoot = new JSONObject(response).optJSONArray("data");
            result = new ArrayList();
            if (jsonRoot != null) {
                for (int i = 0; i < jsonRoot.length(); i++) {
                    HashMap item = new HashMap();
                    JSONObject jsonObj = jsonRoot.optJSONObject(i);

                    item.put("head_pic", jsonObj.optString("head_pic", ""));
                    item.put("nick_name", jsonObj.optString("nick_name", ""));
                    item.put("attention_user_id", jsonObj.optString("attention_user_id", ""));
                    item.put("attention_state", jsonObj.optString("attention_state", ""));
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * parse travel detail
     */
    public static HashMap parseTravelDetail(String response) {
        // Returns the travel header as a TravelOption under TranlsOption and the day entries as
        // Travels under Listtravels. data.h5 is stored under h5hamap. The two parsed keys appear
        // only when their source exists, while h5hamap is put as empty text whenever data exists.
        HashMap map = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject dataObj = jsonRoot.optJSONObject("data");
            if (dataObj != null) {
                map.put("h5hamap", dataObj.optString("h5", ""));
                JSONObject tran = dataObj.optJSONObject("TranlsOption");
                // tripHead is created even when TranlsOption is absent, but it is put into the map
                // only inside the branch.
                TravelOption tripHead = new TravelOption();
                if (tran != null) {
                    tripHead.setHeadPic(tran.optString("head_pic"));
                    tripHead.setOptionName(tran.optString("option_name"));
                    tripHead.setOptionId(tran.optString("option_id"));
                    tripHead.setCreateTime(tran.optString("create_time"));
                    tripHead.setTravelsDays(tran.optString("travels_days"));
                    tripHead.setFootmarkCount(tran.optString("footmark_count"));
                    tripHead.setPraiseCount(tran.optString("praise_count"));
                    tripHead.setCommentCount(tran.optString("comment_count"));
                    tripHead.setIsCollect(tran.optString("is_collect"));
                    tripHead.setCreateAddress(tran.optString("create_address"));
                    tripHead.setNickName(tran.optString("nick_name"));
                    tripHead.setUserId(tran.optString("user_id"));
                    tripHead.setFilePath(tran.optString("file_path"));
                    map.put("TranlsOption", tripHead);
                }
                // Each day entry carries its own picture list, read from its nested listPic array.
                JSONArray listarray = dataObj.optJSONArray("Listtravels");
                if (listarray != null) {
                    ArrayList result = new ArrayList();
                    for (int i = 0; i < listarray.length(); i++) {
                        JSONObject item = listarray.optJSONObject(i);
                        Travels trip = new Travels();
                        trip.setTravelsId(item.optString("travels_id"));
                        trip.setCreateAddress(item.optString("create_address"));
                        trip.setUserId(item.optString("user_id"));
                        trip.setCommentCount(item.optString("comment_count"));
                        trip.setTravelsContent(item.optString("travels_content"));
                        trip.setCreateTime(item.optString("create_time"));
                        trip.setCreateDate(item.optString("create_date"));
                        trip.setPraiseCount(item.optString("praise_count"));
                        trip.setTravelsDay(item.optString("travels_day"));
                        trip.setPicCount(item.optString("pic_count"));
                        trip.setIsPraise(item.optString("is_praise"));
                        ArrayList previewImageList = new ArrayList();
                        JSONArray imageArray = item.optJSONArray("listPic");
                        // imageArray is null-checked in the loop condition, so an entry without
                        // listPic still gets an empty picture list.
                        for (int j = 0; imageArray != null && j < imageArray.length(); j++) {
                            JSONObject imageItem = imageArray.optJSONObject(j);
                            TravelsPic imgH = new TravelsPic();
                            // TravelsPic values are set through public fields. Width and height
                            // stay as the text the server sent.
                            imgH.filePath = imageItem.optString("file_path");
                            imgH.fileWidth = imageItem.optString("file_width");
                            imgH.fileHeight = imageItem.optString("file_height");
                            previewImageList.add(imgH);
                        }
                        trip.setPics(previewImageList);
                        result.add(trip);
                    }
                    map.put("Listtravels", result);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds one list of MessageContact that mixes system messages and conversations. It also
     * returns a comment_praise map of the is_red_comment and is_red_praise flags.
     */
    public static HashMap parseMessageContacts(String response) {
        HashMap result = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);

            JSONObject dataObject = jsonRoot.optJSONObject("data");
            if (dataObject != null) {
                JSONArray contacters = dataObject.optJSONArray("contacters");
                ArrayList contacts = new ArrayList();

                // 获取系统消息
                JSONArray systemMsgs = dataObject.optJSONArray("systemMsgs");
                // System messages are added first with type 0, so they come before every contact
                // in the list. They reuse lastMsg, lastMsgTime and isRead for their content, time
                // and is_red_system_msg flag.
                if (systemMsgs != null) {
                    for (int j = 0; j < systemMsgs.length(); j++) {
                        JSONObject msg = systemMsgs.optJSONObject(j);
                        MessageContact messageContact = new MessageContact();
                        messageContact.setType(0);
                        messageContact.setLastMsg(msg.optString("content", ""));
                        messageContact.setLastMsgTime(msg.optString("last_msg_time", ""));
                        messageContact.setIsRead(msg.optString("is_red_system_msg", ""));
                        contacts.add(messageContact);
                    }
                }

                if (contacters != null) {

                    // 获取联系人信息
                    for (int i = 0; i < contacters.length(); i++) {
                        MessageContact messageContact = new MessageContact();
                        JSONObject jsonObj = contacters.optJSONObject(i);
                        messageContact.setHeadPic(jsonObj.optString("head_pic", ""));
                        messageContact.setLinkUserId(jsonObj.optString("link_user_id", ""));
                        messageContact.setNickName(jsonObj.optString("nick_name", ""));
                        messageContact.setLastMsgTime(jsonObj.optString("last_msg_time", ""));
                        messageContact.setLastMsg(jsonObj.optString("last_msg", ""));
                        messageContact.setIsRead(jsonObj.optString("is_read", ""));
                        messageContact.setLetterType(jsonObj.optString("private_letter_type"));
                        // Type 1 marks a conversation entry, which alone carries head picture,
                        // link user id, nick name and letter type.
                        messageContact.setType(1);
                        contacts.add(messageContact);
                    }

                    // The combined list is put only inside this branch, so the contacters key
                    // exists only when the response has a contacters array.
                    result.put("contacters", contacts);
                }

                // comment_praise is put whenever data exists, with empty strings for any absent
                // flag.
                HashMap hashMap = new HashMap();
                hashMap.put("is_red_comment", dataObject.optString("is_red_comment", ""));
                hashMap.put("is_red_praise", dataObject.optString("is_red_praise", ""));
                result.put("comment_praise", hashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * parse travel info
     */
    public static HashMap parseTravelInfo(String response) {
        // Returns one Travels under travelsInfo, filled from data.travelsInfo and
        // data.travelspiclist, and its comments as Comment beans under commentList.
        HashMap map = new HashMap();
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject dataObj = jsonRoot.optJSONObject("data");
            // trip is created before the data check and put whenever data exists. A response
            // without travelsInfo therefore still yields an empty Travels under that key.
            Travels trip = new Travels();
            if (dataObj != null) {
                JSONObject tripObj = dataObj.optJSONObject("travelsInfo");
                if (tripObj != null) {
                    trip.setTravelsId(tripObj.optString("travels_id"));
                    trip.setCreateAddress(tripObj.optString("create_address"));
                    trip.setUserId(tripObj.optString("user_id"));
                    trip.setCommentCount(tripObj.optString("comment_count"));
                    trip.setTravelsContent(tripObj.optString("travels_content"));
                    trip.setCreateTime(tripObj.optString("create_time"));
                    trip.setCreateDate(tripObj.optString("create_date"));
                    trip.setPraiseCount(tripObj.optString("praise_count"));
                    trip.setTravelsDay(tripObj.optString("travels_day"));
                    trip.setPicCount(tripObj.optString("pic_count"));
                    trip.setIsPraise(tripObj.optString("is_praise"));
                }
                JSONArray picArray = dataObj.optJSONArray("travelspiclist");
                ArrayList imageList = new ArrayList();
                if (picArray != null) {
                    for (int i = 0; i < picArray.length(); i++) {
                        JSONObject item = picArray.optJSONObject(i);
                        TravelsPic image = new TravelsPic();
                        image.filePath = item.optString("file_path");
                        image.fileWidth = item.optString("file_width");
                        image.fileHeight = item.optString("file_height");
                        imageList.add(image);
                    }
                    // setPics is called only when travelspiclist exists; otherwise the Travels
                    // gets no picture list from this method.
                    trip.setPics(imageList);
                }
                map.put("travelsInfo", trip);
                // Comments are parsed independently of the travel entry, so commentList can be
                // present even when travelsInfo is empty.
                JSONArray commentArray = dataObj.optJSONArray("commentList");
                if (commentArray != null) {
                    ArrayList result = new ArrayList();
                    for (int i = 0; i < commentArray.length(); i++) {
                        JSONObject jsonObj = commentArray.optJSONObject(i);
                        Comment comment = new Comment();
                        comment.setCommentText(jsonObj.optString("comment_txt"));
                        comment.setNickName(jsonObj.optString("nick_name"));
                        comment.setUserId(jsonObj.optString("user_id"));
                        comment.setHeadPic(jsonObj.optString("head_pic"));
                        comment.setCommentId(jsonObj.optString("comment_id"));
                        comment.setCommentTime(jsonObj.optString("comment_time"));
                        result.add(comment);
                    }
                    map.put("commentList", result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns null only when the text is not JSON. Otherwise it returns a map, empty when data is
     * missing, holding otheruserinfo as a map of profile fields and optionlist as TravelOption
     * beans.
     */
    public static HashMap parseOtherUserInfo(String response) {
        HashMap map = null;
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject dataObj = jsonRoot.optJSONObject("data");

            map = new HashMap();
            if (dataObj != null) {
                JSONObject jsonObj = dataObj.optJSONObject("otheruserinfo");
                if (jsonObj != null) {
                    HashMap userMap = new HashMap();
                    userMap.put("head_pic", jsonObj.optString("head_pic", ""));
                    userMap.put("user_id", jsonObj.optString("user_id", ""));
                    userMap.put("user_level", jsonObj.optString("user_level", ""));
                    userMap.put("integral_count", jsonObj.optString("integral_count", ""));
                    userMap.put("attention_count", jsonObj.optString("attention_count", ""));
                    userMap.put("fans_count", jsonObj.optString("fans_count", ""));
                    userMap.put("travels_count", jsonObj.optString("travels_count", ""));
                    userMap.put("nick_name", jsonObj.optString("nick_name", ""));
                    // is_attention and the user type fields are kept as the text the server sent.
                    userMap.put("is_attention", jsonObj.optString("is_attention", ""));
                    userMap.put("user_type_pic", jsonObj.optString("user_type_pic", ""));
                    userMap.put("user_type_name", jsonObj.optString("user_type_name", ""));
                    map.put("otheruserinfo", userMap);
                }

                // The option list is parsed even when otheruserinfo is absent, because the two
                // blocks are independent.
                JSONArray optionArray = dataObj.optJSONArray("optionlist");
                if (optionArray != null) {
                    ArrayList result = new ArrayList();
                    for (int i = 0; i < optionArray.length(); i++) {
                        TravelOption tripHead = new TravelOption();
                        JSONObject tran = optionArray.optJSONObject(i);
                        tripHead.setHeadPic(tran.optString("head_pic"));
                        tripHead.setOptionName(tran.optString("option_name"));
                        tripHead.setOptionId(tran.optString("option_id"));
                        tripHead.setCreateTime(tran.optString("create_time"));
                        tripHead.setTravelsDays(tran.optString("travels_days"));
                        tripHead.setFootmarkCount(tran.optString("footmark_count"));
                        tripHead.setPraiseCount(tran.optString("praise_count"));
                        tripHead.setCommentCount(tran.optString("comment_count"));
                        tripHead.setIsCollect(tran.optString("is_collect"));
                        tripHead.setCreateAddress(tran.optString("create_address"));
                        tripHead.setNickName(tran.optString("nick_name"));
                        tripHead.setUserId(tran.optString("user_id"));
                        tripHead.setFilePath(tran.optString("file_path"));
                        result.add(tripHead);
                    }
                    map.put("optionlist", result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * parse praise or comment
     */
    public static void parsePraiseOrComments(String response, ArrayList listArray, String type) {
        try {
            // Appends to the caller's list. A response whose data is not an array adds nothing.
            JSONArray listJson = (new JSONObject(response)).optJSONArray("data");

            if (listJson != null) {
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject jsonObj = listJson.optJSONObject(i);
                    PraiseComment item = new PraiseComment();
                    // 点赞
                    if (type.equals("1")) {
                        item.setId(jsonObj.optString("praise_id", ""));
                        item.setUserId(jsonObj.optString("praise_user_id", ""));
                        // 评论
                    } else {
                        item.setId(jsonObj.optString("comment_id", ""));
                        item.setUserId(jsonObj.optString("comment_user_id", ""));
                    }
                    // The shared fields are read for both kinds, so for praises the comment text
                    // and time are simply empty when the server leaves them out.
                    item.setHeadPic(jsonObj.optString("head_pic", ""));
                    item.setNickName(jsonObj.optString("nick_name", ""));
                    item.setCommentTime(jsonObj.optString("comment_time", ""));
                    item.setCommentText(jsonObj.optString("comment_txt", ""));
                    item.setTravelsId(jsonObj.optString("travels_id", ""));
                    item.setOptionName(jsonObj.optString("option_name", ""));
                    listArray.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统消息
     */
    public static ArrayList parseSystemMessages(String response) {
        // Returns a list of PrivateLetter for system messages. The list is empty when the text is
        // not JSON or data is not an array.
        ArrayList listArray = new ArrayList();
        try {
            JSONArray listJson = (new JSONObject(response)).optJSONArray("data");

            if (listJson != null) {
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject jsonObj = listJson.optJSONObject(i);
                    PrivateLetter item = new PrivateLetter();
                    // The message id is stored as the link user id.
                    item.setLinkUserId(jsonObj.optString("id", ""));
                    item.setLetterContent(jsonObj.optString("content", ""));
                    item.setSendTime(jsonObj.optString("send_time", ""));
                    listArray.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listArray;
    }

    /**
     * Returns the other party's nick_name and the letters under privateLetters. The list key is
     * present whenever data exists and is empty if privateLetters is missing.
     */
    public static HashMap parsePrivateLetters(String response) {
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject dataObj = (new JSONObject(response)).optJSONObject("data");
            if (dataObj != null) {
                map.put("nick_name", dataObj.optString("nick_name", ""));
                JSONArray messageArray = dataObj.optJSONArray("privateLetters");
                // messageArray is checked in the loop condition, so a missing array yields an
                // empty list rather than skipping the put below.
                for (int i = 0; messageArray != null && i < messageArray.length(); i++) {
                    JSONObject jsonObject = messageArray.optJSONObject(i);
                    PrivateLetter message = new PrivateLetter();
                    message.setLetterType(jsonObject.optString("private_letter_type", ""));
                    message.setLetterId(jsonObject.optString("private_letter_id", ""));
                    message.setSendTime(jsonObject.optString("send_time", ""));
                    message.setLetterContent(jsonObject.optString("private_letter_content", ""));
                    // The sender fields fill the link user id and avatar, the receiver's picture
                    // fills the link user head picture, and receiver_user_id fills the receiver
                    // id.
                    message.setLinkUserId(jsonObject.optString("sender_user_id", ""));
                    message.setLinkUserAvatar(jsonObject.optString("sender_head_pic", ""));
                    message.setLinkUserHeadPic(jsonObject.optString("receiver_head_pic", ""));
                    message.setReceiverId(jsonObject.optString("receiver_user_id", ""));
                    // file_height goes to the extra value and file_width to the state value, both
                    // as strings.
                    message.setLetterExtraValue(jsonObject.optString("file_height", ""));
                    message.setLetterStateValue(jsonObject.optString("file_width", ""));
                    arrayList.add(message);
                }
                map.put("privateLetters", arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取可选出行日期
     */
    public static HashMap parseTripDates(String response) {
        // Maps the date array in data to one-key maps holding trip_date, stored under date.
        HashMap map = new HashMap();
        try {
            JSONArray dataArray = new JSONObject(response).optJSONArray("data");
            if (dataArray != null) {
                ArrayList dateslist = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.optJSONObject(i);
                    HashMap dateMap = new HashMap();
                    dateMap.put("trip_date", item.optString("trip_date"));
                    dateslist.add(dateMap);
                }
                map.put("date", dateslist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取订单id
     */
    public static HashMap parseOrderId(String response) {
        // Puts data.order_id under order_id. An empty map means there was no data object or the
        // text was not JSON.
        HashMap map = new HashMap();
        try {
            JSONObject dataObject = (new JSONObject(response)).optJSONObject("data");
            if (dataObject != null) {
                map.put("order_id", dataObject.optString("order_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Returns the envelope fields plus data.last_option_id, all as text. last_option_id is absent
     * when data is not an object.
     */
    public static HashMap parseLastOptionId(String response) {
        HashMap map = new HashMap();
        try {
            JSONObject rootObj = new JSONObject(response);
            map.put("code", rootObj.optString("code"));
            map.put("msg", rootObj.optString("msg"));
            map.put("success", rootObj.optString("success"));
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj != null) {
                map.put("last_option_id", dataObj.optString("last_option_id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

}
