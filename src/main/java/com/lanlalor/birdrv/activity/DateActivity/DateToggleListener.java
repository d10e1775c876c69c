/*
 * Flips a date string in or out of the DateActivity's selectDates list: a present string is
 * removed, an absent one appended, so repeated calls alternate.
 */
package com.lanlalor.birdrv.activity.DateActivity;

class DateToggleListener implements DateSelectListener {

    final DateActivity activity;

    DateToggleListener(DateActivity dateActivity) {
        super();
        activity = dateActivity;
    }

    @Override
    public void toggleDate(String s) {
        if (activity.selectDates.contains(s)) {
            activity.selectDates.remove(s);
        } else {
            activity.selectDates.add(s);
        }
    }
}
