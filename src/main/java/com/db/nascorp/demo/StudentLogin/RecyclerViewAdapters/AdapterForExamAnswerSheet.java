/*
 * Renders a read-only review of a submitted online exam, one row per answered question, each row
 * built from a layout holding single-choice, multiple-choice and subjective sections of which only
 * one is shown. The RecyclerView first inflates rows through onCreateViewHolder and then calls
 * onBindViewHolder per position, which reads the shared question list and fills in max marks,
 * marks obtained, the student's picks, the correct answer and any image or PDF attachment. The
 * list and context given to the constructor are also read later by click listeners, at click time,
 * to open attached PDFs.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.QuestionOptions;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Each item in the list is one question as answered by the student; the adapter keeps no selection
 * state of its own and only mirrors the fields of each Questions entry into the row.
 */
public class AdapterForExamAnswerSheet extends RecyclerView.Adapter<AdapterForExamAnswerSheet.MyViewHolder> {


    /**
     * Used for colour resources, Picasso image loading and starting the PDF viewer activity, so it
     * must stay valid for as long as rows can be bound or clicked.
     */
    private final Context mContext;
    /**
     * Shared by binding, getItemCount and the PDF click listeners; it must not be null, because
     * getItemCount reads its size with no guard.
     */
    private final List<Questions> mList;

