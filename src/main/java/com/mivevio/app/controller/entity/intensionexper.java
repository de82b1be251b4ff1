/*
 * Holds one job-intention record: salary, city, type and position text, tied to a profile by an
 * Integer profileid. Values come in through the six-argument constructor or through the setters.
 */
package com.mivevio.app.controller.entity;

public class intensionexper {
	private Integer id;
	private String jobsalary;
	private String jobcity;
	private String jobtype;
	private String jobposition;
	private Integer profileid;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getJobsalary() {
		return jobsalary;
	}
	public void setJobsalary(String jobsalary) {
		this.jobsalary = jobsalary;
	}
	public String getJobcity() {
		return jobcity;
	}
	public void setJobcity(String jobcity) {
		this.jobcity = jobcity;
	}
	public String getJobtype() {
		return jobtype;
	}
	public void setJobtype(String jobtype) {
		this.jobtype = jobtype;
	}
	public String getJobposition() {
		return jobposition;
	}
	public void setJobposition(String jobposition) {
		this.jobposition = jobposition;
	}
	
	/**
	 * profileid is an Integer here, while list.getProfileid returns a String, so matching the two
	 * needs a conversion.
	 */
	public Integer getProfileid() {
		return profileid;
	}
	public void setProfileid(Integer profileid) {
		this.profileid = profileid;
	}
	//带参数构造函数
	public intensionexper(Integer id, String jobsalary, String jobcity,
			String jobtype, String jobposition, Integer profileid) {
		// This is the only declared constructor, so Java supplies no no-argument one and every
		// instance needs all six values, any of which may be null.
		super();
		this.id = id;
		this.jobsalary = jobsalary;
		this.jobcity = jobcity;
		this.jobtype = jobtype;
		this.jobposition = jobposition;
		this.profileid = profileid;
	}
	
}
