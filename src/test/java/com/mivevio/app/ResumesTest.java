/*
 * Drives the resume screens under Robolectric against the backend reached through Backend. Each
 * test creates a fresh account, stores its token where the app looks for a login, builds an
 * activity, taps its views, and checks both the screen and what the backend holds afterwards.
 * Screens started by a tap are not run on their own. A test either builds the started activity
 * from the captured intent, or hands a result back with receiveResult to drive the caller's return
 * path.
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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivevio.app.controller.util.pick.WheelView;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.map.DragActiviy;
import com.mivevio.app.view.persons.Person_Profiles_Bases;
import com.mivevio.app.view.profiles.Base_Selfs_Activitys;
import com.mivevio.app.view.profiles.One_Word_Profiles;
import com.mivevio.app.view.profiles.One_Word_SeeOneActivity;
import com.mivevio.app.view.profiles.Publish_Knows;
import com.mivevio.app.view.set.Help_Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The publish tab, the one-sentence resume, the resume hub and the base info. */
@RunWith(RobolectricTestRunner.class)
public class ResumesTest extends BackendTest {
	/**
	 * Session token of the account created by logIn, or null while logged out; info() and the
	 * resume lookups build their request paths from it, so they only work after logIn.
	 */
	private String token;


	/**
	 * Static fields keep their values from one test to the next, so each test starts from an empty
	 * login result, a zero ifinter on the publish fragment, and no token.
	 */
	@Before
	public void loggedOut() {
		WeicaiStatics.weicai_logoResults = "";
		MainActivity.FragmentPublishresums.ifinter = 0;
		token = null;
	}


	/** A fresh account, logged in as the app keeps it. */
	private void logIn(String name, String sex) throws Exception {
		// The token goes into the static login result and into the usermessage preferences; commit
		// writes the preferences before returning, so an activity built right afterwards finds the
		// token in either place.
		token = Backend.newUser(name, sex);
		WeicaiStatics.weicai_logoResults = token;
		RuntimeEnvironment.getApplication().getSharedPreferences("usermessage", 0).edit().putString("username", "x")
				.putString("token", token).commit();
	}

	/**
	 * Reads the account's profile back from the backend, unwrapped from its result object, to
	 * check what base info and avatar uploads stored.
	 */
	private JSONObject info() throws Exception {
		return Backend.get("http://api.jobs.example/userinfo/getinfo/token/" + token).getJSONObject("result");
	}

	private MainActivity publishTab() {
		// The publish tab is the one behind rbMoreworks; idling the main looper runs the work
		// posted by the tab switch before the caller asserts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbMoreworks)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	// ------------------------------------------------------------ the publish tab

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void loggedOutThePublishTabOffersRegisterLoginCreateAndKnow() throws Exception {
		// The qualifiers fix the screen at 480x800dp, so the on-screen check on the login button
		// is repeatable; the weixin entry starts a dialog screen of type 10.
		MainActivity main = publishTab();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_registlogo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_profiles_list).getVisibility());
		assertTrue(Ui.onScreen(main.findViewById(R.id.main_publish_logo)));
		main.findViewById(R.id.main_publish_weixin).performClick();
		assertEquals("10", Ui.nextStarted(main).getStringExtra("Dialogtypes"));

