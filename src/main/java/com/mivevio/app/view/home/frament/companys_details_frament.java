/*
 * Shows the details of the company behind the position whose id is held in
 * WeicaiStatics.weicai_postion_id, and lets a logged-in user follow that company. onCreateView
 * binds the views, hides the content and shows the progress view. It then either switches to the
 * retry state or starts initdata, depending on connectivity. A self-reposting Runnable checks
 * updateid every 15 seconds and shows the retry state for as long as no load has succeeded. The
 * success callback fills the fields, sets updateid to 1 and reveals the content. The follow action
 * parses the company id back out of company_details_id, so it only makes sense after a successful
 * load.
 */
package com.mivevio.app.view.home.frament;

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
import com.mivevio.app.controller.entity.company;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;

public class companys_details_frament extends Fragment implements View.OnClickListener {


    TextView company_details_name, company_details_id, company_details_companytypes, company_details_describles,
            company_details_address, details_company_connetction, detailcompany_load_again,
            company_details_companysums, company_details_types;
    View details_comp_pgsearch;
    ScrollView scr_comp_view;
    LinearLayout ll_comp_toplay;
    /**
     * Stays 0 until initdata's success callback sets it to 1; the watchdog Runnable reads it to
     * decide whether to show the retry state.
     */
    private Integer updateid = 0;
    private Handler handlerlist = new Handler();
    /**
     * Watchdog started in onCreateView and removed in onDestroyView; after a successful load it
     * keeps running but no longer changes anything.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            update();
            // Reposting itself here is what makes the check repeat; without it the timeout would
            // be checked only once.
            handlerlist.postDelayed(this, 15000);// 设置延迟时间，此处是15秒
        }

        void update() {
            // While nothing has loaded, each tick re-shows the retry state, for example when the
            // request is still pending after 15 seconds or failed silently.
            if (updateid == 0)
                nointernet();
        }
    };

    /**
     * Swaps the progress view for the retry text and sets the no-connection background; the scroll
     * content is left hidden as onCreateView set it.
     */
    private void nointernet() {
        detailcompany_load_again.setVisibility(View.VISIBLE);
        details_comp_pgsearch.setVisibility(View.GONE);
        ll_comp_toplay.setBackgroundResource(R.drawable.weicai_no_internet);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.details__companyss_items, container, false);
        details_comp_pgsearch = view.findViewById(R.id.details_comp_pgsearch);
        scr_comp_view = (ScrollView) view.findViewById(R.id.scr_comp_view);
        ll_comp_toplay = (LinearLayout) view.findViewById(R.id.ll_comp_toplay);
        // Content stays hidden until initdata succeeds, so half-empty fields are never shown.
        scr_comp_view.setVisibility(View.GONE);
        details_comp_pgsearch.setVisibility(View.VISIBLE);
        detailcompany_load_again = (TextView) view.findViewById(R.id.detailcompany_load_again);
        company_details_name = (TextView) view
                .findViewById(R.id.company_details_name);
        company_details_id = (TextView) view
                .findViewById(R.id.company_details_id);
        company_details_companytypes = (TextView) view
                .findViewById(R.id.company_details_companytypes);
        company_details_address = (TextView) view
                .findViewById(R.id.company_details_address);
        company_details_describles = (TextView) view
                .findViewById(R.id.company_details_describles);
        details_company_connetction = (TextView) view
                .findViewById(R.id.details_company_connetction);
        details_company_connetction.setOnClickListener(this);
        detailcompany_load_again.setOnClickListener(this);
        detailcompany_load_again.setVisibility(View.GONE);
        // Reset on every view creation, because a fragment instance can outlive its view and carry
        // a 1 from an earlier load.
        updateid = 0;
        boolean iswife = IsInternet.ifInternet(getActivity());
        if (!iswife)
            nointernet();
        else {
            initdata();
        }
        // The first watchdog tick comes 15 seconds after the view is created, whether or not a
        // request was started.
        handlerlist.postDelayed(runnable, 15000);

        return view;
    }

    /**
     * Builds the details URL from the shared position id and reads the company part of the result;
     * there is no failure callback, so failures are surfaced only by the watchdog.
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
                        company listcompany = comminfo.getResult().getCompany();
                        company_details_name.setText(listcompany.getName());
                        // A blank company type hides the whole line; otherwise three parts are
                        // joined, e.g. type "A", getType "B", size "50" gives "A/B企业/50规模".
                        if (listcompany.getCompanytype().trim().toString()
                                .equals("")) {
                            company_details_companytypes.setVisibility(View.GONE);
                        } else {
                            company_details_companytypes.setText(""
                                    + listcompany.getCompanytype() + "/"
                                    + listcompany.getType() + "企业/"
                                    + listcompany.getCompanysum() + "规模");
                        }
                        company_details_address.setText(listcompany
                                .getAddress());
                        company_details_describles.setText(""
                                + listcompany.getDescribe());
                        // The id is kept as text so GetRconnection can parse it back when the
                        // follow button is pressed.
                        company_details_id.setText("" + listcompany.getId());
                        // Marks the load as done so the watchdog stops switching to the retry
                        // state.
                        updateid = 1;
                        scr_comp_view.setVisibility(View.VISIBLE);
                        details_comp_pgsearch.setVisibility(View.GONE);
                        detailcompany_load_again.setVisibility(View.GONE);
                        ll_comp_toplay.setBackgroundResource(R.color.white);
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
     * Builds the follow URL from the parsed company id and the login token, and only shows a
     * success tip on reply; onClick calls it only when the id text is non-empty.
     */
    private void GetRconnection(final int type) {
        {
            String urls = new WeicaiUrl()
                    .ConnectionCompanys(Integer.parseInt(company_details_id
                                    .getText().toString()),
                            WeicaiStatics.weicai_logoResults);

            try {
                HttpUntil.getJson(urls, new JsonHttpResponseHandler() {
                    public void onSuccess(org.json.JSONObject response) {
                        try {
                            MainData.showTips(R.drawable.tips_smile, "收藏公司成功", getActivity());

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
     * Retry restores the progress view and white background before reloading; follow needs a login
     * token and a loaded company id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.detailcompany_load_again) {
            detailcompany_load_again.setVisibility(View.GONE);
            details_comp_pgsearch.setVisibility(View.VISIBLE);
            ll_comp_toplay.setBackgroundResource(R.color.white);
            initdata();
        }
        if (v.getId() == R.id.details_company_connetction) {
            if (!(WeicaiStatics.weicai_logoResults.equals("") || WeicaiStatics.weicai_logoResults == null)) {
                if (company_details_id.getText().toString().length() != 0) {
                    GetRconnection(2);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the repeating Runnable so it does not touch views after they are torn down.
        handlerlist.removeCallbacks(runnable);
        super.onDestroyView();
    }
}
