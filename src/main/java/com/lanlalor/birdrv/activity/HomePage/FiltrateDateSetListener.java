/*
 * Checks a date picked on the filter screen and stores it as the start or end date. A date in an
 * earlier year, or an earlier month of this year, is refused with a toast. An accepted start date
 * goes into start_data, and end_data moves to the next day if it is now earlier; an end date
 * before start_data is refused.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.teltetra.utils.LogUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 筛选
 *
 */
class FiltrateDateSetListener implements DatePickerDialog.OnDateSetListener{
	final FiltrateActivity activity;

	/**
	 * 1 selects start-date handling; any other value is treated as the end picker.
	 */
	final int isStartPicker;
	
	FiltrateDateSetListener(FiltrateActivity activity, int isStartPicker) {
		this.activity=activity;
		this.isStartPicker=isStartPicker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Runs only while isTimeShow is set and clears it at once, so later callbacks are ignored
		// until the activity sets it again.
		if(activity.isTimeShow){
			activity.isTimeShow = false;
			String dayf = null;
			String monthOfYearf = null;
			if (dayOfMonth < 10) {
				dayf = "0" + dayOfMonth;
			} else {
				dayf = "" + dayOfMonth;
			}
			// DatePicker months start at 0, so 0 becomes "01" and 11 becomes "12".
			if (monthOfYear + 1 < 10) {
				monthOfYearf = "0" + (monthOfYear + 1);
			} else {
				monthOfYearf = "" + (monthOfYear + 1);
			}
			//获取系统当前时间
			int  currentYear   =   Calendar.getInstance().get(Calendar.YEAR);
			int  currentMonth  =   Calendar.getInstance().get(Calendar.MONTH);
			int  currentDay  =   Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			if(year < currentYear){
				activity.showToast("当前日期不可选");
			}else{
				if(year == currentYear && monthOfYear < currentMonth){
					activity.showToast("当前日期不可选");
				}else if(year > currentYear || (monthOfYear > currentMonth && monthOfYear >= currentMonth) || dayOfMonth >= currentDay){
					if(isStartPicker == 1){
						activity.start_data = year +"-" + monthOfYearf +"-"+ dayf;
						activity.start_date_text.setText(monthOfYearf + "月" + dayf + "日");
						
						try {
							//判断结束日期是不是小于开始日期
							long start_dateTime = activity.format.parse(activity.start_data).getTime();
							long end_dateTime = activity.format.parse(activity.end_data).getTime();
							if (end_dateTime < start_dateTime) {
								Calendar c_start = Calendar.getInstance();
								c_start.set(Calendar.YEAR, year);
								c_start.set(Calendar.MONTH, monthOfYear);
								// Calendar is lenient by default, so January 31 plus one day rolls
								// over to February 1.
								c_start.set(Calendar.DAY_OF_MONTH, dayOfMonth + 1);
								activity.end_data = activity.format.format(c_start.getTime());  
								activity.stop_date_text.setText(activity.format1.format(c_start.getTime()));  
							}
						} catch (ParseException e) {
							// On a parse failure the new start date is kept and end_data is left
							// unchanged.
							e.printStackTrace();
						}
					}else{
						Calendar endc = Calendar.getInstance();
						endc.set(Calendar.YEAR, year);
						endc.set(Calendar.MONTH, monthOfYear);
						endc.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						//判断结束日期是不是小于开始日期  start_data  
						try {
							Date d1 = activity.format.parse(activity.start_data);
							if (endc.getTimeInMillis() < d1.getTime()) {
								activity.showToast("结束时间不能小于开始时间");
								return;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						activity.end_data =  year +"-" + monthOfYearf  +"-"+ dayf;
						LogUtil.e("", "end_data====>>"+activity.end_data);
						activity.stop_date_text.setText(monthOfYearf + "月" + dayf + "日");
					}
					
				}else{
					activity.showToast("当前日期不可选");
				}
			}
		}
	}
}
