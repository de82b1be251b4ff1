/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivevio.app.view;

public class showviews {
}
