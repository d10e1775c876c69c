/*
 * Screen that creates a travel note, or edits a draft when a last_option_id extra is present. The
 * user picks a cover image from the camera or the gallery, and it goes through the system crop
 * activity. The cropped file becomes photo and is uploaded by editTravels together with the title
 * and the stored location. Replies arrive in httpPostBack: a new note's id opens
 * AddFootprintActivity, a draft only shows the server message, and the detail reply fills in the
 * draft's title and date.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.base.TravelBaseActivity;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.popup.ChoicePopup;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * ClassName：AddTravelNoteActivity    
 * Description：创建游记
 */
public class AddTravelNoteActivity extends TravelBaseActivity{

	TextView edit_text;
	/**
	 * Request codes for camera capture, gallery pick and crop; onActivityResult matches all three.
	 */
	private final int RESULT_CODE_CAMERA	 = 0X02;
	private final int RESULT_CODE_PHOTO	= 0X03;
	private final int RESULT_CODE_TAILOR	 = 0X04;
	private RelativeLayout rl;
	private TextView edit_cover_img;
	private ImageView pic_img;
	private ImageView user_head_img;
	private String photo;
	private Button add_footprint_btn;
	/**
	 * Read by the camera and crop branches; startTakePhotoZoom sets it to the crop output file.
	 */
	String imagePath;
	private TextView time_text;
	EditText title_edit;
	ChoicePopup takePhotoPopwindow;
	File imageFolder;
	/**
	 * format gives the shown date, and dateFormat1 parses the server's create time.
	 */
	private DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
	private DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String last_option_id;//有值的话，表示是草稿--编辑
	boolean isEdit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_note);

		edit_cover_img = (TextView)findViewById(R.id.edit_cover_img);
		pic_img = (ImageView)findViewById(R.id.pic_img);
		user_head_img = (ImageView)findViewById(R.id.user_head_img);
		edit_text = (TextView)findViewById(R.id.edit_text);
		title_edit = (EditText)findViewById(R.id.title_edit);
		time_text = (TextView)findViewById(R.id.time_text);
		add_footprint_btn= (Button)findViewById(R.id.add_footprint_btn);
		rl = (RelativeLayout)findViewById(R.id.rl);
		
		last_option_id = getIntent().getStringExtra("last_option_id");
		
		Calendar c = Calendar.getInstance();
		// Today's date is shown until a draft's create time replaces it.
		String time = format.format(c.getTime());
		
		// Falls back to the bundled default head image when the user has none.
		if (!TextUtils.isEmpty(UserInfoStore.getInstance().getUserHeadPic())) {
			user_head_img.setImageURI(Uri.parse(UserInfoStore.getInstance().getUserHeadPic()));
		}
		else
		{
			Uri uri = Uri.parse("res:///"+R.drawable.ic_default_head_cay);
			user_head_img.setImageURI(uri);
		}
		
		edit_cover_img.setOnClickListener(new AddTravelNoteClickListener(this));
		time_text.setText(time);
		pic_img.setOnClickListener(new AddTravelNoteClickListener(this));
		user_head_img.setOnClickListener(new AddTravelNoteClickListener(this));
		add_footprint_btn.setOnClickListener(new AddTravelNoteClickListener(this));
		rl.setOnClickListener(new AddTravelNoteClickListener(this));
		edit_text.setOnClickListener(new AddTravelNoteClickListener(this));
		takePhotoPopwindow = new ChoicePopup(this, new AddTravelNoteClickListener(this));
		
		imageFolder = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image");
		if (!imageFolder.exists())
		{
			imageFolder.mkdir();
		}
		
		// A draft id triggers a detail request that fills in the title and date.
		if (!StringUtil.isNull(last_option_id)) {
			getTravelsOptionDetail();
		}
	}
	
	/**
	 * Saves the title, location and cover image; photo is sent as the file part.
	 */
	final void editTravels(String option_id)
	{
		//标题
		String requestName = title_edit.getText().toString().trim();	
		// Length is measured after trimming: a title of 1 character or of 51 characters is
		// rejected with a toast, and nothing is sent.
		if(requestName.length() < 2 || requestName.length() > 50){
			showToast("游记标题为2-50个字");
			return;
		}
		// The dialog is dismissed in httpPostBack for any reply.
		showLoadDialog("正在创建游记");
		
		HashMap<String, String> map = new HashMap<String, String>();
		// Location fields come from preferences, with a default address label and empty
		// coordinates when none are stored.
		map.put("create_address", BirdRvApplication.getInstance().prefs.getString("address", "未知地址"));
		map.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
		map.put("longitude", BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
		map.put("option_name", requestName);
		map.put("option_id", option_id);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("file", photo);
		
		String content = ApiResponseParser.encodeParamsWithUser(map);
		// Removes every jsonStr= from the encoded string, whereas getTravelsOptionDetail posts its
		// encoding unchanged.
		content = content.replace("jsonStr=", "");
		//编辑游记
		httpPost(ApiUrls.editTravelsUrl, "EDITTRAVELS", content, params);
	}
	
	private void getTravelsOptionDetail() {
		HashMap<String, String> map = new HashMap<String, String>();

		// Requests the draft as an option of the current user.
		map.put("option_user_id", UserInfoStore.getInstance().getUserId());
		map.put("option_id", last_option_id);
		String content = ApiResponseParser.encodeParamsWithUser(map);

	    httpPost(ApiUrls.travelsOptionDetailUrl, "GETTRAVELSOPTIONDETAIL", content);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		if (resultCode == BaseActivity.RESULT_OK) {
			if (requestCode == RESULT_CODE_CAMERA)
			{
				// The file at imagePath is wrapped before startTakePhotoZoom replaces imagePath
				// with the crop output path.
				File f = new File(imagePath);
				Uri uri = Uri.fromFile(f);
				startTakePhotoZoom(uri);
			}
			else if (requestCode == RESULT_CODE_PHOTO) {
				Uri uri = data.getData();
				// The gallery Uri is turned into a file path and then a file Uri, so the crop
				// works on a file.
				String path = ImageUtils.getImageAbsolutePath(this, uri);
				File f = new File(path);
				uri = Uri.fromFile(f);
				startTakePhotoZoom(uri);
			}
			else if (requestCode == RESULT_CODE_TAILOR) {
				// imagePath now names the crop output written through EXTRA_OUTPUT.
				pic_img.setImageURI(Uri.parse(new StringBuilder("file:///").append(imagePath).toString()));
				photo = imagePath;
				// For a draft the new cover is saved at once; a new note is not saved here.
				if (!StringUtil.isNull(last_option_id) && !StringUtil.isNull(photo)) {
					editTravels(last_option_id);
				}
			}
		}
	}
	
	/**
	 * 调用系统裁剪功能
	 * @param uri
	 */
    private void startPhotoZoom(Uri uri) {
        // Asks the crop activity to return the bitmap in the result intent. The result comes back
        // under RESULT_CODE_PHOTO, so onActivityResult reads its data Uri as it does for a gallery
        // pick.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 51);
        // The 51:26 ratio matches the 540 x 275 output, since 51/26 and 540/275 both come to about
        // 1.96.
        intent.putExtra("aspectY", 26);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 540);
        intent.putExtra("outputY", 275);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_CODE_PHOTO);
    }
    
	private void startTakePhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 51);
		intent.putExtra("aspectY", 26);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 540);
		intent.putExtra("outputY", 275);
		intent.putExtra("scale", true);
		// Each crop gets a new file in imageFolder, named by the current time.
		String fileName = "bird_" + System.currentTimeMillis()+"_foot.jpg";//以当前时间为名字
		imagePath = imageFolder.getPath() + "/" + fileName;
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		// With return-data false, the cropped image is written to EXTRA_OUTPUT rather than
		// returned in the intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); 
		startActivityForResult(intent, RESULT_CODE_TAILOR);
	}
	
	
	@Override
	public void httpPostBack(String url, String result) {
		super.httpPostBack(url, result);
		// The dialog is dismissed for every reply, including the detail request, which did not
		// show it.
		dismissLoadDialog();
		if (url.equals("EDITTRAVELS"))
		{
			// 编辑游记
			HashMap<String, Object> resultMap = ApiResponseParser.parseSendTimeMap(result);
			// A reply without success true shows nothing beyond closing the dialog.
			if (((String) resultMap.get("success")).equals("true")) {
				String option_id = (String) resultMap.get("data");
				
				// A new note moves on to adding footprints with type 1, and this screen finishes.
				if (StringUtil.isNull(last_option_id))
				{
					startActivity(new Intent(this,AddFootprintActivity.class).putExtra("option_id", option_id).putExtra("type", "1"));
					finish();
				}
				else
				{
					ToastUtils.showTextToast(this, (String)resultMap.get("msg"));
				}
			}
			
		}
		else if(url.equals("GETTRAVELSOPTIONDETAIL"))
		{
			// The title comes from getOptionName and the date from getCreateTime on the parsed option.
			HashMap<String, Object> resultMap = (HashMap<String, Object>) ApiResponseParser.parseTravelDetail(result);
			TravelOption the = (TravelOption)resultMap.get("TranlsOption");
			title_edit.setText(the.getOptionName());
			try {
				// The server time is parsed with dateFormat1 and shown again with format; a parse
				// failure is printed, and today's date stays.
				String time = format.format(dateFormat1.parse(the.getCreateTime()));
				time_text.setText(time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
