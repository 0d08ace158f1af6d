/*
 * Shows the active students of an assessment and sends their entries to the server when submit is
 * pressed. The data lives in the static mAssessmentStudents field of
 * TchAssessmentStudentListActivity, which must be filled before this fragment is created.
 * onCreateView reads the stored credentials and sets up the list only when the active list has
 * entries. mSaveStudentMarkEntry serializes that same shared list with Gson and posts it with the
 * credentials. A status of "1" with non-null data finishes the host activity.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentStudents;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentStudentList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveStudentsFragment extends Fragment
{
    /**
     * Read from the "LoginDetails" preferences in onCreateView, empty strings when absent, and
     * sent unchanged with the save request.
     */
    private String mUsername,mPassword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_active_students, container, false);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences mGetData = requireActivity().getSharedPreferences("LoginDetails", 0);
        mUsername = mGetData.getString("Username","");
        mPassword = mGetData.getString("Password","");

        try
        {
            AssessmentStudents mAssessmentStudents=TchAssessmentStudentListActivity.mAssessmentStudents;

            // Each level of the chain is checked so a missing part skips the list setup instead of
            // throwing; with an empty active list the recycler gets no layout manager or adapter.
            if (mAssessmentStudents!=null&&mAssessmentStudents.getData()!=null&&mAssessmentStudents.getData().getStudents()!=null&&mAssessmentStudents.getData().getStudents().getActive()!=null&&mAssessmentStudents.getData().getStudents().getActive().size()>0)
            {
                //Recyclerview Variables for...Exam Students
                RecyclerView RVStudentNameList = view.findViewById(R.id.RV_Exam_Students);
                RecyclerView.LayoutManager mLayoutManagerStudentList = new LinearLayoutManager(getActivity());
                RVStudentNameList.setLayoutManager(mLayoutManagerStudentList);
                RVStudentNameList.setItemAnimator(new DefaultItemAnimator());
                // The adapter is built from the activity and the value 1 only, with no list passed
                // here.
                AdapterForAssessmentStudentList mAdapterStudentList = new AdapterForAssessmentStudentList(getActivity(), 1);
                RVStudentNameList.setAdapter(mAdapterStudentList);
                RVStudentNameList.setHasFixedSize(true);
            }

            // The listener is set even when the active list is empty or absent, so submit can
            // still be pressed in that case.
            view.findViewById(R.id.btn_submit).setOnClickListener(view1 ->
            {
                mSaveStudentMarkEntry(getActivity());
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    // Save Mark Entry for Student
    private void  mSaveStudentMarkEntry(Context mContext)
    {
        try {
            List<Object> mActives = new ArrayList<>();

            // getData() is dereferenced unchecked, so a null shared object or data throws here,
            // before the dialog appears, and the outer catch only logs it.
            if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().size() > 0) {
                // Copies the element references into a new list; Gson serializes Object-typed
                // elements by their runtime type, so two active students become a JSON array of
                // two objects.
                mActives.addAll(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive());

            }

            //Sweet Alert Dialog
            SweetAlertDialog pDialog1;
            // Not cancelable, so it stays until the response, the failure or the offline branch
            // dismisses it.
            pDialog1 = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog1.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog1.setCancelable(false);
            pDialog1.show();

            // Serialization happens before the connectivity check, so the JSON is built even when
            // nothing is sent.
            String data=new Gson().toJson(mActives);

            if (AndroidUtils.isInternetConnected(mContext))
            {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // enqueue returns at once; the callbacks below run later, after this method
                    // has returned.
                    apiService.mSaveMarkEntryForTeacher(mUsername,mPassword,data).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog1.isShowing()) {
                                pDialog1.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // getAsString turns both the string "1" and the number 1 into "1",
                                // so either form counts as success.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    // A success status with null or JSON-null data shows nothing
                                    // and leaves the screen open.
                                    if (response.body().get("data") != null && !response.body().get("data").isJsonNull()) {

                                        ((Activity) mContext).finish();
                                        // mContext is the fragment's activity, so the cast above
                                        // holds; the toast is still shown after finish is
                                        // requested.
                                        Toast.makeText(mContext, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Shows the server's "err" text followed by " !!".
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, Throwable t)
                        {
                            if (pDialog1.isShowing())
                            {
                                pDialog1.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else {
                if (pDialog1.isShowing()) {
                    pDialog1.dismissWithAnimation();
                }
                Toast.makeText(mContext, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline shows both the short toast and the shared error dialog.
                AndroidUtils.errorDialogShow(mContext);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
