/*
 * Builds request URL strings for a job-listing web API; nothing here sends a request. Every method
 * replaces the shared sBuffer field with a new buffer, appends a fixed endpoint followed by its
 * arguments, and returns the trimmed text. Two layouts are used: path style, where each value
 * follows its key segment (key/value/key/value), and query style (?key=value&key=value). Most URLs
 * end with a token and a version. Some methods take the token from
 * WeicaiStatics.weicai_logoResults and others take it from the caller, and a few add no version.
 */
package com.mivevio.app.models.url;

import com.mivevio.app.controller.util.statics.WeicaiStatics;

/**
 * 
 *	类的功能描述 Url 接口
 *
 */
public class WeicaiUrl {

	/**
	 * Shared by all methods. Each call swaps in a fresh buffer before appending, and toString
	 * hands back an independent String, so a returned URL is not altered by later calls.
	 */
	StringBuffer sBuffer = new StringBuffer();

	// 职位搜索
	public String getPostionSearch(int page, double Latitude, double Longitude, String jobtype, String salary, String q,
			String second, String education, String workingexp) {

		// The reset is needed because append adds to whatever the buffer already holds. Without
		// it, this URL would be appended after the previous call's text.
		sBuffer = new StringBuffer();
		// Every filter key is always written, whether or not the caller has a value; a null String
		// becomes the text null. The range is fixed at 5. Doubles go through
		// StringBuffer.append(double), so a latitude of 30.5 appears as 30.5, but 0.0001 appears
		// as 1.0E-4.
		sBuffer.append("https://api.jobs.example/position/search?lat=").append(Latitude).append("&lng=").append(Longitude)
				.append("&range=5&page=").append(page).append("&jobtype=").append(jobtype).append("&salary=")
				.append(salary).append("&q=").append(q).append("&second=").append(second).append("&education=")
				.append(education).append("&workingexp=").append(workingexp).append("&token=")
				.append(WeicaiStatics.weicai_logoResults).append("&version=").append(WeicaiStatics.weicai_Version);
		// trim only strips characters up to U+0020 at either end. The text always starts with the
		// fixed prefix, so only trailing whitespace in the last appended value, the version, can
		// be removed.
		return sBuffer.toString().trim();
	}

	// 职位搜索
	public String getmainPostionSearch(int page, double Latitude, double Longitude) {
		sBuffer = new StringBuffer();
		// Uses the same search endpoint and fixed range as getPostionSearch, but writes no filter
		// keys, so only page and position narrow the results.
		sBuffer.append("https://api.jobs.example/position/search?lat=").append(Latitude).append("&lng=").append(Longitude)
				.append("&range=5&page=").append(page).append("&token=").append(WeicaiStatics.weicai_logoResults)
				.append("&version=").append(WeicaiStatics.weicai_Version);
		return sBuffer.toString().trim();
	}

	// 注册接口
	public String getLogin(String number, String userid, String password, String mid, int type, double Latitude,
			double Longitude) {
		sBuffer = new StringBuffer();
		// Path style, with segments in this order: cellphone, rcode (filled from the userid
		// parameter), password, type, mid, lat, lng. The int type is written in decimal, so 2
		// becomes /type/2/.
		sBuffer.append("https://api.jobs.example/login/register/cellphone/").append(number).append("/rcode/")
				.append(userid).append("/password/").append(password).append("/type/").append(type).append("/mid/")
				.append(mid).append("/lat/").append(Latitude).append("/lng/").append(Longitude).append("/token/")
				.append(WeicaiStatics.weicai_logoResults).append("/version/").append(WeicaiStatics.weicai_Version);
		return sBuffer.toString().trim();
	}

	// 类型列表
	public String getTypes() {
		sBuffer = new StringBuffer();
		// Uses plain http and adds no token or version, so every call returns the same constant
		// and trim has nothing to remove.
		sBuffer.append("http://api.jobs.example/state/type");
		return sBuffer.toString().trim();
	}

	// 找职位详情接口，返回职位的详细信息
	public String getPostionsDetails(Integer id) {
		sBuffer = new StringBuffer();
		// The pieces are joined into one String before append. A null id becomes null through
		// string concatenation, so id 42 gives /detail/id/42/token/… while null gives
		// /detail/id/null/token/….
		sBuffer.append("https://api.jobs.example/position/detail/id/" + id + "/token/"
				+ WeicaiStatics.weicai_logoResults + "/version/" + WeicaiStatics.weicai_Version);
		return sBuffer.toString().trim();

	}
	//获取验证码接口

