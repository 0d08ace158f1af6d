/*
 * Shows a scrollable list of staff employees, one row each with photo, name, mobile number, code
 * and department, and loads more rows on request. The adapter and its caller hold the same list
 * object, and loading more appends to it in place. The last row shows a load-more control while
 * the server reports more data and the cursor is non-zero. Clicking that control sends a
 * getAllStaff request with stored credentials, saves the new cursor and has-next flag, and inserts
 * the new rows. Tapping any row copies that employee's fields into a LoginDetails object and opens
 * TchProfileActivity with it.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.Employees;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginData;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.User;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every row is bound from myStudentList, so getItemCount grows as soon as loadDataOnServer appends
 * to it and notifies the view.
 */
public class AdapterForAllStaff extends RecyclerView.Adapter<AdapterForAllStaff.MyViewHolder> {
    /**
     * Must not be null, because getItemCount calls size() on it without a check.
     */
    private List<Employees> myStudentList;
    private Context mContext;
    /**
     * Paging position from the last response. Zero hides load-more, and the next request asks for
     * cursor1 + 1, so a cursor of 2 fetches page 3.
     */
    private int cursor1 = 0;
    /**
     * Has-next flag from the server. Load-more appears only while this is true and cursor1 is
     * non-zero.
     */
    private boolean mHasNext = true;
    /**
     * Read only by setDataInStudentsList, which installs a fresh adapter on this view.
     */
    private RecyclerView rv_MyStudent;

    public AdapterForAllStaff(Context mContext, List<Employees> myStudentList, int cursor1, boolean mHasNext, RecyclerView rv_MyStudent) {
        this.myStudentList = myStudentList;
        this.mContext = mContext;
        this.cursor1 = cursor1;
        this.mHasNext = mHasNext;
        this.rv_MyStudent = rv_MyStudent;
    }

