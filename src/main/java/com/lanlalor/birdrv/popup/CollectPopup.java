/*
 * Shows a full-screen action sheet for a travel note, with edit, action and cancel buttons. Edit
 * and action taps go to the caller's listener, while cancel, and a touch released above the panel,
 * only dismiss the sheet. Until setActionLabel is called, the action button shows whatever the
 * layout defines; that method switches it between delete-note, uncollect and collect wording.
 */
package com.lanlalor.birdrv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanlalor.birdrv.R;

/**
 * 游记操作的底部弹窗
 */
public class CollectPopup extends PopupWindow {
    View contentView;

    private Context context;
    private Button cancelButton;
    private Button editButton;
    private Button actionButton;

    public CollectPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载需要被显示的视图布局文件
        contentView = inflater.inflate(R.layout.popup_collect, null);


        //获取各个控件
        cancelButton = (Button) contentView.findViewById(R.id.dismiss);
        editButton = (Button) contentView.findViewById(R.id.edit);
        actionButton = (Button) contentView.findViewById(R.id.message);

        //给编辑和操作按钮添加响应的监听器
        editButton.setOnClickListener(listener);
        actionButton.setOnClickListener(listener);

        //给取消按钮添加监听器
        cancelButton.setOnClickListener(new CollectPopupClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Black at alpha 0xb0 (about 69 percent) dims the screen behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        //给内容视图添加触摸事件
        contentView.setOnTouchListener(new CollectPopupTouchListener(this));
    }

    /**
     * 设置操作标签并改变颜色
     * @param actionString 标签索引
     */
    public void setActionLabel(String actionString){
        // Codes "1" and "2" give the delete-note and uncollect labels in the action color. Any
        // other code, including an unknown one, falls back to the collect label in the normal
        // button color. The argument must not be null, because equals is called on it.
        if (actionString.equals("1")) {//删除游记
            actionButton.setText("删除游记");
            actionButton.setTextColor(context.getResources().getColor(R.color.text_action));
        } else if (actionString.equals("2")) {//取消收藏
            actionButton.setText("取消收藏");
            actionButton.setTextColor(context.getResources().getColor(R.color.text_action));
        } else {//收藏
            actionButton.setText("收藏");
            actionButton.setTextColor(context.getResources().getColor(R.color.btn_normal));
        }
    }
}
