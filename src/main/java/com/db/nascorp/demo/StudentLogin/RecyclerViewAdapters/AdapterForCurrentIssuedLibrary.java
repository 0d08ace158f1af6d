/*
 * Binds library book records to cards in one of two layouts chosen by an int passed at
 * construction. Mode 1 shows accession number, title, due date and issue date. Mode 2 reuses the
 * same views: it relabels the two date rows as Type and Date and puts the record type in the
 * due-date slot. Dates arrive as year-month-day text and setDateFormat rewrites them as
 * day/month-abbreviation/year through the two formatters held by the adapter.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibraryCurrentlyIssued;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForCurrentIssuedLibrary extends RecyclerView.Adapter<AdapterForCurrentIssuedLibrary.MyViewHolder> {
    /**
     * Input pattern for dates from the records; parsing fails on any other layout.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Display pattern with an English month abbreviation, so month 04 day 05 shows as 05/Apr
     * followed by the year.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);

    private Context mContext;
    /**
     * Chooses the binding: 1 for currently issued books, 2 for the type and date view; any other
     * value leaves every row unbound.
     */
    private int LIST_FOR;
    private List<LibraryCurrentlyIssued> mList;

    public AdapterForCurrentIssuedLibrary(Context mContext, List<LibraryCurrentlyIssued> mList, int LIST_FOR) {
        this.mContext = mContext;
        this.mList = mList;
        this.LIST_FOR = LIST_FOR;
    }

    @NonNull
    @Override
    public AdapterForCurrentIssuedLibrary.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_current_issued_library, parent, false);
        return new AdapterForCurrentIssuedLibrary.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForCurrentIssuedLibrary.MyViewHolder holder, int position) {
        // A ParseException from setDateFormat lands in this catch and stops binding the row, so
        // fields after a bad date keep whatever a recycled holder showed.
        try {
            if (LIST_FOR == 1) {
                if (mList != null && mList.size() > 0) {
                    if (mList.get(position).getAccessionNo() != null && !mList.get(position).getAccessionNo().equalsIgnoreCase("")) {
                        String mAcno = mContext.getResources().getString(R.string.accession_no) + " " + mList.get(position).getAccessionNo();
                        holder.tv_accession_no.setText(mAcno);
                    } else {
                        // The fallback joins the label and na without a space, unlike the filled
                        // case above.
                        String mAcno = mContext.getResources().getString(R.string.accession_no) + mContext.getResources().getString(R.string.na);
                        holder.tv_accession_no.setText(mAcno);
                    }

                    if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                        holder.tv_book_name.setText(mList.get(position).getTitle());
                    } else {
                        holder.tv_book_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getDueDate() != null && !mList.get(position).getDueDate().equalsIgnoreCase("")) {
                        String mDateJoining = setDateFormat(mList.get(position).getDueDate());
                        holder.tv_due_date.setText(mDateJoining);
                    } else {
                        holder.tv_due_date.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getIssueDate() != null && !mList.get(position).getIssueDate().equalsIgnoreCase("")) {
                        String mDateJoining = setDateFormat(mList.get(position).getIssueDate());
                        holder.tv_issue_date.setText(mDateJoining);
                    } else {
                        holder.tv_issue_date.setText(mContext.getResources().getString(R.string.na));
                    }
                }
            } else if (LIST_FOR == 2) {
                if (mList != null && mList.size() > 0) {

                    // Mode 2 relabels the rows every time it binds, since the layout's own labels
                    // are for mode 1.
                    holder.tv_DueDate_lable.setText("Type :");
                    holder.tv_issue_date_lable.setText("Date :");

                    if (mList.get(position).getAccessionNo() != null && !mList.get(position).getAccessionNo().equalsIgnoreCase("")) {
                        String mAcno = mContext.getResources().getString(R.string.accession_no) + " " + mList.get(position).getAccessionNo();
                        holder.tv_accession_no.setText(mAcno);
                    } else {
                        String mAcno = mContext.getResources().getString(R.string.accession_no) + mContext.getResources().getString(R.string.na);
                        holder.tv_accession_no.setText(mAcno);
                    }

                    if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                        holder.tv_book_name.setText(mList.get(position).getTitle());
                    } else {
                        holder.tv_book_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getType() != null && !mList.get(position).getType().equalsIgnoreCase("")) {
                        // The type text is shown in the view the layout names for the due date.
                        holder.tv_due_date.setText(mList.get(position).getType());
                    } else {
                        holder.tv_due_date.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                        String mDate = setDateFormat(mList.get(position).getDate());
                        holder.tv_issue_date.setText(mDate);
                    } else {
                        holder.tv_issue_date.setText(mContext.getResources().getString(R.string.na));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_accession_no, tv_book_name, tv_issue_date, tv_due_date, tv_issue_date_lable, tv_DueDate_lable;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_accession_no = itemView.findViewById(R.id.tv_accession_no);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_due_date = itemView.findViewById(R.id.tv_due_date);
            tv_issue_date = itemView.findViewById(R.id.tv_issue_date);
            tv_DueDate_lable = itemView.findViewById(R.id.tv_DueDate_lable);
            tv_issue_date_lable = itemView.findViewById(R.id.tv_issue_date_lable);
        }
    }

    /**
     * Parses text with the input pattern and formats it with the display pattern; throws
     * ParseException when the input does not match, which callers leave to the bind method's
     * catch.
     */
    private String setDateFormat(String mDate) throws ParseException {
        Date mDate1 = mSimpleDateFormat1.parse(mDate);
        return mSimpleDateFormat2.format(mDate1);
    }
}