    /**
     * The list is held as given rather than copied, so later changes to it show up on the next
     * bind or click.
     */
    public AdapterForExamAnswerSheet(Context context, List<Questions> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * One holder covers all three question kinds; every view of all three sections is looked up
     * once here, and binding decides which section is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views of the single-choice section; the four radio buttons share one RadioGroup, so at
         * most one of them can be checked.
         */
        private LinearLayout CV_Single_type_question;
        private TextView tv_single_choice_Question;
        private ImageView iv_image_single_type;
        private RadioGroup RG_Question;
        private RadioButton RB_Answer_1;
        private RadioButton RB_Answer_2;
        private RadioButton RB_Answer_3;
        private RadioButton RB_Answer_4;
        private TextView tv_MM_single;
        private TextView tv_MO_single;

        /**
         * Views of the multiple-choice section; check boxes are independent, so any number may be
         * checked.
         */
        private LinearLayout CV_Multiple_type_question;
        private TextView tv_multiple_choice_Question;
        private ImageView iv_image_multiple_type;
        private CheckBox CB_Answer_1;
        private CheckBox CB_Answer_2;
        private CheckBox CB_Answer_3;
        private CheckBox CB_Answer_4;
        private TextView tv_MM_multiple;
        private TextView tv_MO_Multiple;

        /**
         * Views of the subjective section, where the student's written answer goes into the text
         * input.
         */
        private LinearLayout CV_Subjective_type_question;
        private TextView tv_subjective_choice_Question;
        private ImageView iv_image_subjective_type;
        private TextInputEditText et_messgae_desc;
        private TextView tv_MM_subjective;
        private TextView tv_MO_subjective;
        /**
         * The correct-answer line is shared by the row as a whole rather than owned by one
         * section, so each question kind sets its visibility itself.
         */
        private TextView tv_answer;

        /**
         * The IDs must exist in the inflated layout; a missing one leaves that field null and the
         * later setter call on it throws inside the bind method's try block.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            CV_Single_type_question = itemView.findViewById(R.id.CV_Single_type_question);
            tv_single_choice_Question = itemView.findViewById(R.id.tv_single_choice_Question);
            iv_image_single_type = itemView.findViewById(R.id.iv_image_single_type);
            RG_Question = itemView.findViewById(R.id.RG_Question);
            RB_Answer_1 = itemView.findViewById(R.id.RB_Answer_1);
            RB_Answer_2 = itemView.findViewById(R.id.RB_Answer_2);
            RB_Answer_3 = itemView.findViewById(R.id.RB_Answer_3);
            RB_Answer_4 = itemView.findViewById(R.id.RB_Answer_4);
            tv_MM_single = itemView.findViewById(R.id.tv_MM_single);
            tv_MO_single = itemView.findViewById(R.id.tv_MO_single);

            CV_Multiple_type_question = itemView.findViewById(R.id.CV_Multiple_type_question);
            tv_multiple_choice_Question = itemView.findViewById(R.id.tv_multiple_choice_Question);
            iv_image_multiple_type = itemView.findViewById(R.id.iv_image_multiple_type);
            CB_Answer_1 = itemView.findViewById(R.id.CB_Answer_1);
            CB_Answer_2 = itemView.findViewById(R.id.CB_Answer_2);
            CB_Answer_3 = itemView.findViewById(R.id.CB_Answer_3);
            CB_Answer_4 = itemView.findViewById(R.id.CB_Answer_4);
            tv_MM_multiple = itemView.findViewById(R.id.tv_MM_multiple);
            tv_MO_Multiple = itemView.findViewById(R.id.tv_MO_Multiple);

            CV_Subjective_type_question = itemView.findViewById(R.id.CV_Subjective_type_question);
            tv_subjective_choice_Question = itemView.findViewById(R.id.tv_subjective_choice_Question);
            iv_image_subjective_type = itemView.findViewById(R.id.iv_image_subjective_type);
            et_messgae_desc = itemView.findViewById(R.id.et_messgae_desc);
            tv_MM_subjective = itemView.findViewById(R.id.tv_MM_subjective);
            tv_MO_subjective = itemView.findViewById(R.id.tv_MO_subjective);
            tv_answer = itemView.findViewById(R.id.tv_answer);
        }
    }

    @NonNull
    @Override
    public AdapterForExamAnswerSheet.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false so the row takes the parent's layout params
        // but is attached by the RecyclerView itself, as it requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_exam_review, viewGroup, false);
        return new AdapterForExamAnswerSheet.MyViewHolder(view);
    }

    /**
     * Because holders are recycled, each branch resets the visibility, text, colour and check
     * state that an earlier question could have left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull AdapterForExamAnswerSheet.MyViewHolder holder, int position) {
        // The whole bind runs in one try block, so a failure at any step stops filling the row
        // there instead of crashing the list.
        try {
            // Rows are filled only when the question details exist and carry a non-zero type;
            // otherwise nothing is set and a recycled holder keeps showing whatever question it
            // showed before.
            if (mList != null && mList.size() > 0 && mList.get(position).getQuestion_id() != null && mList.get(position).getQuestion_id().getType_id() != 0) {

                // type_id: 1 = single choice, 2 = multiple choice, 3 = subjective
                if (mList.get(position).getQuestion_id().getType_id() == 1) {
                    // Exactly one of the three sections is made visible, matching type_id 1 here.
                    holder.CV_Single_type_question.setVisibility(View.VISIBLE);
                    holder.CV_Multiple_type_question.setVisibility(View.GONE);
                    holder.CV_Subjective_type_question.setVisibility(View.GONE);

                    // Shows the maximum marks with an "MM: " prefix, for example "MM: 4" for a
                    // four-mark question.
                    holder.tv_MM_single.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    // Concatenating with an empty string turns the marks value into text without a
                    // format.
                    holder.tv_MO_single.setText("" + mList.get(position).getMarks());

                    // Zero marks colours the score dark red and any other value, including
                    // negatives, uses the primary colour, so a wrong answer stands out.
                    if (mList.get(position).getMarks() == 0)
                        holder.tv_MO_single.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    else holder.tv_MO_single.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                    // Question text, radio options and the answer line are filled only when the
                    // question has at least one option; with none, the section still shows marks
                    // but keeps the old question text.
                    if (mList.get(position).getOptions() != null && mList.get(position).getOptions().size() > 0) {

                        // The header reads "Q. <seq> - <question>", for example "Q. 3 - Capital of
                        // France?"; a null question prints as "null" here.
                        holder.tv_single_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());

                        // Clearing the group first is needed because the code below only ever
                        // checks a button and never unchecks one, so a recycled row would
                        // otherwise keep an earlier pick.
                        holder.RG_Question.clearCheck();
                        // Set back to visible because a recycled holder may come from a subjective
                        // row, which hides this line.
                        holder.tv_answer.setVisibility(View.VISIBLE);
                        // Every correct option overwrites the text, so if more than one is marked
                        // correct the last one in list order is shown.
                        for (QuestionOptions options : mList.get(position).getOptions()) {
                            if (options.isIs_correct()) {
                                holder.tv_answer.setText("Ans : " + options.getOption());
                            }
                        }
                        // Options fill the radio buttons in list order; only sizes 4, 3 and 2 are
                        // laid out, and other sizes keep the buttons as they were.
                        if (mList.get(position).getOptions().size() == 4) {
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.RB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            holder.RB_Answer_4.setText(mList.get(position).getOptions().get(3).getOption());

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);
                            holder.RB_Answer_3.setVisibility(View.VISIBLE);
                            holder.RB_Answer_4.setVisibility(View.VISIBLE);

                            // The option whose id equals the student's chosen option id is
                            // checked; equals returns false for a null chosen id, so an unanswered
                            // question leaves every button unchecked.
                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(2).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_3.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(3).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_4.setChecked(true);
                            }
                        } else if (mList.get(position).getOptions().size() == 3) {
                            // With three options the fourth button is hidden, and the first three
                            // are shown again in case a recycled row had hidden them.
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.RB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());

                            // Hiding is needed because RadioButton visibility carries over between
                            // recycled rows.
                            holder.RB_Answer_4.setVisibility(View.GONE);

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);
                            holder.RB_Answer_3.setVisibility(View.VISIBLE);

                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(2).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_3.setChecked(true);
                            }
                        } else if (mList.get(position).getOptions().size() == 2) {
                            // With two options only the first two buttons are shown; for example
                            // options "True" and "False" fill buttons 1 and 2 while 3 and 4 are
                            // hidden.
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());

                            holder.RB_Answer_3.setVisibility(View.GONE);
                            holder.RB_Answer_4.setVisibility(View.GONE);

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);

                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                        }

                        // Resets the colour to gray before the attachment checks, since a PDF
                        // question earlier in the same holder turns the text to the link colour.
                        holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));
                        // q_type_id 2 marks a question with an image; the image view is shown and
                        // loaded only when the image has a serving URL.
                        if (mList.get(position).getQuestion_id().getQ_type_id() == 2 && mList.get(position).getQuestion_id().getImage() != null) {
                            if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                                holder.iv_image_single_type.setVisibility(View.VISIBLE);
                                holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));

                                // A single space stands in for missing question text so the header
                                // never contains the word "null".
                                String questionText = " ";
                                if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                    questionText = mList.get(position).getQuestion_id().getQuestion();
                                }
                                // Rewritten here even though set above, so the image case always
                                // uses the null-safe text.
                                holder.tv_single_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText);

                                // Picasso loads the image in the background and sets it on the
                                // view when ready.
                                Picasso.with(mContext)
                                        .load(mList.get(position).getQuestion_id().getImage().getServingUrl())
                                        .into(holder.iv_image_single_type);
                            }
                        } else {
                            // Hidden for any question without an image record so a recycled row
                            // does not show the picture of another question.
                            holder.iv_image_single_type.setVisibility(View.GONE);
                        }
                        // q_type_id 3 marks a question with a PDF attachment; the question text
                        // becomes an underlined, link-coloured label that opens the file when
                        // tapped.
                        if (mList.get(position).getQuestion_id().getQ_type_id() == 3) {
                            if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename() != null) {
                                String questionText = " ";
                                if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                    questionText = mList.get(position).getQuestion_id().getQuestion();
                                }
                                holder.iv_image_single_type.setVisibility(View.GONE);

                                // The filename goes on a new line after " --- ", for example "Q. 2
                                // - Read the passage\n --- passage.pdf".
                                SpannableString content = new SpannableString("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText + "\n --- " + mList.get(position).getQuestion_id().getPdf().getFilename());
                                // The underline covers the whole label, question text included, so
                                // the entire text reads as one link.
                                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                                holder.tv_single_choice_Question.setText(content);
                                holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));
                                // The listener captures the bind-time position and reads the list
                                // again when clicked, so it opens whatever PDF sits at that index
                                // at click time.
                                holder.tv_single_choice_Question.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                                // The download path is appended directly to the
                                                // storage host with no separator, so it must start
                                                // with "/"; a path "/bucket/a.pdf" yields the host
                                                // followed by "/bucket/a.pdf".
                                                String pdfUrl = "https://storage.googleapis.com" + mList.get(position).getQuestion_id().getPdf().getDownload_file_path();
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse(pdfUrl));
                                                // ACTION_VIEW lets the system choose an app for the
                                                // URL; if none can handle it, startActivity throws
                                                // ActivityNotFoundException, which the catch below
                                                // prints.
                                                mContext.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            // Click failures are only printed, so a tap on a
                                            // broken link does nothing visible.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else if (mList.get(position).getQuestion_id().getType_id() == 2) {
                    // Shows only the multiple-choice section for type_id 2.
                    holder.CV_Single_type_question.setVisibility(View.GONE);
                    holder.CV_Multiple_type_question.setVisibility(View.VISIBLE);
                    holder.CV_Subjective_type_question.setVisibility(View.GONE);

                    // Max marks and marks obtained use the same formats as in the single-choice
                    // section.
                    holder.tv_MM_multiple.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    holder.tv_MO_Multiple.setText("" + mList.get(position).getMarks());

                    // Made visible again in case a recycled holder came from a subjective row.
                    holder.tv_answer.setVisibility(View.VISIBLE);
                    // Starts empty so the first correct option gets no leading separator.
                    String correctAnswers = "";
                    for (QuestionOptions options : mList.get(position).getOptions()) {
                        if (options.isIs_correct()) {
                            // Joins every correct option with ", "; for options A (correct), B, C
                            // (correct) the result is "A, C".
                            correctAnswers += (correctAnswers.isEmpty() ? "" : ", ") + options.getOption();
                        }
                    }
                    // With no correct option the line shows just "Ans : ".
                    holder.tv_answer.setText("Ans : " + correctAnswers);

                    // Same red-for-zero rule as the single-choice score.
                    if (mList.get(position).getMarks() == 0)
                        holder.tv_MO_Multiple.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    else holder.tv_MO_Multiple.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                    // Without question text the header is just "Q. <seq>", for example "Q. 7".
                    if (mList.get(position).getQuestion_id().getQuestion() != null) {
                        holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());
                    } else {
                        holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq());
                    }

                    // Image handling matches the single-choice section: shown and loaded only for
                    // q_type_id 2 with a serving URL, hidden when there is no image record.
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 2 && mList.get(position).getQuestion_id().getImage() != null) {
                        if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                            holder.iv_image_multiple_type.setVisibility(View.VISIBLE);

                            holder.tv_multiple_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));

                            // A space replaces missing text so the header does not read "null".
                            String questionText = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                questionText = mList.get(position).getQuestion_id().getQuestion();
                            }
                            // The question text is set again here using the null-safe value.
                            holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText);

                            Picasso.with(mContext)
                                    .load(mList.get(position).getQuestion_id().getImage().getServingUrl())
                                    .into(holder.iv_image_multiple_type);
                        }
                    } else {
                        holder.iv_image_multiple_type.setVisibility(View.GONE);
                    }

                    // PDF questions get an underlined link label whose tap opens the file through
                    // the system viewer.
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 3) {
                        if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename() != null) {
                            String questionText = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                questionText = mList.get(position).getQuestion_id().getQuestion();
                            }
                            holder.iv_image_single_type.setVisibility(View.GONE);

                            // Unlike the single-choice label, the filename follows a newline and a
                            // space with no dashes, for example "Q. 4 - Essay\n brief.pdf".
                            SpannableString content = new SpannableString("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText + "\n " + mList.get(position).getQuestion_id().getPdf().getFilename());
                            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                            holder.tv_multiple_choice_Question.setText(content);
                            holder.tv_multiple_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));
                            // The lambda reads the list again at click time, using the position
                            // captured when the row was bound.
                            holder.tv_multiple_choice_Question.setOnClickListener((View v) -> {
                                try {
                                    if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                        String pdfUrl = "https://storage.googleapis.com" + mList.get(position).getQuestion_id().getPdf().getDownload_file_path();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(pdfUrl));
                                        mContext.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }

                    // Check boxes are filled only when the question has options; sizes 4, 3 and 2
                    // each show exactly that many boxes.
                    if (mList.get(position).getOptions() != null && mList.get(position).getOptions().size() > 0) {
                        if (mList.get(position).getOptions().size() == 4) {
                            // All four boxes are shown and labelled in option order.
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.CB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            holder.CB_Answer_4.setText(mList.get(position).getOptions().get(3).getOption());

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                            holder.CB_Answer_3.setVisibility(View.VISIBLE);
                            holder.CB_Answer_4.setVisibility(View.VISIBLE);

                        } else if (mList.get(position).getOptions().size() == 3) {
                            // The fourth box is hidden, and boxes 1 to 3 are shown again because
                            // recycled rows may have hidden them.
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.CB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());

                            holder.CB_Answer_4.setVisibility(View.GONE);

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                            holder.CB_Answer_3.setVisibility(View.VISIBLE);

                        } else if (mList.get(position).getOptions().size() == 2) {
                            // Boxes 3 and 4 are hidden so a two-option question shows only two
                            // choices.
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());

                            holder.CB_Answer_3.setVisibility(View.GONE);
                            holder.CB_Answer_4.setVisibility(View.GONE);

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                        }

                        // Each box is set both ways from the option's selected flag, because a
                        // recycled CheckBox keeps the check state of the question it showed
                        // before.
                        if (mList.get(position).getOptions().get(0).isSelected()) {
                            holder.CB_Answer_1.setChecked(true);
                        } else {
                            holder.CB_Answer_1.setChecked(false);
                        }
                        if (mList.get(position).getOptions().get(1).isSelected()) {
                            holder.CB_Answer_2.setChecked(true);
                        } else {
                            holder.CB_Answer_2.setChecked(false);
                        }
                        if (mList.get(position).getOptions().get(2).isSelected()) {
                            holder.CB_Answer_3.setChecked(true);
                        } else {
                            holder.CB_Answer_3.setChecked(false);
                        }
                        if (mList.get(position).getOptions().get(3).isSelected()) {
                            holder.CB_Answer_4.setChecked(true);
                        } else {
                            holder.CB_Answer_4.setChecked(false);
                        }
                    }
                } else if (mList.get(position).getQuestion_id().getType_id() == 3) {
                    // Shows only the subjective section for type_id 3.
                    holder.CV_Single_type_question.setVisibility(View.GONE);
                    holder.CV_Multiple_type_question.setVisibility(View.GONE);
                    holder.CV_Subjective_type_question.setVisibility(View.VISIBLE);

                    holder.tv_MM_subjective.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    // The marks obtained are shown as text, coloured below by the same zero rule.
                    holder.tv_MO_subjective.setText("" + mList.get(position).getMarks());

                    // Subjective questions have no option marked correct, so the answer line is
                    // hidden.
                    holder.tv_answer.setVisibility(View.GONE);

                    if (mList.get(position).getMarks() == 0)
                        holder.tv_MO_subjective.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    else holder.tv_MO_subjective.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                    // A null answer is written as an empty string so the input does not keep the
                    // previous row's text.
                    if (mList.get(position).getAnswer() != null) {
                        holder.et_messgae_desc.setText(mList.get(position).getAnswer());
                    } else {
                        holder.et_messgae_desc.setText("");
                    }
                    // The header falls back to "Q. <seq>" when the question text is null.
                    if (mList.get(position).getQuestion_id().getQuestion() != null) {
                        holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());
                    } else {
                        holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq());
                    }
                    // The image is shown only when q_type_id is 2 and both the image record and
                    // its serving URL exist; other types hide it, and a missing image record hides
                    // it too.
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 2) {
                        if (mList.get(position).getQuestion_id().getImage() != null) {
                            if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                                holder.iv_image_subjective_type.setVisibility(View.VISIBLE);

                                holder.tv_subjective_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));

                                String questionText = " ";
                                if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                    questionText = mList.get(position).getQuestion_id().getQuestion();
                                }
                                holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText);

                                // Loads the question's image into the subjective section's view
                                // through Picasso.
                                Picasso.with(mContext)
                                        .load(mList.get(position).getQuestion_id().getImage().getServingUrl())
                                        .into(holder.iv_image_subjective_type);
                                holder.iv_image_subjective_type.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mList.get(position).getQuestion_id().getImage().getServingUrl();
                                    }
                                });

                            }
                        } else {
                            holder.iv_image_subjective_type.setVisibility(View.GONE);
                        }
                    } else {
                        holder.iv_image_subjective_type.setVisibility(View.GONE);
                    }
                    // PDF questions get the same underlined link label and click-to-open handling
                    // as the other sections.
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 3) {
                        if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename() != null) {
                            String questionText = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null && mList.get(position).getQuestion_id().getQuestion() != null) {
                                questionText = mList.get(position).getQuestion_id().getQuestion();
                            }
                            holder.iv_image_subjective_type.setVisibility(View.GONE);

                            // The label puts the filename on its own line after a space, for
                            // example "Q. 9 - Summarise\n notes.pdf".
                            SpannableString content = new SpannableString("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + questionText + "\n " + mList.get(position).getQuestion_id().getPdf().getFilename());
                            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                            holder.tv_subjective_choice_Question.setText(content);
                            holder.tv_subjective_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));
                            // On click the PDF record is read again, and the viewer opens only if
                            // a download path is set at that moment.
                            holder.tv_subjective_choice_Question.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {
                                            String pdfUrl = "https://storage.googleapis.com" + mList.get(position).getQuestion_id().getPdf().getDownload_file_path();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(pdfUrl));
                                            mContext.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in binding ends up here and is only printed, so the row keeps whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Opens an image in a dialog that supports pinch-zoom, using the given context rather than the
     * adapter's field.
     */
    private void mShowImage(Context mContext, String image_url) {
        try {
            Dialog dialog = new Dialog(mContext);
            // A transparent window background lets the dialog layout draw its own frame instead of
            // the default dialog box.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_image_question);
            ImageView iv_Attachments = (ImageView) dialog.findViewById(R.id.iv_Attachments);
            // The pinch-to-zoom library's handler changes the image matrix on touch so the user
            // can zoom and pan.
            iv_Attachments.setOnTouchListener(new ImageMatrixTouchHandler(dialog.getContext()));
            // Picasso fills the view asynchronously, so the dialog may show before the image
            // appears.
            Picasso.with(mContext).load(image_url).into(iv_Attachments);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count is the size of the shared list, so it includes entries the bind method skips
     * and leaves unfilled.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

}
