/*
 * Lists the current employee's own attendance-change requests, using the EmpAttnRequestSelf held
 * in the static TchEmployeeAttnActivity.mEmpAttnRequestSelf. onCreateView loads the saved login
 * values and binds the views, then renders the cached object only when it is not null. A swipe
 * triggers mGetAttnDataFromServer, which replaces that static with the server's reply and redraws
 * through mSetListData. Cached and fresh data therefore share one display path, and the static is
 * shared with the host activity.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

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

import androidx.core.content.ContextCompat;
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
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqSelf;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAttnRequestFragment extends Fragment
{
    /**
     * Read from the "LoginDetails" preferences in onCreateView and sent with each change-request
     * fetch; missing keys become empty strings.
     */
    private String mUsername,mPassword;
    private LinearLayout ll_parent;
    private RecyclerView rv_emp_attn;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    /**
     * Defaults to 0 when no "eid" is saved; passed as-is to the request.
     */
    private int eid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
    View view= inflater.inflate(R.layout.fragment_change_attn_request, container, false);

    // Uses getActivity rather than requireActivity, so this line assumes the fragment is already
    // attached when its view is created.
    SharedPreferences mGetData = getActivity().getSharedPreferences("LoginDetails", 0);
    mUsername = mGetData.getString("Username", "");
    mPassword = mGetData.getString("Password", "");
    eid = mGetData.getInt("eid", 0);

    // Binding runs before the cached render below, because mSetListData touches rv_emp_attn and
    // ll_parent.
    findViewByIDs(view);
    // With a null cache nothing is drawn and the layout keeps its default look until a refresh
    // succeeds.
    if (TchEmployeeAttnActivity.mEmpAttnRequestSelf!=null)
        mSetListData(TchEmployeeAttnActivity.mEmpAttnRequestSelf);

    try
    {
        // After a one-second delay this requests the full list (null cursor and query) and hides
        // the swipe spinner immediately; the progress dialog covers the actual wait.
        swip_SwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetAttnDataFromServer(null,null);
            swip_SwipeRefreshLayout.setRefreshing(false);
        }, 1000));
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    return view;
}


    //Find Views By their IDs
    private void findViewByIDs(View view)
    {
        rv_emp_attn = view.findViewById(R.id.rv_emp_attn);
        ll_parent = view.findViewById(R.id.ll_parent);
        swip_SwipeRefreshLayout = view.findViewById(R.id.swip_SwipeRefreshLayout);
    }


    /**
     * Needs non-null data with at least one request; otherwise the list is hidden and the no_data
     * drawable becomes the parent background. A new adapter is built on every call.
     */
    private void mSetListData(EmpAttnRequestSelf empAttnRequestSelf)
    {
        try
        {
            if (empAttnRequestSelf!=null&&empAttnRequestSelf.getData()!=null &&empAttnRequestSelf.getData().getAttRequests()!=null&&empAttnRequestSelf.getData().getAttRequests().size()>0)
            {
                rv_emp_attn.setVisibility(View.VISIBLE);
                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                RecyclerView.LayoutManager mLayoutManagerEmpAttn = new LinearLayoutManager(getActivity());
                rv_emp_attn.setLayoutManager(mLayoutManagerEmpAttn);
                rv_emp_attn.setItemAnimator(new DefaultItemAnimator());
                rv_emp_attn.setHasFixedSize(true);
                // Only the request list goes to this adapter; no status or leave-type lists are
                // involved here.
                AdapterForEmpAttnChangeReqSelf mAdapterEmpAttnChangeRequest = new AdapterForEmpAttnChangeReqSelf(getActivity(), empAttnRequestSelf.getData().getAttRequests());
                rv_emp_attn.setAdapter(mAdapterEmpAttnChangeRequest);
            }
            else
            {
                rv_emp_attn.setVisibility(View.GONE);
                ll_parent.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.no_data));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * mCursor and mQuery go straight to mGetEmpAttnChangeReqSelfListData; the only shown caller
     * passes both as null.
     */
    private void mGetAttnDataFromServer(final Integer mCursor, String mQuery)
    {
        //Sweet Alert Dialog
        SweetAlertDialog pDialog1;
        pDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog1.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog1.setCancelable(false);
        // The dialog cannot be cancelled by the user, so each branch below dismisses it itself.
        pDialog1.show();

        try {
            if (AndroidUtils.isInternetConnected(getActivity())) {
                try {
                    final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    apiService.mGetEmpAttnChangeReqSelfListData(mUsername, mPassword, eid,mCursor, mQuery).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                            // Closing the dialog before the isAdded check means it is dismissed
                            // even when the fragment has left its activity.
                            if (pDialog1.isShowing()) {
                                pDialog1.dismissWithAnimation();
                            }
                            // A detached fragment has no activity or resources, so the response is
                            // ignored here.
                            if (!isAdded()) return;

                            if (response.body() != null) {
                                // A "status" of 1 marks success; the reply is parsed and stored
                                // before anything is drawn.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1)
                                {
                                     try
                                     {
                                         // Stores the parsed reply in the activity's static so
                                         // other views that read mEmpAttnRequestSelf get the new
                                         // list.
                                         TchEmployeeAttnActivity.mEmpAttnRequestSelf = new Gson().fromJson(response.body(), EmpAttnRequestSelf.class);
                                         if (TchEmployeeAttnActivity.mEmpAttnRequestSelf != null)
                                         {
                                             mSetListData(TchEmployeeAttnActivity.mEmpAttnRequestSelf);
                                         }
                                     }
                                     catch (Exception e)
                                     {
                                         e.printStackTrace();
                                     }
                                }
                                else
                                {
                                    // The server's "err" text is shown with " !" appended, and the
                                    // current list is left unchanged.
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }


                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, Throwable t)
                        {
                            // A failed call leaves the existing list in place and only shows a
                            // generic error toast.
                            if (pDialog1.isShowing())
                            {
                                pDialog1.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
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
            } else {
                // Without a connection no request is sent: the dialog is closed, a toast is shown
                // and the shared error dialog opens.
                if (pDialog1.isShowing()) {
                    pDialog1.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } catch (Exception e) {
            // Catches errors raised while building the call or reading resources, and still closes
            // the progress dialog.
            if (pDialog1.isShowing()) {
                pDialog1.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }
}
