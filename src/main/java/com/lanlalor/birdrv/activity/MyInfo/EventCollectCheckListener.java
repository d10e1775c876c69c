package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.CompoundButton;

import com.lanlalor.birdrv.bean.ActivityInfo;

class EventCollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EventCollectActivity activity;
    EventCollectCheckListener(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's tag must hold the row position as an Integer, or the cast throws.
        int position = (Integer)buttonView.getTag();
        if(isChecked){
            // Collect ids are stored wrapped in single quotes, so add and remove must build the same
            // quoted string to match.
            activity.deleteActivis.add("'"+((ActivityInfo)activity.beansList.get(position)).getCollectId()+"'");
        }else{
            activity.deleteActivis.remove("'"+((ActivityInfo)activity.beansList.get(position)).getCollectId()+"'");
        }
    }
}
