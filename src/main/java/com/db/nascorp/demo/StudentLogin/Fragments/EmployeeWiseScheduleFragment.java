/*
 * Shows a weekly class timetable for one employee chosen from a spinner. onCreateView reads
 * credentials from the LoginDetails shared preferences and builds the spinner from the globally
 * cached employee list, which is filtered to department 2 for one package. It also keeps a
 * name-to-id map so a selected name can be turned back into an id. When an admin picks a name,
 * mGetEmployeeWiseSchedule sends an asynchronous Retrofit request with the stored username and
 * password and shows a blocking progress dialog until the request ends. The reply either fills the
 * RecyclerView with schedule structures or hides it behind a no-data background.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeWiseScheduleFragment extends Fragment {
    /**
     * Maps each displayed employee name to that employee's id as a string, filled in step with
     * mTeacherArr so the spinner's selected text can be looked up. If two employees share a name,
     * the later one's id replaces the earlier one.
     */
    private HashMap<String, String> mHashMapForTeachers = new HashMap<>();
    private String[] mTeacherArr = null;
    /**
     * Id of the last selected employee, parsed from mHashMapForTeachers; it stays 0 until a
     * selection arrives.
     */
    private Integer spinTeacherID = 0;
    private Spinner spin_teacher;
    private LinearLayout ll_parent;
    private RecyclerView RV_structures;
    /**
     * Read from shared preferences in onCreateView, defaulting to empty strings. mUserType decides
     * whether a selection triggers a fetch.
     */
    private String mUsername, mPassword, mUserType;
    private int sid, eid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_wise_schdule, container, false);
        mFindViewByID(view);
        SharedPreferences loginPreferences = getActivity().getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        mUsername = loginPreferences.getString("Username", "");
        mPassword = loginPreferences.getString("Password", "");
        mUserType = loginPreferences.getString("UserType", "");
        sid = loginPreferences.getInt("sid", 0);
        eid = loginPreferences.getInt("eid", 0);
        // With no cached employees the spinner gets no adapter and no schedule is ever requested.
        if (Globalized.mGlobleListOfEmployees.size() > 0) {
            try {
                List<Employee> mTemp = new ArrayList<>();
                // For one specific application package only employees with department id 2 are
                // offered; every other package lists the whole cached list.
                if (getActivity().getPackageName().equalsIgnoreCase("com.db.nascorp.vsisr")) {
                    for (Employee mGlobleListOfEmployee : Globalized.mGlobleListOfEmployees) {
                        if (mGlobleListOfEmployee.getDeptId() == 2) {
                            mTemp.add(mGlobleListOfEmployee);
                        }
                    }
                } else {
                    mTemp.addAll(Globalized.mGlobleListOfEmployees);
                }
                // If filtering leaves nothing, the spinner stays empty and no listener is
                // attached.
                if (mTemp.size() > 0) {
                    mTeacherArr = new String[mTemp.size()];
                    for (int i = 0; i < mTemp.size(); i++) {
                        mTeacherArr[i] = mTemp.get(i).getName();
                        // The array entry and the map entry come from the same employee, so the
                        // spinner position and the looked-up id match unless names repeat.
                        mHashMapForTeachers.put(mTemp.get(i).getName(), String.valueOf(mTemp.get(i).getId()));
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mTeacherArr);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_teacher.setAdapter(adapter1);
                    spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // The id is resolved from the selected text rather than from pos.
                            // requireNonNull throws if the name has no map entry, and because this
                            // callback runs after onCreateView returns, the surrounding try does
                            // not catch it.
                            spinTeacherID = Integer.parseInt(Objects.requireNonNull(mHashMapForTeachers.get(spin_teacher.getSelectedItem().toString())));
                            // Only users whose type is admin trigger a request; for others the
                            // selection only updates spinTeacherID. Android spinners normally
                            // report the first item once the adapter is set, so an admin sees the
                            // first employee's schedule without touching the spinner.
                            if (mUserType.equalsIgnoreCase("admin")) {
                                mGetEmployeeWiseSchedule(spinTeacherID);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }


    private void mFindViewByID(View view) {
        spin_teacher = view.findViewById(R.id.spin_teacher);
        ll_parent = view.findViewById(R.id.ll_parent);
        RV_structures = view.findViewById(R.id.RV_structures);
    }

    /**
     * Fetches and renders the weekly schedule for one employee id. The non-cancelable progress
     * dialog is shown first, and every exit path dismisses it: both callbacks, the catch around
     * request setup, and the offline branch.
     */
    private void mGetEmployeeWiseSchedule(Integer teacherid) {
        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {

                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // enqueue returns at once and Retrofit delivers the result to the callbacks
                    // below on the main thread, so the dialog stays up until one of them runs.
                    Call<JsonObject> call = apiInterface.getOnlineScheduleDataWeeklyForAdmin(mUsername, mPassword, teacherid);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Dismissal comes before this check so a detached fragment does not
                            // leave the dialog on screen. Past this check the fragment is
                            // attached, so getResources and requireActivity have an activity to
                            // use.
                            if (!isAdded()) return;
                            // A null body, as Retrofit gives for a non-success HTTP status, leaves
                            // the previous list and background unchanged.
                            if (response.body() != null) {
                                // A status of 1 means success; any other value shows the server's
                                // err text as a toast.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    WeeklySchedule weeklySchedule = new Gson().fromJson(response.body(), WeeklySchedule.class);
                                    // Null data, null structures or an empty structure list are
                                    // treated like a failure and show the no-data background.
                                    if (weeklySchedule.getData() != null && weeklySchedule.getData().getStructures() != null && weeklySchedule.getData().getStructures().size() > 0) {
                                        RV_structures.setVisibility(View.VISIBLE);
                                        // A white background replaces a no-data image left by an
                                        // earlier selection.
                                        ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                        for (int i = 0; i < weeklySchedule.getData().getStructures().size(); i++) {
                                            // Inserts a heading row built from two title strings
                                            // at index 0 of every structure's period list. Adapter
                                            // row 0 therefore holds the column titles and real
                                            // periods start at row 1, so a structure with three
                                            // periods becomes four rows.
                                            weeklySchedule.getData().getStructures().get(i).getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));
                                        }
                                        LinearLayoutManager mVertical = new LinearLayoutManager(getActivity());
                                        RV_structures.setLayoutManager(mVertical);
                                        RV_structures.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForClassScheduleStructures mAdapterForClassScheduleStructures = new AdapterForClassScheduleStructures(getActivity(), weeklySchedule.getData().getStructures());
                                        RV_structures.setAdapter(mAdapterForClassScheduleStructures);
                                        // The adapter is rebuilt on every successful fetch, so a
                                        // new selection replaces the whole list rather than
                                        // appending to it.
                                        RV_structures.setHasFixedSize(true);
                                    } else {
                                        RV_structures.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else {
                                    RV_structures.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    // The server's err message is shown with an exclamation mark
                                    // appended, after the list is hidden.
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Network or parsing failures only show a generic toast; the list and
                            // background keep whatever the previous selection left.
                            if (!isAdded()) return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Reached if building the Retrofit service or the call throws before enqueue,
                    // so no callback will ever dismiss the dialog.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                // When offline the request is never built; the user gets both a toast and the
                // shared error dialog from AndroidUtils.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
