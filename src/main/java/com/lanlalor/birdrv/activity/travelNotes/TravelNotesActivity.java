/*
 * Shows one travel note: on create it posts a detail request and fills a list header (cover,
 * avatar, title, date/days/footprint summary) and the footprint list from the parsed reply. Each
 * request carries a tag that httpPostBack matches to choose how to handle the reply. When the
 * logged-in user owns the note, the title and cover can be edited: a camera or gallery result goes
 * to the crop screen, and the cropped file is uploaded by editTravels. Click, item, scroll, share
 * and broadcast listeners are separate classes that receive this activity. The receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.TravelNotesAdapter;
import com.lanlalor.birdrv.base.TravelBaseActivity;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.Travels;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.ChoicePopup;
import com.lanlalor.birdrv.popup.CollectPopup;
import com.lanlalor.birdrv.popup.ConfirmPopup;
import com.lanlalor.birdrv.popup.MenuPopup;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 游记
 */
public class TravelNotesActivity extends TravelBaseActivity {

	TextView edit_text;

	/**
	 * 游记列表
	 */
	private TravelNotesAdapter travelNotesAdapter;

	ListView travel_notes_list;
	private SimpleDraweeView pic_img;
	private SimpleDraweeView user_head_img;
	private TextView title_edit_text;
	EditText title_edit;
	private TextView time_text;
	private RelativeLayout right_rl;
	private RelativeLayout right_rl1;
	private TextView edit_cover_img;

	private RelativeLayout rl;
	RelativeLayout title_rl;

	private RelativeLayout back_rl;
	private TextView back_btn;

	private View view;

	/** 从哪来的 1：我的游记主页进入，可以编辑游记 2：他人主页进入，不能编辑游记 **/
	String TRAVEL_FROM_WHO = "2";
	/**
	 * Sent unchanged as the share_type parameter by doShare.
	 */
	String share_type = "1";
	TravelOption travelBean;
	ArrayList<Travels> footPrintList;
	ShareManager shareUtils;
	/**
	 * Taken from the "option_id" extra; it identifies the note in the detail, collect, delete and
	 * edit requests.
	 */
	String option_id;
	private String userId;
	private Uri uri;
	/**
	 * On a camera result the current value is taken as the captured photo; startTakePhotoZoom then
	 * replaces it with the crop output path, which the crop result copies into photo.
	 */
	String imagePath;
	/**
	 * Uploaded as the "file" part by editTravels; a gallery pick sets it to the picked image, and
	 * a finished crop overwrites it with the cropped file.
	 */
	private String photo;

	/**
	 * 拍照上传
	 */
	private final int RESULT_CODE_CAMERA = 2;
	/**
	 * 相册上传
	 */
	private final int RESULT_CODE_PHOTO = 3;
	/**
	 * 裁剪
	 */
	private final int RESULT_CODE_TAILOR = 4;
	
	/**
	 * Request tags passed to httpPost and compared in httpPostBack to route each reply.
	 */
	private final String GET_TRAVELSO_PTION_DETAIL = "GET_TRAVELSO_PTION_DETAIL";
	private final String DO_SHARE = "DOSHARE";
	private final String DO_COLLECT = "DO_COLLECT";
	private final String DELETE_TRAVELS = "DELETE_TRAVELS";
	private final String EDIT_TRAVELS = "EDIT_TRAVELS";
	
	/**
	 * Each popup gets its own click listener bound to this activity.
	 */
	MenuPopup sharePopupwindow;
	CollectPopup collectSharePopwindow;
	ConfirmPopup cancelReservePopwindow;
	ChoicePopup takePhotoPopwindow;
	
    boolean isEdit=false;
	
	/**
	 * Row in footPrintList replaced when request 1 returns result code 5; reset to 0 in onCreate.
	 */
	int index;

	/**
	 * Filled from the "h5hamap" entry of the detail reply; stays empty when that entry is absent.
	 */
	String h5_path = "";
	
	/**记录ListView滚动距离 用于改变标题栏透明度**/
	int alpha;

	/**
	 * A new receiver is created on every onResume.
	 */
	private TravelNotesFootCompleteReceiver mReceiver; // 广播接收者对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel);
		
		// Reset so that a code-5 result before any selection replaces the first row.
		index=0;
		
