package com.lanlalor.birdrv.activity.MyInfo;

/**
 * Empty marker class.
 */
class MyInfoAccessor {
}
