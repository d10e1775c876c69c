/*
 * Views are built only in onCreate, which runs on the first show. A dialog built with the
 * theme-only constructor keeps confirmListener null, so login_click gets no listener.
 */
package com.lanlalor.birdrv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanlalor.birdrv.R;

/**
 * Logout confirmation dialog. logout_confirm_button dismisses the dialog and, after a delay, logs
 * out; login_click runs the listener passed in.
 */
public class LogoutDialog extends Dialog {

    /**
     * Package-private so that LogoutTask can start MainActivity from this context.
     */
    Context context;
    private View contentView;
    private Button confirmButton;
    private Button cancelButton;
    private View.OnClickListener confirmListener;

    public LogoutDialog(Context context, View.OnClickListener confirmListener) {
        this(context, R.style.MessageDialog);
        // Chains to the theme constructor with R.style.MessageDialog, so this dialog shares
        // MessageDialog's style.
        this.confirmListener = confirmListener;
    }

    public LogoutDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_view_logout, null);

        confirmButton = (Button) contentView.findViewById(R.id.logout_confirm_button);
        cancelButton = (Button) contentView.findViewById(R.id.login_click);
        setContentView(contentView);

        confirmButton.setOnClickListener(new LogoutDismissListener(this));//退出登陆
        cancelButton.setOnClickListener(confirmListener);
    }
}
