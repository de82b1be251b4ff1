// Stand-in for the Baidu map SDK's search results: the plans of a transit search.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRouteResult {
	private final List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

	public MKTransitRouteResult(List<MKTransitRoutePlan> plans) {
		this.plans.addAll(plans);
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
