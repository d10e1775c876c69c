package com.lanlalor.birdrv.activity.MyInfo;

/**
 * Placeholder.
 */
class PersonalLetterPlaceholder {
}
