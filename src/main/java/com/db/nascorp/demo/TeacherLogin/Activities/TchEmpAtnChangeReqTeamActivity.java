/*
 * Lists employee attendance change requests fetched from the server and lets the user narrow them
 * by year and month. onCreate reads the login credentials and employee id from the "LoginDetails"
 * preferences, wires pull-to-refresh and makes an unfiltered fetch. mGetAttnDataFromServer shows a
 * blocking progress dialog, sends the credentials, eid and optional month and year through
 * Retrofit, then either binds the parsed requests to the RecyclerView or shows a no-data
 * background. The filter dialog writes its spinner choices into the fields mSelectedYear and
 * mMonthID, which its search button reads before calling the same fetch.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqSelf;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchEmpAtnChangeReqTeamActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView mTitle;
    /**
     * Both ids come from preferences in onCreate and default to 0 when the key is absent; only eid
     * is sent with the request.
     */
    private int  eid,uid;
    /**
     * mSelectedYear stays null until a real year, not the placeholder, is picked in the filter
     * dialog.
     */
    private String mUsername,mPassword,mSelectedYear=null;
    private RecyclerView rv_emp_attn;
    private LinearLayout ll_parent;
    /**
     * Month number from 1 to 12 chosen in the filter dialog, or null when the placeholder is
     * selected.
     */
    private Integer mMonthID=null;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    private Boolean mNotPresent=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_emp_atnn_change_req_self);
        // Locks the screen to portrait, so the Activity is not recreated by rotation while a
        // request is in flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the refresh listener below is set, otherwise swip_SwipeRefreshLayout
        // would still be null.
        findViewByIDs();
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar, so setSupportActionBar must
        // come first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mTitle=toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Teacher_Atten_req));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Missing keys fall back to an empty username and password and to 0 for the ids.
        SharedPreferences mPref=getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername  = mPref.getString("Username", "");
        mPassword=mPref.getString("Password", "");
        eid=mPref.getInt("eid",0);
        uid=mPref.getInt("uid",0);
        try {
            // On pull, waits 1000 ms on the main thread, then refetches with no filter and stops
            // the spinner at once; the progress dialog shown by the fetch covers the actual wait.
            swip_SwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetAttnDataFromServer(null,null);
                swip_SwipeRefreshLayout.setRefreshing(false);
            },1000));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The first load is unfiltered, passing null for both month and year.
        mGetAttnDataFromServer(null,null);
    }


    /**
     * Kept as a field so the Retrofit callbacks and the catch blocks can dismiss it; each fetch
     * replaces it with a new instance.
     */
    private SweetAlertDialog dialog;
    private void mGetAttnDataFromServer(Integer Month_ID, String Year) {
        //Show Progress DailogBox.............
        dialog = new SweetAlertDialog(TchEmpAtnChangeReqTeamActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot interact with the list until a callback or error path
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        try {
            // Offline path: no request is made, the dialog is closed, and both a toast and the
            // shared error dialog are shown.
            if (AndroidUtils.isInternetConnected(TchEmpAtnChangeReqTeamActivity.this)) {
                try {
                    //Getting Retrofit Interface...
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetEmpAttnChangeReqSelfListData(mUsername,mPassword,eid,Month_ID,Year).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Every exit path checks isShowing before dismissing, so a dialog
                            // already closed is not dismissed again.
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // A status of 1 marks success; any other status falls through to
                                // the server's error message.
                                if (response.body()!=null&&response.body().get("status").getAsInt()==1){
                                    try {
                                        Log.e("EmpAttnDataRequestSelf",response.body().toString());
                                        // Gson maps the whole JSON body onto EmpAttnRequestSelf,
                                        // whose getData().getAttRequests() supplies the rows.
                                        EmpAttnRequestSelf empAttn = new Gson().fromJson(response.body(), EmpAttnRequestSelf.class);
                                        // The list is shown only when every level of the parsed
                                        // object exists and the request list holds at least one
                                        // entry; otherwise the no-data picture is shown.
                                        if (empAttn!=null&&empAttn.getData()!=null&&empAttn.getData().getAttRequests()!=null&&empAttn.getData().getAttRequests().size()>0){
                                            rv_emp_attn.setVisibility(View.VISIBLE);
                                            // Resets the background to white, replacing the
                                            // no-data drawable an earlier empty result may have
                                            // set.
                                            ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                            // A new layout manager and adapter are built on each
                                            // successful fetch, so a filtered result fully
                                            // replaces the previous list.
                                            LinearLayoutManager  mLayoutManager=new LinearLayoutManager(TchEmpAtnChangeReqTeamActivity.this);
                                            rv_emp_attn.setLayoutManager(mLayoutManager);
                                            rv_emp_attn.setItemAnimator(new DefaultItemAnimator());
                                            rv_emp_attn.setHasFixedSize(true);
                                            AdapterForEmpAttnChangeReqSelf mAdapter=new AdapterForEmpAttnChangeReqSelf(TchEmpAtnChangeReqTeamActivity.this,empAttn.getData().getAttRequests());
                                            rv_emp_attn.setAdapter(mAdapter);
                                        }else {
                                            // Hiding the list lets the no_data drawable on
                                            // ll_parent show through.
                                            rv_emp_attn.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(TchEmpAtnChangeReqTeamActivity.this,R.drawable.no_data));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    // Shows the server's "err" text followed by " !", for example
                                    // "Invalid user !" when err is "Invalid user".
                                    Toast.makeText(TchEmpAtnChangeReqTeamActivity.this,response.body().get("err").getAsString()+" !",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            // Transport failures such as timeouts get only a generic message; the
                            // list keeps whatever it showed before.
                            Toast.makeText(TchEmpAtnChangeReqTeamActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building or enqueuing the call, so the
                    // non-cancelable dialog does not stay on screen.
                    if (dialog.isShowing()){
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchEmpAtnChangeReqTeamActivity.this);
            }
        }catch (Exception e){
            if (dialog.isShowing()){
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow goes through the overridden onBackPressed rather than plain finish.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if (item.getItemId()==R.id.action_filletr){
            mGetFilterData();
        }

        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Inflates the menu that holds the action_filletr item handled above.
            inflater.inflate(R.menu.fillter_new, menu);
        }catch (Exception e){
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back always opens TchEmployeeAttnActivity and closes this screen; the default back
            // behaviour runs only if starting that Activity throws.
            startActivity(new Intent(TchEmpAtnChangeReqTeamActivity.this,TchEmployeeAttnActivity.class));
            finish();
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }
    private void findViewByIDs() {
        rv_emp_attn=findViewById(R.id.rv_emp_attn);
        ll_parent=findViewById(R.id.ll_parent);
        swip_SwipeRefreshLayout=findViewById(R.id.swip_SwipeRefreshLayout);
    }

    private void mGetFilterData() {
        try {
            // A new dialog is built on every open, but the chosen year and month live in fields
            // and survive between openings.
            Dialog dialog=new Dialog(TchEmpAtnChangeReqTeamActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_emp_filter);
            dialog.setCancelable(true);
            LinearLayout ll_not_present=dialog.findViewById(R.id.ll_not_present);
            // The not-present section of the shared filter layout is hidden on this screen.
            ll_not_present.setVisibility(View.GONE);
            // Index 0 is a placeholder; the listener below treats it as no year chosen.
            String[] mYearArray ={"--Select--", "2023", "2022", "2021", "2020"};
            Spinner spin_year=dialog.findViewById(R.id.spin_year);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(TchEmpAtnChangeReqTeamActivity.this,
                    android.R.layout.simple_spinner_item, mYearArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(adapter);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the placeholder clears mSelectedYear, which makes the search button
                    // refuse to run.
                    if (spin_year.getSelectedItemPosition()!=0){
                        mSelectedYear=spin_year.getSelectedItem().toString();
                    }else {
                        mSelectedYear=null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The month's position in this array equals its month number, so MAR at position 3
            // maps to 3 below.
            String[] mMonthArray ={"--Select--","JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
            Spinner spin_month=dialog.findViewById(R.id.spin_month);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, mMonthArray);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(adapter1);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Compares the selected label instead of using the position: selecting "OCT"
                    // sets mMonthID to 10, while the placeholder at position 0 sets it to null.
                    if (spin_month.getSelectedItemPosition()!=0){
                        if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN")){
                            mMonthID=1;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB")){
                            mMonthID=2;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR")){
                            mMonthID=3;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("APR")){
                            mMonthID=4;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY")){
                            mMonthID=5;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN")){
                            mMonthID=6;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL")){
                            mMonthID=7;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG")){
                            mMonthID=8;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP")){
                            mMonthID=9;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT")){
                            mMonthID=10;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV")){
                            mMonthID=11;
                        }else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC")){
                            mMonthID=12;
                        }
                    }else {
                        mMonthID=null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            Button btn_reset=dialog.findViewById(R.id.btn_reset_all);
            // Reset closes the dialog and refetches unfiltered but leaves mSelectedYear and
            // mMonthID as they were.
            btn_reset.setOnClickListener(v -> {
                dialog.dismiss();
                mGetAttnDataFromServer(null,null);
            });
            Button btn_search=dialog.findViewById(R.id.btn_search);
            // Year is checked before month, so with neither chosen only the year message appears;
            // with 2022 and MAR chosen the fetch runs with 3 and "2022".
            btn_search.setOnClickListener(v -> {
                if (mSelectedYear==null){
                    Toast.makeText(TchEmpAtnChangeReqTeamActivity.this,"Please Select Year...!",Toast.LENGTH_SHORT).show();
                }else if (mMonthID==null){
                    Toast.makeText(TchEmpAtnChangeReqTeamActivity.this,"Please Select Month...!",Toast.LENGTH_SHORT).show();
                }else {
                    dialog.dismiss();
                    mGetAttnDataFromServer(mMonthID,mSelectedYear);
                }
            });
            // The dialog is cancelable, so tapping outside closes it without fetching.
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
