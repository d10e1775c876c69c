/*
 * Builds a full-screen menu whose header and four option rows all report to one caller listener.
 * The close button, and a touch released above the menu panel, dismiss it. The constructor flag
 * decides once whether the header row is shown, and it stays that way for the life of the popup.
 */
package com.lanlalor.birdrv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanlalor.birdrv.R;

public class MenuPopup extends PopupWindow {
    View contentView;

    private LinearLayout headerLayout;
    private LinearLayout optionTwo;
    /**
     * The two third-option rows, option3 and option3_, are wired to the same listener as the other
     * rows.
     */
    private LinearLayout optionThree, optionThree2;
    private LinearLayout optionFour;
    
    private boolean headerShown = false;

    private Button closeButton;

    public MenuPopup(Context context, View.OnClickListener listener, boolean showHeader) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_menu, null);

        closeButton = (Button) contentView.findViewById(R.id.close);
        headerLayout = (LinearLayout) contentView.findViewById(R.id.header);
        optionTwo = (LinearLayout) contentView.findViewById(R.id.option2);
        optionThree = (LinearLayout) contentView.findViewById(R.id.option3);
        optionThree2 = (LinearLayout) contentView.findViewById(R.id.option3_);
        optionFour = (LinearLayout) contentView.findViewById(R.id.option4);

        if (showHeader) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the header takes no space and the options move up.
            headerLayout.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new MenuPopupClickListener(this));

        optionTwo.setOnClickListener(listener);
        optionThree.setOnClickListener(listener);
        optionThree2.setOnClickListener(listener);
        optionFour.setOnClickListener(listener);
        headerLayout.setOnClickListener(listener);

        setFocusable(true);
        setOutsideTouchable(true);
        // Black at alpha 0xb0 dims the screen behind the menu.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Here the root view can take focus in touch mode, while the filter popup turns this off.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnTouchListener(new MenuPopupTouchListener(this));
    }
}
