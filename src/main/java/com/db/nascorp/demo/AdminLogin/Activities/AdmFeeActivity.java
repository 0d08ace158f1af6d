/*
 * Shows a fee dashboard and fills it from two server calls made one after the other. onCreate
 * reads the stored credentials and starts mGetDataFromServer. When that call succeeds, the
 * response draws a pending-fee line chart and total-collection bar and pie charts, then calls
 * mDayWiseFeeCollections for today's date to fill the per-payment-mode breakdown. Tapping the date
 * reruns only the breakdown for the picked day. The two floating buttons hand the stored
 * mFeeDetails to another screen and close this one. The progress dialog field is shared by both
 * calls, and mFeeDetails stays null until the first successful chart response.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDateWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePandingData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.TotalCollection;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose views are bound once in findViewByIDs and then updated only from Retrofit
 * callbacks, with no local caching beyond mFeeDetails.
 */
public class AdmFeeActivity extends AppCompatActivity {

    /**
     * Custom toolbar whose own TextView shows the title, because the default action bar title is
     * turned off in onCreate.
     */
    private Toolbar toolbar;
    /**
     * tv_total holds the day's total and each other TextView holds one payment mode's amount. All
     * of them are written only by mDayWiseFeeCollections.
     */
    private TextView tv_curr_date, tv_total
            ,tv_DD,tv_NEFT,tv_DabitCredit,tv_IMPS,tv_BankDeposit,tv_Cash,tv_Cheque,tv_Online,tv_Snapwork,tv_UPI;
    /**
     * The credentials are sent with every request in this screen. mCurrDate is today's date in
     * mSimpleDateFormat form and seeds the first breakdown call.
     */
    private String mUsername, mPassword,mCurrDate;
    /**
     * Reused by both network methods: each call replaces it with a new progress dialog, and the
     * callbacks dismiss whichever instance is current at that moment.
     */
    private SweetAlertDialog dialog;
    private PieChart pie_chart_enquriy;
    private LineChart line_chart_Admission;
    private BarChart total_collection_horizontalBarChart;
    private FloatingActionButton floating_action_button_description, floating_action_button_list;
    /**
     * Pads day and month to two digits, so the first breakdown request sends a padded date. The
     * picker path builds its own unpadded string, so the server receives both forms.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Each layout wraps one payment-mode row. It is made visible when the server sends a value for
     * that mode and hidden when the value is null.
     */
    private LinearLayout ll_UPI, ll_DD, ll_NEFT, ll_Debit_card, ll_IMPS, ll_bankDeposit, ll_cash, ll_cheque, ll_Online, ll_snapwork;

