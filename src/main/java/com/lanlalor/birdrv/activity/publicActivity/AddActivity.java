/*
 * Shows a translucent menu of create actions: recent footprint, travel note, take photo, add
 * friend, and close. AddActivityClickListener handles every tap through this activity. At start
 * the screen makes sure an "image" folder exists under the app directory. A camera result is saved
 * to the system gallery, and the reply to the last-travel-ID request decides whether
 * AddFootprintActivity or AddTravelNoteActivity opens next. Every exit goes through finish, which
 * applies the fade animation.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.travelNotes.AddFootprintActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddActivity extends BaseActivity {

    private TextView recentlyFootprintText, addTravelNoteText, takePhotoText, addFriendText;
    private Button delBtn;
    private RelativeLayout rl;

    File imageFolder;
    /**
     * Read when the camera result arrives; nothing in this class assigns it, so it must be set
     * before the camera is launched.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        recentlyFootprintText = (TextView) findViewById(R.id.recently_footprint_text);
        addTravelNoteText = (TextView) findViewById(R.id.add_travel_note_text);
        takePhotoText = (TextView) findViewById(R.id.take_photo_text);
        addFriendText = (TextView) findViewById(R.id.add_friend_text);
        delBtn = (Button) findViewById(R.id.del_btn);
        rl = (RelativeLayout) findViewById(R.id.context_rl);
        // An alpha of 230 out of 255 makes the background about 90% opaque.
        rl.getBackground().setAlpha(230);
        // Each view gets its own listener instance, and all of them wrap this activity.
        recentlyFootprintText.setOnClickListener(new AddActivityClickListener(this));
        addFriendText.setOnClickListener(new AddActivityClickListener(this));
        takePhotoText.setOnClickListener(new AddActivityClickListener(this));
        addTravelNoteText.setOnClickListener(new AddActivityClickListener(this));
        delBtn.setOnClickListener(new AddActivityClickListener(this));
        imageFolder = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image");
        // File.mkdir creates only the last directory, so this relies on getBirdRvDir() already
        // existing.
        if (!imageFolder.exists()) {
            imageFolder.mkdir();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so every close path, including those in httpPostBack and
        // onActivityResult, fades out.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing, and the menu stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2456://照相机程序返回的
                    // Decodes the full file at imagePath and inserts it into MediaStore with an
                    // empty title and description, then closes the menu.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                    finish();
                    break;
            }
        }
    }

    @Override
    public void httpPostBack(String tag, String json) {
        super.httpPostBack(tag, json);
        // The load dialog is dismissed for every reply, whatever its tag.
        dismissLoadDialog();
        if (tag.equals("GETLASTTRAVELSID")) {
            Map map = ApiResponseParser.parseLastOptionId(json);
            String last_option_id = (String) map.get("last_option_id");
            // If a last option id exists, that trip continues in AddFootprintActivity as type "1";
            // otherwise AddTravelNoteActivity opens, with the empty or null id passed through.
            if (!StringUtil.isNull(last_option_id)) {
                startActivity(new Intent(this, AddFootprintActivity.class).putExtra("option_id", last_option_id).putExtra("type", "1"));
            } else {
                startActivity(new Intent(this, AddTravelNoteActivity.class).putExtra("last_option_id", last_option_id));
            }
            // Both branches close the menu so it does not stay under the new screen.
            finish();
        }

    }

    @Override
    public void notNetWordCommect(String tag, String httpFinalUrl) {
        super.notNetWordCommect(tag, httpFinalUrl);
        // Without a network only the dialog closes; the menu stays open so the user can retry.
        dismissLoadDialog();
    }

    /**
     * 获取最后一次轨迹
     */
    final void getLastTravelsID() {
        // The map is empty, so the body holds only what encodeParamsWithUser adds.
        HashMap map = new HashMap();
        String params = ApiResponseParser.encodeParamsWithUser(map);
        httpPost(ApiUrls.lastTravelsIdUrl, "GETLASTTRAVELSID", params);
    }

}
