/*
 * Shows a teacher's lesson plans in a three-tab pager (pending, completed, future), fetched from
 * the server with the stored login name and password. onCreate builds the tabs and requests the
 * plans without filters. Each successful reply is parsed into the static mLessonPlanObj, and a new
 * pager adapter is attached. The filter menu opens a dialog whose spinners set mClassID and
 * mSubjectID. Its buttons refetch with or without those ids and keep the tab the user was on.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlan;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.LessonPlanPagerAdapter;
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

public class TchLessonPlanActivity extends AppCompatActivity {
    /**
     * Holds the last successfully parsed reply. It stays null until the first fetch succeeds and
     * is replaced on every later success.
     */
    public static LessonPlan mLessonPlanObj;
    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    private HashMap<String, String> mHashMapForClass;
    /**
     * Class id chosen in the filter dialog, or null when the placeholder entry is selected;
     * mSubjectID works the same way for subjects.
     */
    private Integer mClassID = null;
    private Integer mSubjectID = null;
    /**
     * Maps each subject's display name to its id as a string, and mHashMapForClass does the same
     * for classes. Names are the keys, so two entries with the same name keep only the last id.
     */
    private HashMap<String, String> mHashMapForSub;
    /**
     * Read once in onCreate and sent with every request; empty strings when nothing is stored.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_lession_plan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so requireNonNull fails only if no action bar was
        // created from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTextView = toolbar.findViewById(R.id.toolbar_title);
        mTextView.setText(getResources().getString(R.string.lessonPlan));
        // The title is shown through the toolbar's own toolbar_title view instead of the default
        // action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");

        //Adding the tabs using addTab() method
        TabLayout.Tab pending = tabLayout.newTab();
        // The order in which tabs are added fixes positions 0, 1 and 2. mTabFrom and
        // getSelectedTabPosition rely on these positions.
        pending.setText(getResources().getString(R.string.pending));
        tabLayout.addTab(pending);
        TabLayout.Tab completed = tabLayout.newTab();
        completed.setText(getResources().getString(R.string.completed));
        tabLayout.addTab(completed);
        TabLayout.Tab future = tabLayout.newTab();
        future.setText(getResources().getString(R.string.future));
        tabLayout.addTab(future);

        // Syncs only from tab to pager. Syncing from pager to tab is added after each successful
        // load.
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
        // The first load uses no class or subject filter and opens the first tab.
        mGetDataFromServer(null, null, 0);
    }

    /**
     * Shows a blocking progress dialog, then enqueues an asynchronous request with the credentials
     * and optional ids. A null id sends no filter for that field. On success it rebuilds the pager
     * and selects mTabFrom. Every other path dismisses the dialog and shows a toast.
     */
    private void mGetDataFromServer(Integer classID, Integer subID, final int mTabFrom) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(TchLessonPlanActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the user cannot act on the screen until a response, failure or
            // offline path dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(TchLessonPlanActivity.this)) {
                try {
                    Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchLessonPlan(mUsername, mPassword, classID, subID);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Retrofit gives a null body for non-2xx replies or a body that cannot
                            // be converted. That case goes to the generic error toast.
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // A status of 1 means success. Any other value shows the
                                    // server's "err" text and leaves the current pager untouched.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Log.e("Lesson Plan : ", response.body().toString());
                                        mLessonPlanObj = new Gson().fromJson(response.body(), LessonPlan.class);
                                        // A new adapter is built for every reply, sized by the tab
                                        // count, which is 3 here.
                                        LessonPlanPagerAdapter adapter = new LessonPlanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(adapter);
                                        // Restores the caller's tab. For example, filtering from
                                        // Completed passes 1, so the pager reopens on Completed. A
                                        // value outside 0 to 2 leaves the pager on whatever page
                                        // the new adapter starts at.
                                        if (mTabFrom == 0) {
                                            simpleViewPager.setCurrentItem(0);
                                        } else if (mTabFrom == 1) {
                                            simpleViewPager.setCurrentItem(1);
                                        } else if (mTabFrom == 2) {
                                            simpleViewPager.setCurrentItem(2);
                                        }
                                        // Makes the tab strip follow swipes between pages.
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    } else {
                                        Toast.makeText(TchLessonPlanActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchLessonPlanActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchLessonPlanActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(TchLessonPlanActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // When offline, no request is made; a toast and an error dialog are both shown.
                AndroidUtils.errorDialogShow(TchLessonPlanActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so it consumes items this code does not handle.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            mGetFilterData();
        }
        return true;
    }

    /**
     * Builds the filter dialog from the global class and subject lists. Every opening rebuilds the
     * name-to-id maps and spinners. The selection listeners only store ids; nothing is fetched
     * until Search or Reset is pressed.
     */
    private void mGetFilterData() {
        try {
            Dialog dialog = new Dialog(TchLessonPlanActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_lesson_plan_filter);
            dialog.setCancelable(true);
            final Spinner spin_class = dialog.findViewById(R.id.spin_class);
            // With an empty list the spinner gets no adapter, and the class id keeps its previous
            // value.
            if (Globalized.mGlobalListOfClass.size() > 0) {
                mHashMapForClass = new HashMap<>();
                // The array is one longer than the list because index 0 holds the placeholder, so
                // spinner position p maps to list item p-1. For example, three classes give four
                // entries.
                String[] mClassArrayLength = new String[Globalized.mGlobalListOfClass.size() + 1];
                mClassArrayLength[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobalListOfClass.size(); i++) {
                    mClassArrayLength[i + 1] = Globalized.mGlobalListOfClass.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfClass.get(i).getName(), String.valueOf(Globalized.mGlobalListOfClass.get(i).getId()));
                }
                ArrayAdapter classAdapter = new ArrayAdapter(this, R.layout.custom_spin_item, mClassArrayLength);
                classAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                spin_class.setAdapter(classAdapter);
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder, so the filter is cleared rather than
                        // looked up.
                        if (spin_class.getSelectedItemPosition() != 0) {
                            // Finds the id by the displayed name. Every shown name was put into
                            // the map, so requireNonNull fails only if the map and adapter
                            // disagree.
                            mClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                        } else {
                            mClassID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            final Spinner spin_subject = dialog.findViewById(R.id.spin_subject);
            // Mirrors the class spinner: with an empty subject list the spinner stays empty and
            // the subject id keeps its previous value.
            if (Globalized.mGlobalListOfSubject.size() > 0) {
                mHashMapForSub = new HashMap<>();
                String[] sAdapLength = new String[Globalized.mGlobalListOfSubject.size() + 1];
                sAdapLength[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobalListOfSubject.size(); i++) {
                    sAdapLength[i + 1] = Globalized.mGlobalListOfSubject.get(i).getName();
                    mHashMapForSub.put(Globalized.mGlobalListOfSubject.get(i).getName(), String.valueOf(Globalized.mGlobalListOfSubject.get(i).getId()));
                }
                ArrayAdapter sAdap = new ArrayAdapter(this, R.layout.custom_spin_item, sAdapLength);
                sAdap.setDropDownViewResource(R.layout.custom_spin_item);
                spin_subject.setAdapter(sAdap);
                spin_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_subject.getSelectedItemPosition() != 0) {
                            mSubjectID = Integer.parseInt(Objects.requireNonNull(mHashMapForSub.get(spin_subject.getSelectedItem().toString())));
                        } else {
                            mSubjectID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);
            // Refetches with no filters, staying on the currently selected tab.
            btn_reset_all.setOnClickListener(v -> {
                dialog.dismiss();
                mGetDataFromServer(null, null, tabLayout.getSelectedTabPosition());
            });
            Button btn_search = dialog.findViewById(R.id.btn_search);
            // Sends whatever ids the spinners last stored. Both may be null, which gives the same
            // request as Reset.
            btn_search.setOnClickListener(v -> {
                dialog.dismiss();
                int mTabPostion = tabLayout.getSelectedTabPosition();
                mGetDataFromServer(mClassID, mSubjectID, mTabPostion);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The inflated menu supplies the action_filletr item handled in onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handed to MySharedPefrences.mGetLoginDetails with the stored credentials.
            // The default back handling runs only when that call throws.
            MySharedPefrences.mGetLoginDetails(TchLessonPlanActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Must run before onCreate touches tabLayout, because the tab setup dereferences it directly.
     */
    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager); // initiate a ViewPager
        tabLayout = findViewById(R.id.simpleTabLayout); // initiate a TabLayout
    }
}
