/*
 * Holds one flat, mutable record made of strings, one Integer, nested objects and lists. Each
 * field is reached only through a plain getter and setter pair that adds no checks, defaults or
 * derived values. No method reads any field other than its own, so setters can be called in any
 * order. A field that was never set stays null, the Integer count included.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, default Java serialization walks every non-null
 * nested object and list element. Each of those types must also be serializable, or writing the
 * object throws NotSerializableException. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Adding, removing or renaming a member changes that value, and streams
 * written before the change then fail to read back with InvalidClassException.
 */
public class result implements Serializable {
    private String content;
    private String companyname;
    private String contactphone;
    private String describe;
    /**
     * The field has the same simple name as its type. Inside this class, a bare salaryarr used as
     * an expression therefore means this field, not the type. Static members of that type must be
     * reached through a qualified name here.
     */
    private salaryarr salaryarr;
    private String companyinfo_licensename;
    private String companyinfo_failurereason;
    private String companyinfo_ctime;
    private String companyinfo_confirm;
    private String companyinfo_companyid;
    private String companyinfo_license;
    private String city;
    private String cityzone;
    private jobposition jobposition;
    /**
     * The list reference is stored and returned as is. A caller that adds to the list it got from
     * the getter changes this object's contents too.
     */
    private List<jobexper> jobexper;
    /**
     * This and the other String codes in the class must be compared with equals. Using == compares
     * references and can fail for equal text built at runtime.
     */
    private String rcode;
    private String complete;
    private String publicnum;
    private String pathid;
    private String limitnum;
    private List<projectexper> projectexper;
    private intensionexper intensionexper;
    private List<educationexper> educationexper;
    private personalinfo personalinfo;
    private String status;
    /**
     * An Integer rather than an int, so it starts as null. Assigning getTotal() to an int before
     * setTotal has run throws NullPointerException during unboxing.
     */
    private Integer total;
    private jobsalary jobsalary;
    private jobtype jobtype;
    private String expectposition;
    private education education;
    private workingexp workingexp;
    private expectsalary expectsalary;
    private String versionnumber;
    private String versionname;
    private String versiondescribe;
    private String downloadurl;

    /**
     * This getter reads a field that is declared further down. The order does not matter, because
     * instance fields are visible anywhere in the class body.
     */
    public String getCompanyverify() {
        return companyverify;
    }

    public void setCompanyverify(String companyverify) {
        this.companyverify = companyverify;
    }

    /**
     * The field has no initializer, so where it is declared among the methods has no effect on
     * construction.
     */
    private String companyverify;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The value is kept as text. Numeric use needs something like Integer.parseInt, which throws
     * NumberFormatException on null, on "" or on "10a". For example, "10" parses to 10.
     */
    public String getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    /**
     * Stored exactly as given, with no trimming or validation.
     */
    private String location;
    private String projectname;
    private String projectstarttime;
    private String projectendtime;
    private String projectroler;
    private String projectdesc;
    private String starttime;
    private String endtime;
    private String schoolname;
    private String subjectname;
    private String evaluation;
    private String jobnature;
    private String jobcity;
    private String jobstatus;
    private String profileid;
    private String name;
    private String sex;
    private String birthday;
    private String cellphone;
    private String graduate;
    /**
     * Times are plain Strings, so sorting them compares characters, not time values. For example,
     * "9" sorts after "10" because '9' > '1'.
     */
    private String mtime;
    /**
     * Coordinates are Strings. Double.parseDouble("31.2") yields 31.2, but on null it throws
     * NullPointerException and on "" it throws NumberFormatException. Check for both before doing
     * any arithmetic.
     */
    private String lat;
    private String lng;
    private String isvalid;
    private String salary;
    private String profilename;
    private String ctime;
    private String imgid;
    /**
     * The class does not override equals or hashCode. Two instances with the same key or id still
     * count as different in a HashSet or HashMap.
     */
    private String key;
    private String id;
    private String path;

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    private String published;
    /**
     * The lists are held by reference. A caller that keeps the list it passed in and edits it
     * later changes what this object's getter returns.
     */
    private List<educatlist> educatlist;
    private List<workexplist> workexplist;
    private List<salarylist> salarylist;
    private company company;
    private position position;
    private List<typelist> typelist;
    private String token;
    /**
     * The field and its element type share the name list. In expressions inside this class, list
     * resolves to the field, while type positions such as List<list> still name the type.
     */
    private List<list> list;

    public String getCityzone() {
        return cityzone;
    }

    public void setCityzone(String cityzone) {
        this.cityzone = cityzone;
    }

    /**
     * Under the JavaBeans naming rule, this getter and its setter form the property
     * companyinfo_license, with the underscore kept.
     */
    public String getCompanyinfo_license() {
        return companyinfo_license;
    }

