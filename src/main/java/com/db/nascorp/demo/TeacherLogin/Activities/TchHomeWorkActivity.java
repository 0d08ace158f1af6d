/*
 * Shows the teacher's assignments in three tabs (informatives, rejected, pending) over a
 * ViewPager, optionally filtered by class. getEmployeeAssignments sends the stored credentials,
 * eid, user type and an optional class id. A successful reply is parsed into the public static
 * mHomeWorkObj, and a new HomeworkPagerAdapter is attached. The options menu opens a filter dialog
 * whose spinner lists the classes in Globalized.mGlobalListOfAllClassForEmpLogin. Update
 * re-fetches with the chosen class id; Reset re-fetches with null. onCreate performs the first,
 * unfiltered fetch.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.SearchInLibraryActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TeacherHomeWork;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.HomeworkPagerAdapter;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchHomeWorkActivity extends AppCompatActivity {
    private String mUsername,mPassword,mUserType;
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    private SweetAlertDialog dialog;
    /**
     * Static, so the parsed reply outlives this activity instance and is reachable from other
     * classes; each successful fetch replaces it.
     */
    public static TeacherHomeWork mHomeWorkObj;
    private Toolbar toolbar;

    /**
     * Employee id read from "LoginDetails"; 0 when it is not stored.
     */
    private int eid;
    /**
     * Maps a class name to its id as text, filled each time the filter dialog opens. If two
     * classes share a name, the later id overwrites the earlier one.
     */
    private HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Slot 0 holds the placeholder, so spinner position p corresponds to class list index p - 1.
     */
    private String[] mClassArr = null;
    /**
     * Set by the spinner listener and kept after the dialog closes, so it holds the last
     * non-placeholder class chosen.
     */
    private Integer spinClassID=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_home_work);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView =toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tab positions are passed straight to the ViewPager, so the adapter's page order must
        // follow this order: informatives, rejected, pending.
        TabLayout.Tab firstTab=tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.informatives));
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab=tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.Rejected));
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab=tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.Pending));
        tabLayout.addTab(thirdTab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        SharedPreferences sharedPreferences=getSharedPreferences("LoginDetails",MODE_PRIVATE);
        mUsername=sharedPreferences.getString("Username","");
        mPassword=sharedPreferences.getString("Password","");
        mUserType = sharedPreferences.getString("UserType", "");
        eid = sharedPreferences.getInt("eid", 0);
        // The first load passes null as the class id, meaning no class filter.
        getEmployeeAssignments(null);
    }

    /**
     * The parameter shadows the spinClassID field. Each call builds and shows a new progress
     * dialog and points the dialog field at it, and the callbacks below dismiss that newest
     * dialog.
     */
    private void getEmployeeAssignments(Integer spinClassID) {
        try {
            dialog =new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(this))
            {
                try {
                    ApiInterface apiInterface=Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Sends username, password, eid, user type and the optional class id taken
                    // from the parameter.
                    Call<JsonObject> call=apiInterface.getAssignmentsForTeachers(mUsername,mPassword, eid, mUserType,spinClassID);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null)
                            {
                                if (dialog.isShowing())
                                {
                                    dialog.dismissWithAnimation();
                                }
                                // A "status" of 1 marks success; any other value shows the
                                // server's "err" text and leaves the current pages unchanged.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1)
                                {
                                    Gson gson=new Gson();
                                    mHomeWorkObj=gson.fromJson(response.body(), TeacherHomeWork.class);
                                    // A new adapter is created on every successful fetch, sized by
                                    // the tab count (three), so the pages rebuild from the freshly
                                    // stored mHomeWorkObj.
                                    HomeworkPagerAdapter adapter = new HomeworkPagerAdapter
                                            (getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(adapter);
                                    // Keeps the selected tab in step when the user swipes pages;
                                    // the tab listener in onCreate handles the other direction.
                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                }
                                else{
                                    Toast.makeText(TchHomeWorkActivity.this,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                                }
                            }
                            else{
                                if (dialog.isShowing())
                                {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchHomeWorkActivity.this, getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                            {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchHomeWorkActivity.this, getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            else{
                if (dialog.isShowing())
                {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                // No request is made here, so the pages keep whatever the last successful fetch
                // produced.
                AndroidUtils.errorDialogShow(this);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        simpleViewPager=findViewById(R.id.simpleViewPager);
        tabLayout=findViewById(R.id.simpleTabLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.fillter_new, menu);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, so no selection falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId()==R.id.librarySearch)
        {
            startActivity(new Intent(TchHomeWorkActivity.this, SearchInLibraryActivity.class));
        }
        else if (item.getItemId()==R.id.action_filletr)
        {
            // This local Dialog hides the progress dialog field of the same name inside this
            // branch and its lambdas.
            final Dialog dialog=new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_homework_filter);
            dialog.setCancelable(true);
            Spinner spin_class = (Spinner)dialog.findViewById(R.id.spin_class);
            Button btn_update=(Button)dialog.findViewById(R.id.btn_update);
            Button btn_reset=(Button)dialog.findViewById(R.id.btn_reset);
            // If the global class list is empty, the spinner gets no adapter and no listener.
            if (Globalized.mGlobalListOfAllClassForEmpLogin.size() > 0) {
                try {
                    // The array is one longer than the class list; for example, 3 classes give
                    // length 4, with the placeholder at index 0 and the names at 1 to 3.
                    mClassArr = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];
                    mClassArr[0] = "--select class--";
                    for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                        mClassArr[i + 1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                        // The id is stored as text and parsed back to an Integer when a class is
                        // selected.
                        mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                    }
                    ArrayAdapter<String> class_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mClassArr);
                    class_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(class_adapter);

                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try{
                                // Choosing the placeholder leaves spinClassID at its previous
                                // value.
                                if (spin_class.getSelectedItemPosition() != 0) {
                                    spinClassID =Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            btn_update.setOnClickListener(view -> {
                try {
                    // Update needs a real class: with the placeholder selected it only shows a
                    // toast and keeps the dialog open.
                    if (spin_class!=null && spin_class.getSelectedItemPosition()!=0)
                    {
                        dialog.dismiss();
                        getEmployeeAssignments(spinClassID);
                    }
                    else{
                        Toast.makeText(this, "Please select class !!", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });
            btn_reset.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    // Reset drops the filter by fetching with null; the spinClassID field itself
                    // is left unchanged.
                    getEmployeeAssignments(null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });
            dialog.show();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        try {
            // Back navigation is delegated to MySharedPefrences.mGetLoginDetails with the stored
            // credentials. The default super.onBackPressed runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(TchHomeWorkActivity.this,mUsername,mPassword);
        }
        catch (Exception e)
        {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
