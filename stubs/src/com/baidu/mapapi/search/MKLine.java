// Stand-in for the Baidu map SDK's search results: a bus or metro line of a transit plan. The search
// service cannot be had here: nothing creates one, and it holds nothing.
package com.baidu.mapapi.search;

public class MKLine {
	public String getTitle() {
		return null;
	}

	public String getTip() {
		return null;
	}
}
