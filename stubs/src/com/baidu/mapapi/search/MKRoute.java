// Stand-in for the Baidu map SDK's search results: a walk of a transit plan. The search service cannot
// be had here: nothing creates one, and it holds nothing.
package com.baidu.mapapi.search;

public class MKRoute {
	public String getTip() {
		return null;
	}

	public int getDistance() {
		return 0;
	}
}
