/*
 * Serializable read-only pair of a boxed id and a name, filled reflectively since it has no
 * setters.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

/** 薪资选项 */
public class salaryarr implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
