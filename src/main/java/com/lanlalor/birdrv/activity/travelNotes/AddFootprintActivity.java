/*
 * Screen for adding a footprint entry to a travel note: the user writes text, sees the saved
 * location and builds a grid of photos in flow_layout. Picked photos arrive through
 * onActivityResult and go into pathList, and addView rebuilds the grid, compressing each photo
 * into a temporary copy listed in tmpPath that onDestroy deletes. addFootmark starts a
 * FootprintUploadTask and closes the screen, and httpPostBack handles the ADDFOOTMARK reply with
 * the same close logic. The type extra decides how the screen closes: 1 reopens
 * TravelNotesActivity, 3 returns result 7, and any other value returns result 6.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ImageUtils2;
import com.lanlalor.birdrv.popup.ChoicePopup;
import com.lanlalor.birdrv.widget.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述 : 编辑游记
 */
public class AddFootprintActivity extends BaseActivity
{

    /**
     * Request code for a result whose paths extra replaces the whole photo list.
     */
    private final int                RESULT_ADD_PHOTO   = 0x33;
    /**
     * Source paths of the chosen photos in grid order; entry i matches tile i.
     */
    ArrayList<String>                pathList           = new ArrayList<String>();
    File                             imageFolder;
    EditText                         loaction_edit, footprint_edit;
    TextView                         loaction_text;
    ImageView                        refresh_img;
    String                           imagePath;
    TextView                         edit_text;
    ImageView                        edit_img;
    ChoicePopup                      takePhotoPopwindow;
    private FlowLayout               flow_layout;
    String                           option_id;
    private RelativeLayout           right_rl;
    /**
     * onCreate overwrites this with the type extra, so the default holds only before then.
     */
    private String                   type               = "1";
    /**
     * Compressed copies made by addView; the list is created on first use and its files are
     * deleted in onDestroy.
     */
    private ArrayList<String>        tmpPath;
    boolean                          isEdit             = false;
    /**
     * Index removed from pathList when a result with code 2 arrives.
     */
    int                              position;

