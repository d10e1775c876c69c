/*
 * Sets up the whole process once at start-up. onCreate decrypts the service base URL from manifest
 * meta-data into ApiUrls, then starts Fresco, preferences, user info, the local database, push
 * registration, network monitoring, the upload service, Universal Image Loader and crash
 * reporting, in that order. The instance goes into a static field, so other code reaches prefs,
 * getDataStore and the push helpers through getInstance. Push alias calls report to one shared
 * TagAliasResultCallback, which can schedule RetryAliasTask to call setPushAliasAndTags again
 * after a timeout.
 */
package com.lanlalor.birdrv;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.teltetra.broadcast.NetworkBroadcastReceiver;
import com.teltetra.common.utils.FileUtils;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.db.FootmarkDatabase;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.DesUtil;
import com.lanlalor.birdrv.net.FileSaver;
import com.lanlalor.birdrv.net.ImageConfig;
import com.lanlalor.birdrv.service.UpLoadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public class BirdRvApplication extends Application {
	/**
	 * Assigned in onCreate; getInstance returns null until that line has run.
	 */
	private static BirdRvApplication instance;

	private String logTag = getClass().getSimpleName();

	/**
	 * Created lazily by getDataStore; onCreate calls it once so the database object exists early
	 * in start-up.
	 */
	private FootmarkDatabase dataStore;
	/**
	 * 外部存储器路径
	 */
	public static String birdRvDir = Environment.getExternalStorageDirectory()
			.getPath() + File.separator + "birdRv";
	/**
	 * 错误日志存放路径
	 */
	private String errorLogDir = birdRvDir + "/Errorlogging/";

	public String getBirdRvDir() {
		return birdRvDir;
	}

	public SharedPreferences prefs;

	/**
	 * One callback object shared by setPushAliasAndTags and clearPushAlias, so both report through
	 * the same result handling and timeout retry.
	 */
	private final TagAliasCallback aliasCallback = new TagAliasResultCallback(
			this);

	public static BirdRvApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.IS_DEBUG = true;
		// If the meta-data entry is missing or decryption throws, the exception is only printed
		// and baseUrl keeps whatever value it had before; refreshUrls below still runs.
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			ApiUrls.baseUrl = DesUtil.decrypt(appInfo.metaData
					.getString("http_service"));
			LogUtil.e(logTag, "metaData===>>> " + appInfo.metaData);
			LogUtil.d(logTag, "url======> " + ApiUrls.baseUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called after the baseUrl assignment so that it sees the decrypted value.
		ApiUrls.refreshUrls();

		ImageConfig.initDrawables(getResources());
		// Fresco has to be initialized before any of its views are inflated; ImageConfig supplies
		// the pipeline configuration.
		Fresco.initialize(getApplicationContext(),
				ImageConfig.getImagePipelineConfig(getApplicationContext()));

		this.prefs = this.getSharedPreferences("sharedpre_info", 0);
		// instance is set only here, after the Fresco and prefs steps; any code run before this
		// line that calls getInstance gets null.
		instance = this;
		UserInfoStore.init(this.getApplicationContext());
		getDataStore();
		// 启用极光推送服务
		JPushInterface.init(this.getApplicationContext());
		// Runs after UserInfoStore.init and JPushInterface.init, because it reads the channel id
		// from the store and calls into the push SDK.
		this.setPushAliasAndTags();
		// 网络状态：没有网络时ExchangeBase只提示，不发请求
		NetworkBroadcastReceiver.initNetStatus(this);
		// The receiver instance is held nowhere else, so it stays registered for the life of the
		// process.
		registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		startService(new Intent(this, UpLoadService.class));

		// 向SDcard写入app_logo.png图标
		try {
			// Copies the bundled app_logo.png asset into the birdRv folder on external storage; an
			// IOException is only printed and start-up continues.
			InputStream is = FileUtils.readAssetsToInputStream(getInstance(),
					"app_logo.png");
			FileSaver.save(is, getInstance().getBirdRvDir() + "/app_logo.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// init ImageLoader
		initImageLoader();

		initCrashReport();
	}

	private void initCrashReport() {
		// Runs last in onCreate, so crash reporting starts after the rest of setup; the false
		// argument turns off the SDK's debug mode.
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	/**
	 * Creates birdRv and birdRv/image on external storage if they are absent, then initializes the
	 * singleton ImageLoader with config_my, which has an unlimited disk cache in that image
	 * folder.
	 */
	private void initImageLoader() {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration.Builder config_my = new ImageLoaderConfiguration.Builder(
				this);

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		// Initialize ImageLoader with configuration.
		File sdRoot = Environment.getExternalStorageDirectory();
		File birdRvDir = new File(sdRoot, "birdRv");
		// mkdir creates only one level, so the parent folder is made before image; the return
		// values are ignored.
		if (!birdRvDir.exists()) {
			birdRvDir.mkdir();
		}

		File imageLoader = new File(birdRvDir, "image");
		if (!imageLoader.exists()) {
			imageLoader.mkdir();
		}
		config_my.diskCache(new UnlimitedDiskCache(imageLoader));
		ImageLoader.getInstance().init(config_my.build());
	}

	/**
	 * 设置推送通道的别名和标签
	 */
	public void setPushAliasAndTags() {
		// Because tags is null, the call only concerns the alias taken from UserInfoStore; the
		// result arrives in aliasCallback.
		Set<String> tags = null;
		LogUtil.e("",
				"UserInfoBean.getInstance().getPushId()=="
						+ UserInfoStore.getInstance().getPushChannelId());
		JPushInterface.setAliasAndTags(getApplicationContext(),
				UserInfoStore.getInstance().getPushChannelId(), tags,
				this.aliasCallback);
	}

	/**
	 * Sets an empty alias through the same callback; a timeout here schedules a retry of
	 * setPushAliasAndTags, not of this clear.
	 */
	public void clearPushAlias() {
		JPushInterface.setAlias(getApplicationContext(), "", this.aliasCallback);
	}

	/**
	 * Creates the database on the first call and returns the same object on every later call.
	 */
	public FootmarkDatabase getDataStore() {
		if (this.dataStore == null) {
			this.dataStore = new FootmarkDatabase(getApplicationContext());
		}
		return this.dataStore;
	}
}