    @NonNull
    @Override
    public AdapterForAllStaff.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The holder's findViewById lookups depend on the ids in layout_for_mystudent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_mystudent, parent, false);
        return new AdapterForAllStaff.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForAllStaff.MyViewHolder holder, int position) {
        try {
            if (myStudentList != null && myStudentList.size() > 0) {

                // Hidden at the start of every bind because a recycled holder may still show it
                // from an earlier last row.
                holder.tv_load_more.setVisibility(View.GONE);

                // A null or empty image falls back to stu.png under BASE_URL_After_Login.
                if (myStudentList.get(position).getImg() != null && !myStudentList.get(position).getImg().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(myStudentList.get(position).getImg()).into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login+"/images/stu.png").into(holder.iv_CircularImageViewChat);
                }
                // All four texts are cleared first so a recycled row with an empty field does not
                // keep the previous employee's value.
                holder.tv_name.setText("");
                holder.tv_class_section.setText("");
                holder.tv_enroll.setText("");
                holder.tv_dob.setText("");
                if (myStudentList.get(position).getName() != null && !myStudentList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_name.setText(myStudentList.get(position).getName());
                }
                if (myStudentList.get(position).getMobileNo() != null && !myStudentList.get(position).getMobileNo().equalsIgnoreCase("")) {
                    // The mobile number goes into the class-section view, and the code goes into
                    // the enroll view.
                    holder.tv_class_section.setText(myStudentList.get(position).getMobileNo());
                }
                if (myStudentList.get(position).getCode() != null && !myStudentList.get(position).getCode().equalsIgnoreCase("")) {
                    holder.tv_enroll.setText(myStudentList.get(position).getCode());
                }
                if (myStudentList.get(position).getDept() != null && !myStudentList.get(position).getDept().equalsIgnoreCase("")) {
                    holder.tv_dob.setText("Dept : " + myStudentList.get(position).getDept());
                }

                // Only the final row can offer load-more; with 20 items this is position 19.
                if (position == myStudentList.size() - 1) {
                    if (cursor1 != 0 && mHasNext) {
                        holder.tv_load_more.setVisibility(View.VISIBLE);
                        // The position is read when the click happens, so the insert index matches
                        // the row's current place.
                        holder.tv_load_more.setOnClickListener(view -> loadDataOnServer(holder.getAbsoluteAdapterPosition()));
                    }
                }

                // The lambda keeps the position from bind time and reads the list entry only when
                // the row is tapped.
                holder.cv_Student.setOnClickListener(view -> {
                    LoginDetails loginDetails = new LoginDetails();
                    LoginData loginData = new LoginData();
                    User user = new User();
                    Profile profile = new Profile();
                    // The nested objects are linked before the getter chains below, or
                    // getData().getUser().getProfile() would return null.
                    loginDetails.setData(loginData);
                    loginData.setUser(user);
                    user.setProfile(profile);

                    loginDetails.setStatus("1");
                    loginDetails.getData().getUser().getProfile().setImg(myStudentList.get(position).getImg());
                    loginDetails.getData().getUser().getProfile().setName(myStudentList.get(position).getName());
                    loginDetails.getData().getUser().getProfile().setDepartment(myStudentList.get(position).getDept());
                    loginDetails.getData().getUser().getProfile().setDesignation(myStudentList.get(position).getDsgn());
                    loginDetails.getData().getUser().getProfile().setMobileNo(myStudentList.get(position).getMobileNo());
                    loginDetails.getData().getUser().getProfile().setAddress(myStudentList.get(position).getAddress());
                    loginDetails.getData().getUser().getProfile().setDob(myStudentList.get(position).getDob());
                    loginDetails.getData().getUser().getProfile().setFatherName(myStudentList.get(position).getFatherName());
                    loginDetails.getData().getUser().getProfile().setClsTeacher(myStudentList.get(position).getClsTeacher());

                    Intent Intent_myActivity_Theory = new Intent(mContext, TchProfileActivity.class);
                    // putExtra with an object needs LoginDetails to be Serializable or Parcelable
                    // for the activity to receive it.
                    Intent_myActivity_Theory.putExtra("LoginDetailsObj", loginDetails);
                    mContext.startActivity(Intent_myActivity_Theory);
                });

            }
        } catch (Exception e) {
            // Any bind error is printed, and the row may be left partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next page and appends it after the row at mIndexPath, which is the former last
     * row. A progress dialog stays up until one of the outcome branches closes it.
     */
    private void loadDataOnServer(int mIndexPath) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // The dialog cannot be dismissed by the user, so every path below closes it explicitly.
        pDialog.setCancelable(false);
        pDialog.show();

        // Credentials saved at login are reused for the request, and missing entries default to
        // empty strings.
        SharedPreferences appDetails = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String OFFLINE_Username = appDetails.getString("Username", "");
        String OFFLINE_Password = appDetails.getString("Password", "");
        String OFFLINE_UserType = appDetails.getString("UserType", "");
        int OFFLINE_eid = appDetails.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAllStaff(OFFLINE_Username, OFFLINE_Password, cursor1+1, null, null)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                if (response.body() != null) {
                                    // The dialog is closed as soon as any body arrives, before the
                                    // status is checked.
                                    if (pDialog.isShowing()) pDialog.dismissWithAnimation();

                                    // Only status 1 is parsed into MyStudent. Any other status
                                    // shows a no-data toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        MyStudent allMyStudent = new Gson().fromJson(response.body(), MyStudent.class);
                                        if (allMyStudent.getData() != null) {
                                            if (allMyStudent.getData().getEmployees() != null && allMyStudent.getData().getEmployees().size() > 0) {
                                                // The cursor and flag change only when the page has
                                                // employees. An empty successful page leaves
                                                // everything as it was and shows no message.
                                                cursor1 = allMyStudent.getData().getCursor();
                                                mHasNext = allMyStudent.getData().isHn();
                                                myStudentList.addAll(allMyStudent.getData().getEmployees());
                                                // Rebinding the old last row hides its load-more,
                                                // because it is no longer last. The new rows then go
                                                // in after it: with index 19 and 10 employees, rows
                                                // 20 to 29 are inserted.
                                                notifyItemChanged(mIndexPath);
                                                notifyItemRangeInserted(mIndexPath + 1, allMyStudent.getData().getEmployees().size());
                                            }
                                        }
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A null body, for example from a non-success HTTP response,
                                    // closes the dialog and shows a generic error toast.
                                    if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Network or conversion failures reach this callback instead of
                                // onResponse.
                                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no connection, no request is sent. The user gets both a toast and the shared
            // error dialog.
            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Replaces this adapter on rv_MyStudent with a new one built from the given list, cursor and
     * flag. It does nothing if the list is null or empty.
     */
    private void setDataInStudentsList(List<Employees> myStudentList, int cursor, boolean mHasNext) {
        try {
            if (myStudentList != null && myStudentList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                rv_MyStudent.setLayoutManager(layoutManager);
                rv_MyStudent.setItemAnimator(new DefaultItemAnimator());
                // This setting tells RecyclerView that content changes do not resize the view
                // itself.
                rv_MyStudent.setHasFixedSize(true);
                AdapterForAllStaff mAdapterForMyStudent = new AdapterForAllStaff(mContext, myStudentList, cursor, mHasNext, rv_MyStudent);
                rv_MyStudent.setAdapter(mAdapterForMyStudent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live shared list, so appended pages are counted right away.
        return myStudentList.size();
    }

    /**
     * Looks up each row's views once at creation and reuses them on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_name, tv_enroll, tv_class_section;
        private LinearLayout tv_load_more, cv_Student;
        private TextView tv_dob;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
            cv_Student = itemView.findViewById(R.id.cv_Student);
            tv_dob = itemView.findViewById(R.id.tv_dob);
        }
    }
}
