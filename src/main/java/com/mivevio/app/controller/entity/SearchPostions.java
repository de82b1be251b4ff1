/*
 * Holds a server reply of msg, a nested result and an Integer errorcode. Publish_profiles_Adapter
 * builds it from JSON with JsonData.jsonToBean and then reads getResult().getSex() to choose its
 * branch.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class SearchPostions implements Serializable{  
    private static final long serialVersionUID = 1L;
    
    private String msg;
    public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public result getResult() {
		return result;
	}
	public void setResult(result result) {
		this.result = result;
	}
	public Integer getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(Integer errorcode) {
		this.errorcode = errorcode;
	}
	private result result;
    private Integer errorcode;
    
}
