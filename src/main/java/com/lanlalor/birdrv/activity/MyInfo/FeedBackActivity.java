/*
 * Sends the user's feedback text to the server and closes the screen on a successful reply;
 * typing, the submit button and background taps are handled by separate listener classes that
 * receive this activity.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
	EditText feedback_edit;
	TextView feedback_number_text;
	private RelativeLayout right_rl,bg_rl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
		bg_rl.setOnClickListener(new FeedBackInputClickListener(this));
		feedback_edit.addTextChangedListener(new FeedBackTextWatcher(this));
		right_rl.setOnClickListener(new FeedBackSubmitListener(this));
	}
	
	private void initView() {
		feedback_edit=(EditText) findViewById(R.id.feedback_edit);
		feedback_number_text=(TextView) findViewById(R.id.feedback_number_text);
		right_rl =(RelativeLayout) findViewById(R.id.right_rl);
		bg_rl =(RelativeLayout) findViewById(R.id.bg_rl);
	}
	final void complaintAdvice(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The text is trimmed before sending; the action tag "compareVersion" is passed along, but
		// httpPostBack here ignores it and handles every reply the same way.
		params.put("feedback_txt", feedback_edit.getText().toString().trim());
		String result = ApiResponseParser.encodeParamsWithUser(params);
		httpPost(ApiUrls.complaintAdviceUrl, "compareVersion", result);
		
	}
	@Override
	public void httpPostBack(String action, String result) {
		super.httpPostBack(action, result);
		dismissLoadDialog();
		BaseResult baseResult =  ApiResponseParser.parseBaseResult(result);
		showToast(baseResult.getMsg());
		// When isSuccess is false the input is cleared and the screen stays open; otherwise the
		// screen closes.
		if (!baseResult.isSuccess()) {
			 // setText also fires FeedBackTextWatcher, as any text change does.
			 feedback_edit.setText("");
		}else {
			finish();
		}
	}
}
