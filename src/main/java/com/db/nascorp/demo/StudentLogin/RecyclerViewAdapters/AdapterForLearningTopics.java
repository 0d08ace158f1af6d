/*
 * Shows a list of topic titles as coloured cards, and tapping any card opens StuLearningActivity.
 * onCreateViewHolder inflates one card per row and MyViewHolder caches its views. onBindViewHolder
 * then picks a background from seven colour resources in turn, sets the title from the list and a
 * fixed description, and attaches the tap handler.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningActivity;

import java.util.List;

public class AdapterForLearningTopics extends RecyclerView.Adapter<AdapterForLearningTopics.MyViewHolder> {

    /**
     * Used to resolve colour resources and to start the learning activity, so it must be able to
     * start activities.
     */
    private Context mContext;
    /**
     * Topic titles, one per row. getItemCount calls size() on it directly, so it must not be null.
     */
    private List<String> mList;

    public AdapterForLearningTopics(Context context, List<String> mList){
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_topics,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            if(mList!=null && mList.size()>0){

                // Colours repeat every seven rows. For example, position 9 gives 9 % 7 = 2, so the
                // card uses color3, the same as position 2.
                if(position%7==0){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color1));
                }
                else if (position%7==1){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color2));
                }
                else if (position%7==2){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color3));
                }
                else if (position%7==3){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color4));
                }
                else if (position%7==4){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color5));
                }
                else if (position%7==5){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color6));
                }
                else if (position%7==6){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color7));
                }

                // The title index comes from the holder's current absolute adapter position, not
                // from the position argument.
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));
                // Every card gets this same description text, whatever its title.
                holder.tv_desc.setText("Make sure you start off your lesson with an engaging hook. It doesn’t have " +
                        "to be very long, it just has to be interesting and connected to the learning goal.");

                // The intent carries no extras, so the opened screen gets no indication of which
                // topic was tapped.
                holder.ll_crd.setOnClickListener(view -> {

                    Intent intent = new Intent(mContext,StuLearningActivity.class);
                    mContext.startActivity(intent);

                });
            }
        }
        catch (Exception e){
            // Any bind error is printed and swallowed, which can leave the row partly bound from
            // an earlier use.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. All four views are
     * looked up once here and reused when the row is recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView ll_crd;
        private TextView tv_title,tv_desc;
        private ImageView iv_subjectImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_subjectImage = itemView.findViewById(R.id.iv_subjectImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_crd = itemView.findViewById(R.id.ll_crd);
        }
    }
}