		travel_notes_list = (ListView) findViewById(R.id.travel_notes_list);

		rl = (RelativeLayout) findViewById(R.id.rl);

		// Inflated with no parent and added as a list header at 148, so the cover, avatar and
		// title scroll with the footprints.
		view = LayoutInflater.from(this).inflate(R.layout.head_fragment_travel,
				null);
		edit_cover_img = (TextView) view.findViewById(R.id.edit_cover_img);
		edit_text = (TextView) view.findViewById(R.id.edit_text);
		pic_img = (SimpleDraweeView) view.findViewById(R.id.pic_img);
		user_head_img = (SimpleDraweeView) view.findViewById(R.id.user_head_img);
		title_edit = (EditText) view.findViewById(R.id.title_edit);
		time_text = (TextView) view.findViewById(R.id.time_text);
		title_edit_text = (TextView) view.findViewById(R.id.title_edit_text);
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		right_rl1 = (RelativeLayout) findViewById(R.id.right_rl1);
		back_btn = (TextView) findViewById(R.id.back_btn);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		title_rl = (RelativeLayout) findViewById(R.id.title_rl);

		// The inherited no-network panel is looked up here.
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		travel_notes_list.addHeaderView(view);

		uri = Uri.fromFile(new File(BirdRvApplication.getInstance()
				.getBirdRvDir() + "/image"));

		travelBean = new TravelOption();
		footPrintList = new ArrayList();

		option_id = getIntent().getStringExtra("option_id");
		userId = getIntent().getStringExtra("user_id");
		// This replaces the "2" default and may be null; if it is null or empty, the block below
		// is skipped and the layout's own visibility stays.
		TRAVEL_FROM_WHO = getIntent().getStringExtra("type");
		
		
		// For example, "1" shows the edit button and second title-bar action, and any other
		// non-empty value hides both.
		if (!TextUtils.isEmpty(TRAVEL_FROM_WHO)) {
			if (TRAVEL_FROM_WHO.equals("1")) {
				edit_text.setVisibility(View.VISIBLE);
				right_rl1.setVisibility(View.VISIBLE);
			} else {
				edit_text.setVisibility(View.GONE);
				right_rl1.setVisibility(View.GONE);
			}
		}

		travelNotesAdapter = new TravelNotesAdapter(this);
		// The adapter holds the same list instance, so clearing it in onDestroy clears
		// footPrintList.
		travelNotesAdapter.setList(footPrintList);
		travel_notes_list.setAdapter(travelNotesAdapter);

		right_rl.setOnClickListener(new TravelNotesClickListener(this));
		right_rl1.setOnClickListener(new TravelNotesClickListener(this));
		edit_cover_img.setOnClickListener(new TravelNotesClickListener(this));
		edit_text.setOnClickListener(new TravelNotesClickListener(this));
		rl.setOnClickListener(new TravelNotesClickListener(this));
		title_rl.setOnClickListener(new TravelNotesClickListener(this));
		back_rl.setOnClickListener(new TravelNotesClickListener(this));
		back_btn.setOnClickListener(new TravelNotesClickListener(this));
		pic_img.setOnClickListener(new TravelNotesClickListener(this));
		user_head_img.setOnClickListener(new TravelNotesClickListener(this));
		sharePopupwindow = new MenuPopup(this,new TravelNotesClickListener(
				this), false);
		collectSharePopwindow = new CollectPopup(this,new TravelNotesClickListener(
				this));
		cancelReservePopwindow = new ConfirmPopup(this,new TravelNotesClickListener(
				this));
		takePhotoPopwindow = new ChoicePopup(this,new TravelNotesClickListener(
				this));
		travel_notes_list.setOnItemClickListener(new TravelNotesItemClickListener(this));

		// The load view stays until httpPostBack or notNetWordCommect hides it.
		showLoadView();
		getTravelsOptionDetail();

		shareUtils = new ShareManager(TravelNotesActivity.this);
		shareUtils.setShareListener(new TravelNotesShareListener(this));
		travel_notes_list.setOnScrollListener(new TravelNotesScrollListener(this));
		