		main.findViewById(R.id.main_publish_know).performClick();
		Intent next = Ui.nextStarted(main);
		assertEquals(Publish_Knows.class.getName(), next.getComponent().getClassName());
		Publish_Knows know = Robolectric.buildActivity(Publish_Knows.class, next).setup().get();
		know.findViewById(R.id.knows_backs).performClick();
		assertTrue(know.isFinishing());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void loggedInThePublishTabListsTheResumesAndOpensThem() throws Exception {
		// An account with no resume gets the empty state, with create shown and login hidden.
		logIn("王五", "m");
		MainActivity main = publishTab();
		Ui.waitUntil("no resume", () -> main.findViewById(R.id.ll_noprofiles).getVisibility() == View.VISIBLE);
		assertFalse(main.findViewById(R.id.main_publish_logo).isShown());
		assertTrue(Ui.onScreen(main.findViewById(R.id.main_publish_create)));

		// One plain text resume of type 11 and one HTML resume of type 12; a fresh tab lists them
		// in that order, labelled 微简历 and 51简历.
		Backend.newResume(token, "11", "三年仓库管理经验");
		Backend.newResume(token, "12", "<html><body>51</body></html>");
		MainActivity again = publishTab();
		ListView list = (ListView) again.findViewById(R.id.person_list);
		Ui.waitUntil("two resumes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View micro = list.getAdapter().getView(0, null, list);
		View imported = list.getAdapter().getView(1, null, list);
		assertEquals("微简历", ((TextView) micro.findViewById(R.id.update_profiles_txt)).getText().toString());
		assertEquals("51简历", ((TextView) imported.findViewById(R.id.update_profiles_txt)).getText().toString());
		imported.performClick();
		// The imported row starts its screen at once with searchtype 1, while the micro row
		// reaches One_Word_SeeOneActivity only after a delay, hence the wait.
		assertEquals("1", Ui.nextStarted(again).getStringExtra("searchtype"));
		micro.performClick();
		Ui.waitUntil("preview", () -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(One_Word_SeeOneActivity.class.getName(), Ui.nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void offlineThePublishTabOffersRetry() throws Exception {
		// A tab built offline must offer its retry button; once back online that button alone
		// loads the list, ending in the empty state for an account with no resume.
		logIn("赵六", "f");
		Ui.goOffline();
		MainActivity main = publishTab();
		Ui.goOnline();
		Ui.shown(main, R.id.tv_public_again).performClick();
		Ui.waitUntil("no resume after retry", () -> main.findViewById(R.id.ll_noprofiles).getVisibility() == View.VISIBLE);
	}

	// ------------------------------------------------------------ the one-sentence resume

	@Test
	public void theSentenceIsCountedCheckedSubmittedAndLoadedAgain() throws Exception {
		// Submitting an empty sentence starts a dialog screen of type 3 and sends nothing.
		logIn("孙七", "m");
		One_Word_Profiles editor = Robolectric.buildActivity(One_Word_Profiles.class).setup().get();
		Ui.waitUntil("editor", () -> editor.findViewById(R.id.prfiles_scrollView).getVisibility() == View.VISIBLE);
		editor.findViewById(R.id.ordersubmit).performClick();
		assertEquals("3", Ui.nextStarted(editor).getStringExtra("Dialogtypes"));

		EditText text = (EditText) editor.findViewById(R.id.ordermessage);
		text.setText("能吃苦");
		// The counter shows the room left out of 140 characters: three typed leave 140 - 3 = 137.
		assertEquals("注：一句话突出你的优势，您还可以输入137个字。", Ui.text(editor, R.id.tv_worscount));
		StringBuilder tooLong = new StringBuilder();
		// 141 characters is one past the limit, so the submit is refused with a tip.
		for (int i = 0; i < 141; i++) {
			tooLong.append('字');
		}
		text.setText(tooLong);
		editor.findViewById(R.id.ordersubmit).performClick();
		assertEquals("你已经超过了最大字符了！", Ui.lastTip());

		text.setText("五年厨师经验，能吃苦");
		// a submit that fails on its way lets go of the screen
		Ui.withoutBackend(() -> editor.findViewById(R.id.ordersubmit).performClick());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With the backend back, the same submit stores the sentence, opens DragActiviy and must
		// leave the saved resume's id in weicai_maps_profileds.
		editor.findViewById(R.id.ordersubmit).performClick();
		Ui.waitForTip("提交成功");
		assertEquals(DragActiviy.class.getName(), Ui.nextStarted(editor).getComponent().getClassName());
		JSONObject saved = Backend.get("http://api.jobs.example/resume/detail/token/" + token + "/resumetype/11")
				.getJSONObject("result");
		assertEquals("五年厨师经验，能吃苦", saved.getString("content"));
		assertEquals(saved.getInt("id"), (int) WeicaiStatics.weicai_maps_profileds);
		Ui.leavesNoTask(editor);

		// An editor opened offline shows only tv_again; tapping it once online reloads the
		// sentence stored above.
		Ui.goOffline();
		One_Word_Profiles reopened = Robolectric.buildActivity(One_Word_Profiles.class).setup().get();
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.tv_again).getVisibility());
		Ui.goOnline();
		reopened.findViewById(R.id.tv_again).performClick();
		Ui.waitUntil("saved sentence", () -> Ui.text(reopened, R.id.ordermessage).equals("五年厨师经验，能吃苦"));
	}

	@Test
	public void thePreviewShowsTheSentenceWithTheOwnerAndDeletesIt() throws Exception {
		logIn("周八", "f");
		// The id returned here is the one the later delete request must carry.
		int id = Backend.newResume(token, "11", "会开叉车");
		Bundle extras = new Bundle();
		extras.putString("searchcontent", "2");
		One_Word_SeeOneActivity preview = Robolectric.buildActivity(One_Word_SeeOneActivity.class,
				new Intent().putExtras(extras)).setup().get();
		// Name and sentence arrive asynchronously, so both are polled before sex and birth month
		// are read; sex f shows as 性别：女.
		Ui.waitUntil("preview", () -> Ui.text(preview, R.id.tv_onwwords_txt).equals("会开叉车")
				&& Ui.text(preview, R.id.wordman_name).equals("姓名：周八"));
		assertEquals("性别：女", Ui.text(preview, R.id.wordman_sex));
		assertEquals("出生年月：1992年-03月", Ui.text(preview, R.id.wordman_data));

		assertTrue(preview.findViewById(R.id.tv_words_update).isShown());
		preview.findViewById(R.id.tv_words_update).performClick();
		Intent edit = Ui.nextStarted(preview);
		assertEquals(One_Word_Profiles.class.getName(), edit.getComponent().getClassName());
		// A newer sentence is posted while the editor is open; result code 20 with resultid -1
		// must make the preview fetch again and show it.
		Backend.newResume(token, "11", "会开叉车，有证");
		shadowOf(preview).receiveResult(edit, 20, new Intent().putExtra("resultid", "-1"));
		Ui.waitUntil("reloaded", () -> Ui.text(preview, R.id.tv_onwwords_txt).equals("会开叉车，有证"));

		assertTrue(preview.findViewById(R.id.tv_words_del).isShown());
		preview.findViewById(R.id.tv_words_del).performClick();
		// Confirming with 14 must report success, finish the preview and remove the type 11
		// resume, after which the detail lookup answers with errorcode -7.
		assertEquals(String.valueOf(id), shadowOf(preview).peekNextStartedActivity().getStringExtra("Dialogdelid"));
		Ui.confirm(preview, "14");
		Ui.waitForTip("删除成功");
		assertTrue(preview.isFinishing());
		assertEquals(-7, Backend.get("http://api.jobs.example/resume/detail/token/" + token + "/resumetype/11")
				.getInt("errorcode"));
		Ui.leavesNoTask(preview);

		// without a sentence the page stays up, and a delete the backend refuses keeps it
		One_Word_SeeOneActivity empty = Robolectric.buildActivity(One_Word_SeeOneActivity.class,
				new Intent().putExtras(extras)).setup().get();
		// Opened with nothing saved, the page still shows the owner; ten idle seconds on the main
		// looper check that no delayed step closes it, and a refused delete keeps it open.
		Ui.waitUntil("empty page", () -> empty.findViewById(R.id.sc_backs_sex).isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(empty.findViewById(R.id.sc_backs_sex).isShown());
		Ui.shown(empty, R.id.tv_words_del).performClick();
		Ui.confirm(empty, "14");
		Ui.waitForTip("数据不存在");
		assertFalse(empty.isFinishing());
	}

	// ------------------------------------------------------------ the hub

	@Test
	public void theHubOffersToCreateOrImportWhatIsMissingAndOpensWhatExists() throws Exception {
		// With no resume the hub shows ll_nomyprofiles and hides the sentence entry; a cancelled
		// return from the create screen reloads it without starting a second hub.
		logIn("吴九", "m");
		Bundle extras = new Bundle();
		extras.putString("searchcontent", "1");
		Person_Profiles_Bases none = hub(extras);
		assertEquals(View.VISIBLE, none.findViewById(R.id.ll_nomyprofiles).getVisibility());
		assertFalse(none.findViewById(R.id.tv_onewords).isShown());
		// coming back from a screen it opened reloads it with one timeout check
		Ui.shown(none, R.id.myprofiles_create).performClick();
		shadowOf(none).receiveResult(Ui.nextStarted(none), Activity.RESULT_CANCELED, null);
		Ui.waitUntil("reloaded", () -> none.findViewById(R.id.ll_myprofiles_loading).getVisibility() == View.GONE);
		assertEquals(1, Ui.tasksOf(Person_Profiles_Bases.class));

		// With only an imported resume, import opens Help_Activity with searchtype 3 and the
		// sentence entry starts dialog type 17; an account with only a sentence resume gets type
		// 18 from import instead.
		Backend.newResume(token, "12", "<html><body>51</body></html>");
		Person_Profiles_Bases again = hub(extras);
		Ui.shown(again, R.id.tv_imports).performClick();
		Intent page = Ui.nextStarted(again);
		assertEquals(Help_Activity.class.getName(), page.getComponent().getClassName());
		assertEquals("3", page.getStringExtra("searchtype"));
		Ui.shown(again, R.id.tv_onewords).performClick();
		assertEquals("17", Ui.nextStarted(again).getStringExtra("Dialogtypes"));

		logIn("吴十一", "f");
		Backend.newResume(token, "11", "会开叉车");
		Person_Profiles_Bases oneWord = hub(extras);
		Ui.shown(oneWord, R.id.tv_imports).performClick();
		Intent asked = Ui.nextStarted(oneWord);
		assertEquals("18", asked.getStringExtra("Dialogtypes"));
		// coming back offline offers the retry
		Ui.goOffline();
		shadowOf(oneWord).receiveResult(asked, Activity.RESULT_CANCELED, null);
		Ui.goOnline();
		assertTrue(oneWord.findViewById(R.id.tv_myprofiles_again).isShown());
		Ui.leavesNoTask(none);
	}

	/**
	 * Builds a hub from the given extras and returns once its loading layout is gone, that is,
	 * once the resume lookup has answered.
	 */
	private Person_Profiles_Bases hub(Bundle extras) throws Exception {
		Person_Profiles_Bases hub = Robolectric.buildActivity(Person_Profiles_Bases.class, new Intent().putExtras(extras))
				.setup().get();
		Ui.waitUntil("resumes", () -> hub.findViewById(R.id.ll_myprofiles_loading).getVisibility() == View.GONE);
		return hub;
	}

	// ------------------------------------------------------------ base info

	private void chooseBirthMonth(Base_Selfs_Activitys screen, int year, int month) {
		// The year wheel's index is the year minus 1950. A month row is a fifth of the wheel's
		// height, and the drag starts at its middle, 2.5 rows down; 0.3 of a row is added in the
		// direction of travel, and no difference means no movement. Example: a height of 500 gives
		// rows of 100, and going from item 0 to month 7, item 6, moves the finger from 250 to 250
		// - 6.3 x 100 = -380.
		screen.findViewById(R.id.tv_baself_birthday).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView years = (WheelView) popup.findViewById(R.id.year);
		years.setCurrentItem(year - 1950);
		WheelView months = (WheelView) popup.findViewById(R.id.month);
		assertTrue(Ui.onScreen(years) && Ui.onScreen(months));
		// drag the month wheel by whole rows, as a finger turns it
		int row = months.getHeight() / 5;
		float rows = month - 1 - months.getCurrentItem();
		float up = 2.5f * row - (rows + Math.signum(rows) * 0.3f) * row;
		Ui.drag(months, 2.5f * row, up);
		popup.findViewById(R.id.submit).performClick();
	}

	@Test
	public void baseInfoLoadsIsCheckedAndSavedAndThePersonalTabShowsTheNewName() throws Exception {
		// The personal tab sits behind rbPublishresum; its history entry opens the base info
		// screen, prefilled from the account, with sex m shown as 男.
		logIn("郑十", "m");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbPublishresum)).performClick();
		Ui.waitUntil("personal centre", () -> Ui.text(main, R.id.person_name_txt).equals("郑十"));
		main.findViewById(R.id.person_history).performClick();
		Intent next = Ui.nextStarted(main);
		Base_Selfs_Activitys base = Robolectric.buildActivity(Base_Selfs_Activitys.class, next).setup().get();
		Ui.waitUntil("base info", () -> Ui.text(base, R.id.et_baself_name).equals("郑十"));
		assertEquals("男", Ui.text(base, R.id.tv_baself_sex));
		assertEquals("1992年-03月", Ui.text(base, R.id.tv_baself_birthday));

		((EditText) base.findViewById(R.id.et_baself_name)).setText("");
		base.findViewById(R.id.lv_baself_post).performClick();
		assertEquals("名字不能为空", Ui.lastTip());
		((EditText) base.findViewById(R.id.et_baself_name)).setText("郑十一");
		// Calendar.MONTH counts from 0, so MONTH + 2 is next month counted from 1: MONTH 4 picks
		// month 6, one ahead of now, which must be refused. At MONTH 11 no later month exists in
		// the same year, so the check is skipped.
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.MONTH) < 11) {
			chooseBirthMonth(base, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 2);
			base.findViewById(R.id.lv_baself_post).performClick();
			assertEquals("出生的月份不能大于当前时间!!", Ui.lastTip());
		}
		chooseBirthMonth(base, 1995, 7);
		assertEquals("1995年-7月", Ui.text(base, R.id.tv_baself_birthday));
		Ui.pickOption(base, R.id.tv_baself_sex, "女");
		assertEquals("女", Ui.text(base, R.id.tv_baself_sex));
		Ui.pickOption(base, R.id.tv_baself_city, "北京");
		assertEquals("北京", Ui.text(base, R.id.tv_baself_city));

