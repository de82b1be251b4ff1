/*
 * Shows a job position's details, lets a logged-in user save or unsave it, and opens the dialer
 * for its contact phone. onCreateView attaches the shared itemsOnClick listener to the 13 views
 * named in Id and shows the progress view. It then either shows the retry state or calls initdata.
 * A Runnable reposts itself every 10 seconds and shows the retry state while updateid is still 0.
 * initdata fills the fields, stores the position id and sets updateid to 1. It then chains a
 * second request for the saved status, which sets ifshoucang and the save button's label. The
 * click handler uses ifshoucang, the id and the login token to choose between saving, unsaving and
 * asking the user to log in.
 */
package com.mivevio.app.view.home.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.position;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.dialog.Common_Dialog;

import java.util.ArrayList;
import java.util.Arrays;

public class postion_details_frament extends Fragment implements View.OnClickListener {

    /**
     * Filled in the same order as Id, and its length bounds the lookup loop, so both arrays must
     * keep the same length.
     */
    TextView[] imgbtnlei = new TextView[13];
    TextView postion_details_name, postion_details_company, postion_details_places, postion_details_salary, detailpostion_load_again,
            postion_details_numbers, postion_details_id, postion_details_conacts,
            postion_details_times, postion_details_calls, postion_details_describles, postion_call, postion_connection;
    /**
     * 0 means not saved and 1 means saved; it is set by the status request and by the save and
     * unsave callbacks, and it decides which action the save button performs.
     */
    int ifshoucang;
    /**
     * Every id here must belong to a TextView, because the loop casts each lookup to TextView and
     * a different view type would throw ClassCastException.
     */
    Integer[] Id = {R.id.postion_details_name,
            R.id.postion_details_company, R.id.postion_details_places,
            R.id.postion_details_salary, R.id.postion_details_numbers,
            R.id.postion_details_times, R.id.postion_details_describles,
            R.id.postion_connection, R.id.postion_call, R.id.postion_details_calls,
            R.id.postion_details_id, R.id.postion_details_conacts, R.id.detailpostion_load_again

    };
    ScrollView scr_postion_view;
    View details_postion_pgsearch;
    LinearLayout ll_postion_toplay;
    /**
     * Position id taken from the loaded details and used in the unsave URL; it stays 0 until
     * initdata succeeds.
     */
    int id = 0;
    private Integer updateid = 0;
    private Handler handlerlist = new Handler();
    /**
     * Watchdog that repeats every 10 seconds until onDestroyView removes it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            update();
            handlerlist.postDelayed(this, 10000);// 设置延迟时间，此处是10秒
        }

        void update() {
            // Before any successful load, each tick switches to the retry state, including when
            // the request is only slow.
            if (updateid == 0)
                nointernet();
        }
    };

    /**
     * Shows the retry text and no-connection background in place of the progress view; the scroll
     * content stays hidden.
     */
    private void nointernet() {
        detailpostion_load_again.setVisibility(View.VISIBLE);
        details_postion_pgsearch.setVisibility(View.GONE);
        ll_postion_toplay.setBackgroundResource(R.drawable.weicai_no_internet);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.details__postions_items, container, false);
        // 所有 Id 中的控件共用 itemsOnClick 处理点击
        ArrayList<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
        // Gives each listed view the shared itemsOnClick listener; this fragment's own onClick is
        // never registered.
        for (int i = 0; i < imgbtnlei.length; i++) {
            imgbtnlei[i] = (TextView) view.findViewById(buttonId.get(i));
            imgbtnlei[i].setOnClickListener(itemsOnClick);
        }
        // Reset each time the view is created so that a value from an earlier view cannot suppress
        // the watchdog.
        updateid = 0;

        ll_postion_toplay = (LinearLayout) view.findViewById(R.id.ll_postion_toplay);
        details_postion_pgsearch = view.findViewById(R.id.details_postion_pgsearch);
        scr_postion_view = (ScrollView) view.findViewById(R.id.scr_postion_view);

