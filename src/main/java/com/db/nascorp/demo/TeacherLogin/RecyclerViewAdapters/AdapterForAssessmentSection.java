/*
 * Binds one card layout in one of two modes, set by the mode value passed to the constructor. Mode
 * 1 lists class sections, and tapping a card opens the subject activities screen for that section.
 * Mode 2 lists term activities, showing a lock icon, maximum marks and a date. Tapping an activity
 * card either opens a dialog to edit it or enter marks, or goes straight to the student list. The
 * edit path posts the new name, marks and date through Retrofit, using the login details stored in
 * shared preferences, and reports the result in a toast. Card colours cycle through seven palettes
 * by row position.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesSubjectActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.SectionsExam;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.TermsActivities;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each constructor fills only the list for its own mode and leaves the other list null, so the
 * mode value and the list that was supplied must match.
 */
public class AdapterForAssessmentSection extends RecyclerView.Adapter<AdapterForAssessmentSection.MyViewHolder> {
    private final Context mContext;
    /**
     * A value of 1 selects the sections list and 2 selects the activities list. Any other value
     * makes getItemCount return 0, so nothing is bound.
     */
    private final int mFromWhere;
    /**
     * Set only by the sections constructor. It is read only when the mode is 1.
     */
    private List<SectionsExam> mList;
    /**
     * Set only by the activities constructor. It is read only when the mode is 2.
     */
    private List<TermsActivities> mListOfTermsActivities;
    /**
     * Passed to the subject activities screen as the "ayId" extra when a section card is tapped.
     */
    private Integer ayId;

    /**
     * Sections mode constructor. The activities list stays null.
     */
    public AdapterForAssessmentSection(Context mContext, List<SectionsExam> mList, int mFromWhere, Integer ayId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
        this.ayId = ayId;
    }

