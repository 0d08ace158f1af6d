/*
 * Shows the inactive students from the static TchAssessmentStudentListActivity.mAssessmentStudents
 * and lets the teacher submit them. onCreateView reads the saved login name and password. It sets
 * up the list only when that shared object holds a non-empty inactive list, and it wires the
 * submit button in every case. The button calls mSaveStudentMarkEntry, which turns the inactive
 * students into JSON with Gson and posts it with the saved credentials through the Retrofit
 * ApiInterface. On a successful reply it closes the host activity. The fragment only reads the
 * shared object, which must already be loaded when the view is created.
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
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessStudents;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentStudentList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InActiveStudentsFragment extends Fragment {
    private RecyclerView RV_Exam_Students;
    private Button btn_submit;
    /**
     * Filled from the "LoginDetails" preferences in onCreateView. They fall back to empty strings
     * when nothing was saved, and they are sent with every save request.
     */
    private String mUsername = "", mPassword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_active_students, container, false);
        // getActivity() is used without a check, so the fragment must be attached to its activity
        // when its view is created.
        SharedPreferences shared = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = shared.getString("Username", "");
        mPassword = shared.getString("Password", "");
        try {

            // Each link of the chain is checked because any of them may be absent in the parsed
            // reply. With a null or empty inactive list no adapter is set, and the list shows
            // nothing.
            if (TchAssessmentStudentListActivity.mAssessmentStudents != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData() != null &&
                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null &&
                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive() != null &&
                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().size() > 0) {
                RV_Exam_Students = view.findViewById(R.id.RV_Exam_Students);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RV_Exam_Students.setLayoutManager(linearLayoutManager);
                RV_Exam_Students.setItemAnimator(new DefaultItemAnimator());
                // The adapter gets only the context and the value 2, and this fragment passes it
                // no list.
                AdapterForAssessmentStudentList adapterForStudentRemarkList = new AdapterForAssessmentStudentList(getActivity(), 2);
                RV_Exam_Students.setAdapter(adapterForStudentRemarkList);
                RV_Exam_Students.setHasFixedSize(true);
                adapterForStudentRemarkList.notifyDataSetChanged();
            }

            // The button is wired even when no list was shown. If the inactive list is empty, a
            // submit sends "[]". If the shared object is missing, the save method throws and its
            // catch only logs, so no request is made.
            btn_submit = view.findViewById(R.id.btn_submit);

            // getActivity() is read at click time, so the current host activity becomes the
            // Context for the dialog, the toasts and the final finish().
            btn_submit.setOnClickListener(v -> mSaveStudentMarkEntry(getActivity()));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Copies the inactive students into a new list and shows a progress dialog, then sends them as
     * one JSON string. The response, failure and offline branches each dismiss the dialog
     * themselves.
     */
    private void mSaveStudentMarkEntry(final Context mContext) {
        try {
            List<AssessStudents> assessStudentsList = new ArrayList<>();

            // Only a non-empty inactive list is copied. Otherwise the list stays empty and the
            // request body is "[]".
            if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null &&
                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().size() > 0) {
                // Copying into a new ArrayList keeps this list apart from the shared one, but the
                // AssessStudents objects themselves are shared.
                for (AssessStudents rejectedStudent : TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive()) {
                    assessStudentsList.add(rejectedStudent);
                }
            }

            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // The dialog cannot be cancelled, so back or outside taps cannot close it while the
            // request runs.
            dialog.setCancelable(false);
            dialog.show();
            // Example: two inactive students become a JSON array of two objects, whose field names
            // come from AssessStudents as Gson maps them.
            String filterStudent = new Gson().toJson(assessStudentsList);
            // This check runs after the dialog is shown, so the offline branch must dismiss the
            // dialog itself.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // enqueue runs the call in the background, and Retrofit on Android delivers
                    // the callbacks on the main thread, where the toasts and finish() can run.
                    apiInterface.mSaveMarkEntryForTeacher(mUsername, mPassword, filterStudent).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // Success needs "status" to equal "1", ignoring case, and a "data"
                                // that is present and not JSON null. A status of 1 without data
                                // closes the dialog and does nothing else.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    if (response.body().get("data") != null && !response.body().get("data").isJsonNull()) {
                                        ((Activity) mContext).finish();
                                        Toast.makeText(mContext, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any other status shows the server's "err" text followed by "
                                    // !!". For example, an err of "Invalid" shows "Invalid !!".
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // Every network or conversion failure shows the same generic message,
                            // and the throwable is not shown.
                            Toast.makeText(mContext, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                // When offline, both a toast and AndroidUtils.errorDialogShow appear, and no
                // request is made.
                Toast.makeText(mContext, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
