/*
 * Loads the vehicles visible to the signed-in admin and shows them as a two-column grid. onCreate
 * sets up the toolbar, reads the saved username and password from the LoginDetails preferences,
 * and then calls mGetVehicleListData. That call has to come after the preferences are read,
 * because it sends those credentials with the request. The request is asynchronous, and its
 * callback closes the progress dialog and then fills the RecyclerView, sets a no-data background,
 * or shows a toast. Back and the toolbar home button both go through onBackPressed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Track.AdmTrack;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmTrack;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmTrackActivity extends AppCompatActivity {

    /**
     * Root layout. Its background becomes the no-data drawable when the response has no vehicles.
     */
    private LinearLayout ll_parent;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForTrack;
    /**
     * Credentials sent with the request. They stay empty strings if LoginDetails has no saved
     * values, and the request is still sent with them.
     */
    private String mUsername =  "", mPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_track);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Views must be bound before the callback touches mRecyclerViewForTrack or ll_parent.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if no action bar exists after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.track));
        // The custom toolbar_title view shows the title, so the built-in title is hidden to keep
        // it from appearing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mLoginPreference = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mLoginPreference.getString("Username", "");
        mPassword = mLoginPreference.getString("Password", "");

        // Runs only after mUsername and mPassword have been read above.
        mGetVehicleListData();
    }

    /**
     * Shows a progress dialog, then either enqueues the vehicle request or reports that there is
     * no connection. The response, failure and offline branches each close the dialog before
     * showing a message.
     */
    private void mGetVehicleListData(){
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is in
        // flight. Only the branches below close it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // enqueue runs the call off the main thread. Retrofit on Android delivers
                // onResponse and onFailure on the main thread, which is why they can update views
                // directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAdmTrackVehicle(mUsername, mPassword)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                // A null body covers non-2xx responses as well as empty ones. Both
                                // fall through to the generic error toast below.
                                if (response.body() != null) {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }

                                    // status is read as a string and compared case-insensitively,
                                    // so a JSON number 1 and the string "1" both pass. Any other
                                    // value shows the server's err text.
                                    if ((response.body() != null) && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        try {
                                            Gson mGson = new Gson();
                                            // Gson maps the whole JSON object onto AdmTrack. A
                                            // mapping error lands in the catch below and leaves
                                            // the screen unchanged.
                                            AdmTrack mAdmTrack = mGson.fromJson(response.body(), AdmTrack.class);
                                            // Each level (body, data, vehicles) is checked, so a
                                            // missing or empty list takes the no-data branch
                                            // instead of showing an empty grid.
                                            if ((mAdmTrack != null) && (mAdmTrack.getData() != null) && (mAdmTrack.getData().getVehicles() != null) && (mAdmTrack.getData().getVehicles().size() > 0)) {

                                                // Two columns per row.
                                                GridLayoutManager gridLayoutManager1 = new GridLayoutManager(AdmTrackActivity.this, 2);
                                                mRecyclerViewForTrack.setLayoutManager(gridLayoutManager1);
                                                mRecyclerViewForTrack.setItemAnimator(new DefaultItemAnimator());
                                                mRecyclerViewForTrack.setHasFixedSize(true);
                                                AdapterForAdmTrack mListAdapter = new AdapterForAdmTrack(AdmTrackActivity.this, mAdmTrack.getData().getVehicles());
                                                mRecyclerViewForTrack.setAdapter(mListAdapter);

                                            }else{
                                                ll_parent.setBackground(ContextCompat.getDrawable(AdmTrackActivity.this, R.drawable.no_data));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(AdmTrackActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(AdmTrackActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                Toast.makeText(AdmTrackActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            Toast.makeText(AdmTrackActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shown in addition to the toast above.
            AndroidUtils.errorDialogShow(AdmTrackActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow goes through the same back handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no item reaches the superclass handling.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Passes the stored credentials to MySharedPefrences.mGetLoginDetails. The default
            // back behaviour runs only when that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForTrack = findViewById(R.id.mRecyclerViewForTrack);
        ll_parent = findViewById(R.id.ll_parent);
    }

}
