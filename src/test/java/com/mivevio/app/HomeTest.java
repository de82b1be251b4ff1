/*
 * Drives MainActivity and its home fragment under Robolectric against the backend that BackendTest
 * provides. It covers switching the bottom tabs, the nearby-positions list and its paging, opening
 * a row, retry when offline or without a location fix, the banner pager, the hot shortcuts, the
 * category screen and leaving on a double back press. The home fragment and WeicaiStatics keep
 * their state in static fields, so reset puts them back to known values before every test. Tests
 * that need loaded data call startAndLoad first.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.Main_Fenlei_more;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.search.JobList_Activity;

import java.security.Permission;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab: tabs, nearby positions, banner, hot shortcuts, categories and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {
	/**
	 * Built fresh by each test. home() and list() read through it, so they may only be called
	 * after the activity has been built.
	 */
	private MainActivity activity;


	@Before
	public void reset() {
		// Static fields outlive a single test in the same JVM. Each test starts with no login
		// token and no category, and tests that need a login set the token themselves.
		WeicaiStatics.weicai_logoResults = "";
		WeicaiStatics.weicai_thirdid = "";
		// placepostion stays null until the home fragment has set a place. startAndLoad waits for
		// it to become non-null, so a value left over from another test would let that wait return
		// too early.
		MainActivity.FragmentMain.placepostion = null;
		MainActivity.FragmentMain.isContinue = true;
		// withoutAUsableFixItSaysSoAndShowsRetry sets this property. Clearing it here and again in
		// clearFix keeps every other test on the default location.
		System.clearProperty("location.latitude");
	}

	@After
	public void clearFix() {
		System.clearProperty("location.latitude");
	}

	private MainActivity.FragmentMain home() {
		// The fragment is looked up by its container id on each call rather than cached, so it
		// always belongs to the current activity.
		return (MainActivity.FragmentMain) activity.getSupportFragmentManager().findFragmentById(R.id.fragement_main);
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.main_list);
	}

	private void startAndLoad() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait needs both conditions because the assertions that follow read the list and the
		// place label.
		Ui.waitUntil("nearby positions", () -> home().positions.size() > 0 && MainActivity.FragmentMain.placepostion != null);
	}

	@Test
	public void opensOnHomeAndTheBottomTabsShowTheirFragments() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tabs[i] is paired with fragments[i]. Clicking tab i must show exactly that fragment and
		// hide the other three, and the last pair switches back to home.
		int[] tabs = { R.id.rbMoreworks, R.id.rbPublishresum, R.id.rbPersonal, R.id.rbMain };
		int[] fragments = { R.id.fragment_publishresums, R.id.fragment_personals, R.id.fragment_sets, R.id.fragement_main };
		assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fragement_main).isHidden());
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) activity.findViewById(tabs[i])).performClick();
			// Show and hide run as fragment transactions. Executing the pending ones makes
			// isHidden reflect the click before it is asserted.
			activity.getSupportFragmentManager().executePendingTransactions();
			for (int f : fragments) {
				Fragment fragment = activity.getSupportFragmentManager().findFragmentById(f);
				// Visible exactly when f belongs to tab i. For example, i = 1 expects only
				// fragment_personals to be shown.
				assertEquals("tab " + i + " fragment " + f, f == fragments[i], !fragment.isHidden());
			}
		}
		Ui.leavesNoTask(activity);
	}

	@Test
	public void showsThePlaceAndTheNearestPositionsAndLoadsTheNextPage() throws Exception {
		startAndLoad();
		assertEquals("杭州市武林广场", Ui.text(activity, R.id.main_places));
		// The first page holds ten rows in ascending distance, which the loop checks pair by pair.
		assertEquals(10, home().positions.size());
		for (int i = 1; i < 10; i++) {
			assertTrue(home().positions.get(i - 1).getDistance() <= home().positions.get(i).getDistance());
		}
		// The adapter counts 11: ten positions plus the footer view that is tapped to load more.
		assertEquals(11, list().getAdapter().getCount());
		assertEquals(home().positions.get(0).getName(),
				((android.widget.TextView) list().getAdapter().getView(0, null, list()).findViewById(R.id.postion_name)).getText());

		MainActivity.FragmentMain.footView.performClick();
		MainActivity.FragmentMain.footView.performClick(); // a second tap while page 2 is on its way
		// The wait targets exactly 20 rows. A duplicate request from the second tap would instead
		// show up as extra rows or as repeated ids in the final check.
		Ui.waitUntil("page 2", () -> home().positions.size() == 20);
		// Ordering also holds across the page boundary: row 9, the last of page 1, is no farther
		// away than row 10, the first of page 2.
		assertTrue(home().positions.get(9).getDistance() <= home().positions.get(10).getDistance());
		// a job list opened and closed in between does not move the home list's page
		activity.findViewById(R.id.MainHotTwo).performClick();
		JobList_Activity jobs = Robolectric.buildActivity(JobList_Activity.class, Ui.nextStarted(activity)).setup().get();
		jobs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		// Pages on until the footer is removed, capped at page 7 so a list that never ends fails
		// the later assertions instead of looping. Each round waits for either more rows or the
		// footer's removal.
		for (int page = 3; list().getFooterViewsCount() > 0 && page < 8; page++) {
			int shown = home().positions.size();
			MainActivity.FragmentMain.footView.performClick();
			Ui.waitUntil("page " + page, () -> home().positions.size() > shown || list().getFooterViewsCount() == 0);
		}
		assertEquals("数据已经是最后一页", Ui.lastTip());
		// The run ends on a short page, so the total lies strictly between 20 and 40, and no id
		// may repeat across pages.
		assertTrue(home().positions.size() > 20 && home().positions.size() < 40);
		assertEquals(home().positions.size(), home().positions.stream().map(row -> row.getId()).distinct().count());
	}

	@Test
	public void aRowOpensItsDetailsAndLeavesAFootprintWhenLoggedIn() throws Exception {
		startAndLoad();
		WeicaiStatics.weicai_logoResults = Backend.login();
		// The id is read before the click because the click stores it in
		// WeicaiStatics.weicai_postion_id, which is compared next.
		Integer id = home().positions.get(2).getId();
		// Item position 2 corresponds to positions.get(2), so the list has no header rows.
		list().performItemClick(null, 2, 2);
		Intent next = Ui.nextStarted(activity);
		assertEquals(Main_Postion_Details.class.getName(), next.getComponent().getClassName());
		assertEquals(id, WeicaiStatics.weicai_postion_id);
		// The footprint reaches the backend asynchronously, so the scan list is polled. Any
		// network or parse error counts as not yet, and the newest scan, at index 0, must name
		// this position.
		Ui.waitUntil("footprint", () -> {
			try {
				JSONArray scans = Backend.get("http://api.jobs.example/scan/list/page/1/token/" + WeicaiStatics.weicai_logoResults)
						.getJSONObject("result").getJSONArray("list");
				return scans.getJSONObject(0).getString("positionid").equals(String.valueOf(id));
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void withoutNetworkItShowsRetryAndRetryLoads() throws Exception {
		Ui.goOffline();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs the queued load attempt, so the offline views are in place
		// before they are asserted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_load_again).getVisibility());
		assertEquals(View.GONE, list().getVisibility());
		activity.findViewById(R.id.weicai_search_content).performClick();
		assertEquals("0", Ui.nextStarted(activity).getStringExtra("Dialogtypes"));

		Ui.goOnline();
		// With the network up but the backend unreachable, the fragment also falls back to the
		// retry view. The retry click below runs only after this block has returned.
		Ui.withoutBackend(() -> {
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			Ui.waitUntil("retry when the backend is unreachable",
					() -> activity.findViewById(R.id.txt_load_again).getVisibility() == View.VISIBLE);
		});
		activity.findViewById(R.id.txt_load_again).performClick();
		// Retry loads the first page of ten rows and shows the list again in place of the retry
		// text.
		Ui.waitUntil("positions after retry", () -> home().positions.size() == 10);
		assertEquals(View.VISIBLE, list().getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_load_again).getVisibility());
	}

	@Test
	public void withoutAUsableFixItSaysSoAndShowsRetry() throws Exception {
		// Only the latitude property is set. The home fragment reports this with a tip and the
		// retry view and loads no positions.
		System.setProperty("location.latitude", "30.1");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.waitForTip("获取经纬度错误");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_load_again).getVisibility());
		assertTrue(home().positions.isEmpty());
	}

	@Test
	public void theBannerHasADotAPageFollowsTheDotsAndAdvancesByItself() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Three banner pages, with one dot per page in group.
		assertEquals(3, MainActivity.FragmentMain.advPager.getAdapter().getCount());
		assertEquals(3, MainActivity.FragmentMain.group.getChildCount());
		// Selecting page 2 gives dot 2 the focus drawable and leaves the other dots on the blur
		// drawable.
		MainActivity.FragmentMain.advPager.setCurrentItem(2);
		assertEquals(R.drawable.banner_dian_focus,
				shadowOf(MainActivity.FragmentMain.imageViews[2].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_blur,
				shadowOf(MainActivity.FragmentMain.imageViews[0].getBackground()).getCreatedFromResId());

		// The banner advances every three seconds and wraps around, so from page 2 it moves to 0
		// and then to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, MainActivity.FragmentMain.advPager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, MainActivity.FragmentMain.advPager.getCurrentItem());
	}

	@Test
	public void hotShortcutsOpenTheCategoriesOrTheirJobList() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.MainHotOne).performClick();
		assertEquals(Main_Fenlei_more.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
		// Every hot shortcut after the first opens the job list and stores its category id in
		// weicai_thirdid. The order matches the categories array.
		int[] hot = { R.id.MainHotTwo, R.id.MainHotThree, R.id.MainHotfour };
		String[] categories = { "1", "127", "36" };
		for (int i = 0; i < hot.length; i++) {
			activity.findViewById(hot[i]).performClick();
			assertEquals(JobList_Activity.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
			assertEquals(categories[i], WeicaiStatics.weicai_thirdid);
		}
	}

	@Test
	public void categoryGroupsOpenAndCloseAndAnEntryListsItsPositions() throws Exception {
		Main_Fenlei_more categories = Robolectric.buildActivity(Main_Fenlei_more.class).setup().get();
		// The groups act as an accordion: opening persons closes lifes, and clicking an open group
		// closes it again.
		categories.findViewById(R.id.ly_fenlei_lifes).performClick();
		assertEquals(View.VISIBLE, categories.findViewById(R.id.ly_fenlei_lifesitems).getVisibility());
		categories.findViewById(R.id.ly_fenlei_persons).performClick();
		assertEquals(View.GONE, categories.findViewById(R.id.ly_fenlei_lifesitems).getVisibility());
		assertEquals(View.VISIBLE, categories.findViewById(R.id.ly_fenlei_personsitem).getVisibility());
		categories.findViewById(R.id.ly_fenlei_persons).performClick();
		assertEquals(View.GONE, categories.findViewById(R.id.ly_fenlei_personsitem).getVisibility());

		categories.findViewById(R.id.ly_fenlei_lifes).performClick();
		// The lifes group is reopened on the line above so that this entry is shown before it is
		// clicked.
		Ui.shown(categories, R.id.tv_lifessix).performClick();
		Intent next = Ui.nextStarted(categories);
		assertEquals(JobList_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("家政保洁/安保", WeicaiStatics.weicai_thirdid_name);
		JobList_Activity jobs = Robolectric.buildActivity(JobList_Activity.class, next).setup().get();
		// positions is a static field of JobList_Activity, so it is read through the class. This
		// category lists two positions.
		Ui.waitUntil("cleaning and security positions", () -> JobList_Activity.positions.size() == 2);
		assertEquals("保洁员", JobList_Activity.positions.get(0).getName());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first back press only shows the toast and does not leave.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
		SecurityManager before = System.getSecurityManager();
		// System.exit is turned into a SecurityException that carries the exit status, so the
		// second press can be observed without ending the JVM. checkPermission is left empty so
		// that installing this manager blocks nothing else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// This line is reached only if the second press did not call System.exit.
			fail("the app did not leave");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restoring the previous manager in finally keeps the exit hook away from later tests,
			// whatever the outcome here.
			System.setSecurityManager(before);
		}
	}
}
