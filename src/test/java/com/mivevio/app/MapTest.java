/*
 * Drives DragActiviy, the map of one resume's published places, and Publish_Profiles_Activitys,
 * which chooses the resume. Before each test a new user and resume are stored in WeicaiStatics,
 * and DragActiviy.reslist is replaced, because the map reads these statics when it is built.
 * publish seeds places through the backend and published reads them back. The map shows one pager
 * page and one marker per place, plus a create page while there are fewer than five places.
 * openMap waits for the expected page count before any page or marker is read.
 */
package com.mivevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.map.DragActiviy;
import com.mivevio.app.view.profiles.One_Word_Profiles;
import com.mivevio.app.view.profiles.Publish_Profiles_Activitys;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A resume's published locations on the map: browse, publish, move, delete, search, and choosing the resume. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends BackendTest {
	private String token;
	private int resume;
	private DragActiviy map;


	@Before
	public void logIn() throws Exception {
		token = Backend.newUser("蒋十四", "m");
		WeicaiStatics.weicai_logoResults = token;
		// The create page shows this place name after lay_maps_add is clicked, so it is set before
		// the map is built.
		MainActivity.FragmentMain.placepostion = "杭州市武林广场";
		resume = Backend.newResume(token, "11", "能吃苦");
		WeicaiStatics.weicai_maps_profileds = resume;
		// A fresh empty list keeps entries from an earlier test out of the map.
		DragActiviy.reslist = new java.util.ArrayList<com.mivevio.app.controller.entity.list>();
	}


	private void publish(double lat, double lng) throws Exception {
		Backend.get("http://backend.example/resume/resumepub/token/" + token + "/profileid/" + resume + "/lat/" + lat + "/lng/" + lng);
	}

	private JSONArray published() throws Exception {
		org.json.JSONObject answer = Backend.get("http://backend.example/resume/resumepublist/token/" + token + "/profileid/" + resume);
		// A nonzero errorcode counts as an empty list instead of failing the test.
		return answer.getInt("errorcode") == 0 ? answer.getJSONObject("result").getJSONArray("list") : new JSONArray();
	}

	private ViewPager pager() {
		return (ViewPager) map.findViewById(R.id.adv_pager);
	}

	private void openMap(int pages) throws Exception {
		map = Robolectric.buildActivity(DragActiviy.class).setup().get();
		// The adapter is set after the places load, so its presence and its count together mark
		// the map as ready.
		Ui.waitUntil(pages + " pages", () -> pager().getAdapter() != null && pager().getAdapter().getCount() == pages);
	}

	private int markers() {
		// Markers live in the first overlay, with one item per published place.
		return ((ItemizedOverlay<?>) ((MapView) map.findViewById(R.id.bmapView)).getOverlays().get(0)).getAllItem().size();
	}

	/** The shown page whose number reads n. */
	private View page(int n) {
		// Selecting item n-1 without animation makes the pager create that page. Its children need
		// not be in item order, so the page is matched by its postion_count label rather than by
		// child index.
		pager().setCurrentItem(n - 1, false);
		ViewGroup pages = pager();
		for (int i = 0; i < pages.getChildCount(); i++) {
			TextView count = (TextView) pages.getChildAt(i).findViewById(R.id.postion_count);
			if (count.getText().toString().equals(String.valueOf(n))) {
				return pages.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + n);
	}

	@Test
	public void thePagerShowsEachPublishedPlaceAndANewPageUnderFive() throws Exception {
		publish(30.300, 120.150);
		publish(30.210, 120.210);
		// Two places plus the create page make three pages.
		openMap(3);
		assertEquals(2, markers());
		assertEquals("拱墅区莫干山路", ((TextView) page(1).findViewById(R.id.postion_name)).getText().toString());
		assertEquals("滨江区江南大道", ((TextView) page(2).findViewById(R.id.postion_name)).getText().toString());
		assertEquals("创建新发布地点", ((TextView) page(3).findViewById(R.id.weicai_maps_addsname)).getText().toString());
		Ui.leavesNoTask(map);

		// A second resume with no places shows only the create page and no markers.
		WeicaiStatics.weicai_maps_profileds = Backend.newResume(token, "12", "五年厨师经验");
		openMap(1);
		assertEquals(0, markers());
	}

	@Test
	public void withFivePlacesThereIsNoNewPage() throws Exception {
		for (int i = 0; i < 5; i++) {
			publish(30.25 + i * 0.01, 120.15);
		}
		// With five places there is no create page, so there are exactly five pages and five
		// markers.
		openMap(5);
		assertEquals(5, markers());
		// 编辑 on the page shown first, with no swipe, then a tap on that place's marker
		((TextView) page(5).findViewById(R.id.weicia_maps_publish)).performClick();
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		for (Object item : ((ItemizedOverlay<?>) view.getOverlays().get(0)).getAllItem()) {
			// The marker whose title ends in ",5" is tapped one pixel above its projected point.
			if (((OverlayItem) item).getTitle().endsWith(",5")) {
				Point at = view.getProjection().toPixels(((OverlayItem) item).getPoint(), null);
				Ui.tap(view, at.x, at.y - 1);
			}
		}
		// Tapping the place being edited must not give the not-editable tip, and no marker is
		// added or lost.
		assertNotEquals("当前坐标是不可编辑状态", Ui.lastTip());
		assertEquals(5, markers());
	}

	@Test
	public void aTapOnTheMapPlacesANewPlaceThatIsPublished() throws Exception {
		openMap(1);
		View fresh = page(1);
		fresh.findViewById(R.id.lay_maps_add).performClick();
		assertEquals("发布地点:杭州市武林广场", ((TextView) fresh.findViewById(R.id.weicai_maps_showsname)).getText().toString());
		assertEquals(View.VISIBLE, fresh.findViewById(R.id.weicia_maps_ok).getVisibility());
		// The tap point is projected before the tap so that the stored marker can be compared with
		// it.
		GeoPoint tapped = ((MapView) map.findViewById(R.id.bmapView)).getProjection().fromPixels(5, 5);
		Ui.tap(map.findViewById(R.id.bmapView), 5, 5);
		fresh.findViewById(R.id.weicia_maps_ok).performClick();
		// Publishing adds a place, so the pager grows from one page to two: the place and the
		// create page.
		Ui.waitUntil("two pages", () -> pager().getAdapter() != null && pager().getAdapter().getCount() == 2);
		JSONArray places = published();
		assertEquals(1, places.length());
		assertTrue(places.getJSONObject(0).getDouble("lat") > 30.28);
		assertEquals(1, markers());
		GeoPoint drawn = ((ItemizedOverlay<?>) ((MapView) map.findViewById(R.id.bmapView)).getOverlays().get(0))
				.getAllItem().get(0).getPoint();
		// The drawn marker must lie within 20 E6 units of the tapped point in each axis.
		assertEquals(tapped.getLatitudeE6(), drawn.getLatitudeE6(), 20);
		assertEquals(tapped.getLongitudeE6(), drawn.getLongitudeE6(), 20);
	}

	@Test
	public void aPlaceIsMovedByEditTapPublishAndCancelDropsTheChange() throws Exception {
		publish(30.210, 120.210);
		publish(30.300, 120.150);
		openMap(3);
		// Page 1 holds the place published first, at latitude 30.210. The delete test shows the
		// same order.
		pager().setCurrentItem(1);
		View first = page(1);
		TextView edit = (TextView) first.findViewById(R.id.weicia_maps_publish);
		edit.performClick();
		// Edit switches the button to publish. Publishing with no map tap is refused with a tip.
		assertEquals("发布", edit.getText().toString());
		edit.performClick();
		assertEquals("您没有移动发布地点，发布无效", Ui.lastTip());

		Ui.tap(map.findViewById(R.id.bmapView), 5, 5);
		edit.performClick();
		Ui.waitForTip("发布成功");
		Ui.waitUntil("reloaded", () -> pager().getAdapter() != null && pager().getAdapter().getCount() == 3);
		// After a tap and a publish, the first published place has moved away from 30.210.
		double moved = published().getJSONObject(0).getDouble("lat");
		assertNotEquals(30.210, moved, 0.0001);

		pager().setCurrentItem(1);
		View again = page(1);
		((TextView) again.findViewById(R.id.weicia_maps_publish)).performClick();
		Ui.tap(map.findViewById(R.id.bmapView), 300, 200);
		// While a place is being edited, the delete button reads cancel. Cancelling restores the
		// edit label, and nothing is sent, so the stored latitude still equals moved.
		TextView cancel = (TextView) again.findViewById(R.id.weicia_maps_del);
		assertEquals("取消", cancel.getText().toString());
		cancel.performClick();
		assertEquals("编辑", ((TextView) again.findViewById(R.id.weicia_maps_publish)).getText().toString());
		Ui.settle();
		assertEquals(moved, published().getJSONObject(0).getDouble("lat"), 0.000001);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aPlaceIsDeletedAfterTheConfirmation() throws Exception {
		publish(30.210, 120.210);
		publish(30.300, 120.150);
		openMap(3);
		assertTrue(Ui.onScreen(page(1).findViewById(R.id.weicia_maps_del)));
		page(1).findViewById(R.id.weicia_maps_del).performClick();
		Ui.confirm(map, "12");
		Ui.waitForTip("删除成功");
		Ui.waitUntil("two pages", () -> pager().getAdapter() != null && pager().getAdapter().getCount() == 2);
		assertEquals(1, published().length());
		// Deleting page 1 removes the place at 30.210 and leaves only the second place.
		assertEquals("拱墅区莫干山路", published().getJSONObject(0).getString("publiclocation"));
	}

	@Test
	public void theSearchBoxCentresTheMapOnTheAddress() throws Exception {
		publish(30.210, 120.210);
		openMap(2);
		map.findViewById(R.id.weicai_search_touch).performClick();
		// An empty search box gives a tip and does not move the map.
		assertEquals("请输入搜索地点", Ui.lastTip());
		((EditText) map.findViewById(R.id.weicai_search_edit)).setText("文三路");
		map.findViewById(R.id.weicai_search_touch).performClick();
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		// The map counts as centred once the pixel at the view's centre projects to the expected
		// E6 coordinates.
		Ui.waitUntil("centred", () -> view.getProjection().fromPixels(view.getWidth() / 2, view.getHeight() / 2)
				.getLatitudeE6() == 30278000);
		assertEquals(120130000, view.getProjection().fromPixels(view.getWidth() / 2, view.getHeight() / 2).getLongitudeE6());
	}

	@Test
	public void choosingAResumeOpensItsMapAndTheListReloadsOnReturn() throws Exception {
		Publish_Profiles_Activitys choose = Robolectric.buildActivity(Publish_Profiles_Activitys.class).setup().get();
		ListView list = (ListView) choose.findViewById(R.id.person_list);
		Ui.waitUntil("resumes", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The first resume is selected before publish is clicked. The map then opens with that
		// resume's id in weicai_maps_profileds.
		list.performItemClick(null, 0, 0);
		choose.findViewById(R.id.profiles_publish).performClick();
		Intent toMap = Ui.nextStarted(choose);
		assertEquals(DragActiviy.class.getName(), toMap.getComponent().getClassName());
		assertEquals(resume, (int) WeicaiStatics.weicai_maps_profileds);

		// The flag is set before the result comes back, and the test then expects the chooser to
		// fill its list again.
		WeicaiStatics.weicai_publish_back = 1;
		shadowOf(choose).receiveResult(toMap, Activity.RESULT_CANCELED, null);
		Ui.waitUntil("reloaded", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		choose.findViewById(R.id.profiles_creates).performClick();
		assertEquals(One_Word_Profiles.class.getName(), Ui.nextStarted(choose).getComponent().getClassName());
		Ui.leavesNoTask(choose);
	}

	@Test
	public void withoutAResumeChoosingShowsNoneAndNothingToPublish() throws Exception {
		// A second user with no resumes leads to the no-data image and a hidden publish button.
		WeicaiStatics.weicai_logoResults = Backend.newUser("沈十五", "f");
		Publish_Profiles_Activitys choose = Robolectric.buildActivity(Publish_Profiles_Activitys.class).setup().get();
		Ui.settle();
		assertEquals(View.VISIBLE, choose.findViewById(R.id.img_publish_nodata).getVisibility());
		assertFalse(choose.findViewById(R.id.profiles_publish).isShown());
		// The same drawable is still checked after fifteen seconds of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(R.drawable.weicai_no_profiles_samall,
				shadowOf(choose.findViewById(R.id.img_publish_nodata).getBackground()).getCreatedFromResId());
	}
}
