package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class educationexper implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String starttime;
	private String endtime;
	private String schoolname;
	private String subjectname;
}
