/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanlalor.birdrv.activity.publicActivity;

class PlaceholderHolder {

}
