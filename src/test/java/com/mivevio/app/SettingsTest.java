/*
 * Checks the settings tab of MainActivity and the screens its entries open. The tab is reached
 * through rbPersonal with the static login result emptied. Tests build each started screen from
 * its intent and assert on its views, and for feedback also on the backend's printed output. The
 * update check and the recruiting entry depend on network state and on the login result.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.hire.Hire_Activity;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.imports.FutureEasy_Activity;
import com.mivevio.app.view.set.About_Activity;
import com.mivevio.app.view.set.ConversationActivity;
import com.mivevio.app.view.set.Help_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings tab: feedback, update check, help and terms, about, version, recruiting entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {
	private MainActivity main;


	/**
	 * Runs before every test, so each starts logged out on a freshly built settings tab, with the
	 * looper idled so the tab switch has taken effect.
	 */
	@Before
	public void openSettings() {
		WeicaiStatics.weicai_logoResults = "";
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbPersonal)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}


	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
		// An empty message is refused with a tip. A typed one must reach the backend exactly as
		// typed, slash and spaces included, and then the input field is cleared.
		main.findViewById(R.id.set_fankui).performClick();
		Intent next = Ui.nextStarted(main);
		assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
		ConversationActivity feedback = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
		feedback.findViewById(R.id.umeng_fb_send).performClick();
		assertEquals("请输入内容", Ui.lastTip());

		((EditText) feedback.findViewById(R.id.umeng_fb_reply_content)).setText("早班/夜班 岗位 太少");
		feedback.findViewById(R.id.umeng_fb_send).performClick();
		Ui.waitForTip("提交成功");
		Ui.waitUntil("stored as typed", () -> Backend.printed.contains("feedback: 早班/夜班 岗位 太少"));
		assertEquals("", Ui.text(feedback, R.id.umeng_fb_reply_content));
		feedback.findViewById(R.id.umeng_fb_back).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void theUpdateCheckSaysThereIsNoUpdateOrThatTheNetworkIsDown() throws Exception {
		// Online the check ends in the no-update tip; offline it answers at once that the network
		// is unavailable.
		main.findViewById(R.id.set_update).performClick();
		Ui.waitForTip("没有更新");

		Ui.goOffline();
		main.findViewById(R.id.set_update).performClick();
		assertEquals("当前网络不可用", Ui.lastTip());
		Ui.goOnline();
	}

	@Test
	public void helpAndTermsLoadTheirPages() throws Exception {
		// searchtype 0 gives the help page, with its update and delete buttons hidden; volume-up
		// is ignored, and only its back button finishes it.
		main.findViewById(R.id.set_helps).performClick();
		Intent next = Ui.nextStarted(main);
		assertEquals("0", next.getStringExtra("searchtype"));
		Help_Activity help = Robolectric.buildActivity(Help_Activity.class, next).setup().get();
		assertEquals("用户帮助", Ui.text(help, R.id.set_helps_toptxt));
		assertFalse(help.findViewById(R.id.set_helps_updates).isShown());
		assertFalse(help.findViewById(R.id.tv_import_del).isShown());
		String page = shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl();
		assertTrue(page, page.startsWith("https://m.jobapp.example/help/index/version/"));
		Ui.press(help, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(help.isFinishing());
		help.findViewById(R.id.set_helps_backs).performClick();
		assertTrue(help.isFinishing());

		// The import screen's submit opens the same activity with searchtype 2, which shows the
		// terms page instead.
		FutureEasy_Activity importing = Robolectric.buildActivity(FutureEasy_Activity.class).setup().get();
		importing.findViewById(R.id.tv_submits).performClick();
		next = Ui.nextStarted(importing);
		assertEquals("2", next.getStringExtra("searchtype"));
		Help_Activity terms = Robolectric.buildActivity(Help_Activity.class, next).setup().get();
		assertEquals("授权条款", Ui.text(terms, R.id.set_helps_toptxt));
		page = shadowOf((WebView) terms.findViewById(R.id.web)).getLastLoadedUrl();
		assertTrue(page, page.startsWith("https://m.jobapp.example/term/index51/version/"));
	}

	@Test
	public void theTabAndAboutShowTheAppsVersion() {
		// The tab and the About screen show the same version label.
		assertEquals("当前版本v1.0", Ui.text(main, R.id.sets_codes));
		main.findViewById(R.id.set_abouts).performClick();
		Intent next = Ui.nextStarted(main);
		assertEquals(About_Activity.class.getName(), next.getComponent().getClassName());
		About_Activity about = Robolectric.buildActivity(About_Activity.class, next).setup().get();
		assertEquals("当前版本v1.0", Ui.text(about, R.id.sets_codes));
		about.findViewById(R.id.set_about_backs).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void recruitingAsksToLogInOrOpensTheRecruiterHub() throws Exception {
		// Logged out, the entry starts a dialog screen of type 4; once the static login result
		// holds a backend login, the same tap opens Hire_Activity.
		main.findViewById(R.id.ly_recruitinfor).performClick();
		assertEquals("4", Ui.nextStarted(main).getStringExtra("Dialogtypes"));
		WeicaiStatics.weicai_logoResults = Backend.login();
		main.findViewById(R.id.ly_recruitinfor).performClick();
		assertEquals(Hire_Activity.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
	}
}
