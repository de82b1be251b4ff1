/*
 * Exercises keyword search, its history, and the job list against the backend. Search_Activity
 * writes the keyword into WeicaiStatics before it starts JobList_Activity. The list keeps its
 * loaded rows in the static JobList_Activity.positions, so tests read results from there and poll
 * it while pages load. Started screens are never run: searchFor and filter hand back a cancelled
 * result, so the caller resumes as after a real return.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.menu.menu_MainActivity;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.home.dialog.Main_Moremoney_Dialog;
import com.mivevio.app.view.home.views.XListView;
import com.mivevio.app.view.search.JobList_Activity;
import com.mivevio.app.view.search.Search_Activity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Keyword search with its history, the job list with paging and refresh, and its filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {


	// ------------------------------------------------------------ search and history

	private Search_Activity search;

	private ListView history() {
		return (ListView) search.findViewById(R.id.weicai_search_list);
	}

	/**
	 * The adapter always holds one row beyond the stored keywords, so an emptied history still has
	 * a count of 1.
	 */
	private int historyRows() {
		return history().getAdapter().getCount() - 1;
	}

	/**
	 * Each call inflates a fresh row view, passing no view to reuse, and reads its keyword text.
	 */
	private String historyRow(int i) {
		return ((TextView) history().getAdapter().getView(i, null, history()).findViewById(R.id.weicai_search_txt)).getText()
				.toString();
	}

	/**
	 * Types the keyword and taps search. When a screen was started, a cancelled result is handed
	 * back so the search screen returns to its list; when none was started, as for a blank
	 * keyword, null is returned.
	 */
	private Intent searchFor(String keyword) {
		((EditText) search.findViewById(R.id.weicai_search_content)).setText(keyword);
		search.findViewById(R.id.weicai_search_ok).performClick();
		Intent next = Ui.nextStarted(search);
		if (next != null) {
			shadowOf(search).receiveResult(next, Activity.RESULT_CANCELED, null);
		}
		return next;
	}

	@Test
	public void aKeywordIsKeptInTheHistoryAndOpensTheJobList() {
		// The keyword is stored in weicai_q and becomes the single history row.
		search = Robolectric.buildActivity(Search_Activity.class).setup().get();
		Intent next = searchFor("厨师");
		assertEquals(JobList_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("厨师", WeicaiStatics.weicai_q);
		assertEquals(1, historyRows());
		assertEquals("厨师", historyRow(0));

		// A blank keyword starts nothing and plays the sear_anim animation instead.
		assertNull(searchFor("  "));
		assertNotNull(search.findViewById(R.id.sear_anim).getAnimation());

		searchFor("保安");
		// After a second search the history is newest first, so position 1 is the older keyword,
		// and opening it sets weicai_q back to that keyword.
		history().performItemClick(null, 1, 1);
		assertEquals(JobList_Activity.class.getName(), Ui.nextStarted(search).getComponent().getClassName());
		assertEquals("厨师", WeicaiStatics.weicai_q);

		((EditText) search.findViewById(R.id.weicai_search_content)).setText("保");
		assertEquals(1, historyRows());
		assertEquals("保安", historyRow(0));
	}

	@Test
	public void theHistoryKeepsTheSixNewestAndRowsCanBeDeletedOrAllCleared() {
		// Eight different keywords keep only the six newest, 三 to 八, newest first; searching 八
		// again moves nothing and adds no seventh row.
		search = Robolectric.buildActivity(Search_Activity.class).setup().get();
		for (String keyword : new String[] { "一", "二", "三", "四", "五", "六", "七", "八" }) {
			searchFor(keyword);
		}
		searchFor("八");
		assertEquals(6, historyRows());
		assertEquals("八", historyRow(0));
		assertEquals("三", historyRow(5));

		// Deleting the top row asks for confirmation of type 5, clearing all asks for type 6, and
		// only confirmed deletions shrink the history.
		history().getAdapter().getView(0, null, history()).findViewById(R.id.weicai_sear_remoneone).performClick();
		Ui.confirm(search, "5");
		assertEquals(5, historyRows());
		assertEquals("七", historyRow(0));

		search.findViewById(R.id.remove_txt).performClick();
		Ui.confirm(search, "6");
		assertEquals(0, historyRows());
	}

	// ------------------------------------------------------------ the job list

	private JobList_Activity jobs;

	/** Opens the job list for the keyword, as 搜索 does. */
	static JobList_Activity openJobList(String keyword) {
		// Static so other tests can open a list too; it sets the same statics a search would,
		// since the list reads its query from them rather than from the intent.
		WeicaiStatics.weicai_search_types = 1;
		WeicaiStatics.weicai_q = keyword;
		Bundle extras = new Bundle();
		extras.putString("searchcontent", "");
		return Robolectric.buildActivity(JobList_Activity.class, new Intent().putExtras(extras)).setup().get();
	}

	private XListView jobList() {
		return (XListView) jobs.findViewById(R.id.xListView);
	}

	/** Taps the job list's 查看更多 and waits for the next page or the last-page tip. */
	static void loadMore(JobList_Activity jobs) throws Exception {
		// Counts the loaded rows first, so the wait ends either when the list grows or when the
		// last-page tip appears.
		int before = JobList_Activity.positions.size();
		Ui.loadMore((XListView) jobs.findViewById(R.id.xListView));
		Ui.waitUntil("next page", () -> JobList_Activity.positions.size() > before || "数据已经是最后一页".equals(Ui.lastTip()));
	}

	/** Pulls the list down to refresh it and waits for page 1 alone. */
	private void refresh() throws Exception {
		// A 400 pixel drag from the top pulls the list down; two idle seconds let the pull finish
		// before waiting for one page of 10 rows alone.
		Ui.drag(jobList(), 10, 410);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Ui.waitUntil("page 1 again", () -> JobList_Activity.positions.size() == 10);
	}

	@Test
	public void theJobListShowsMatchesNearestFirstAndOpensARow() throws Exception {
		jobs = openJobList("厨师");
		Ui.waitUntil("matches", () -> JobList_Activity.positions.size() > 0);
		for (int i = 0; i < JobList_Activity.positions.size(); i++) {
			assertTrue(JobList_Activity.positions.get(i).getName().contains("厨师"));
			assertTrue(i == 0 || JobList_Activity.positions.get(i - 1).getDistance() <= JobList_Activity.positions.get(i).getDistance());
		}
		assertEquals("厨师", Ui.text(jobs, R.id.search_top_txt));

		Integer first = JobList_Activity.positions.get(0).getId();
		// Position 0 of the list view is not a job row, so position 1 opens positions.get(0), and
		// its id must land in weicai_postion_id.
		jobList().performItemClick(null, 1, 1);
		assertEquals(Main_Postion_Details.class.getName(), Ui.nextStarted(jobs).getComponent().getClassName());
		assertEquals(first, WeicaiStatics.weicai_postion_id);

		// Only back closes the list, and leaving resets weicai_q to empty and weicai_search_types
		// to 0.
		Ui.press(jobs, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(jobs.isFinishing());
		jobs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(jobs.isFinishing());
		assertEquals("", WeicaiStatics.weicai_q);
		assertEquals(0, (int) WeicaiStatics.weicai_search_types);
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLastAndPullingRefreshesPageOne() throws Exception {
		// a list left before any page came takes its empty-list check with it
		Ui.goOffline();
		Ui.leavesNoTask(openJobList(""));
		Ui.goOnline();

		jobs = openJobList("");
		// Pages hold 10 rows each.
		Ui.waitUntil("page 1", () -> JobList_Activity.positions.size() == 10);
		// a next page that fails on its way is asked for again
		Ui.withoutBackend(() -> Ui.loadMore(jobList()));
		loadMore(jobs);
		assertEquals(20, JobList_Activity.positions.size());
		// The list view counts two rows beyond the loaded jobs.
		assertEquals(20, jobList().getCount() - 2);
		Integer secondPage = JobList_Activity.positions.get(10).getId();
		// a list left with its 搜索 button leaves the next list to start from page 1
		Ui.shown(jobs, R.id.morework_search).performClick();
		jobs = openJobList("");
		Ui.waitUntil("page 1", () -> JobList_Activity.positions.size() == 10);
		loadMore(jobs);
		// A list opened after the previous one was left starts from page 1 again, so its second
		// page begins with the same job.
		assertEquals(secondPage, JobList_Activity.positions.get(10).getId());
		// Refreshing also resets paging, so the next load is page 2 again, not page 3.
		refresh();
		loadMore(jobs);
		assertEquals(secondPage, JobList_Activity.positions.get(10).getId());
		// pages starts at 2, and the loop stops at the last-page tip or once pages reaches 6, that
		// is, after at most four more loads; the total must stay between 20 and 40.
		int pages = 2;
		while (!"数据已经是最后一页".equals(Ui.lastTip()) && pages++ < 6) {
			loadMore(jobs);
		}
		assertEquals("数据已经是最后一页", Ui.lastTip());
		int all = JobList_Activity.positions.size();
		assertTrue(all > 20 && all < 40);

		// A refresh after the last page resets paging, so loading more gives page 2 and 20 rows.
		refresh();
		loadMore(jobs);
		Ui.waitUntil("page 2 after the last page", () -> JobList_Activity.positions.size() == 20);
	}

	@Test
	public void noMatchShowsTheEmptyState() throws Exception {
		jobs = openJobList("宇航员");
		Ui.waitUntil("empty state", () -> jobList().getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, jobs.findViewById(R.id.imv_more_nodata).getVisibility());
		assertTrue(JobList_Activity.positions.isEmpty());
	}

	// ------------------------------------------------------------ filters

	/** Opens the filter the tab starts, picks the row with that label (or closes), and returns to the list. */
	private void filter(int tab, int listId, String label) throws Exception {
		// Salary and industry share Main_Moremoney_Dialog, while the more-filters list uses
		// menu_MainActivity. A null label taps the picker's background to close it, and choice
		// rows must be at least 200dp wide.
		jobs.findViewById(tab).performClick();
		Intent asked = Ui.nextStarted(jobs);
		Class<? extends Activity> screen = listId == R.id.moreMoney_list ? Main_Moremoney_Dialog.class : menu_MainActivity.class;
		assertEquals(screen.getName(), asked.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(screen, asked).setup().get();
		if (label == null) {
			picker.findViewById(listId == R.id.moreMoney_list ? R.id.rl_moredialog : R.id.menu_lays).performClick();
		} else {
			ListView choices = (ListView) picker.findViewById(listId);
			// the drawn rows are wide enough to read and tap
			assertTrue(Ui.onScreen(choices) && choices.getChildAt(0).getWidth() >= 200 * choices.getResources().getDisplayMetrics().density);
			int row = Ui.rowWithLabel(choices, label);
			choices.performItemClick(null, row, row);
		}
		assertTrue(picker.isFinishing());
		shadowOf(jobs).receiveResult(asked, Activity.RESULT_CANCELED, null);
	}

	/**
	 * An empty list fails the check, so a reload still on its way cannot pass it with no rows.
	 */
	private boolean allRows(java.util.function.Predicate<list> rule) {
		return !JobList_Activity.positions.isEmpty() && JobList_Activity.positions.stream().allMatch(rule);
	}

	@Test
	public void salaryAndIndustryFiltersReloadTheListAndAnyClearsThem() throws Exception {
		jobs = openJobList("");
		Ui.waitUntil("page 1", () -> JobList_Activity.positions.size() == 10);

		// Choosing a salary stores its id in weicai_gongzishaixuan_ids and puts the label on the
		// tab.
		filter(R.id.MainDialogMoneys, R.id.moreMoney_list, "3000-5000元/月");
		assertEquals("7", WeicaiStatics.weicai_gongzishaixuan_ids);
		assertEquals("3000-5000元/月", Ui.text(jobs, R.id.MainDialogMoneys));
		Ui.waitUntil("salary filter", () -> allRows(p -> p.getSalary().equals("3000-5000元/月")));

		// 薪资不限 clears the salary id and restores the tab's own label.
		filter(R.id.MainDialogMoneys, R.id.moreMoney_list, "薪资不限");
		assertEquals("", WeicaiStatics.weicai_gongzishaixuan_ids);
		assertEquals("薪       资", Ui.text(jobs, R.id.MainDialogMoneys));
		Ui.waitUntil("all salaries", () -> JobList_Activity.positions.stream().anyMatch(p -> !p.getSalary().equals("3000-5000元/月")));

		filter(R.id.MainDialogPostions, R.id.moreMoney_list, "交通/运输/物流");
		assertEquals("28", WeicaiStatics.weicai_hnagyeshaixuan_id);
		assertEquals("交通/运输/物流", Ui.text(jobs, R.id.MainDialogPostions));
		Ui.waitUntil("industry filter", () -> allRows(p -> p.getName().equals("快递员") || p.getName().equals("仓库管理员")
				|| p.getName().equals("销售代表")));

		// Closing a picker without a choice sets isshuaixuan to 0 and reloads nothing, so the row
		// count and the industry filter stay as they were.
		int shown = JobList_Activity.positions.size();
		filter(R.id.MainDialogMoneys, R.id.moreMoney_list, null);
		assertEquals(0, JobList_Activity.isshuaixuan);
		Ui.settle();
		assertEquals(shown, JobList_Activity.positions.size());
		assertEquals("28", WeicaiStatics.weicai_hnagyeshaixuan_id);
	}

	@Test
	public void moreFiltersSetEducationAndExperience() throws Exception {
		jobs = openJobList("");
		Ui.waitUntil("page 1", () -> JobList_Activity.positions.size() == 10);
		// Each row's education is fetched from the position detail and must be one of the codes
		// this filter accepts.
		filter(R.id.MainDialogMoreTude, R.id.categorylist, "本科以上");
		assertEquals("23", WeicaiStatics.weicai_eduction_ids);
		Ui.waitUntil("education filter", () -> allRows(p -> {
			try {
				return Backend.get("http://api.jobs.example/position/detail/id/" + p.getId()).getJSONObject("result")
						.getJSONObject("position").getString("education").matches("106|107|103");
			} catch (Exception e) {
				return false;
			}
		}));

		// 经验不限 clears only the experience filter; education keeps its id.
		filter(R.id.MainDialogMoreTude, R.id.listView_select, "经验不限");
		assertEquals("", WeicaiStatics.weicai_workingexp_ids);
		assertEquals("23", WeicaiStatics.weicai_eduction_ids);
	}
}
