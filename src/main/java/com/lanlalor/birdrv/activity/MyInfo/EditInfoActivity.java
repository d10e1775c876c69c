/*
 * Lets the user edit their profile (head picture, nickname, email, real name, sex and birthday),
 * prefilled from the UserInfoStore singleton. A new head picture comes from the camera or the
 * gallery, and either way onActivityResult sends it to the system crop activity, whose output path
 * is kept in the photo field. uploadFile posts the text fields plus a compressed copy of the
 * image. On a non-empty reply, httpPostBack writes the edited values and any returned head-picture
 * address back into UserInfoStore and closes the screen. Click, text and date callbacks are
 * handled by separate listener classes that receive this activity.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.ImageUtils;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ImageUtils2;
import com.lanlalor.birdrv.popup.ChoicePopup;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class EditInfoActivity extends BaseActivity{

	ChoicePopup takePhotoPopwindow;
	SimpleDraweeView user_head_img;
	EditText email_edit,nickname_edit,realname_edit;
	TextView sex_text,birthday_text;
	LinearLayout sex_edit_ll;
	CheckBox man_check_img,woman_check_img;
	RelativeLayout user_head_rl,nickname_rl,email_rl,realname_rl,right_rl
	,sex_text_rl,birthday_rl;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the camera, gallery
	 * and crop returns apart by them.
	 */
	private final int RESULT_CODE_CAMERA=2;
	private final int RESULT_CODE_PHOTO=3;
	private final int RESULT_CODE_TAILOR=4;
	boolean isChoosesex=false;
	private File mTempDir;
	/**
	 * photo holds the path of the latest image file: set to the camera target by
	 * getImageFromCamera, overwritten with the crop output by startTakePhotoZoom, and reset to
	 * empty in httpPostBack, so a non-empty value there means a new head picture was picked.
	 */
	String photo ,original_string="";
	private TextView right_text;
	boolean original=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Views must be looked up before setUserData fills them and before the listeners below are
		// attached, since both use these fields.
		initView();
		setUserData();
		// The image folder is created up front because the camera, crop and compression steps all
		// write into it by path.
		mTempDir = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image");
		if (!mTempDir.exists()){
			mTempDir.mkdirs();
		}
		takePhotoPopwindow=new ChoicePopup(EditInfoActivity.this, new EditInfoClickListener(this));
		man_check_img.setChecked(true);
		user_head_img.setOnClickListener(new EditInfoClickListener(this));
		email_edit.setOnClickListener(new EditInfoClickListener(this));
		birthday_text.setOnClickListener(new EditInfoClickListener(this));
		sex_text.setOnClickListener(new EditInfoClickListener(this));
		man_check_img.setOnClickListener(new EditInfoClickListener(this));
		woman_check_img.setOnClickListener(new EditInfoClickListener(this));
		user_head_rl.setOnClickListener(new EditInfoClickListener(this));
		nickname_rl.setOnClickListener(new EditInfoClickListener(this));
		email_rl.setOnClickListener(new EditInfoClickListener(this));
		realname_rl.setOnClickListener(new EditInfoClickListener(this));
		sex_text_rl.setOnClickListener(new EditInfoClickListener(this));
		right_rl.setOnClickListener(new EditInfoClickListener(this));
		right_text.setOnClickListener(new EditInfoClickListener(this));
		birthday_rl.setOnClickListener(new EditInfoClickListener(this));
		realname_edit.addTextChangedListener(new EditInfoTextWatcher(this,realname_edit));
	}

	private void initView() {
		nickname_rl=(RelativeLayout) findViewById(R.id.nickname_rl);
		birthday_rl=(RelativeLayout) findViewById(R.id.birthday_rl);
		email_rl=(RelativeLayout) findViewById(R.id.email_rl);
		realname_rl=(RelativeLayout) findViewById(R.id.realname_rl);
		user_head_rl=(RelativeLayout) findViewById(R.id.user_head_rl);
		sex_text_rl=(RelativeLayout) findViewById(R.id.sex_text_rl);
		right_rl=(RelativeLayout) findViewById(R.id.right_rl);
		user_head_img=(SimpleDraweeView) findViewById(R.id.user_head_img);
		email_edit=(EditText) findViewById(R.id.email_edit);
		nickname_edit=(EditText) findViewById(R.id.nickname_edit);
		realname_edit=(EditText) findViewById(R.id.realname_edit);
		sex_text=(TextView) findViewById(R.id.sex_text);
		birthday_text=(TextView) findViewById(R.id.birthday_text);
		sex_edit_ll=(LinearLayout) findViewById(R.id.sex_edit_ll);
		man_check_img=(CheckBox) findViewById(R.id.man_check_img);
		woman_check_img=(CheckBox) findViewById(R.id.woman_check_img);
		right_text=(TextView) findViewById(R.id.right_text);
	}
	/**
	 * 设置用户显示的数据
	 */
	private void setUserData() {
		if(!TextUtils.isEmpty(UserInfoStore.getInstance().getUserHeadPic())){
			Uri uri = Uri.parse(UserInfoStore.getInstance().getUserHeadPic());
			user_head_img.setImageURI(uri);
		}
		else{
			Uri uri = Uri
				    .parse("res:///"+R.drawable.login_head_icon);
			user_head_img.setImageURI(uri);
		}
		sex_text.setText(UserInfoStore.getInstance().getSex());
		birthday_text.setText(UserInfoStore.getInstance().getBirthday());
		String email=UserInfoStore.getInstance().getUserElectronMail();
		String realName=UserInfoStore.getInstance().getUserRealName();
		String nickName=UserInfoStore.getInstance().getUserNickName();
		if(!TextUtils.isEmpty(nickName)){
			nickname_edit.setText(nickName);
			// Puts the cursor after the existing text, e.g. at position 5 for a five-character
			// nickname.
			nickname_edit.setSelection(nickName.length()); 
		}
		if(!TextUtils.isEmpty(email)){
			email_edit.setText(email);
			email_edit.setSelection(email.length()); 
		}
		if(!TextUtils.isEmpty(realName)){
			realname_edit.setText(realName);
			realname_edit.setSelection(realName.length()); 
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns with any result code other than RESULT_OK are ignored here.
		if (resultCode == RESULT_OK){
			if (requestCode == RESULT_CODE_CAMERA) {
				//照相机程序返回的,再次调用图片剪辑程序去修剪图片
				startTakePhotoZoom(Uri.fromFile(new File(photo)));
			}
			else if (requestCode == RESULT_CODE_PHOTO) {//访问相册完成回来
				String pathtemp = ImageUtils.getImageAbsolutePath(this, data.getData());
				final File photo = new File(pathtemp);
				//调用图片剪辑程序去修剪图片
				Uri uri = Uri.fromFile(photo);
				startTakePhotoZoom(uri);
			} else if (requestCode == RESULT_CODE_TAILOR) {// 图片剪辑完成回来
				// photo now points at the crop output that startTakePhotoZoom chose before
				// launching the crop.
				String headImageUrl=photo;
				if (!TextUtils.isEmpty(headImageUrl)) {
					Uri uri = Uri.parse("file:///" +photo);
					user_head_img.setImageURI(uri);
				}
				else {
					Uri uri = Uri
							.parse("res:///"+R.drawable.login_head_icon);
					user_head_img.setImageURI(uri);
				}
			}
		}
	}

	/**
	 * 拍照获取图片
	 */
	protected void getImageFromCamera() {
		// The millisecond timestamp gives each capture its own name, in the form
		// bird_<millis>_head.jpg, so an earlier shot is not overwritten.
		String fileName = "bird_" + System.currentTimeMillis() + "_head.jpg"; // 生成图片名称
		photo = mTempDir.getPath() + "/" + fileName;
		File file = new File(mTempDir, fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the picture to that file, which is why
		// onActivityResult reads the path from photo rather than from the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, RESULT_CODE_CAMERA);
		takePhotoPopwindow.dismiss();
	}
	/**
	 * 处理图片
	 */
	private void startTakePhotoZoom(Uri uri) {
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(uri, "image/*");
		int size=200;
	    intent.putExtra("crop", "true");
	    intent.putExtra("aspectX", 1);  //宽高比  1：1 此为正方形
	    intent.putExtra("aspectY", 1);
	    intent.putExtra("outputX", size);
	    intent.putExtra("outputY", size);
	    intent.putExtra("scale", true);
	    String fileName = "bird_" + System.currentTimeMillis() + "_head.jpg"; // 生成图片名称
	    photo=mTempDir.getPath() + "/" + fileName;
	    // The crop result goes to a fresh file and return-data is false, so the picture comes back
	    // by path in photo, not as a Bitmap in the result Intent.
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photo)));
	    intent.putExtra("return-data", false);
	    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	    intent.putExtra("noFaceDetection", true); // face detection
	    startActivityForResult(intent, RESULT_CODE_TAILOR);
	}
	/**
	 * 压缩头像并连同个人信息上传到服务器
	 */
	 public void uploadFile(String headImageUrl) {
		 // Form values are read straight from the views, and the image at headImageUrl is
		 // compressed into a new _up_head.jpg file that is both shown and sent under the "file"
		 // key; any exception is printed and swallowed.
		 try {
			 showLoadDialog("正在修改个人信息...");
			 String url= ApiUrls.editUserInfoUrl;
			 HashMap<String, Object> params = new HashMap<String, Object>();
			 params.put("nick_name", nickname_edit.getText().toString());
			 params.put("electron_mail", email_edit.getText().toString());
			 params.put("real_name",  realname_edit.getText().toString());
			 params.put("sex", sex_text.getText().toString().trim());
			 params.put("birthday", birthday_text.getText().toString());
			 HashMap<String, String> fileParams = new HashMap<String, String>();
			 String uploadImg=mTempDir.getPath()+"/bird_" + System.currentTimeMillis() + "_up_head.jpg";
			 	ImageUtils2.compressImage(headImageUrl,uploadImg,30);
			 if (!TextUtils.isEmpty(uploadImg)) {
					Uri uri = Uri.parse("file:///" + uploadImg);
					user_head_img.setImageURI(uri);
				}
				else {
					Uri uri = Uri
							.parse("res:///"+R.drawable.login_head_icon);
					user_head_img.setImageURI(uri);
				}
			 fileParams.put("file", uploadImg);
			 String result= ApiResponseParser.encodeParamsWithUser(params);
			 // Any jsonStr= prefix in the encoder output is removed, so the posted body is the
			 // bare encoded string.
			 result=result.replace("jsonStr=", "");
			 httpPost(url, "HTTP_EDITUSERINFO",result,fileParams);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	 final void getDate(int headLayoutID) {
			// Date's deprecated getters give years since 1900 and a 0-based month, so 1900 is
			// added to the year while the month is passed as is, the form DatePickerDialog takes.
			Date mData = new Date(System.currentTimeMillis());
			int mYear = mData.getYear() + 1900;
			int mMonth = mData.getMonth();
			int mDay = mData.getDate();

			DatePickerDialog dialog = new DatePickerDialog(this,
					new EditInfoDateSetListener(this),
					mYear, mMonth, mDay );
			dialog.show();
		}

	@Override
	public void httpPostBack(String action, String result) {
		// An empty reply only closes the loading dialog and leaves the screen open with the edits
		// in place.
		super.httpPostBack(action, result);
		dismissLoadDialog();
		if(!TextUtils.isEmpty(result)){
			// Values are trimmed once here and reused for both the store and the refilled fields.
			String email=email_edit.getText().toString().trim();
			String birthday=birthday_text.getText().toString().trim();
			String realName=realname_edit.getText().toString().trim();
			String sex= sex_text.getText().toString().trim();
			String nickName=nickname_edit.getText().toString().trim();
			
			//若上传过头像 需要再解析数据中更新头像的路径存放在本地
			if(!TextUtils.isEmpty(photo)){
				// photo is cleared before the reply is parsed, and the new head-picture address
				// taken from it with parseDataString replaces the stored one.
				photo = "";
				String user_h=ApiResponseParser.parseDataString(result);
				UserInfoStore.getInstance().setUserHeadPic(user_h);
				
				if(!TextUtils.isEmpty(UserInfoStore.getInstance().getUserHeadPic())){
					Uri uri = Uri.parse(UserInfoStore.getInstance().getUserHeadPic());
					user_head_img.setImageURI(uri);
				}
				else{
					Uri uri = Uri
						    .parse("res:///"+R.drawable.login_head_icon);
					user_head_img.setImageURI(uri);
				}
			}
			UserInfoStore.getInstance().setUserNickName(nickName);
			UserInfoStore.getInstance().setUserElectronMail(email);
			UserInfoStore.getInstance().setBirthday(birthday);
			UserInfoStore.getInstance().setUserRealName(realName);
			UserInfoStore.getInstance().setSex(sex);
			if(!TextUtils.isEmpty(email)){
				email_edit.setText(email);
			}
			if(!TextUtils.isEmpty(realName)){
				realname_edit.setText(realName);
			}
		
			// The screen closes only after UserInfoStore holds the new values.
			finish();
		}
	}
}