		base.findViewById(R.id.lv_baself_post).performClick();
		Ui.waitForTip("提交成功");
		assertTrue(base.isFinishing());
		Ui.leavesNoTask(base);
		// The backend holds the new name, sex 女 stored as f, and a birthday with a day added to
		// the chosen year and month.
		JSONObject saved = info();
		assertEquals("郑十一", saved.getString("name"));
		assertEquals("f", saved.getString("sex"));
		assertEquals("1995-7-10", saved.getString("birthday"));

		// RESULT_OK handed back to the main screen must reload the personal tab with the new name.
		shadowOf(main).receiveResult(next, Activity.RESULT_OK, null);
		Ui.waitUntil("new name on the personal tab", () -> Ui.text(main, R.id.person_name_txt).equals("郑十一"));
	}

	@Test
	public void aPictureFromTheGalleryIsUploadedAsTheAvatar() throws Exception {
		logIn("冯十二", "f");
		WeicaiStatics.weicai_opptions_id = 0;
		Base_Selfs_Activitys base = Robolectric.buildActivity(Base_Selfs_Activitys.class).setup().get();
		Ui.waitUntil("base info", () -> Ui.text(base, R.id.et_baself_name).equals("冯十二"));
		// pser_bord opens the photo chooser and btn_exit closes it; btn_card then asks for a
		// picture with ACTION_PICK.
		base.findViewById(R.id.pser_bord).performClick();
		assertEquals(View.VISIBLE, base.findViewById(R.id.layout_phone).getVisibility());
		base.findViewById(R.id.btn_exit).performClick();
		assertEquals(View.GONE, base.findViewById(R.id.layout_phone).getVisibility());
		base.findViewById(R.id.pser_bord).performClick();
		base.findViewById(R.id.btn_card).performClick();
		Intent gallery = Ui.nextStarted(base);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());

		// A small solid JPEG is served for a content URI through the shadow content resolver, so
		// the activity reads real image bytes when that URI comes back as the gallery result.
		Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(chosen,
				() -> new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(base).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
		// The upload is asynchronous, so the profile is polled until its path ends in .jpg; a
		// failed lookup just counts as not yet.
		Ui.waitUntil("uploaded", () -> {
			try {
				return info().getString("path").endsWith(".jpg");
			} catch (Exception e) {
				return false;
			}
		});
		assertTrue(base.findViewById(R.id.pser_headimg).getBackground() != null);
	}
}
