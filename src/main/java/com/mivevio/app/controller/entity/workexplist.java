/*
 * Serializable type with no fields or methods; its serial version is fixed.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class workexplist implements Serializable {
	private static final long serialVersionUID = 1L;
}
