// Stand-in for the Baidu map SDK's search results: one transit plan, walks and lines in turn.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private final List<MKLine> lines = new ArrayList<MKLine>();
	private final int distance;

	public MKTransitRoutePlan(int distance, List<MKRoute> routes, List<MKLine> lines) {
		this.distance = distance;
		this.routes.addAll(routes);
		this.lines.addAll(lines);
	}

	public int getDistance() {
		return distance;
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}
}
