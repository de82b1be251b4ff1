/*
 * Wraps a Baidu MKTransitRouteResult and builds text for each plan when constructed. The
 * constructor sizes the plan, distance, description and title arrays to getNumPlan() and copies
 * each plan. getRoutePlanDesc then fills them: descriptions alternate route and line tips and end
 * with the distance divided by 1000, and titles chain the line titles. getDate returns one map per
 * plan under key "line", in plan order. The accessors take a plan index from 0 to the plan count
 * minus 1.
 */
package com.mivevio.app.view.map.ces;

import android.util.Log;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RouteTransitResult {

	public MKTransitRouteResult m_transitroute = null;

	MKTransitRoutePlan[] m_transitRoutePlan = null;

	// 各方案的公交线路名称串联
	String[] bustitle = null;
	// 公交线路的路线描述
	String[] routedescripe = null;
	// 公交线路整段距离
	Float[] distance = null;

	ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();

	int m_linenum, m_routeplannum, m_routenum;// m_routeplannum: 方案数

	public RouteTransitResult(MKTransitRouteResult t) {
		m_transitroute = t;
		// t must not be null; its plan count sizes every per-plan array.
		m_routeplannum = m_transitroute.getNumPlan();
		m_transitRoutePlan = new MKTransitRoutePlan[m_routeplannum];
		routedescripe = new String[m_routeplannum];
		distance = new Float[m_routeplannum];
		bustitle = new String[m_routeplannum];
		for (int i = 0; i < m_routeplannum; i++) {
			m_transitRoutePlan[i] = m_transitroute.getPlan(i);
		}
		getRoutePlanDesc();
	}

	public ArrayList<Map<String, Object>> getDate() {
		return mData;
	}

	public MKTransitRoutePlan getMKTransitRoutePlan(int i) {
		return m_transitRoutePlan[i];
	}

	public Float getDistance(int routeplanid) {
		return this.distance[routeplanid];
	}

	public String getRouteDescripe(int routeplanid) {
		return routedescripe[routeplanid];
	}

	private void getRoutePlanDesc() {

		// 公交线上各个节点的距离和交通情况
		for (int i = 0; i < m_routeplannum; i++) {
			routedescripe[i] = "";
			distance[i] = (float) m_transitroute.getPlan(i).getDistance();

			// 各个节点情况描述
			int j = 0;
			// The first numRoute-1 route tips are each followed by the line tip with the same
			// index, and the final route tip is added after the loop using the leftover j; e.g. 3
			// routes give r0, l0, r1, l1, r2, one per line.
			for (j = 0; j < m_transitroute.getPlan(i).getNumRoute() - 1; j++) {
				routedescripe[i] += m_transitroute.getPlan(i).getRoute(j)
						.getTip();
				routedescripe[i] += "\n";

				routedescripe[i] += m_transitroute.getPlan(i).getLine(j)
						.getTip();
				routedescripe[i] += "\n";
			}
			routedescripe[i] += m_transitroute.getPlan(i).getRoute(j).getTip();
			routedescripe[i] += "\n";
			// Divides the distance by 1000 before the unit text, e.g. 2500 becomes 2.5.
			routedescripe[i] += (distance[i].floatValue() / 1000);// 单位是公里
			routedescripe[i] += " 公里";	
			// Logs the last route's tip and distance for this plan.
			Log.i("qjcs", "公交j--"+ m_transitroute.getPlan(i).getRoute(j).getTip()+m_transitroute.getPlan(i).getRoute(j).getDistance());
		}

		for (int i = 0; i < m_routeplannum; i++) {
			bustitle[i] = "";
			Map<String, Object> item= new HashMap<String, Object>();
			int j = 0;
			  String temp="";
			// Titles are joined with "->" and end with a fixed label, e.g. lines A and B give
			// "A->B->" followed by the label.
			for (j = 0; j < m_transitroute.getPlan(i).getNumLines(); j++) {
				 temp=m_transitroute.getPlan(i).getLine(j).getTitle();
				 Log.i("qjcs", "公交3--"+temp);
				bustitle[i] += temp;
				bustitle[i] += "->";
			}
			bustitle[i] += "目标地点";
			// One map per plan, added in plan order, so list position i matches plan index i.
			item.put("line", bustitle[i]);
			mData.add(item);
		}

	}

}