        // Content stays hidden until details arrive.
        scr_postion_view.setVisibility(View.GONE);
        details_postion_pgsearch.setVisibility(View.VISIBLE);
        // These lookups return the same views already stored in imgbtnlei, so they already carry
        // the itemsOnClick listener.
        postion_connection = (TextView) view.findViewById(R.id.postion_connection);
        detailpostion_load_again = (TextView) view.findViewById(R.id.detailpostion_load_again);
        postion_details_conacts = (TextView) view
                .findViewById(R.id.postion_details_conacts);
        postion_details_id = (TextView) view
                .findViewById(R.id.postion_details_id);
        postion_details_calls = (TextView) view
                .findViewById(R.id.postion_details_calls);
        postion_details_name = (TextView) view
                .findViewById(R.id.postion_details_name);
        postion_details_company = (TextView) view
                .findViewById(R.id.postion_details_company);
        postion_details_places = (TextView) view
                .findViewById(R.id.postion_details_places);
        postion_details_salary = (TextView) view
                .findViewById(R.id.postion_details_salary);
        postion_details_numbers = (TextView) view
                .findViewById(R.id.postion_details_numbers);
        postion_details_times = (TextView) view
                .findViewById(R.id.postion_details_times);
        postion_details_describles = (TextView) view
                .findViewById(R.id.postion_details_describles);

