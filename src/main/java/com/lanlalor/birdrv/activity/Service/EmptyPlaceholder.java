/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.lanlalor.birdrv.activity.Service;

class EmptyPlaceholder {
}
