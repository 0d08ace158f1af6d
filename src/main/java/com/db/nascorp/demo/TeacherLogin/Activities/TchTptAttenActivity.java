/*
 * Shows a two-column grid of route and vehicle entries handed in by the launching Intent, together
 * with a selected date, by passing both to AdapterForRouteVehicle. onCreate first reads the stored
 * login values from the "LoginDetails" preferences, then the serialized RouteVehicle and the date
 * extra. Nothing is attached to the grid when that object or its data list is missing or empty.
 * Both the toolbar's up arrow and the system back key end in onBackPressed, which calls
 * MySharedPefrences.mGetLoginDetails with the stored credentials and falls back to the default
 * back behaviour only if that call throws.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForRouteVehicle;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class TchTptAttenActivity extends AppCompatActivity {
    private RecyclerView RV_routeStop;

    private String mUserType, mUsername, mPassword;
    private int eid, uid;

    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_tpt_atten);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //findByviewID
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is set, so setSupportActionBar must run before
        // this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText( this.getResources().getString(R.string.tptAttandance));
        // The default title is hidden because the custom toolbar_title TextView set above shows
        // the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Missing entries read as an empty string for the credentials and 0 for the ids.
        SharedPreferences loginSharedPreference = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = loginSharedPreference.getString("Username", "");
        mPassword = loginSharedPreference.getString("Password", "");
        eid = loginSharedPreference.getInt("eid", 0);
        uid = loginSharedPreference.getInt("uid", 0);
        try {
            // A wrong extra type throws ClassCastException, which the catch below swallows,
            // leaving the grid empty.
            RouteVehicle routeVehicleObj = (RouteVehicle) getIntent().getSerializableExtra("routeVehicleObj");
            String mSeletedDate = getIntent().getStringExtra("mSeletedDate");
            if (routeVehicleObj != null){
                // With null or empty data the RecyclerView gets neither a layout manager nor an
                // adapter, so the screen stays blank.
                if (routeVehicleObj.getData() != null && routeVehicleObj.getData().size()>0){
                    // A span count of 2 lays entries out in pairs; for example, 5 entries fill
                    // rows of 2, 2 and 1.
                    GridLayoutManager manager = new GridLayoutManager(TchTptAttenActivity.this, 2);
                    RV_routeStop.setLayoutManager(manager);
                    // The date extra is passed on as read and is null when the Intent does not
                    // carry it.
                    AdapterForRouteVehicle adapter = new AdapterForRouteVehicle(TchTptAttenActivity.this, routeVehicleObj.getData(), mSeletedDate);
                    RV_routeStop.setItemAnimator(new DefaultItemAnimator());
                    RV_routeStop.setAdapter(adapter);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        RV_routeStop = findViewById(R.id.RV_routeStop);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, yet every item returns true and so counts as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // The default back behaviour does not run on this path; leaving the screen depends on
            // what this call does.
            MySharedPefrences.mGetLoginDetails(TchTptAttenActivity.this, mUsername, mPassword);
        }catch (Exception e){
            // super.onBackPressed runs only when the call above throws.
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
