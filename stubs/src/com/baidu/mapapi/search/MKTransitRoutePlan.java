// Stand-in for the Baidu map SDK's search results: one transit plan, walks and lines in turn. The
// search service cannot be had here: nothing creates one, and it holds nothing.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
	public int getDistance() {
		return 0;
	}

	public int getNumRoute() {
		return 0;
	}

	public MKRoute getRoute(int index) {
		return null;
	}

	public int getNumLines() {
		return 0;
	}

	public MKLine getLine(int index) {
		return null;
	}
}
