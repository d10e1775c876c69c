package com.lanlalor.birdrv.activity.login;

/**
 * 占位类。
 */
class Placeholder {
}
