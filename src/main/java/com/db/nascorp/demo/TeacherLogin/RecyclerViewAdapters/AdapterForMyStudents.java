/*
 * Shows a teacher's students as rows in a RecyclerView and pages in more students from the server
 * when asked. Binding a row fills it from one Students entry, and tapping the row opens the
 * student details screen with that entry. The last row shows a load-more control while the stored
 * cursor is non-zero and the has-next flag is set. Tapping that control runs loadDataOnServer,
 * which requests the next page with the same class, section and search text. It then appends the
 * returned students to the shared list and stores the new cursor and flag for the next round.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForMyStudents extends RecyclerView.Adapter<AdapterForMyStudents.MyViewHolder> {
    /**
     * Shared with the caller and grown in place by loadDataOnServer through addAll, so it must be
     * a mutable list; getItemCount reads its size with no null check.
     */
    private final List<Students> myStudentList;
    private final Context mContext;
    private final RecyclerView rv_MyStudent;
    /**
     * Paging cursor from the latest page; the next request sends cursor1+1, so a cursor of 20 asks
     * for 21, and a value of 0 keeps the load-more control hidden.
     */
    private int cursor1;
    /**
     * Has-next flag, replaced by the response's isHn value after each non-empty page.
     */
    private boolean mHasNext;
    /**
     * Filters sent unchanged with every page request, so later pages continue the same query as
     * the first.
     */
    private final Integer clId, scId;
    private final String mFtsString;

    /**
     * Paging state starts from the cursor and has-next values that the caller's first page
     * returned.
     */
    public AdapterForMyStudents(Context mContext, List<Students> myStudentList, int cursor1, boolean paramHasNextPage, Integer clId, Integer scId, String mFtsString, RecyclerView rv_MyStudent) {
        this.myStudentList = myStudentList;
        this.mContext = mContext;
        this.cursor1 = cursor1;
        this.mHasNext = paramHasNextPage;
        this.rv_MyStudent=rv_MyStudent;
        this.clId=clId;
        this.scId=scId;
        this.mFtsString=mFtsString;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_mystudent, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and the row keeps whatever was already set on it.
        try {
            if (myStudentList != null && myStudentList.size() > 0) {

                // Hidden first because a recycled holder may still show the control from an
                // earlier last row.
                holder.tv_load_more.setVisibility(View.GONE);
                // A null or empty image path falls back to the default student picture under the
                // after-login base URL.
                if (myStudentList.get(position).getImg() != null && !myStudentList.get(position).getImg().equalsIgnoreCase("")){
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getImg())
                            .into(holder.iv_CircularImageViewChat);
                }else{
                    //Fall back to the default student image
                    Picasso.with(mContext)
                            .load(Api.BASE_URL_After_Login+"/images/stu.png")
                            .into(holder.iv_CircularImageViewChat);
                }
                if(myStudentList.get(position).getName() !=null && !myStudentList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_name.setText(myStudentList.get(position).getName());
                } else holder.tv_name.setText("");
                if(myStudentList.get(position).getClassName() !=null && !myStudentList.get(position).getClassName().equalsIgnoreCase("")) {
                    // Joins class and section with a hyphen, e.g. class "5" and section "A" give
                    // "Class : 5-A".
                    holder.tv_class_section.setText("Class : "+myStudentList.get(position).getClassName()+"-"+myStudentList.get(position).getSection());
                } else holder.tv_class_section.setText("");
                if(myStudentList.get(position).getEnrollmentNo() !=null && myStudentList.get(position).getEnrollmentNo().getData() !=null) {
                    holder. tv_enroll.setText("Add. No.: "+myStudentList.get(position).getEnrollmentNo().getData());
                } else holder.tv_enroll.setText("");
                if(myStudentList.get(position).getMobileNo() !=null && !myStudentList.get(position).getMobileNo().equalsIgnoreCase("")) {
                    // The mobile number is written into the view named tv_dob.
                    holder.tv_dob.setText(myStudentList.get(position).getMobileNo());
                } else holder.tv_dob.setText("");

                if (myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo() != null && !myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo().equalsIgnoreCase("")) {
                    holder.tv_rollNo.setText(mContext.getResources().getString(R.string.rollNo)+myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo());
                } else
                    holder.tv_rollNo.setText(mContext.getResources().getString(R.string.blank));

                // Only the last row can offer more data, e.g. with 20 rows the control shows at
                // position 19 when the cursor is non-zero and the has-next flag is true.
                if(position==(myStudentList.size()-1) && cursor1 !=0 && mHasNext){
                    // Captured so the callback can rebind this row after the append, when it is no
                    // longer last and its control is hidden again.
                    final int finalPos = holder.getAbsoluteAdapterPosition();
                    holder.tv_load_more.setVisibility(View.VISIBLE);

                    holder.tv_load_more.setOnClickListener(view -> {
                        //Load More From Server
                        loadDataOnServer(clId,scId,mFtsString,finalPos);
                    });

                }

                // The Students object goes into the intent under "TchStudentDetails", so Students
                // must be Serializable or Parcelable.
                holder.cv_Student.setOnClickListener(view -> {
                Intent intent=new Intent(mContext,TchMyStudentDetailsActivity.class);
                intent.putExtra("TchStudentDetails",myStudentList.get(position));
                mContext.startActivity(intent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return myStudentList.size();
    }

    /**
     * Looks up each row's views once, so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final com.mikhaellopez.circularimageview.CircularImageView iv_CircularImageViewChat;
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final LinearLayout tv_load_more;
        private final LinearLayout cv_Student ;
        private final TextView tv_dob;
        private final TextView tv_rollNo;
        private final TextView tv_class_section;
        public MyViewHolder(@NonNull View view) {
            super(view);
            iv_CircularImageViewChat = view.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = view.findViewById(R.id.tv_name);
            tv_enroll = view.findViewById(R.id.tv_enroll);
            tv_class_section = view.findViewById(R.id.tv_class_section);
            tv_load_more = view.findViewById(R.id.tv_load_more);
            cv_Student = view.findViewById(R.id.cv_Student);
            tv_dob = view.findViewById(R.id.tv_dob);
            tv_rollNo = view.findViewById(R.id.tv_rollNo);
        }
    }
    private void loadDataOnServer(Integer clId, Integer scId, String mFtsString, int finalPos) {
        // The modal, non-cancelable progress dialog blocks further taps while a page loads;
        // onResponse, onFailure and the offline branch each dismiss it.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(com.db.nascorp.demo.R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Login values come from the "LoginDetails" preferences; a missing key gives an empty
        // string or 0.
        SharedPreferences    sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String usn = sharedPreferences.getString("Username", "");
        String pass = sharedPreferences.getString("Password", "");
        String UserType = sharedPreferences.getString("UserType", "");
        int ecid = sharedPreferences.getInt("eid", 0);


        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Runs asynchronously, and on Android Retrofit delivers the callbacks on the main
                // thread, where the list and adapter are changed.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class).getMyStudents(usn, pass, ecid, UserType, cursor1+1, clId, scId, mFtsString);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if(dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 means success; any other status shows the server's
                            // "err" text as a toast.
                            if(response.body() !=null && response.body().get("status").getAsInt()==1) {

                                MyStudent  myStudent = new Gson().fromJson(response.body(), MyStudent.class);
                                // An empty page changes nothing, so cursor, flag and the load-more
                                // control stay as they were and the user can tap again.
                                if(myStudent.getData() !=null && myStudent.getData().getStudents() !=null && myStudent.getData().getStudents().size()>0) {
                                    AdapterForMyStudents.this.cursor1=myStudent.getData().getCursor();
                                    AdapterForMyStudents.this.mHasNext=myStudent.getData().isHn();
                                    // The old size is taken before addAll, so it marks where the
                                    // new rows begin.
                                    int insertStart = AdapterForMyStudents.this.myStudentList.size();
                                    AdapterForMyStudents.this.myStudentList.addAll(myStudent.getData().getStudents());
                                    // For example, 20 rows plus 10 new ones rebind row 19, which
                                    // hides its control, and insert rows 20 to 29.
                                    AdapterForMyStudents.this.notifyItemChanged(finalPos);
                                    AdapterForMyStudents.this.notifyItemRangeInserted(insertStart, AdapterForMyStudents.this.myStudentList.size() - insertStart);
                                }
                            }
                            else{
                                Toast.makeText(mContext,response.body().get("err").getAsString()+" !!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }

    }
}
