/*
 * Shows a portrait-only list of student birthdays for the logged-in user. onCreate binds the
 * views, sets up the toolbar, shows a progress dialog the user can't cancel and reads the stored
 * login fields. getDataFromServer then sends those fields to the birthday endpoint without
 * blocking. Each branch that handles the outcome dismisses the dialog. A status of 1 with a
 * non-empty student list goes to setDataInStudentsList, an empty or missing list swaps the parent
 * layout's background for a no-data image, and any other status toasts the server's "err" text.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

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

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.Birthday.BirthdayList;
import com.db.nascorp.demo.TeacherLogin.Entity.Birthday.StudentsData;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForBirthdayList;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TchBirthdayActivity extends AppCompatActivity {
    /**
     * Gets its layout manager and adapter only once a non-empty student list arrives, so until
     * then it has nothing to show.
     */
    private RecyclerView rv_Birthday;

    /**
     * Copied from the "LoginDetails" preferences in onCreate. Missing keys give empty strings and
     * 0, and these are sent to the server unchanged.
     */
    private int eid;
    private String mUsername;
    private String mPassword;
    private String mUserType;



    private Toolbar toolbar;
    private LinearLayout ll_parent;



    /**
     * Shown in onCreate before the request starts; every branch of getDataFromServer checks
     * isShowing before dismissing it.
     */
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_birthday);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The views must be bound before the request starts, because its callbacks write to
        // rv_Birthday and ll_parent.
        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.birthday));
        // The built-in title is hidden so that only the custom toolbar_title TextView shows the
        // screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Because the dialog can't be cancelled, it stays until a response, a failure or the
        // offline branch dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        final SharedPreferences pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");
        mUserType = pref.getString("UserType", "");
        eid = pref.getInt("eid", 0);

        // Must run after the preferences are read, because the request sends those four values.
        getDataFromServer();


    }

    /**
     * Checks connectivity first. When offline it dismisses the dialog, toasts and shows the shared
     * error dialog, and makes no request. When online it builds the API through Retrofit and
     * enqueues the call, and on Android Retrofit delivers the callbacks on the main thread, so
     * they can touch views directly.
     */
    private void getDataFromServer() {

        if (AndroidUtils.isInternetConnected(TchBirthdayActivity.this)) {

            try {
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                final ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                apiInterface.getBirtdayList(mUsername,mPassword,eid,mUserType).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses too, so those
                        // also take the generic "something went wrong" branch.
                        if (response.body() != null) {

                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // "status" is read from the raw JSON before any mapping: 1 means
                                // success, and for any other value the "err" string is shown.
                                int mStatus = response.body().get("status").getAsInt();
                                if (mStatus == 1) {
                                    BirthdayList birthdayList = new Gson().fromJson(response.body(), BirthdayList.class);
                                    // For example, a status-1 response whose students array is
                                    // empty lands in the else branch and shows the no_data
                                    // background instead of an empty list.
                                    if (birthdayList != null&&birthdayList.getData()!= null && birthdayList.getData() != null &&birthdayList.getData().getStudents() != null&& birthdayList.getData().getStudents() != null&&birthdayList.getData().getStudents().size()>0) {
                                       setDataInStudentsList(birthdayList.getData().getStudents());
                                    } else {
                                        ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                    }
                                } else {
                                    Toast.makeText(TchBirthdayActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchBirthdayActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchBirthdayActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchBirthdayActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }


    }
    private void findViewByIds() {
        rv_Birthday = findViewById(R.id.rv_Birthday);
        ll_parent = findViewById(R.id.ll_parent);

    }
 /**
  * Called only with a non-null, non-empty list. Each call builds a new vertical
  * LinearLayoutManager and a new AdapterForBirthdayList over that list, which replaces any adapter
  * set before.
  */
 private void setDataInStudentsList(List<StudentsData> birthdayList) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchBirthdayActivity.this);
            rv_Birthday.setLayoutManager(linearLayoutManager);
            rv_Birthday.setItemAnimator(new DefaultItemAnimator());
            rv_Birthday.setHasFixedSize(true);
            AdapterForBirthdayList adapterForCirculars = new AdapterForBirthdayList(TchBirthdayActivity.this, birthdayList);
            rv_Birthday.setAdapter(adapterForCirculars);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Home/Up is routed through onBackPressed so that both exits behave the same. Returning true
     * for every item keeps any item from reaching the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
    /**
     * Hands the stored credentials to MySharedPefrences.mGetLoginDetails. The default back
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
