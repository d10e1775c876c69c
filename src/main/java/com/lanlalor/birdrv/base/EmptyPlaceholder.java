/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.lanlalor.birdrv.base;

class EmptyPlaceholder{

	EmptyPlaceholder(){}
}
