/*
 * Lists student profile-picture change requests in a RecyclerView, showing the old and new image
 * for each row, and lets the teacher approve or reject a request through a detail dialog and a
 * confirmation step. When the last row is bound and more pages exist, the adapter asks the server
 * for the next page. It appends the new students to the shared list, then installs a fresh adapter
 * carrying the updated cursor. Both server calls read the stored login credentials and teacher id
 * from the "LoginDetails" preferences and report their outcome through toasts.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.ProfileApproval;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.StudentsApproval;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapter that also drives its own paging. It holds the RecyclerView it is attached to so it can
 * replace itself once a new page arrives.
 */
public class AdapterForMyStudentsApprovals extends RecyclerView.Adapter<AdapterForMyStudentsApprovals.MyViewHolder>{
    /**
     * Stores the caller's list reference, not a copy, so pages appended later also show up in the
     * caller's list.
     */
    List<StudentsApproval> myStudentList;
    Context mContext;
    /**
     * Page cursor from the last response. The next request asks for cursor1 + 1, and a value of 0
     * turns off further loading.
     */
    private int cursor1;
    /**
     * Whether the server reported more pages. Paging stops once it is false.
     */
    private boolean mHasNext;
    /**
     * Target of the rebuild in setDataInStudentsList, where a new adapter and layout manager are
     * installed after each loaded page.
     */
    private RecyclerView RV_profile_approval;

    /**
     * The cursor and hasNext values must come from the same response that produced the list,
     * because they decide whether binding the last row fetches another page.
     */
    public  AdapterForMyStudentsApprovals(Context context, List<StudentsApproval>list,
                                          int cursor1,boolean hasNext, RecyclerView recyclerView){
        this.myStudentList = list;
        this.mContext = context;
        this.cursor1=cursor1;
        this.mHasNext=hasNext;
        RV_profile_approval=recyclerView;

    }

    /**
     * Inflates one row. Passing false lets the RecyclerView attach the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_for_mystudent_apprroval, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Fills one row and wires its click dialog. Binding the final position is also the trigger for
     * loading the next page, so paging depends on the user scrolling to the end.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder , final int i) {
        try {

            // Joins the name and enrollment number. For example, name "Sam" and enrollment "42"
            // give "Sam (42)".
            holder.tv_name_enroll.setText(myStudentList.get(i).getName()+" ("+myStudentList.get(i).getEnrollmentNo()+")");
            holder.tv_date.setText(mContext.getResources().getString(R.string.RequestedOndate)+" : "+myStudentList.get(i).getDate());

            // Holders are recycled. With no URL, any pending load is cancelled and the image
            // cleared, so a previous row's picture cannot stay on or land on this row.
            if (myStudentList.get(i).getOldImg() != null) {
                Picasso.with(mContext).load(myStudentList.get(i).getOldImg()).into(holder.iv_old_image);
            } else {
                Picasso.with(mContext).cancelRequest(holder.iv_old_image);
                holder.iv_old_image.setImageDrawable(null);
            }

            if (myStudentList.get(i).getNewImg() != null) {
                Picasso.with(mContext).load(myStudentList.get(i).getNewImg()).into(holder.iv_new_image);
            } else {
                Picasso.with(mContext).cancelRequest(holder.iv_new_image);
                holder.iv_new_image.setImageDrawable(null);
            }

            // The listener captures the bind-time position i, and every later lookup in the dialog
            // and its buttons reads the list at that index.
            holder.cv_Student.setOnClickListener(view -> {
                Dialog dialog =new Dialog(mContext);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_for_profile_change);

                // The dialog layout uses the id tv_subject for the name and enrollment text.
                TextView tv_name_enroll=dialog.findViewById(R.id.tv_subject);
                TextView tv_date=dialog.findViewById(R.id.tv_date);
                ImageView  iv_old_image=dialog.findViewById(R.id.iv_old_image);
                ImageView iv_new_image=dialog.findViewById(R.id.iv_new_image);

                Button btn_reject=dialog.findViewById(R.id.btn_reject);
                Button btn_approve=dialog.findViewById(R.id.btn_approve);

                tv_name_enroll.setText(myStudentList.get(i).getName()+" ("+myStudentList.get(i).getEnrollmentNo()+")");
                tv_date.setText(mContext.getResources().getString(R.string.RequestedOndate)+" "+myStudentList.get(i).getDate());

                // The dialog views are newly inflated, so no clearing is needed when a URL is
                // null. The image view just stays empty.
                if (myStudentList.get(i).getOldImg() != null) {
                    Picasso.with(mContext).load(myStudentList.get(i).getOldImg()).into(iv_old_image);
                }

                if (myStudentList.get(i).getNewImg() != null) {
                    Picasso.with(mContext).load(myStudentList.get(i).getNewImg()).into(iv_new_image);
                }


                // The detail dialog closes before the confirmation appears, so only one dialog is
                // on screen. Choosing "No" returns to the list, not to the detail view.
                btn_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to reject the profile!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Status 3 is the value this code sends for a rejection,
                                        // together with the request id and the new image URL.
                                        mApproveOrReject(3,myStudentList.get(i).getId(),myStudentList.get(i).getNewImg());
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }).show();


                    }

                });

                btn_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Mirrors the reject flow. The only difference is the status passed on
                        // confirmation.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to approve the profile!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Status 2 is the value this code sends for an approval.
                                        mApproveOrReject(2,myStudentList.get(i).getId(),myStudentList.get(i).getNewImg());
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }).show();



                    }
                });



                dialog.show();
            });




            // Fetch the next page once the last item is bound
            if (i == myStudentList.size() - 1) {
                // Fetches only when the cursor is nonzero and the server said more pages exist.
                // For example, with cursor1 = 1, mHasNext = true and 10 rows, binding position 9
                // requests page 2.
                if (cursor1 != 0) {
                    if (mHasNext) {
                        loadDataOnServer();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed and the row is left partly filled, rather than
            // crashing the list.
            e.printStackTrace();
        }

    }

    /**
     * Reports the size of the shared list, which grows as pages are appended.
     */
    @Override
    public int getItemCount() {
        return myStudentList.size();
    }
    /**
     * The parameter shadows the field. The incoming page is appended to this.myStudentList, the
     * shared list. A null or empty page changes nothing.
     */
    private void setDataInStudentsList(List<StudentsApproval> myStudentList, int cursor, boolean hasNext) {
        try{

            if (myStudentList != null && myStudentList.size() > 0) {

                // Appends in place, so earlier rows keep their positions and the new rows follow
                // them.
                this.myStudentList.addAll(myStudentList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                RV_profile_approval.setLayoutManager(layoutManager);
                RV_profile_approval.setItemAnimator(new DefaultItemAnimator());
                RV_profile_approval.setHasFixedSize(true);

                // A new adapter replaces this one, sharing the same list but carrying the new
                // cursor and hasNext. For example, if a response gives cursor 2, hn false and 5
                // students, 10 rows become 15, and binding position 14 then loads nothing more.
                AdapterForMyStudentsApprovals adapter = new AdapterForMyStudentsApprovals(mContext, this.myStudentList,cursor,hasNext,RV_profile_approval);
                RV_profile_approval.setAdapter(adapter);


            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Caches the row's view lookups once, at creation, so binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private CircularImageView iv_old_image, iv_new_image;
        private TextView tv_name_enroll,tv_date;
        private Button btn_reject,btn_approve;
        private LinearLayout cv_Student;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_old_image=itemView.findViewById(R.id.iv_old_image);
            iv_new_image=itemView.findViewById(R.id.iv_new_image);

            tv_name_enroll=itemView.findViewById(R.id.tv_name_enroll);
            tv_date=itemView.findViewById(R.id.tv_date);

            cv_Student=itemView.findViewById(R.id.cv_Student);


        }


    }
    /**
     * Sends one approve or reject decision. A non-cancelable progress dialog stays up until the
     * outcome is known. Then the result is reported through a toast.
     */
    final void mApproveOrReject(Integer status, Integer rid,String newImg) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));

        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();


