/*
 * Lets a user pick a job posting's location on a map and then submit the whole posting. onCreate
 * reads the posting fields by key, builds the marker overlay, and places one marker either at the
 * device's current position (id "-1", a new posting) or at the stored coordinates of the posting
 * being edited. Each tap on empty map moves the marker, converts the tapped point from the map's
 * Baidu coordinates back to the Mars coordinates kept in pubnewlats and pubnewlngs, and asks a web
 * service for a place name. Tapping tv_hiremap_comp checks the publish limit, posts the form, and
 * arms a repeating ten-second handler that reports a timeout while ifsubmits is still 1.
 */
package com.mivevio.app.view.hire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.LocalNactive;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.netdata.SearchData;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.map.HDPointOverlay;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 地图选点
 */
public class HireMap_Activity extends Activity implements View.OnClickListener {
    /**
     * x_pi is derived from this constant; both coordinate conversions use x_pi.
     */
    public static double pi = 3.14159265358979324;
    /**
     * 顶部标题的控件
     */
    TextView tv_hiremapback;
    /**
     * Bottom label that shows "当前地点:" plus either the reverse-lookup result or the stored city
     * name.
     */
    TextView tv_hiremapbottxt;
    /**
     * Tapping this view starts the limit check and the submit in onClick.
     */
    TextView tv_hiremap_comp;
    AutoCompleteTextView au_hiremapsoso;
    Button btn_hiremapsotouch;

    /**
     * PopupOverlay 可用作于气泡通过 传入 MapView 和 PopupClickListener监听释放气泡
     */
    private PopupOverlay pop = null;
    // 泡泡view 声明：
    private View viewCache = null;
    TextView popAddress, popupText;
    TextView popline;
    TextView disan_top = null;
    TextView maptclear;
    TextView toptxtaddr;

    /**
     * Chosen point as strings in Mars coordinates, not the map's Baidu coordinates; they are sent
     * as the lat and lng form fields and are also used in the reverse-lookup URL.
     */
    public String pubnewlats = "";
    public String pubnewlngs;

    public String getupdateid = "";
    private MapView mMapView = null;
    private MapController mMapController = null;
    /**
     * 自定义选点图层
     */
    private HDPointOverlay hdPointItemOverlay = null;
    /**
     * The angular scale used by the sine and cosine corrections below.
     */
    private double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Every marker ever added is appended here, so the last element is always the marker currently
     * on the overlay; the touch handler relies on this to remove the old marker before adding the
     * new one.
     */
    private List<OverlayItem> itemList = new ArrayList<OverlayItem>();
    /**
     * 传递过来的数据的存储
     */
    TextView tv_hireback;
    /**
     * Posting fields read in onCreate and posted unchanged in onClick; only the coordinates are
     * chosen on this screen.
     */
    String et_hireinfo_name;
    String et_hireinfo_compname;
    String et_hireinfo_city = null;
    String et_hireinfo_content;
    String et_hireinfo_phone;
    String tv_hireinfo_salary;
    String et_hireinfo_lat;
    String et_hireinfo_lng;
    /**
     * "-1" marks a new posting; any other value is the id of a posting being edited and is then
     * sent as the id field.
     */
    String et_id;
    /**
     * 1 while a submit is in flight; the watchdog runnable shows a timeout only if it still finds
     * 1, and every server answer resets it to 0.
     */
    int ifsubmits = 0;
    String errorcode = "";
    String msg = "";
    /**
     * Map-side Baidu coordinates computed by initmapspostion from the Mars coordinates it starts
     * with.
     */
    double bd_lon, bd_lat;
    String bd_cords;

    @SuppressLint("SetJavaScriptEnabled")
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content,
        // so this call must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hiremap_activity);
        ScreenAdaptationV_H.ScreenAdaptation(HireMap_Activity.this,
                R.id.lay_hiremaps);
        /**
         * 获取传递过来的值
         */
        et_hireinfo_name = SearchData.GetJoblist_back_Str(this,
                "et_hireinfo_name");
        et_hireinfo_compname = SearchData.GetJoblist_back_Str(this,
                "et_hireinfo_compname");
        tv_hireinfo_salary = SearchData.GetJoblist_back_Str(this,
                "tv_hireinfo_salary");
        et_hireinfo_phone = SearchData.GetJoblist_back_Str(this,
                "et_hireinfo_phone");
        et_hireinfo_content = SearchData.GetJoblist_back_Str(this,
                "et_hireinfo_content");
        // Decides in the branch at the end of onCreate whether the marker starts at the current
        // position or at the edited posting's stored point.
        et_id = SearchData.GetJoblist_back_Str(this, "et_id");
        /**
         * 顶部标题
         */
        tv_hiremapback = (TextView) this.findViewById(R.id.tv_hiremapback);
        tv_hiremapbottxt = (TextView) this
                .findViewById(R.id.tv_hiremapbottxt);
        tv_hiremap_comp = (TextView) this.findViewById(R.id.tv_hiremap_comp);
        au_hiremapsoso = (AutoCompleteTextView) this
                .findViewById(R.id.au_hiremapsoso);
        btn_hiremapsotouch = (Button) this
                .findViewById(R.id.btn_hiremapsotouch);

