/*
 * Names ten screen layout modes, each fixed to an int from 0 to 9 in declaration order, which
 * getValue returns.
 */
package com.mivevio.app.controller.util;

public enum ScreenType {

	FULL_VERTICAL(0), FULL_HORIZONTAL(1), FULL_VERTICAL_BAR(2), FULL_HORIZONTAL_BAR(
			3), FULL_VERTICAL_S(4), FULL_HORIZONTAL_S(5), FULL_VERTICAL_BAR_S(
			6), FULL_HORIZONTAL_BAR_S(7),

	FULL_VERTICAL_BAR_H(8), FULL_VERTICAL_BAR_V(9),;
	private final int value;

	private ScreenType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
