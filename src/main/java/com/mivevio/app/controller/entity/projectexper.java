/*
 * Holds one project-experience record: name, start and end times, role and description, plus an
 * Integer id and the profileid of the profile it belongs to. Because the class declares no
 * constructor, Java supplies the no-argument one, so every instance starts with all fields null
 * and is filled through its setters.
 */
package com.mivevio.app.controller.entity;

public class projectexper {
	private Integer id;
	/**
	 * Unlike list.getProfileid, this profileid is an Integer.
	 */
	private Integer profileid;
	private String projectname;
	private String projectstarttime;
	private String projectendtime;
	private String projectroler;
	private String projectdesc;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getProfileid() {
		return profileid;
	}
	public void setProfileid(Integer profileid) {
		this.profileid = profileid;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public String getProjectstarttime() {
		return projectstarttime;
	}
	public void setProjectstarttime(String projectstarttime) {
		this.projectstarttime = projectstarttime;
	}
	public String getProjectendtime() {
		return projectendtime;
	}
	public void setProjectendtime(String projectendtime) {
		this.projectendtime = projectendtime;
	}
	public String getProjectroler() {
		return projectroler;
	}
	public void setProjectroler(String projectroler) {
		this.projectroler = projectroler;
	}
	public String getProjectdesc() {
		return projectdesc;
	}
	public void setProjectdesc(String projectdesc) {
		this.projectdesc = projectdesc;
	}
	
	
}