    /**
     * Type value for which closing returns result code 7.
     */
    public static final String FLAG_ADD_NEW_FOOD = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_footprint);
        refresh_img = (ImageView) findViewById(R.id.refresh_img);
        footprint_edit = (EditText) findViewById(R.id.footprint_edit);
        loaction_edit = (EditText) findViewById(R.id.loaction_edit);
        edit_text = (TextView) findViewById(R.id.edit_text);
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        right_rl = (RelativeLayout) findViewById(R.id.right_rl);
        edit_img = (ImageView) findViewById(R.id.edit_img);
        loaction_text = (TextView) findViewById(R.id.loaction_text);

        // Shows the address saved in preferences, or a default label when none is stored.
        loaction_text.setText(BirdRvApplication.getInstance().prefs.getString("address", "未知地点"));

        option_id = getIntent().getStringExtra("option_id");
        type = getIntent().getStringExtra("type");

        // Starts with only the add tile, before any photo is chosen.
        addView(null);
        edit_img.setOnClickListener(new FootprintClickListener(this));
        right_rl.setOnClickListener(new FootprintClickListener(this));
        loaction_edit.setOnClickListener(new FootprintClickListener(this));
        refresh_img.setOnClickListener(new FootprintClickListener(this));
        takePhotoPopwindow = new ChoicePopup(this, new FootprintClickListener(this));
        footprint_edit.addTextChangedListener(new FootprintTextWatcher(this));

        // mkdir creates only the last directory, so the app directory must already exist.
        imageFolder = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image");
        if (!imageFolder.exists())
        {
            imageFolder.mkdir();
        }
    }

    /**
     * Starts the upload and closes at once without waiting for it; the close branches match those
     * in httpPostBack.
     */
    final void addFootmark()
    {
        new FootprintUploadTask(this).start();

        if (type.equals("1"))
        {
            finish();
        }
        else if (type.equals(FLAG_ADD_NEW_FOOD))
        {
            setResult(7);
            finish();
        }
        else
        {
            setResult(6);
            finish();
        }
    }

    private void addView(ArrayList<String> pathList)
    {
        if (pathList == null)
        {
            // The single tile's delete button is made visible and wired to TakePhotoClickListener,
            // so that tile acts as the add control.
            View view = LayoutInflater.from(this).inflate(R.layout.item_footprint_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.pic_img);
            Button delete_btn = (Button) view.findViewById(R.id.delete_btn);
            delete_btn.setVisibility(View.VISIBLE);
            delete_btn.setOnClickListener(new TakePhotoClickListener(this));
            flow_layout.addView(view);
        }
        else
        {
            // Bitmaps are cleared from the old tiles before the views are removed.
            for (int i = 0; i < flow_layout.getChildCount(); i++)
            {
                ImageView img = (ImageView) flow_layout.getChildAt(i).findViewById(R.id.pic_img);
                img.setImageBitmap(null);
            }
            flow_layout.removeAllViews();
            // Builds size + 1 tiles: with 2 photos, tiles 0 and 1 show photos tagged 0 and 1, and
            // tile 2 is the add tile wired to AddPhotoClickListener.
            for (int i = 0; i < pathList.size() + 1; i++)
            {
                View view = LayoutInflater.from(this).inflate(R.layout.item_footprint_img, null);
                SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.pic_img);
                Button delete_btn = (Button) view.findViewById(R.id.delete_btn);
                if (i == pathList.size())
                {
                    delete_btn.setVisibility(View.VISIBLE);
                    delete_btn.setOnClickListener(new AddPhotoClickListener(this, pathList));
                }
                else
                {
                    if (tmpPath == null)
                    {
                        tmpPath = new ArrayList<String>();
                    }
                    // Each rebuild compresses every photo again into a new file named by the
                    // current time, so tmpPath grows with each rebuild.
                    String path = imageFolder.getPath() + "/" + "bird_"+System.currentTimeMillis()+"_foot.jpg";
                    ImageUtils2.compressImage(pathList.get(i), path, 50);
                    img.setImageURI(Uri.parse(new StringBuilder("file:///").append(path).toString()));
                    tmpPath.add(path);// 压缩后的临时图片,退出编辑页面删除
                    delete_btn.setVisibility(View.GONE);
                    // The tag stores the photo's index in pathList.
                    img.setTag(i);
                    img.setOnClickListener(new ViewPhotoClickListener(this, pathList));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                // Right and bottom padding from space_10 and space_15 keep the tiles apart.
                view.setPadding(0, 0, (int) getResources().getDimension(R.dimen.space_10), (int) getResources().getDimension(R.dimen.space_15));
                flow_layout.addView(view);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Temporary files are deleted before super.onDestroy, and the result of each delete is
        // logged.
        if (tmpPath != null && tmpPath.size() > 0)
        {
            LogUtil.d("", "tmpPath== " + tmpPath.size());
            for (int i = 0; i < tmpPath.size(); i++)
            {
				/* 删除所有游记压缩图片 临时文件 */
                LogUtil.e("", "delete=====>> " + new File(tmpPath.get(i)).delete());
            }
            tmpPath.clear();
            tmpPath = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick appends one photo and rebuilds the whole grid.
        if (resultCode == BaseActivity.RESULT_OK)
        {
            if (requestCode == 2457)
            {
                // The returned content Uri is resolved to a file path; a result with no Uri is
                // ignored.
                if (data != null && data.getData() != null)
                {
                    String path = ImageUtils2.getFilePath(this, data.getData());
                    pathList.add(path);
                    addView(pathList);
                }
            }
            else if (requestCode == 2456)
            {
                // This request reads no data from the result; the photo path comes from imagePath,
                // which must be set before the request was started.
                pathList.add(imagePath);
                addView(pathList);
            }
            else if (requestCode == RESULT_ADD_PHOTO)
            {
                // The returned list replaces pathList outright, and the grid is rebuilt from it.
                pathList = data.getStringArrayListExtra("paths");
                addView(pathList);
            }
        }
        else if (resultCode == 2)
        {
            // Result code 2 removes the photo at position and rebuilds the grid.
            pathList.remove(position);
            addView(pathList);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // On a first back press with type 1, finish reopens the travel note and the key is not
        // passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (type.equals("1"))
            {
                finish();
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void finish()
    {
        // For type 1, every close, including back and a successful upload, opens
        // TravelNotesActivity with this option_id and the current user id before finishing.
        if (type.equals("1"))
        {
            startActivity(new Intent(this, TravelNotesActivity.class).putExtra("type", "1").putExtra("option_id", option_id).putExtra("user_id", UserInfoStore.getInstance().getUserId()));
        }
        super.finish();
    }

    @Override
    public void httpPostBack(String url, String result)
    {
        super.httpPostBack(url, result);
        if (url.equals("ADDFOOTMARK"))
        {
			/* 添加足迹 */
            HashMap<String, Object> resultMap = ApiResponseParser.parseSendTimeMap(result);
            ToastUtils.showTextToast(this, (String) resultMap.get("msg"));
            if (((String) resultMap.get("success")).equals("true"))
            {
                if (type.equals("1"))
                {
                    finish();
                }
                else if (type.equals(FLAG_ADD_NEW_FOOD))
                {
                    setResult(7);
                    finish();
                }
                else
                {
                    setResult(6);
                    finish();
                }
            }
        }
    }
}
