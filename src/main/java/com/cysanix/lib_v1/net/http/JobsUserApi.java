/*
 * Wraps a login-gated HTTP client for a jobs service. login posts URL-encoded credentials and
 * parses the reply. On result code 1 it sets loginok and at once walks the account's resume list.
 * Until then, get and getAndParse return null. Once logged in, they send the request through
 * DataHttpConnection, and getAndParse hands the bytes to DataXmlParser. Every resume call builds
 * its query from the account id and key kept from the login reply. The preview call copies those
 * ids and the raw page into static fields that all instances share.
 */
package com.cysanix.lib_v1.net.http;

import android.content.Context;

import com.cysanix.lib_v1.data.entity.DataItemDetail;
import com.cysanix.lib_v1.data.entity.DataItemResult;
import com.cysanix.lib_v1.data.entity.LoginResult;
import com.cysanix.lib_v1.data.parser.DataXmlParser;
import com.cysanix.lib_v1.data.parser.LoginResultParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JobsUserApi {

	/**
	 * Set only by a successful login, and never cleared here; get and getAndParse request nothing
	 * while it is false.
	 */
	private boolean loginok = false;
	private Context mContext;

	/**
	 * These statics are shared across all instances and are written only by getPreviewResume.
	 */
	public static String accountid = null;
	public static String key = null;
	public static String userid = null;
	public static String results = null;
	
	public DataItemResult getAndParse(String uri){
		DataItemResult result = null;
		// Before login nothing is requested and the method returns null.
		if(!loginok){
			
		}
		else{
			DataHttpConnection conn = new DataHttpConnection();
			byte[] ret = conn.Request(uri);
			
			try {		
				InputStream is = new ByteArrayInputStream(ret);
				// Any stream or parse exception is printed and leaves result null, so callers must
				// null-check.
				result = DataXmlParser.parse(is);		
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}		
		return result;
	}
	
	public byte[] get(String uri){
		byte[] ret = null;
		if(!loginok){
			
		}
		else{
			DataHttpConnection conn = new DataHttpConnection();
			ret = conn.Request(uri);			
		}		
		return ret;
	}
	
	/**
	 * The parsed login reply; its account id and key go into every resume URL, so those methods
	 * depend on login having parsed a reply first.
	 */
	private LoginResult lr = null;
	
	public boolean login(String username, String password){
		DataHttpConnection conn = new DataHttpConnection();
		String post = "";
		try {
			// Encoding keeps credentials from breaking the form body; for example "a&b" is sent as
			// "a%26b". If encoding throws, the body stays empty.
			post = "username=" + URLEncoder.encode(username, "UTF-8") + "&pwd=" + URLEncoder.encode(password, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] ret = conn.Request("user/login.php", post.getBytes());
		
		try {		
			InputStream is = new ByteArrayInputStream(ret);
			lr = LoginResultParser.parse(is);
			// Only result code 1 counts as success; any other code or an exception leaves loginok
			// as it was.
			if(lr.getResultcode() == 1){
				loginok = true;
				importResumes();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
				
		return loginok;
	}

	public void importResumes(){
		DataItemResult result = getAndParse("user/get_resume_list.php?accountid=" + lr.getAccountid() + "&key=" + lr.getKey());
		if(result != null){
			// totalcount bounds the loop; a non-numeric value makes parseInt throw
			// NumberFormatException.
			int total = Integer.parseInt(result.get("totalcount"));
			for(int i = 0; i < total; i ++){
				DataItemDetail item = result.getItem(i);
				if(item != null){
					// The list entry's userid field is used as the resume id for the three detail
					// requests.
					getResume(item.get("userid"));
				}
			}
		}
	}
	
	public void getResume(String resumeid){
		getBaseInfo(resumeid);
		getExpectInfo(resumeid);
		getPreviewResume(resumeid);
	}
	
	public void getWorkExpList(String resumeid){
		
	}
	
	public void getWorkExp(String resumeid, String workid){
		
	}
	
	public void getEduExpList(String resumeid){
		
	}
	
	public void getEduExp(String resumeid, String eduid){
		
	}
	
	// 基本资料参数
	public void getBaseInfo(String resumeid){
		// The parsed reply is only passed to dump; nothing is returned to the caller.
		DataItemResult result = getAndParse("resume/get_base_info.php?accountid=" + lr.getAccountid() + "&key=" + lr.getKey()+"&language=c&userid=" + resumeid);
		if(result != null){
			result.dump();
		}
	}
	
	// 求职意向参数
	public void getExpectInfo(String resumeid){
		DataItemResult result = getAndParse("resume/get_expect_info.php?accountid=" + lr.getAccountid() + "&key=" + lr.getKey()+"&language=c&userid=" + resumeid);
		if(result != null){
			result.dump();
		}
	}
	
	// 预览简历
	public void getPreviewResume(String resumeid){
		// These statics are set before the request, so they change even when the request returns
		// nothing.
		accountid = lr.getAccountid();
		key = lr.getKey();
		userid = resumeid;
		byte[] ret = get("resume/preview_resume.php?accountid=" + lr.getAccountid() + "&key=" + lr.getKey()+"&userid="+ resumeid + "&language=c");
		// Decodes with the platform default charset. A failed request leaves the last preview.
		if(ret != null){
			results = new String(ret);
		}
	}
}