        tv_hiremapback.setOnClickListener(this);

        tv_hiremap_comp.setOnClickListener(this);

        btn_hiremapsotouch.setOnClickListener(this);
        // 当前经纬度
        pubnewlats = String.valueOf(MainActivity.FragmentMain.Latitude);
        pubnewlngs = String.valueOf(MainActivity.FragmentMain.Longitude);

        /**
         * 地图相关控件的初始化
         */
        // 地图初始化
        mMapView = (MapView) this.findViewById(R.id.bmapView);
        mMapView.setBuiltInZoomControls(true);
        // 禁用双击缩放
        mMapView.setDoubleClickZooming(false);
        // The controller drives the later setZoom and the animateTo in initmapspostion, so it must
        // be fetched before either runs.
        mMapController = mMapView.getController();
        // 得到mMapView的控制权,可以用它控制和驱动平移和缩放
        mMapController.enableClick(true);
        // Zoom level 14 is used for both the new and the edit case; animateTo later only pans.
        mMapController.setZoom(14F);


        // 初始化图层
        CreateOverlay();

        // 点击地图空白处时移动选点
        mMapView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only ACTION_DOWN is handled, so a drag moves the marker to where the finger
                // first landed.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 使用hitTest方法判断增加的hdPointOverlay是否被击中
                        OverlayItem clickHitItem = hdPointItemOverlay.hitOnOverlay(
                                (int) e.getX(), (int) e.getY());
                        // A touch on the existing marker is ignored, so it does not move the point
                        // or trigger a lookup.
                        if (clickHitItem == null) {
                            GeoPoint geoPoint = mMapView.getProjection()
                                    .fromPixels((int) e.getX(), (int) e.getY());
                            int counts = 0;
                            for (@SuppressWarnings("unused")
                                 OverlayItem tt : itemList) {
                                counts++;
                            }
                            // 移除上一个选点，再添加新点
                            hdPointItemOverlay.removeItem(itemList.get(itemList.size() - 1));
                            Drawable mark = getResources().getDrawable(
                                    R.drawable.weicai_maps_hotonetouch);

                            // The new item is appended after the old one was removed from the
                            // overlay, keeping itemList's last element in step with what is drawn;
                            // this needs at least one item, which initmapspostion always adds
                            // during onCreate before any touch can arrive.
                            OverlayItem item = new OverlayItem(geoPoint, "100,-2", "");
                            itemList.add(item);
                            item.setMarker(mark);
                            hdPointItemOverlay.addItem(item);
                            mMapView.refresh();
                            /**
                             * 百度坐标 转成 火星坐标
                             */
                            double x = geoPoint.getLongitudeE6() / 1E6F;
                            double y = geoPoint.getLatitudeE6() / 1E6F;
                            // Inverse of the conversion in initmapspostion: first take off the
                            // fixed shift of 0.0065 in longitude and 0.006 in latitude, then undo
                            // the small radius and angle corrections.
                            double x1 = x - 0.0065;
                            double y1 = y - 0.0060;
                            // The corrections are tiny, at most 0.00002 in radius and 0.000003
                            // radians in angle, so the result differs from the Baidu point mostly
                            // by the fixed shift.
                            double z = Math.sqrt(x1 * x1 + y1 * y1) - 0.00002
                                    * Math.sin(y1 * x_pi);
                            double theta = Math.atan2(y1, x1) - 0.000003
                                    * Math.cos(x1 * x_pi);

                            // GeoPoint takes latitude first, so z·sin θ is latitude and z·cos θ is
                            // longitude, both scaled to E6 integers, e.g. 39.915 becomes 39915000.
                            GeoPoint point = new GeoPoint((int) (Math.sin(theta) * z * 1e6), (int) (Math.cos(theta) * z * 1e6));
                            // These strings overwrite the values from onCreate, so a later submit
                            // posts the last tapped point.
                            pubnewlats = String.valueOf(point.getLatitudeE6()
                                    / 1E6F);
                            pubnewlngs = String.valueOf(point.getLongitudeE6()
                                    / 1E6F);
                            // The place label is refreshed for every tap, each time with its own
                            // asynchronous request.
                            GetPlaceLatLng();

                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the map still pans and zooms
                // after a tap moved the marker.
                return false;
            }

        });
        // 设置地图单击事件监听
        mMapView.regMapTouchListner(new MKMapTouchListener() {
            // Map click callbacks are registered but do nothing; marker moves are handled only by
            // the raw touch listener above.
            @Override
            public void onMapClick(GeoPoint point) {

            }

            @Override
            public void onMapDoubleClick(GeoPoint point) {

            }

            @Override
            public void onMapLongClick(GeoPoint point) {

            }

        });

        // 判断当前是新增 修改 初始化时候
        if (et_id.equals("-1")) {
            initmapspostion(0);
        } else {
            // 当前经纬度
            et_hireinfo_lat = SearchData
                    .GetJoblist_back_Str(this, "et_hireinfo_lat");
            et_hireinfo_lng = SearchData
                    .GetJoblist_back_Str(this, "et_hireinfo_lng");
            et_hireinfo_city = SearchData.GetJoblist_back_Str(this,
                    "et_hireinfo_city");
            // Editing starts from the stored lat, lng and city read just above; initmapspostion(1)
            // parses lat and lng with Double.valueOf, so both must hold numeric strings.
            initmapspostion(1);
        }

    }

    /**
     * Reverse lookup of the current pubnewlats/pubnewlngs pair: an asynchronous GET whose success
     * handler writes the place name into the bottom label.
     */
    private void GetPlaceLatLng() {
        try {
            // Latitude and longitude go into the URL path, not as query parameters, in that order.
            String url = "https://api.jobmap.example/location/home/lat/" + pubnewlats + "/lng/" + pubnewlngs;
            HttpUntil.getJson(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // A response that does not map onto LocalNactive, or has no result, is
                        // printed and the label keeps its old text.
                        LocalNactive comminfo = new JsonData()
                                .jsonToBean(response.toString(),
                                        LocalNactive.class);
                        tv_hiremapbottxt.setText("当前地点:"
                                + comminfo.getResult().getLocation());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the starting marker. With 0 it uses the device's current position, with 1 the edited
     * posting's stored point; either way the Mars coordinates go into pubnewlats/pubnewlngs and
     * the Baidu ones into bd_lon/bd_lat.
     */
    private void initmapspostion(Integer i) {
        double x = 0, y = 0;
        if (i == 0) {
            // 经纬度
            x = Double.valueOf(MainActivity.FragmentMain.Longitude);
            y = Double.valueOf(MainActivity.FragmentMain.Latitude);
            // 传值也是当前经纬度
            pubnewlats = String.valueOf(MainActivity.FragmentMain.Latitude);
            pubnewlngs = String.valueOf(MainActivity.FragmentMain.Longitude);
        } else {
            // 经纬度
            x = Double.valueOf(et_hireinfo_lng);
            y = Double.valueOf(et_hireinfo_lat);
            // 传值也是当前经纬度
            pubnewlats = String.valueOf(et_hireinfo_lat);
            // String.valueOf on a String returns the same text, so the stored values are kept as
            // given.
            pubnewlngs = String.valueOf(et_hireinfo_lng);
        }

        // Forward conversion to the map's Baidu coordinates: the radius grows by up to 0.00002 and
        // the angle by up to 0.000003 radians, then the fixed shift is added below.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(x_pi * y);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x_pi * x);
        // The shift is +0.0065 in longitude and +0.006 in latitude, the same amounts the touch
        // handler subtracts.
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;

        // The map is panned and the marker created at the same E6 point, so the marker starts at
        // the view's centre.
        mMapController.animateTo(new GeoPoint((int) (bd_lat * 1e6),
                (int) (bd_lon * 1e6)));
        // ==========定义定点的中心点
        GeoPoint p = new GeoPoint((int) (bd_lat * 1e6), (int) (bd_lon * 1e6));
        // ======== 给中心点 添加 覆盖物

        OverlayItem item = new OverlayItem(p, String.valueOf("-2,1"), "");
        // 把新的Item加入到itemList里
        itemList.add(item);
        item.setMarker(getResources().getDrawable(
                R.drawable.weicai_maps_hotonetouch));
        // This first item is what the touch handler removes on the first tap.
        hdPointItemOverlay.addItem(item);
        // 刷新地图
        mMapView.refresh();
        // Only a new posting needs a lookup; an edit reuses the stored city name, so the label can
        // differ from what a lookup would return.
        if (i == 0) {
            GetPlaceLatLng();
        } else {
            tv_hiremapbottxt.setText("当前地点:" + et_hireinfo_city);
        }

    }

    /**
     * 创建地图图层
     */
    @SuppressWarnings("deprecation")
    public void CreateOverlay() {
        /**
         * 创建自定义覆盖物,绘制默认的覆盖物:
         */
        hdPointItemOverlay = new HDPointOverlay(getResources().getDrawable(
                R.drawable.icon_geo), mMapView, this);
        // 和地图绘制图层有点关系的：
        mMapView.getOverlays().add(hdPointItemOverlay);
        // 地图刷新：
        mMapView.refresh();
        // 泡泡图层：
        // 泡泡图层需要一个单独的view来实现
        viewCache = getLayoutInflater().inflate(R.layout.myoverlay_item, null);
        // The popup view is inflated once here; popupText and popline are fields of this layout,
        // not of the main layout.
        popupText = (TextView) viewCache.findViewById(R.id.popdown);
        popline = (TextView) viewCache.findViewById(R.id.pop_line);
        // Popup clicks are ignored; the PopupOverlay is built over the same map view as the marker
        // overlay.
        PopupClickListener popListener = new PopupClickListener() {
            @Override
            public void onClickedPopup(int index) {

            }
        };
        // 创建 弹出泡泡view
        pop = new PopupOverlay(mMapView, popListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume for the analytics to
        // pair the start and end of this page.
        MobclickAgent.onPageEnd("HireMap_Activity");
        MobclickAgent.onPause(HireMap_Activity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HireMap_Activity");

        MobclickAgent.onResume(HireMap_Activity.this);// 统计时长
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The company-info dialog started after errorcode -5 returns here with request code 0; only
     * the default handling runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        // Back closes this screen only; the posting fields stay wherever onCreate read them from.
        if (v.getId() == R.id.tv_hiremapback) {
            finish();
        } else if (v.getId() == R.id.tv_hiremap_comp) {
            // Without a network nothing is sent; the progress dialog is dismissed first in case
            // one is still showing.
            boolean iswife = IsInternet.ifInternet(HireMap_Activity.this);
            if (!iswife) {
                DialogProgress.getInstance().unRegistDialogProgress();
                MainData.showTips(R.drawable.tips_warning, "当前网络不可用",
                        HireMap_Activity.this);
                return;
            } else {
                // The publish-limit query sends the login token as a query parameter.
                String url = "https://api.jobmap.example/pub/limit?token="
                        + WeicaiStatics.weicai_logoResults;
                HttpUntil.getJson(url, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            SearchPostions comminfo = new JsonData()
                                    .jsonToBean(response.toString(),
                                            SearchPostions.class);
                            // A new posting is blocked when the published count has reached the
                            // limit, e.g. published "5" and limit "5"; with an et_id such as "12"
                            // the same counts pass, so edits are never blocked. Non-numeric counts
                            // throw and go to the catch below, and nothing is sent.
                            if ((Integer.parseInt(comminfo.getResult()
                                    .getPublished()) >= Integer
                                    .parseInt(comminfo.getResult().getLimitnum()))
                                    && Integer.parseInt(et_id) == -1) {
                                MainData.showTips(
                                        R.drawable.tips_warning,
                                        "当前发布的次数超过了"
                                                + comminfo.getResult()
                                                .getLimitnum()
                                                + "请先删除数据！",
                                        HireMap_Activity.this);
                                return;
                            } else {

                                // Arms the watchdog: ten seconds from now, if no answer has reset
                                // ifsubmits, the runnable dismisses the dialog and shows a
                                // timeout.
                                ifsubmits = 1;
                                // Removing before posting keeps only one pending runnable when the
                                // user submits again.
                                handlerlist.removeCallbacks(runnable);
                                handlerlist.postDelayed(runnable, 10000);
                                DialogProgress
                                        .getInstance()
                                        .registDialogProgress(
                                                HireMap_Activity.this);
                                // Form fields sent in a POST; all values except the id are sent
                                // for both new and edited postings.
                                RequestParams params = new RequestParams();
                                params.put("token",
                                        WeicaiStatics.weicai_logoResults);
                                // 招聘名称
                                params.put("name", et_hireinfo_name);
                                // 参考年薪
                                params.put("salary", tv_hireinfo_salary);
                                // 公司名称
                                params.put("companyname",
                                        et_hireinfo_compname);
                                // 招聘内容
                                params.put("describe", et_hireinfo_content);
                                // lat
                                params.put("lat", pubnewlats);
                                // lng
                                params.put("lng", pubnewlngs);
                                // 联系电话
                                params.put("contactphone", et_hireinfo_phone);
                                // id
                                if (!et_id.equals("-1")) {
                                    // The id is sent only for an edit; its absence marks the post
                                    // as a new posting.
                                    params.put("id", et_id);
                                }
                                AsyncHttpClient client = HttpUntil.getClient();
                                String retsultAddress = "https://api.jobmap.example/pub/job";
                                client.post(retsultAddress, params,
                                        new JsonHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(
                                                    JSONObject response) {
                                                try {
                                                    // If either key is missing, getString throws, the
                                                    // empty catch below swallows it, ifsubmits stays 1,
                                                    // and the watchdog later shows the timeout.
                                                    msg = response
                                                            .getString("msg");
                                                    errorcode = response
                                                            .getString("errorcode");
                                                    // 公司资料
                                                    if (response
                                                            .getString(
                                                                    "errorcode")
                                                            .equals("-5")) {
                                                        // Resetting ifsubmits makes the still-running
                                                        // watchdog a no-op; it keeps re-posting itself every
                                                        // ten seconds until onDestroy.
                                                        ifsubmits = 0;
                                                        DialogProgress
                                                                .getInstance()
                                                                .unRegistDialogProgress();
                                                        if (msg.trim()
                                                                .equals("请填写公司资料")) {
                                                            // Only this exact message opens the company-info
                                                            // dialog, as type "16" for a result; any other -5
                                                            // message only dismisses the progress dialog.
                                                            Intent intent = new Intent(
                                                                    HireMap_Activity.this,
                                                                    Common_Dialog.class);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString(
                                                                    "Dialogtypes",
                                                                    "16");
                                                            intent.putExtras(bundle);
                                                            startActivityForResult(intent, 0);

                                                        }
                                                    } else if (response
                                                            .getString(
                                                                    "errorcode")
                                                            .equals("0")) {
                                                        // Only this branch cancels the watchdog. It then
                                                        // opens the list screen without finishing this
                                                        // one.
                                                        ifsubmits = 0;
                                                        if (et_id
                                                                .equals("-1")) {
                                                            MainData.showTips(
                                                                    R.drawable.tips_smile,
                                                                    "创建成功",
                                                                    HireMap_Activity.this);
                                                        } else {
                                                            MainData.showTips(
                                                                    R.drawable.tips_smile,
                                                                    "修改成功",
                                                                    HireMap_Activity.this);
                                                        }
                                                        DialogProgress
                                                                .getInstance()
                                                                .unRegistDialogProgress();
                                                        handlerlist
                                                                .removeCallbacks(runnable);
                                                        // Cancelling the watchdog before leaving stops it
                                                        // from firing against this screen while the list is
                                                        // shown.
                                                        Intent intent = new Intent(
                                                                HireMap_Activity.this,
                                                                HireList_Activity.class);
                                                        startActivity(intent);
                                                        overridePendingTransition(
                                                                R.anim.push_left_in,
                                                                R.anim.push_left_out);
                                                    } else {
                                                        // Any other answer is refused with the backend's msg.
                                                        ifsubmits = 0;
                                                        DialogProgress
                                                                .getInstance()
                                                                .unRegistDialogProgress();
                                                        MainData.showTips(R.drawable.tips_warning, msg,
                                                                HireMap_Activity.this);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                            }

                        } catch (Exception e) {
                            // Failures in the limit check end here without a dialog to dismiss,
                            // since the progress dialog is registered only after the check passes.
                            e.printStackTrace();
                        }
                    }
                });

            }

        } else if (v == tv_hiremapback) {

        }
    }

    /**
     * 设置休眠运行的handler
     */
    private Handler handlerlist = new Handler();
    /**
     * Watchdog shared by onClick and onDestroy. Each run checks the flag once, then re-posts
     * itself, so it keeps running every ten seconds until removeCallbacks is called.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {

            update();
            // The re-post happens even after a timeout was shown, so only removeCallbacks stops
            // the cycle.
            handlerlist.postDelayed(this, 10000);// 10秒后再次检查
        }

        void update() {
            // Clearing the flag first makes the timeout show at most once per submit.
            if (ifsubmits == 1) {
                ifsubmits = 0;
                DialogProgress.getInstance().unRegistDialogProgress();
                MainData.showTips(R.drawable.tips_warning, "网络超时", HireMap_Activity.this);

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending callbacks before the activity goes away keeps the runnable from showing
        // dialogs for a destroyed screen.
        handlerlist.removeCallbacks(runnable);
        super.onDestroy();
    }
}
