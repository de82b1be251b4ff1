/*
 * Drives the personal centre's saved-positions screen, Person_Conn_postion_Activty, and its call
 * history, Person_Call_Activity, with a fresh user for each test. Data is seeded through backend
 * calls before a screen is built. Both screens use the person_list list with a header row at
 * adapter position 0 and load pages of ten rows, so rows, row and loadMore work on either screen.
 * The token, weicai_main_ifzhuxiao and personchecktype statics are reset before each test so that
 * no earlier test's values carry over.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.persons.Person_Call_Activity;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.mivevio.app.view.search.JobList_Activity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal centre's saved positions and call history. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest extends BackendTest {
	private String token;


	@Before
	public void logIn() throws Exception {
		token = Backend.newUser("陈一", "m");
		WeicaiStatics.weicai_logoResults = token;
		WeicaiStatics.weicai_main_ifzhuxiao = 0;
		Person_Conn_postion_Activty.personchecktype = 0;
	}


	private static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.person_list);
		// Counts data rows only, as the adapter count minus header and footer views, and returns 0
		// before an adapter is set.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(Activity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.person_list);
		// Adds one to skip the header at adapter position 0. The view is built fresh from the
		// adapter rather than taken from the screen's children.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private static void loadMore(Activity screen) throws Exception {
		Ui.loadMore((ListView) screen.findViewById(R.id.person_list));
	}

	@Test
	public void savedPositionsPageOpenEditAndDelete() throws Exception {
		// Saving positions 1 to 12 gives a first page of ten rows and a second page of two.
		for (int id = 1; id <= 12; id++) {
			Backend.get("http://api.jobs.example/collection/position/positionid/" + id + "/token/" + token);
		}
		Person_Conn_postion_Activty saved = Robolectric.buildActivity(Person_Conn_postion_Activty.class).setup().get();
		Ui.waitUntil("first page", () -> rows(saved) == 10);
		assertEquals("编辑", Ui.text(saved, R.id.person_updates));
		loadMore(saved);
		Ui.waitUntil("second page", () -> rows(saved) == 12);
		loadMore(saved);
		// A load-more past the last page keeps 12 rows and sets the static
		// JobList_Activity.isshuaixuan to 2.
		assertEquals(2, JobList_Activity.isshuaixuan);
		assertEquals(12, rows(saved));
		loadMore(saved);

		ListView list = (ListView) saved.findViewById(R.id.person_list);
		// Item position 1 is the first data row. It holds id 12, the most recent save.
		list.performItemClick(null, 1, 1);
		Intent details = Ui.nextStarted(saved);
		assertEquals(Main_Postion_Details.class.getName(), details.getComponent().getClassName());
		assertEquals(12, (int) WeicaiStatics.weicai_postion_id);
		// Repeating the collection call for 12 leaves 11 saved. Returning from details reloads the
		// list, showing 10 rows and then 11 after one more page.
		Backend.get("http://api.jobs.example/collection/position/positionid/12/token/" + token);
		shadowOf(saved).receiveResult(details, Activity.RESULT_CANCELED, null);
		Ui.waitUntil("reloaded after the details", () -> rows(saved) == 10
				&& !((TextView) row(saved, 0).findViewById(R.id.person_postion_name)).getText().toString().isEmpty());
		loadMore(saved);
		Ui.waitUntil("pages again after the reload", () -> rows(saved) == 11);

		// In edit mode a row tap starts nothing and each row shows its delete control.
		saved.findViewById(R.id.person_updates).performClick();
		assertEquals("完成", Ui.text(saved, R.id.person_updates));
		list.performItemClick(null, 1, 1);
		assertEquals(null, Ui.nextStarted(saved));
		View first = row(saved, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.pertson_postiondelete).getVisibility());
		first.findViewById(R.id.pertson_postiondelete).performClick();
		Ui.confirm(saved, "8");
		// The deletion is confirmed through the backend, whose total must drop from 11 to 10.
		Ui.waitUntil("deleted", () -> {
			try {
				return Backend.get("http://api.jobs.example/collection/plist/page/1/token/" + token).getJSONObject("result")
						.getInt("total") == 10;
			} catch (Exception e) {
				return false;
			}
		});
		saved.findViewById(R.id.person_updates).performClick();
		assertEquals("编辑", Ui.text(saved, R.id.person_updates));
		// A key other than back leaves the screen open.
		Ui.press(saved, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(saved.isFinishing());
		Ui.leavesNoTask(saved);
	}

	@Test
	public void withNothingSavedOrOfflineTheListSaysSo() throws Exception {
		Person_Conn_postion_Activty saved = Robolectric.buildActivity(Person_Conn_postion_Activty.class).setup().get();
		Ui.waitUntil("empty state", () -> saved.findViewById(R.id.img_person_nodata).getVisibility() == View.VISIBLE);

		// The network is off only while the screen is built, so it shows its retry view. Retrying
		// with the network back gives the empty state and hides retry.
		Ui.goOffline();
		Person_Call_Activity calls = Robolectric.buildActivity(Person_Call_Activity.class).setup().get();
		Ui.goOnline();
		Ui.shown(calls, R.id.personself_load_again).performClick();
		Ui.waitUntil("empty state after retry", () -> calls.findViewById(R.id.img_person_nodata).getVisibility() == View.VISIBLE
				&& calls.findViewById(R.id.personself_load_again).getVisibility() == View.GONE);
	}

	@Test
	public void callHistoryListsCallsRedialsOpensAndDeletes() throws Exception {
		// Twelve calls to position 4 and one to position 5 give 13 rows, with the latest, position
		// 5, first.
		for (int i = 0; i < 12; i++) {
			Backend.get("http://api.jobs.example/dial/tag/positionid/4/token/" + token);
		}
		Backend.get("http://api.jobs.example/dial/tag/positionid/5/token/" + token);
		String phone = Backend.get("http://api.jobs.example/position/detail/id/5").getJSONObject("result")
				.getJSONObject("position").getString("contactphone");
		Person_Call_Activity calls = Robolectric.buildActivity(Person_Call_Activity.class).setup().get();
		Ui.waitUntil("calls", () -> rows(calls) == 10);
		// a page that fails on its way is asked for again
		Ui.withoutBackend(() -> loadMore(calls));
		// The page that failed without the backend is loaded here, bringing the rows from 10 to
		// 13.
		loadMore(calls);
		Ui.waitUntil("second page", () -> rows(calls) == 13);
		loadMore(calls);
		assertEquals(2, JobList_Activity.isshuaixuan);
		View latest = row(calls, 0);
		assertEquals(phone, ((TextView) latest.findViewById(R.id.person_call_phones)).getText().toString());
		// The call button builds an ACTION_DIAL intent with the row's phone number as a tel: URI.
		latest.findViewById(R.id.person_call_calls).performClick();
		Intent dial = Ui.nextStarted(calls);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());

		ListView list = (ListView) calls.findViewById(R.id.person_list);
		list.performItemClick(null, 1, 1);
		assertEquals(Main_Postion_Details.class.getName(), Ui.nextStarted(calls).getComponent().getClassName());
		assertEquals(5, (int) WeicaiStatics.weicai_postion_id);

		calls.findViewById(R.id.person_updates).performClick();
		// In edit mode, a tap on the first row shows that row's delete control.
		list.performItemClick(null, 1, 1);
		View marked = row(calls, 0);
		assertEquals(View.VISIBLE, marked.findViewById(R.id.person_call_del).getVisibility());
		marked.findViewById(R.id.person_call_del).performClick();
		Ui.confirm(calls, "9");
		// With one call deleted, 12 remain: the reload shows 10 and one more page brings the total
		// to 12.
		Ui.waitUntil("reloaded after the delete", () -> rows(calls) == 10);
		loadMore(calls);
		Ui.waitUntil("pages again after the delete", () -> rows(calls) == 12);
		Ui.press(calls, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(calls.isFinishing());
		Ui.leavesNoTask(calls);
	}
}
