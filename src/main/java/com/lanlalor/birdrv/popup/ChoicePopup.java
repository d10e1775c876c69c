/*
 * Builds a full-screen two-choice dialog. Both choice buttons report to the caller's listener,
 * while the close button, and a touch released above the panel, only dismiss the dialog. Picking a
 * choice does not dismiss the popup in this class.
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
 * 二选一弹窗
 */
public class ChoicePopup extends PopupWindow {
    View contentView;

    private Button closeButton, secondButton, firstButton;

    public ChoicePopup(Context context, View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_choice, null);

        closeButton = (Button) contentView.findViewById(R.id.dismiss);
        secondButton = (Button) contentView.findViewById(R.id.second);
        firstButton = (Button) contentView.findViewById(R.id.first);

        secondButton.setOnClickListener(listener);
        firstButton.setOnClickListener(listener);

        closeButton.setOnClickListener(new ChoicePopupClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Half-transparent black (alpha 0x7f out of 0xff) dims the screen behind the panel.
        setBackgroundDrawable(new ColorDrawable(0x7f000000));

        // Touches on the root view are compared with the panel's top edge, so a tap above the
        // panel closes the dialog.
        contentView.setOnTouchListener(new ChoicePopupTouchListener(this));
    }

}
