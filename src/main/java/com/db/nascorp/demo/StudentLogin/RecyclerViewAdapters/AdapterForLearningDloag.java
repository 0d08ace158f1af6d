/*
 * Lists topic titles inside the dialog opened from AdapterForLearning. The mode string fixed at
 * construction picks each row's icon and tap action. "Audio" rows get an audio icon, and a tap
 * calls mPlayAudioFromUrl on the hosting AudioPlayerActivity with an artist, title and media URL
 * chosen by row position. "Youtube" rows open YoutubePlayerActivity, "Pdf" rows only get an icon,
 * and any other value leaves the icon and click untouched.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.AudioPlayerActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.YoutubePlayerActivity;

import java.util.List;

public class AdapterForLearningDloag extends RecyclerView.Adapter<AdapterForLearningDloag.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    /**
     * The mode is compared case-insensitively on every bind. A null mode throws inside the try and
     * only gets logged, after the title has been set.
     */
    private String mFromWhere;

    public AdapterForLearningDloag(Context mContext, List<String> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_dialog, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));
                // Every row of one adapter takes the same branch, because the mode never changes.
                // A recycled holder therefore never keeps a listener or icon from a different
                // mode.
                if (mFromWhere.equalsIgnoreCase("Audio")){
                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.audio));

                    holder.ll_rowSelect.setOnClickListener(v -> {
                        // The callback works only when the Context given to this adapter is the
                        // AudioPlayerActivity itself. With any other context, a tap does nothing.
                        if (mContext instanceof AudioPlayerActivity){

                            // The toast shows on every tap inside an AudioPlayerActivity, before
                            // any playback call and even for positions that have no branch.
                            Toast.makeText(mContext, "Call Back check !", Toast.LENGTH_SHORT).show();

                            // The position captured at bind time picks one fixed track for
                            // positions 0 to 9, and positions 10 and above start nothing. For
                            // example, a tap on the second row (position 1) passes "Test Singer"
                            // and the URL of the second branch. Several positions share the same
                            // URL and differ only in the artist text.
                            if (position == 0) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Demo Artist",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            } else if (position == 1) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Test Singer",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba-online-audio-converter.com_-1.wav");
                            } else if (position == 2) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Sample Band",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Sample-FLAC-File.flac");
                            } else if (position == 3) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Guest Vocalist",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 4) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Audio Tester",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 5) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Demo Artist122",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 6) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Demo Artis3333t",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 7) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Demo Artist444",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 8) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Test Singer",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }else if (position == 9) {
                                ((AudioPlayerActivity)mContext).mPlayAudioFromUrl(
                                        "Demo Artist6666",
                                        "Sound Tests and Audio Player Testing",
                                        "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            }
                        }
                    });

                }else if (mFromWhere.equalsIgnoreCase("Youtube")){
                    // The YouTube icon marks rows whose tap opens the video player.
                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.youtube));
                    // The activity is started with no extras, so every topic row opens the same
                    // player screen.
                    holder.ll_rowSelect.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                        mContext.startActivity(intent);
                    });

                }else if (mFromWhere.equalsIgnoreCase("Pdf")){
                    // PDF rows get only the icon, and no click listener is attached in this
                    // branch.
                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pdf));
                }


            }
        } catch (Exception e) {
            // Errors during binding are logged and the row keeps whatever was already set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the topic titles, and the list must not be null here.
        return mList.size();
    }

    /**
     * Caches the title, icon and clickable row container, looked up once for each inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_TopicImage;
        private LinearLayout ll_rowSelect;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_TopicImage = itemView.findViewById(R.id.iv_TopicImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_rowSelect = itemView.findViewById(R.id.ll_rowSelect);
        }
    }
}
