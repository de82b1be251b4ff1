/*
 * Drives Main_Postion_Details against the backend and checks it. open sets the static position id
 * the screen reads, builds the activity and waits until both the position and company tabs show
 * names. Tests then compare the screen with the same record fetched directly through
 * backendPosition. Every test starts logged out, and logged-in tests take a token from
 * Backend.login before opening. Saving and calling are checked on screen (tips, button labels,
 * started intents) and in the backend's own status and lists. The offline test switches Ui offline
 * and online around the retry views.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivevio.app.controller.util.BuyStatic;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.home.frament.companys_details_frament;
import com.mivevio.app.view.home.frament.postion_details_frament;
import com.mivevio.app.view.logore.Logo_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Position and company details: what they show, saving, calling, and the offline state. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends BackendTest {
	/**
	 * Replaced by each open call, so later lookups always hit the newest screen.
	 */
	private Main_Postion_Details details;


	/**
	 * Runs after BackendTest.startAfresh; tests that need an account set the token themselves
	 * before open.
	 */
	@Before
	public void loggedOut() {
		WeicaiStatics.weicai_logoResults = "";
	}


	/**
	 * The id goes through WeicaiStatics, not the intent, so it must be set before the activity is
	 * built.
	 */
	private void open(int positionId) throws Exception {
		WeicaiStatics.weicai_postion_id = positionId;
		details = Robolectric.buildActivity(Main_Postion_Details.class).setup().get();
		// Both names are required because the two tabs load separately; checking earlier could
		// find one tab still blank.
		Ui.waitUntil("details", () -> Ui.text(details, R.id.postion_details_name).length() > 0
				&& Ui.text(details, R.id.company_details_name).length() > 0);
	}

	private JSONObject backendPosition(int id) throws Exception {
		return Backend.get("http://api.jobs.example/position/detail/id/" + id).getJSONObject("result");
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void thePositionAndCompanyTabsShowTheDetail() throws Exception {
		open(4);
		JSONObject position = backendPosition(4).getJSONObject("position");
		JSONObject company = backendPosition(4).getJSONObject("company");
		assertEquals(position.getString("name"), Ui.text(details, R.id.postion_details_name));
		assertEquals(position.getString("companyname"), Ui.text(details, R.id.postion_details_company));
		// Place and head count are compared with literal texts, not with fields of the fetched
		// record.
		assertEquals("杭州", Ui.text(details, R.id.postion_details_places));
		assertEquals(position.getString("salary"), Ui.text(details, R.id.postion_details_salary));
		assertEquals("若干", Ui.text(details, R.id.postion_details_numbers));
		assertEquals(position.getString("describe"), Ui.text(details, R.id.postion_details_describles));
		assertEquals(position.getString("contactphone"), Ui.text(details, R.id.postion_details_calls));
		assertEquals(position.getString("contacts"), Ui.text(details, R.id.postion_details_conacts));
		// The save label arrives after the details, hence its own wait; the trailing spaces are
		// part of the label.
		Ui.waitUntil("save state", () -> Ui.text(details, R.id.postion_connection).equals("收藏职位    "));
		for (int field : new int[] { R.id.postion_details_name, R.id.postion_details_describles, R.id.postion_call }) {
			assertTrue(Ui.onScreen(details.findViewById(field)));
		}
		assertFalse(details.findViewById(R.id.postion_details_id).isShown());

		assertEquals(company.getString("name"), Ui.text(details, R.id.company_details_name));
		// Built from three company fields: companytype A, type B and companysum C read
		// "A/B企业/C规模".
		assertEquals(company.getString("companytype") + "/" + company.getString("type") + "企业/"
				+ company.getString("companysum") + "规模", Ui.text(details, R.id.company_details_companytypes));
		assertEquals(company.getString("address"), Ui.text(details, R.id.company_details_address));
		assertEquals(company.getString("describe"), Ui.text(details, R.id.company_details_describles));

		ViewPager pager = (ViewPager) details.findViewById(R.id.Shoucang_viewpager);
		// The tab headers switch the pager: company gives item 1, position gives item 0.
		details.findViewById(R.id.lay_main_company).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(Ui.onScreen(details.findViewById(R.id.company_details_address)));
		assertTrue(Ui.onScreen(details.findViewById(R.id.details_company_connetction)));
		details.findViewById(R.id.lay_main_postion).performClick();
		assertEquals(0, pager.getCurrentItem());
		Ui.leavesNoTask(details, postion_details_frament.class, companys_details_frament.class);

		// a start page kept on the company tab opens there, with that tab highlighted
		BuyStatic.showShoucang = 1;
		// Reset in finally because the flag is static and would otherwise open later screens on
		// the company tab.
		try {
			Main_Postion_Details onCompany = Robolectric.buildActivity(Main_Postion_Details.class).setup().get();
			assertEquals(1, ((ViewPager) onCompany.findViewById(R.id.Shoucang_viewpager)).getCurrentItem());
			assertEquals(onCompany.getResources().getColorStateList(R.color.more_txt_touch).getDefaultColor(),
					((TextView) onCompany.findViewById(R.id.lay_main_company)).getCurrentTextColor());
		} finally {
			BuyStatic.showShoucang = 0;
		}
	}

	@Test
	public void loggedInTheButtonsSaveAndUnsaveThePositionAndSaveTheCompany() throws Exception {
		WeicaiStatics.weicai_logoResults = Backend.login();
		open(5);
		// Waits for the label before clicking, so the click toggles a state already loaded from
		// the backend.
		Ui.waitUntil("save state", () -> Ui.text(details, R.id.postion_connection).equals("收藏职位    "));
		details.findViewById(R.id.postion_connection).performClick();
		Ui.waitForTip("收藏职位成功");
		assertEquals("取消收藏    ", Ui.text(details, R.id.postion_connection));
		// The save is read back from the backend with the same token: status "1" after saving, "0"
		// after unsaving.
		assertEquals("1", Backend.get("http://api.jobs.example/position/status?id=5&token=" + WeicaiStatics.weicai_logoResults)
				.getJSONObject("result").getString("status"));

		details.findViewById(R.id.postion_connection).performClick();
		Ui.waitForTip("取消职位收藏成功");
		assertEquals("收藏职位    ", Ui.text(details, R.id.postion_connection));
		assertEquals("0", Backend.get("http://api.jobs.example/position/status?id=5&token=" + WeicaiStatics.weicai_logoResults)
				.getJSONObject("result").getString("status"));

		details.findViewById(R.id.details_company_connetction).performClick();
		Ui.waitForTip("收藏公司成功");
		// Compares the first entry on page 1 of the account's saved companies with the company id
		// of position 5.
		assertEquals(backendPosition(5).getJSONObject("company").getString("id"),
				Backend.get("http://api.jobs.example/collection/clist/page/1/token/" + WeicaiStatics.weicai_logoResults)
						.getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("companyid"));
	}

	@Test
	public void loggedOutSavingAsksToLogIn() throws Exception {
		open(5);
		details.findViewById(R.id.postion_connection).performClick();
		// Nothing is saved; a dialog activity starts instead, told apart by its Dialogtypes extra.
		Intent asked = Ui.nextStarted(details);
		assertEquals("1", asked.getStringExtra("Dialogtypes"));
		Common_Dialog dialog = Robolectric.buildActivity(Common_Dialog.class, asked).setup().get();
		assertEquals("您还没有登录!是否登录？", Ui.text(dialog, R.id.weicai_dial_txt));
		dialog.findViewById(R.id.weicai_dial_txtok).performClick();
		assertEquals(Logo_Activity.class.getName(), Ui.nextStarted(dialog).getComponent().getClassName());
	}

	@Test
	public void callingDialsThePhoneAndRecordsTheCallOrSaysThereIsNoPhone() throws Exception {
		WeicaiStatics.weicai_logoResults = Backend.login();
		open(4);
		// Read from the screen, so the dial intent and the backend's call record are both checked
		// against what the user saw.
		String phone = Ui.text(details, R.id.postion_details_calls);
		details.findViewById(R.id.postion_call).performClick();
		Intent dial = Ui.nextStarted(details);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
		// The record is written asynchronously. A failed fetch or an empty list makes
		// getJSONObject(0) throw, which counts as "not yet", so the wait retries.
		Ui.waitUntil("call record", () -> {
			try {
				return Backend.get("http://api.jobs.example/dial/list/page/1/token/" + WeicaiStatics.weicai_logoResults)
						.getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("phone").equals(phone);
			} catch (Exception e) {
				return false;
			}
		});

		// Position 9 shows no phone, so the call button starts a dialog of type "15" instead of
		// dialing.
		open(9);
		assertEquals("", Ui.text(details, R.id.postion_details_calls));
		details.findViewById(R.id.postion_call).performClick();
		assertEquals("15", Ui.nextStarted(details).getStringExtra("Dialogtypes"));
	}

	@Test
	public void offlineEachTabOffersRetryAndRetryLoads() throws Exception {
		// Offline before building, so both tabs' first loads fail and each shows its own retry
		// view.
		Ui.goOffline();
		WeicaiStatics.weicai_postion_id = 6;
		details = Robolectric.buildActivity(Main_Postion_Details.class).setup().get();
		assertEquals(View.VISIBLE, details.findViewById(R.id.detailpostion_load_again).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.detailcompany_load_again).getVisibility());

		Ui.goOnline();
		// Both retries are clicked because each tab loads on its own.
		details.findViewById(R.id.detailpostion_load_again).performClick();
		details.findViewById(R.id.detailcompany_load_again).performClick();
		Ui.waitUntil("details after retry", () -> Ui.text(details, R.id.postion_details_name).length() > 0
				&& Ui.text(details, R.id.company_details_name).length() > 0);
		assertTrue(details.findViewById(R.id.scr_postion_view).getVisibility() == View.VISIBLE);
	}
}
