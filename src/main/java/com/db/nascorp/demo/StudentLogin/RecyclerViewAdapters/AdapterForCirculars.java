/*
 * Shows circulars as tappable cards with a day-and-month badge, a title, a description, a download
 * marker and a coloured strip. onCreateViewHolder inflates the card layout, MyViewHolder caches
 * its views, and onBindViewHolder fills them from the circular at the given position. Tapping a
 * card starts CircularDetailsActivity and passes that circular under the extra key "Circulars".
 * The download marker appears only when the circular has an attachment with a non-empty filename.
 * Any exception during a bind is printed, and the rest of that card is left unset.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.CircularDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.StudentCircularData;

import java.util.List;

public class AdapterForCirculars extends RecyclerView.Adapter<AdapterForCirculars.MyViewHolder>{

    /**
     * Used to read resources and to start the details activity.
     */
    private final Context mContext;
    /**
     * Kept as given; getItemCount reads its size directly, while binding checks it for null first.
     */
    private final List<StudentCircularData> mListOfCirculars;

    public AdapterForCirculars(Context mContext, List<StudentCircularData> mListOfCirculars) {
        this.mContext = mContext;
        this.mListOfCirculars = mListOfCirculars;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the card itself.
        view = layoutInflater.inflate(R.layout.layout_for_circulars, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try{
            // With a null or empty list, nothing is bound and the card keeps its inflated or
            // recycled content.
            if(mListOfCirculars != null && mListOfCirculars.size() > 0){
                // Date is expected as yyyy-MM-dd
                String[] split = mListOfCirculars.get(position).getDate().trim().split("-");
                // Splitting on "-" gives year, month and day at indexes 0, 1 and 2. Text without
                // two hyphens throws ArrayIndexOutOfBoundsException, and a null date throws
                // NullPointerException at trim. Both are caught below, and the card stays unbound.
                String month = split[1];
                String date = split[2];

                // Only exact two-digit month text matches a case. A month part of "03" with a day
                // part "07" shows "07" above "Mar", while "3" falls to the NA default.
                switch (month){
                    case "01" :
                        holder.tv_Date.setText(date+"\nJan");
                        break;
                    case "02" :
                        holder.tv_Date.setText(date+"\nFeb");
                        break;
                    case "03" :
                        holder.tv_Date.setText(date+"\nMar");
                        break;
                    case "04" :
                        holder.tv_Date.setText(date+"\nApril");
                        break;
                    case "05" :
                        holder.tv_Date.setText(date+"\nMay");
                        break;
                    case "06" :
                        holder.tv_Date.setText(date+"\nJune");
                        break;
                    case "07" :
                        holder.tv_Date.setText(date+"\nJuly");
                        break;
                    case "08" :
                        holder.tv_Date.setText(date+"\nAug");
                        break;
                    case "09" :
                        holder.tv_Date.setText(date+"\nSep");
                        break;
                    case "10" :
                        holder.tv_Date.setText(date+"\nOct");
                        break;
                    case "11" :
                        holder.tv_Date.setText(date+"\nNov");
                        break;
                    case "12" :
                        holder.tv_Date.setText(date+"\nDec");
                        break;
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                }

                // Title and description are copied as they are, with no empty-value fallback.
                holder.tv_subject.setText(mListOfCirculars.get(position).getTitle());
                holder.tv_desc.setText(mListOfCirculars.get(position).getDescription());

                // Both the null attachment and the empty filename must be ruled out before the
                // marker is shown. GONE is set explicitly so that a recycled card does not keep a
                // marker from an earlier row.
                if(mListOfCirculars.get(position).getAttachment() != null && mListOfCirculars.get(position).getAttachment().getFilename() != null && !mListOfCirculars.get(position).getAttachment().getFilename().equalsIgnoreCase("")){
                    holder.tv_down.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_down.setVisibility(View.GONE);
                }

                // The lambda captures the bind-time position and looks up the circular again when
                // tapped. putExtra needs the entry type to be Serializable or Parcelable to
                // compile.
                holder.cv_circulars.setOnClickListener((v) -> {
                    Intent intent = new Intent(mContext, CircularDetailsActivity.class);
                    intent.putExtra("Circulars",mListOfCirculars.get(position));
                    mContext.startActivity(intent);
                });

                // Cycle the colour strip through seven colours by row position
                if(position % 7 == 0){
                    // For example, position 12 gives 12 % 7 = 5 and uses the payonline colour.
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                }else if(position % 7 == 1){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                }else if(position % 7 == 2){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                }else if(position % 7 == 3){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                }else if(position % 7 == 4){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                }else if(position % 7 == 5){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                }else if(position % 7 == 6){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }
            }

        }catch (Exception e){
            // The exception is printed rather than rethrown, so one bad entry does not stop the
            // list from scrolling.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The size of this list sets how many cards RecyclerView asks to bind.
        return mListOfCirculars.size();
    }

    /**
     * Holds the card's six views, looked up once when the card is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_Date,tv_subject,tv_desc,tv_down;
        private CardView cv_circulars;
        private View mViewColor;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            cv_circulars = (CardView) itemView.findViewById(R.id.cv_circulars);
            mViewColor = (View) itemView.findViewById(R.id.mViewColor);
            tv_down = (TextView) itemView.findViewById(R.id.tv_down);
        }
    }
}
