/*
 * Lists the device's image buckets in a four-column grid, and a tap on a bucket is handled by
 * PhotoAlbumItemListener. The caller's selected paths come in under "paths" and are kept. When the
 * photo screen returns RESULT_OK for request code 51, its paths are passed on to this activity's
 * caller and the activity closes. The selection therefore travels back through two screens.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.AlbumAdapter;
import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.net.ImageBucketLoader;

import java.util.ArrayList;

/**
 * 相册
 */
public class PhotoAlbumActivity extends Activity {
    private RecyclerView photoAlbumList;
    ArrayList photos;
    ArrayList paths;

    private Button button;
    private RelativeLayout back_rl;
    private TextView titleText;
    /**
     * The request code checked in onActivityResult; it must match the code used when the photo
     * screen is launched.
     */
    private final int RESULT_CODE_SELECT_PHONT = 51;

    private ImageBucketLoader helper;

    private AlbumAdapter adapter;
    private LoginTypeListener photoClickListener = new PhotoAlbumItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album);

        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        titleText = (TextView) findViewById(R.id.title_text);
        button = (Button) findViewById(R.id.addFriendBtn);
        titleText.setText("相册");
        photoAlbumList = (RecyclerView) findViewById(R.id.photo_album_list);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoAlbumList.setLayoutManager(manager);

        helper = new ImageBucketLoader();
        // The loader is attached to this activity only for the bucket query and detached right
        // after; the false argument is passed as it stands.
        helper.attach(this);
        photos = helper.getBuckets(false);
        helper.detach();
        adapter = new AlbumAdapter(photos);
        adapter.setItemListener(photoClickListener);
        photoAlbumList.setAdapter(adapter);
        // Kept after the adapter is set so the listeners can pass the current selection on.
        paths = getIntent().getStringArrayListExtra("paths");
        button.setOnClickListener(mOnClickListener);
        back_rl.setOnClickListener(mOnClickListener);
        // The list was already filled before setAdapter; this call just asks for a redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Clears the global ImageLoader memory cache, which affects every screen using that
        // singleton.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }


    private View.OnClickListener mOnClickListener = new PhotoAlbumClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_SELECT_PHONT) {
                paths = data.getStringArrayListExtra("paths");
                Intent i = new Intent();
                i.putStringArrayListExtra("paths", paths);
                setResult(RESULT_OK, i);
                finish();
            }

        }
    }
}
