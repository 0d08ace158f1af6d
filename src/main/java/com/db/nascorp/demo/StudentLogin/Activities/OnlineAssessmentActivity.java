/*
 * Runs a timed online exam on one screen. The questions arrive serialized in the launching intent,
 * and one question at a time is drawn into one of three cards (single choice, multiple choice,
 * subjective), chosen by the question's type id. The field mQuestionCount is the shared cursor:
 * the Submit, Skip and Review buttons each send the current question to the server with a
 * different status id, and only the server's reply moves the cursor and redraws the screen. A
 * countdown built from the exam's counter field drives the clock and the time-up dialog. A
 * subjective answer can carry one file, picked or photographed, which is uploaded first and held
 * as JSON in mAttachment until the next save attaches it, while closing or going back asks for
 * confirmation before telling the server to close the exam.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamQuestion;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.QuestionOptions;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineExamAnswersStatus;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding all exam state in fields. The question list inside mExamQuestionObj is both the
 * display source and the answer store: status, answer text, chosen option and checkbox selections
 * are written onto its Questions objects, which are then serialized and sent.
 */
public class OnlineAssessmentActivity extends AppCompatActivity {
    /**
     * Shown in place of the three cards once the cursor has moved past the last question.
     */
    public TextView tv_endExam;
    /**
     * Grid in the navigation drawer header. It is rebuilt with a fresh adapter over the same
     * question list whenever a question is drawn with a nonzero status and after the last save.
     */
    public RecyclerView RV_nav_Answers_status;
    /**
     * At most one of the three question cards is made visible per draw. The cards are also handed
     * to the status-grid adapter.
     */
    public CardView CV_Single_type_question;
    public CardView CV_Multiple_type_question;
    public CardView CV_Subjective_type_question;
    public TextView tv_single_choice_Question;
    private TextView tv_multiple_choice_Question, tv_subjective_choice_Question;
    private DrawerLayout mDrawerLayout;
    /**
     * Read from SharedPreferences in onCreate, with empty-string defaults, and sent with every
     * server call, including the multipart upload.
     */
    private String mUsername, mPassword;
    /**
     * Set from the intent in onCreate, and replaced only by mGetExamQuestions. Its Questions
     * objects are mutated in place by the drawing code and by mSaveStudentAns.
     */
    private ExamQuestion mExamQuestionObj;
    private LinearLayout ll_all_buttons;
    private Button btn_submit, btn_skip, btn_keep_in_review, close_Test;
    private RadioGroup RG_Question;
    private RadioButton RB_Answer_1, RB_Answer_2, RB_Answer_3, RB_Answer_4;
    private CheckBox CB_Answer_1, CB_Answer_2, CB_Answer_3, CB_Answer_4;
    private ImageView iv_radio_option_1, iv_radio_option_2, iv_radio_option_3, iv_radio_option_4,
            iv_image_single_type, iv_image_multiple_type, iv_image_subjective_type;
    /**
     * Filled from Bundle.getInt, which yields 0 for a missing key, so after autoboxing these are
     * never null. They are sent only to the close-exam endpoint.
     */
    private Integer mID, mPublishID;
    private int sid;
    /**
     * tv_counter shows the remaining time as hh:mm:ss, tv_questions the question count and tv_min
     * the duration text passed in the intent.
     */
    private TextView tv_counter,tv_questions,tv_min;
    /**
     * Index of the question on screen, ranging from 0 to the list size. It reaches the size only
     * after the last question is saved, and the button handlers then show the end screen instead
     * of saving.
     */
    public int mQuestionCount = 0;
    private TextInputEditText et_messgae_desc;
    /**
     * Tapping iv_Attachments opens the picker sheet, and tv_attachment_fileName1 shows the name of
     * the chosen or saved file.
     */
    private TextView iv_Attachments,tv_attachment_fileName1;
    /**
     * Camera output file, kept in a field because the capture result arrives later in
     * onActivityResult, which uploads this same file.
     */
    private  File photoFile = null;
    /**
     * Request code for the document picker started in openFileChooserOrCamera.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * mAttachment holds the JSON of the last successful upload, or is empty when none is pending.
     * mDescAnswer holds the last subjective text read from the answer box.
     */
    private String mAttachment = "",mDescAnswer="";
    /**
     * Used both as the camera activity request code and as the camera permission request code. The
     * two results come back through different callbacks, so they do not collide.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Anchor view for the one-minute-left Snackbar.
     */
    private LinearLayout ll_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_assessment);
        // Must run after setContentView, because every findViewById before inflation returns null.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above guarantees an action bar here, so requireNonNull
        // only guards the contract.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.OnlineAssessment));
        // The built-in title is hidden because the toolbar_title text view shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sh = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");
        // sid defaults to 0 when no student id is stored, and that 0 is then sent to the server as
        // is.
        sid = sh.getInt("sid", 0);
        Intent intent = getIntent();
        // Precondition: the intent must carry extras. getExtras() returning null would throw here,
        // before the try block. The duration string is only displayed.
        String mDuration = intent.getExtras().getString("mDuration");
        mID = intent.getExtras().getInt("mID");
        mPublishID = intent.getExtras().getInt("mPublishID");
        try{
        // Get questions from intent
        mExamQuestionObj  = (ExamQuestion) getIntent().getSerializableExtra("ExamQuestionsObj");
        //setUI
        if (mExamQuestionObj != null && mExamQuestionObj.getData() != null && mExamQuestionObj.getData().getQuestions() != null) {
            if (mExamQuestionObj.getData().getQuestions().size() > 0) {
                // Draws the question at index 0. The status 1 makes it build the answer-status
                // grid as well.
                mMakeQuestionScreen(OnlineAssessmentActivity.this, mExamQuestionObj.getData().getQuestions(), 1);
            }
            try {
                // The timer and the header counts appear only when the exam data includes a
                // counter value.
                if (mExamQuestionObj.getData().getCounter() != null) {
                    tv_questions.setText(String.valueOf(mExamQuestionObj.getData().getQuestions().size()));
                    tv_min.setText(mDuration);
                    // The counter is in seconds. Multiplying by 1000L turns it into milliseconds
                    // as a long, so large values cannot overflow int. For example, a counter of
                    // 1800 gives 1,800,000 ms with one tick per second, and the first tick shows
                    // 00:30:00.
                    new CountDownTimer(mExamQuestionObj.getData().getCounter() * 1000L, 1000L) {
                        public void onTick(long millisUntilFinished) {
                            NumberFormat f = new DecimalFormat("00");
                            // Each unit is taken by integer division and a modulo. For example,
                            // 3,725,000 ms gives hour 1, min 62 % 60 = 2 and sec 3725 % 60 = 5,
                            // shown as 01:02:05. Hours wrap at 24.
                            long hour = (millisUntilFinished / 3600000) % 24;
                            long min = (millisUntilFinished / 60000) % 60;
                            long sec = (millisUntilFinished / 1000) % 60;
                            tv_counter.setText(f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
                            String mTime=f.format(hour) + ":" + f.format(min) + ":" + f.format(sec);
                            // Matches only on a tick whose remaining time lies between 60,000 and
                            // 60,999 ms, because the seconds are floored.
                            if (mTime.equalsIgnoreCase("00:01:00")){
                                Snackbar.
                                        make(ll_parent
                                                , "Last 1 Minute Left !",
                                                Snackbar.LENGTH_LONG).show();
                            }
                        }

                        // On expiry, shows a dialog that cannot be cancelled, so only its Close
                        // button dismisses it.
                        public void onFinish() {
                            try{
                                SweetAlertDialog pDialog = new SweetAlertDialog(OnlineAssessmentActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.time));
                                pDialog.setContentText("Time limit for exam exceeded. Exam will be auto submitted.");
                                pDialog.setCancelable(false);
                                pDialog.show();
                                pDialog.setConfirmText("Close").
                                        setConfirmClickListener(sDialog -> {
                                                    pDialog.dismissWithAnimation();
                                                    try {
                                                        // Passes the stored username and password to
                                                        // MySharedPefrences.mGetLoginDetails. Any exception
                                                        // is only printed.
                                                        MySharedPefrences.mGetLoginDetails(OnlineAssessmentActivity.this, mUsername, mPassword);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                        );
                            }catch (Exception e){
                               e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Submit sends the current question with status 2. The cursor is not moved here but in the
        // save callback, so a second tap before the reply arrives sends the same question again.
        btn_submit.setOnClickListener(v -> {
            if(mQuestionCount < mExamQuestionObj.getData().getQuestions().size()){
            if (mExamQuestionObj.getData().getQuestions() != null && mExamQuestionObj.getData().getQuestions().size() > 0) {
                if (mExamQuestionObj.getData().getQuestions().get(mQuestionCount).getQuestion_id().getType_id() == 3) {
                    // The typed text is copied into mDescAnswer because mSaveStudentAns reads that
                    // field, not the view. requireNonNull throws if the box returns a null
                    // Editable.
                    mDescAnswer=Objects.requireNonNull(et_messgae_desc.getText()).toString().trim();
                }
                mSaveStudentAns(mExamQuestionObj.getData().getQuestions().get(mQuestionCount), 2);
            }
        }else{
                // The cursor is past the last question, so the question cards and buttons are
                // replaced by the end message.
                tv_endExam.setVisibility(View.VISIBLE);
                CV_Single_type_question.setVisibility(View.GONE);
                CV_Multiple_type_question.setVisibility(View.GONE);
                CV_Subjective_type_question.setVisibility(View.GONE);
                ll_all_buttons.setVisibility(View.GONE);
            }
        });
        // Skip follows the same path as Submit but sends status 1.
        btn_skip.setOnClickListener(view ->{
                if(mQuestionCount < mExamQuestionObj.getData().getQuestions().size()){
                if (mExamQuestionObj.getData().getQuestions() != null && mExamQuestionObj.getData().getQuestions().size() > 0) {
                    if (mExamQuestionObj.getData().getQuestions().get(mQuestionCount).getQuestion_id().getType_id() == 3) {
                        mDescAnswer=Objects.requireNonNull(et_messgae_desc.getText()).toString().trim();
                    }
                    mSaveStudentAns(mExamQuestionObj.getData().getQuestions().get(mQuestionCount), 1);
                }
            }else{
                    tv_endExam.setVisibility(View.VISIBLE);
                CV_Single_type_question.setVisibility(View.GONE);
                CV_Multiple_type_question.setVisibility(View.GONE);
                CV_Subjective_type_question.setVisibility(View.GONE);
                ll_all_buttons.setVisibility(View.GONE);
            }
        });
        // Review follows the same path but sends status 3.
        btn_keep_in_review.setOnClickListener(view ->{
                if(mQuestionCount < mExamQuestionObj.getData().getQuestions().size()){
                if (mExamQuestionObj.getData().getQuestions() != null && mExamQuestionObj.getData().getQuestions().size() > 0) {
                    if (mExamQuestionObj.getData().getQuestions().get(mQuestionCount).getQuestion_id().getType_id() == 3) {
                        // Unlike the other two handlers, String.valueOf turns a null Editable into
                        // the text "null" instead of throwing.
                        mDescAnswer= String.valueOf(et_messgae_desc.getText()).trim();
                    }
                    mSaveStudentAns(mExamQuestionObj.getData().getQuestions().get(mQuestionCount), 3);
                }
            }else{
                    tv_endExam.setVisibility(View.VISIBLE);
                CV_Single_type_question.setVisibility(View.GONE);
                CV_Multiple_type_question.setVisibility(View.GONE);
                CV_Subjective_type_question.setVisibility(View.GONE);
                ll_all_buttons.setVisibility(View.GONE);
            }
        });
        // The on-screen close button shares the confirmation flow with the back button.
        close_Test.setOnClickListener(view -> {
            BackToDashbord();
        });}catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first. Only "Yes" closes the exam and leaves, while "No" just
     * dismisses the dialog and the exam keeps running.
     */
    private void BackToDashbord() {
        new SweetAlertDialog(OnlineAssessmentActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText("Online Assessment")
                .setContentText("Are you sure, you want to close this online assessment?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        if (mID != null && mPublishID != null) {
                            // mCloseExam only enqueues the request, so the exam list opens and
                            // this activity finishes without waiting for the server's answer.
                            mCloseExam(mID, mPublishID);
                            startActivity(new Intent(OnlineAssessmentActivity.this, OnlineExamActivity.class));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation).show();

    }

    /**
     * Sends the close-exam call with the credentials, the student id and the two exam ids. When
     * offline, it shows a toast and the shared error dialog instead.
     */
    private void mCloseExam(int mID, int mPublishID) {
        if (AndroidUtils.isInternetConnected(OnlineAssessmentActivity.this)) {
            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getCloseExam(mUsername, mPassword, sid, mID, mPublishID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // A status of 1 counts as success, and any other status shows the
                            // server's "err" string. A null body shows nothing at all.
                            if (response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OnlineAssessmentActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A transport failure gives only a generic toast, and the exam is not
                        // retried.
                        Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(OnlineAssessmentActivity.this);
        }
    }

    // Fetches the exam questions from the server; currently not used
    private void mGetExamQuestions(int mID, int mPublishID) {
        // The progress dialog is shown before the connectivity check, so the offline branch below
        // also dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(OnlineAssessmentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        if (AndroidUtils.isInternetConnected(OnlineAssessmentActivity.this)) {
            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getExamQuestions(mUsername, mPassword, sid, mID, mPublishID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                // Gson maps the whole response object onto ExamQuestion, replacing
                                // the object that came from the intent, and the current cursor is
                                // then drawn from the new list.
                                mExamQuestionObj = gson.fromJson(response.body(), ExamQuestion.class);
                                if (mExamQuestionObj != null && mExamQuestionObj.getData() != null && mExamQuestionObj.getData().getQuestions() != null && mExamQuestionObj.getData().getQuestions().size() > 0) {

                                    mMakeQuestionScreen(OnlineAssessmentActivity.this, mExamQuestionObj.getData().getQuestions(), 1);

                                }

                            } else {
                                // A rejected fetch hides the answer buttons so nothing can be
                                // saved, and then shows the server's error text.
                                ll_all_buttons.setVisibility(View.GONE);
                                Toast.makeText(OnlineAssessmentActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(OnlineAssessmentActivity.this);
        }
    }

    /**
     * Draws the question at mQuestionCount from ListOfquestions into the matching card. A nonzero
     * mQueation_Status also rebuilds the status grid, and each call in this file passes 1. Nothing
     * is drawn when the cursor is out of range, when question_id is null or when the type id is 0.
     * Any exception is printed, leaving the views as far as they got.
     */
    @SuppressLint({"SetTextI18n", "CutPasteId"})
    public void mMakeQuestionScreen(Context mContext, List<Questions> ListOfquestions, int mQueation_Status) {
        try {
            // Guard for an empty list and for the finished state, in which mQuestionCount equals
            // the size.
            if(mQuestionCount < ListOfquestions.size() && ListOfquestions.size() > 0) {
                if (mQueation_Status != 0) {
                    // A four-column grid with a new adapter over the same list, so the status grid
                    // is built again from the current question objects.
                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
                    RV_nav_Answers_status.setLayoutManager(mGridLayoutManager);
                    RV_nav_Answers_status.setItemAnimator(new DefaultItemAnimator());
                    AdapterForOnlineExamAnswersStatus mAdapterForOnlineExamAnswersStatus = new AdapterForOnlineExamAnswersStatus
                            (mContext, ListOfquestions, CV_Single_type_question, CV_Multiple_type_question, CV_Subjective_type_question);
                    RV_nav_Answers_status.setAdapter(mAdapterForOnlineExamAnswersStatus);
                }
                // Type id 1 selects the single-choice card, 2 the multiple-choice card and 3 the
                // subjective card. Any other non-zero id changes nothing on screen.
                if (ListOfquestions.get(mQuestionCount).getQuestion_id() != null && ListOfquestions.get(mQuestionCount).getQuestion_id().getType_id() != 0) {
                    //Question  Type 1   For Single Choice Type
                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getType_id() == 1) {
                        // Only this card stays visible, and the end message from a finished state
                        // is hidden again.
                        CV_Single_type_question.setVisibility(View.VISIBLE);
                        CV_Multiple_type_question.setVisibility(View.GONE);
                        CV_Subjective_type_question.setVisibility(View.GONE);
                        tv_endExam.setVisibility(View.GONE);
                        ll_all_buttons.setVisibility(View.VISIBLE);
                        // With no options, the single card is shown, but its text and radio
                        // buttons still hold the previous question's content.
                        if (ListOfquestions.get(mQuestionCount).getOptions() != null &&
                                ListOfquestions.get(mQuestionCount).getOptions().size() > 0) {
                            // The text is built as "Q. <seq> - <question>", for example seq 3 and
                            // "Define force" give "Q. 3 - Define force".
                            String mQuest = "Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                    " - " + ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                            tv_single_choice_Question.setText(mQuest);
                            if (ListOfquestions.get(mQuestionCount).getOptions() != null &&
                                    ListOfquestions.get(mQuestionCount).getOptions().size() > 0) {
                                // Clears the old selection so the previous question's choice is
                                // not carried over. mSaveStudentAns reads the checked radio button
                                // to choose the option id.
                                RG_Question.clearCheck();
                                // Check the number of options in the array
                                if (ListOfquestions.get(mQuestionCount).getOptions().size() == 4) {
                                    RB_Answer_1.setText("");
                                    RB_Answer_2.setText("");
                                    RB_Answer_3.setText("");
                                    RB_Answer_4.setText("");
                                    RB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                    RB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                    RB_Answer_3.setText(ListOfquestions.get(mQuestionCount).getOptions().get(2).getOption());
                                    RB_Answer_4.setText(ListOfquestions.get(mQuestionCount).getOptions().get(3).getOption());
                                    RB_Answer_1.setVisibility(View.VISIBLE);
                                    RB_Answer_2.setVisibility(View.VISIBLE);
                                    RB_Answer_3.setVisibility(View.VISIBLE);
                                    RB_Answer_4.setVisibility(View.VISIBLE);
                                    // Re-checks the option whose id equals the saved option_id, so
                                    // a question reopened after a save shows its answer. A null
                                    // option id throws inside equals and lands in the outer catch.
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(0).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_1.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(1).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_2.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(2).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_3.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(3).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_4.setChecked(true);
                                    }
                                } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 3) {
                                    RB_Answer_1.setText("");
                                    RB_Answer_2.setText("");
                                    RB_Answer_3.setText("");
                                    RB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                    RB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                    RB_Answer_3.setText(ListOfquestions.get(mQuestionCount).getOptions().get(2).getOption());
                                    // Buttons without an option are hidden. clearCheck above makes
                                    // sure a hidden button is not left checked.
                                    RB_Answer_4.setVisibility(View.GONE);
                                    RB_Answer_1.setVisibility(View.VISIBLE);
                                    RB_Answer_2.setVisibility(View.VISIBLE);
                                    RB_Answer_3.setVisibility(View.VISIBLE);
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(0).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_1.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(1).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_2.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(2).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_3.setChecked(true);
                                    }
                                } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 2) {
                                    RB_Answer_1.setText("");
                                    RB_Answer_2.setText("");
                                    RB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                    RB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                    RB_Answer_3.setVisibility(View.GONE);
                                    RB_Answer_4.setVisibility(View.GONE);
                                    RB_Answer_1.setVisibility(View.VISIBLE);
                                    RB_Answer_2.setVisibility(View.VISIBLE);
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(0).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_1.setChecked(true);
                                    }
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(1).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_2.setChecked(true);
                                    }
                                } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 1) {
                                    RB_Answer_1.setText("");
                                    RB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                    RB_Answer_2.setVisibility(View.GONE);
                                    RB_Answer_3.setVisibility(View.GONE);
                                    RB_Answer_4.setVisibility(View.GONE);
                                    RB_Answer_1.setVisibility(View.VISIBLE);
                                    if (ListOfquestions.get(mQuestionCount).getOptions().get(0).getId().equals(ListOfquestions.get(mQuestionCount).getOption_id())) {
                                        RB_Answer_1.setChecked(true);
                                    }
                                }
                                // Resets the color because the PDF branch below turns this text to
                                // the link color, and that color would otherwise stay for the next
                                // question.
                                tv_single_choice_Question.setTextColor(getResources().getColor(R.color.gray));
                                // q_type_id 2 marks an image question. If the image is present but
                                // its serving URL is null, neither branch runs and the image view
                                // keeps its previous visibility.
                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 2
                                        && ListOfquestions.get(mQuestionCount).getQuestion_id().getImage() != null) {
                                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null) {
                                        iv_image_single_type.setVisibility(View.VISIBLE);
                                        tv_single_choice_Question.setTextColor(getResources().getColor(R.color.gray));
                                        String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                        String mQuestText = "Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                                " - " + mQuestion;
                                        tv_single_choice_Question.setText(mQuestText);
                                        // Picasso loads the image asynchronously into the card's
                                        // image view.
                                        Picasso.with(mContext).load(ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl()).into(iv_image_single_type);
                                        // The listener reads mQuestionCount when tapped, not when
                                        // attached, so it always opens the image of the question
                                        // currently on screen.
                                        iv_image_single_type.setOnClickListener(v -> {
                                            if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null)
                                                mShowImage(mContext, ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl());
                                        });
                                    }
                                } else {
                                    iv_image_single_type.setVisibility(View.GONE);
                                }
                                //if q_type_id==3
                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 3) {
                                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename() != null) {
                                            String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                            iv_image_single_type.setVisibility(View.GONE);
                                            // For example, seq 4, question "Read" and file "a.pdf"
                                            // produce "Q. 4 - Read\n --- a.pdf". A null question
                                            // text becomes a single space.
                                            SpannableString mTextSpannedString = new SpannableString("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq()
                                                    + " - " + mQuestion + "\n --- " + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename());
                                            // The underline spans the whole string, both the
                                            // question and the file name.
                                            mTextSpannedString.setSpan(new UnderlineSpan(), 0, mTextSpannedString.length(), 0);
                                            tv_single_choice_Question.setText(mTextSpannedString);
                                            tv_single_choice_Question.setTextColor(getResources().getColor(R.color.link_color));
                                            // The listener stays on this text view for later
                                            // questions. Because it checks the current question's
                                            // PDF for null first, tapping a later question without
                                            // a PDF does nothing.
                                            tv_single_choice_Question.setOnClickListener(v -> {
                                                try {
                                                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                                            // The download path is appended to a fixed host
                                                            // prefix without adding a separator, so the path
                                                            // must begin with a slash.
                                                            String mPhat = "https://storage.googleapis.com" + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path();
                                                            Intent mmIntent = new Intent(android.content.Intent.ACTION_VIEW);
                                                            mmIntent.setData(Uri.parse(mPhat));
                                                            // If no app handles ACTION_VIEW for the URL,
                                                            // startActivity throws ActivityNotFoundException,
                                                            // which the catch below only prints.
                                                            startActivity(mmIntent);
                                                        }
                                                    }


                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });

                                        }
                                    }
                                }

                            }
                        }

                    }
                    // Question Type 2   For Multiple Choice Type
                    else if (ListOfquestions.get(mQuestionCount).getQuestion_id().getType_id() == 2) {
                        // The multiple-choice card is shown alone, with the buttons and without
                        // the end message.
                        CV_Single_type_question.setVisibility(View.GONE);
                        CV_Multiple_type_question.setVisibility(View.VISIBLE);
                        CV_Subjective_type_question.setVisibility(View.GONE);
                        tv_endExam.setVisibility(View.GONE);
                        ll_all_buttons.setVisibility(View.VISIBLE);
                        // A null question text leaves only "Q. <seq>" on screen.
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() != null) {
                            tv_multiple_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                    " - " + ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion());
                        } else {
                            tv_multiple_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq());
                        }
                        // Image question (q_type_id==2)
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 2
                                && ListOfquestions.get(mQuestionCount).getQuestion_id().getImage() != null) {
                            if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null) {
                                iv_image_multiple_type.setVisibility(View.VISIBLE);
                                tv_multiple_choice_Question.setTextColor(getResources().getColor(R.color.gray));
                                String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                tv_multiple_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                        " - " + mQuestion);
                                // Loaded asynchronously by Picasso, and the tap listener below
                                // opens it in the zoom dialog.
                                Picasso.with(mContext).load(ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl()).into(iv_image_multiple_type);
                                iv_image_multiple_type.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null)
                                            mShowImage(mContext, ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl());
                                    }
                                });
                            }
                        } else {
                            iv_image_multiple_type.setVisibility(View.GONE);
                        }
                        //if q_type_id==3
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 3) {
                            if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename() != null) {
                                    String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                    iv_image_single_type.setVisibility(View.GONE);
                                    SpannableString mTextSpannedString = new SpannableString("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq()
                                            + " - " + mQuestion + "\n " + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename());
                                    mTextSpannedString.setSpan(new UnderlineSpan(), 0, mTextSpannedString.length(), 0);
                                    tv_multiple_choice_Question.setText(mTextSpannedString);
                                    tv_multiple_choice_Question.setTextColor(getResources().getColor(R.color.link_color));
                                    tv_multiple_choice_Question.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                                        // The same prefix-plus-path URL as in the
                                                        // single-choice card, opened with ACTION_VIEW.
                                                        String mPhat = "https://storage.googleapis.com" + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path();
                                                        Intent mmIntent = new Intent(android.content.Intent.ACTION_VIEW);
                                                        mmIntent.setData(Uri.parse(mPhat));
                                                        startActivity(mmIntent);
                                                    }
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }
                            }
                        }

                        // Options for the multiple choice question
                        if (ListOfquestions.get(mQuestionCount).getOptions() != null &&
                                ListOfquestions.get(mQuestionCount).getOptions().size() > 0) {
                            // The checkbox texts are overwritten for the first N options and the
                            // rest are hidden. Unlike the radio buttons, they are not blanked
                            // first.
                            if (ListOfquestions.get(mQuestionCount).getOptions().size() == 4) {
                                CB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                CB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                CB_Answer_3.setText(ListOfquestions.get(mQuestionCount).getOptions().get(2).getOption());
                                CB_Answer_4.setText(ListOfquestions.get(mQuestionCount).getOptions().get(3).getOption());
                                CB_Answer_1.setVisibility(View.VISIBLE);
                                CB_Answer_2.setVisibility(View.VISIBLE);
                                CB_Answer_3.setVisibility(View.VISIBLE);
                                CB_Answer_4.setVisibility(View.VISIBLE);
                            } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 3) {
                                CB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                CB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                CB_Answer_3.setText(ListOfquestions.get(mQuestionCount).getOptions().get(2).getOption());
                                CB_Answer_4.setVisibility(View.GONE);
                                CB_Answer_1.setVisibility(View.VISIBLE);
                                CB_Answer_2.setVisibility(View.VISIBLE);
                                CB_Answer_3.setVisibility(View.VISIBLE);
                            } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 2) {
                                CB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                CB_Answer_2.setText(ListOfquestions.get(mQuestionCount).getOptions().get(1).getOption());
                                CB_Answer_3.setVisibility(View.GONE);
                                CB_Answer_4.setVisibility(View.GONE);
                                CB_Answer_1.setVisibility(View.VISIBLE);
                                CB_Answer_2.setVisibility(View.VISIBLE);
                            } else if (ListOfquestions.get(mQuestionCount).getOptions().size() == 1) {
                                CB_Answer_1.setText(ListOfquestions.get(mQuestionCount).getOptions().get(0).getOption());
                                CB_Answer_2.setVisibility(View.GONE);
                                CB_Answer_3.setVisibility(View.GONE);
                                CB_Answer_4.setVisibility(View.GONE);
                                CB_Answer_1.setVisibility(View.VISIBLE);
                            }
                            // Each checkbox writes its state into the matching option's selected
                            // flag. This keeps the choices in the question list, so they survive
                            // moving between questions and travel with the object mSaveStudentAns
                            // serializes.
                            CB_Answer_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if (isChecked) {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(0).setSelected(true);
                                } else {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(0).setSelected(false);
                                }
                            });
                            CB_Answer_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if (isChecked) {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(1).setSelected(true);
                                } else {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(1).setSelected(false);
                                }
                            });
                            CB_Answer_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if (isChecked) {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(2).setSelected(true);
                                } else {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(2).setSelected(false);
                                }
                            });
                            CB_Answer_4.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if (isChecked) {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(3).setSelected(true);
                                } else {
                                    ListOfquestions.get(mQuestionCount).getOptions().get(3).setSelected(false);
                                }
                            });


                            // Restores the checkboxes from the selected flags. The explicit false
                            // branches are needed because the same four checkboxes are reused by
                            // every question. The listeners attached above fire here and write
                            // back the same values.
                            if (ListOfquestions.get(mQuestionCount).getOptions().get(0).isSelected()) {
                                CB_Answer_1.setChecked(true);
                            } else {
                                CB_Answer_1.setChecked(false);
                            }
                            if (ListOfquestions.get(mQuestionCount).getOptions().get(1).isSelected()) {
                                CB_Answer_2.setChecked(true);
                            } else {
                                CB_Answer_2.setChecked(false);
                            }
                            if (ListOfquestions.get(mQuestionCount).getOptions().get(2).isSelected()) {
                                CB_Answer_3.setChecked(true);
                            } else {
                                CB_Answer_3.setChecked(false);
                            }
                            if (ListOfquestions.get(mQuestionCount).getOptions().get(3).isSelected()) {
                                CB_Answer_4.setChecked(true);
                            } else {
                                CB_Answer_4.setChecked(false);
                            }
                        }
                    }
                    // Question Type 3   For Subjective Type
                    else if (ListOfquestions.get(mQuestionCount).getQuestion_id().getType_id() == 3) {
                        // The subjective card is shown alone, with the buttons and without the end
                        // message.
                        CV_Single_type_question.setVisibility(View.GONE);
                        CV_Multiple_type_question.setVisibility(View.GONE);
                        CV_Subjective_type_question.setVisibility(View.VISIBLE);
                        tv_endExam.setVisibility(View.GONE);
                        ll_all_buttons.setVisibility(View.VISIBLE);
                        //set Empty desc message
                        et_messgae_desc.setText("");
                        // A saved answer comes from setAnswer in mSaveStudentAns, so the text
                        // reappears when this question is drawn again.
                        if (ListOfquestions.get(mQuestionCount).getAnswer() != null) {
                            et_messgae_desc.setText(ListOfquestions.get(mQuestionCount).getAnswer());
                        }
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() != null) {
                            tv_subjective_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                    " - " + ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion());
                        } else {
                            tv_subjective_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq());
                        }
                        // Shows the name of the file attached by an earlier save of this question,
                        // which mSaveStudentAns stored through setImage.
                        if (ListOfquestions.get(mQuestionCount).getImage() != null) {
                            if (ListOfquestions.get(mQuestionCount).getImage().getFilename() != null) {
                                tv_attachment_fileName1.setText(ListOfquestions.get(mQuestionCount).getImage().getFilename());
                            }
                        }
                        // Image question (q_type_id==2)
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 2
                                && ListOfquestions.get(mQuestionCount).getQuestion_id().getImage() != null) {
                            if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null) {
                                iv_image_subjective_type.setVisibility(View.VISIBLE);
                                tv_subjective_choice_Question.setTextColor(getResources().getColor(R.color.gray));
                                String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                tv_subjective_choice_Question.setText("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq() +
                                        " - " + mQuestion);
                                Picasso.with(mContext).load(ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl()).into(iv_image_subjective_type);
                                iv_image_subjective_type.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl() != null)
                                            mShowImage(mContext, ListOfquestions.get(mQuestionCount).getQuestion_id().getImage().getServingUrl());
                                    }
                                });
                            }
                        } else {
                            iv_image_subjective_type.setVisibility(View.GONE);
                        }
                        //if q_type_id==3
                        if (ListOfquestions.get(mQuestionCount).getQuestion_id().getQ_type_id() == 3) {
                            if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename() != null) {
                                    String mQuestion = (ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion() == null) ? " " : ListOfquestions.get(mQuestionCount).getQuestion_id().getQuestion();
                                    iv_image_subjective_type.setVisibility(View.GONE);
                                    SpannableString mTextSpannedString = new SpannableString("Q. " + ListOfquestions.get(mQuestionCount).getQuestion_id().getSeq()
                                            + " - " + mQuestion + "\n " + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getFilename());
                                    mTextSpannedString.setSpan(new UnderlineSpan(), 0, mTextSpannedString.length(), 0);
                                    tv_subjective_choice_Question.setText(mTextSpannedString);
                                    tv_subjective_choice_Question.setTextColor(getResources().getColor(R.color.link_color));
                                    tv_subjective_choice_Question.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf() != null) {
                                                    if (ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                                        // The same prefix-plus-path URL as in the other
                                                        // cards, opened with ACTION_VIEW.
                                                        String mPhat = "https://storage.googleapis.com" + ListOfquestions.get(mQuestionCount).getQuestion_id().getPdf().getDownload_file_path();
                                                        Intent mmIntent = new Intent(android.content.Intent.ACTION_VIEW);
                                                        mmIntent.setData(Uri.parse(mPhat));
                                                        startActivity(mmIntent);
                                                    }
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }
                            }
                        }
                        // The attachment picker can only be opened from the subjective card. The
                        // listener is attached again on each draw of a subjective question.
                        iv_Attachments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOpenFileChooser();
                            }
                        });
                    }


                }
            }
        } catch (
                Exception e) {
            // Swallows any failure, such as an index or null error in the question data, leaving a
            // partly updated card.
            e.printStackTrace();
        }
    }

    /**
     * Shows an image URL full screen in a plain dialog with pinch-to-zoom.
     */
    private void mShowImage(Context mContext, String mPhoto) {
        try {
            Dialog dialog = new Dialog(mContext);
            // The transparent window background leaves only the layout's image visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_image_question);
            ImageView iv_Attachments = dialog.findViewById(R.id.iv_Attachments);
            // ImageMatrixTouchHandler applies pinch and drag gestures to the image view's matrix.
            iv_Attachments.setOnTouchListener(new ImageMatrixTouchHandler(dialog.getContext()));
            Picasso.with(mContext).load(mPhoto).into(iv_Attachments);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the student's answer onto the question object, serializes the whole object to JSON
     * and posts it. The reply decides the next step: success moves to the next question or to the
     * end screen, a rejection moves on except after the last question, and a failure keeps the
     * cursor where it is.
     */
    private void mSaveStudentAns(Questions mExamObj, Integer mAttm_Status) {
        //set status
        mExamObj.setStatus_id(mAttm_Status);
        // For a non-subjective question this is still whatever was last read from the answer box,
        // which is empty until a subjective question has been saved.
        mExamObj.setAnswer(mDescAnswer);
        //send the file uploaded for this answer with it
        if (!mAttachment.isEmpty()) {
            mExamObj.setImage(new Gson().fromJson(mAttachment, Attachments.class));
            mAttachment = "";
        }
        //set student answers
        if (mExamObj.getQuestion_id().getType_id() == 1) {
            if (RB_Answer_1.isChecked()) {
                mExamObj.setOption_id(mExamObj.getOptions().get(0).getId());
            } else if (RB_Answer_2.isChecked()) {
                mExamObj.setOption_id(mExamObj.getOptions().get(1).getId());
            } else if (RB_Answer_3.isChecked()) {
                mExamObj.setOption_id(mExamObj.getOptions().get(2).getId());
            } else if (RB_Answer_4.isChecked()) {
                mExamObj.setOption_id(mExamObj.getOptions().get(3).getId());
            }
        }
        String json = "";
        // If serialization throws, json stays empty and the empty string is still sent.
        try {
            Gson gson = new Gson();
            json = gson.toJson(mExamObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AndroidUtils.isInternetConnected(OnlineAssessmentActivity.this)) {
            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mSaveStudentAns(mUsername, mPassword, json);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // Status 1 means the save was accepted.
                            if (response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(OnlineAssessmentActivity.this,
                                        getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                // Last question answered: refresh the status grid and show the end screen
                                if (mExamQuestionObj.getData().getQuestions().size()-1 == mQuestionCount) {
                                   if( mExamQuestionObj.getData().getQuestions()!=null && mExamQuestionObj.getData().getQuestions().size() > 0) {
                                       // Rebuilds the grid so it reflects the status just saved.
                                       GridLayoutManager mGridLayoutManager = new GridLayoutManager(OnlineAssessmentActivity.this, 4);
                                       RV_nav_Answers_status.setLayoutManager(mGridLayoutManager);
                                       RV_nav_Answers_status.setItemAnimator(new DefaultItemAnimator());
                                       AdapterForOnlineExamAnswersStatus mAdapterForOnlineExamAnswersStatus = new AdapterForOnlineExamAnswersStatus
                                               (OnlineAssessmentActivity.this, mExamQuestionObj.getData().getQuestions(), CV_Single_type_question, CV_Multiple_type_question, CV_Subjective_type_question);
                                       RV_nav_Answers_status.setAdapter(mAdapterForOnlineExamAnswersStatus);
                                   // The cursor becomes the size (5 in the example), so later
                                   // button taps go to the end-screen branch of the onCreate
                                   // handlers.
                                   mQuestionCount++;
                                   tv_endExam.setVisibility(View.VISIBLE);
                                   CV_Single_type_question.setVisibility(View.GONE);
                                   CV_Multiple_type_question.setVisibility(View.GONE);
                                   CV_Subjective_type_question.setVisibility(View.GONE);
                                   ll_all_buttons.setVisibility(View.GONE);
                                   }
                                } else {
                                    // Advances the cursor and draws the next question, which also
                                    // rebuilds the grid.
                                    mQuestionCount++;
                                    mMakeQuestionScreen(OnlineAssessmentActivity.this, mExamQuestionObj.getData().getQuestions(), 1);
                                }
                            } else {
                                // A rejected save still advances the cursor unless the question is
                                // the last, and the last question is simply drawn again with the
                                // server's error shown.
                                if (mExamQuestionObj.getData().getQuestions().size()-1 != mQuestionCount) {
                                    mQuestionCount++;
                                }
                                mMakeQuestionScreen(OnlineAssessmentActivity.this, mExamQuestionObj.getData().getQuestions(), 1);
                                Toast.makeText(OnlineAssessmentActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On a transport failure, nothing is advanced, so pressing a button again
                        // sends the same question once more.
                        Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, the answer is not sent and the cursor stays on the same question.
            Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(OnlineAssessmentActivity.this);
        }

    }


    /**
     * Looks up every view used by the activity. The status grid sits inside the navigation view's
     * first header, so it is found through that header and not through the activity's own view
     * tree.
     */
    private void findViewByIDs() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        RV_nav_Answers_status = headerView.findViewById(R.id.RV_nav_Answers_status);
        ll_all_buttons = findViewById(R.id.ll_all_buttons);
        btn_submit = findViewById(R.id.btn_submit);
        btn_skip = findViewById(R.id.btn_skip);
        btn_keep_in_review = findViewById(R.id.btn_keep_in_review);
        close_Test = findViewById(R.id.close_Test);

        CV_Single_type_question = findViewById(R.id.CV_Single_type_question);
        CV_Multiple_type_question = findViewById(R.id.CV_Multiple_type_question);
        CV_Subjective_type_question = findViewById(R.id.CV_Subjective_type_question);

        //Single Type
        tv_single_choice_Question = findViewById(R.id.tv_single_choice_Question);
        iv_image_single_type = findViewById(R.id.iv_image_single_type);
        RG_Question = findViewById(R.id.RG_Question);
        RB_Answer_1 = findViewById(R.id.RB_Answer_1);
        RB_Answer_2 = findViewById(R.id.RB_Answer_2);
        RB_Answer_3 = findViewById(R.id.RB_Answer_3);
        RB_Answer_4 = findViewById(R.id.RB_Answer_4);
        iv_radio_option_1 = findViewById(R.id.iv_radio_option_1);
        iv_radio_option_2 = findViewById(R.id.iv_radio_option_2);
        iv_radio_option_3 = findViewById(R.id.iv_radio_option_3);
        iv_radio_option_4 = findViewById(R.id.iv_radio_option_4);

        //Multiple Type
        tv_multiple_choice_Question = findViewById(R.id.tv_multiple_choice_Question);
        iv_image_multiple_type = findViewById(R.id.iv_image_multiple_type);
        CB_Answer_1 = findViewById(R.id.CB_Answer_1);
        CB_Answer_2 = findViewById(R.id.CB_Answer_2);
        CB_Answer_3 = findViewById(R.id.CB_Answer_3);
        CB_Answer_4 = findViewById(R.id.CB_Answer_4);
        //Subjective Type
        tv_subjective_choice_Question = findViewById(R.id.tv_subjective_choice_Question);
        iv_image_subjective_type = findViewById(R.id.iv_image_subjective_type);
        // The explicit casts are redundant with the generic findViewById, but harmless.
        this.et_messgae_desc = (TextInputEditText) findViewById(R.id.et_messgae_desc);
        this.iv_Attachments = (TextView) findViewById(R.id.iv_Attachments);
        tv_attachment_fileName1=(TextView)findViewById(R.id.tv_attachment_fileName1);

        tv_endExam=(TextView)findViewById(R.id.tv_endExam);
        tv_counter=(TextView) findViewById(R.id.tv_counter);
        tv_questions=(TextView) findViewById(R.id.tv_questions);
        tv_min=(TextView) findViewById(R.id.tv_min);
        ll_parent=(LinearLayout)findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.toggle_menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it asks the same confirmation as
        // the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_toggle) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
        // Returns true for every item, so every menu event counts as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        BackToDashbord();
    }



    /**
     * Bottom sheet offering camera or document picker. Touching outside does not cancel it, so it
     * closes only through its close label or a choice.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog dialog = new BottomSheetDialog(OnlineAssessmentActivity.this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(v -> {

            dialog.dismiss();
        });

        iv_camera.setOnClickListener(v -> {
            // The sheet is dismissed right after the capture flow starts. If permission is
            // missing, the flow asks for it instead.
            mTakePictureIntent();
            dialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Captures a photo into a new file through the camera app, or asks for camera permission when
     * it has not been granted.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority passed is the package name. FileProvider.getUriForFile throws
                    // IllegalArgumentException when no provider with that authority is declared or
                    // when its paths do not cover the file.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // The result comes back in onActivityResult with code 2, where photoFile is
                    // uploaded.
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            // Once the user answers, onRequestPermissionsResult retries this method when
            // permission was granted.
            requestPermission();
        }
    }

    /**
     * Creates an empty JPEG file for the camera to write into.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AndroidUtils.mGetFileName();
        String imageFileName = "School_Doc_" + timeStamp;
        // App-specific external pictures directory. It is null when external storage is
        // unavailable, and createTempFile then falls back to the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random characters between the prefix and the suffix, so repeated
        // captures get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is only logged. The caller keeps the File itself.
        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", "" + currentPhotoPath);
        return image;
    }

    // Check user permission
    private boolean checkPermission() {
        // Reports only whether the camera permission is already granted and never prompts.
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    // Ask user permission send request
    private void requestPermission() {
        try {
            // The result arrives in onRequestPermissionsResult under request code 2.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the superclass first so fragments and other handlers still receive the
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check the permission received by checking the request code if required
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // Check Condition user permission received return true or false
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission granted
                    // Camera Access Permission open dialog choose image
                    mTakePictureIntent();
                } else {
                    // Checked again before the toast, so the message appears only while the
                    // permission is still missing.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(OnlineAssessmentActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void openFileChooserOrCamera() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content Uri that can be opened
            // as a stream, and any MIME type is allowed.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uploads one file as multipart data, and on success keeps the server's file record as JSON in
     * mAttachment for the next answer save. The progress dialog is dismissed on every path except
     * an exception thrown while enqueueing.
     */
    private void mUploadFileToServer(File imageFile) {
        SweetAlertDialog pDialog = new SweetAlertDialog(OnlineAssessmentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        // A missing file just closes the progress dialog, with no message shown.
        if (imageFile.exists()) {
            String mType = "*/*";
            String mName = imageFile.getName();
            if (mName.contains(".gif") ||
                    mName.contains(".jpg") ||
                    mName.contains(".jpeg") ||
                    mName.contains(".png") ||
                    mName.contains(".webp") ||
                    mName.contains(".bmp") ||
                    mName.contains(".psd") ||
                    mName.contains(".tiff") ||
                    mName.contains(".eps")) {
                mType = "image/*";
            }
            // The file goes in the form field "file", with its own name as the upload file name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file",
                    imageFile.getName(), RequestBody.create(MediaType.parse(mType), imageFile));
            // The credentials are sent as plain-text parts next to the file.
            RequestBody mUserName = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mUserPass = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(OnlineAssessmentActivity.this)) {
                try {
                    Call<FileUpload> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mUserName, mUserPass, fileToUpload);
                    call.enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    // The status is compared as a string, ignoring case, against
                                    // "1".
                                    if (response.body().getStatus() != null &&
                                            response.body().getStatus().equalsIgnoreCase("1")) {
                                        // Keep the uploaded attachment for the student
                                        if (response.body().getData() != null) {
                                            if (response.body().getData().getFile() != null) {
                                                // Stored as JSON and parsed back into Attachments in
                                                // mSaveStudentAns, so the shape of the returned file
                                                // record must match Attachments.
                                                mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());

                                                // This success dialog shadows the progress dialog of
                                                // the same name, and only its OK button closes it.
                                                final SweetAlertDialog pDialog = new SweetAlertDialog(OnlineAssessmentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                pDialog.setContentText("File Upload Successfully !");
                                                pDialog.setCancelable(false);
                                                pDialog.show();
                                                pDialog.setConfirmText("OK !").setConfirmClickListener(sweetAlertDialog -> {
                                                    pDialog.dismissWithAnimation();
                                                });
                                            }
                                        }

                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // A failed upload leaves mAttachment unchanged, so no file is attached
                            // to the next save.
                            Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(OnlineAssessmentActivity.this);
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //Upload File From file Chooser
            if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                try {
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri mFileUri = data.getData();
                            // A null name skips the copy and the upload entirely.
                            String mFileName = AndroidUtils.getFileNameFromUri(OnlineAssessmentActivity.this, mFileUri);
                            if (mFileName != null) {
                                //save temp file into storage
                                AndroidUtils.writeToFileRecommendedLocation(OnlineAssessmentActivity.this, mFileUri, mFileName);
                                //to check particular temp file is saved or not
                                File FileFromFilePath = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                                // The copy is uploaded only if the file really exists after the
                                // write.
                                if (FileFromFilePath.exists()) {
                                    //Upload file on server
                                    mUploadFileToServer(FileFromFilePath);
                                }
                            }
                            // The label is set even when the name is null, and a null name leaves
                            // the label empty.
                            tv_attachment_fileName1.setText(mFileName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
                // photoFile is the file created in mTakePictureIntent, and the camera app wrote
                // into it through the provider Uri.
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);
                    String mName = photoFile.getName();
                    // Shows the generated temp file name, which includes the random part that
                    // createTempFile added.
                    tv_attachment_fileName1.setText(mName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
