/*
 * Shows the online class periods for one day, fetched from the server for the logged-in user.
 * onCreateView binds the views, sends a first request with no date, and lets a date picker send a
 * new request for the chosen day. getDataFromServer reads credentials and ids from the
 * "LoginDetails" preferences, shows a blocking progress dialog, and picks the student or the
 * teacher/admin endpoint by user type. Its callback either fills the RecyclerView or hides it and
 * shows a no-data background. The three view fields are set once by mFindViewByID and are read by
 * every later callback.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import static android.content.Context.MODE_PRIVATE;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClass;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen state lives in three views; each server reply overwrites the date text, the list
 * visibility and the parent background.
 */
public class OnlineClassFragment extends Fragment {
    private RecyclerView rv_OnlineClass;
    private LinearLayout ll_parent;
    private TextView tv_Date;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_class, container, false);
        mFindViewByID(view);
        // A null date is sent on first load. The date carried in the reply, if any, is then
        // written into tv_Date.
        getDataFromServer(null);
        tv_Date.setOnClickListener(v -> {
            // The picker always opens on the device's current date, not on the date shown in
            // tv_Date.
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            // date picker dialog
            DatePickerDialog picker = new DatePickerDialog(getActivity(), (view1, year1, monthOfYear, dayOfMonth) -> {
                // DatePickerDialog months are zero-based, hence the +1. For example, day 5 of the
                // third month arrives as monthOfYear 2 and becomes "5-3-" followed by the year,
                // with no zero padding.
                String dated = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1;
                tv_Date.setText(dated);
                // The same text is both displayed and sent as the request's date parameter.
                getDataFromServer(dated);
            }, year, month, day);
            picker.show();
        });
        return view;
    }

    /**
     * Takes either null or a "d-M-yyyy" string from the picker and passes it straight to the
     * endpoint.
     */
    private void getDataFromServer(String date) {
        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        String mUserType = preferences.getString("UserType", "");
        // Missing integer keys read as 0, and 0 is treated as "not set" by the admin fallback
        // below.
        int mSid = preferences.getInt("sid", 0);
        int mPid = preferences.getInt("pid", 0);
        int mEid = preferences.getInt("eid", 0);
        int AdminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);

        // The dialog is final so the asynchronous callbacks can dismiss it. It is shown before the
        // user type is checked.
        final SweetAlertDialog dialog;
        dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When AdminStudentDashboard is 3 and either sid or pid is 0, sid, pid and user type come
        // from the second preferences file instead. Username, password and eid still come from
        // "LoginDetails".
        if (AdminStudentDashboard == 3) {
            if (mSid == 0 || mPid == 0) {
                SharedPreferences adminDashboardPreferences = requireActivity().getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                mSid = adminDashboardPreferences.getInt("sid", 0);
                mPid = adminDashboardPreferences.getInt("pid", 0);
                mUserType = adminDashboardPreferences.getString("UserType", "");
            }
        }

        // The user type picks the endpoint, compared without regard to case: "student" sends sid,
        // while "teacher" or "admin" sends eid.
        if (mUserType != null) {
            if (mUserType.equalsIgnoreCase("student")) {
                // The offline branch dismisses the dialog, shows a toast and shows the shared
                // error dialog; no request is made.
                if (AndroidUtils.isInternetConnected(requireActivity())) {
                    try {
                        ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                        // The student reply arrives as a raw JsonObject and is parsed into
                        // OnlineClass below, so fields can also be read from the raw JSON.
                        mApiInterface.getOnlineScheduleData(mUsername, mPassword, mSid, date).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                                // Retrofit gives a null body for non-2xx responses, which lands in
                                // the generic "something went wrong" toast.
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    // The reply can arrive after the fragment has been detached.
                                    // Without this check, getResources and the view updates would
                                    // run without a host.
                                    if (!isAdded()) return;

                                    // A status of 1 means success. Any other status shows the
                                    // server's "err" text with "!" appended.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        OnlineClass oc = new Gson().fromJson(response.body(), OnlineClass.class);

                                        // The date is read from the raw JSON before the periods
                                        // are checked, so an empty day still shows the date the
                                        // server answered for.
                                        if (oc.getData() != null && response.body().get("data").getAsJsonObject() != null && response.body().get("data").getAsJsonObject().get("date").getAsString() != null) {
                                            tv_Date.setText(response.body().get("data").getAsJsonObject().get("date").getAsString());
                                        }

                                        // A non-empty period list shows the list on a white
                                        // background. A null or empty list hides it and uses the
                                        // no_data drawable as the parent background.
                                        if ((oc.getData() != null) && (oc.getData().getPeriods() != null) && (oc.getData().getPeriods().size() > 0)) {
                                            tv_Date.setText(oc.getData().getDate());
                                            tv_Date.setVisibility(View.VISIBLE);
                                            rv_OnlineClass.setVisibility(View.VISIBLE);
                                            ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                                            // A new layout manager and adapter are built on every
                                            // reply, so the previous day's list is replaced rather
                                            // than merged.
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                            rv_OnlineClass.setLayoutManager(layoutManager);
                                            rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                                            AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), oc.getData().getPeriods());
                                            rv_OnlineClass.setAdapter(afoc);
                                            rv_OnlineClass.setHasFixedSize(true);

                                        } else {
                                            tv_Date.setVisibility(View.VISIBLE);
                                            rv_OnlineClass.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (!isAdded()) return;
                                    Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                                // Network or conversion failures only dismiss the dialog and show
                                // a generic toast, leaving the previous list on screen.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (!isAdded()) return;
                                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (Exception e) {
                        // Exceptions thrown while building or enqueuing the call end up here.
                        // Dismissing the dialog keeps the non-cancelable progress dialog from
                        // blocking the screen.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(getActivity());
                }
            } else if (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")) {
                if (AndroidUtils.isInternetConnected(getActivity())) {
                    try {
                        ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                        // The teacher/admin endpoint is typed, so Retrofit converts the body
                        // straight to OnlineClass, with no raw JSON step.
                        mApiInterface.getOnlineScheduleDataForTeacher(mUsername, mPassword, mEid, date).enqueue(new Callback<OnlineClass>() {
                            @Override
                            public void onResponse(@NotNull Call<OnlineClass> call, @NotNull Response<OnlineClass> response) {
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (!isAdded()) return;

                                    if (response.body() != null && response.body().getStatus() == 1) {
                                        OnlineClass oc = response.body();

                                        // The date is set and the list is made visible with a
                                        // white background before the periods are checked. The
                                        // else branch below undoes both when there are no periods.
                                        if (oc.getData() != null) tv_Date.setText(oc.getData().getDate());
                                        rv_OnlineClass.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                                        if ((oc.getData() != null) && (oc.getData().getPeriods() != null) && (oc.getData().getPeriods().size() > 0)) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                            rv_OnlineClass.setLayoutManager(layoutManager);
                                            rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                                            AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), oc.getData().getPeriods());
                                            rv_OnlineClass.setAdapter(afoc);
                                            rv_OnlineClass.setHasFixedSize(true);
                                            afoc.notifyDataSetChanged();
                                        } else {
                                            rv_OnlineClass.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    } else {
                                        // A non-1 status here shows the invalid-username string
                                        // rather than any text sent by the server.
                                        Toast.makeText(getActivity(), getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (!isAdded()) return;
                                    Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<OnlineClass> call, @NotNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (!isAdded()) return;
                                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (Exception e) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(getActivity());
                }
            }
        }
    }

    /**
     * Binds the three view fields from the inflated layout. It must run before getDataFromServer,
     * because the callbacks write to these views.
     */
    private void mFindViewByID(View view) {
        rv_OnlineClass = view.findViewById(R.id.rv_OnlineClass);
        ll_parent = view.findViewById(R.id.ll_parent);
        tv_Date = view.findViewById(R.id.tv_Date);
    }
}
