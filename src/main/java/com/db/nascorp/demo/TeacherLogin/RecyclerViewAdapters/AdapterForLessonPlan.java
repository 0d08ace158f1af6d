/*
 * Shows lesson-plan entries as cards and lets a teacher submit progress for one entry through a
 * bottom sheet form. onBindViewHolder fills each card with class-section, subject, chapter and
 * topic names and tints the class label by position. It also attaches a tap handler that builds
 * the form. The form's spinners write the chosen status, delay reason and marks-uploaded answer
 * into adapter fields shared by every dialog this adapter opens. The update button reads those
 * fields after checking the text inputs. mUpdateProgressForLessonPlan sends everything in one
 * asynchronous Retrofit call, using credentials read from preferences, and reports the outcome
 * with a toast.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.DelayReasons;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlanStatus;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.Lessons;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForLessonPlan extends RecyclerView.Adapter<AdapterForLessonPlan.MyViewHolder> {
    private Context mContext;
    private List<Lessons> mList;
    /**
     * Maps each status name shown in the spinner to its id as a string. It is rebuilt each time a
     * dialog opens, so a name that appears twice keeps only the id of the later entry.
     */
    HashMap<String, String> mHashMapForStatus;
    /**
     * Same name-to-id lookup as the status map, built from delayReasons, with the same rule for
     * duplicate names.
     */
    HashMap<String, String> mHashMapForDelayReasons;
    /**
     * Status id picked in the most recently used dialog, or null while the placeholder entry is
     * selected. The update button passes it straight into the request.
     */
    Integer mStatusID = null;
    /**
     * Delay reason id chosen in a dialog. It is reset to null when a status other than 3 is picked
     * or when the placeholder reason is selected.
     */
    Integer mDelayReasonsID = null;
    /**
     * Set to 1 when the marks-uploaded spinner reports Yes and 2 for No. It stays null until that
     * spinner reports a selection.
     */
    Integer isMarksUpdated = null;
    private String mFromWhere;
    private List<LessonPlanStatus> statuses;
    private List<DelayReasons> delayReasons;

    /**
     * Stores the caller's lists by reference rather than copying them. statuses and delayReasons
     * feed the dialog spinners and may be null or empty, in which case those spinners are given no
     * adapter.
     */
    public AdapterForLessonPlan(Context mContext, List<Lessons> mList, String mFromWhere, List<LessonPlanStatus> statuses, List<DelayReasons> delayReasons) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
        this.statuses = statuses;
        this.delayReasons = delayReasons;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so layout params apply, but with attachToRoot false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_lesson_plan, parent, false);

        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding, for example a null nested name object, is caught and
        // logged, so one bad row leaves its card partly filled instead of stopping the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The position is captured once at bind time. The tap handler below closes over
                // this value to find the lesson it updates.
                int adapterPosition = holder.getAbsoluteAdapterPosition();

                // Produces text such as "Class : 7-A" by joining the class name and section name
                // with a hyphen.
                String mClass = "Class : " + mList.get(adapterPosition).getClass_id().getName() + "-" + mList.get(adapterPosition).getSection_id().getName();
                holder.tv_Class.setText(mClass);
                holder.tv_Subject.setText(mList.get(adapterPosition).getSubject_id().getName());
                holder.tv_Chapter.setText(mList.get(adapterPosition).getChapter_id().getName());
                holder.tv_Topic.setText(mList.get(adapterPosition).getTopic_id().getName());

                // Cycles the class label through seven colors by position. For example, position 9
                // gives 9 % 7 = 2 and uses the leave color, the same as position 2. Positions are
                // never negative, so one branch always matches.
                if (adapterPosition % 7 == 0) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (adapterPosition % 7 == 1) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (adapterPosition % 7 == 2) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (adapterPosition % 7 == 3) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (adapterPosition % 7 == 4) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (adapterPosition % 7 == 5) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                } else if (adapterPosition % 7 == 6) {
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                }

                // Each tap builds a fresh bottom sheet, so its inputs start empty. The
                // adapter-level status, delay reason and marks fields are not cleared here and
                // keep any values an earlier dialog left until a spinner overwrites them.
                holder.cv_card_main.setOnClickListener(view -> {
                    try {
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(R.layout.layout_for_update_lesson_plan_progress);
                        bottomSheetDialog.setCancelable(true);

                        // findViewById on the dialog returns null when the layout lacks that id.
                        // Views used here without a check would then throw, the catch at the end
                        // logs it, and the sheet is never shown.
                        TextView tv_Topic = bottomSheetDialog.findViewById(R.id.tv_Topic);
                        tv_Topic.setText("Topic : " + mList.get(adapterPosition).getTopic_id().getName());
                        TextInputEditText et_Progress = bottomSheetDialog.findViewById(R.id.et_Progress);
                        TextInputEditText et_Homework = bottomSheetDialog.findViewById(R.id.et_Homework);
                        TextInputEditText et_ClassWork = bottomSheetDialog.findViewById(R.id.et_ClassWork);

                        LinearLayout ll_DelayReasons = bottomSheetDialog.findViewById(R.id.ll_DelayReasons);

                        LinearLayout ll_SubDate = bottomSheetDialog.findViewById(R.id.ll_SubDate);
                        TextView tv_SubDate = bottomSheetDialog.findViewById(R.id.tv_SubDate);
                        // Opens a date picker starting at today. The result is written as
                        // day-month-year with the zero-based month shifted up by one, so day 5 of
                        // month index 2 shows as 5-3 followed by the year.
                        ll_SubDate.setOnClickListener(view5 -> {
                            Calendar mCalendar = Calendar.getInstance();
                            int mYear = mCalendar.get(Calendar.YEAR);
                            int mMonth = mCalendar.get(Calendar.MONTH);
                            int mDay = mCalendar.get(Calendar.DATE);
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                tv_SubDate.setText(i2 + "-" + (i1 + 1) + "-" + i);
                            }, mYear, mMonth, mDay);
                            datePickerDialog.show();
                        });

                        LinearLayout ll_ObjDate = bottomSheetDialog.findViewById(R.id.ll_ObjDate);
                        TextView tv_ObjDate = bottomSheetDialog.findViewById(R.id.tv_ObjDate);
                        // Same picker pattern as the subjective date, filling the objective date
                        // field. These texts are later sent exactly as displayed, without
                        // reformatting.
                        ll_ObjDate.setOnClickListener(view5 -> {
                            Calendar mCalendar = Calendar.getInstance();
                            int mYear = mCalendar.get(Calendar.YEAR);
                            int mMonth = mCalendar.get(Calendar.MONTH);
                            int mDay = mCalendar.get(Calendar.DATE);
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                tv_ObjDate.setText(i2 + "-" + (i1 + 1) + "-" + i);
                            }, mYear, mMonth, mDay);
                            datePickerDialog.show();
                        });

                        SearchableSpinner spin_MarksUploaded = bottomSheetDialog.findViewById(R.id.spin_MarksUploaded);
                        // Fixed two-item list: index 0 is Yes and index 1 is No. The listener
                        // below maps these positions to 1 and 2.
                        String[] isSalaryOrBankAdd = {"Yes", "No"};
                        ArrayAdapter<String> adapterForUploaded = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, isSalaryOrBankAdd);
                        adapterForUploaded.setDropDownViewResource(R.layout.custom_spin_item);
                        spin_MarksUploaded.setAdapter(adapterForUploaded);

                        spin_MarksUploaded.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (spin_MarksUploaded.getSelectedItemPosition() == 0) {
                                    isMarksUpdated = 1;
                                } else if (spin_MarksUploaded.getSelectedItemPosition() == 1) {
                                    isMarksUpdated = 2;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        //                          For Status
                        SearchableSpinner spin_status = bottomSheetDialog.findViewById(R.id.spin_status);
                        if (statuses != null && statuses.size() > 0) {
                            try {
                                // The array is one longer than the list, so index 0 holds the
                                // placeholder and status i sits at index i + 1. With three
                                // statuses it holds four entries.
                                String[] statusStr = new String[statuses.size() + 1];
                                statusStr[0] = "-- select --";

                                // Lookup goes by display name, so the listener converts the
                                // selected text back to an id through this map rather than by
                                // position.
                                mHashMapForStatus = new HashMap<>();
                                for (int i = 0; i < statuses.size(); i++) {
                                    statusStr[i + 1] = statuses.get(i).getName();
                                    mHashMapForStatus.put(statuses.get(i).getName(), String.valueOf(statuses.get(i).getId()));
                                }

                                ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, statusStr);
                                statusAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                                spin_status.setAdapter(statusAdapter);
                                spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Position 0 is the placeholder and clears the status. Any
                                        // other position parses the mapped id string back to an
                                        // integer.
                                        if (spin_status.getSelectedItemPosition() != 0) {
                                            mStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(spin_status.getSelectedItem().toString())));
                                            // When the layout has no delay-reason container, the
                                            // status is still recorded but nothing is shown or
                                            // hidden.
                                            if (ll_DelayReasons != null) {
                                                // status id 3 needs a delay reason
                                                if (mStatusID == 3) {
                                                    ll_DelayReasons.setVisibility(View.VISIBLE);
                                                } else {
                                                    ll_DelayReasons.setVisibility(View.GONE);
                                                    mDelayReasonsID = null;
                                                }
                                            }
                                        } else {
                                            mStatusID = null;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //                          For Delay Reasons
                        SearchableSpinner spin_DelayReasons = bottomSheetDialog.findViewById(R.id.spin_DelayReasons);
                        // With a null or empty reasons list, this spinner gets no adapter and
                        // mDelayReasonsID changes only through the status listener.
                        if (delayReasons != null && delayReasons.size() > 0) {
                            try {
                                // Uses the same layout as the status array: the placeholder at
                                // index 0 and reason i at index i + 1.
                                String[] reasonsStr = new String[delayReasons.size() + 1];
                                reasonsStr[0] = "-- select --";

                                mHashMapForDelayReasons = new HashMap<>();
                                for (int i = 0; i < delayReasons.size(); i++) {
                                    reasonsStr[i + 1] = delayReasons.get(i).getName();
                                    mHashMapForDelayReasons.put(delayReasons.get(i).getName(), String.valueOf(delayReasons.get(i).getId()));
                                }

                                ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, reasonsStr);
                                reasonsAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                                spin_DelayReasons.setAdapter(reasonsAdapter);
                                spin_DelayReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The placeholder yields null. Any real entry is turned
                                        // back into its integer id through the reasons map.
                                        if (spin_DelayReasons.getSelectedItemPosition() != 0) {
                                            mDelayReasonsID = Integer.parseInt(Objects.requireNonNull(mHashMapForDelayReasons.get(spin_DelayReasons.getSelectedItem().toString())));
                                        } else {
                                            mDelayReasonsID = null;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        LinearLayout ll_AssignmentUploadedOn = bottomSheetDialog.findViewById(R.id.ll_AssignmentUploadedOn);
                        TextView tv_AssignmentUploadedDate = bottomSheetDialog.findViewById(R.id.tv_AssignmentUploadedDate);
                        // Third date picker, using the same day-month-year format, for the
                        // assignment uploaded date.
                        ll_AssignmentUploadedOn.setOnClickListener(view5 -> {
                            Calendar mCalendar = Calendar.getInstance();
                            int mYear = mCalendar.get(Calendar.YEAR);
                            int mMonth = mCalendar.get(Calendar.MONTH);
                            int mDay = mCalendar.get(Calendar.DATE);
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                tv_AssignmentUploadedDate.setText(i2 + "-" + (i1 + 1) + "-" + i);
                            }, mYear, mMonth, mDay);
                            datePickerDialog.show();
                        });

                        Button btn_Update = bottomSheetDialog.findViewById(R.id.btn_Update);
                        // Checks run in a fixed order and stop at the first failure, showing one
                        // toast per tap. The sheet stays open until every check passes.
                        // Marks-uploaded and delay reason are not checked and may be sent as null.
                        btn_Update.setOnClickListener(view7 -> {
                            // If any of these views is missing from the layout, the tap does
                            // nothing and shows no message.
                            if (et_Progress != null && et_Homework != null && et_ClassWork != null && tv_SubDate != null &&
                                    tv_ObjDate != null && tv_AssignmentUploadedDate != null) {
                                // getText may return null; String.valueOf turns that into the four
                                // letters "null" rather than throwing.
                                String mProgress = String.valueOf(et_Progress.getText()).trim();
                                String mHomework = String.valueOf(et_Homework.getText()).trim();
                                String mClassWork = String.valueOf(et_ClassWork.getText()).trim();
                                String mSubDate = String.valueOf(tv_SubDate.getText()).trim();
                                String mObjDate = String.valueOf(tv_ObjDate.getText()).trim();
                                String tv_AssignmentUploaded = String.valueOf(tv_AssignmentUploadedDate.getText()).trim();
                                if (mProgress.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Progress !!", Toast.LENGTH_SHORT).show();
                                } else if (mHomework.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Homework !!", Toast.LENGTH_SHORT).show();
                                } else if (mClassWork.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Classwork !!", Toast.LENGTH_SHORT).show();
                                } else if (spin_status != null && spin_status.getSelectedItemPosition() == 0) {
                                    Toast.makeText(mContext, "Empty Status !!", Toast.LENGTH_SHORT).show();
                                } else if (mSubDate.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Subjective Date !!", Toast.LENGTH_SHORT).show();
                                } else if (mObjDate.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Objective Date !!", Toast.LENGTH_SHORT).show();
                                } else if (tv_AssignmentUploaded.isEmpty()) {
                                    Toast.makeText(mContext, "Empty Assignment Uploaded Date !!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The lesson plan detail id comes from the row captured at
                                    // bind time, and the request date is the current date from
                                    // AndroidUtils.
                                    int mLP_Detail_ID = mList.get(adapterPosition).getLp_detail_id();
                                    String mCurrentDate = AndroidUtils.getCurrentDate();
                                    mUpdateProgressForLessonPlan(mProgress, mHomework, mClassWork, mStatusID, mLP_Detail_ID,
                                            mSubDate, mObjDate, isMarksUpdated, mDelayReasonsID, mCurrentDate, tv_AssignmentUploaded);
                                    // The sheet closes as soon as the request is queued, before
                                    // any answer arrives. The result appears later as a toast.
                                    bottomSheetDialog.dismiss();
                                }
                            }
                        });

                        TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
                        // Closing discards everything typed in the sheet, but selections already
                        // written to the adapter fields remain.
                        tv_close.setOnClickListener(view4 -> {
                            bottomSheetDialog.dismiss();
                        });
                        bottomSheetDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one progress update for the given lesson plan detail id. A progress dialog is shown
     * first and is dismissed on response, on failure or when there is no connection. Every
     * argument is passed through unchanged, and the nullable Integers go to the API as given.
     */
    private void mUpdateProgressForLessonPlan(String mProgress, String mHomework, String mClassWork,
                                              Integer mStatusID, Integer mDetailsID, String mSubjectiveDate,
                                              String mObjectiveDate, Integer isMarksUpdated, Integer mDelayReasonsID,
                                              String mCurrentDate, String mAssignmentUpdated) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            // The dialog is not cancelable, so the user cannot dismiss it while the call is
            // pending.
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // Credentials are read from the LoginDetails preferences. Missing keys give empty
            // strings, which are still sent with the request.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUsername = sharedPreferences.getString("Username", "");
            String mPassword = sharedPreferences.getString("Password", "");

            // Connectivity is checked before the call is built. When offline, the dialog closes
            // and both a toast and the AndroidUtils error dialog are shown.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiService.getTchUpdateLessonPlanProgress(mUsername, mPassword, mProgress,
                            mHomework, mClassWork, mStatusID, mDelayReasonsID, mCurrentDate, mDetailsID,
                            mSubjectiveDate, mObjectiveDate, isMarksUpdated, mAssignmentUpdated);

                    // enqueue runs the request in the background, and on Android Retrofit delivers
                    // these callbacks on the main thread, which lets them touch dialogs and
                    // toasts.
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // Retrofit gives a null body for non-2xx responses. In that case
                                // the dialog closes and no toast is shown.
                                if (response.body() != null) {
                                    // Success means a status field equal to 1. A missing status
                                    // field makes get return null; the exception that follows is
                                    // caught and logged, and no toast appears.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Shows the server's err text, or the word "error" when
                                        // that field is absent or JSON null.
                                        String err = (response.body().get("err") == null || response.body().get("err").isJsonNull()) ? "error" : response.body().get("err").getAsString();
                                        Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Network or parsing failures close the dialog and show a generic
                            // message. The Throwable is not reported.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list given to the constructor must not be null.
        return mList.size();
    }

    /**
     * Holds the row views found once per inflated layout, so each bind reuses them instead of
     * searching the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Class;
        private final TextView tv_Subject;
        private final TextView tv_Topic;
        private final TextView tv_startEndTime;
        private final TextView tv_Chapter;
        private final CardView cv_card_main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);
            tv_Class = itemView.findViewById(R.id.tv_Class);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_Chapter = itemView.findViewById(R.id.tv_Chapter);
            tv_Topic = itemView.findViewById(R.id.tv_Topic);
            tv_startEndTime = itemView.findViewById(R.id.tv_startEndTime);
        }
    }

}
