/*
 * Base for Robolectric tests that use the backend. Before any test of a subclass, the class-level
 * hook makes sure the backend process runs. Each test then resets the app's static location and
 * search state and calls Ui.reachBackend, and Ui.settle runs after each test. JUnit runs a
 * superclass @Before before the subclass's own, so subclasses can override these defaults in their
 * own @Before.
 */
package com.mivevio.app;

import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.search.JobList_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** A test of jobs that talk to the backend stand-in: it is started once, and answers on their way land in their own test. */
public abstract class BackendTest {

	/**
	 * Runs once per subclass; ensureRunning returns at once when the port already answers.
	 */
	@BeforeClass
	public static void backend() throws Exception {
		Backend.ensureRunning();
	}

	/**
	 * Each test starts as the app does: at one place, with the backend in reach, and with no
	 * search, filter, page or list kept from another test.
	 */
	@Before
	public void startAfresh() {
		// Fixed coordinates, so location-based requests and place texts repeat from test to test.
		MainActivity.FragmentMain.Latitude = 30.274085;
		MainActivity.FragmentMain.Longitude = 120.155070;
		MainActivity.FragmentMain.pt = 1;
		WeicaiStatics.weicai_logoResults = "";
		WeicaiStatics.weicai_q = "";
		WeicaiStatics.weicai_thirdid = "";
		WeicaiStatics.weicai_search_types = 0;
		WeicaiStatics.weicai_gongzishaixuan = "";
		WeicaiStatics.weicai_gongzishaixuan_ids = "";
		WeicaiStatics.weicai_hnagyeshaixuan = "";
		WeicaiStatics.weicai_hnagyeshaixuan_id = "";
		WeicaiStatics.weicai_eduction_ids = "";
		WeicaiStatics.weicai_workingexp_ids = "";
		JobList_Activity.isshuaixuan = 0;
		// The list is static and would otherwise still hold rows from an earlier test.
		JobList_Activity.positions.clear();
		Ui.reachBackend();
	}

	@After
	public void drain() throws Exception {
		// Runs after every test, failed ones included.
		Ui.settle();
	}
}
