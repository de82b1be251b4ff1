/*
 * Exercises the recruiter screens with a freshly registered account per test. logIn creates the
 * user through Backend.newUser, stores its token in WeicaiStatics and the "usermessage"
 * preferences, and clears the option statics. Backend state is set up over HTTP with licensed and
 * publishJobs. The screens are built through Robolectric and driven by clicks, typing and map taps
 * from Ui, with intents from one screen fed to the next: hub, form, map, published list, plus the
 * verification screen. Results are checked through started intents, tips and the backend's own job
 * lists.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.hire.HireComp_Activity;
import com.mivevio.app.view.hire.HireInfo_Activity;
import com.mivevio.app.view.hire.HireList_Activity;
import com.mivevio.app.view.hire.HireMap_Activity;
import com.mivevio.app.view.hire.Hire_Activity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.search.JobList_Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recruiter hub, publishing a job on the map, the published list and company verification. */
@RunWith(RobolectricTestRunner.class)
public class EmployerTest extends BackendTest {
	/**
	 * Stored as the preferences username and expected to prefill the form's phone field. It is a
	 * different number from the one newUser registers.
	 */
	private static final String PHONE = "13912345678";
	/**
	 * Token of this test's new account; it stays the same even after useToken switches the app to
	 * another account.
	 */
	private String token;


	@Before
	public void logIn() throws Exception {
		// A new account per test starts with no jobs or company data, so counts such as 10 and 12
		// rows, a total of 11 or the limit of 20 start from zero.
		token = Backend.newUser("钱老板", "m");
		useToken(token);
		WeicaiStatics.weicai_opptions_txt = "";
		WeicaiStatics.weicai_opptions_ids = "";
		WeicaiStatics.weicai_main_ifzhuxiao = 0;
	}


	/**
	 * Sets the static and the preferences together so they agree. commit writes at once, whereas
	 * apply would write in the background.
	 */
	private static void useToken(String token) {
		WeicaiStatics.weicai_logoResults = token;
		RuntimeEnvironment.getApplication().getSharedPreferences("usermessage", 0).edit().putString("username", PHONE)
				.putString("token", token).commit();
	}

	/**
	 * Stores a company name and a fixed encoded object for the token. The object is URL-encoded
	 * because it contains "=".
	 */
	private void licensed(String company) throws Exception {
		Backend.get("http://api.jobs.example/company/license?token=" + token + "&companyname=" + URLEncoder.encode(company, "UTF-8")
				+ "&object=" + URLEncoder.encode("bGljZW5zZQ==", "UTF-8"));
	}

