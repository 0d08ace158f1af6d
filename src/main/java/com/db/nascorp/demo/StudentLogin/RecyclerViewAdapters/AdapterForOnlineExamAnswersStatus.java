/*
 * Shows one numbered tile per exam question, with an icon and background colour that reflect the
 * question's status id, and lets the user jump to a question by tapping its tile. Binding reads
 * each Questions entry's sequence number and status id. A tap writes the tapped position into the
 * hosting OnlineAssessmentActivity's mQuestionCount and then asks that activity to rebuild its
 * question screen from the same list. The activity and this adapter therefore share both the
 * question list and the current index.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineAssessmentActivity;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;

import java.util.List;

public class AdapterForOnlineExamAnswersStatus extends RecyclerView.Adapter<AdapterForOnlineExamAnswersStatus.MyViewHolder> {

    private final Context mContext;
    private List<Questions> mList;
    private CardView CV_Single_type_question;
    private CardView CV_Multiple_type_question;
    private CardView CV_Subjective_type_question;

    public AdapterForOnlineExamAnswersStatus(Context context, List<Questions> list, CardView CV_Single_type_question, CardView CV_Multiple_type_question,
                                             CardView CV_Subjective_type_question) {
        mContext = context;
        mList = list;
        this.CV_Single_type_question = CV_Single_type_question;
        this.CV_Multiple_type_question = CV_Multiple_type_question;
        this.CV_Subjective_type_question = CV_Subjective_type_question;
    }


    @NonNull
    @Override
    public AdapterForOnlineExamAnswersStatus.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_online_exam_answers_status,
                        parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterForOnlineExamAnswersStatus.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {

                // Entries whose question_id is null, or whose sequence is 0, get neither a number
                // nor a status icon here, so a recycled holder keeps whatever its previous row
                // showed.
                if (mList.get(position).getQuestion_id() != null) {

                    if (mList.get(position).getQuestion_id().getSeq() != 0) {
                        holder.tv_question_no.setText(mList.get(position).getQuestion_id().getSeq() + "");
                        // Only status ids 1, 2 and 3 change the icon and colour; any other id
                        // leaves the image and background as they were.
                        if (mList.get(position).getStatus_id() == 1) {
                            holder.iv_question_status.setImageResource(R.drawable.ic_close_leave_rejected);
                            holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.dark_blue));
                        } else if (mList.get(position).getStatus_id() == 2) {
                            holder.iv_question_status.setImageResource(R.drawable.ic_leave_approved);
                            holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                        } else if (mList.get(position).getStatus_id() == 3) {
                            holder.iv_question_status.setImageResource(R.drawable.ic_waiting);
                            holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.dark_red));
                        }
                    }
                }

                // The listener is attached even when question_id is null; that check and the type
                // check happen in mShowQuestionItemClick. The lambda captures the position given
                // at bind time.
                holder.cv_question.setOnClickListener(v -> {
                    mShowQuestionItemClick(mContext, mList, position, v);


                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The tile's context must be an OnlineAssessmentActivity; otherwise the ClassCastException is
     * caught and logged and nothing changes. Entries with a null question_id or a type id of 0 are
     * ignored. The index is assigned to the activity before mMakeQuestionScreen is called.
     */
    private void mShowQuestionItemClick(Context mContext, List<Questions> mList, int mQuestionCount, View view) {
        try {
            if (mList != null && mList.size() > 0 && mList.get(mQuestionCount).getQuestion_id() != null
                    && mList.get(mQuestionCount).getQuestion_id().getType_id() != 0) {
                ((OnlineAssessmentActivity) view.getContext()).mQuestionCount = mQuestionCount;
                ((OnlineAssessmentActivity) view.getContext()).mMakeQuestionScreen(mContext, mList, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the tile's card, number label and status icon, looked up once for each inflated view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_question;
        private TextView tv_question_no;
        private ImageView iv_question_status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_question = itemView.findViewById(R.id.cv_question);
            tv_question_no = itemView.findViewById(R.id.tv_question_no);
            iv_question_status = itemView.findViewById(R.id.iv_question_status);
        }
    }

}