    /**
     * Last successful chart response, forwarded to the description and list screens. It is null
     * until mGetDataFromServer succeeds.
     */
    private FeeDetails mFeeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee);
        // Locks the screen to portrait, which keeps the activity from being rebuilt on rotation
        // while a request is in flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any listener or setText below, because every view field is null until it
        // is bound here.
        findViewByIDs();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar, so the layout must keep
        // setSupportActionBar working before this point.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        String title = getResources().getString(R.string.fee);
        toolbar_title.setText(title);
        // Hides the built-in title so that only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mCurrDate = mSimpleDateFormat.format(new Date());

        // Mode 0 is MODE_PRIVATE. The keys must match the ones written at login, or both values
        // fall back to empty strings and are sent as such.
        SharedPreferences loginDetils = getSharedPreferences("LoginDetails", 0);
        mUsername = loginDetils.getString("Username", "");
        mPassword = loginDetils.getString("Password", "");

        tv_curr_date.setText(mCurrDate);
        tv_curr_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the last date the user chose.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AdmFeeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. No padding is added: day
                        // 5 of the third month becomes "5-3-" followed by the year, unlike the
                        // "dd-MM-yyyy" form used at startup.
                        String mResultDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                        // Reloads only the payment-mode breakdown; the charts keep the data from
                        // the first load.
                        mDayWiseFeeCollections(mResultDate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        floating_action_button_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra accepts FeeDetails only as a Serializable or Parcelable value. If the
                // button is tapped before the chart response arrives, the extra carries null.
                Intent intent = new Intent(AdmFeeActivity.this, AdmFeeDescriptionActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so returning from the
                // next screen does not come back to this one.
                finish();
            }
        });

        floating_action_button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmFeeActivity.this, AdmFeeListActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                finish();
            }
        });


        // Starts the load chain: the charts come first, and the day-wise breakdown is requested
        // only after they succeed.
        mGetDataFromServer();
    }

    /**
     * Fetches one day's collection and fills tv_total plus one row per payment mode. A mode with a
     * null value hides its row. If getModes is null, the rows keep whatever the previous call
     * left.
     */
    private void mDayWiseFeeCollections(final String mResultDate) {
        dialog = new SweetAlertDialog(AdmFeeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so only the callback or error branches below can close it. Each branch
        // dismisses it before doing anything else.
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(AdmFeeActivity.this)) {
            try {
                // enqueue runs the request in the background, and Retrofit on Android delivers
                // onResponse and onFailure on the main thread, so the views can be touched
                // directly in them.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFeeCollectionOndate(mUsername, mPassword, mResultDate).enqueue(new Callback<FeeDateWise>() {
                    @Override
                    public void onResponse(Call<FeeDateWise> call, Response<FeeDateWise> response) {
                        // Dismissed first so that the dialog closes on every outcome, including a
                        // null body, which shows nothing else.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // Only status 1 counts as success. Any other status shows "no
                                // data" and leaves the previous day's figures on screen.
                                if (response.body().getStatus() == 1) {
                                    FeeDateWise feeDateWise = response.body();
                                    if(feeDateWise != null){
                                        if(feeDateWise.getData() != null){
                                            if(feeDateWise.getData() != null){
                                                tv_total.setText(feeDateWise.getData().getTotal());
                                                if(feeDateWise.getData().getModes() != null){
                                                    // Every mode follows the same pattern: a non-null
                                                    // value shows its row and sets the amount text, and
                                                    // null hides the row. Adding a mode means adding one
                                                    // more block like this and a matching row in the
                                                    // layout.
                                                    if(feeDateWise.getData().getModes().getDD() != null){
                                                        ll_DD.setVisibility(View.VISIBLE);
                                                        tv_DD.setText(feeDateWise.getData().getModes().getDD());
                                                    }else {
                                                        ll_DD.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getNEFT() != null){
                                                        ll_NEFT.setVisibility(View.VISIBLE);
                                                        tv_NEFT.setText(feeDateWise.getData().getModes().getNEFT());
                                                    }else {
                                                        ll_NEFT.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getCreditDebitCard() != null){
                                                        ll_Debit_card.setVisibility(View.VISIBLE);
                                                        tv_DabitCredit.setText(feeDateWise.getData().getModes().getCreditDebitCard());
                                                    }else {
                                                        ll_Debit_card.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getIMPS() != null){
                                                        ll_IMPS.setVisibility(View.VISIBLE);
                                                        tv_IMPS.setText(feeDateWise.getData().getModes().getIMPS());
                                                    }else {
                                                        ll_IMPS.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getBankDeposit() != null){
                                                        ll_bankDeposit.setVisibility(View.VISIBLE);
                                                        tv_BankDeposit.setText(feeDateWise.getData().getModes().getBankDeposit());
                                                    }else {
                                                        ll_bankDeposit.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getCash() != null){
                                                        ll_cash.setVisibility(View.VISIBLE);
                                                        tv_Cash.setText(feeDateWise.getData().getModes().getCash());
                                                    }else {
                                                        ll_cash.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getCheque() != null){
                                                        ll_cheque.setVisibility(View.VISIBLE);
                                                        tv_Cheque.setText(feeDateWise.getData().getModes().getCheque());
                                                    }else {
                                                        ll_cheque.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getOnline() != null){
                                                        ll_Online.setVisibility(View.VISIBLE);
                                                        tv_Online.setText(feeDateWise.getData().getModes().getOnline());
                                                    }else {
                                                        ll_Online.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getSnapwork() != null){
                                                        ll_snapwork.setVisibility(View.VISIBLE);
                                                        tv_Snapwork.setText(feeDateWise.getData().getModes().getSnapwork());
                                                    }else {
                                                        ll_snapwork.setVisibility(View.GONE);
                                                    }
                                                    if(feeDateWise.getData().getModes().getUPI() != null){
                                                        ll_UPI.setVisibility(View.VISIBLE);
                                                        tv_UPI.setText(feeDateWise.getData().getModes().getUPI());
                                                    }else {
                                                        ll_UPI.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The figures already displayed are not cleared, so they still
                                    // belong to the earlier date while tv_curr_date is unchanged.
                                    Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<FeeDateWise> call, Throwable t) {
                        // Covers network errors and parse failures of the response body; the
                        // displayed figures stay as they were.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            // Offline path: the dialog is closed, then both a toast and the shared error dialog
            // are shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmFeeActivity.this);
        }
    }

    /**
     * Loads the chart data. On success it stores mFeeDetails, draws the charts and then chains
     * into the breakdown for mCurrDate. It shows the same progress dialog and uses the same
     * offline handling as mDayWiseFeeCollections.
     */
    private void mGetDataFromServer() {
        dialog = new SweetAlertDialog(AdmFeeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(AdmFeeActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFeeChartDetails(mUsername, mPassword).enqueue(new Callback<FeeDetails>() {
                    @Override
                    public void onResponse(Call<FeeDetails> call, Response<FeeDetails> response) {
                        // This dismisses the chart-load dialog before mDayWiseFeeCollections
                        // creates its own, so the two dialogs never overlap.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 1) {
                                    // Stored before drawing, so the floating buttons can forward
                                    // the data even if chart drawing later fails.
                                    mFeeDetails = response.body();
                                    if(mFeeDetails != null){
                                        mMakeChartWithData(mFeeDetails);
                                        // Runs after mMakeChartWithData returns. Because that
                                        // method catches its own exceptions, the breakdown still
                                        // loads when a chart fails to draw.
                                        mDayWiseFeeCollections(mCurrDate);
                                    }
                                } else {
                                    Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // Retrofit returns a null body for non-2xx HTTP responses, which lands
                            // here instead of in onFailure.
                            Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeDetails> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmFeeActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmFeeActivity.this);
        }
    }

    /**
     * Builds three charts from one FeeDetails in a fixed order: the pending line chart, then the
     * collection bar chart, then the collection pie chart. All three share one try block, so an
     * exception in an earlier chart skips every chart after it.
     */
    private void mMakeChartWithData(FeeDetails feeDetails) {
        try {
            if (feeDetails != null) {
                if (feeDetails.getData() != null) {
                    // Only this section checks getData and getPending for null. The bar and pie
                    // sections rely on the outer try to absorb a missing getData or collection
                    // list.
                    if (feeDetails.getData().getPending() != null) {
                        ArrayList<Entry> mEntry = new ArrayList<>();
                        String[] mLabels = feeDetails.getData().getPending().getCategories();
                        // Only the first series of the pending data is plotted; any further series
                        // in the list are ignored.
                        FeePandingData feePandingData = feeDetails.getData().getPending().getData().get(0);
                        Float[] numberOfStudents = feePandingData.getData();
                        // Each value's array index becomes its x position: values [a, b, c] give
                        // points (0, a), (1, b), (2, c). The x-axis formatter then uses the same
                        // index to pick a label from mLabels.
                        for (int i = 0; i < numberOfStudents.length; i++) {
                            mEntry.add(new Entry(i, numberOfStudents[i]));
                        }
                        LineDataSet mLineDataSet = new LineDataSet(mEntry, "Pending Fee");
                        mLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        mLineDataSet.setHighlightEnabled(true);
                        mLineDataSet.setLineWidth(2f);
                        mLineDataSet.setColor(Color.parseColor("#82B9EC"));
                        mLineDataSet.setCircleColor(R.color.leave_pending);
                        mLineDataSet.setCircleRadius(6f);
                        mLineDataSet.setCircleHoleRadius(3f);
                        mLineDataSet.setDrawHighlightIndicators(true);
                        mLineDataSet.setHighLightColor(R.color.dark_red);
                        mLineDataSet.setValueTextSize(6f);
                        mLineDataSet.setValueTextColor(R.color.colorPrimaryDark);
                        mLineDataSet.setHighlightEnabled(false);
                        LineData mData = new LineData(mLineDataSet);
                        line_chart_Admission.getDescription().setEnabled(false);
                        line_chart_Admission.getAxisRight().setEnabled(true);
                        line_chart_Admission.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        line_chart_Admission.animateY(2000);
                        line_chart_Admission.getXAxis().setGranularityEnabled(true);
                        // Granularity 1 keeps the axis on whole-number steps, so each label lines
                        // up with one index into mLabels and no fractional positions are labelled.
                        line_chart_Admission.getXAxis().setGranularity(1);
                        // Asks for one label per point, so the label count grows with the number
                        // of categories.
                        line_chart_Admission.getXAxis().setLabelCount(mLineDataSet.getEntryCount());
                        line_chart_Admission.setData(mData);
                        // Labels are turned vertical so that long category names fit at the small
                        // 6pt text size.
                        line_chart_Admission.getXAxis().setLabelRotationAngle(-90.0f);
                        line_chart_Admission.getAxisLeft().setDrawGridLines(false);
                        line_chart_Admission.getAxisRight().setDrawGridLines(false);
                        line_chart_Admission.getXAxis().setTextSize(6.0f);
                        line_chart_Admission.getAxisLeft().setTextSize(8.0f);
                        line_chart_Admission.setDrawGridBackground(true);
                        // The right axis is kept enabled but unlabelled, so values are read from
                        // the left axis only.
                        line_chart_Admission.getAxisRight().setDrawLabels(false);
                        line_chart_Admission.getAxisLeft().setDrawLabels(true);
                        line_chart_Admission.getAxisLeft().setTextSize(8.0f);
                        Legend bleg = line_chart_Admission.getLegend();
                        bleg.setTextSize(8f);
                        bleg.setTextColor(Color.BLACK);
                        bleg.setForm(Legend.LegendForm.CIRCLE);
                        XAxis xAxis = line_chart_Admission.getXAxis();
                        xAxis.setDrawGridLines(false);
                        // The label for x position i is mLabels[i], so the server's categories
                        // must be in the same order as its data values.
                        xAxis.setValueFormatter(new IndexAxisValueFormatter(mLabels));
                    }
                }
            }
            if (feeDetails != null) {
                ArrayList<BarEntry> mEntry2 = new ArrayList<>();
                // The bar and pie charts both read this same list, so one entry becomes one bar
                // and one pie slice.
                List<TotalCollection> totalCollection = feeDetails.getData().getTotalCollection();
                String[] mLabels2 = new String[totalCollection.size()];
                for (int i = 0; i < totalCollection.size(); i++) {
                    // getY is a string, and Float.parseFloat turns "1250.5" into 1250.5f. A
                    // non-numeric or null value throws here, and the outer catch then skips the
                    // rest of the bar chart and all of the pie chart.
                    mEntry2.add(new BarEntry(i, Float.parseFloat(totalCollection.get(i).getY())));
                    // Names are collected by index so that bar i is labelled with entry i's name.
                    mLabels2[i] = totalCollection.get(i).getName();
                }
                BarDataSet mBarDataSet = new BarDataSet(mEntry2, "Total Collection");
                mBarDataSet.setColor(Color.parseColor("#82B9EC"));
                mBarDataSet.setValueTextColor(Color.BLACK);
                mBarDataSet.setValueTextSize(6);
                mBarDataSet.setHighlightEnabled(false);
                BarData mBarData = new BarData(mBarDataSet);
                total_collection_horizontalBarChart.setData(mBarData);
                // Pads the x range by half a bar on each side, so the first and last bars are not
                // cut off at the edges.
                total_collection_horizontalBarChart.setFitBars(true);
                total_collection_horizontalBarChart.animateY(2000);
                total_collection_horizontalBarChart.getDescription().setEnabled(false);
                total_collection_horizontalBarChart.getAxisLeft().setDrawGridLines(false);
                total_collection_horizontalBarChart.getAxisRight().setDrawGridLines(false);
                total_collection_horizontalBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                total_collection_horizontalBarChart.getXAxis().setTextSize(6.0f);
                total_collection_horizontalBarChart.setDrawGridBackground(true);
                total_collection_horizontalBarChart.getAxisRight().setDrawLabels(false);
                total_collection_horizontalBarChart.getAxisLeft().setDrawLabels(true);
                total_collection_horizontalBarChart.getAxisLeft().setTextSize(8.0f);
                XAxis xA = total_collection_horizontalBarChart.getXAxis();
                // Maps each bar's integer x position back to its name in mLabels2. Granularity 1
                // stops labels from repeating between bars.
                xA.setValueFormatter(new IndexAxisValueFormatter(mLabels2));
                xA.setGranularity(1f);
                xA.setGranularityEnabled(true);
                Legend bleg = total_collection_horizontalBarChart.getLegend();
                bleg.setTextSize(8f);
                bleg.setTextColor(Color.BLACK);
                bleg.setForm(Legend.LegendForm.CIRCLE);
                XAxis xAxis = total_collection_horizontalBarChart.getXAxis();
                xAxis.setValueFormatter(new IndexAxisValueFormatter(mLabels2));
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
                total_collection_horizontalBarChart.getAxisRight().setEnabled(true);
                // Forces a redraw after all the axis and formatter changes made since setData.
                total_collection_horizontalBarChart.invalidate();
            }

            if (feeDetails != null) {
                ArrayList<PieEntry> mEntry1 = new ArrayList<>();
                List<TotalCollection> totalCollection = feeDetails.getData().getTotalCollection();
                String[] mLabels1 = new String[totalCollection.size()];
                for (int i = 0; i < totalCollection.size(); i++) {
                    // Each slice keeps its name as its label, which feeds the legend because entry
                    // labels are hidden below.
                    mEntry1.add(new PieEntry(Float.parseFloat(totalCollection.get(i).getY()), totalCollection.get(i).getName()));
                    mLabels1[i] = totalCollection.get(i).getName();
                }
                PieDataSet mPieDataSe = new PieDataSet(mEntry1, "");
                // Colors are assigned from a fixed palette and repeat cyclically when there are
                // more slices than colors.
                mPieDataSe.setColors(ColorTemplate.COLORFUL_COLORS);
                mPieDataSe.setValueTextColor(Color.BLACK);
                mPieDataSe.setValueTextSize(10f);
                PieData mPieData = new PieData(mPieDataSe);
                pie_chart_enquriy.setData(mPieData);
                pie_chart_enquriy.setCenterText("Total Collection");
                pie_chart_enquriy.animateY(2000);
                pie_chart_enquriy.getDescription().setEnabled(false);
                // Slice names are not drawn on the slices themselves; only the values are, at
                // 10pt.
                pie_chart_enquriy.setDrawEntryLabels(false);
                pie_chart_enquriy.setCenterTextRadiusPercent(50);
                pie_chart_enquriy.setDrawCenterText(false);
                // The hole radius is a percentage of the chart radius, so 10 gives a thin ring
                // around a small centre.
                pie_chart_enquriy.setHoleRadius(10f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds every view field from activity_adm_fee. If an id is missing from that layout, its
     * field stays null and the first call on it throws.
     */
    private void findViewByIDs() {
        floating_action_button_description = (FloatingActionButton) findViewById(R.id.floating_action_button_description);
        floating_action_button_list = (FloatingActionButton) findViewById(R.id.floating_action_button_list);
        tv_curr_date = (TextView) findViewById(R.id.tv_curr_date);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_DD = (TextView) findViewById(R.id.tv_DD);
        tv_NEFT = (TextView) findViewById(R.id.tv_NEFT);
        tv_DabitCredit = (TextView) findViewById(R.id.tv_DabitCredit);
        tv_IMPS = (TextView) findViewById(R.id.tv_IMPS);
        tv_BankDeposit = (TextView) findViewById(R.id.tv_BankDeposit);
        tv_Cash = (TextView) findViewById(R.id.tv_Cash);
        tv_Cheque = (TextView) findViewById(R.id.tv_Cheque);
        tv_Online = (TextView) findViewById(R.id.tv_Online);
        tv_Snapwork = (TextView) findViewById(R.id.tv_Snapwork);
        tv_UPI = (TextView) findViewById(R.id.tv_UPI);
        pie_chart_enquriy = (PieChart) findViewById(R.id.pie_chart_enquriy);
        line_chart_Admission = (LineChart) findViewById(R.id.line_chart_Admission);
        total_collection_horizontalBarChart = (BarChart) findViewById(R.id.total_collection_horizontalBarChart);
        ll_UPI = (LinearLayout) findViewById(R.id.ll_UPI);
        ll_DD = (LinearLayout) findViewById(R.id.ll_DD);
        ll_NEFT = (LinearLayout) findViewById(R.id.ll_NEFT);
        ll_Debit_card = (LinearLayout) findViewById(R.id.ll_Debit_card);
        ll_IMPS = (LinearLayout) findViewById(R.id.ll_IMPS);
        ll_bankDeposit = (LinearLayout) findViewById(R.id.ll_bankDeposit);
        ll_cash = (LinearLayout) findViewById(R.id.ll_cash);
        ll_cheque = (LinearLayout) findViewById(R.id.ll_cheque);
        ll_Online = (LinearLayout) findViewById(R.id.ll_Online);
        ll_snapwork = (LinearLayout) findViewById(R.id.ll_snapwork);
    }


    /**
     * Returns true for every item, so all menu events are treated as handled here. Only the home
     * arrow triggers an action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Sends the toolbar's up arrow through the same custom back handling as the system
            // back key.
            onBackPressed();
        }
        return true;
    }

    /**
     * On the normal path, back only calls MySharedPefrences.mGetLoginDetails with the stored
     * credentials; super.onBackPressed runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(AdmFeeActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
