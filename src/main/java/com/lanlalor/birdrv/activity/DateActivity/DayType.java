package com.lanlalor.birdrv.activity.DateActivity;

/**
 * States that decide how a DayCell is painted and whether a tap toggles it.
 */
enum DayType {
    TODAY, 
    CURRENT_MONTH_DAY, 
    PAST_MONTH_DAY, 
    NEXT_MONTH_DAY, 
    UNREACH_DAY, 
    CLICK_DAY, //选中后
    SELECTED_DAY, //点击了的为粉红
    NOT_SELECTED_DAY //未点击的服务时间
}
