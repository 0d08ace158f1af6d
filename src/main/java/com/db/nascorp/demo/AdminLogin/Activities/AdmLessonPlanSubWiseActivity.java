/*
 * Shows an admin's lesson-plan progress by subject: it fetches a summary from the server with the
 * stored login credentials, fills a class spinner, and draws a grouped bar chart of expected
 * against actual values plus a pie chart. Choosing a class narrows the section list to that class,
 * and choosing a section fetches again with both IDs, which rebuilds the spinners and charts from
 * the new response. The subject-teacher list from the latest successful response is kept in a
 * field and shown in a bottom sheet from the toolbar menu. The credentials, the name-to-id maps
 * and that list are the state shared between calls.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.AdmLessonPlan;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.Classes;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.PendingCompletedData;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.SubSummaryData;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.SubTchArr;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForSubjectTeacher;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmLessonPlanSubWiseActivity extends AppCompatActivity {
    
    /**
     * Both spinners use position 0 for a placeholder label, so their selection listeners ignore
     * that position.
     */
    private SearchableSpinner spin_Class,spin_Section;
    private PieChart mPieChartPendingSummary;
    private BarChart mBarChartSubjectWise;
    /**
     * Replaced on each successful response and read later by mSubjectTeacherSetup, so the bottom
     * sheet lists the teachers from the most recent fetch.
     */
    private List<SubTchArr> mListOfSubjectTeacher;
    private String mUsername,mPassword;
    /**
     * Map a displayed name to its id as a string, so a selected spinner label can be turned back
     * into an id; because names are the keys, two entries with the same name leave only the later
     * id in the map.
     */
    private HashMap<String,String> mHashMapForClass,mHashMapForSec;
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_lesson_plan_sub_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        
        // Views must be bound before the first fetch, because the response handler writes to the
        // spinners and charts through these fields.
        findViewByIDs();
        
        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected as a back press.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTxtTView =toolbar.findViewById(R.id.toolbar_title);
        mTxtTView.setText(getResources().getString(R.string.lessonPlanSubjectWise));
        // The title comes from the custom TextView inside the toolbar, so the default action bar
        // title is hidden to avoid showing two titles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        
        //Code for get shareprefernace data
        SharedPreferences mShareprefrences =getSharedPreferences("LoginDetails", Activity.MODE_PRIVATE);
        // Missing preferences fall back to empty strings, which are still sent with the request.
        mUsername =mShareprefrences.getString("Username", "");
        mPassword =mShareprefrences.getString("Password", "");
        // The first load passes null for both class and section, so the request carries no class
        // or section filter.
        mGetDataFromServer(null,null);
    }
    
    /**
     * Sends the credentials and the optional class and section ids, then fills the spinners and
     * charts from the reply; it is called from onCreate and again from the section listener with
     * both ids set.
     */
    private void mGetDataFromServer(Integer mSclectedClass, Integer mSelectedSection) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled by the user, so every branch below dismisses it: a
        // response with or without a body, a failed call, an exception while building the call,
        // and the offline case.
        pDialog.setCancelable(false);
        pDialog.show();
        boolean isConnected = AndroidUtils.isInternetConnected(this);
        if (isConnected) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAdmLessonPlan(mUsername, mPassword, mSclectedClass, mSelectedSection);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body()!=null) {
                            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                            // A status of 1 means success; any other status shows the server's own
                            // "err" text in a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AdmLessonPlan admLessonPlan = gson.fromJson(response.body(),AdmLessonPlan.class);
                                //storing data in local variables
                                if (admLessonPlan!=null) {
                                    // Classes and sections both arrive as Classes objects;
                                    // sections are told apart later by their class id.
                                    List<Classes> mListClass = admLessonPlan.getData().getClasses(); 
                                    List<Classes> mListSec = admLessonPlan.getData().getSections();
                                    mListOfSubjectTeacher = admLessonPlan.getData().getSubTchArr();
                                    
                                    //calling to setup spinners
                                    mClassSpinner(mListClass,mListSec);
                                    //Calling to make chart with data
                                    mMakeChartWithData(admLessonPlan);
                                }
                            } else {
                                Toast.makeText(AdmLessonPlanSubWiseActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                            Toast.makeText(AdmLessonPlanSubWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                    
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                        Toast.makeText(AdmLessonPlanSubWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
            }
        } else {
            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }
    
    /**
     * Builds the class spinner labels as the placeholder followed by each class name, records each
     * name's id, and on a real selection passes the sections belonging to that class to
     * mSecSpinner. Example: classes named A (id 3) and B (id 7) give the labels Class, A, B, and
     * picking B filters sections to those with class id 7.
     */
    private void mClassSpinner(List<Classes> mListClass,List<Classes> mListOfSec) {
        // An empty class list leaves the spinner and its listener unchanged.
        if (mListClass.size()>0) { 
            try {
                mHashMapForClass=new HashMap<>();
                String[] items = new String[mListClass.size() + 1];
                items[0] = "Class";
                for (int i = 0; i < mListClass.size(); i++) {
                    items[i+1] = mListClass.get(i).getName();
                    mHashMapForClass.put(mListClass.get(i).getName(),String.valueOf(mListClass.get(i).getId()));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Class.setAdapter(adapter);
                spin_Class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            if (spin_Class.getSelectedItemPosition() != 0) {
                                // The id is recovered from the label through the map; a missing
                                // entry makes requireNonNull throw, and the catch below only logs
                                // it.
                                int mClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_Class.getSelectedItem().toString())));
                                List<Classes> mListSecWithClass = new ArrayList<>();
                                for (Classes classes :mListOfSec) {
                                    // Null entries and entries with id 0 are skipped, so they
                                    // never show up as selectable sections.
                                    if (classes!=null && classes.getId() != 0) {
                                        if (classes.getClassId() == mClassID) {
                                            mListSecWithClass.add(classes);
                                        }
                                    }
                                }
                                // When the class has no matching sections, the section spinner
                                // keeps whatever adapter and listener it had before.
                                if (mListSecWithClass.size()>0) {
                                    mSecSpinner(mListSecWithClass,mClassID);
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * The class id is captured by the listener, so choosing a section fetches data for that class
     * and section pair.
     */
    private void mSecSpinner(List<Classes> mListSecWithClass,int mClassId) {
        if (mListSecWithClass.size()>0) {
            try {
                mHashMapForSec=new HashMap<>();
                String[] items = new String[mListSecWithClass.size() + 1];
                // Index 0 is the placeholder, so item i of the list sits at position i + 1.
                items[0] = "Section";
                for (int i = 0; i < mListSecWithClass.size(); i++) {
                    items[i+1] = mListSecWithClass.get(i).getName();
                    mHashMapForSec.put(mListSecWithClass.get(i).getName(),String.valueOf(mListSecWithClass.get(i).getId()));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Section.setAdapter(adapter);
                spin_Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only a real section choice triggers a new fetch; the placeholder at
                        // position 0 does not.
                        if (spin_Section.getSelectedItemPosition()!=0) {
                            Integer mSelectedSec = Integer.parseInt(Objects.requireNonNull(mHashMapForSec.get(spin_Section.getSelectedItem().toString())));
                            mGetDataFromServer(mClassId, mSelectedSec);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills the grouped bar chart from the subject summary and, when a pending/completed summary
     * has entries, the pie chart; any exception, such as fewer than two series, is logged and the
     * charts keep their earlier state.
     */
    private void mMakeChartWithData(AdmLessonPlan mAdmLessonPlan) {
        try {
            if (mAdmLessonPlan!=null) {
                if(mAdmLessonPlan.getData().getSubSummary()!=null) {
                    ArrayList<BarEntry> mArrayBarForExpected = new ArrayList<>(), mArrayBarForCompleted = new ArrayList<>();
                    // The x-axis labels are the subject names; each one labels one group of two
                    // bars.
                    String[] xValues = mAdmLessonPlan.getData().getSubSummary().getxAxis();
                    // Series 0 is drawn as Expected and series 1 as Actual, so the reply must hold
                    // at least two series.
                    Float[] mDataForTerm1 = mAdmLessonPlan.getData().getSubSummary().getData().get(0).getData();
                    Float[] mDataForTerm2 = mAdmLessonPlan.getData().getSubSummary().getData().get(1).getData();
                    // The label count, not the data length, sets the axis range below, so each
                    // series is expected to have one value per label.
                    int getLabelCount = xValues.length;
                    
                    //Setup data in series
                    for (int i = 0; i < mDataForTerm1.length; i++) {
                        // Entries start at x = 0, 1, 2 and so on; groupBars later moves them into
                        // side-by-side pairs.
                        mArrayBarForExpected.add(new BarEntry(i, mDataForTerm1[i]));
                    }
                    for (int i = 0; i < mDataForTerm2.length; i++) {
                        mArrayBarForCompleted.add(new BarEntry(i, mDataForTerm2[i]));
                    }
                    
                    
                    //Setup Data in expected
                    BarDataSet mBarDataAssignExpected = new BarDataSet(mArrayBarForExpected, "Expected");
                    mBarDataAssignExpected.setColor(Color.parseColor("#82B9EC"));
                    mBarDataAssignExpected.setValueTextSize(6f);
                    // Both sets use the left axis, whose minimum is set to 0 below; the right axis
                    // draws no labels.
                    mBarDataAssignExpected.setAxisDependency(YAxis.AxisDependency.LEFT);
                    // Highlighting is off for both sets, so tapping a bar does not mark it.
                    mBarDataAssignExpected.setHighlightEnabled(false);

                    //Setup Data in completed
                    BarDataSet mBarDataAssignCompleted = new BarDataSet(mArrayBarForCompleted, "Actual");
                    mBarDataAssignCompleted.setColor(Color.parseColor("#E65B5B"));
                    mBarDataAssignCompleted.setValueTextSize(6f);
                    mBarDataAssignCompleted.setAxisDependency(YAxis.AxisDependency.LEFT);
                    mBarDataAssignCompleted.setHighlightEnabled(false);

                    //Adding in series
                    BarData mBarDataAssign = new BarData(mBarDataAssignExpected, mBarDataAssignCompleted);
                    mBarChartSubjectWise.setData(mBarDataAssign);
                    
                    //For setting x-axis data
                    XAxis xAxis = mBarChartSubjectWise.getXAxis();
                    // The formatter maps each whole x value to xValues at that index, which
                    // matches one group per unit once the groups are one unit wide.
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
                    // Labels are centred between unit marks so each sits under the middle of its
                    // pair of bars, not at the group's left edge.
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setGranularity(1f);
                    xAxis.setGranularityEnabled(true);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setLabelCount(getLabelCount);
                    xAxis.setDrawGridLines(false);
                    // With groups one unit wide, a visible range equal to the label count lets
                    // every subject fit in view at once.
                    mBarChartSubjectWise.setVisibleXRangeMaximum(getLabelCount);

                    Legend xAxisLegend = mBarChartSubjectWise.getLegend();
                    xAxisLegend.setTextSize(8);
                    xAxisLegend.setTextColor(Color.BLACK);
                    xAxisLegend.setForm(Legend.LegendForm.CIRCLE);

                    // The bar width must be set before getGroupWidth runs, because the group width
                    // is worked out from it.
                    mBarDataAssign.setBarWidth(0.12f);
                    mBarChartSubjectWise.setFitBars(true);
                    mBarChartSubjectWise.animateY(2000);
                    mBarChartSubjectWise.getDescription().setEnabled(false);

                    //Setup a grouped bar chart
                    mBarChartSubjectWise.getXAxis().setAxisMinimum(0);
                    // The group width is (0.12 bar + 0.05 space) × 2 sets + 0.66 group space =
                    // 1.0, so the axis runs from 0 to the label count; with 5 subjects it spans 0
                    // to 5.
                    mBarChartSubjectWise.getXAxis().setAxisMaximum(0 + mBarChartSubjectWise.getBarData().getGroupWidth(0.66f, 0.05f) * getLabelCount);
                    mBarChartSubjectWise.getAxisLeft().setAxisMinimum(0);
                    // Uses the same space values as the width calculation above; different values
                    // would put the groups out of line with the axis maximum and the labels.
                    mBarChartSubjectWise.groupBars(0f, 0.66f, 0.05f);

                    //setup axis
                    mBarChartSubjectWise.getAxisLeft().setDrawGridLines(false);
                    mBarChartSubjectWise.getAxisRight().setDrawGridLines(false);
                    mBarChartSubjectWise.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    mBarChartSubjectWise.getXAxis().setTextSize(6f);
                    mBarChartSubjectWise.setDrawGridBackground(true);
                    mBarChartSubjectWise.getAxisRight().setDrawLabels(false);
                    mBarChartSubjectWise.getAxisLeft().setDrawLabels(true);
                    mBarChartSubjectWise.getAxisLeft().setTextSize(8);
                    // A rotation of -90 draws the subject labels vertically under their groups.
                    mBarChartSubjectWise.getXAxis().setLabelRotationAngle(-90f);
                    // Redraws the bar chart with the new data and axis settings.
                    mBarChartSubjectWise.invalidate();

                    // The pie is only rebuilt when this summary is present and has entries;
                    // otherwise it keeps its previous data.
                    if (mAdmLessonPlan.getData().getPendingCompletedSummary()!=null && mAdmLessonPlan.getData().getPendingCompletedSummary().getData().size()>0) {
                        ArrayList<PieEntry> mPieChartSeries = new ArrayList<>();

                        // Entries 0 and 1 become the Expected and Actual slices, so at least two
                        // entries are read.
                        float mY1 = mAdmLessonPlan.getData().getPendingCompletedSummary().getData().get(0).getY();
                        float mY2 = mAdmLessonPlan.getData().getPendingCompletedSummary().getData().get(1).getY();
                        mPieChartSeries.add(new PieEntry(mY1, "Expected"));
                        mPieChartSeries.add(new PieEntry(mY2, "Actual"));  
                        PieDataSet mPieDataSet = new PieDataSet(mPieChartSeries, "");
                        // Colours are given in slice order: Expected gets the same blue as its
                        // bars, while Actual gets gray here but red in the bar chart.
                        mPieDataSet.setColors(Color.parseColor("#82B9EC"), Color.parseColor("#5C5C5F"));
                        mPieDataSet.setValueTextColor(Color.BLACK);
                        mPieDataSet.setValueTextSize(6f);

                        Legend xAxis1Legend = mPieChartPendingSummary.getLegend();
                        xAxis1Legend.setTextSize(8);
                        xAxis1Legend.setTextColor(Color.BLACK);
                        xAxis1Legend.setForm(Legend.LegendForm.CIRCLE);

                        PieData mPieData = new PieData(mPieDataSet);
                        mPieChartPendingSummary.setData(mPieData);
                        // Entry labels are turned off below, so slices are named only through the
                        // legend and the centre text.
                        mPieChartPendingSummary.setCenterText("Completed / Pending Summary");
                        mPieChartPendingSummary.animateY(2000);
                        mPieChartPendingSummary.getDescription().setEnabled(false);
                        mPieChartPendingSummary.setDrawEntryLabels(false);
                    }
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new bottom sheet each time it is opened and shows it only when the last response
     * had subject teachers; otherwise it shows a no-data toast.
     */
    private void mSubjectTeacherSetup() {
        try {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(R.layout.layout_for_subject_teacher);
            dialog.setCanceledOnTouchOutside(true);
            if (mListOfSubjectTeacher != null && mListOfSubjectTeacher.size()>0) {
                TextView mTxtTitle = dialog.findViewById(R.id.tv_title);
                // Tapping the title closes the sheet, in addition to touching outside it.
                mTxtTitle.setOnClickListener(v -> dialog.dismiss());
                RecyclerView mRecyclerSubjectTeacher = dialog.findViewById(R.id.mRecyclerSubjectTeacher);
                // The adapter gets the list held in the field, so the sheet shows the teachers
                // from the latest successful fetch.
                AdapterForSubjectTeacher mAdapterForSubjectTeacher = new AdapterForSubjectTeacher(this,mListOfSubjectTeacher);
                mRecyclerSubjectTeacher.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerSubjectTeacher.setAdapter(mAdapterForSubjectTeacher);
                mRecyclerSubjectTeacher.setItemAnimator(new DefaultItemAnimator());
                dialog.show();
            }else {
                Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Returns true even if inflating fails, so the menu is still shown, just without the
            // teacher action.
            getMenuInflater().inflate(R.menu.subject_teacher, menu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate, and it behaves like the back
        // button.
        if(item.getItemId()==android.R.id.home)
            onBackPressed();
        else {
            // The teacher action opens the subject-teacher sheet; its data comes from the last
            // fetch, not from a new request.
            if (item.getItemId() == R.id.action_teacher) {
                try {
                    mSubjectTeacherSetup();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Every item is reported as handled, so no selection is passed on to the default handling.
        return true;
    }

    /**
     * Binds the chart and spinner fields; the toolbar is looked up separately in onCreate.
     */
    private void findViewByIDs(){
        
        mBarChartSubjectWise=findViewById(R.id.mBarChartSubjectWise);
        mPieChartPendingSummary=findViewById(R.id.mPieChartPendingSummary);
        spin_Class=findViewById(R.id.spin_Class);
        spin_Section=findViewById(R.id.spin_Section);
    }
}
