/*
 * Handles clicks on MyTravelActivity's title button, delete-confirm dialog and note popup. In the
 * collected-notes list, the right button drives an edit mode kept in isDelete and the adapter's
 * editable flag, and rows are checked through TravelOption.getVerified. The dialog's button
 * gathers the checked collect ids and deletes them. Both popup options require login and otherwise
 * send the user to LoginActivity.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.view.Gravity;

import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;
import java.util.List;

class TravelClickListener implements View.OnClickListener {
    final MyTravelActivity activity;

    TravelClickListener(MyTravelActivity myTravelActivity) {
        this.activity = myTravelActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_rl:
                // For non-collected lists the right button opens the note popup at the bottom of
                // the screen.
                if (!this.activity.travleType.equals(this.activity.COLLECTTRAVLE)) {
                    this.activity.travelNotePopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    return;
                } else if (this.activity.isDelete) {
                    if (this.activity.trvelList != null && this.activity.trvelList.size() > 0) {
                        // The scan stops at the first checked row, since one is enough to show the
                        // dialog.
                        boolean selected = false;
                        for (int i = 0; i < this.activity.trvelList.size(); i++) {
                            if (((TravelOption) this.activity.trvelList.get(i)).getVerified()) {
                                selected = true;
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (selected) {
                            this.activity.dialog.show();
                            return;
                        } else {
                            this.activity.isDelete = false;
                            this.activity.hisTravelAdapter.setEditable(false);
                            this.activity.right_text.setBackgroundResource(R.drawable.icon_delete);
                            this.activity.hisTravelAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // A null or empty list skips the check and enters edit mode again.
                    this.activity.isDelete = true;
                    this.activity.hisTravelAdapter.setEditable(true);
                    this.activity.right_text.setBackgroundResource(R.drawable.icon_delete_active);
                    this.activity.hisTravelAdapter.notifyDataSetChanged();
                    return;
                } else if (this.activity.trvelList.size() > 0) {
                    this.activity.isDelete = true;
                    this.activity.hisTravelAdapter.setEditable(true);
                    this.activity.right_text.setBackgroundResource(R.drawable.icon_delete_active);
                    this.activity.hisTravelAdapter.notifyDataSetChanged();
                    return;
                } else {
                    this.activity.showToast("没有收藏游记哦");
                    return;
                }
            case com.lanlalor.birdrv.R.id.cancel_button:
                // Builds a comma-separated list of single-quoted collect ids from the checked
                // rows. For example, checked ids 7 and 9 give "'7','9'," and, after the trailing
                // comma is cut, "'7','9'".
                List<String> delList = new ArrayList<String>();
                String bookID = "";
                for (int i = 0; i < this.activity.trvelList.size(); i++) {
                    TravelOption item = (TravelOption) this.activity.trvelList.get(i);
                    if (item.getVerified()) {
                        delList.add(item.getCollectId());
                        bookID += "'" + item.getCollectId() + "',";
                    }
                }
                // The cut expects at least one checked row; the right button shows this dialog
                // only after finding one.
                bookID = bookID.substring(0, bookID.length() - 1);
                this.activity.delCollects(bookID);
                this.activity.dialog.dismiss();
                return;
            // Both popup options close the popup first, and a login type above 0 counts as logged
            // in.
            case com.lanlalor.birdrv.R.id.option_first:
                this.activity.travelNotePopwindow.dismiss();
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // When logged in, this option calls getLastTravelsID on the activity.
                    this.activity.getLastTravelsID();
                    return;
                }
                this.activity.showToast(R.string.login);
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                return;
            case com.lanlalor.birdrv.R.id.option_second:
                this.activity.travelNotePopwindow.dismiss();
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // Request code 3 marks the AddTravelNoteActivity result in the activity's
                    // result callback.
                    this.activity.startActivityForResult(new Intent(this.activity, AddTravelNoteActivity.class), 3);
                    return;
                }
                this.activity.showToast(R.string.login);
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                return;
            default:
                return;
        }
    }
}
