/*
 * Declares an empty package-private class with no members.
 */
package com.lanlalor.birdrv.activity.travelNotes;

class Placeholder {}
