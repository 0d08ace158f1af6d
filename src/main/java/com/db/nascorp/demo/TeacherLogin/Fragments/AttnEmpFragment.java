/*
 * Shows an employee attendance list in a RecyclerView, first from the EmpAttn held in the static
 * TchEmployeeAttnActivity.mSEmpAttn and then, on each swipe, from the server. onCreateView reads
 * the saved login values, binds the views and renders the cached data through mSerListData. It
 * also wires the swipe refresh and a floating button that opens the location-based attendance
 * screen. mGetAttnDataFromServer fetches fresh data under a blocking progress dialog, overwrites
 * the shared static and renders it through the same mSerListData, so cached and fresh data take
 * one display path.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTakeAttendanceLocationActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttn;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttn;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttnEmpFragment extends Fragment
{
    /**
     * Filled from the "LoginDetails" preferences in onCreateView and sent unchanged with every
     * request; missing keys become empty strings.
     */
    private String mUsername,mPassword,mUserType;
    private LinearLayout ll_parent,ll_header;
    private RecyclerView rv_emp_attn;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    private FloatingActionButton fab_add_mark_attn;
    /**
     * Read from preferences with a default of 0 when the key is absent, then passed to the
     * attendance request.
     */
    private int eid;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public AttnEmpFragment(){}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_attn_emp, container, false);
        // Must run before mSerListData and before the listeners are attached, because both use the
        // view fields it assigns.
        findViewByIDs(view);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences mGetData = requireActivity().getSharedPreferences("LoginDetails", 0);
        mUsername = mGetData.getString("Username","");
        mPassword = mGetData.getString("Password","");
        mUserType = mGetData.getString("UserType","");
        eid = mGetData.getInt("eid",0);


        // Draws whatever the host activity already loaded; when that static is null, mSerListData
        // falls to its no-data branch and shows the empty background.
        mSerListData(TchEmployeeAttnActivity.mSEmpAttn);

        try
        {
            // After a one-second delay on the main thread this starts an unfiltered request
            // (cursor, query and load-more all null) and stops the swipe spinner at once, so only
            // the progress dialog shows the wait.
            swip_SwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetAttnDataFromServer(null,null,null);
                swip_SwipeRefreshLayout.setRefreshing(false);
            }, 1000));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            String mPackageName=requireActivity().getPackageName();


            // The button is shown only when the running app's package matches one of these two
            // names, ignoring case.
            if (mPackageName.equalsIgnoreCase("com.db.nascorp.snnd")||mPackageName.equalsIgnoreCase("com.db.nascorp.mrv"))
            {
                fab_add_mark_attn.setVisibility(View.VISIBLE);
                fab_add_mark_attn.setOnClickListener(view1 ->
                {
                    // The host activity is finished after the new screen starts, so Back does not
                    // return to this list.
                    startActivity(new Intent(getActivity(),TchTakeAttendanceLocationActivity.class));
                    requireActivity().finish();
                });
            }
            else
            {
                fab_add_mark_attn.setVisibility(View.GONE);
            }

            // Checked after the package test, so an Admin user never sees the button, even in the
            // two packages above.
            if (mUserType.equalsIgnoreCase("Admin"))
            {
                fab_add_mark_attn.setVisibility(View.GONE);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Needs a non-null EmpAttn with a non-empty attendance list; anything else, including an empty
     * list, hides the list and header and sets the no_data drawable as the parent background. Each
     * call builds a new adapter, replacing the previous one.
     */
    private void mSerListData(EmpAttn mEmpAttn)
    {
        try
        {
            if(mEmpAttn!=null&&mEmpAttn.getData()!=null&&mEmpAttn.getData().getAttendance()!=null&&mEmpAttn.getData().getAttendance().size()>0)
            {
                List<AttendanceStatuses> mAttendanceStatuses=mEmpAttn.getData().getmAttendanceStatusesList();
                // Both lists go to the adapter unchecked, next to the attendance rows; only the
                // attendance list is tested for null or empty.
                List<AttendanceStatuses> mLeaveTypes=mEmpAttn.getData().getmLeaveTypesList();

                rv_emp_attn.setVisibility(View.VISIBLE);
                ll_header.setVisibility(View.VISIBLE);
                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                RecyclerView.LayoutManager mLayoutManagerEmpAttn = new LinearLayoutManager(getActivity());
                rv_emp_attn.setLayoutManager(mLayoutManagerEmpAttn);
                rv_emp_attn.setItemAnimator(new DefaultItemAnimator());
                rv_emp_attn.setHasFixedSize(true);
                AdapterForEmpAttn mAdapterEmpAttn = new AdapterForEmpAttn(getActivity(), mEmpAttn.getData().getAttendance(),mAttendanceStatuses,mLeaveTypes);
                rv_emp_attn.setAdapter(mAdapterEmpAttn);
            }
            else
            {
                rv_emp_attn.setVisibility(View.GONE);
                ll_header.setVisibility(View.GONE);
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * The three arguments go straight to mGetEmpAttnListData; the swipe handler is the only caller
     * shown and passes all three as null.
     */
    private void mGetAttnDataFromServer(final Integer mCursor, String mQuery, final Boolean mLoadMore)
    {
        //Sweet Alert Dialog
        SweetAlertDialog pDialog1;
        pDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog1.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled, so every exit path below (response, failure, no
        // connection, exceptions) has to dismiss it.
        pDialog1.setCancelable(false);
        pDialog1.show();

        try
        {
            if (AndroidUtils.isInternetConnected(getActivity()))
            {
                try
                {
                    final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    apiService.mGetEmpAttnListData(mUsername,mPassword,eid,mCursor, mQuery,mLoadMore).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response)
                        {
                            // The dialog is dismissed before the isAdded check, so it closes even
                            // if the fragment has been detached meanwhile.
                            if (pDialog1.isShowing())
                            {
                                pDialog1.dismissWithAnimation();
                            }
                            // Past this point getActivity and getResources need an attached
                            // fragment, so late responses are dropped here.
                            if (!isAdded()) return;

                            if (response.body() != null)
                            {
                                // A "status" of 1 is treated as success; any other value shows the
                                // server's "err" text with " !" appended.
                                if(response.body()!=null&&response.body().get("status").getAsInt()==1)
                                {


                                    try
                                    {
                                        // Overwrites the shared static, so later views created
                                        // from TchEmployeeAttnActivity.mSEmpAttn see this newer
                                        // data.
                                        TchEmployeeAttnActivity.mSEmpAttn = new Gson().fromJson(response.body(), EmpAttn.class);
                                        if (TchEmployeeAttnActivity.mSEmpAttn != null)
                                        {
                                            mSerListData(TchEmployeeAttnActivity.mSEmpAttn);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() +" !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, Throwable t)
                        {
                            if (pDialog1.isShowing())
                            {
                                pDialog1.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
                            // Network or conversion failures only show a generic message; the
                            // previously shown list is left in place.
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    if (pDialog1.isShowing())
                    {
                        pDialog1.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            }
            else
            {
                if (pDialog1.isShowing())
                {
                    pDialog1.dismissWithAnimation();
                }
                // Without a connection no request is made: a short toast plus the AndroidUtils
                // error dialog are shown instead.
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        }
        catch (Exception e)
        {
            // Catches anything thrown while building the request, for example from getResources or
            // AndroidUtils, and still closes the dialog.
            if (pDialog1.isShowing())
            {
                pDialog1.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }




    //Find Views By their IDs
    @SuppressLint("CutPasteId")
    private void findViewByIDs(View view)
    {
        // Each field holds a view from fragment_attn_emp; the render and refresh code depends on
        // all five being set here.
        rv_emp_attn = view.findViewById(R.id.rv_emp_attn);
        ll_parent = view.findViewById(R.id.ll_parent);
        ll_header = view.findViewById(R.id.ll_header);
        swip_SwipeRefreshLayout = view.findViewById(R.id.swip_SwipeRefreshLayout);
        fab_add_mark_attn = view.findViewById(R.id.fab_add_mark_attn);
    }


}