        // Credentials and teacher id come from the stored login. Missing entries default to an
        // empty string and 0.
        SharedPreferences nm = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = nm.getString("Username", "");
        String password = nm.getString("Password", "");
        int  teacherId= nm.getInt("eid", 0);


        // When offline, nothing is sent. The progress dialog is dismissed and both a toast and the
        // error dialog are shown.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                ApiInterface service = retrofit.create(ApiInterface.class);
                // Arguments go in this order: credentials, teacher id, request id, status, new
                // image URL.
                Call<JsonObject> call = service.mApproveOrReject(userName,password,teacherId,rid,status,newImg);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {

                        // A null body, such as from an error HTTP code, falls through to the
                        // generic error toast.
                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            if (response.body() != null) {
                                // The server marks success with status 1. Any other value shows
                                // the server's "err" text followed by " !!".
                                int status = response.body().get("status").getAsInt();

                                if (status == 1) {

                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    try {
                                        // After a successful decision, the stored username and
                                        // password are passed to this helper. Its failure is only
                                        // printed, so the success toast still stands.
                                        MySharedPefrences.mGetLoginDetails(mContext,userName,password);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString()+" !!" , Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, Throwable t) {

                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Network or parsing failures also dismiss the progress dialog, so the
                        // user is never left with a stuck blocking dialog after the call returns.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }


    }
    /**
     * Loads the next page of requests. It uses the same progress dialog, credential and
     * connectivity handling as mApproveOrReject.
     */
    private void loadDataOnServer() {

        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));

        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences details = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = details.getString("Username", "");
        String password = details.getString("Password", "");
        int  teacherId= details.getInt("eid", 0);


        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                ApiInterface service = retrofit.create(ApiInterface.class);
                // Requests the page after the current cursor. For example, cursor1 = 3 asks for
                // page 4.
                Call<JsonObject> call = service.getMyStudentsApprovals(userName,password,teacherId, cursor1 + 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {

                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            if (response.body() != null) {
                                int status = response.body().get("status").getAsInt();

                                if (status == 1) {

                                    Gson gson = new Gson();
                                    // Maps the whole JSON body onto ProfileApproval to read the
                                    // data block, the students, the cursor and the hn flag.
                                    ProfileApproval mProfileApproval = gson.fromJson(response.body(), ProfileApproval.class);

                                    if (mProfileApproval.getData() != null) {
                                        if (mProfileApproval.getData().getStudents() != null) {
                                            if (mProfileApproval.getData().getStudents().size() > 0) {
                                                // The cursor and hasNext fields are updated only
                                                // when the page holds at least one student. An empty
                                                // page leaves them as they were and adds nothing.
                                                cursor1 = mProfileApproval.getData().getCursor();
                                                mHasNext = mProfileApproval.getData().isHn();

                                              // Hands the page to the rebuild step, which appends
                                              // it and installs the replacement adapter.
                                              setDataInStudentsList(mProfileApproval.getData().getStudents(), cursor1, mHasNext);
                                            }
                                        }
                                    }



                                } else {
                                    // A non-success status shows the server's error text, and the
                                    // list and cursor stay unchanged.
                                    Toast.makeText(mContext, response.body().get("err").getAsString()+" !!" , Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, Throwable t) {

                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }


    }

}
