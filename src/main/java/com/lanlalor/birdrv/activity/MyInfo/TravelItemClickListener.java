/*
 * Handles row taps in MyTravelActivity's note list. The position is always saved to
 * activity.index. In edit mode a tap toggles the row's verified flag, which is the selection
 * TravelClickListener later scans for deletion; otherwise the tap opens TravelNotesActivity for
 * that note.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.bean.TravelNoteHolder;
import com.lanlalor.birdrv.R;

class TravelItemClickListener implements AdapterView.OnItemClickListener {
    final MyTravelActivity activity;

    TravelItemClickListener(MyTravelActivity myTravelActivity) {
        this.activity = myTravelActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.index = i;
        if (this.activity.hisTravelAdapter.isEditable()) {
            // The row view's tag must be a TravelNoteHolder so the check mark can be redrawn in place
            // without a full refresh.
            TravelNoteHolder holder = (TravelNoteHolder) view.getTag();
            // Toggling redraws only this row's check box, so the adapter is not notified.
            if (((TravelOption) this.activity.trvelList.get(i)).getVerified()) {
                ((TravelOption) this.activity.trvelList.get(i)).setVerified(false);
                holder.remarkView.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
                return;
            } else {
                ((TravelOption) this.activity.trvelList.get(i)).setVerified(true);
                holder.remarkView.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
                return;
            }
        }
        Intent towBtnIntent = new Intent(this.activity, TravelNotesActivity.class);
        towBtnIntent.putExtra("user_id", ((TravelOption) this.activity.trvelList.get(i)).getUserId());
        towBtnIntent.putExtra("option_id", ((TravelOption) this.activity.trvelList.get(i)).getOptionId());
        // Type "1" is sent when the note's author is the logged-in user, and "2" for anyone else's
        // note. The row's getUserId must not be null here.
        if (((TravelOption) this.activity.trvelList.get(i)).getUserId().equals(UserInfoStore.getInstance().getUserId())) {
            towBtnIntent.putExtra("type", "1");
        } else {
            towBtnIntent.putExtra("type", "2");
        }
        // Request code 2 lets the activity tell this return apart from others in its result
        // callback.
        this.activity.startActivityForResult(towBtnIntent, 2);
    }
}
