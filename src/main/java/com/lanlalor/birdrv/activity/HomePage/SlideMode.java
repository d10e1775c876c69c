/*
 * Declares four constants with no fields or methods of their own.
 */
package com.lanlalor.birdrv.activity.HomePage;

enum SlideMode
{
  RIGHT, LEFT, NO_SILDE, CLICK
}
