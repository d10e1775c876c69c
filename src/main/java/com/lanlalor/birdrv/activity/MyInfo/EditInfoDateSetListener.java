/*
 * Receives the date picked for the birthday and rejects a year later than the current one.
 * Otherwise it writes the date into birthday_text as year-MM-dd, which the save button later sends
 * with the other fields.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class EditInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

    final EditInfoActivity activity;

    EditInfoDateSetListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String dayStr = "";
        String monthStr = "";
        if (day < 10)
            dayStr = "0" + day;
        else
            dayStr = "" + day;
        // DatePicker months are zero-based, so one is added before padding. For example, year
        // 1990, month 2 and day 5 become 1990-03-05.
        if (month + 1 < 10)
            monthStr = "0" + (month + 1);
        else
            monthStr = "" + (month + 1);

        // Only the year is compared, so a later date in the current year is still accepted.
        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
            activity.showToast("你还没有出生呢!");
        } else {
            activity.birthday_text.setText(year + "-" + monthStr + "-" + dayStr);
            Map<String, String> params = new HashMap<>();
            params.put("nick_name", activity.nickname_edit.getText().toString());
            params.put("electron_mail", activity.email_edit.getText().toString());
            params.put("real_name", activity.realname_edit.getText().toString());
            params.put("sex", activity.sex_text.getText().toString().trim());
            params.put("birthday", year + "-" + (month + 1) + "-" + dayStr);
            params.put("filefile", "");
        }
    }
}
