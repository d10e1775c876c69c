/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanlalor.birdrv.adapter;

class SpareStub {}