	 public String getMessCodes(String phone){
		 sBuffer = new StringBuffer();
		 // Uses the send SMS endpoint; getMessCodesFinds below differs only in its find segment.
		 sBuffer.append("https://api.jobs.example/sms/send/cellphone/"+phone+"/token/"
					+ WeicaiStatics.weicai_logoResults+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();

	 }
	 
	 //找回密码获取验证码接口
	 public String getMessCodesFinds(String phone){
		 sBuffer = new StringBuffer();
		 // This is the password-recovery counterpart of getMessCodes; only the endpoint segment
		 // differs.
		 sBuffer.append("https://api.jobs.example/sms/find/cellphone/"+phone+"/token/"
					+ WeicaiStatics.weicai_logoResults+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();

	 }
	//验证码登录接口
	 public String Registergetcodes(String phone,String codes){
		 sBuffer = new StringBuffer();
		 // The received code goes under the code segment after the phone, followed by the static
		 // token.
		 sBuffer.append("https://api.jobs.example/login/code/cellphone/"+phone+"/code/"+codes+"/token/"
				 +WeicaiStatics.weicai_logoResults
				 +"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //登录接口
	 public String GetLogins(String phone,String password){
		 sBuffer = new StringBuffer();
		 // The password is placed as a path segment between cellphone and token, exactly as the
		 // caller passes it.
		 sBuffer.append("https://api.jobs.example/login/login/cellphone/"+phone+"/password/"+password+
				 "/token/"+WeicaiStatics.weicai_logoResults+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //职位收藏接口
	 public String ConnectionPostion(Integer positionid,String  token){
		 sBuffer = new StringBuffer();
		 // Unlike the calls above, this uses the token passed in by the caller instead of the
		 // static one.
		 sBuffer.append("https://api.jobs.example/collection/position/positionid/"+positionid+"/token/"
		 +token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //拨号记录标记
	 public String ConnectionCalls(Integer positionid,String name,String contacts,String phone,String token){
		 sBuffer = new StringBuffer();
		 // Segment order is fixed as positionid, name, contacts, phone, then token and version.
		 sBuffer.append("https://api.jobs.example/dial/tag/positionid/"+positionid+"/name/"+name+"/contacts/"+contacts+"/phone/"
		 +phone+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //公司收藏
	 public String  ConnectionCompanys(Integer companyid,String token){
		 sBuffer = new StringBuffer();
		 // Same layout as ConnectionPostion, but under the company collection path with a
		 // companyid key.
		 sBuffer.append("https://api.jobs.example/collection/company/companyid/"+companyid+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //浏览记录标记
	 public String ConnectionHistorys(Integer positionid,String name,String  companyname,Double lat,Double lng,String token){
		 sBuffer = new StringBuffer();
		 // lat and lng are boxed Doubles. String concatenation writes them through
		 // Double.toString, or writes null when they are missing.
		 sBuffer.append("https://api.jobs.example/scan/tag/positionid/"+positionid+"/name/"+name+"/companyname/"+companyname+
		 "/lat/"+lat+"/lng/"+lng+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }	
	 
	 //我的浏览记录列表
	 public String listsHistorys(Integer page,String token){
		 sBuffer = new StringBuffer();
		 // The page number is written after a page segment; a null Integer would appear as null.
		 sBuffer.append("https://api.jobs.example/scan/list/page/"+page+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //公司收藏列表
	 public String listsconnpostion(Integer page,String token){
		 sBuffer = new StringBuffer();
		 // Lists collected companies; Conn_Postion_List below uses plist for collected positions.
		 sBuffer.append("https://api.jobs.example/collection/clist/page/"+page+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();	 
	 }
	 //收藏列表  职位收藏接口
	 public String Conn_Postion_List(Integer page,String token){
		 sBuffer = new StringBuffer();
		 sBuffer.append("https://api.jobs.example/collection/plist/page/"+page+"/token/"+token+"/version/"
				 +WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //职位发布记录
	 public String Hire_List(Integer page,String token){
		 sBuffer = new StringBuffer();
		 // Lists posted jobs for the caller's token, one page at a time.
		 sBuffer.append("https://api.jobs.example/pub/joblist/page/"+page+"/token/"+token+"/version/"
				 +WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();		 
	 }
	 //拨号记录列表
	 public String ConnCallList(Integer page,String token){
		 sBuffer = new StringBuffer();
		 // Reads a page of the dial records that ConnectionCalls writes.
		 sBuffer.append("https://api.jobs.example/dial/list/page/"+page+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //删除收藏职位
	 public String  ConnPpostionDeletes(String id,String token ){
		 sBuffer = new StringBuffer();
		 // The id is taken as a String and inserted verbatim under the id segment.
		 sBuffer.append("https://api.jobs.example/collection/pdel/id/"
		 +id+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //删除职位发布记录
	 public String HirelistDeletes(String id,String token){
		 sBuffer = new StringBuffer();
		 // Unlike the other delete methods, this one uses query style, so id, token and version
		 // are passed as parameters.
		 sBuffer.append("https://api.jobs.example/pub/deljob?id="
		 +id+"&token="+token+"&version="+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //删除公司收藏
	 public String ConnCompanyDeletes(String id,String token){
		 sBuffer = new StringBuffer();
		 sBuffer.append("https://api.jobs.example/collection/cdel/id/"+
		 id+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 //删除浏览记录
	 public String ConnhistoryDeletes(String id,String token){
		 sBuffer = new StringBuffer();
		 // Ends at the token; no version segment follows.
		 sBuffer.append("https://api.jobs.example/scan/del/id/"+id+"/token/"+token );
		 return sBuffer.toString().trim();
	 }
	 //删除拨号记录
	 public String ConnCallDeletes(String id,String token){
		 sBuffer = new StringBuffer();
		 // This is the delete counterpart of ConnCallList, keyed by a record id.
		 sBuffer.append("https://api.jobs.example/dial/del/id/"+
				 id+"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		 return sBuffer.toString().trim();
	 }
	 
	 //文件上传
	public String profiles_updowm(String token,String type,String path ,String key){
		sBuffer = new StringBuffer();
		// The type, path and key are path segments after the token, and no version is added.
		sBuffer.append("https://api.jobs.example/upload/file/token/"+token+"/type/"+type+"/path/"+path+
				"/key/"+key);
		return sBuffer.toString().trim();
	}
	
	//注销
	public String person_zhuxaio(String token){
		sBuffer = new StringBuffer();
		// Uses the token passed in by the caller, followed by the static version.
		sBuffer.append("https://api.jobs.example//login/logout/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		return sBuffer.toString().trim();
	}
	//一句话提交
	public String OneWordSubmits(){
		sBuffer = new StringBuffer();
		// There are no arguments, so the result is the same constant on every call.
		sBuffer.append("https://api.jobs.example/resume/create");
		return sBuffer.toString().trim();
	}
	
	//意见反馈
	public String set_fankui(String content ,String key){
		sBuffer = new StringBuffer();
		// Takes content and key as path segments, with no token or version.
		sBuffer.append("https://api.jobs.example/feed/save/content/"+content+"/key/"+key);
		return sBuffer.toString().trim();
	}
	//个人简历 列表
	public String profiles_lists(String token){
		sBuffer = new StringBuffer();
		// Gets the caller's resume list; profiles_publists below uses the publist segment for the
		// open list.
		sBuffer.append("https://api.jobs.example/resume/list/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		return sBuffer.toString().trim();
	}
	//个人简历开放列表
	public String profiles_publists(String token){
		sBuffer = new StringBuffer();
		sBuffer.append("https://api.jobs.example/resume/publist/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		return  sBuffer.toString().trim();
	}
	//个人信息详情
	public String profiles_details(String id,String token){
		sBuffer = new StringBuffer();
		// Uses the detail endpoint with a version. profiles_persons_details below uses idetail and
		// adds no version.
		sBuffer.append("https://api.jobs.example/profile/detail/id/"+id+
				"/token/"+token+"/version/"+WeicaiStatics.weicai_Version);
		return  sBuffer.toString().trim();
	}
	//个人信息详情
	public String profiles_persons_details(String id,String token){
		sBuffer = new StringBuffer();
		sBuffer.append("https://api.jobs.example/profile/idetail/id/"+id+
				"/token/"+token);
		return  sBuffer.toString().trim();
	}
	//开放个人简历
	public String profiles_publish(String token,Integer profileid,double lat,double lng){
		sBuffer = new StringBuffer();
		// This overload is chosen when called with four arguments (String, Integer, double,
		// double). The fifteen-argument profiles_publish further down cannot clash with it.
		sBuffer.append("https://api.jobs.example/profile/open/token/"+token+"/profileid/"+profileid
				+"/lat/"+lat+"/lng/"+lng);
		return sBuffer.toString().trim();
	}
	//求职意向添加 与更新
	public String profiles_applyfo_inserorupdate(String jobposition, String jobcity,
			String jobtype, String jobsalary,
			String profileid, String id,
			String token){
		sBuffer = new StringBuffer();
		// Segments follow the parameter order: jobposition, jobcity, jobtype, jobsalary,
		// profileid, id, token.
		sBuffer.append("https://api.jobs.example/profile/intension/jobposition/"+jobposition+"/jobcity/"+jobcity+
				"/jobtype/"+jobtype+"/jobsalary/"+jobsalary+"/profileid/"+profileid+"/id/"+id+"/token/"+token);
		return sBuffer.toString().trim();
	}
	
	//求职意向获取
	public String profiles_applyfo_get(String token,String profileid ){
		sBuffer = new StringBuffer();
		// Token comes before profileid here, the reverse of most methods.
		sBuffer.append("https://api.jobs.example/profile/tdetail/token/"+token+"/profileid/"+profileid);
		return  sBuffer.toString().trim();
	}
	//自我评价添加或更新
	public String profiles_selfs_insert(String evaluation,String token,String id){
		sBuffer = new StringBuffer();
		// Evaluation text goes first, then token, then id.
		sBuffer.append("https://api.jobs.example/profile/appraise/evaluation/"+evaluation+"/token/"+token+"/id/"+id);
		return 	sBuffer.toString().trim();
	}
	//自我评价获取
	public String profiles_selfs_get(String token,String id){
		sBuffer = new StringBuffer();
		// Hits the same idetail endpoint as profiles_persons_details, but writes token before id
		// and omits nothing else.
		sBuffer.append("https://api.jobs.example/profile/idetail/token/"+token+"/id/"+id);
		return 	sBuffer.toString().trim();
	}
	//教育经历获取
	public String profiles_eduction_get(String token,String profileid){
		sBuffer = new StringBuffer();
		// The sdetail endpoint is read with token then profileid.
		sBuffer.append("https://api.jobs.example/profile/sdetail/token/"+token+"/profileid/"+profileid);
		return sBuffer.toString().trim();
	}
	//添加或更新教育经历
	public String  profiles_eduction_insert(String token, String profileid,
			String starttime, String endtime, 
			String schoolname, String subjectname,
			String education, String id){
		
		sBuffer = new StringBuffer();
		// Query style, with keys in parameter order except that token moves to the front.
		sBuffer.append("https://api.jobs.example/profile/education?"
				+"token="+token+"&profileid="+profileid+"&starttime="+starttime+"&endtime="+endtime
				+"&schoolname="+schoolname+"&subjectname="+subjectname+"&education="+education+"&id="
				+id);
		return sBuffer.toString().trim();
		
	}
	//公司列表获取
	public String profiles_work_get(String token,String profileid){
		sBuffer = new StringBuffer();
		// Query-style form of the company list; profiles_company_get builds the path-style form of
		// the same endpoint.
		sBuffer.append("https://api.jobs.example/profile/companylist?token="+token+"&profileid="+profileid);
		return sBuffer.toString().trim();
	}
	
	//工作经历列表
	public String profiles__get_work(String token,String profileid){
		sBuffer = new StringBuffer();
		// The path-style joblist lists work experience by profileid.
		sBuffer.append("https://api.jobs.example/profile/joblist/token/"+token+"/profileid/"+profileid);
		return  sBuffer.toString().trim();
	}
	//求职意向删除
	public String profiles__appaly_del(String token,String id){
		sBuffer = new StringBuffer();
		// The query-style delete family starts here. Each member takes the same token and id pair
		// and differs only in its endpoint.
		sBuffer.append("https://api.jobs.example/profile/delintension?token="+token+"&id="+id);
		return  sBuffer.toString().trim();
	}
	//公司删除
	public String profiles__comp_del(String token,String id){
		sBuffer = new StringBuffer();
		// Deletes a company record added through profiles_comp_insert.
		sBuffer.append("https://api.jobs.example/profile/deljobcompany?token="+token+"&id="+id);
		return  sBuffer.toString().trim();
	}
	//工作经历删除
	public String profiles__workfor_del(String token,String id){
		sBuffer = new StringBuffer();
		// Deletes a work-experience record added through profiles_work_insert.
		sBuffer.append("https://api.jobs.example/profile/deljob?token="+token+"&id="+id);
		return  sBuffer.toString().trim();
	}
	//项目经历删除
	public String profiles__proje_del(String token,String id){
		sBuffer = new StringBuffer();
		// Deletes a project record added through profiles_projects_insert.
		sBuffer.append("https://api.jobs.example/profile/delproject?token="+token+"&id="+id);
		return  sBuffer.toString().trim();
	}
	//教育经历删除
	public String profiles__eduction_del(String token,String id){
		sBuffer = new StringBuffer();
		// Deletes an education record added through profiles_eduction_insert.
		sBuffer.append("https://api.jobs.example/profile/deleducation?token="+token+"&id="+id);
		return  sBuffer.toString().trim();
	}
	//公司列表获取
	public String profiles_company_get(String token,String profileid){
		sBuffer = new StringBuffer();
		// Path-style twin of profiles_work_get, pointing at the same companylist endpoint.
		sBuffer.append("https://api.jobs.example/profile/companylist/token/"+token+"/profileid/"+profileid);
		return sBuffer.toString().trim();
	}
	//获取项目经历
	public String profiles_projectlist_get(String token,String profileid){
		sBuffer = new StringBuffer();
		// The profileid argument is written under an id key, not a profileid key.
		sBuffer.append("https://api.jobs.example/profile/projectlist/token/"+token+"/id/"+profileid);
		return sBuffer.toString().trim();
	}
	//添加或更新公司数据
	public String  profiles_comp_insert(String profileid, String token, 
			String companyname, String companyexpertype, 
			String id){
		
		sBuffer = new StringBuffer();
		// Query style: profileid comes first, then token, companyname, companyexpertype and id.
		sBuffer.append("https://api.jobs.example/profile/jobcompany?"
				+ "profileid="+profileid+"&token="+token+"&companyname="+companyname+
				"&companyexpertype="+companyexpertype+"&id="+id);
		return sBuffer.toString().trim();
		
	}
	//添加或更新工作经历数据
	public String  profiles_work_insert(String profileid, String jobexperposition, 
			String positionname, String jobstarttime, 
			String jobendtime, String jobexpersalary, 
			String jobdesc, String id, String token,
			String jobcity,String jobexperid){
		
		sBuffer = new StringBuffer();
		// Carries both an id and a jobexperid key, with token placed near the end before jobcity.
		sBuffer.append("https://api.jobs.example/profile/job?"
				+ "profileid="+profileid+"&jobexperposition="+
				jobexperposition+"&positionname="+positionname+
				"&jobstarttime="+jobstarttime+
				"&jobendtime="+jobendtime+"&jobexpersalary="+jobexpersalary
				+"&jobdesc="+jobdesc+"&id="+id+"&token="+token+"&jobcity="+
				jobcity+"&jobexperid="+jobexperid);
		return sBuffer.toString().trim();
		
		
	}
	//项目经历获取
	public String profiles_projects_get(String token,String profileid){
		sBuffer = new StringBuffer();
		// Uses the lproject endpoint, unlike profiles_projectlist_get, which uses projectlist with
		// an id key.
		sBuffer.append("https://api.jobs.example/profile/lproject/token/"+token+"/profileid/"+profileid);
		return  sBuffer.toString().trim();
		
	}
	
	//添加或者更新项目经历
	public String profiles_projects_insert(String profileid,
			String projectname, String projectstarttime,
			String projectendtime,
			String projectroler,
			String projectdesc, String id,String token){
		
		sBuffer = new StringBuffer();
		// Path style: the project fields come in parameter order, then id, then token last.
		sBuffer.append("https://api.jobs.example/profile/project/profileid/"+profileid+"/projectname/"+projectname+"/projectstarttime/"
				+projectstarttime+"/projectendtime/"+projectendtime+"/projectroler/"+projectroler+"/projectdesc/"+projectdesc+
				"/id/"+id+"/token/"+token);
		return   sBuffer.toString().trim();
	}
	//发送个人简历
	public String  profiles_publish(
			String name, String cellphone,
			String evaluation,String workingexp,
			String education,
			String birthday,
			String token,String lat,
			String lng, String sex, String isvalid,
			String imgid, String id,
			String expectsalary,String expectposition){
		sBuffer = new StringBuffer();
		// In this overload lat and lng are Strings, so they appear exactly as the caller formatted
		// them, unlike the double overload. All fifteen keys are always written, in the order of
		// the parameter list.
		sBuffer.append("https://api.jobs.example/profile/send?"
				+ "name="+name
				+"&cellphone="+cellphone
				+"&evaluation="+evaluation
				+"&workingexp="+workingexp
				+"&education="+education
				+"&birthday="+birthday
				+"&token="+token
				+"&lat="+lat
				+"&lng="+lng
				+"&sex="+sex
				+"&isvalid="+isvalid
				+"&imgid="+imgid
				+"&id="+id
				+"&expectsalary="+expectsalary
				+"&expectposition="+expectposition);
		// Whitespace at the end of expectposition, the last value appended, is removed here.
		return sBuffer.toString().trim();
	}
}
