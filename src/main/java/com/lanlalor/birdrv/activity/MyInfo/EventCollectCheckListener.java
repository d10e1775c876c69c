package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.CompoundButton;

import com.lanlalor.birdrv.bean.TravelInfo;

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
            // Titles are stored wrapped in single quotes, so add and remove must build the same
            // quoted string to match.
            activity.deleteActivis.add("'"+((TravelInfo)activity.beansList.get(position)).getTitle()+"'");
        }else{
            activity.deleteActivis.remove("'"+((TravelInfo)activity.beansList.get(position)).getTitle()+"'");
        }
    }
}
