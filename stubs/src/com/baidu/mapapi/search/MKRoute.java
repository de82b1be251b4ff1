// Stand-in for the Baidu map SDK's search results (a service that cannot be had here): a walk of a transit plan.
package com.baidu.mapapi.search;

public class MKRoute {
	private final String tip;
	private final int distance;

	public MKRoute(String tip, int distance) {
		this.tip = tip;
		this.distance = distance;
	}

	public String getTip() {
		return tip;
	}

	public int getDistance() {
		return distance;
	}
}
