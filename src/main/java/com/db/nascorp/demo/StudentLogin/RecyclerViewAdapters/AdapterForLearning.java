/*
 * Lists learning lessons, one row per title string. Each row gets a title background cycled over
 * seven colours by position and five action areas. The audio and chat areas start activities
 * directly. The YouTube, PDF and questionnaire areas call mCreateDialog, which opens a dialog
 * listing ten fixed topics through AdapterForLearningDloag and passes the tapped area's label as
 * both the dialog title and that adapter's mode string.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.AudioPlayerActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningChatActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterForLearning extends RecyclerView.Adapter<AdapterForLearning.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public AdapterForLearning(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {

                // The remainder 0 to 6 picks one of seven colours, so the pattern repeats every
                // seven rows. For example, position 9 gives 9 % 7 = 2 and uses color3, and
                // position 14 gives 0 and uses color1 again. Every remainder has a branch, so a
                // recycled row always gets a fresh colour.
                if (position % 7 == 0)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color1));
                else if (position % 7 == 1)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color2));
                else if (position % 7 == 2)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color3));
                else if (position % 7 == 3)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color4));
                else if (position % 7 == 4)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color5));
                else if (position % 7 == 5)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color6));
                else if (position % 7 == 6)
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color7));

                // The title comes from the holder's current adapter position, which matches the
                // position argument during a normal bind.
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));
                // Every row shows this same fixed description text, whatever its title.
                holder.tv_desc.setText("Make sure you start off your lesson with an engaging hook. It doesn’t have to be very long, it just has to be interesting and connected to the learning goal.");

                // The audio activity is started with no extras, so it gets no information about
                // which lesson was tapped.
                holder.ll_audio.setOnClickListener(v -> {
                    mContext.startActivity(new Intent(mContext,AudioPlayerActivity.class));
                });

                holder.ll_youtube.setOnClickListener(v -> {
                    // "Youtube" is the value that AdapterForLearningDloag matches to set the
                    // YouTube icon and to open YoutubePlayerActivity on tap.
                    mCreateDialog(mContext,"Youtube");
                });

                holder.ll_pdf.setOnClickListener(v -> {
                    // For "Pdf", the dialog adapter only sets the PDF icon and attaches no click
                    // action.
                    mCreateDialog(mContext,"Pdf");
                });

                holder.ll_question.setOnClickListener(v -> {
                    // "Questionnaire" matches none of the dialog adapter's modes, so its rows show
                    // only their titles, with no icon set and no tap action.
                    mCreateDialog(mContext,"Questionnaire");
                });

                holder.ll_chat.setOnClickListener(v -> {
                    Intent myIntent = new Intent(mContext, StuLearningChatActivity.class);
                    mContext.startActivity(myIntent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new Dialog on every call. The mContext parameter hides the field of the
     * same name, and the callers here pass that field.
     */
    private void mCreateDialog(Context mContext, String mFromWhere) {
        final Dialog dialog = new Dialog(mContext);
        // A transparent window background lets only the inflated layout show, without the default
        // dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_dialog_topic);
        // A cancelable dialog can be dismissed with the back key.
        dialog.setCancelable(true);

        TextView mtv_title_dialog = dialog.findViewById(R.id.tv_title_dialog);
        mtv_title_dialog.setText(mFromWhere);

        // This local list hides the field, so the dialog always shows these same ten topics,
        // whichever lesson row was tapped.
        List<String> mList = new ArrayList<>();
        mList.add("English topic 1");
        mList.add("Hindi topic 2");
        mList.add("Math topic 3");
        mList.add("Computer topic 4");
        mList.add("Social Science topic 5");
        mList.add("Science topic 6");
        mList.add("History topic 7");
        mList.add("Art & Craft topic 8");
        mList.add("Communication topic 9");
        mList.add("Extra Curricular Activities topic 10");

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.mRecyclerViewTopicsDialog);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that adapter changes will not resize the view itself, so
        // it can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);

        AdapterForLearningDloag mAdapter = new AdapterForLearningDloag(mContext, mList, mFromWhere);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        dialog.show();
    }


    @Override
    public int getItemCount() {
        // Counts the lesson titles, and the list must not be null here.
        return mList.size();
    }

    /**
     * Holds the title, the description and the five action areas, looked up once for each inflated
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_desc;
        private LinearLayout ll_audio, ll_youtube, ll_pdf, ll_chat, ll_question;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_audio = itemView.findViewById(R.id.ll_audio);
            ll_youtube = itemView.findViewById(R.id.ll_youtube);
            ll_pdf = itemView.findViewById(R.id.ll_pdf);
            ll_chat = itemView.findViewById(R.id.ll_chat);
            ll_question = itemView.findViewById(R.id.ll_question);
        }
    }
}
