// Stand-in for the Baidu map SDK's search results: the plans of a transit search. The search service
// cannot be had here: nothing creates one, and it holds nothing.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
	public int getNumPlan() {
		return 0;
	}

	public MKTransitRoutePlan getPlan(int index) {
		return null;
	}
}
