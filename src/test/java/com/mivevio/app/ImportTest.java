/*
 * Exercises importing a resume from an outside resume site, with a fresh backend user logged in
 * before each test. It covers the import form's checks, the resume client JobsUserApi and its XML
 * parsers, the import source chooser, and Help_Activity showing the imported resume. The token is
 * kept in a field for direct backend queries and in WeicaiStatics.weicai_logoResults for the
 * screens. Help_Activity's mode comes from its searchtype extra, built by page: "1" is used for
 * the preview and "3" for the page with update and delete.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysanix.lib_v1.data.entity.DataItemResult;
import com.cysanix.lib_v1.data.entity.LoginResult;
import com.cysanix.lib_v1.data.parser.DataXmlParser;
import com.cysanix.lib_v1.data.parser.LoginResultParser;
import com.cysanix.lib_v1.net.http.JobsUserApi;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.Publish_Importss_Activitys;
import com.mivevio.app.view.imports.FutureEasy_Activity;
import com.mivevio.app.view.map.DragActiviy;
import com.mivevio.app.view.persons.Person_Profiles_Bases;
import com.mivevio.app.view.set.Help_Activity;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Importing a resume from the outside resume site, the client that does it, and the imported resume's page. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest extends BackendTest {
	private String token;


	@Before
	public void logIn() throws Exception {
		// Each test gets its own user, so resumes saved by one test never show up in another.
		token = Backend.newUser("卫十三", "m");
		WeicaiStatics.weicai_logoResults = token;
	}


	@Test
	public void theImportChecksItsFieldsRefusesABadAccountAndSavesThePreview() throws Exception {
		FutureEasy_Activity importing = Robolectric.buildActivity(FutureEasy_Activity.class).setup().get();
		// Each click checks in order: the account, then the password, then the privacy checkbox,
		// then the remote login. Each tip appears only once the earlier checks pass.
		importing.findViewById(R.id.weicai_wuyi_logo).performClick();
		assertEquals("账号不能是空的", Ui.lastTip());
		((EditText) importing.findViewById(R.id.wuyi_uname)).setText("zhangsan");
		importing.findViewById(R.id.weicai_wuyi_logo).performClick();
		assertEquals("密码不能是空的", Ui.lastTip());
		((EditText) importing.findViewById(R.id.wuyi_uname_pwd)).setText("wrong");
		((CheckBox) importing.findViewById(R.id.check_future)).setChecked(false);
		importing.findViewById(R.id.weicai_wuyi_logo).performClick();
		assertEquals("请同意相关的隐私条款!!", Ui.lastTip());

		((CheckBox) importing.findViewById(R.id.check_future)).setChecked(true);
		importing.findViewById(R.id.weicai_wuyi_logo).performClick();
		// The remote login refuses the wrong password. Settling lets that attempt finish before
		// the next click.
		Ui.waitForTip("登录失败");
		Ui.settle();

		((EditText) importing.findViewById(R.id.wuyi_uname_pwd)).setText("51pass");
		importing.findViewById(R.id.weicai_wuyi_logo).performClick();
		Ui.waitForTip("导入简历成功！！");
		Intent hub = Ui.nextStarted(importing);
		assertEquals(Person_Profiles_Bases.class.getName(), hub.getComponent().getClassName());
		// The import saved the previewed resume under type 12 for this user, and its content
		// carries the job-intention line.
		JSONObject saved = Backend.get("http://api.jobs.example/resume/detail/token/" + token + "/resumetype/12")
				.getJSONObject("result");
		assertTrue(saved.getString("content").contains("求职意向：仓库管理员"));
		Ui.leavesNoTask(importing);
	}

	@Test
	public void theResumeClientLogsInOnlyForAnAcceptedAccountAndKeepsTheLastPreview() throws Exception {
		// A refused login leaves no session, so both the raw get and the parsing get return null.
		JobsUserApi refused = new JobsUserApi();
		assertFalse(refused.login("zhangsan", "nope"));
		assertNull(refused.get("user/get_resume_list.php"));
		assertNull(refused.getAndParse("user/get_resume_list.php"));

		JobsUserApi api = new JobsUserApi();
		assertTrue(api.login("zhangsan", "51pass"));
		// The session values are static fields of JobsUserApi and are read through the class.
		// results holds the last HTML body fetched.
		assertEquals("5101", JobsUserApi.accountid);
		assertEquals("k5101", JobsUserApi.key);
		assertEquals("9001", JobsUserApi.userid);
		assertTrue(JobsUserApi.results.startsWith("<html>"));
		// The query carries the accountid and key that the login set.
		DataItemResult list = api.getAndParse("user/get_resume_list.php?accountid=5101&key=k5101");
		assertEquals("1", list.get("totalcount"));
		assertEquals("9001", list.getItem(0).get("userid"));
	}

	@Test
	public void theParsersReadALoginAListWithItemsAndAnEmptyBody() throws Exception {
		// LoginResultParser maps result to the result code and reads key and accountid from
		// resultbody.
		LoginResult login = LoginResultParser.parse(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<responsemessage><result>1</result><resultbody><key>abc</key><accountid>42</accountid></resultbody>"
				+ "</responsemessage>").getBytes("UTF-8")));
		assertEquals(1, login.getResultcode());
		assertEquals("abc", login.getKey());
		assertEquals("42", login.getAccountid());

		// DataXmlParser reads the plain children of resultbody as keys and each item element as an
		// item map. With two items here, getItem(2) returns null rather than throwing.
		DataItemResult items = DataXmlParser.parse(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<responsemessage><result>1</result><resultbody><totalcount>2</totalcount>"
				+ "<item><userid>7</userid><cname>甲</cname></item><item><userid>8</userid></item></resultbody>"
				+ "</responsemessage>").getBytes("UTF-8")));
		assertEquals("2", items.get("totalcount"));
		assertEquals("甲", items.getItem(0).get("cname"));
		assertEquals("8", items.getItem(1).get("userid"));
		assertNull(items.getItem(2));

		// An empty body gives result code 0, no items and null for any key that is absent.
		DataItemResult empty = DataXmlParser.parse(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<responsemessage><result>0</result><resultbody></resultbody></responsemessage>").getBytes("UTF-8")));
		assertEquals(0, empty.getResultcode());
		assertNull(empty.getItem(0));
		assertNull(empty.get("totalcount"));
	}

	@Test
	public void theImportSourcesOpen51jobOrSayTheyAreComing() {
		Publish_Importss_Activitys sources = Robolectric.buildActivity(Publish_Importss_Activitys.class).setup().get();
		// Only the first source opens the import form. The others start a screen whose Dialogtypes
		// extra is "10".
		sources.findViewById(R.id.lay_publish_wuyi).performClick();
		assertEquals(FutureEasy_Activity.class.getName(), Ui.nextStarted(sources).getComponent().getClassName());
		for (int other : new int[] { R.id.lay_publish_wuba, R.id.lay_publish_ping, R.id.ly_publish_zhilian }) {
			sources.findViewById(other).performClick();
			assertEquals("10", Ui.nextStarted(sources).getStringExtra("Dialogtypes"));
		}
	}

	private Help_Activity page(String type) {
		// searchtype travels in a Bundle of extras, which is how Help_Activity reads its mode.
		Bundle extras = new Bundle();
		extras.putString("searchtype", type);
		return Robolectric.buildActivity(Help_Activity.class, new Intent().putExtras(extras)).setup().get();
	}

	@Test
	public void theImportedResumePageShowsItAndDeletesUpdatesOrPublishesIt() throws Exception {
		// The returned id is later compared with the one that the update button stores.
		int id = Backend.newResume(token, "12", "<html><body><p>求职意向：厨师</p></body></html>");
		Help_Activity preview = page("1");
		assertEquals("51简历预览", Ui.text(preview, R.id.set_helps_toptxt));
		// The page fetches the resume before loading it into the web view. getLastLoadData stays
		// null until loadData has been called.
		Ui.waitUntil("preview", () -> shadowOf((WebView) preview.findViewById(R.id.web)).getLastLoadData() != null);
		assertTrue(shadowOf((WebView) preview.findViewById(R.id.web)).getLastLoadData().data.contains("求职意向：厨师"));

		Help_Activity owner = page("3");
		Ui.waitUntil("owner page", () -> shadowOf((WebView) owner.findViewById(R.id.webguanli)).getLastLoadData() != null);
		// Update opens the map screen after storing this resume's id in weicai_maps_profileds.
		owner.findViewById(R.id.set_helps_updates).performClick();
		assertEquals(DragActiviy.class.getName(), Ui.nextStarted(owner).getComponent().getClassName());
		assertEquals(id, (int) WeicaiStatics.weicai_maps_profileds);
		owner.findViewById(R.id.tv_import_update).performClick();
		assertEquals(FutureEasy_Activity.class.getName(), Ui.nextStarted(owner).getComponent().getClassName());

		// Deleting asks for confirmation. On success the page finishes, and the detail query
		// afterwards answers with errorcode -7 instead of the resume.
		owner.findViewById(R.id.tv_import_del).performClick();
		Ui.confirm(owner, "14");
		Ui.waitForTip("删除成功");
		assertTrue(owner.isFinishing());
		assertEquals(-7, Backend.get("http://api.jobs.example/resume/detail/token/" + token + "/resumetype/12")
				.getInt("errorcode"));

		// a delete the backend refuses keeps the page
		Help_Activity gone = page("3");
		// This page opens for a resume that has already been deleted. Settling lets its load
		// finish before delete is clicked.
		Ui.settle();
		gone.findViewById(R.id.tv_import_del).performClick();
		Ui.confirm(gone, "14");
		Ui.waitForTip("数据不存在");
		assertFalse(gone.isFinishing());
	}
}
