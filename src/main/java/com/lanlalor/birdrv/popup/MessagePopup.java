/*
 * Shows a full-screen confirmation sheet whose confirm button carries the message text and reports
 * to the caller's listener. Cancel, and a touch released above the panel, only dismiss the sheet.
 * setMessage replaces the confirm button's label.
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
 * 消息确认弹窗
 */
public class MessagePopup extends PopupWindow {
    View contentView;

    private Context context;
    private Button cancelButton, confirmButton;

    public MessagePopup(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
//加载需要被显示的视图布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_message, null);


        cancelButton = (Button) contentView.findViewById(R.id.dismiss);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
//给确定按钮添加响应的监听器
        confirmButton.setOnClickListener(listener);
//给取消按钮添加响应的监听器
        cancelButton.setOnClickListener(new MessagePopupClickListener(this));


//将加载好的视图布局文件显示
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Black at alpha 0xb0 dims the screen behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setFocusableInTouchMode(true);
//给视图布局文件添加触摸监听器
        contentView.setOnTouchListener(new MessagePopupTouchListener(this));
    }

    public void setMessage(String message) {
        // The message is placed on the confirm button itself, so the tappable label is the text
        // passed in.
        confirmButton.setText(message);
    }
}
