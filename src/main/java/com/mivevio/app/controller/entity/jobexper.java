package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class jobexper implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String positionname;
	private String jobstarttime;
	private String jobendtime;
	private String jobdesc;
}
