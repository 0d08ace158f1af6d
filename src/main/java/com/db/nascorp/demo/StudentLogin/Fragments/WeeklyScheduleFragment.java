/*
 * Shows a weekly class timetable whose form depends on the logged-in role. onCreateView binds the
 * views into fields first and then calls mGetDataFromServer, which reads the credentials and ids
 * from preferences and shows a progress dialog. For students, a request keyed by sid fills a
 * one-row grid of periods and a list of days. For teachers and admins, a request keyed by eid
 * fills a list of schedule structures. When an admin opens the screen with the dashboard flag at 4
 * and no stored student ids, the ids come from a second preferences file and the user is treated
 * as a student.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeeklyScheduleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_weekly_schedule, container, false);
        // mFindViewByID must run before mGetDataFromServer, because that method and its callbacks
        // use the view fields it assigns; reversed, those fields would still be null.
        mFindViewByID(view);
        mGetDataFromServer();
        return view;
    }

    /**
     * The view references are kept as fields because the network callbacks use them long after
     * onCreateView has returned.
     */
    private LinearLayout ll_parent;
    private RecyclerView RV_WeeklySchedule;
    private RecyclerView RV_dayWithDetails;
    private LinearLayout ll_student_schedule,ll_emp_schedule;
    private RecyclerView RV_structures;
    /**
     * These are filled from preferences in mGetDataFromServer, and the ids default to 0 when not
     * stored; mUserType may be overwritten there for the admin dashboard case.
     */
    private String mUsername,mPassword,mUserType;
    private int sid,pid,eid;

    private void mFindViewByID(View view) {
        ll_parent=view.findViewById(R.id.ll_parent);
        RV_WeeklySchedule=view.findViewById(R.id.RV_WeeklySchedule);
        RV_dayWithDetails=view.findViewById(R.id.RV_dayWithDetails);

        ll_student_schedule=view.findViewById(R.id.ll_student_schedule);
        ll_emp_schedule=view.findViewById(R.id.ll_emp_schedule);
        RV_dayWithDetails=view.findViewById(R.id.RV_dayWithDetails);
        RV_structures=view.findViewById(R.id.RV_structures);

    }

    private void mGetDataFromServer() {
        SharedPreferences mLoginDetails=requireActivity().getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        mUsername=mLoginDetails.getString("Username","");
        mPassword=mLoginDetails.getString("Password","");
        mUserType=mLoginDetails.getString("UserType","");
        sid=mLoginDetails.getInt("sid",0);
        pid=mLoginDetails.getInt("pid",0);
        eid=mLoginDetails.getInt("eid",0);

        // The progress dialog is shown before the user type is checked; the student and employee
        // branches dismiss it on response, failure, exception or missing connection.
        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();


        // Opened from the admin's student dashboard: fall back to the selected student's ids
        if(OnlineClassScheduleActivity.mForAdminStuDashboard == 4){
            // A zero is the getInt default, meaning the id was not stored under "LoginDetails". If
            // either id is zero, both are re-read from "LoginDetailsForAdminStudentDashboard", so
            // sid 0 with pid 12 still ends up with both values from the second file. The user type
            // is also forced to "student", so the student request below runs with that sid.
            if(sid == 0 || pid == 0)
            {
                SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
                sid = preferences.getInt("sid", 0);
                pid = preferences.getInt("pid", 0);
                mUserType = "student";
            }
        }

        // This null guard wraps the whole student and teacher/admin chain below.
        if(mUserType!=null)
        if(mUserType.equalsIgnoreCase("student")){
            // The student and employee containers are toggled so that only one schedule section is
            // visible.
            ll_student_schedule.setVisibility(View.VISIBLE);
            ll_emp_schedule.setVisibility(View.GONE);
            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    // The student request sends the stored credentials and sid.
                    Call<JsonObject> jsObj = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            getOnlineScheduleDataWeekly(mUsername, mPassword,sid);
                    jsObj.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The dialog is dismissed before the isAdded check so it cannot
                            // outlive a detached fragment; requireActivity and getResources would
                            // throw after detaching.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
                            if (response.body()!= null) {
                                // Status 1 is success; any other status hides both lists, sets the
                                // no-data background and toasts the server's "err" text with "!"
                                // appended.
                                if (response.body()!= null && response.body().get("status").getAsInt()==1) {
                                    WeeklySchedule schedule1=new Gson().fromJson(response.body(),WeeklySchedule.class);
                                    // A null data object, a null period list or an empty one hides
                                    // both lists and shows the no-data drawable.
                                    if(schedule1.getData()!=null && schedule1.getData().getPeriods()!=null&&schedule1.getData().getPeriods().size() > 0)
                                    {
                                        RV_WeeklySchedule.setVisibility(View.VISIBLE);
                                        RV_dayWithDetails.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                        // A header cell built from the two title strings is
                                        // inserted at index 0 of the parsed period list, so seven
                                        // periods from the server become eight items.
                                        schedule1.getData().getPeriods().add(0,new WeeklySchedulePeriods(getResources().getString(R.string.title1),getResources().getString(R.string.title2)));
                                        // The span count equals the list size after the insert, so
                                        // every item, header included, sits in a single row; with
                                        // eight items the grid has eight columns.
                                        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(), schedule1.getData().getPeriods().size());
                                        RV_WeeklySchedule.setLayoutManager(layoutManager);
                                        RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForOnlineClassWeeklly weeklySchedulePeriods=new AdapterForOnlineClassWeeklly(getActivity(),schedule1.getData().getPeriods());
                                        RV_WeeklySchedule.setAdapter(weeklySchedulePeriods);
                                        RV_WeeklySchedule.setHasFixedSize(true);

                                        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity());
                                        RV_dayWithDetails.setLayoutManager(layoutManager1);
                                        RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
                                        // The day list is built from the same response's days, and
                                        // the adapter also gets the fixed string "Class_Section".
                                        AdapterForWeekllyScheduleDays daays=new AdapterForWeekllyScheduleDays(getActivity(),schedule1.getData().getDays(), "Class_Section");
                                        RV_dayWithDetails.setAdapter(daays);
                                        RV_dayWithDetails.setHasFixedSize(true);
                                    }else{
                                        RV_WeeklySchedule.setVisibility(View.GONE);
                                        RV_dayWithDetails.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else {
                                    RV_WeeklySchedule.setVisibility(View.GONE);
                                    RV_dayWithDetails.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString()+"!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        }else if(mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin"))
            {
                ll_student_schedule.setVisibility(View.GONE);
                ll_emp_schedule.setVisibility(View.VISIBLE);

                if (AndroidUtils.isInternetConnected(requireActivity())) {
                    try {
                        Call<JsonObject> jsObj = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                                getOnlineScheduleDataWeeklyForEmp(mUsername, mPassword, eid);
                        jsObj.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // As in the student branch, the dialog is dismissed first and a
                                // detached fragment stops here.
                                if (!isAdded()) return;
                                if (response.body()!= null) {
                                    if (response.body()!= null && response.body().get("status").getAsInt() == 1) {
                                        WeeklySchedule schedule2=new Gson().fromJson(response.body(),WeeklySchedule.class);
                                        // Null data, a null structures list or an empty one lead
                                        // to the no-data background.
                                        if(schedule2.getData()!=null && schedule2.getData().getStructures()!=null&&schedule2.getData().getStructures().size() > 0)
                                        {
                                            RV_structures.setVisibility(View.VISIBLE);
                                            ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                            // Each structure gets its own header period at index
                                            // 0, so a structure with five periods reaches the
                                            // adapter with six. The insert happens once per
                                            // response, because each response is parsed into new
                                            // objects.
                                            for (int i=0;i<schedule2.getData().getStructures().size();i++){
                                                schedule2.getData().getStructures().get(i).getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));
                                            }
                                            LinearLayoutManager layoutManager2=new LinearLayoutManager(getActivity());
                                            RV_structures.setLayoutManager(layoutManager2);
                                            RV_structures.setItemAnimator(new DefaultItemAnimator());
                                            // The adapter receives the whole structures list, with
                                            // the inserted headers, and presents one entry per
                                            // structure.
                                            AdapterForClassScheduleStructures adapterForClassScheduleStructures=new AdapterForClassScheduleStructures(getActivity(),schedule2.getData().getStructures());
                                            RV_structures.setAdapter(adapterForClassScheduleStructures);
                                            RV_structures.setHasFixedSize(true);
                                        }else{
                                            RV_WeeklySchedule.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        }
                                    } else {
                                        RV_WeeklySchedule.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        // A non-success status shows the server's "err" text with
                                        // "!" appended.
                                        Toast.makeText(getActivity(), response.body().get("err").getAsString()+"!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (!isAdded()) return;
                                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (Exception e) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(getActivity());
                }
        }

    }

}
