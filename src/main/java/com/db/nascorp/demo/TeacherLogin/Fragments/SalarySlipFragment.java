/*
 * Loads the signed-in employee's salary-slip months from the server and shows them as a list.
 * onCreateView binds the views, reads the stored username and password from the "LoginDetails"
 * preferences, then starts the request. The Retrofit callback parses a successful reply with Gson
 * into SalarySlip and passes it to mSerListData, which either fills the RecyclerView or hides it
 * and shows a no-data background. A blocking progress dialog covers the screen from the request's
 * start until a callback or error path dismisses it.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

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
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.SalarySlip;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpSalary;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalarySlipFragment extends Fragment {

    private RecyclerView rv_emp_salarySlip;
    private String mUsername , mPassword;
    private Integer eid;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_salary_slip, container, false);

        // Must run before the request, since mSerListData writes to the views bound here.
        findViewByIDs(v);

        //For getting sharedPref data
        SharedPreferences sharedPref = this.getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Missing keys fall back to empty strings, and the request is still sent with those
        // values.
        mUsername = sharedPref.getString("Username", "");
        mPassword = sharedPref.getString("Password", "");
        eid = sharedPref.getInt("eid", 0);

        // Runs on every view creation, so a recreated view fetches the list again.
        mGetAttnDataFromServer();

        return v;
    }

    private void mSerListData(SalarySlip mSalarySlip) {
        try{
            // Every failing check falls to the no-data branch; for example, a reply whose
            // salMonths list has size 0 hides the list just as a null data object does.
            if(mSalarySlip != null && mSalarySlip.getData() != null && mSalarySlip.getData().getSalMonths() != null && mSalarySlip.getData().getSalMonths().size() > 0){
                // Setting a plain white background replaces any no-data drawable set by an earlier
                // call.
                rv_emp_salarySlip.setVisibility(View.VISIBLE);ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity() , R.color.white));

                //set data and list adapter
                LinearLayoutManager lay_mgr = new LinearLayoutManager(getActivity());
                rv_emp_salarySlip.setLayoutManager(lay_mgr);

                rv_emp_salarySlip.setItemAnimator(new DefaultItemAnimator());
                // Tells the RecyclerView that changes to its items do not change its own size, so
                // it can skip relayout.
                rv_emp_salarySlip.setHasFixedSize(true);

                AdapterForEmpSalary adapterTchAttenReport = new AdapterForEmpSalary(getActivity(), mSalarySlip.getData().getSalMonths()
                );
                rv_emp_salarySlip.setAdapter(adapterTchAttenReport);

            }else{
                rv_emp_salarySlip.setVisibility(View.GONE);
                // The placeholder image is drawn as the parent layout's background instead of as a
                // separate view.
                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity() , R.drawable.no_data));
            }

        }catch (Exception ex){ex.printStackTrace();}
    }

    private void mGetAttnDataFromServer(){
        // Made non-cancelable, so each exit path below must dismiss it itself.
        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper ().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        try{
            if (AndroidUtils.isInternetConnected(requireActivity())) {

                Call<JsonObject> call;
                ApiInterface mApiInterface;
                try {
                    mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    call = mApiInterface.mGetEmpSalarySlipListData(mUsername , mPassword);

                    // The call runs in the background, and Retrofit on Android delivers both
                    // callbacks on the main thread.
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            //Stop loder
                            if(pDialog.isShowing()){pDialog.dismissWithAnimation();}
                            // The dialog is dismissed first so it closes even when the fragment
                            // has been detached; the early return then avoids touching the
                            // activity or resources of a removed fragment.
                            if (!isAdded()) return;

                            if (null != response.body()) {

                                // A status of 1 marks success; any other status shows the server's
                                // "err" text.
                                if(response.body() != null && response.body().get("status").getAsInt() == 1){

                                    try{
                                        JsonObject jsonObject = (JsonObject) response.body();
                                        Gson gson = new Gson();
                                        // The whole reply body is mapped onto SalarySlip, and its
                                        // salMonths list becomes the adapter's rows.
                                        SalarySlip mSalarySlip = gson.fromJson(jsonObject, SalarySlip.class);
                                        if (mSalarySlip != null){
                                            mSerListData(mSalarySlip);
                                        }
                                    }catch (Exception ex){ex.printStackTrace();}


                                }else{
                                    // An err value of "No record" is shown as "No record !".
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + " !",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if(pDialog.isShowing()){pDialog.dismissWithAnimation();}
                            if (!isAdded()) return;

                            // Covers network errors and unreadable replies, which reach onFailure
                            // instead of onResponse.
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });//end of mGetEmpSalarySlipListData

                }catch (Exception e){
                    //Stop loder
                    if(pDialog.isShowing()){pDialog.dismissWithAnimation();}

                    // Errors while building or enqueuing the call are only logged after the dialog
                    // is closed.
                    e.printStackTrace();

                }

            }else{
                //Stop loder
                if(pDialog.isShowing()){pDialog.dismissWithAnimation();}

                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO),  Toast.LENGTH_SHORT).show();
                // When there is no connection, an error dialog follows the toast.
                AndroidUtils.errorDialogShow(getActivity());
            }
        }catch (Exception ex){
            //Stop loder
            if(pDialog.isShowing()){pDialog.dismissWithAnimation();}

            ex.printStackTrace();
        }

    }//end of mGetAttnDataFromServer

    /**
     * Both ids must exist in fragment_salary_slip.
     */
    private void findViewByIDs(View v) {
        rv_emp_salarySlip = (RecyclerView) v.findViewById(R.id.rv_emp_salarySlip);
        ll_parent = (LinearLayout) v.findViewById(R.id.ll_parent);

    }
}
