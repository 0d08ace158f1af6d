/*
 * Shows admission registration records (candidate photo, name, class, mobile number, date of
 * birth, gender and address) in a RecyclerView and loads more of them as the user scrolls. When
 * the last row binds and paging is still open, it reads stored login credentials and asks the
 * server, via Retrofit, for the page after the current cursor. A successful page is appended to
 * the shared list. A new adapter is then built over that same list with the server's cursor and
 * has-next flag and installed on the RecyclerView, so each adapter instance carries the paging
 * state for the next request. A progress dialog covers each request.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionReg;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionRegistrations;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForAdmissionReg extends RecyclerView.Adapter<AdapterForAdmissionReg.MyViewHolder> {
    private Context mContext;
    private List<AdmissionRegistrations> mList;
    /**
     * Page marker this adapter was built with; zero turns paging off, and a request asks for
     * cursor + 1.
     */
    private int cursor;
    /**
     * Paging runs only while this is true; a successful response overwrites it with the server's
     * flag.
     */
    private boolean mHasNext;

    /**
     * Holds the cursor from the latest response so it can be handed to the replacement adapter;
     * the cursor field itself is not changed here.
     */
    int cursor1 = 1;
    boolean mHasNext1 = false;
    /**
     * Filled from SharedPreferences on every request rather than passed in.
     */
    private String mUsername;
    private String mPassword;
    private RecyclerView mRecyclerViewRegistration;
    private SweetAlertDialog dialog;

    /**
     * The list is kept by reference, so the adapters that setListOfReg creates all share and grow
     * the same list.
     */
    public AdapterForAdmissionReg(Context mContext, List<AdmissionRegistrations> mList, int cursor, boolean mHasNext, RecyclerView mRecyclerViewRegistration) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.mRecyclerViewRegistration = mRecyclerViewRegistration;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater view = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = view.inflate(R.layout.layout_for_adm_red, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        try {
            if (mList != null && mList.size() > 0) {
                // The row's data comes from the holder's current adapter position, while the
                // paging check below uses the bind index i.
                AdmissionRegistrations model = mList.get(myViewHolder.getAbsoluteAdapterPosition());

                if (model != null) {
                    // With no image URL, any pending Picasso load on this recycled view is
                    // cancelled and the drawable cleared, so the previous candidate's photo does
                    // not remain.
                    if (model.getCnd_id().getImage() != null && !model.getCnd_id().getImage().equalsIgnoreCase("")) {
                        Picasso.with(mContext)
                                .load(model.getCnd_id().getImage())
                                .into(myViewHolder.iv_CircularImageView);
                    } else {
                        Picasso.with(mContext).cancelRequest(myViewHolder.iv_CircularImageView);
                        myViewHolder.iv_CircularImageView.setImageDrawable(null);
                    }
                    myViewHolder.tv_name.setText(model.getCnd_id().getName());
                    // A null anywhere in these nested getters throws, and the outer catch only
                    // logs it.
                    myViewHolder.tv_classSec.setText("Class : " + model.getAdm_id().getClass_id().getName());
                    myViewHolder.tv_Mobile_No.setText("Mob. No. : " + model.getCnd_id().getMobile_no());
                    myViewHolder.tv_DOB.setText("DOB : " + model.getCnd_id().getDob());
                    myViewHolder.tv_Gender.setText(model.getCnd_id().getGender());

                    // A null or empty address shows the label followed by the "na" string
                    // resource.
                    if (model.getCnd_id().getAddress() != null && !model.getCnd_id().getAddress().equalsIgnoreCase("")) {
                        myViewHolder.tv_Address.setText("Address : " + model.getCnd_id().getAddress());
                    } else {
                        myViewHolder.tv_Address.setText("Address : " + mContext.getResources().getString(R.string.na));
                    }
                }

                // Binding the final row triggers paging. For example, with 20 rows, binding
                // position 19 with cursor 2 and mHasNext true requests page 3. With cursor 0 or
                // mHasNext false it shows the toast instead, and this repeats whenever that row
                // rebinds.
                if (i == mList.size() - 1) {
                    if (cursor != 0 && mHasNext) {
                        mGetDataFromServer();
                    }else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mGetDataFromServer() {

        // The dialog is shown before the connectivity check, so every branch below dismisses it.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        boolean isInternetConnected = AndroidUtils.isInternetConnected(mContext);
        if (isInternetConnected) {
            try {
                // Missing credentials become empty strings and are still sent.
                SharedPreferences mLoginDetails = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                mUsername = mLoginDetails.getString("Username", "");
                mPassword = mLoginDetails.getString("Password", "");
                // Only the page is specified; the three trailing filter arguments are passed as
                // null.
                Call<JsonObject> jsonObjectCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAdmissionRegistration(mUsername, mPassword, String.valueOf(cursor + 1), null, null, null);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit leaves the body null for unsuccessful HTTP responses, which
                        // lands in the generic error branch.
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // A status of 1 marks success; any other value is reported as no data.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                AdmissionReg model = new Gson().fromJson(response.body(), AdmissionReg.class);
                                // An empty or missing registration list leaves the list and paging
                                // state untouched and shows no message.
                                if (model.getData() != null && model.getData().getRegistrations() != null && model.getData().getRegistrations().size() > 0) {
                                    cursor1 = model.getData().getCursor();
                                    mHasNext = model.getData().isHn();
                                    setListOfReg(model.getData().getRegistrations(), cursor1, mHasNext);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failures end here with a generic error toast.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // This catch covers only the synchronous setup; exceptions thrown inside the
                // callbacks happen later and are not caught here.
                e.printStackTrace();
            }
        } else {
            // Offline: the dialog is closed, and both a toast and the shared error dialog are
            // shown.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the replacement adapter gets the
     * newly received cursor and flag, not this adapter's.
     */
    private void setListOfReg(List<AdmissionRegistrations> admissionRegistrations, int cursor, boolean mHasNext) {

        try {
            if (admissionRegistrations != null && admissionRegistrations.size() > 0) {
                // Appending before building the new adapter means the new adapter shows the old
                // rows followed by the new page.
                mList.addAll(admissionRegistrations);
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                mRecyclerViewRegistration.setLayoutManager(llm);

                // The RecyclerView gets a new adapter and layout manager instead of a change
                // notification on this one.
                AdapterForAdmissionReg adapter1 = new AdapterForAdmissionReg(mContext, mList, cursor, mHasNext, mRecyclerViewRegistration);
                mRecyclerViewRegistration.setAdapter(adapter1);

                mRecyclerViewRegistration.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewRegistration.setHasFixedSize(true);

            } else
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which grows with each appended page.
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created so binding can set them
     * directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private CircularImageView iv_CircularImageView;
        private TextView tv_name, tv_classSec, tv_Mobile_No, tv_DOB, tv_Address, tv_Gender;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_CircularImageView = itemView.findViewById(R.id.iv_CircularImageView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_classSec = itemView.findViewById(R.id.tv_classSec);
            tv_Mobile_No = itemView.findViewById(R.id.tv_Mobile_No);
            tv_Address = itemView.findViewById(R.id.tv_Address);
            tv_DOB = itemView.findViewById(R.id.tv_DOB);
            tv_Gender = itemView.findViewById(R.id.tv_Gender);
        }
    }

}
