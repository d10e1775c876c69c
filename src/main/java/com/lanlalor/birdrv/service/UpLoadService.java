/*
 * Uploads the footprints the current user saved offline. onStartCommand and the broadcast receiver
 * both only queue uploadPending on a single-thread executor, so runs never overlap and each run
 * reads the database afresh. upload sends a footprint's fields as jsonStr and its pictures as form
 * files. The receiver is registered in onCreate and removed in onDestroy, which also shuts down
 * the executor.
 */
package com.lanlalor.birdrv.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.db.FootmarkDatabase;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传本地保存的足迹。Each start and each "ACTION_UP_FOOT_TO_SERVICE" broadcast uploads the
 * footprints the current user has waiting in FootmarkDatabase, one at a time: an uploaded one is
 * removed and "ACTINO_UP_FOOT_COMPLETE" is broadcast with its option_id; a failed one stays for the
 * next run.
 */
public class UpLoadService extends Service {
	private final String logTag = "UpLoadService";
	/**
	 * One thread runs uploads in turn, so a broadcast during an upload waits. The next run then
	 * sees only rows still left in the database.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			uploadPending();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter("ACTION_UP_FOOT_TO_SERVICE"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		uploadPending();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		// shutdown lets queued and running uploads finish but accepts no new tasks.
		worker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void uploadPending() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				FootmarkDatabase db = BirdRvApplication.getInstance().getDataStore();
				ArrayList footmarks = db.getTravelFootmarks(UserInfoStore.getInstance().getUserId());
				// A null list means nothing is waiting for this user.
				if (footmarks == null)
					return;
				for (Object footmark : footmarks) {
					// Each footprint is handled on its own; upload catches its own failures, so
					// one failure does not stop the rest.
					upload(db, (HashMap) footmark);
				}
			}
		});
	}

	private void upload(FootmarkDatabase db, HashMap footmark) {
		try {
			// user_id and token as every request sends them; the rest as the footprint was saved
			JSONObject json = new JSONObject(ApiResponseParser.encodeParamsWithUser(new HashMap()));
			HashMap<String, String> files = new HashMap<String, String>();
			Iterator iterator = footmark.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				// The list entry holds picture paths, which are sent as file parts rather than
				// inside the JSON.
				if (!"list".equals(entry.getKey()))
					json.put((String) entry.getKey(), entry.getValue());
			}
			ArrayList pics = (ArrayList) footmark.get("list");
			for (int i = 0; pics != null && i < pics.size(); i++) {
				// Parts are named file0, file1 and so on in list order; for example, two paths
				// become file0 and file1.
				files.put("file" + i, (String) pics.get(i));
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("jsonStr", json.toString());
			String reply = NetWorkUtils.requestForm(ApiUrls.addFootmarkUrl, params, files);
			HashMap result = ApiResponseParser.parseSendTimeMap(reply);
			// A missing or non-"true" success keeps the row, so the footprint is tried again on
			// the next run.
			if (!"true".equals(result.get("success"))) {
				LogUtil.e(logTag, "addFootmark failed: " + result.get("msg"));
				return;
			}
			String optionId = (String) footmark.get("option_id");
			// Deleted by the saved user_id, time and option_id, the values the row was stored
			// with.
			db.deleteTravelFootmark((String) footmark.get("user_id"), (String) footmark.get("time"),
					optionId);
			sendBroadcast(new Intent("ACTINO_UP_FOOT_COMPLETE").putExtra("option_id", optionId));
		} catch (Exception e) {
			// Any exception, from the request or from parsing, also leaves the row in place for a
			// retry.
			e.printStackTrace();
		}
	}
}
