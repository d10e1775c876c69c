/*
 * Kinds of touch gesture: right swipe, left swipe, no swipe, or a click.
 */
package com.lanlalor.birdrv.activity.HomePage;

enum SlideAction {RIGHT,LEFT,NO_SILDE,CLICK}; //向右，向左，没有滑动,点击