		// The folder must exist before startTakePhotoZoom names a crop output file inside it;
		// mkdir creates only the last level.
		imageFolder = new File(BirdRvApplication.getInstance()
				.getBirdRvDir() + "/image");
		if (!imageFolder.exists()) {
			imageFolder.mkdir();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initReceiver();
		// Restores the title-bar fade that the scroll listener keeps in alpha.
		title_rl.getBackground().setAlpha(alpha);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drawables loaded from the same resource share state unless mutated, so resetting to
		// opaque keeps other screens from inheriting the fade.
		title_rl.getBackground().setAlpha(255);
		unRegisterReceiver();
	}

	@Override
	protected void onDestroy() {
		// Clears the list shared with footPrintList and refreshes the adapter before dropping it.
		travelNotesAdapter.getList().clear();
		travelNotesAdapter.notifyDataSetChanged();
		travelNotesAdapter = null;
		super.onDestroy();
	}

	/**
	 * Asks for the note by owner and id; the reply fills the header and list in the
	 * GET_TRAVELSO_PTION_DETAIL branch.
	 */
	final void  getTravelsOptionDetail() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("option_user_id", userId);
		params.put("option_id", option_id);
		String url = ApiResponseParser
				.encodeParamsWithUser(params);
		httpPost(ApiUrls.travelsOptionDetailUrl, GET_TRAVELSO_PTION_DETAIL, url);
	}
	
	/**
	 * Records a share of this note type to the given account; the DO_SHARE reply is parsed but not
	 * otherwise used.
	 */
	final void doShare(String biz_no,String to_account) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("biz_no", biz_no);
		params.put("biz_name", "app_user_travels_option");
		params.put("to_account", to_account);
		params.put("share_type", share_type);
		String url = ApiResponseParser
				.encodeParamsWithUser(params);
		httpPost(ApiUrls.doShareUrl, DO_SHARE, url);
	}
	
	/**
	 * Toggles the collection on the server; on success the reply flips the local isCollect flag.
	 */
	final void doCollect() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("biz_no", option_id);
		params.put("biz_name", "app_user_travels_option");

		String url = ApiResponseParser
				.encodeParamsWithUser(params);

		httpPost(ApiUrls.doCollectUrl, DO_COLLECT, url);
	}
	
	/**
	 * On success the reply sets result 2 and closes the screen.
	 */
	final void deleteTravels() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("option_id", option_id);

		String url = ApiResponseParser
				.encodeParamsWithUser(params);

		httpPost(ApiUrls.deleteTravelsUrl, DELETE_TRAVELS, url);
	}
	
	/**
	 * Location comes from shared preferences under the keys as written, with "未知地址" and empty
	 * strings as defaults.
	 */
	final void editTravels() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("create_address", BirdRvApplication.getInstance().prefs.getString("address", "未知地址"));
		params.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
		params.put("longitude", BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
		
		String optionName=title_edit.getText().toString().trim();
		// The title is checked after the location is read but before any request, and a bad title
		// returns without posting; for example "A" is rejected, "Trip" passes, and 51 characters
		// fail.
		if(TextUtils.isEmpty(optionName)){
			showToast("游记标题不能为空");
			return;
		}else if(optionName.length()<2||optionName.length()>50){
			showToast("游记标题为2-50个字");
			return;
		}
		
		
		params.put("option_name",title_edit.getText().toString().trim());
		params.put("option_id", option_id);

		// The image path goes into a separate map sent as the file part.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("file",photo);
		// Unlike the other requests, the "jsonStr=" prefix is removed from the encoded body for
		// this multipart call.
		String url = ApiResponseParser
				.encodeParamsWithUser(params).replace("jsonStr=", "");

		httpPost(ApiUrls.editTravelsUrl, EDIT_TRAVELS, url, maps);
	}

	/**
	 * Also updates TRAVEL_FROM_WHO; only the false branch disables title_edit, and the true branch
	 * leaves its enabled state as it is.
	 */
	private void setCanEdit(boolean canEdit) {
		if (canEdit) {
			TRAVEL_FROM_WHO = "1";
			right_rl1.setVisibility(View.VISIBLE);
			edit_cover_img.setVisibility(View.VISIBLE);
			edit_text.setVisibility(View.VISIBLE);
		} else {
			TRAVEL_FROM_WHO = "2";
			right_rl1.setVisibility(View.GONE);
			edit_cover_img.setVisibility(View.GONE);
			title_edit.setEnabled(false);
			edit_text.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Camera → crop; gallery → record path → crop; crop → upload with the new cover.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_CODE_CAMERA) {// 拍照返回后调用裁剪
				// Uses imagePath as it stands when the camera returns, before startTakePhotoZoom
				// replaces it.
				Uri uris = Uri.fromFile(new File(imagePath));
				startTakePhotoZoom(uris);
			} else if (requestCode == RESULT_CODE_PHOTO) {
				// The picked image path is stored in photo and then passed to the crop screen.
				String path = photo = ImageUtils.getImageAbsolutePath(
						TravelNotesActivity.this, data.getData());
				Uri uris = Uri.fromFile(new File(path));
				startTakePhotoZoom(uris);
			} else if (requestCode == RESULT_CODE_TAILOR) {
				// The crop writes to imagePath (EXTRA_OUTPUT), so that path becomes the upload;
				// editTravels runs only when it is non-null.
				photo=imagePath;
				if(!StringUtil.isNull(photo)){
					editTravels();
				}
			}
		} else if (requestCode == 10) {
			getTravelsOptionDetail();
		} else if (requestCode == 1 && resultCode == 6) {
			getTravelsOptionDetail();
		} else if (requestCode == 1 && resultCode == 5) {
			Travels footBean = (Travels) data.getSerializableExtra("footBean");
			footPrintList.set(index, footBean);
			travelNotesAdapter.setList(footPrintList);
			travelNotesAdapter.notifyDataSetChanged();
		}else if(requestCode==1&&resultCode==7){
			getTravelsOptionDetail();
		}

	}

	/**
	 * Uses return-data true and reports under RESULT_CODE_PHOTO, so its result would enter the
	 * gallery branch above.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX 和aspectY是裁剪框的宽高比例
		intent.putExtra("aspectX", 51);
		// 540x275 is about 1.96, close to 51:26.
		intent.putExtra("aspectY", 26);
		// 要crop的图片的大小
		intent.putExtra("outputX", 540);
		intent.putExtra("outputY", 275);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_CODE_PHOTO);
	}
	
	File imageFolder;

	/**
	 * Crops to a new file named bird_<millis>_foot.jpg in imageFolder, so each crop gets a fresh
	 * name.
	 */
	private void startTakePhotoZoom(Uri uri) {
		Intent intent = new android.content.Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX 和aspectY是裁剪框的宽高比例
		intent.putExtra("aspectX", 51);
		intent.putExtra("aspectY", 26);
		// 要crop的图片的大小
		intent.putExtra("outputX", 540);
		intent.putExtra("outputY", 275);
		intent.putExtra("scale", true);
		String filename = "bird_" + System.currentTimeMillis() + "_foot.jpg";
		// Set before launch so the RESULT_CODE_TAILOR branch can read the output path.
		imagePath = imageFolder.getPath() + "/"
				+ filename;
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(imagePath)));
		// With return-data false, the image arrives only as the file, not in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, RESULT_CODE_TAILOR);

	}

	/**
	 * Both views get the same text, so switching modes shows the current title; the isEdit
	 * parameter hides the field of the same name.
	 */
	final void setTitle(boolean isEdit,String nickname) {

		if (isEdit) {
			title_edit_text.setVisibility(View.GONE);
			title_edit.setVisibility(View.VISIBLE);
		} else {
			title_edit_text.setVisibility(View.VISIBLE);
			title_edit.setVisibility(View.GONE);
		}
		title_edit_text.setText(nickname);
		title_edit.setText(nickname);
	}

	@Override
	public void httpPostBack(String what, String url) {
		super.httpPostBack(what, url);
		// Every reply hides the loading view and dialog and shows the title bar, whichever request
		// it answers.
		hideLoadView();
		dismissLoadDialog();
        title_rl.setVisibility(View.VISIBLE);
		if (what.equals(GET_TRAVELSO_PTION_DETAIL)) {
			right_rl.setVisibility(View.VISIBLE);
			right_rl1.setVisibility(View.VISIBLE);

			// Each map entry is optional; a missing key leaves that part of the screen as it was.
			Map<String, Object> map = ApiResponseParser.parseTravelDetail(url);
			
			if(map.containsKey("TranlsOption")){
				travelBean = (TravelOption) map.get("TranlsOption");
				setTitle(false,travelBean.getOptionName());
	
				if(!StringUtil.isNull(travelBean.getFilePath())){
					pic_img.setImageURI(Uri.parse(travelBean.getFilePath()));
				}else{
					Uri uriId = Uri.parse("res:///" + R.drawable.pic_default_275);
					pic_img.setImageURI(uriId);
				}
				
				if(!StringUtil.isNull(travelBean.getHeadPic())){
					user_head_img.setImageURI(Uri.parse(travelBean.getHeadPic()));
				}else{
					Uri uriId = Uri.parse("res:///" + R.drawable.pic_default_50);
					user_head_img.setImageURI(uriId);
				}
	
				try {
					// Reformats "yyyy-MM-dd HH:mm:ss" as "yyyy.MM.dd" and appends days and
					// footprints, for example "… 3天 12足迹"; on a parse failure the text is left
					// unchanged.
					String timeText = dateFormat.format(dateFormat1.parse(travelBean.getCreateTime()));
					time_text.setText(timeText + "   " + travelBean.getTravelsDays()
							+ "天" + "   " + travelBean.getFootmarkCount() + "足迹");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			if (map.containsKey("Listtravels")) {
				// Replaces the field's reference, so later set(index) calls act on the parsed
				// list.
				footPrintList = (ArrayList) map.get("Listtravels");
				travelNotesAdapter.setList(footPrintList);
				travelNotesAdapter.notifyDataSetChanged();
			}
			
			if(map.containsKey("h5hamap")){
				h5_path=(String) map.get("h5hamap");
			}
			
			// Ownership overrides the "type" extra: a guest, or a logged-in user with a different
			// id, loses edit rights and right_rl1 shown at 410.
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				setCanEdit(UserInfoStore.getInstance().getUserId().equals(userId));
			} else {
				setCanEdit(false);
			}


			travel_notes_list.setVisibility(View.VISIBLE);
		} else if (what.equals(DO_SHARE)) {
			Map<String, String> map = ApiResponseParser.parseSendTimeMap(url);
		
		} else if (what.equals(DO_COLLECT)) {
			Map<String, String> map = ApiResponseParser.parseSendTimeMap(url);
			// Flips only on success: "0" becomes "1", and any other value becomes "0".
			if (map.get("success").equals("true")) {
				if (travelBean.getIsCollect().equals("0")) {
					travelBean.setIsCollect("1");
				} else {
					travelBean.setIsCollect("0");
				}
			}
			ToastUtils.showTextToast(TravelNotesActivity.this, map.get("msg"));
		} else if (what.equals(DELETE_TRAVELS)) {
			Map<String, String> maps = new HashMap<>();
			Map<String, String> map = ApiResponseParser.parseSendTimeMap(url);
			ToastUtils.showTextToast(TravelNotesActivity.this, map.get("msg"));
			if (map.get("success").equals("true")) {
				// Result 2 tells the caller the note was deleted.
				setResult(2);
				finish();
			}
		}else if(what.equals(EDIT_TRAVELS)){
			Map<String, String> map = ApiResponseParser.parseSendTimeMap(url);
			ToastUtils.showTextToast(TravelNotesActivity.this, map.get("msg"));
			if(map.get("success").equals("true")){
				// Writes back the trimmed title and shows the uploaded cover from the local file.
				title_edit.setText(title_edit.getText().toString().trim());
				if(!StringUtil.isNull(photo)){
					pic_img.setImageURI(Uri.parse("file:///" + photo));
				}
			}
		}

	}

	@Override
	public void notNetWordCommect(String what, String url) {
		super.notNetWordCommect(what, url);
		// Only the loading view is hidden here.
		hideLoadView();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back returns result 3 to the caller before the event also goes to super.
			setResult(3);
			finish();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Listens for the "ACTINO_UP_FOOT_COMPLETE" action with a receiver made for this resume.
	 */
	private void initReceiver() {
		mReceiver = new TravelNotesFootCompleteReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTINO_UP_FOOT_COMPLETE");
		registerReceiver(mReceiver, filter);
	}

	private void unRegisterReceiver() {
		// The null check covers an onPause before any onResume; mReceiver is not cleared
		// afterward.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}
	
	/**
	 * Initialised at construction, so both formats are ready before any detail reply.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
