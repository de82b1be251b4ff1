/*
 * Carries one item of almost any list the server returns. A single flat bean holds the fields for
 * resumes, education, work and project experience, positions and companies. Each reply fills only
 * the fields it has and leaves the rest null. Children of the same type go in the list field, so a
 * reply can be read as a tree of these beans. Every value is a String, a boxed Integer or an
 * object, so an unset field is always null and never a default.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;
import java.util.List;

public class list implements Serializable {  
    private static final long serialVersionUID = 1L;  
    /*简历类型*/
    private String resumetype;
    /**
     * Publish_profiles_Adapter calls equals on this value, so items passed to it need a non-null
     * resumetype; "11" selects one label and icon, and anything else selects the other.
     */
    public String getResumetype() {
		return resumetype;
	}

	public void setResumetype(String resumetype) {
		this.resumetype = resumetype;
	}
	/*条数*/
    private String pubnum;
    /**
     * The count arrives as a String, so callers must parse it before doing arithmetic; complete is
     * also held as text.
     */
    public String getPubnum() {
		return pubnum;
	}

	public void setPubnum(String pubnum) {
		this.pubnum = pubnum;
	}
    private String content;  
    public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}


	/*简历完整度*/
    private String complete;
    public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	private String jobexperid;  
    public String getJobexperid() {
		return jobexperid;
	}

	public void setJobexperid(String jobexperid) {
		this.jobexperid = jobexperid;
	}
	
	private String mtime;
    
    public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	private String publiclocation;  
    public String getPubliclocation() {
		return publiclocation;
	}

	public void setPubliclocation(String publiclocation) {
		this.publiclocation = publiclocation;
	}

	/**
	 * The three nested fields that follow hold objects of their own entity types, and each is null
	 * unless the reply includes it.
	 */
	private jobexperposition jobexperposition;  
    public jobexperposition getJobexperposition() {
		return jobexperposition;
	}

	public void setJobexperposition(
			com.mivevio.app.controller.entity.jobexperposition jobexperposition) {
		this.jobexperposition = jobexperposition;
	}
	private jobexpersalary jobexpersalary;  
    public jobexpersalary getJobexpersalary() {
		return jobexpersalary;
	}

	public void setJobexpersalary(
			com.mivevio.app.controller.entity.jobexpersalary jobexpersalary) {
		this.jobexpersalary = jobexpersalary;
	}

	private education education;  
    public education getEducation() {
		return education;
	}

	public void setEducation(com.mivevio.app.controller.entity.education education) {
		this.education = education;
	}

	/** 教育开始时间 */  
    private String starttime;  
    /** 教育结束时间 */  
    private String endtime;  
    /**  学校名称 */  
    private String schoolname;  
    /**  专业名称 */ 
    private String subjectname;  
    /**  工作城市 */ 
    private String jobcity;  
    /**
     * Education, job and project start and end times, like mtime and ctime, are all Strings, so
     * ordering them by time needs parsing first.
     */
    public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public String getJobcity() {
		return jobcity;
	}

	public void setJobcity(String jobcity) {
		this.jobcity = jobcity;
	}

    private String second;  
    private String secondid;  
    private String third;  
    private String thirdid; 
    
    public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getSecondid() {
		return secondid;
	}

	public void setSecondid(String secondid) {
		this.secondid = secondid;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getThirdid() {
		return thirdid;
	}

	public void setThirdid(String thirdid) {
		this.thirdid = thirdid;
	}

	/**
	 * Holds child items of this same type, so nesting can go to any depth; the field is null, not
	 * an empty list, when the reply has no children.
	 */
	private List<list> list;  
    
    public List<list> getList() {
		return list;
	}

	public void setList(List<list> list) {
		this.list = list;
	}

	/**  项目名称 */
    private String projectname;
    /**  项目开始时间 */
    private String projectstarttime;
    /**  项目结束时间 */
    private String projectendtime;
    /**  项目职责 */
    private String projectroler;
    /**  项目描述 */
    private String projectdesc;  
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

	/**
	 * profileid is a String here, while intensionexper and projectexper keep it as an Integer.
	 * Publish_profiles_Adapter concatenates it with "" for display, so an unset value is shown as
	 * the text null.
	 */
	public String getProfileid() {
		return profileid;
	}

	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	/**
     * 简历id
     */
    private String profileid;
    public String getJobexpertype() {
		return jobexpertype;
	}

	public void setJobexpertype(String jobexpertype) {
		this.jobexpertype = jobexpertype;
	}

	private String jobexpertype;
    
    public String getPositionname() {
		return positionname;
	}

	public void setPositionname(String positionname) {
		this.positionname = positionname;
	}

	public String getJobstarttime() {
		return jobstarttime;
	}

	public void setJobstarttime(String jobstarttime) {
		this.jobstarttime = jobstarttime;
	}

	public String getJobendtime() {
		return jobendtime;
	}

	public void setJobendtime(String jobendtime) {
		this.jobendtime = jobendtime;
	}

	public String getJobdesc() {
		return jobdesc;
	}

	public void setJobdesc(String jobdesc) {
		this.jobdesc = jobdesc;
	}

	public String getProfilename() {
		return profilename;
	}

	public void setProfilename(String profilename) {
		this.profilename = profilename;
	}
	
	private String positionname;
    
    private String jobstarttime;

    private String jobendtime;
    /**  职位描述 */
    private String jobdesc;
    /**  简历原名字 */
    private String profilename;
    /**
     * The page-view count is also text and must be parsed before it is compared.
     */
    private String pageview;
	public String getPageview() {
		return pageview;
	}

	public void setPageview(String pageview) {
		this.pageview = pageview;
	}
	    /**  公司id*/
    private Integer companyid;
    /**  纬度*/
    private String lat;
    /**  经度*/
    private String lng;
    /**  职位id*/
    private Integer positionid;
    /**  联系人*/
    private String contacts;
    /**  联系人电话*/
    private String phone; 
    
    
    /**
     * companyid and positionid are boxed Integers, so unboxing either into an int throws
     * NullPointerException when the reply left it out.
     */
    public Integer getCompanyid() {
		return companyid;
	}

	public void setCompanyid(Integer companyid) {
		this.companyid = companyid;
	}

	/**
	 * lat and lng are Strings, unlike numeric coordinates, and must be parsed before any distance
	 * is computed.
	 */
	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public Integer getPositionid() {
		return positionid;
	}

	public void setPositionid(Integer positionid) {
		this.positionid = positionid;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Exposes the serialization constant 1L; changing that constant would make earlier serialized
	 * instances fail to load.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	// 主键
	private Integer id;
	/** 创建时间 */
    private String ctime;
    /** 公司名称*/
    private String companyname;
    /** 简历名字*/
    private String name;
    /** 距离地址*/
    private Integer distance;
    public String getCtime() {
		return ctime;
	}
	
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
    public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * distance is an Integer here, unlike ShopMap's int, so it stays null rather than 0 when it is
	 * absent.
	 */
	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	/**
	 * salary is held as text, so it is shown exactly as received and must be parsed for any
	 * numeric comparison.
	 */
	private String salary;

}
