// Stand-in for the Baidu map SDK's search results: a bus or metro line of a transit plan.
package com.baidu.mapapi.search;

public class MKLine {
	private final String title;
	private final String tip;

	public MKLine(String title, String tip) {
		this.title = title;
		this.tip = tip;
	}

	public String getTitle() {
		return title;
	}

	public String getTip() {
		return tip;
	}
}
