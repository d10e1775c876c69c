/*
 * Grid picker for the photos of one album. It receives a serializable SettingInfo list under
 * "list" and the already-selected paths under "paths", and enables each entry whose label appears
 * in those paths. The list is shown through PhotoAdapter in four columns. Item taps go to
 * PhotoSelectListener and button taps to PhotoActivityClickListener, and both hold this activity.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.PhotoAdapter;
import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.bean.SettingInfo;

import java.util.ArrayList;

/**
 * 相片
 */
public class PhotoActivity extends Activity {
    private RecyclerView photoList;
    ArrayList photos;
    ArrayList paths;

    private Button button;
    private RelativeLayout back_rl;
    private TextView titleText, ensure;

    private PhotoAdapter adapter;
    /**
     * Built as a field initializer, so adapter.setItemListener receives a non-null listener in
     * onCreate.
     */
    private LoginTypeListener click = new PhotoSelectListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album);
        photoList = (RecyclerView) findViewById(R.id.photo_album_list);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        titleText = (TextView) findViewById(R.id.title_text);
        ensure = (TextView) findViewById(R.id.right_text);
        button = (Button) findViewById(R.id.addFriendBtn);
        // The shared photo_album layout's right-hand text is made visible here to act as the
        // confirm action.
        ensure.setVisibility(View.VISIBLE);
        titleText.setText("相片");
        photoList.setHasFixedSize(false);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoList.setLayoutManager(manager);

        photos = (ArrayList) getIntent().getSerializableExtra("list");
        paths = getIntent().getStringArrayListExtra("paths");
        // Matching is by exact label: a label "/a.jpg" with paths ["/a.jpg"] is enabled. Entries
        // not listed are never set to false here.
        for (SettingInfo s : (ArrayList<SettingInfo>) photos) {
            if (paths.contains(s.getLabel())) {
                s.setEnabled(true);
            }
        }
        adapter = new PhotoAdapter(this, photos);
        adapter.setItemListener(click);
        photoList.setAdapter(adapter);
        // The selected paths are handed over after the adapter is attached, alongside the enabled
        // flags set above.
        adapter.setSelectedPhotos(paths);
        button.setOnClickListener(mOnClickListener);
        back_rl.setOnClickListener(mOnClickListener);
        ensure.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new PhotoActivityClickListener(this);

}