    /**
     * Activities mode constructor. Both list types erase to List, so the extra String parameter is
     * what gives this constructor a signature distinct from the first one.
     */
    public AdapterForAssessmentSection(Context mContext, List<TermsActivities> mListOfTermsActivities, int mFromWhere, Integer ayId, String abc) {
        this.mContext = mContext;
        this.mListOfTermsActivities = mListOfTermsActivities;
        this.mFromWhere = mFromWhere;
        this.ayId = ayId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_section, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Sections mode. Only the name and colours are set. The divider view is shown here and
        // hidden in activities mode.
        if (mFromWhere == 1) {
            if (mList != null && mList.size() > 0) {
                // When the name is null, every update for the row is skipped, so a recycled holder
                // keeps the text and colours it had before.
                if (mList.get(position).getFull_name() != null) {
                    holder.tv_Class_section.setText(mList.get(position).getFull_name());
                    holder.view_hg.setVisibility(View.VISIBLE);
                    // The palette comes from position % 7. For example, position 9 gives 9 % 7 =
                    // 2, which selects the leave colours, and position 14 wraps back to the green
                    // palette.
                    if (position % 7 == 0) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_green_back));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
                    } else if (position % 7 == 1) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.absent_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.absent));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.absent));

                    } else if (position % 7 == 2) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.leave));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.leave));

                    } else if (position % 7 == 3) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));

                    } else if (position % 7 == 4) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.holiday_light1));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.holiday));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.holiday));

                    } else if (position % 7 == 5) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));

                    } else if (position % 7 == 6) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                    }
                }
            }
        } else if (mFromWhere == 2) {
            // The card height is forced to 250. LayoutParams heights are in pixels, so the
            // on-screen size varies with screen density.
            ViewGroup.LayoutParams params = holder.ll_crd.getLayoutParams();
            params.height = 250;
            holder.ll_crd.setLayoutParams(params);

            // The lock icon is chosen by the holder's absolute adapter position, while the rest of
            // the binding uses the position argument. The two agree at bind time unless the data
            // set changes without a rebind.
            if (mListOfTermsActivities.get(holder.getAbsoluteAdapterPosition()).isLocked()) {
                holder.iv_lock.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock));
            } else {
                holder.iv_lock.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlocked));
            }
            // Visibility is reset on every bind because holders are recycled. A row whose date was
            // hidden earlier must show the date view again before the date check below.
            holder.tv_mm_marks.setVisibility(View.VISIBLE);
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.view_hg.setVisibility(View.GONE);
            if (mListOfTermsActivities != null && mListOfTermsActivities.size() > 0) {
                if (mListOfTermsActivities.get(position).getName() != null && mListOfTermsActivities.get(position).getAbbr() != null) {
                    holder.tv_Class_section.setText(mListOfTermsActivities.get(position).getName() + " (" + mListOfTermsActivities.get(position).getAbbr() + ")");

                    // The marks text appears only when both mm and oo are non-null. Otherwise the
                    // label is shown with no value after it.
                    if (mListOfTermsActivities.get(position).getMm() != null && mListOfTermsActivities.get(position).getOo() != null) {
                        holder.tv_mm_marks.setText("MM : " + mListOfTermsActivities.get(position).getMm());
                    } else {
                        holder.tv_mm_marks.setText("MM : ");
                    }

                    // A null or empty date hides the date view instead of showing an empty label.
                    if (mListOfTermsActivities.get(position).getDate() != null && !mListOfTermsActivities.get(position).getDate().equalsIgnoreCase("")) {
                        holder.tv_date.setText("Date : " + mListOfTermsActivities.get(position).getDate());
                    } else {
                        holder.tv_date.setVisibility(View.GONE);
                    }

                    // This uses the same seven-palette cycle as sections mode, but the date text
                    // is also coloured. For example, position 13 gives 13 % 7 = 6, which selects
                    // the primary dark palette.
                    if (position % 7 == 0) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_green_back));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
                    } else if (position % 7 == 1) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.absent_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.absent));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.absent));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.absent));

                    } else if (position % 7 == 2) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.leave));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.leave));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.leave));

                    } else if (position % 7 == 3) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));

                    } else if (position % 7 == 4) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.holiday_light1));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.holiday));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.holiday));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.holiday));

                    } else if (position % 7 == 5) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.payonline_dark));

                    } else if (position % 7 == 6) {
                        holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark_light));
                        holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                        holder.tv_mm_marks.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                    }
                }
            }
        }

        // The lambda captures the position passed to this bind. Clicks therefore read the item
        // that was at that index when the row was bound.
        holder.ll_crd.setOnClickListener(view -> {
            final Intent intent;
            if (mFromWhere == 1) {
                if (mList != null && mList.size() > 0) {
                    // The subject screen receives the section id, the class id taken from the
                    // nested class object, the section's full name for its action bar, and the
                    // academic year id.
                    intent = new Intent(mContext, TchAssessmentActivitiesSubjectActivity.class);
                    intent.putExtra("mSectionID", mList.get(position).getId());
                    intent.putExtra("mClassID", mList.get(position).getClass_id().getId());
                    intent.putExtra("mActionBarName", mList.get(position).getFull_name());
                    intent.putExtra("ayId", ayId);
                    mContext.startActivity(intent);
                }
            } else if (mFromWhere == 2) {
                // Editable activities first show a choice dialog offering Edit or marks entry.
                // Non-editable ones skip the dialog and open the student list directly.
                if (mListOfTermsActivities.get(holder.getAbsoluteAdapterPosition()).isEditable()) {
                    final Dialog dialog_Edit_or_Marks_Entery = new Dialog(mContext);
                    dialog_Edit_or_Marks_Entery.setContentView(R.layout.layout_for_exam_edit_or_marks_entery);
                    Objects.requireNonNull(dialog_Edit_or_Marks_Entery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog cannot be dismissed with back or by an outside touch, so it
                    // closes only through close, cancel, edit or save.
                    dialog_Edit_or_Marks_Entery.setCancelable(false);

                    String mTitle = "Activity : " + mListOfTermsActivities.get(position).getName() + " (" + mListOfTermsActivities.get(position).getAbbr() + ")";
                    TextView activity_title = dialog_Edit_or_Marks_Entery.findViewById(R.id.tv_title);
                    TextView tv_close = dialog_Edit_or_Marks_Entery.findViewById(R.id.tv_close);

                    activity_title.setText(mTitle);
                    tv_close.setOnClickListener(view1 -> dialog_Edit_or_Marks_Entery.dismiss());

                    Button btn_cancel = dialog_Edit_or_Marks_Entery.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(view1 -> {
                        dialog_Edit_or_Marks_Entery.dismiss();
                    });

                    Button btn_edit = dialog_Edit_or_Marks_Entery.findViewById(R.id.btn_edit);
                    btn_edit.setOnClickListener(view1 -> {
                        // The choice dialog is dismissed before the edit dialog is built, so only
                        // one of the two is ever on screen.
                        dialog_Edit_or_Marks_Entery.dismiss();

                        final Dialog mDialogExamEdit = new Dialog(mContext);
                        mDialogExamEdit.setContentView(R.layout.layout_for_exam_edit_details);
                        Objects.requireNonNull(mDialogExamEdit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // This blocks only outside touches. The dialog stays cancelable, so the
                        // back key still dismisses it.
                        mDialogExamEdit.setCanceledOnTouchOutside(false);

                        TextInputEditText et_ActivityName = mDialogExamEdit.findViewById(R.id.et_ActivityName);
                        TextInputEditText et_MaximumMarks = mDialogExamEdit.findViewById(R.id.et_MaximumMarks);
                        // The edit fields are prefilled from the current item. The date label
                        // starts with the stored date string, which may be null or empty.
                        String mHiddenMarks = mListOfTermsActivities.get(position).getMm();
                        String mHiddenActivityName = mListOfTermsActivities.get(position).getName();
                        String mHiddenDate = mListOfTermsActivities.get(position).getDate();

                        TextView tv_close_edit = mDialogExamEdit.findViewById(R.id.tv_close);

                        tv_close_edit.setOnClickListener(view3 -> {
                            mDialogExamEdit.dismiss();
                        });

                        et_ActivityName.setText(mHiddenActivityName);
                        et_MaximumMarks.setText(mHiddenMarks);

                        TextView tv_date = mDialogExamEdit.findViewById(R.id.tv_date);
                        tv_date.setText(mHiddenDate);
                        LinearLayout ll_select_date = mDialogExamEdit.findViewById(R.id.ll_select_date);
                        ll_select_date.setOnClickListener(view4 -> {
                            try {
                                // The picker always opens on today's date, not the stored one. The
                                // result is written as day-month-year without zero padding, and
                                // monthOfYear is zero-based. For example, day 5 with month index 2
                                // is written as "5-3-" followed by the year.
                                Calendar mcurrentDate = Calendar.getInstance();
                                int mYear = mcurrentDate.get(Calendar.YEAR);
                                int mMonth = mcurrentDate.get(Calendar.MONTH);
                                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                                new DatePickerDialog(mContext, (view41, year, monthOfYear, dayOfMonth) -> tv_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), mYear, mMonth, mDay).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        Button btn_Cancel = mDialogExamEdit.findViewById(R.id.btn_Cancel);
                        btn_Cancel.setOnClickListener(view3 -> {
                            mDialogExamEdit.dismiss();
                        });

                        Button btn_Update = mDialogExamEdit.findViewById(R.id.btn_Update);
                        // The values are read at the moment Update is pressed. The date is
                        // whatever the label holds at that point, either the prefilled value or
                        // the picked one.
                        btn_Update.setOnClickListener(view4 -> {
                            mDialogExamEdit.dismiss();

                            Integer mID = mListOfTermsActivities.get(position).getId();
                            String mActivityName = String.valueOf(et_ActivityName.getText()).trim();
                            String mMarks = String.valueOf(et_MaximumMarks.getText()).trim();
                            String mDate = tv_date.getText().toString();

                            // The request runs asynchronously and its outcome is shown only as a
                            // toast.
                            mUpdateExamDetailsToServer(mID, mActivityName, mMarks, mDate);
                        });


                        mDialogExamEdit.show();
                    });

                    // The marks entry path opens the student list with the activity id and its
                    // maximum marks as an int.
                    Button btn_save = dialog_Edit_or_Marks_Entery.findViewById(R.id.btn_save);
                    btn_save.setOnClickListener(view1 -> {
                        dialog_Edit_or_Marks_Entery.dismiss();


                        Intent intent3 = new Intent(mContext, TchAssessmentStudentListActivity.class);
                        intent3.putExtra("mActivitiesID", mListOfTermsActivities.get(position).getId());
                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // mm such as "10.5". The catch then shows a toast and returns before
                        // startActivity, so nothing opens.
                        try {
                            intent3.putExtra("mMM_Marks", Integer.parseInt(mListOfTermsActivities.get(position).getMm()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mContext.startActivity(intent3);
                    });


                    dialog_Edit_or_Marks_Entery.show();

                } else {
                    // Non-editable activities go straight to marks entry, with the same
                    // parse-or-toast rule as the save button.
                    Intent intent2 = new Intent(mContext, TchAssessmentStudentListActivity.class);
                    intent2.putExtra("mActivitiesID", mListOfTermsActivities.get(position).getId());
                    try {
                        intent2.putExtra("mMM_Marks", Integer.parseInt(mListOfTermsActivities.get(position).getMm()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mContext.startActivity(intent2);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then sends the update if the device is online. Every
     * exit path dismisses the dialog: success, server error, network failure, thrown exception and
     * no connection.
     */
    private void mUpdateExamDetailsToServer(Integer mID, String mActivityName, String mMarks, String mDate) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        // The username and password stored under "LoginDetails" are sent with the request. They
        // fall back to empty strings when absent.
        SharedPreferences mpref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mpref.getString("Username", "");
        String mPassword = mpref.getString("Password", "");

        try {
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // enqueue runs the call off the main thread. Retrofit on Android delivers the
                    // callbacks on the main thread, which is why the callbacks can show toasts and
                    // dismiss the dialog directly.
                    Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .mUpdateExamActivityDetails(
                                    mUsername,
                                    mPassword,
                                    mID, mActivityName, mMarks, mDate)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                                    if (pDialog.isShowing())
                                        pDialog.dismissWithAnimation();
                                    if (response.body() != null) {
                                        // A status of 1 means success. Any other value shows the
                                        // server's "err" string followed by " !".
                                        if (response.body().get("status").getAsInt() == 1) {
                                            Toast.makeText(mContext, "Details updated successfully !", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        // Retrofit leaves the body null for non-2xx responses or
                                        // an empty body, so these fall back to the generic error
                                        // text.
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    // Reached on I/O errors or when the response cannot be
                                    // converted to JSON.
                                    if (pDialog.isShowing())
                                        pDialog.dismissWithAnimation();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });

                } catch (Exception e) {
                    // Catches exceptions thrown while building or enqueuing the call, so the
                    // progress dialog is not left on screen.
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    e.printStackTrace();
                }
            } else {
                // When there is no connection, a toast is shown along with the shared error
                // dialog, and no request is made.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);

            }
        } catch (Exception e) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list that matches the mode. Mode 1 reads the sections list and
        // mode 2 reads the activities list.
        if (mFromWhere == 1) {
            return mList.size();
        } else if (mFromWhere == 2) {
            return mListOfTermsActivities.size();
        } else {
            return 0;
        }
    }

    /**
     * Static, so it holds no reference to the adapter. Each view is looked up once per holder
     * instead of on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Class_section;
        private final CardView ll_crd;
        private final TextView tv_mm_marks;
        /**
         * Shown in sections mode and hidden in activities mode.
         */
        private final View view_hg;
        /**
         * Set only in activities mode, where it shows the lock or unlocked drawable.
         */
        private final ImageView iv_lock;
        /**
         * Hidden in activities mode when the item has no date.
         */
        private final TextView tv_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Class_section = itemView.findViewById(R.id.tv_Class_section);
            ll_crd = itemView.findViewById(R.id.ll_crd);
            tv_mm_marks = itemView.findViewById(R.id.tv_mm_marks);
            view_hg = itemView.findViewById(R.id.view_hg);
            iv_lock = itemView.findViewById(R.id.iv_lock);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
