/*
 * Serializable bean with an integer id and two text fields, markname and name, each behind plain
 * accessors; id is 0 until set.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

/** 表二 职位类型：id 序列 标签 类型 */
public class TypeLists implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String markname;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMarkname() {
		return markname;
	}

	public void setMarkname(String markname) {
		this.markname = markname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