        detailpostion_load_again.setVisibility(View.GONE);
        boolean iswife = IsInternet.ifInternet(getActivity());
        if (!iswife)
            nointernet();
        else {
            initdata();
        }
        // The first check runs 10 seconds after creation, whether or not initdata was started.
        handlerlist.postDelayed(runnable, 10000);
        return view;
    }

    /**
     * Dispatches on view id: retry reloads, postion_connection saves or unsaves, and postion_call
     * dials; every other listed view falls through to default and does nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {

                // Restores the progress view and white background before requesting the details
                // again.
                case R.id.detailpostion_load_again:
                    detailpostion_load_again.setVisibility(View.GONE);
                    details_postion_pgsearch.setVisibility(View.VISIBLE);
                    ll_postion_toplay.setBackgroundResource(R.color.white);
                    initdata();
                    break;
                case R.id.postion_connection:
                    // Saving and unsaving need a login token; without one, the branch below opens
                    // Common_Dialog with Dialogtypes "1".
                    if (!(WeicaiStatics.weicai_logoResults.equals("")
                            || WeicaiStatics.weicai_logoResults == null)) {
                        // When the position is not saved, it is saved through GetRconnection(1),
                        // but only once an id is loaded and a network is available.
                        if (ifshoucang == 0) {
                            if ((postion_details_id.getText().toString().length() != 0)
                                    && !(WeicaiStatics.weicai_logoResults.equals(""))
                                    && WeicaiStatics.weicai_logoResults != null) {
                                boolean iswife = IsInternet
                                        .ifInternet(getActivity());
                                if (!iswife)
                                    MainData.showTips(R.drawable.tips_warning, "当前网络不可用", getActivity());
                                else
                                    GetRconnection(1);
                            }
                        } else {
                            // When the position is already saved, an unsave request is sent
                            // directly; its success callback sets ifshoucang back to 0 and
                            // restores the save label.
                            boolean iswife = IsInternet
                                    .ifInternet(getActivity());
                            if (!iswife) {
                                MainData.showTips(R.drawable.tips_warning, "当前网络不可用", getActivity());
                            } else {
                                try {
                                    // Uses the id field set by initdata, so it relies on the
                                    // details having loaded.
                                    String urls = "https://api.jobboard.example/collection/position/positionid/"
                                            + id
                                            + "/token/"
                                            + WeicaiStatics.weicai_logoResults;
                                    HttpUntil
                                            .getJson(urls,
                                                    new JsonHttpResponseHandler() {
                                                        public void onSuccess(
                                                                org.json.JSONObject response) {
                                                            try {
                                                                MainData.showTips(R.drawable.tips_smile, "取消职位收藏成功", getActivity());
                                                                ifshoucang = 0;
                                                                postion_connection
                                                                        .setText("收藏职位    ");
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {
                        // Reached when no login token is present.
                        Intent intent = new Intent(getActivity(),
                                Common_Dialog.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Dialogtypes", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.postion_call:
                    // An empty phone field opens Common_Dialog with type "15"; otherwise the
                    // dialer opens with the number and the call is recorded through
                    // GetRconnection(2).
                    if (postion_details_calls.getText().toString().length() == 0) {
                        Intent intent = new Intent(getActivity(),
                                Common_Dialog.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Dialogtypes", "15");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + postion_details_calls.getText().toString()));
                        startActivity(intent);
                        // Runs right after the dialer intent; its reply shows nothing, because
                        // GetRconnection reacts only to type 1.
                        GetRconnection(2);
                    }

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Requests the position by the shared position id; on success it fills every field and then
     * asks for the saved status. Failures are only printed, so the watchdog is what shows the
     * retry state.
     */
    private void initdata() {
        try {
            String urls = new WeicaiUrl()
                    .getPostionsDetails(WeicaiStatics.weicai_postion_id);
            HttpUntil.getJson(urls, new JsonHttpResponseHandler() {
                public void onSuccess(org.json.JSONObject response) {

                    try {
                        JsonData jsondata = new JsonData();
                        SearchPostions comminfo = jsondata
                                .jsonToBean(response.toString(),
                                        SearchPostions.class);
                        position listpostion = comminfo.getResult()
                                .getPosition();
                        // Kept for the unsave URL built in itemsOnClick.
                        id = listpostion.getId();
                        postion_details_name.setText(listpostion.getName());
                        postion_details_company.setText(listpostion
                                .getCompanyname());
                        postion_details_places
                                .setText(listpostion.getCity());
                        postion_details_salary.setText(listpostion
                                .getSalary());

                        // A recruit count of "0" is shown as "若干" instead of the number; "5" is
                        // shown as "5".
                        if (listpostion.getRecruitnumber().equals("0")) {
                            postion_details_numbers.setText("若干");
                        } else {
                            postion_details_numbers.setText(listpostion
                                    .getRecruitnumber());
                        }

                        postion_details_times.setText(listpostion.getCtime());

                        postion_details_describles.setText(""
                                + listpostion.getDescribe());
                        postion_details_calls.setText(listpostion
                                .getContactphone());
                        // Stored as text because GetRconnection parses the id back from this
                        // field.
                        postion_details_id.setText("" + listpostion.getId());
                        postion_details_conacts.setText(listpostion
                                .getContacts());
                        // Marks the load as done so the watchdog stops showing the retry state.
                        updateid = 1;
                        scr_postion_view.setVisibility(View.VISIBLE);
                        details_postion_pgsearch.setVisibility(View.GONE);
                        detailpostion_load_again.setVisibility(View.GONE);
                        ll_postion_toplay.setBackgroundResource(R.color.white);
                        // Nested inside the details callback, so the saved status is only
                        // requested after the details have loaded; the request uses the shared
                        // position id and the login token.
                        try {
                            String urls = "https://api.jobboard.example/position/status?id="
                                    + WeicaiStatics.weicai_postion_id
                                    + "&token="
                                    + WeicaiStatics.weicai_logoResults;
                            HttpUntil
                                    .getJson(urls, new JsonHttpResponseHandler() {
                                        public void onSuccess(
                                                org.json.JSONObject response) {
                                            try {
                                                JsonData jsondata = new JsonData();
                                                SearchPostions comminfo = jsondata
                                                        .jsonToBean(
                                                                response.toString(),
                                                                SearchPostions.class);
                                                // Status "0" means not saved and any other value
                                                // means saved; the label is set to match, so the
                                                // next press performs the opposite action.
                                                if (comminfo.getResult()
                                                        .getStatus()
                                                        .equals("0")) {
                                                    ifshoucang = 0;
                                                    postion_connection
                                                            .setText("收藏职位    ");
                                                } else {
                                                    postion_connection
                                                            .setText("取消收藏    ");
                                                    ifshoucang = 1;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Type 1 builds the save URL, and type 2 builds a call-record URL from the id, name, contact
     * and phone fields; any other type leaves the URL empty. Both types parse the id text, so the
     * details must have loaded first.
     */
    private void GetRconnection(final int type) {
        {
            String urls = "";
            if (type == 1) {
                urls = new WeicaiUrl()
                        .ConnectionPostion(Integer
                                        .parseInt(postion_details_id
                                                .getText().toString()),
                                WeicaiStatics.weicai_logoResults);

            } else if (type == 2) {
                urls = new WeicaiUrl()
                        .ConnectionCalls(Integer
                                        .parseInt(postion_details_id
                                                .getText().toString()),
                                postion_details_name.getText().toString(),
                                postion_details_conacts.getText().toString(),
                                postion_details_calls.getText().toString(),
                                WeicaiStatics.weicai_logoResults);
            }
            try {
                HttpUntil.getJson(urls, new JsonHttpResponseHandler() {
                    public void onSuccess(org.json.JSONObject response) {
                        try {
                            // Only a successful save changes state, setting ifshoucang to 1 and
                            // switching the label to unsave.
                            if (type == 1) {
                                MainData.showTips(R.drawable.tips_smile, "收藏职位成功", getActivity());
                                ifshoucang = 1;
                                postion_connection.setText("取消收藏    ");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because every clickable view in this fragment is registered with itemsOnClick
     * instead.
     */
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // Stops the 10-second watchdog so it does not touch views after they are torn down.
        handlerlist.removeCallbacks(runnable);
        super.onDestroyView();
    }
}
