/*
 * Runs the login, registration, password-reset, logout and avatar screens under Robolectric and
 * checks the tip each step shows, the screen it starts next and what the backend then holds. Every
 * test starts logged out. State shared between screens lives in WeicaiStatics and the usermessage
 * preferences, and the asserts read both directly. Registration tests use fresh random phones, and
 * the backend is queried afterwards to confirm passwords, tokens and avatar paths.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mivevio.app.controller.util.Md5Util;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.logore.Logo_Activity;
import com.mivevio.app.view.logore.Weicai_Register_phones;
import com.mivevio.app.view.logore.Weicai_Registers;
import com.mivevio.app.view.logore.Weicai_Registers_codes;
import com.mivevio.app.view.persons.Person_Call_Activity;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.mivevio.app.view.persons.Person_Profiles_Bases;
import com.mivevio.app.view.profiles.Base_Selfs_Activitys;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, reset the password, log out and change the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends BackendTest {


	/**
	 * Before each test, the token and both flow flags are cleared, so every screen starts logged
	 * out in the register flow. READ_PHONE_STATE is granted on the application before any screen
	 * is built.
	 */
	@Before
	public void loggedOut() {
		WeicaiStatics.weicai_logoResults = "";
		WeicaiStatics.weicai_forgetregister = 0;
		WeicaiStatics.weicai_register_if = 0;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}


	/**
	 * nextInt(100000000) gives 0 to 99999999, and %08d pads it to eight digits, so 42 becomes
	 * 13900000042, an 11-digit number. Each call draws a new number, so repeated runs rarely reuse
	 * a registered phone.
	 */
	private static String newPhone() {
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/**
	 * Mode 0 is MODE_PRIVATE. This is the file whose token, username and password keys the asserts
	 * compare with the statics.
	 */
	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("usermessage", 0);
	}

	// ------------------------------------------------------------ log in

	@Test
	public void theLoginScreenChecksItsFieldsAndLogsIn() throws Exception {
		Logo_Activity logo = Robolectric.buildActivity(Logo_Activity.class).setup().get();
		// The form is checked in order: empty phone, bad format, empty password, password under
		// six characters, then wrong credentials. Each field is corrected before the next check.
		Ui.expectTip(logo, R.id.weicai_logo_logo, "手机号码不能是空的");
		Ui.type(logo, R.id.qjcsLogin_uname, "1234");
		Ui.expectTip(logo, R.id.weicai_logo_logo, "手机号码格式错误");
		Ui.type(logo, R.id.qjcsLogin_uname, Backend.PHONE);
		Ui.expectTip(logo, R.id.weicai_logo_logo, "密码不能是空的");
		Ui.type(logo, R.id.qjcsLogin_pwd, "12345");
		Ui.expectTip(logo, R.id.weicai_logo_logo, "密码长度必须是6位及6位以上");
		Ui.type(logo, R.id.qjcsLogin_pwd, "wrong-password");
		Ui.expectTip(logo, R.id.weicai_logo_logo, "手机号码或密码错误");
		// A refused login must leave the token empty and the screen open.
		assertEquals("", WeicaiStatics.weicai_logoResults);
		assertFalse(logo.isFinishing());

		Ui.type(logo, R.id.qjcsLogin_pwd, Backend.PASSWORD);
		Ui.expectTip(logo, R.id.weicai_logo_logo, "登陆成功");
		assertTrue(logo.isFinishing());
		// A good login closes the screen and stores a 32-character token in both the static and
		// the preferences. The password key stays empty, so the password is never saved.
		assertEquals(32, WeicaiStatics.weicai_logoResults.length());
		assertEquals(WeicaiStatics.weicai_logoResults, saved().getString("token", ""));
		assertEquals(Backend.PHONE, saved().getString("username", ""));
		assertEquals("", saved().getString("password", ""));
		Ui.leavesNoTask(logo);

		// A new login screen is prefilled with the saved phone but an empty password field.
		Logo_Activity again = Robolectric.buildActivity(Logo_Activity.class).setup().get();
		assertEquals(Backend.PHONE, Ui.text(again, R.id.qjcsLogin_uname));
		assertEquals("", Ui.text(again, R.id.qjcsLogin_pwd));
		assertEquals("记住密码", Ui.text(again, R.id.weicai_logo_remember));
	}

	/**
	 * Idling the main looper lets work posted by the tab switch run before the caller reads views.
	 */
	private MainActivity personalTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbPublishresum)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Login is counted as complete only when the header shows the personal-centre title and the
	 * account's name.
	 */
	private MainActivity loggedInOnPersonalTab() throws Exception {
		MainActivity main = personalTab();
		Ui.type(main, R.id.qjcsLogin_uname, Backend.PHONE);
		Ui.type(main, R.id.qjcsLogin_pwd, Backend.PASSWORD);
		Ui.expectTip(main, R.id.weicai_logo_logo, "登陆成功");
		Ui.waitUntil("personal centre", () -> Ui.text(main, R.id.tv_mainper_toptxt).equals("个人中心")
				&& Ui.text(main, R.id.person_name_txt).equals("张三"));
		return main;
	}

	@Test
	public void thePersonalTabLogsInAndOpensItsEntries() throws Exception {
		// Before login the personal panel is hidden, and this form rejects a malformed number just
		// as the login screen does.
		MainActivity main = personalTab();
		int[] entries = { R.id.person_myprofiles, R.id.person_conn_postion, R.id.person_history, R.id.person_call };
		assertEquals(View.GONE, main.findViewById(R.id.ll_mainper_one).getVisibility());
		Ui.type(main, R.id.qjcsLogin_uname, "12345678901");
		Ui.type(main, R.id.qjcsLogin_pwd, Backend.PASSWORD);
		Ui.expectTip(main, R.id.weicai_logo_logo, "手机号码格式错误");

		main = loggedInOnPersonalTab();
		assertEquals("", saved().getString("password", ""));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mainper_one).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_mainlogo_one).getVisibility());
		assertEquals("注销", Ui.text(main, R.id.person_zhuxiao));
		// entries and screens are parallel arrays: clicking the i-th row must start the i-th
		// activity.
		Class<?>[] screens = { Person_Profiles_Bases.class, Person_Conn_postion_Activty.class, Base_Selfs_Activitys.class,
				Person_Call_Activity.class };
		for (int i = 0; i < entries.length; i++) {
			Ui.shown(main, entries[i]).performClick();
			assertEquals(screens[i].getName(), Ui.nextStarted(main).getComponent().getClassName());
		}
	}

	// ------------------------------------------------------------ register and reset

	private Intent askForCode(String phone, String sent) throws Exception {
		// Returns the intent the phone screen starts after the click; with a successful request
		// this is the code screen carrying the phone.
		Weicai_Register_phones phones = Robolectric.buildActivity(Weicai_Register_phones.class).setup().get();
		Ui.type(phones, R.id.weicai_phone_register, phone);
		Ui.expectTip(phones, R.id.weicai_getcodes_register, sent);
		return Ui.nextStarted(phones);
	}

	/**
	 * Types the code the backend issued for phone and returns the intent started once it is
	 * accepted.
	 */
	private Intent enterCode(Intent toCodes, String phone) throws Exception {
		Weicai_Registers_codes codes = Robolectric.buildActivity(Weicai_Registers_codes.class, toCodes).setup().get();
		Ui.type(codes, R.id.weicai_codes_inputcodes, Backend.smsCode(phone));
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证成功");
		return Ui.nextStarted(codes);
	}

	@Test
	public void registeringGoesFromPhoneToCodeToPasswordAndThenToTheLoginScreen() throws Exception {
		// Phone checks run in order: empty, too short, invalid prefix, already registered. Only
		// then does a fresh number get a code.
		Weicai_Register_phones phones = Robolectric.buildActivity(Weicai_Register_phones.class).setup().get();
		Ui.expectTip(phones, R.id.weicai_getcodes_register, "手机号码不能是空的！");
		Ui.type(phones, R.id.weicai_phone_register, "1380000");
		Ui.expectTip(phones, R.id.weicai_getcodes_register, "手机号码填写错误！");
		Ui.type(phones, R.id.weicai_phone_register, "12800000000");
		Ui.expectTip(phones, R.id.weicai_getcodes_register, "手机号码格式错误！");
		Ui.type(phones, R.id.weicai_phone_register, Backend.PHONE);
		Ui.expectTip(phones, R.id.weicai_getcodes_register, "该手机号码已经注册");

		String phone = newPhone();
		Intent toCodes = askForCode(phone, "验证码已发送");
		assertEquals(Weicai_Registers_codes.class.getName(), toCodes.getComponent().getClassName());
		assertEquals(phone, toCodes.getStringExtra("phones"));

		Weicai_Registers_codes codes = Robolectric.buildActivity(Weicai_Registers_codes.class, toCodes).setup().get();
		// The resend button starts on a 120-second countdown.
		assertEquals("120s后重新获取", Ui.text(codes, R.id.weicai_codes_getcodes));
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证码不能是空的");
		Ui.type(codes, R.id.weicai_codes_inputcodes, "123");
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证码的长度是错误！！");
		String code = Backend.smsCode(phone);
		// The wrong code always differs from the real one: 999998 if the real code is 999999,
		// otherwise 999999.
		Ui.type(codes, R.id.weicai_codes_inputcodes, code.equals("999999") ? "999998" : "999999");
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证码错误");
		// A refused code must not start the password screen.
		assertNull(Ui.nextStarted(codes));
		Ui.type(codes, R.id.weicai_codes_inputcodes, code);
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证成功");
		Intent toPassword = Ui.nextStarted(codes);
		// The register path passes type "1"; the reset path below passes "0".
		assertEquals("1", toPassword.getStringExtra("type"));

		Weicai_Registers register = Robolectric.buildActivity(Weicai_Registers.class, toPassword).setup().get();
		assertEquals("用户注册", Ui.text(register, R.id.weciai_register));
		Ui.expectTip(register, R.id.weicai_registers_ok, "密码不能是空的");
		Ui.type(register, R.id.weicai_password, "abcdef");
		Ui.type(register, R.id.weicai_password_again, "abcdeg");
		Ui.expectTip(register, R.id.weicai_registers_ok, "两次输入的密码不一致");
		Ui.type(register, R.id.weicai_password, "abc");
		Ui.type(register, R.id.weicai_password_again, "abc");
		Ui.expectTip(register, R.id.weicai_registers_ok, "密码长度必须是6位及6位以上");
		Ui.type(register, R.id.weicai_password, "abcdef");
		Ui.type(register, R.id.weicai_password_again, "abcdef");
		Ui.expectTip(register, R.id.weicai_registers_ok, "注册成功");
		assertEquals(Logo_Activity.class.getName(), Ui.nextStarted(register).getComponent().getClassName());

		Logo_Activity logo = Robolectric.buildActivity(Logo_Activity.class).setup().get();
		// After registration the login screen shows the new phone, and logging in with the MD5 of
		// the new password returns errorcode 0.
		assertEquals(phone, Ui.text(logo, R.id.qjcsLogin_uname));
		assertEquals(0, Backend.get("http://api.jobs.example/login/login/cellphone/" + phone + "/password/"
				+ Md5Util.GetMD5Code("abcdef")).getInt("errorcode"));
		Ui.leavesNoTask(register);

		// screens left before their answer take their timeout checks with them
		Ui.withoutBackend(() -> {
			Weicai_Register_phones unanswered = Robolectric.buildActivity(Weicai_Register_phones.class).setup().get();
			Ui.type(unanswered, R.id.weicai_phone_register, newPhone());
			unanswered.findViewById(R.id.weicai_getcodes_register).performClick();
			Ui.leavesNoTask(unanswered);
			Weicai_Registers_codes unchecked = Robolectric.buildActivity(Weicai_Registers_codes.class, toCodes).setup().get();
			Ui.type(unchecked, R.id.weicai_codes_inputcodes, code);
			unchecked.findViewById(R.id.weicai_codes_ok).performClick();
			Ui.leavesNoTask(unchecked);
		});
	}

	@Test
	public void aPasswordStepTheBackendRefusesStaysOnTheScreen() throws Exception {
		// The intent carries a stale userid, so the password step is refused even though both
		// fields match.
		Intent toPassword = new Intent().putExtra("phones", newPhone()).putExtra("userid", "stale").putExtra("type", "1");
		Weicai_Registers register = Robolectric.buildActivity(Weicai_Registers.class, toPassword).setup().get();
		Ui.type(register, R.id.weicai_password, "abcdef");
		Ui.type(register, R.id.weicai_password_again, "abcdef");
		Ui.expectTip(register, R.id.weicai_registers_ok, "验证码已失效");
		Ui.settle();
		// After everything pending has run, the expired-code tip is still the last one shown, no
		// screen has started and the activity stays open.
		assertEquals("验证码已失效", Ui.lastTip());
		assertNull(Ui.nextStarted(register));
		assertFalse(register.isFinishing());
	}

	@Test
	public void aForgottenPasswordIsResetThroughTheSameStepsAndTheResendAsksForAResetCode() throws Exception {
		// Registers a fresh phone with first1, then resets it to second2 through the
		// forgot-password path on the same three screens.
		String phone = newPhone();
		Intent toCodes = askForCode(phone, "验证码已发送");
		Intent toPassword = enterCode(toCodes, phone);
		Weicai_Registers register = Robolectric.buildActivity(Weicai_Registers.class, toPassword).setup().get();
		Ui.type(register, R.id.weicai_password, "first1");
		Ui.type(register, R.id.weicai_password_again, "first1");
		Ui.expectTip(register, R.id.weicai_registers_ok, "注册成功");

		Logo_Activity logo = Robolectric.buildActivity(Logo_Activity.class).setup().get();
		logo.findViewById(R.id.weicai_logo_forget).performClick();
		// The forgot link sets the shared flag to 1, and the phone and code screens then show the
		// reset title.
		assertEquals(1, (int) WeicaiStatics.weicai_forgetregister);
		Weicai_Register_phones phones = Robolectric.buildActivity(Weicai_Register_phones.class).setup().get();
		assertEquals("找回密码", Ui.text(phones, R.id.weicai_register_toptxt));
		Ui.type(phones, R.id.weicai_phone_register, newPhone());
		// In reset mode an unregistered number is refused, the reverse of the register check.
		Ui.expectTip(phones, R.id.weicai_getcodes_register, "该手机号码还没有注册");
		toCodes = askForCode(phone, "验证码已发送");

		Weicai_Registers_codes codes = Robolectric.buildActivity(Weicai_Registers_codes.class, toCodes).setup().get();
		assertEquals("找回密码", Ui.text(codes, R.id.weicai_codes_register));
		String first = Backend.smsCode(phone);
		// Waiting 122 seconds outlasts the 120-second countdown, so the button reads resend again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
		assertEquals("重新获取", Ui.text(codes, R.id.weicai_codes_getcodes));
		// The first resend gets no answer. After 10 seconds the timeout tip shows and the progress
		// dialog is no longer showing.
		Ui.withoutBackend(() -> codes.findViewById(R.id.weicai_codes_getcodes).performClick());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("网络超时", Ui.lastTip());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// After another full countdown the second resend succeeds, and the backend holds a new
		// code for the phone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
		Ui.expectTip(codes, R.id.weicai_codes_getcodes, "重新发送验证码成功");
		String resent = Backend.smsCode(phone);
		assertTrue("the resend asked for a reset code", resent != null);
		Ui.type(codes, R.id.weicai_codes_inputcodes, resent);
		Ui.expectTip(codes, R.id.weicai_codes_ok, "验证成功");
		toPassword = Ui.nextStarted(codes);
		assertEquals("0", toPassword.getStringExtra("type"));

		register = Robolectric.buildActivity(Weicai_Registers.class, toPassword).setup().get();
		assertEquals("找回密码", Ui.text(register, R.id.weciai_register));
		Ui.type(register, R.id.weicai_password, "second2");
		Ui.type(register, R.id.weicai_password_again, "second2");
		Ui.expectTip(register, R.id.weicai_registers_ok, "找回密码成功");
		// A finished reset sets the flag back to 0. Only the new password then logs in, and the
		// old one is refused.
		assertEquals(0, (int) WeicaiStatics.weicai_forgetregister);
		assertEquals(0, Backend.get("http://api.jobs.example/login/login/cellphone/" + phone + "/password/"
				+ Md5Util.GetMD5Code("second2")).getInt("errorcode"));
		assertNotEquals(0, Backend.get("http://api.jobs.example/login/login/cellphone/" + phone + "/password/"
				+ Md5Util.GetMD5Code("first1")).getInt("errorcode"));
		// The resent code must differ from the first one.
		assertNotEquals(first, resent);
	}

	// ------------------------------------------------------------ log out, avatar

	@Test
	public void loggingOutAsksThenClearsTheTokenAndShowsTheLoginForm() throws Exception {
		// Logout asks for confirmation first. It then clears the token in the static and the
		// preferences, shows the login form again and relabels the button. The old token now gets
		// errorcode -1 from the backend.
		MainActivity main = loggedInOnPersonalTab();
		String token = WeicaiStatics.weicai_logoResults;
		main.findViewById(R.id.person_zhuxiao).performClick();
		Ui.confirm(main, "7");
		Ui.waitForTip("注销成功");
		assertEquals("", WeicaiStatics.weicai_logoResults);
		assertEquals("", saved().getString("token", ""));
		assertEquals("", saved().getString("password", ""));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mainlogo_one).getVisibility());
		assertEquals("注册", Ui.text(main, R.id.person_zhuxiao));
		assertEquals(-1, Backend.get("http://api.recruit.example/userinfo/getinfo/token/" + token).getInt("errorcode"));
	}

	@Test
	public void aPictureFromTheGalleryBecomesTheUploadedAvatar() throws Exception {
		// Tapping the avatar shows the picker panel. The gallery button starts a GET_CONTENT
		// request, and feeding back its result starts a crop intent.
		MainActivity main = loggedInOnPersonalTab();
		ImageView avatar = (ImageView) main.findViewById(R.id.roundImage_two_border);
		avatar.performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_phone).getVisibility());
		main.findViewById(R.id.btn_card).performClick();
		Intent gallery = Ui.nextStarted(main);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = Ui.nextStarted(main);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 40 by 40 red bitmap in the data extra. Success means the
		// stored path ends in .jpg and the avatar's drawable is 40 pixels wide.
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		Ui.waitForTip("上传成功");
		assertTrue(Backend.get("http://api.recruit.example/userinfo/getinfo/token/" + WeicaiStatics.weicai_logoResults)
				.getJSONObject("result").getString("path").endsWith(".jpg"));
		Ui.waitUntil("the avatar shown", () -> {
			Drawable shown = avatar.getDrawable();
			return shown != null && shown.getIntrinsicWidth() == 40;
		});
	}
}
