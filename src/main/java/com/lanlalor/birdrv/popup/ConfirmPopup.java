/*
 * Shows a full-screen warning dialog whose message is chosen by a numeric code string. Only the OK
 * button reports to the caller's listener; the dismiss button closes the dialog. Unlike the other
 * popups here, no touch listener is attached to the root view.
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
 * 是否要删除取消操作的警告弹窗
 */
public class ConfirmPopup extends PopupWindow{

    private Button messageButton;
    private Button okButton;
    private Button dismissButton;
    private View contentView;

    public ConfirmPopup(Context context,View.OnClickListener listener) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_confirm, null);

        dismissButton = (Button) contentView.findViewById(R.id.dismiss);
        okButton = (Button) contentView.findViewById(R.id.ok);
        messageButton=(Button) contentView.findViewById(R.id.message);
//给确定按钮添加响应的监听器
        okButton.setOnClickListener(listener);

        dismissButton.setOnClickListener(new ConfirmPopupClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Black at alpha 0xb0 dims the screen behind the dialog.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setMessage(String actionString){
        // Codes "1", "2", "3" and "5" select the delete-note, cancel-signup, delete-footprint and
        // clear-chat messages. Any other code, such as "4", leaves the text unchanged. The string
        // must not be null.
        if (actionString.equals("1")) {
            messageButton.setText("确定要删除该游记？");
        } else if (actionString.equals("2")) {
            messageButton.setText("是否要取消报名？");
        } else if (actionString.equals("3")) {
            messageButton.setText("是否要删除足迹？");
        } else if (actionString.equals("5")) {
            messageButton.setText("确定要清除所有聊天记录？");
        }
    }
}
