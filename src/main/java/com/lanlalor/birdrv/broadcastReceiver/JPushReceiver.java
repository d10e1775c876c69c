/*
 * Receives JPush broadcasts and turns custom messages addressed to the signed-in user into system
 * notifications. parsePushMessage parses a custom message's extra into a PushMessage. The message
 * is dropped unless its user_id equals the id in UserInfoStore; otherwise it goes to
 * showNotification, which picks a title and target activity by push type. Private letters are
 * parsed a second time by parsePrivateLetterMessage into a PrivateLetter and broadcast inside the
 * app. Other JPush actions are only logged.
 */
package com.lanlalor.birdrv.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.MyMsgActivity;
import com.lanlalor.birdrv.activity.HomePage.SystemMessageActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyReservationActivity;
import com.lanlalor.birdrv.activity.MyInfo.PersonalLetterActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private final String logTag = "JPushReceiver";

	/**
	 * push_type values that parsePushMessage compares to pick the data field that becomes
	 * targetId; showNotification compares the same strings written as literals, so renaming a type
	 * means changing both places.
	 */
	private final String publishTravelsType = "publish_travels";
	private final String travelPraiseType = "travel_by_praise";
	private final String travelCommentType = "travel_by_comment";
	private final String activityApplyType = "check_activity_apply";
	private final String limousineOrderType = "check_limousine_order";
	private final String systemMsgType = "system_msg";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each branch compares the intent's action to one JPush action constant; only
		// ACTION_MESSAGE_RECEIVED leads to a notification.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtil.d(logTag,
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String msg2 = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtil.e(logTag, "接收到的数据＝＝＝》》"+msg2);
			PushMessage PushMessage = parsePushMessage(msg2);
			// optString never yields null, so userId is at worst empty; a message without user_id
			// therefore matches only while no user id is stored.
			if (PushMessage != null && PushMessage.userId.equals(UserInfoStore.getInstance().getUserId())) {//过滤掉其他用户的消息
				showNotification(context, PushMessage, msg2);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtil.e(logTag,"[MyReceiver] 接收到推送下来的通知");
			LogUtil.d(logTag,
					"[MyReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtil.d(logTag,"[MyReceiver] 用户点击打开了通知");

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.d(logTag,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,
					false);
			LogUtil.w(logTag,"[MyReceiver]" + intent.getAction() + " connected state change to "
					+ connected);
		} else {
			LogUtil.d(logTag,"[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void showNotification(Context context, PushMessage PushMessage, String msg2) {
		// Branches are matched on pushType; most copy targetId into the extra their activity
		// reads, and each passes a different int as NotificationHelper's last argument.
		if (PushMessage.pushType.equals("send_private_letter")) {

			Intent intent = new Intent(context, PersonalLetterActivity.class);
			intent.putExtra("link_user_id", PushMessage.targetId);
			NotificationHelper.showNotification(context, "您有新的消息，请注意查收！", PushMessage.msg,
					intent, 5);
			// Re-parses the same raw text because PushMessage keeps no letter fields; since
			// parsePushMessage already succeeded on msg2, this parse also returns a non-null
			// result, and content stays null only when data is not a JSON object.
			PushMessage PushMessage2 = parsePrivateLetterMessage(msg2);
			if (PushMessage2.content != null) {//广播私信
				PrivateLetter lt = (PrivateLetter) PushMessage2.content;
				Intent it = new Intent("send_private_letter");
				// Limits delivery to receivers in this app's own package; the PrivateLetter
				// travels as a Serializable extra under msg.
				it.setPackage(context.getPackageName());
				it.putExtra("msg", lt);
				context.sendBroadcast(it);
			}


		} else if (PushMessage.pushType.equals("publish_travels")) {
			Intent intent = new Intent(context, TravelNotesActivity.class);
			intent.putExtra("option_id", PushMessage.targetId);
			NotificationHelper.showNotification(context, "您收藏的游记有新的足迹啦！", PushMessage.msg,
					intent, 7);

		} else if (PushMessage.pushType.equals("travel_by_comment")) {
			Intent intent = new Intent(context, MyMsgActivity.class);
			intent.putExtra("option_id", PushMessage.targetId);
			NotificationHelper.showNotification(context, "您的游记有人评论啦！", PushMessage.msg,
					intent, 6);

		} else if (PushMessage.pushType.equals("travel_by_praise")) {
			Intent intent = new Intent(context, MyMsgActivity.class);
			intent.putExtra("option_id", PushMessage.targetId);
			NotificationHelper.showNotification(context, "有人赞您的游记啦！", PushMessage.msg,
					intent, 8);

		} else if (PushMessage.pushType.equals("check_activity_apply")) {
			Intent intent = new Intent(context, EnrollmentDetailsActivity.class);
			intent.putExtra("apply_id", PushMessage.targetId);
			NotificationHelper.showNotification(context, "审核结果", PushMessage.msg,
					intent, 17);
		}else if(PushMessage.pushType.equals("system_msg")){//系统消息
			Intent intent = new Intent(context, SystemMessageActivity.class);
			NotificationHelper.showNotification(context, "系统消息", PushMessage.msg,
					intent, 153);
		}else if(PushMessage.pushType.equals("check_limousine_order")){//专车订单审核
			Intent intent = new Intent(context, MyReservationActivity.class);
			NotificationHelper.showNotification(context, "审核结果", PushMessage.msg,
					intent, 18);
		}
		else {
			Intent intent = new Intent();
		}
	}

	/**
	 * Expects the outer JSON to hold a field json whose value is itself JSON text. For an inner
	 * text of {push_type: travel_by_comment, data: {option_id: 42}, msg: hi, user_id: 9}, the
	 * result has pushType travel_by_comment, targetId 42, msg hi and userId 9. Returns null when
	 * StringUtil.isNull flags the inner text or either parse throws.
	 */
	private PushMessage parsePushMessage(String msg2) {
		try {
			JSONObject jobj=new JSONObject(msg2);
			String json =jobj.optString("json");
			if (!StringUtil.isNull(json)) {
				JSONObject j = new JSONObject(json);

				PushMessage pushMessage = new PushMessage();
				pushMessage.pushType = j.optString("push_type");// 推送类型

				// targetId stays null when data is missing, is not an object, or the push type has
				// no branch below.
				JSONObject jsonObjectData = j.optJSONObject("data");
				if (jsonObjectData != null) {//表示是json对象
					if (pushMessage.pushType.equals(travelCommentType)) {
						pushMessage.targetId = jsonObjectData.optString("option_id");
					} else if (pushMessage.pushType.equals(publishTravelsType)) {
						pushMessage.targetId = jsonObjectData.optString("option_id");
					} else if (pushMessage.pushType.equals(travelPraiseType)) {
						pushMessage.targetId = jsonObjectData.optString("option_id");
					} else if (pushMessage.pushType.equals("send_private_letter")) {//私信
						pushMessage.targetId = jsonObjectData.optString("link_user_id");
					} else if (pushMessage.pushType.equals(activityApplyType)) {//活动申请
						pushMessage.targetId = jsonObjectData.optString("apply_id");
					}
				}

				pushMessage.msg = j.optString("msg");
				pushMessage.userId = j.optString("user_id");

				LogUtil.i("JPush", "data=" + pushMessage.targetId + " msg="
						+ pushMessage.msg + " pushType=" + pushMessage.pushType
						+" userID="+pushMessage.userId);
				return pushMessage;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same unwrapping as parsePushMessage, but builds a PrivateLetter from the data object into
	 * content and never sets targetId.
	 */
	private PushMessage parsePrivateLetterMessage(String msg2) {
		try {
			JSONObject jobj=new JSONObject(msg2);
			String json =jobj.optString("json");
			if (!StringUtil.isNull(json)) {
				JSONObject j = new JSONObject(json);
				PushMessage pushMessage = new PushMessage();
				pushMessage.pushType = j.optString("push_type");// 推送类型

				JSONObject jsonObjectData = j.optJSONObject("data");
				if (jsonObjectData != null) {//表示是json对象
					PrivateLetter lt = new PrivateLetter();

					lt.setLinkUserId(jsonObjectData.optString("link_user_id"));
					lt.setLinkUserHeadPic(jsonObjectData.optString("link_user_head_pic"));
					// Avatar and head picture are both read from link_user_head_pic.
					lt.setLinkUserAvatar(jsonObjectData.optString("link_user_head_pic"));
					lt.setLetterContent(jsonObjectData.optString("privateLetterContent"));
					lt.setSendTime(jsonObjectData.optString("send_time"));
					lt.setLetterType(jsonObjectData.optString("privateLetterType"));

					pushMessage.content = lt;
				}

				pushMessage.msg = j.optString("msg");
				pushMessage.userId = j.optString("user_id");

				return pushMessage;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
