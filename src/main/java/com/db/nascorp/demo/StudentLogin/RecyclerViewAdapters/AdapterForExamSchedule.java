/*
 * Shows a list of scheduled exams as cards and starts the network requests that each card's
 * controls trigger. Each row shows the date and time, subject, title and duration, with a coloured
 * stripe that cycles through seven colours. Tapping the card loads the questions and opens
 * OnlineAssessmentActivity. The instructions link shows the instructions in a dialog, and the
 * answer-sheet link (visible only for exams marked for review) shows a marks summary with the
 * answers. Each of the three request methods reads the login values and shows a progress dialog
 * that cannot be cancelled. It then checks connectivity and enqueues a Retrofit call whose
 * callbacks dismiss that dialog before showing either the result or a toast.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineAssessmentActivity;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Exam;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamInstruction;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamQuestion;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForExamSchedule extends RecyclerView.Adapter<AdapterForExamSchedule.MyViewHolder> {
    /**
     * Used for inflating dialogs, reading preferences, building toasts and starting activities;
     * the question flow also casts it to Activity, so it must be one there.
     */
    private final Context mContext;
    /**
     * Exams, one per row; the click handlers read it again when tapped, using the row's bound
     * position.
     */
    private final List<Exam> mListOfExamSchedule;
    /**
     * Mode flag from the caller; when it equals 3, tapping a card shows an "access Denied" toast
     * instead of loading questions. The default of 0 is always overwritten by the constructor.
     */
    private Integer mFromAdminStudentDashboard = 0;

    public AdapterForExamSchedule(Context mContext, List<Exam> mListOfExamSchedule, Integer mFromAdminStudentDashboard) {
        this.mContext = mContext;
        this.mListOfExamSchedule = mListOfExamSchedule;
        this.mFromAdminStudentDashboard = mFromAdminStudentDashboard;
    }

    @NonNull
    @Override
    public AdapterForExamSchedule.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params are resolved.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_exam_schedule, parent, false);
        return new AdapterForExamSchedule.MyViewHolder(mView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull AdapterForExamSchedule.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception while binding is only printed, which can leave the row partly filled.
        try {

            if (mListOfExamSchedule != null && mListOfExamSchedule.size() > 0) {
                // Date and time are joined into one label with a line break between them.
                holder.tv_Date.setText(mListOfExamSchedule.get(position).getDate() + " \n " + mListOfExamSchedule.get(position).getTime());
                holder.tv_subject.setText(mListOfExamSchedule.get(position).getSubject());
                holder.tv_title.setText(mListOfExamSchedule.get(position).getTitle());
                holder.tv_hours.setText(mListOfExamSchedule.get(position).getDuration());

                // The stripe colour depends only on position modulo 7, so the pattern repeats
                // every seven rows; for example, position 9 gives 9 % 7 = 2 and uses the leave
                // colour.
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }

                ((MyViewHolder) holder).cv_circulars.setOnClickListener(v -> {
                    // Mode 3 blocks the question flow entirely; the other two links on the row are
                    // not affected by this flag.
                    if (mFromAdminStudentDashboard == 3) {
                        Toast.makeText(mContext, "access Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        // The request is sent only when the entry exists and both the exam id and
                        // the publish id are non-zero; otherwise the tap does nothing.
                        if (mListOfExamSchedule.get(position) != null && mListOfExamSchedule.get(position).getId() != 0 && mListOfExamSchedule.get(position).getPublishId() != 0) {
                            mGetExamQuestions(position, mListOfExamSchedule.get(position).getId(), mListOfExamSchedule.get(position).getPublishId());
                        }
                    }
                });

                holder.ll_instructions.setOnClickListener(v -> {
                    // Instructions need only the publish id, so an entry with an exam id of 0 can
                    // still show them.
                    if (mListOfExamSchedule.get(position).getPublishId() != 0) {
                        mGetExamInstructions(mListOfExamSchedule.get(position).getPublishId());
                    }
                });

                // Visibility is set in both branches because holders are recycled; without the
                // else branch, a row reused from a review exam would keep the link visible.
                if (mListOfExamSchedule.get(position).isReview()) {
                    holder.ll_answersheet.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_answersheet.setVisibility(View.GONE);
                }

                // The listener is attached even when the link is gone, but a view that is gone
                // cannot receive taps.
                holder.ll_answersheet.setOnClickListener(v -> {
                    if (mListOfExamSchedule.get(position) != null && mListOfExamSchedule.get(position).getId() != 0 && mListOfExamSchedule.get(position).getPublishId() != 0) {
                        mGetExamAnswerSheet(mListOfExamSchedule.get(position).getId(), mListOfExamSchedule.get(position).getPublishId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the graded answer sheet for one exam and, when it holds at least one question, shows
     * it in a dialog with subject, publish and close times, maximum and obtained marks, and a list
     * of answers.
     */
    private void mGetExamAnswerSheet(int mExamID, int mPublicID) {
        // Mode 0 is Context.MODE_PRIVATE; any missing key falls back to an empty string or 0 and
        // is still sent.
        SharedPreferences loginPreferences = mContext.getSharedPreferences("LoginDetails", 0);
        String username = loginPreferences.getString("Username", "");
        String password = loginPreferences.getString("Password", "");
        int sid = loginPreferences.getInt("sid", 0);
        // The progress dialog is shown before the connectivity check, so the offline branch below
        // has to dismiss it too.
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // Not cancellable, so the user cannot close it while the request runs; the callback
        // branches close it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // enqueue runs asynchronously, and on Android Retrofit delivers the callbacks on
                // the main thread, so they can touch views and dialogs directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getExamAnswerSheet(username,
                        password, sid, mExamID, mPublicID).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Retrofit returns a null body for non-2xx responses, so this branch also
                        // covers server errors.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            // A status of 1 means success; any other status shows the server's
                            // "err" text as a long toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // Gson maps the already-parsed JSON tree onto ExamQuestion without
                                // re-reading the raw response.
                                ExamQuestion mExamQuestion = new Gson().fromJson(response.body(), ExamQuestion.class);
                                // If the question list is null or empty, the progress dialog
                                // closes and nothing else is shown.
                                if (mExamQuestion != null && mExamQuestion.getData() != null && mExamQuestion.getData().getQuestions() != null && mExamQuestion.getData().getQuestions().size() > 0) {
                                    Dialog mDialog = new Dialog(mContext);
                                    // A transparent window background lets the layout's own card
                                    // shape show instead of the default dialog frame.
                                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    mDialog.setContentView(R.layout.layout_for_exam_answer_sheet);
                                    TextView tv_Assessment = mDialog.findViewById(R.id.tv_Assessment);
                                    TextView tv_started_On = mDialog.findViewById(R.id.tv_started_On);
                                    TextView tv_closed_on = mDialog.findViewById(R.id.tv_closed_on);
                                    TextView tv_maximum_marks = mDialog.findViewById(R.id.tv_maximum_marks);
                                    TextView tv_ob = mDialog.findViewById(R.id.tv_ob);
                                    tv_Assessment.setText(mExamQuestion.getData().getSubject());
                                    tv_started_On.setText(mExamQuestion.getData().getPublishOn());
                                    tv_closed_on.setText(mExamQuestion.getData().getCloseOn());
                                    // Concatenating with an empty string turns the marks into
                                    // text, so setText takes the CharSequence overload rather than
                                    // reading a numeric value as a resource id.
                                    tv_maximum_marks.setText("" + mExamQuestion.getData().getMm());
                                    tv_ob.setText("" + mExamQuestion.getData().getOm());
                                    RecyclerView rv_ans_sheet = mDialog.findViewById(R.id.rv_ans_sheet);
                                    rv_ans_sheet.setLayoutManager(new LinearLayoutManager(mContext));
                                    rv_ans_sheet.setItemAnimator(new DefaultItemAnimator());
                                    // setHasFixedSize tells the list that its own size does not
                                    // change when the adapter's contents change.
                                    rv_ans_sheet.setHasFixedSize(true);
                                    AdapterForExamAnswerSheet adapterForExamQuestions = new AdapterForExamAnswerSheet(mContext, mExamQuestion.getData().getQuestions());
                                    rv_ans_sheet.setAdapter(adapterForExamQuestions);
                                    mDialog.show();
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Loads the questions for one exam and moves to the assessment screen, passing the questions,
     * duration, publish id and exam id. mListPosition is used to read those values from the list
     * again when the response arrives.
     */
    private void mGetExamQuestions(int mListPosition, int mIDD, int mPublicID) {
        SharedPreferences loginPreferences = mContext.getSharedPreferences("LoginDetails", 0);
        String username = loginPreferences.getString("Username", "");
        String password = loginPreferences.getString("Password", "");
        int sid = loginPreferences.getInt("sid", 0);
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getExamQuestions(username,
                        password, sid, mIDD, mPublicID).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                ExamQuestion mExamQuestion = new Gson().fromJson(response.body(), ExamQuestion.class);
                                // Logs the full response body at error level every time a
                                // successful status arrives.
                                Log.e("Exam Question Data : ", response.body().toString());
                                // The assessment screen opens only when at least one question came
                                // back; otherwise the user stays on this list.
                                if (mExamQuestion != null && mExamQuestion.getData() != null && mExamQuestion.getData().getQuestions() != null && mExamQuestion.getData().getQuestions().size() > 0) {
                                    Intent mIntent = new Intent(mContext, OnlineAssessmentActivity.class);
                                    // putExtra accepts this object only because ExamQuestion is
                                    // Serializable or Parcelable; the receiving activity must read
                                    // it back under the same key.
                                    mIntent.putExtra("ExamQuestionsObj", mExamQuestion);
                                    mIntent.putExtra("mDuration", mListOfExamSchedule.get(mListPosition).getDuration());
                                    mIntent.putExtra("mPublishID", mListOfExamSchedule.get(mListPosition).getPublishId());
                                    mIntent.putExtra("mID", mListOfExamSchedule.get(mListPosition).getId());
                                    // The current screen is finished right after starting the
                                    // assessment, so back navigation does not return to this list;
                                    // the cast throws ClassCastException if mContext is not an
                                    // Activity.
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                }
                            } else {
                                // Non-success statuses show the server's "err" message.
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Fetches the instructions for a published exam and lists them in a closable dialog. Unlike
     * the other two requests, it sends only the username, password and publish id, with no sid.
     */
    private void mGetExamInstructions(int mPublicID) {
        SharedPreferences loginPreferences = mContext.getSharedPreferences("LoginDetails", 0);
        String username = loginPreferences.getString("Username", "");
        String password = loginPreferences.getString("Password", "");
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getExamInstructions(username,
                        password, mPublicID).enqueue(new Callback<ExamInstruction>() {
                    @Override
                    public void onResponse(@NonNull Call<ExamInstruction> call, @NonNull Response<ExamInstruction> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            // Any status other than 1 shows the generic no-data message, not a
                            // server-provided error.
                            if (response.body() != null && response.body().getStatus() == 1) {
                                ExamInstruction mExamInstruction = response.body();
                                // Only a null list is rejected, so an empty instruction list still
                                // opens the dialog with no rows.
                                if (mExamInstruction != null && mExamInstruction.getData() != null && mExamInstruction.getData().getInstructions() != null) {
                                    Dialog mDialog = new Dialog(mContext);
                                    mDialog.setContentView(R.layout.layout_for_exam_instructions);
                                    TextView tv_close = mDialog.findViewById(R.id.tv_close);
                                    // The close label is the only control added here for
                                    // dismissing the dialog.
                                    tv_close.setOnClickListener(v -> mDialog.dismiss());
                                    RecyclerView rv_instruction = mDialog.findViewById(R.id.rv_instruction);
                                    rv_instruction.setLayoutManager(new LinearLayoutManager(mContext));
                                    rv_instruction.setItemAnimator(new DefaultItemAnimator());
                                    rv_instruction.setHasFixedSize(true);
                                    AdapterForExamInstruction adapterForExamInstruction = new AdapterForExamInstruction(mContext, mExamInstruction.getData().getInstructions());
                                    rv_instruction.setAdapter(adapterForExamInstruction);
                                    mDialog.show();
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ExamInstruction> call, @NonNull Throwable t) {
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
            // Offline shows a short no-connection toast and the shared error dialog.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, with no null check, unlike onBindViewHolder.
        return mListOfExamSchedule.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * hierarchy again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Date;
        private final TextView tv_subject;
        private final CardView cv_circulars;
        private final View mViewColor;
        private final TextView tv_title;
        private final TextView tv_hours;
        private final LinearLayout ll_instructions;
        private final LinearLayout ll_answersheet;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            cv_circulars = itemView.findViewById(R.id.cv_circulars);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_hours = itemView.findViewById(R.id.tv_hours);
            ll_instructions = itemView.findViewById(R.id.ll_instructions);
            ll_answersheet = itemView.findViewById(R.id.ll_answersheet);
        }
    }
}
