/*
 * Shows the list of chat items for the logged-in user. onCreate wires up the views and toolbar,
 * reads the saved username and password from the "LoginDetails" preferences, then asks the server
 * for the items. The Retrofit call runs asynchronously behind a progress dialog that the user
 * cannot cancel, and the response, failure, exception and no-network branches each dismiss that
 * dialog. A reply with status 1 is parsed by Gson into CommAll and passed to mSetDataInList, which
 * builds the RecyclerView only when there is at least one mail. Leaving the screen goes through
 * MySharedPefrences.mGetLoginDetails with the same credentials.
 */
package com.db.nascorp.demo.AdminLogin.Activities.Chat;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Chat.CommAll;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForCommAll;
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

public class CommunicationAllActivity extends AppCompatActivity {
    /**
     * Set once in findViewByIds; it must be set before the network callback reaches mSetDataInList
     * or touches ll_parent.
     */
    private RecyclerView rv_comm_all;
    private LinearLayout ll_parent;
    /**
     * Read in onCreate with "" as the default when nothing is saved, sent with the request and
     * reused on back navigation.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_all);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before mGetDataFromServer, because the callbacks use rv_comm_all and ll_parent.
        findViewByIds();
        //toolbar stuff
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws here if setting the toolbar produced no action bar, instead of
        // failing later at setDisplayShowTitleEnabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.chat));
        // Hides the default title so only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //reading the saved login details
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        // Shown before the connectivity check so each branch below can dismiss it;
        // setCancelable(false) keeps the user from closing it while the request is pending.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // enqueue returns at once; onResponse or onFailure runs later on the main thread,
                // where Retrofit on Android delivers callbacks, so the views can be updated
                // directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getTchCommAll(mUsername, mPassword)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // A null body, as Retrofit gives for an HTTP error status, takes
                                // the else branch and shows the no_data background instead of a
                                // list.
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        // Only status 1 is parsed; any other status just closes
                                        // the dialog and leaves the list empty, with no message.
                                        if (response.body().get("status").getAsInt() == 1) {
                                            // Gson maps the whole reply object onto CommAll, so
                                            // CommAll's fields must match the top level of the
                                            // JSON, including its data object.
                                            CommAll comall = new Gson().fromJson(response.body(), CommAll.class);
                                            if (comall != null) {
                                                mSetDataInList(comall);
                                            }
                                        }
                                    }
                                } else {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Network errors and parse errors raised inside Retrofit arrive
                                // here; only a short toast is shown and the list stays empty.
                                Toast.makeText(CommunicationAllActivity.this, getResources()
                                        .getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Catches errors thrown while building or enqueuing the call; only the stack trace
                // is printed, with no message to the user.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            // Without a connection no request is made, and both a toast and the AndroidUtils error
            // dialog are shown.
            Toast.makeText(CommunicationAllActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Needs a non-empty mail list; with null data, null mails or zero mails the RecyclerView gets
     * no adapter and nothing is drawn.
     */
    private void mSetDataInList(CommAll comall) {
        try {
            if (comall != null) {
                if (comall.getData() != null && comall.getData().getMails() != null && comall.getData().getMails().size() > 0) {
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_comm_all.setLayoutManager(mLayoutManager);
                    rv_comm_all.setItemAnimator(new DefaultItemAnimator());
                    // The adapter receives the list returned by getMails() itself.
                    AdapterForCommAll adapterForCommAll = new AdapterForCommAll(this, comall.getData().getMails());
                    rv_comm_all.setAdapter(adapterForCommAll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        rv_comm_all = findViewById(R.id.rv_comm_all);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so each selection counts as handled here, though only the
        // home arrow does anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is handed to MySharedPefrences.mGetLoginDetails with the saved
        // credentials; super.onBackPressed runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
