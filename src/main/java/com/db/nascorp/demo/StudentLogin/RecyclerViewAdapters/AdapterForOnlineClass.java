/*
 * Binds a list of timetable periods into online-class cards, each showing period, subject,
 * class-section and a start–end time, tinted by a seven-colour cycle taken from the row position.
 * Tapping the join area first posts an attendance update for that period, using the login fields
 * cached from "LoginDetails" preferences during binding, and opens the period's meet link only
 * when the server answers status 1. For two specific application packages, tapping the details
 * area opens a popup: read-only for students, editable for teachers. The teacher popup's OK button
 * saves topic, study material, teaching aid and activity through a second server call. Both server
 * calls show a non-cancelable progress dialog, which is dismissed on the response, failure,
 * exception and offline paths.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.Periods;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForOnlineClass extends RecyclerView.Adapter<AdapterForOnlineClass.MyViewHolder> {
    private Context mContext;
    private List<Periods> mList;
    /**
     * Filled from "LoginDetails" on every bind, with "" when a key is absent; both server calls
     * read these fields rather than the preferences. A bind must therefore run before any click,
     * which always holds because clicks come from bound views.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * Student id from the same preferences, 0 when absent; only the attendance update sends it.
     */
    private Integer sid;
    /**
     * Application package name, read again on every bind; it decides whether the details popup is
     * wired at all.
     */
    private String PACKAGE_NAME;

    /**
     * Stores the list reference as given; rows are read from it at bind and click time, so list
     * contents at click time are what get sent.
     */
    public AdapterForOnlineClass(Context mContext, List<Periods> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_online_class, viewGroup, false);
        MyViewHolder vHolder = new MyViewHolder(view);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int index) {
        // Texts and listeners are set only for a non-null, non-empty list; the colour tint after
        // this block runs for every bound position.
        if (mList != null && mList.size() > 0) {

            // Preferences are read on each bind, so credential changes are picked up the next time
            // a row binds.
            SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = preferences.getString("Username", "");
            mPassword = preferences.getString("Password", "");
            mUserType = preferences.getString("UserType", "");
            sid = preferences.getInt("sid", 0);

            // The click uses the index captured when this row was bound. An exception thrown while
            // reading the period or starting the request shows the toast below; network errors
            // arrive later in the callbacks instead.
            myViewHolder.ll_join_class.setOnClickListener(view -> {
                try {

                    mUpdateScheduleAttendanceStatus(mList.get(index).getId(), mList.get(index).getMeetLink());

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "invalid Meet Link !!", Toast.LENGTH_SHORT).show();
                }
            });

            // Text binding is guarded separately so a bad period field does not stop the details
            // wiring or the colour tint that follow.
            try {
                myViewHolder.tv_Period.setText(mList.get(index).getPeriod());
                myViewHolder.tv_subject.setText(mList.get(index).getSubject());
                myViewHolder.tv_class_section.setText(mList.get(index).getClassName() + " - " + mList.get(index).getSection());

                // A single space stands in for a missing value, so the label still renders. For
                // example, start "09:00" with no end gives "09:00" + " - " + " " = "09:00 -  ".
                String fYrDate = " ";
                String lYrDate = " ";

                if (mList.get(index).getStartsOn() != null)
                    fYrDate = mList.get(index).getStartsOn();
                if (mList.get(index).getEnds_on() != null)
                    lYrDate = mList.get(index).getEnds_on();

                myViewHolder.tv_Time.setText(fYrDate + " - " + lYrDate);


            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Only the two package names listed below get a details listener. Any other
                // package, or a null name, leaves ll_details without a listener from this adapter.
                PACKAGE_NAME = mContext.getApplicationContext().getPackageName();
                if (  PACKAGE_NAME != null && (PACKAGE_NAME.equalsIgnoreCase("com.db.nascorp.spsjh") || PACKAGE_NAME.equalsIgnoreCase("com.db.nascorp.spskt"))  ) {
                    myViewHolder.ll_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The user type is compared case-insensitively. Any value other than
                            // student or teacher, including the "" default, makes the tap do
                            // nothing.
                            if (mUserType != null) {
                                if (mUserType.equalsIgnoreCase("student")) {
                                    Dialog dialog = new Dialog(mContext);
                                    // ColorDrawable(0) is fully transparent, so only the layout's
                                    // own background shows around the content.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    dialog.setContentView(R.layout.layout_schdeule_pop_stu);
                                    TextView tv_topic = dialog.findViewById(R.id.tv_topic);
                                    TextView tv_study_material = dialog.findViewById(R.id.tv_study_material);
                                    TextView tv_teachingAid = dialog.findViewById(R.id.tv_teachingAid);
                                    TextView tv_activity = dialog.findViewById(R.id.tv_activity);

                                    // Each missing field shows the "na" string resource instead of
                                    // an empty line; the four checks are independent.
                                    if (mList.get(index).getTopic() != null) {
                                        tv_topic.setText(mList.get(index).getTopic());
                                    } else {
                                        tv_topic.setText(mContext.getResources().getString(R.string.na));
                                    }
                                    if (mList.get(index).getStudyMaterial() != null) {
                                        tv_study_material.setText(mList.get(index).getStudyMaterial());
                                    } else {
                                        tv_study_material.setText(mContext.getResources().getString(R.string.na));
                                    }
                                    if (mList.get(index).getTchAid() != null) {
                                        tv_teachingAid.setText(mList.get(index).getTchAid());
                                    } else {
                                        tv_teachingAid.setText(mContext.getResources().getString(R.string.na));
                                    }
                                    if (mList.get(index).getActivity() != null) {
                                        tv_activity.setText(mList.get(index).getActivity());
                                    } else {
                                        tv_activity.setText(mContext.getResources().getString(R.string.na));
                                    }

                                    dialog.show();

                                } else if (mUserType.equalsIgnoreCase("teacher")) {
                                    Dialog dialog = new Dialog(mContext);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    dialog.setContentView(R.layout.layout_for_schedule_popup);
                                    // Non-cancelable, so back presses and outside taps do not
                                    // close it; only OK or Cancel do.
                                    dialog.setCancelable(false);

                                    TextInputEditText et_chapter_topic = dialog.findViewById(R.id.et_chapter_topic);
                                    TextInputEditText et_study_material = dialog.findViewById(R.id.et_study_material);
                                    TextInputEditText et_teaching_aid = dialog.findViewById(R.id.et_teaching_aid);
                                    TextInputEditText et_activity = dialog.findViewById(R.id.et_activity);
                                    LinearLayout ll_btn = dialog.findViewById(R.id.ll_btn);
                                    Button btn_ok = dialog.findViewById(R.id.btn_ok);
                                    Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                                    CardView cv_edit = dialog.findViewById(R.id.cv_edit);
                                    // The edit card is hidden in this popup.
                                    cv_edit.setVisibility(View.GONE);

                                    // A null field leaves its input empty rather than showing
                                    // "na", so the teacher does not save that placeholder back by
                                    // accident.
                                    if (mList.get(index).getTopic() != null) {
                                        et_chapter_topic.setText(mList.get(index).getTopic());
                                    }
                                    if (mList.get(index).getStudyMaterial() != null) {
                                        et_study_material.setText(mList.get(index).getStudyMaterial());
                                    }
                                    if (mList.get(index).getTchAid() != null) {
                                        et_teaching_aid.setText(mList.get(index).getTchAid());
                                    }
                                    if (mList.get(index).getActivity() != null) {
                                        et_activity.setText(mList.get(index).getActivity());
                                    }

                                    // The dialog is dismissed before the inputs are read; the
                                    // views still hold their text after dismissal. Inputs are
                                    // trimmed, so a whitespace-only field is sent as "".
                                    btn_ok.setOnClickListener(view12 -> {
                                        dialog.dismiss();
                                        String topic = et_chapter_topic.getText().toString().trim();
                                        String study_material = et_study_material.getText().toString().trim();
                                        String teaching_aid = et_teaching_aid.getText().toString().trim();
                                        String activity = et_activity.getText().toString().trim();

                                        // The id comes from the period bound at this index, so the
                                        // save goes to the row that opened the popup.
                                        mSaveAditionalInfoOfSchedule(mList.get(index).getId(),topic, study_material,  teaching_aid,activity);
                                    });
                                    btn_cancel.setOnClickListener(view12 -> dialog.dismiss());
                                    dialog.show();
                                }
                            }
                        }
                    });
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // Picks one of seven palettes from the position: index 9 gives 9 % 7 = 2, the leave
        // colours. Because the index is never negative, exactly one branch runs. Each branch sets
        // a background for cv_circulars and one accent shared by cv_call and all five labels.
        int color = (index % 7);
        if (color == 0) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.present_light));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.present));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.present));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.present));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.present));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.present));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.present));

        } else if (color == 1) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.absent_light));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.absent));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.absent));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.absent));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.absent));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.absent));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.absent));

        } else if (color == 2) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave_light));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.leave));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.leave));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.leave));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.leave));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.leave));

        } else if (color == 3) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day_light));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.half_day));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.half_day));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.half_day));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.half_day));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.half_day));

        } else if (color == 4) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.holiday_light1));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.holiday));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.holiday));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.holiday));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.holiday));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.holiday));

        } else if (color == 5) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.payonline_dark));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));

        } else if (color == 6) {
            myViewHolder.cv_circulars.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark_light));
            myViewHolder.cv_call.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.tv_Period.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.tv_subject.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.tv_class_section.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.tv_Time.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.tv_count_down.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

        }
    }

    /**
     * Saves the four teacher inputs for period id with the cached username and password. Success
     * needs status 1 and data "OK" (case-insensitive); any other answer shows the server's "err"
     * text followed by "!". Parse problems show the generic error toast.
     */
    private void mSaveAditionalInfoOfSchedule(int id, String topic, String study_material, String teaching_aid, String activity) {

        // The progress dialog is shown before the connectivity check, so both the online and
        // offline branches have to dismiss it.
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // When offline, no request is made: the dialog closes, a toast is shown and the shared
        // error dialog opens.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {

                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                        mSaveDataSchedule(mUsername, mPassword, id, topic,study_material,teaching_aid,activity)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // Retrofit leaves the body null for non-2xx responses; in that
                                // case the dialog only closes, with no message.
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    try {
                                    // Gson returns null for a missing member, so an answer without
                                    // "status", "data" or "err" throws here and ends in the
                                    // generic toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1 && response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(mContext, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                            }

                            // Called for network or conversion errors; the dialog is always closed
                            // before the toast.
                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {

                // An exception while building or enqueuing the request closes the dialog and only
                // logs it, with no toast.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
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

    /**
     * Reports attendance for periodId with the cached credentials and sid. The meet link is opened
     * only after the server answers status 1; a null link means success with nothing opened, and a
     * non-1 status shows the server's "err" text as a long toast.
     */
    private void mUpdateScheduleAttendanceStatus(Integer periodId, String mMeetLink) {
        try {
            final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {

                try {

                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            mUpdateScheduleAttendanceStatus(mUsername, mPassword, sid, periodId)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        try {

                                            // Only status 1 is required here, unlike the save
                                            // call, which also checks that data is "OK".
                                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                                if (mMeetLink != null) {
                                                    // ACTION_VIEW lets the system pick an app for the
                                                    // link's scheme. If no app can handle it,
                                                    // startActivity throws, and the catch below only
                                                    // logs the error.
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(mMeetLink));
                                                    mContext.startActivity(intent);
                                                }
                                            } else
                                                Toast.makeText(mContext, response.body().get("err").getAsString() + "!", Toast.LENGTH_LONG).show();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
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

                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }

            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);

            }
        } catch (Exception e) {
            // The outer guard also covers building the progress dialog, which the inner catches do
            // not reach.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and the list is dereferenced directly, so it must be
        // non-null when RecyclerView asks.
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused each time the row is bound
     * to another position.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Period;
        private TextView tv_subject;
        private TextView tv_class_section;
        private TextView tv_Time;
        private TextView tv_count_down;
        private CardView cv_call;
        private CardView cv_circulars;
        private LinearLayout ll_join_class;
        private View mViewColor;
        private CountDownTimer timer;
        private LinearLayout ll_details;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_Period = itemView.findViewById(R.id.tv_Period);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            cv_circulars = itemView.findViewById(R.id.cv_circulars);
            ll_join_class = itemView.findViewById(R.id.ll_join_class);
            cv_call = itemView.findViewById(R.id.cv_call);
            ll_details = itemView.findViewById(R.id.ll_details);
            tv_count_down = itemView.findViewById(R.id.tv_count_down);
        }
    }


}
