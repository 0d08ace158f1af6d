/*
 * Fetches the employee weekly schedule for teacher users and shows its substitution list.
 * onCreateView inflates the layout and hands the view to mGetDataFromServer. That method reads the
 * stored credentials and eid, shows a blocking progress dialog and enqueues a Retrofit call. When
 * the response has status 1, Gson parses it into WeeklySchedule and a vertical RecyclerView lists
 * the substitutions on a white background. An empty result, a non-success status or an error hides
 * the list and shows the no-data drawable or a toast.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpSubstitude;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimetableSubstitutionFragment extends Fragment {

    public TimetableSubstitutionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_timetable_substitution, container, false);
        mGetDataFromServer(view);
        return view;
    }

    private void mGetDataFromServer(View view) {
        // Login state comes from the private "LoginDetails" preferences; a missing string falls
        // back to an empty string and a missing eid to 0, and these values are sent to the server
        // unchanged.
        SharedPreferences mLoginDetails=requireActivity().getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        String mUsername=mLoginDetails.getString("Username","");
        String mPassword=mLoginDetails.getString("Password","");
        String mUserType=mLoginDetails.getString("UserType","");
        int eid=mLoginDetails.getInt("eid",0);

        RecyclerView mRecyclerEmpSubstitude=view.findViewById(R.id.mRecyclerEmpSubstitude);
        LinearLayout ll_parent=view.findViewById(R.id.ll_parent);


        // Only a user type equal to "Teacher" in any letter case loads anything; for any other
        // type, including the empty default, no dialog is shown, no request is made and the layout
        // stays as inflated.
        if(mUserType.equalsIgnoreCase("Teacher")){
            SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // The user cannot cancel the dialog, so the response, failure, exception and
            // no-connection paths below each dismiss it themselves.
            pDialog.setCancelable(false);
            pDialog.show();

            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    // The call is enqueued, so it runs off the main thread and its result arrives
                    // later in one of the two callbacks; this method returns before then.
                    Call<JsonObject> jsObj = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            getOnlineScheduleDataWeeklyForEmp(mUsername, mPassword,eid);
                    jsObj.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The dialog is dismissed before the isAdded check so it does not stay
                            // on screen if the fragment was detached meanwhile; once detached,
                            // requireActivity and getResources would throw, hence the early
                            // return.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
                            if (response.body()!= null) {
                                // Status 1 is the success case; any other value takes the else
                                // branch, which hides the list and shows the server's "err" text.
                                if (response.body()!= null && response.body().get("status").getAsInt()==1) {
                                    WeeklySchedule schedule=new Gson().fromJson(response.body(),WeeklySchedule.class);
                                    // A null data object, a null substitutions list and an empty
                                    // list all lead to the no-data background instead of the list.
                                    if(schedule.getData()!=null && schedule.getData().getSubstitutions()!=null&&schedule.getData().getSubstitutions().size() > 0)
                                    {
                                        mRecyclerEmpSubstitude.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
                                        mRecyclerEmpSubstitude.setLayoutManager(layoutManager);
                                        mRecyclerEmpSubstitude.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForEmpSubstitude sub=new AdapterForEmpSubstitude(getActivity(),schedule.getData().getSubstitutions());
                                        mRecyclerEmpSubstitude.setAdapter(sub);
                                        mRecyclerEmpSubstitude.setHasFixedSize(true);
                                    }else{
                                        mRecyclerEmpSubstitude.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else {
                                    mRecyclerEmpSubstitude.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    // The toast shows the server's "err" string with "!" appended.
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
                // Without a connection, both a short toast and the shared error dialog from
                // AndroidUtils are shown.
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }

        }
    }
}
