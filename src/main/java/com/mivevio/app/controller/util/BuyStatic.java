/*
 * Two static ints shared across the process, both starting at zero; any code may read or change
 * them.
 */
package com.mivevio.app.controller.util;

public class BuyStatic {
	public static int showShoucang=0;
	public static int fragmentId=0;
}
