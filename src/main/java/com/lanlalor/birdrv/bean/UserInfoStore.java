/*
 * Keeps the signed-in user's profile, token, login type, unread count and push channel id in the
 * private SharedPreferences file userInfo, with one getter and setter per key. init must run
 * before any other method, because the static prefs and context it sets are the only storage;
 * calling a getter first throws a NullPointerException. Every setter writes with apply, so the new
 * value is readable at once while the disk write finishes later. Getters return a default when a
 * key is missing, mostly the empty string.
 */
package com.lanlalor.birdrv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlalor.birdrv.net.PackageUtils;

import java.util.Calendar;

public class UserInfoStore {

	/**
	 * Kept only so getPushChannelId can ask PackageUtils for the version code.
	 */
	private static Context context;

	public static void init(Context context) {
		UserInfoStore.context = context;
		prefs = UserInfoStore.context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	private static UserInfoStore instance = null;
	private static SharedPreferences prefs;

	/**
	 * Lazily creates a single instance; since all data lives in the static prefs, any instance
	 * reads the same values.
	 */
	public static UserInfoStore getInstance() {
		if (instance == null) {
			instance = new UserInfoStore();
		}
		return instance;
	}

	/**
	 * Removes every key, including loginType and push_channel_id, so afterwards getLoginType
	 * returns -1 and getPushChannelId builds a new id.
	 */
	public void clear2() {
		prefs.edit().clear().apply();
	}

	/**
	 * Blanks the profile keys to empty strings and the unread count to 0 but, unlike clear2, keeps
	 * loginType and push_channel_id, so the login type and channel id survive it.
	 */
	public void clearUserInfo() {
		prefs.edit().putString("userNickName", "")
				.putInt("unread_msg_count", 0).putString("userRealName", "")
				.putString("userHeadPic", "").putString("userId", "")
				.putString("userToken", "").putString("userLevel", "")
				.putString("userIntegral_count", "").putString("userType_name", "")
				.putString("userFans_count", "").putString("userTravels_count", "")
				.putString("shadow_pic", "").putString("birthday", "")
				.putString("userAttention_count", "").putString("mobile", "")
				.putString("user_type_name", "").putString("user_type_pic", "")
				.putString("password", "").putString("userElectron_mail", "")
				.putString("sex", "").apply();
	}

	public int getLoginType() {
		// -1 is returned when no login type has been stored yet.
		int i = prefs.getInt("loginType", -1);
		return i;
	}

	public void setLoginType(int type) {
		prefs.edit().putInt("loginType", type).apply();
	}

	public int getUnreadMsgCount() {
		int count = prefs.getInt("unread_msg_count", 0);
		return count;
	}

	public void setUnreadMsgCount(int count) {
		prefs.edit().putInt("unread_msg_count", count).apply();
	}

	public String getUserRealName() {
		return prefs.getString("userRealName", "");
	}

	public void setUserRealName(String userRealName) {
		prefs.edit().putString("userRealName", userRealName).apply();
	}

	public String getUserNickName() {
		return prefs.getString("userNickName", "");
	}

	public void setUserNickName(String userNickName) {
		prefs.edit().putString("userNickName", userNickName).apply();
	}

	public String getUserHeadPic() {
		return prefs.getString("userHeadPic", "");
	}

	public void setUserHeadPic(String userHeadPic) {
		prefs.edit().putString("userHeadPic", userHeadPic).apply();
	}

	public String getUserId() {
		return prefs.getString("userId", "");
	}

	public void setUserId(String userId) {
		prefs.edit().putString("userId", userId).apply();
	}

	public String getUserToken() {
		return prefs.getString("userToken", "");
	}

	public void setUserToken(String userToken) {
		prefs.edit().putString("userToken", userToken).apply();
	}

	public String getUserLevel() {
		return prefs.getString("userLevel", "");
	}

	public void setUserLevel(String userLevel) {
		prefs.edit().putString("userLevel", userLevel).apply();
	}

	public String getUserIntegralCount() {
		return prefs.getString("userIntegral_count", "");
	}

	public void setUserIntegralCount(String userIntegralCount) {
		prefs.edit().putString("userIntegral_count", userIntegralCount).apply();
	}

	public String getUserTypeName() {
		return prefs.getString("userType_name", "");
	}

	public void setUserTypeName(String userTypeName) {
		prefs.edit().putString("userType_name", userTypeName).apply();
	}

	public String getUserFansCount() {
		// Unlike most getters, this and getUserTravelsCount default to "0" rather than an empty
		// string; after clearUserInfo the key exists as an empty string, so "" is returned
		// instead.
		return prefs.getString("userFans_count", "0");
	}

	public void setUserFansCount(String userFansCount) {
		prefs.edit().putString("userFans_count", userFansCount).apply();
	}

	public String getUserTravelsCount() {
		return prefs.getString("userTravels_count", "0");
	}

	public void setUserTravelsCount(String userTravelsCount) {
		prefs.edit().putString("userTravels_count", userTravelsCount).apply();
	}

	public String getUserElectronMail() {
		return prefs.getString("userElectron_mail", "");
	}

	public void setUserElectronMail(String userElectronMail) {
		prefs.edit().putString("userElectron_mail", userElectronMail).apply();
	}

	public String getSex() {
		return prefs.getString("sex", "");
	}

	public void setSex(String sex) {
		prefs.edit().putString("sex", sex).apply();
	}

	public String getBirthday() {
		return prefs.getString("birthday", "");
	}

	public void setBirthday(String birthday) {
		prefs.edit().putString("birthday", birthday).apply();
	}

	public String getUserAttentionCount() {
		return prefs.getString("userAttention_count", "");
	}

	public void setUserAttentionCount(String userAttentionCount) {
		prefs.edit().putString("userAttention_count", userAttentionCount)
				.apply();
	}

	public void setPushChannelId(String pushChannelId) {
		prefs.edit().putString("push_channel_id", pushChannelId).apply();

	}

	/**
	 * Generates and stores an id on first call when none is saved: the version code followed by
	 * the current second of the minute, e.g. version code 12 at second 7 gives "127". It then
	 * reads the key again so the stored value is returned; apply updates the in-memory map before
	 * returning, so the fresh value is seen.
	 */
	public String getPushChannelId() {
		String u = prefs.getString("push_channel_id", null);
		if (u == null) {
			String version_code = String.valueOf(PackageUtils.getVersionCode(context));
			Calendar calendar = Calendar.getInstance();

			// 版本号后面拼上系统时间的秒
			setPushChannelId(version_code + calendar.get(Calendar.SECOND));
		}
		return prefs.getString("push_channel_id", null);
	}

	public void setMobile(String mobile) {
		prefs.edit().putString("mobile", mobile).apply();
	}

	public String getMobile() {
		return prefs.getString("mobile","");
	}

	/**
	 * Uses key user_type_name, distinct from the userType_name key behind setUserTypeName, so the
	 * two hold separate values.
	 */
	public void setUserTypeLabel(String userTypeName) {
		prefs.edit().putString("user_type_name", userTypeName).apply();
	}

	public String getUserTypeLabel() {
		return prefs.getString("user_type_name", "");
	}

	public void setUserTypePic(String userTypePic) {
		prefs.edit().putString("user_type_pic", userTypePic).apply();
	}

	public String getUserTypePic() {
		return prefs.getString("user_type_pic", "");
	}

	public String getPassword() {
		return prefs.getString("password", "");
	}

	public void setPassword(String password) {
		prefs.edit().putString("password", password).apply();
	}
}
