/*
 * Lists circulars, choosing the endpoint by the user type stored in the "LoginDetails"
 * preferences. mGetDataFromServer sends teachers to the teacher endpoint and sends admins to
 * mGetDataFromServerAdm, which calls the admin endpoint with an optional full-text search string.
 * Admins also get a floating button that opens TchAddCircularActivity, and a filter menu item
 * whose dialog reruns the admin query with the entered text, or with null to reset it. Both
 * request paths share the dialog field and fill rv_forCirculars the same way. Status 1 with a
 * non-empty list binds an AdapterForCirculars, an empty list shows a no-data background, and any
 * other status toasts the server's "err" text.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.Circulars;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCirculars;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchAddCircularActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TchCircularActivity extends AppCompatActivity {
private int sid= 0;
private int pid= 0;

    private RecyclerView rv_forCirculars;
    /**
     * Shared by both request paths. mGetDataFromServer creates it for non-admins, while
     * mGetDataFromServerAdm creates a new one on each admin query and replaces the reference that
     * the callbacks read.
     */
    private SweetAlertDialog dialog;

    private String mPassword;
    private String mUsername;
    private FloatingActionButton floating_action_button;
    private String mUserType;
    private LinearLayout ll_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_circular_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the action bar exists, so requireNonNull passes here; it would
        // throw only if no toolbar had been set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.circulars));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        final SharedPreferences pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");
        sid = pref.getInt("sid", 0);
        pid = pref.getInt("pid", 0);
        mUserType = pref.getString("UserType", "");

        try {
            getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs before the admin check below, so for admins the unfiltered list is already loading
        // while the add-circular button is set up.
        mGetDataFromServer(mUserType);

        // equalsIgnoreCase means "admin" or "ADMIN" also count as an admin and get the add button.
        if(mUserType.equalsIgnoreCase("Admin")){
            floating_action_button.setVisibility(View.VISIBLE);
            floating_action_button.setOnClickListener(view -> {
                startActivity(new Intent(this,TchAddCircularActivity.class));
            });
        }else {
            floating_action_button.setVisibility(View.GONE);
        }
    }

    /**
     * Only non-admins get the progress dialog here; admins skip it because mGetDataFromServerAdm
     * shows its own, which avoids stacking two dialogs. For example, "Teacher" shows the dialog,
     * checks connectivity and calls the teacher endpoint with only the username and password.
     * "Admin" goes straight to mGetDataFromServerAdm(null), meaning no search filter.
     */
    private void mGetDataFromServer(String mUserType) {
        if(!mUserType.equalsIgnoreCase("Admin")){
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
        }

        if(mUserType.equalsIgnoreCase("Teacher")){

            if (AndroidUtils.isInternetConnected(TchCircularActivity.this)) {

        try {
            Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
            final ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            apiInterface.getCircularsForTeacher(mUsername,mPassword ).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog is dismissed before the body is checked, so it closes on every
                    // response, including those with a null body.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    // The body is null for unsuccessful HTTP responses as well, which then show
                    // the generic error toast.
                    if (response.body() != null) {
                        if (response.body() != null) {
                            // The status is read from the raw JSON before the Gson mapping; any
                            // value other than 1 shows the "err" text with " !!" appended.
                            int mStatus = response.body().get("status").getAsInt();
                            if (mStatus == 1) {
                                Circulars circulars = new Gson().fromJson(response.body(), Circulars.class);
                                // Only a non-empty list gets an adapter; a status-1 response with
                                // an empty data array shows the no_data background instead.
                                if (circulars != null&&circulars.getData()!= null &&circulars.getData() != null&&circulars.getData().size()>0) {
                                    // A new layout manager and adapter are set on each successful
                                    // response, so the whole list is replaced rather than added
                                    // to.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchCircularActivity.this);
                                    rv_forCirculars.setLayoutManager(linearLayoutManager);
                                    rv_forCirculars.setItemAnimator(new DefaultItemAnimator());
                                    rv_forCirculars.setHasFixedSize(true);
                                    AdapterForCirculars adapterForCirculars = new AdapterForCirculars(TchCircularActivity.this, circulars.getData());
                                    rv_forCirculars.setAdapter(adapterForCirculars);
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }

                            } else {
                                Toast.makeText(TchCircularActivity.this, response.body().get("err").getAsString()+ " !!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } else {
                        Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    } else {
        // Offline means no request is made at all: the dialog closes, a toast explains why and the
        // shared error dialog follows.
        if (dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
        Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
        AndroidUtils.errorDialogShow(this);
    }
}else  if(mUserType.equalsIgnoreCase("Admin")){
    // A null search string asks the admin endpoint for the unfiltered list.
    mGetDataFromServerAdm(null);
}

    }

    /**
     * Shows a fresh progress dialog on each call, then, if online, requests the admin circulars
     * with fts as the search string. fts is null when called from onCreate or the reset button,
     * and trimmed user text when called from the filter's search button. The outer try also covers
     * setting up the dialog and checking connectivity; anything thrown there is only printed.
     */
    private void mGetDataFromServerAdm(String fts) {
        try {
            dialog = new SweetAlertDialog(TchCircularActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();


            if (AndroidUtils.isInternetConnected(TchCircularActivity.this)) {

                try {
                    Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                    final ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                    // fts goes to the endpoint unchanged, so null and a search term reach the
                    // server as different requests.
                    apiInterface.getCircularsForAdmin(mUsername,mPassword,fts ).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    int mStatus = response.body().get("status").getAsInt();
                                    if (mStatus == 1) {
                                        Circulars circulars = new Gson().fromJson(response.body(), Circulars.class);
                                        if (circulars != null&&circulars.getData()!= null &&circulars.getData() != null&&circulars.getData().size()>0) {
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchCircularActivity.this);
                                            rv_forCirculars.setLayoutManager(linearLayoutManager);
                                            rv_forCirculars.setItemAnimator(new DefaultItemAnimator());
                                            rv_forCirculars.setHasFixedSize(true);
                                            // The same binding as the teacher path, so a filtered
                                            // result replaces whatever list was shown before.
                                            AdapterForCirculars adapterForCirculars = new AdapterForCirculars(TchCircularActivity.this, circulars.getData());
                                            rv_forCirculars.setAdapter(adapterForCirculars);
                                        } else {
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }

                                    } else {
                                        Toast.makeText(TchCircularActivity.this, response.body().get("err").getAsString()+ " !!", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } else {
                                Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before mGetDataFromServer and the floating-button setup in onCreate, since both use
     * these fields.
     */
    private void findViewByIDs() {
        rv_forCirculars = findViewById(R.id.rv_forCirculars);
        ll_parent = findViewById(R.id.ll_parent);
        floating_action_button = findViewById(R.id.floating_action_button);
    }

    /**
     * Returning true shows the menu even if inflating it threw; the exception is only printed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);

            // the filter is only offered to admins
            menu.findItem(R.id.action_filletr).setVisible(mUserType.equalsIgnoreCase("Admin"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Handles Up and the admin filter item and returns true for every item, so none falls through
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_filletr:

                // Checked again here so the filter dialog opens only for admins, even though the
                // menu item is already hidden for other users.
                if (mUserType.equalsIgnoreCase("Admin")) {
                    // This local Dialog hides the dialog field inside this case, so the filter
                    // dialog and the progress dialog are separate objects.
                    final Dialog dialog = new Dialog(TchCircularActivity.this);
                    // The transparent window background lets the layout's own background and shape
                    // show instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_filter_circular);
                    dialog.setCancelable(true);
                    dialog.show();

                    final EditText et_fts = dialog.findViewById(R.id.et_fts);

                    Button btn_search = dialog.findViewById(R.id.btn_search);
                    Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);

                    // Reset closes the filter and reloads the unfiltered admin list by passing
                    // null.
                    btn_reset_all.setOnClickListener(view -> {
                        dialog.dismiss();
                        mGetDataFromServerAdm(null);
                    });
                    btn_search.setOnClickListener(view -> {
                        try {
                                 // The check uses the untrimmed text, so for example an input of "
                                 // " passes it, is trimmed and is sent as an empty string.
                                 if (et_fts != null && !et_fts.getText().toString().equalsIgnoreCase("")) {
                                    dialog.dismiss();
                                     mGetDataFromServerAdm(et_fts.getText().toString().trim());
                                 } else {
                                     // With no text entered the filter dialog stays open, so the
                                     // user can type a term or reset.
                                     Toast.makeText(this, "Please enter FTS String...", Toast.LENGTH_SHORT).show();
                                 }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Passes the stored credentials to MySharedPefrences.mGetLoginDetails; the default back
     * handling in super runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try{
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

}
