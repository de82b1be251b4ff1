// Stand-in for the Baidu location SDK: the options the app sets; the stand-in keeps them only.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	int priority;
	String prodName;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