    public void setCompanyinfo_license(String companyinfo_license) {
        this.companyinfo_license = companyinfo_license;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Returns the same nested object that was set, not a copy, so changes made through it show up
     * here.
     */
    public salaryarr getSalaryarr() {
        return salaryarr;
    }

    public void setSalaryarr(salaryarr salaryarr) {
        this.salaryarr = salaryarr;
    }

    public String getCompanyinfo_licensename() {
        return companyinfo_licensename;
    }

    public void setCompanyinfo_licensename(String companyinfo_licensename) {
        this.companyinfo_licensename = companyinfo_licensename;
    }

    public String getCompanyinfo_failurereason() {
        return companyinfo_failurereason;
    }

    public void setCompanyinfo_failurereason(String companyinfo_failurereason) {
        this.companyinfo_failurereason = companyinfo_failurereason;
    }

    public String getCompanyinfo_ctime() {
        return companyinfo_ctime;
    }

    public void setCompanyinfo_ctime(String companyinfo_ctime) {
        this.companyinfo_ctime = companyinfo_ctime;
    }

    public String getCompanyinfo_confirm() {
        return companyinfo_confirm;
    }

    public void setCompanyinfo_confirm(String companyinfo_confirm) {
        this.companyinfo_confirm = companyinfo_confirm;
    }

    public String getCompanyinfo_companyid() {
        return companyinfo_companyid;
    }

    public void setCompanyinfo_companyid(String companyinfo_companyid) {
        this.companyinfo_companyid = companyinfo_companyid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<jobexper> getJobexper() {
        return jobexper;
    }

    public void setJobexper(List<jobexper> jobexper) {
        this.jobexper = jobexper;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getPublicnum() {
        return publicnum;
    }

    public void setPublicnum(String publicnum) {
        this.publicnum = publicnum;
    }

    public String getPathid() {
        return pathid;
    }

    public void setPathid(String pathid) {
        this.pathid = pathid;
    }

    public List<projectexper> getProjectexper() {
        return projectexper;
    }

    public void setProjectexper(List<projectexper> projectexper) {
        this.projectexper = projectexper;
    }

    public intensionexper getIntensionexper() {
        return intensionexper;
    }

    public void setIntensionexper(intensionexper intensionexper) {
        this.intensionexper = intensionexper;
    }

    public List<educationexper> getEducationexper() {
        return educationexper;
    }

    public void setEducationexper(List<educationexper> educationexper) {
        this.educationexper = educationexper;
    }

    public personalinfo getPersonalinfo() {
        return personalinfo;
    }

    public void setPersonalinfo(personalinfo personalinfo) {
        this.personalinfo = personalinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null until setTotal has been called with a value.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public jobtype getJobtype() {
        return jobtype;
    }

    public void setJobtype(jobtype jobtype) {
        this.jobtype = jobtype;
    }

    public jobsalary getJobsalary() {
        return jobsalary;
    }

    public void setJobsalary(jobsalary jobsalary) {
        this.jobsalary = jobsalary;
    }

    public String getExpectposition() {
        return expectposition;
    }

    public void setExpectposition(String expectposition) {
        this.expectposition = expectposition;
    }

    /**
     * This getter's setter appears further down, after other members. Separated like this, the
     * pair still forms one property under the JavaBeans rule.
     */
    public expectsalary getExpectsalary() {
        return expectsalary;
    }

    public education getEducation() {
        return education;
    }

    public void setEducation(education education) {
        this.education = education;
    }

    public workingexp getWorkingexp() {
        return workingexp;
    }

    public void setWorkingexp(workingexp workingexp) {
        this.workingexp = workingexp;
    }

    /**
     * Overwrites the reference with no check, so passing null clears the property.
     */
    public void setExpectsalary(expectsalary expectsalary) {
        this.expectsalary = expectsalary;
    }

    public String getVersionnumber() {
        return versionnumber;
    }

    public void setVersionnumber(String versionnumber) {
        this.versionnumber = versionnumber;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getVersiondescribe() {
        return versiondescribe;
    }

    public void setVersiondescribe(String versiondescribe) {
        this.versiondescribe = versiondescribe;
    }

    /**
     * Returns the stored text as is. Nothing here checks that it is well formed.
     */
    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public jobposition getJobposition() {
        return jobposition;
    }

    public void setJobposition(jobposition jobposition) {
        this.jobposition = jobposition;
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

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getJobnature() {
        return jobnature;
    }

    public void setJobnature(String jobnature) {
        this.jobnature = jobnature;
    }

    public String getJobcity() {
        return jobcity;
    }

    public void setJobcity(String jobcity) {
        this.jobcity = jobcity;
    }

    public String getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(String jobstatus) {
        this.jobstatus = jobstatus;
    }

    public String getProfileid() {
        return profileid;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Kept as a String, so leading zeros survive. For example, "0123" stays four characters, while
     * parsing it as a number would give 123.
     */
    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getGraduate() {
        return graduate;
    }

    public void setGraduate(String graduate) {
        this.graduate = graduate;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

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

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getProfilename() {
        return profilename;
    }

    public void setProfilename(String profilename) {
        this.profilename = profilename;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    /**
     * Returns the stored list itself, so the caller may see null if the setter was never called.
     */
    public List<educatlist> getEducatlist() {
        return educatlist;
    }

    public void setEducatlist(List<educatlist> educatlist) {
        this.educatlist = educatlist;
    }

    public List<workexplist> getWorkexplist() {
        return workexplist;
    }

    public void setWorkexplist(List<workexplist> workexplist) {
        this.workexplist = workexplist;
    }

    public List<salarylist> getSalarylist() {
        return salarylist;
    }

    public void setSalarylist(List<salarylist> salarylist) {
        this.salarylist = salarylist;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public company getCompany() {
        return company;
    }

    public void setCompany(company company) {
        this.company = company;
    }

    public position getPosition() {
        return position;
    }

    public void setPosition(position position) {
        this.position = position;
    }

    public List<typelist> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<typelist> typelist) {
        this.typelist = typelist;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * May return null, so callers should check for null before iterating.
     */
    public List<list> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it. Null is accepted, and getList will then return
     * null.
     */
    public void setList(List<list> list) {
        this.list = list;
    }
}
