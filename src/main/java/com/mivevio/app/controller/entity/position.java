/*
 * Serializable bean for one job posting, with getters only: id, name, companyname, city, salary,
 * recruitnumber, ctime, describe, contactphone and contacts. Every value is text except the boxed
 * id, which stays null when the source lacks it. Since there are no setters, the fields are filled
 * reflectively, for example by JsonData's field-name mapping.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

/** 职位详情 */
public class position implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String companyname;
	private String city;
	private String salary;
	private String recruitnumber;
	private String ctime;
	private String describe;
	private String contactphone;
	private String contacts;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getCity() {
		return city;
	}

	public String getSalary() {
		return salary;
	}

	public String getRecruitnumber() {
		return recruitnumber;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDescribe() {
		return describe;
	}

	public String getContactphone() {
		return contactphone;
	}

	public String getContacts() {
		return contacts;
	}
}