	private void publishJobs(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			// Each job gets name job<i>, salary 7 and the same coordinates: count 12 creates job0
			// to job11.
			Backend.get("http://api.jobs.example/pub/job?token=" + token + "&name=job" + i + "&salary=7&lat=30.28&lng=120.16");
		}
	}

	@Test
	public void theHubLeadsToANewJobTheListAndVerification() {
		Hire_Activity hub = Robolectric.buildActivity(Hire_Activity.class).setup().get();
		((ViewGroup) hub.findViewById(R.id.ll_hire)).getChildAt(1).performClick();
		Intent next = Ui.nextStarted(hub);
		assertEquals(HireInfo_Activity.class.getName(), next.getComponent().getClassName());
		// A new job is marked by "-1", both in the id extra and in
		// WeicaiStatics.weicai_hireinfo_id.
		assertEquals("-1", next.getStringExtra("id"));
		assertEquals(-1, (int) WeicaiStatics.weicai_hireinfo_id);
		hub.findViewById(R.id.ly_pubjoblist).performClick();
		assertEquals(HireList_Activity.class.getName(), Ui.nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.ly_compcert).performClick();
		assertEquals(HireComp_Activity.class.getName(), Ui.nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.tv_hireback).performClick();
		assertTrue(hub.isFinishing());
	}

	private HireInfo_Activity form(String id) throws Exception {
		HireInfo_Activity form = Robolectric.buildActivity(HireInfo_Activity.class, new Intent().putExtra("id", id)).setup()
				.get();
		Ui.waitUntil("the form", () -> form.findViewById(R.id.sv_hireinfo_detail).getVisibility() == View.VISIBLE);
		return form;
	}

	@Test
	public void aNewJobIsCheckedPlacedOnTheMapAndPublished() throws Exception {
		licensed("钱氏商行");
		// Offline before building. The first screen is only checked to leave no task; the second
		// keeps its retry view, which is clicked once back online.
		Ui.goOffline();
		Ui.leavesNoTask(Robolectric.buildActivity(HireInfo_Activity.class, new Intent().putExtra("id", "-1")).setup().get());
		HireInfo_Activity offline = Robolectric.buildActivity(HireInfo_Activity.class, new Intent().putExtra("id", "-1"))
				.setup().get();
		Ui.goOnline();
		Ui.shown(offline, R.id.tv_hireinfo_again).performClick();
		// After the retry, the company name shown is the one licensed stored.
		Ui.waitUntil("the form after retry", () -> Ui.text(offline, R.id.et_hireinfo_compname).equals("钱氏商行")
				&& offline.findViewById(R.id.sv_hireinfo_detail).isShown());

		HireInfo_Activity form = form("-1");
		assertEquals("钱氏商行", Ui.text(form, R.id.et_hireinfo_compname));
		assertEquals(PHONE, Ui.text(form, R.id.et_hireinfo_phone));
		// Clearing the prefilled phone means each click reaches the next missing field. The tips
		// come in the order name, company, salary, phone, phone format, content.
		Ui.type(form, R.id.et_hireinfo_phone, "");
		Ui.expectTip(form, R.id.tv_hireinfo_next, "岗位名称不能是空的");
		Ui.type(form, R.id.et_hireinfo_name, "理货员");
		// A lone space counts as an empty company name.
		Ui.type(form, R.id.et_hireinfo_compname, " ");
		Ui.expectTip(form, R.id.tv_hireinfo_next, "公司名称不能是空的");
		Ui.type(form, R.id.et_hireinfo_compname, "钱氏商行");
		Ui.expectTip(form, R.id.tv_hireinfo_next, "请选择薪资");
		Ui.pickOption(form, R.id.tv_hireinfo_salary, "3000-5000元/月");
		assertEquals("3000-5000元/月", Ui.text(form, R.id.tv_hireinfo_salary));
		Ui.expectTip(form, R.id.tv_hireinfo_next, "手机号码不能是空的");
		// Seven digits pass the empty check but fail the format check.
		Ui.type(form, R.id.et_hireinfo_phone, "1391234");
		Ui.expectTip(form, R.id.tv_hireinfo_next, "手机号码格式错误");
		Ui.type(form, R.id.et_hireinfo_phone, PHONE);
		Ui.expectTip(form, R.id.tv_hireinfo_next, "岗位信息不能是空的");
		Ui.type(form, R.id.et_hireinfo_content, "负责仓库理货，早八晚五");
		form.findViewById(R.id.tv_hireinfo_next).performClick();
		Intent toMap = Ui.nextStarted(form);
		assertEquals(HireMap_Activity.class.getName(), toMap.getComponent().getClassName());

		HireMap_Activity map = Robolectric.buildActivity(HireMap_Activity.class, toMap).setup().get();
		// The first place text follows the location fix, the second follows the tap at (5, 5) on
		// the map view.
		Ui.waitUntil("place of the fix", () -> Ui.text(map, R.id.tv_hiremapbottxt).equals("当前地点:杭州市武林广场"));
		Ui.tap(map.findViewById(R.id.bmapView), 5, 5);
		Ui.waitUntil("place of the tap", () -> Ui.text(map, R.id.tv_hiremapbottxt).equals("当前地点:西湖区文三路"));

		map.findViewById(R.id.tv_hiremap_comp).performClick();
		Ui.waitForTip("创建成功");
		assertEquals(HireList_Activity.class.getName(), Ui.nextStarted(map).getComponent().getClassName());
		JSONObject job = Backend.get("http://api.jobs.example/pub/joblist/page/1/token/" + token).getJSONObject("result")
				.getJSONArray("list").getJSONObject(0);
		assertEquals("理货员", job.getString("name"));
		assertEquals("3000-5000元/月", job.getString("salary"));
		// BackendTest fixes latitude at 30.274085, below 30.28, so a stored value above 30.28
		// shows the tapped point was saved.
		assertTrue(Double.parseDouble(job.getString("lat")) > 30.28);
	}

	/**
	 * Skips the form by passing its extras straight to the map; et_id "-1" makes the job new.
	 */
	private HireMap_Activity newJobMap() throws Exception {
		Intent toMap = new Intent().putExtra("et_hireinfo_name", "搬运工").putExtra("et_hireinfo_compname", "钱氏商行")
				.putExtra("tv_hireinfo_salary", "4").putExtra("et_hireinfo_phone", PHONE)
				.putExtra("et_hireinfo_content", "搬运货物").putExtra("et_id", "-1");
		HireMap_Activity map = Robolectric.buildActivity(HireMap_Activity.class, toMap).setup().get();
		Ui.waitUntil("place of the fix", () -> Ui.text(map, R.id.tv_hiremapbottxt).startsWith("当前地点:杭州"));
		return map;
	}

	@Test
	public void publishingStopsAtTheLimit() throws Exception {
		licensed("钱氏商行");
		// Twenty published jobs trigger the limit tip, and no activity starts afterwards.
		publishJobs(20);
		HireMap_Activity map = newJobMap();
		map.findViewById(R.id.tv_hiremap_comp).performClick();
		Ui.waitForTip("当前发布的次数超过了20请先删除数据！");
		assertEquals(null, Ui.nextStarted(map));
	}

	@Test
	public void withoutCompanyInfoPublishingLeadsToVerification() throws Exception {
		HireMap_Activity map = newJobMap();
		map.findViewById(R.id.tv_hiremap_comp).performClick();
		// Peeks rather than takes, so Ui.nextStarted below still receives the intent.
		Ui.waitUntil("company dialog", () -> shadowOf(map).peekNextStartedActivity() != null);
		// No Dialog is left showing once the dialog activity has started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent asked = Ui.nextStarted(map);
		assertEquals("16", asked.getStringExtra("Dialogtypes"));
		Common_Dialog dialog = Robolectric.buildActivity(Common_Dialog.class, asked).setup().get();
		assertEquals("您还没有填写公司资料", Ui.text(dialog, R.id.weicai_dial_txt));
		dialog.findViewById(R.id.weicai_dial_txtok).performClick();
		assertEquals(HireComp_Activity.class.getName(), Ui.nextStarted(dialog).getComponent().getClassName());
		Ui.leavesNoTask(map);
	}

	/**
	 * Counts data rows only: with one footer, an adapter count of 11 gives 11 − 0 − 1 = 10.
	 * Returns 0 before an adapter is set.
	 */
	private static int rows(HireList_Activity list) {
		ListView view = (ListView) list.findViewById(R.id.lv_hirelist_list);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	@Test
	public void publishedJobsPageOpenForEditingAndDelete() throws Exception {
		// a job search paged to its end and left with 搜索 does not stop this list's paging
		JobList_Activity jobs = SearchTest.openJobList("有限");
		Ui.waitUntil("matches", () -> JobList_Activity.positions.size() > 0);
		// Keeps loading until the last-page tip is the latest tip.
		while (!"数据已经是最后一页".equals(Ui.lastTip())) {
			SearchTest.loadMore(jobs);
		}
		Ui.shown(jobs, R.id.morework_search).performClick();

		licensed("钱氏商行");
		// Twelve jobs: page one shows 10, and a successful load-more adds the other 2.
		publishJobs(12);
		HireList_Activity list = Robolectric.buildActivity(HireList_Activity.class).setup().get();
		Ui.waitUntil("first page", () -> rows(list) == 10);
		ListView view = (ListView) list.findViewById(R.id.lv_hirelist_list);
		// The first load-more runs with the backend out of reach, so only the second one brings
		// page two.
		Ui.withoutBackend(() -> Ui.loadMore(view));
		Ui.loadMore(view);
		Ui.waitUntil("second page", () -> rows(list) == 12);
		// An unhandled key must not close the list.
		Ui.press(list, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(list.isFinishing());

		view.performItemClick(null, 1, 1);
		Intent edit = Ui.nextStarted(list);
		assertEquals(HireInfo_Activity.class.getName(), edit.getComponent().getClassName());
		HireInfo_Activity form = Robolectric.buildActivity(HireInfo_Activity.class, edit).setup().get();
		// The clicked row holds job11, the last of the twelve published. Its salary was sent as 7
		// and is shown as 3000-5000元/月.
		Ui.waitUntil("the job", () -> Ui.text(form, R.id.et_hireinfo_name).equals("job11"));
		assertEquals("3000-5000元/月", Ui.text(form, R.id.tv_hireinfo_salary));
		Ui.type(form, R.id.et_hireinfo_name, "夜班保安");
		Ui.type(form, R.id.et_hireinfo_compname, "钱氏商行");
		Ui.type(form, R.id.et_hireinfo_phone, PHONE);
		Ui.type(form, R.id.et_hireinfo_content, "夜班");
		form.findViewById(R.id.tv_hireinfo_next).performClick();
		Intent toMap = Ui.nextStarted(form);
		// The job's id passes from the extra id to the map's et_id, so saving reports 修改成功 and
		// changes this job.
		assertEquals(edit.getStringExtra("id"), toMap.getStringExtra("et_id"));
		HireMap_Activity map = Robolectric.buildActivity(HireMap_Activity.class, toMap).setup().get();
		// For an existing job, the place text is only 当前地点:杭州.
		assertEquals("当前地点:杭州", Ui.text(map, R.id.tv_hiremapbottxt));
		map.findViewById(R.id.tv_hiremap_comp).performClick();
		Ui.waitForTip("修改成功");
		assertEquals("夜班保安", Backend.get("http://api.jobs.example/pub/jobdetail?token=" + token + "&id=" + edit.getStringExtra("id"))
				.getJSONObject("result").getString("name"));

		// Edit mode turns the button into 完成; rows built from the adapter then carry a delete
		// control.
		list.findViewById(R.id.tv_hirelist_update).performClick();
		assertEquals("完成", Ui.text(list, R.id.tv_hirelist_update));
		view.performItemClick(null, 1, 1);
		View first = view.getAdapter().getView(1, null, view);
		first.findViewById(R.id.tv_hirelist_delete).performClick();
		Ui.confirm(list, "8");
		// Deletion completes asynchronously; the wait polls until the backend's total drops from
		// 12 to 11. Fetch errors count as not yet.
		Ui.waitUntil("deleted", () -> {
			try {
				return Backend.get("http://api.jobs.example/pub/joblist/page/1/token/" + token).getJSONObject("result")
						.getInt("total") == 11;
			} catch (Exception e) {
				return false;
			}
		});
		Ui.leavesNoTask(list);
	}

	private HireComp_Activity verification() throws Exception {
		HireComp_Activity screen = Robolectric.buildActivity(HireComp_Activity.class).setup().get();
		Ui.waitUntil("verification", () -> screen.findViewById(R.id.sv_hirecomp_detail).getVisibility() == View.VISIBLE);
		return screen;
	}

	@Test
	public void verificationChecksItsFieldsAndSubmitsTheLicence() throws Exception {
		// A screen built without the backend is only checked to leave no task; the test then uses
		// a fresh one.
		Ui.withoutBackend(() -> Ui.leavesNoTask(Robolectric.buildActivity(HireComp_Activity.class).setup().get()));
		HireComp_Activity screen = verification();
		assertTrue(Ui.onScreen(screen.findViewById(R.id.tv_hirecomp_norenzhen)));
		assertEquals("未认证", Ui.text(screen, R.id.tv_hirecomp_norenzhen));
		// Tips come in field order: company name first, then picture.
		Ui.expectTip(screen, R.id.person_updates, "请填写公司名称");
		Ui.type(screen, R.id.et_baself_name, "钱氏商行");
		Ui.expectTip(screen, R.id.person_updates, "请上传图片");

		// Exit closes the picker without showing layout_phone. The second opening picks from the
		// gallery.
		screen.findViewById(R.id.hirecomp_uploads).performClick();
		screen.findViewById(R.id.btn_exit).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.layout_phone).getVisibility());
		screen.findViewById(R.id.hirecomp_uploads).performClick();
		screen.findViewById(R.id.btn_card).performClick();
		Intent gallery = Ui.nextStarted(screen);
		// An 80×60 green JPEG is served for the content URI the gallery result points to, so the
		// screen reads a real image.
		Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GREEN);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Uri chosen = Uri.parse("content://media/external/images/media/9");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(chosen,
				() -> new ByteArrayInputStream(jpeg.toByteArray()));
		// Delivers the picked image as an OK result of the gallery intent.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
		screen.findViewById(R.id.person_updates).performClick();
		// The screen finishes after a successful submit.
		Ui.waitUntil("submitted", screen::isFinishing);

		// Reopened, the name comes back from the backend, the field is locked, and submit is gone.
		HireComp_Activity again = verification();
		assertEquals("钱氏商行", Ui.text(again, R.id.et_baself_name));
		assertFalse(again.findViewById(R.id.et_baself_name).isEnabled());
		assertEquals(View.GONE, again.findViewById(R.id.person_updates).getVisibility());
	}

	@Test
	public void verificationShowsAVerifiedOrARefusedCompany() throws Exception {
		// The seeded account's company shows as editable, with no result note.
		useToken(Backend.login());
		HireComp_Activity verified = verification();
		assertEquals("西湖餐饮管理有限公司", Ui.text(verified, R.id.et_baself_name));
		assertTrue(verified.findViewById(R.id.et_baself_name).isEnabled());
		assertEquals(View.GONE, verified.findViewById(R.id.hirecomp_result).getVisibility());

		// A second seeded account, with the same password digest, shows its refusal reason in
		// hirecomp_result.
		useToken(Backend.get("http://api.jobs.example/login/login/cellphone/13800000002/password/"
				+ com.mivevio.app.controller.util.Md5Util.GetMD5Code("123456")).getJSONObject("result").getString("token"));
		HireComp_Activity refused = verification();
		assertEquals("注：营业执照照片不清晰", Ui.text(refused, R.id.hirecomp_result));
		assertEquals(View.VISIBLE, refused.findViewById(R.id.hirecomp_result).getVisibility());
	}
}
