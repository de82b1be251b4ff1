/*
 * Serializable company bean with getters only, so id, name, companytype, type, companysum, address
 * and describe are filled reflectively, for example by JsonData's Gson mapping, or stay null.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

/** 公司详情 */
public class company implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String companytype;
	private String type;
	private String companysum;
	private String address;
	private String describe;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCompanytype() {
		return companytype;
	}

	public String getType() {
		return type;
	}

	public String getCompanysum() {
		return companysum;
	}

	public String getAddress() {
		return address;
	}

	public String getDescribe() {
		return describe;
	}
}
