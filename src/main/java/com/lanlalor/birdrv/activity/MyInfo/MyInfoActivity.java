/*
 * Shows the signed-in user's profile fields and keeps them in step with the UserInfoStore
 * singleton. initView binds every widget once in onCreate, and the clickable views each get a
 * MyInfoClickListener that holds this activity, so this class handles no clicks itself.
 * setUserData runs in every onResume, so values changed on other screens appear on return. Android
 * calls onActivityResult before onResume, so a mobile number taken from a result can then be
 * replaced by setUserData when the store holds a non-empty mobile.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

public class MyInfoActivity extends BaseActivity  {
    private TextView mobile_text ,right_text,sex_text,birthday_text,head_arrow_img,mobile_arrow_img,
            sex_arrow_img,birthday_arrow_img,account_type_text,account_level_text,account_integral_text;
    private SimpleDraweeView user_head_img;
    private RelativeLayout right_rl,mobile_rl;
    EditText email_edit;
    private EditText nickname_edit,realname_edit;
    private LinearLayout bg_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinfo);
        initView();

        // Each view gets its own listener instance built with this activity; what a click does is
        // decided in MyInfoClickListener, not here.
        user_head_img.setOnClickListener(new MyInfoClickListener(this));
        nickname_edit.setOnClickListener(new MyInfoClickListener(this));
        realname_edit.setOnClickListener(new MyInfoClickListener(this));
        mobile_text.setOnClickListener(new MyInfoClickListener(this));
        account_type_text.setOnClickListener(new MyInfoClickListener(this));
        account_level_text.setOnClickListener(new MyInfoClickListener(this));
        account_integral_text.setOnClickListener(new MyInfoClickListener(this));
        right_text.setOnClickListener(new MyInfoClickListener(this));
        mobile_text.setOnClickListener(new MyInfoClickListener(this));
        bg_ll.setOnClickListener(new MyInfoClickListener(this));
        mobile_rl.setOnClickListener(new MyInfoClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling here rather than in onCreate makes values saved by child screens show as soon
        // as this screen returns to the front.
        setUserData();
    }

    /**
     * The casts must match the view types in activity_myinfo; a wrong type throws
     * ClassCastException. An id missing from the layout leaves a null field, and the listener
     * setup in onCreate then fails. The *_arrow_img fields are bound as TextViews.
     */
    private void initView() {
        user_head_img= (SimpleDraweeView) findViewById(R.id.user_head_img);
        email_edit= (EditText) findViewById(R.id.email_edit);
        nickname_edit= (EditText) findViewById(R.id.nickname_edit);
        realname_edit= (EditText) findViewById(R.id.realname_edit);
        sex_text= (TextView) findViewById(R.id.sex_text);
        mobile_text= (TextView) findViewById(R.id.mobile_text);
        birthday_text= (TextView) findViewById(R.id.birthday_text);

        right_text= (TextView) findViewById(R.id.right_text);
        head_arrow_img= (TextView) findViewById(R.id.head_arrow_img);
        mobile_arrow_img= (TextView) findViewById(R.id.mobile_arrow_img);
        sex_arrow_img= (TextView) findViewById(R.id.sex_arrow_img);
        birthday_arrow_img= (TextView) findViewById(R.id.birthday_arrow_img);
        account_type_text= (TextView) findViewById(R.id.account_type_text);
        account_level_text= (TextView) findViewById(R.id.account_level_text);
        account_integral_text= (TextView) findViewById(R.id.account_integral_text);

        right_rl= (RelativeLayout) findViewById(R.id.right_rl);
        mobile_rl= (RelativeLayout) findViewById(R.id.mobile_rl);
        bg_ll= (LinearLayout) findViewById(R.id.bg_ll);

    }
    private void setUserData() {
        account_type_text.setText(UserInfoStore.getInstance().getUserTypeName());
        // The numbers are joined with a fixed suffix by string concatenation, so a level of 3 is
        // shown as "3级".
        account_level_text.setText(UserInfoStore.getInstance().getUserLevel()+"级");
        account_integral_text.setText(UserInfoStore.getInstance().getUserIntegralCount()+"积分");
        if (!TextUtils.isEmpty(UserInfoStore.getInstance().getUserHeadPic() )) {
            user_head_img.setImageURI(Uri.parse(UserInfoStore.getInstance().getUserHeadPic()));
        }else {
            Uri uri =Uri.parse("res:///"+R.mipmap.icon_user_circle);
            user_head_img.setImageURI(uri);
        }
        // Nickname, sex and birthday are written unconditionally, while mobile, email and real
        // name below only overwrite the field when the stored value is non-empty. A blank stored
        // value leaves the text the view already had.
        nickname_edit.setText(UserInfoStore.getInstance().getUserNickName());
        sex_text.setText(UserInfoStore.getInstance().getSex());
        birthday_text.setText(UserInfoStore.getInstance().getBirthday());
        String mobile=UserInfoStore.getInstance().getMobile();
        String email=UserInfoStore.getInstance().getUserElectronMail();
        String realname=UserInfoStore.getInstance().getUserRealName();
        LogUtil.e("","=="+mobile+"");
        if (!TextUtils.isEmpty(mobile)) {
            mobile_text.setText(mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            email_edit.setText(email);
        }
        if (!TextUtils.isEmpty(realname)) {
            realname_edit.setText(realname);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 is handled, whatever the requestCode. Any other code leaves the
        // mobile field untouched.
        if (resultCode==5) {
            String mobile =data.getStringExtra("mobile");
            if (!StringUtil.isNull(mobile)) {
                mobile_text.setText(mobile);
            }
        }

    }
}
