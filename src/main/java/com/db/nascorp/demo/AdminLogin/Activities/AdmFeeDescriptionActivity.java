/*
 * Shows a fee summary screen. On creation it reads the saved login credentials and a FeeDetails
 * object from the launching intent, then fetches FeeSummaryData from the server with those
 * credentials. It fills text views and two lists from the response. The request is asynchronous:
 * the screen is filled only from the response callback, and the progress dialog shown before the
 * request is dismissed on every outcome path. The FeeDetails object is not displayed here; it is
 * only forwarded to the chart or list screen when a floating button is pressed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeSummaryData;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForCollectionSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeeSummary;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmFeeDescriptionActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private FloatingActionButton  floating_action_button_chart, floating_action_button_list;
    private TextView tv_pending_amount, tv_collected_ammount, tv_collection_total, tv_fine_total, tv_recivable_total,
            tv_recived_total, tv_Pending_total;
    private RecyclerView rv_collection_summary, rv_fee_summary_report;
    private String mUsername, mPassword;
    /**
     * Fee data received from the launching screen, used only to pass on to the sibling screens; it
     * is null when the extra is missing or the cast fails.
     */
    private FeeDetails mFeeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee_description);
        // Unspecified lets the system choose the orientation, while the list screen locks itself
        // to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Views must be bound first, because the click listeners set at the end of onCreate
        // dereference the floating button fields.
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once with an exception if setting the toolbar did not yield an
        // action bar, instead of failing later on the next call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.fee_desc));
        // The default title is hidden so that only the custom toolbar_title text is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //TODO  get login details from local
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // The empty-string defaults mean that missing saved credentials are sent to the server as
        // empty values rather than failing here.
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try {
            // If the cast or lookup throws, it is only logged and mFeeDetails stays null, so the
            // buttons below forward null to the next screen.
            mFeeDetails = (FeeDetails) getIntent().getSerializableExtra("FeeDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //TODO GET data from server
        mGetDataFromServer();


        floating_action_button_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmFeeDescriptionActivity.this, AdmFeeActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                // Finishing here means switching between the chart, list and description screens
                // replaces the current one rather than stacking them on the back stack.
                finish();
            }
        });


        floating_action_button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmFeeDescriptionActivity.this, AdmFeeListActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                finish();
            }
        });

    }

    private void findViewByIDs() {
        floating_action_button_chart = findViewById(R.id.floating_action_button_chart);
        floating_action_button_list = findViewById(R.id.floating_action_button_list);


        tv_pending_amount = findViewById(R.id.tv_pending_amount);
        tv_collected_ammount = findViewById(R.id.rv_collected_ammount);
        rv_collection_summary = findViewById(R.id.rv_collection_summary);
        tv_collection_total = findViewById(R.id.tv_collection_total);
        tv_fine_total = findViewById(R.id.tv_fine_total);
        rv_fee_summary_report = findViewById(R.id.rv_fee_summary_report);
        tv_recivable_total = findViewById(R.id.tv_recivable_total);
        tv_recived_total = findViewById(R.id.tv_recived_total);
        tv_Pending_total = findViewById(R.id.tv_Pending_total);

    }


    /**
     * Shows a blocking progress dialog, checks connectivity, then enqueues getFeeSummary. Each
     * branch closes the dialog: a response, a network failure, an exception while building or
     * enqueueing the call, and no connection.
     */
    private void mGetDataFromServer() {
        //TODO show progress dialog
        SweetAlertDialog dialog = new SweetAlertDialog(AdmFeeDescriptionActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot close the dialog while the request is pending; only
        // the branches below close it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(AdmFeeDescriptionActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<FeeSummaryData> call = apiInterface.getFeeSummary(
                        mUsername,
                        mPassword
                );

                call.enqueue(new Callback<FeeSummaryData>() {
                    @Override
                    public void onResponse(Call<FeeSummaryData> call, Response<FeeSummaryData> response) {

                        //TODO hide dialog here
                        if (dialog.isShowing()) {
                            // The isShowing guard avoids dismissing a dialog that is already
                            // closed.
                            dialog.dismissWithAnimation();
                        }

                        // Retrofit returns a null body for unsuccessful HTTP responses, and in
                        // that case nothing is shown at all; the "no data found" toast appears
                        // only for a body whose status is not 1.
                        if (response.body() != null) {

                            // A status of 1 is treated as success; any other value leaves the
                            // screen unfilled.
                            if (response.body() != null && response.body().getStatus() == 1) {
                                //TODO Success response
                                FeeSummaryData mFeeSummaryData = response.body();
                                if (mFeeSummaryData != null) {
                                    mSetDataOnScreen(mFeeSummaryData);
                                }
                            } else {
                                Toast.makeText(AdmFeeDescriptionActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeSummaryData> call, Throwable t) {
                        //TODO hide dialog here
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmFeeDescriptionActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while creating or enqueueing the call are logged and the
                // dialog is closed, but no message is shown to the user.
                e.printStackTrace();
                //TODO hide dialog here
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }

        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmFeeDescriptionActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // When there is no connection, the user gets both a toast and an error dialog.
            AndroidUtils.errorDialogShow(AdmFeeDescriptionActivity.this);
        }
    }


    /**
     * Fills the screen from a successful response. Each section is checked on its own, so a
     * missing section leaves its views at their layout defaults while the others still fill.
     * Everything runs inside one try, so an exception part way through is logged and the remaining
     * sections are skipped.
     */
    private void mSetDataOnScreen(FeeSummaryData FeeSummaryData) {
        try {
            if (FeeSummaryData != null) {
                if (FeeSummaryData.getData() != null) {
                    //TODO  AS ON DATE
                    if (FeeSummaryData.getData().getAsOnDate() != null) {
                        tv_pending_amount.setText(FeeSummaryData.getData().getAsOnDate().getPending());
                        tv_collected_ammount.setText(FeeSummaryData.getData().getAsOnDate().getCollected());
                    }

                    //TODO Collection Summary Report
                    if (FeeSummaryData.getData().getCollection() != null &&
                            FeeSummaryData.getData().getCollection().getFine() != null
                            && FeeSummaryData.getData().getCollection().getTotal() != null) {
                        // Both totals are set only when fine and total are both present; if either
                        // is null, both views are left unchanged.
                        tv_collection_total.setText(FeeSummaryData.getData().getCollection().getTotal());
                        tv_fine_total.setText(FeeSummaryData.getData().getCollection().getFine());
                    }

                    //TODO  Summary  Report
                    if (FeeSummaryData.getData().getSummary() != null &&
                            FeeSummaryData.getData().getSummary().getReceivable() != null
                            && FeeSummaryData.getData().getSummary().getReceived() != null) {
                        tv_recivable_total.setText(FeeSummaryData.getData().getSummary().getReceivable());
                        tv_recived_total.setText(FeeSummaryData.getData().getSummary().getReceived());
                        // Pending is set whenever receivable and received are present, without its
                        // own null check.
                        tv_Pending_total.setText(FeeSummaryData.getData().getSummary().getPending());
                    }


                    //TODO Collection Summary Report
                    if (FeeSummaryData.getData().getCollection() != null && FeeSummaryData.getData().getCollection().getDetails() != null
                            && FeeSummaryData.getData().getCollection().getDetails().size() > 0) {
                        // The list is set up only when there is at least one detail row; with an
                        // empty list the RecyclerView gets no layout manager or adapter and shows
                        // nothing.
                        LinearLayoutManager mLayoutManagerMonth = new LinearLayoutManager(AdmFeeDescriptionActivity.this);
                        rv_collection_summary.setLayoutManager(mLayoutManagerMonth);
                        rv_collection_summary.setItemAnimator(new DefaultItemAnimator());

                        AdapterForCollectionSummary mAdapterForCollectionSummary = new AdapterForCollectionSummary(AdmFeeDescriptionActivity.this,
                                FeeSummaryData.getData().getCollection().getDetails());
                        rv_collection_summary.setAdapter(mAdapterForCollectionSummary);
                    }

                    //TODO  SummaryReport
                    if (FeeSummaryData.getData().getSummary() != null && FeeSummaryData.getData().getSummary().getDetails() != null
                            && FeeSummaryData.getData().getSummary().getDetails().size() > 0) {
                        // A separate layout manager is created because a LayoutManager can be
                        // attached to only one RecyclerView at a time.
                        LinearLayoutManager mLayoutManagerMonth = new LinearLayoutManager(AdmFeeDescriptionActivity.this);
                        rv_fee_summary_report.setLayoutManager(mLayoutManagerMonth);
                        rv_fee_summary_report.setItemAnimator(new DefaultItemAnimator());

                        AdapterForFeeSummary mAdapterForFeeSummary = new AdapterForFeeSummary(AdmFeeDescriptionActivity.this,
                                FeeSummaryData.getData().getSummary().getDetails());
                        rv_fee_summary_report.setAdapter(mAdapterForFeeSummary);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled. Returning true for every item marks all of them
        // as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through MySharedPefrences.mGetLoginDetails with the stored credentials;
        // the default back behaviour runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(AdmFeeDescriptionActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
