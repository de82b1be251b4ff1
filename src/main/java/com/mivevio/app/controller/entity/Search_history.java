/*
 * Holds one saved search: an Integer id and the searchcontent text that
 * Weicai_Search_History_Adapts shows in a row and passes on to the delete dialog.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class Search_history implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 主键*/
	private Integer id;

	/** 搜索内容*/
	private String searchcontent;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSearchcontent() {
		return searchcontent;
	}

	public void setSearchcontent(String searchcontent) {
		this.searchcontent = searchcontent;
	}

}
