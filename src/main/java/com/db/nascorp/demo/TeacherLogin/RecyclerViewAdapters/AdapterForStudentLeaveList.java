/*
 * Feeds a RecyclerView with one row per student leave request from a MyStudentLeave response,
 * showing the pending, approved or rejected list according to a mode number given at construction
 * (1, 2 or 3). getItemCount and onBindViewHolder switch on the same mode, so each row index maps
 * to an entry of one chosen list, and the mode and the response must stay unchanged while the
 * adapter is attached. Each bind first clears the recycled row and then fills photo, name,
 * enrolment number, class-section and date range from the chosen entry. Approved and rejected rows
 * also show a reason, and only pending rows open a detail screen when tapped.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeaveDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Approved;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Pending;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Rejected;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class AdapterForStudentLeaveList extends RecyclerView.Adapter<AdapterForStudentLeaveList.MyViewHolder> {
  /**
   * Used both for Picasso loads and for starting the details activity, so it must be able to start
   * activities.
   */
  private Context mContext;
  /**
   * Mode selector: 1 pending, 2 approved, 3 rejected; any other value makes getItemCount return 0,
   * so no row is ever bound.
   */
  private int mFromWhere = 0;
  /**
   * Held by reference and read again on every bind and count, so changes to it reach the screen
   * only after the adapter is notified.
   */
  private MyStudentLeave myStudentLeave;

  public AdapterForStudentLeaveList(Context context, MyStudentLeave myStudentLeave,
      int mFromWhere) {
    this.mContext = context;
    this.myStudentLeave = myStudentLeave;
    this.mFromWhere = mFromWhere;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    // Inflating against the parent without attaching gives the row layout params from the
    // RecyclerView, which attaches the row itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_for_student_leave, parent, false);
    return new MyViewHolder(itemView);
  }

  /**
   * Looks up the row's views once per inflated row so that later binds reuse them instead of
   * searching the layout again.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout cv_Student;
    private CircularImageView iv_CircularImageViewChat;
    private TextView tv_name, tv_enroll, tv_class_section, tv_date, tv_reason;

    public MyViewHolder(View view) {
      super(view);
      // Row container that receives the tap listener in pending mode.
      cv_Student = (LinearLayout) view.findViewById(R.id.cv_Student);
      iv_CircularImageViewChat = (CircularImageView) view.findViewById(R.id.iv_CircularImageViewChat);
      tv_name = (TextView) view.findViewById(R.id.tv_name);
      tv_enroll = (TextView) view.findViewById(R.id.tv_enroll);
      tv_class_section = (TextView) view.findViewById(R.id.tv_class_section);
      tv_date = (TextView) view.findViewById(R.id.tv_date);
      tv_reason = (TextView) view.findViewById(R.id.tv_reason);
    }
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    try {
      // Rows are recycled, so any photo load still running for the previous entry is cancelled and
      // the image cleared; otherwise a late download could paint another student's photo here, and
      // an entry without an image would keep the old one.
      Picasso.with(mContext).cancelRequest(holder.iv_CircularImageViewChat);
      holder.iv_CircularImageViewChat.setImageDrawable(null);
      // Each field below is set only when its value is present, so the texts are blanked first to
      // keep a missing value from showing the previously bound student's data.
      holder.tv_name.setText("");
      holder.tv_enroll.setText("");
      holder.tv_class_section.setText("");
      holder.tv_date.setText("");
      holder.tv_reason.setText("");
      if (mFromWhere == 1) {
        if (myStudentLeave.getData().getPending() != null && myStudentLeave.getData().getPending().size()>0) {
          // Null or empty image URLs are never passed to Picasso; the row keeps the cleared
          // drawable instead.
          if (myStudentLeave.getData().getPending().get(position).getImg() != null
              && !myStudentLeave.getData().getPending().get(position).getImg()
              .equalsIgnoreCase("")) {
            Picasso.with(mContext)
                .load(myStudentLeave.getData()
                    .getPending()
                    .get(position)
                    .getImg())
                .into(holder.iv_CircularImageViewChat);
          }
          // A name is shown only if it is non-null and non-empty.
          if (myStudentLeave.getData().getPending().get(position).getStudentName() != null
              && !myStudentLeave.getData()
              .getPending()
              .get(position)
              .getStudentName()
              .equalsIgnoreCase("")) {
            holder.tv_name.setText(myStudentLeave.getData().getPending().get(position).getStudentName());
          }
          if (myStudentLeave.getData().getPending().get(position).getClassName() != null
              && !myStudentLeave.getData()
              .getPending()
              .get(position)
              .getClassName()
              .equalsIgnoreCase("")) {
            // Class and section are joined with a colon after a label, so class "5" with section
            // "A" shows "Class-Sec. :5:A"; only the class name is checked before this.
            holder.tv_class_section.setText("Class-Sec. :" + myStudentLeave.getData().getPending().get(position).getClassName() + ":" + myStudentLeave.getData()
                .getPending()
                .get(position)
                .getSection());
          }
          // Only a null check here, so an empty enrolment number still shows the bare label "En.
          // No. :".
          if (myStudentLeave.getData().getPending().get(position).getEnrollmentNo() != null) {
            holder.tv_enroll.setText("En. No. :" + myStudentLeave.getData().getPending().get(position).getEnrollmentNo());
          }
          // The range is shown only when both ends are present and non-empty; the strings are
          // joined unchanged, so from "X" and to "Y" show "X To Y".
          if (myStudentLeave.getData().getPending().get(position).getFromDate() != null
              && myStudentLeave.getData().getPending().get(position).getToDate() != null
              && !myStudentLeave.getData().getPending().get(position).getFromDate()
              .equalsIgnoreCase("")
              && !myStudentLeave.getData().getPending().get(position).getToDate()
              .equalsIgnoreCase("")) {
            holder.tv_date.setText(
                myStudentLeave.getData().getPending().get(position).getFromDate() + " To " + myStudentLeave.getData()
                    .getPending()
                    .get(position)
                    .getToDate());
          }
          // Only pending entries are tappable; the listener keeps the bind-time position and
          // passes that entry to TchStudentLeaveDetailsActivity under the "mLeaveObj" extra, cast
          // to Serializable so the Intent can carry it.
          holder.cv_Student.setOnClickListener(view -> {
            try {
              if (myStudentLeave.getData().getPending().get(position) != null) {
                Intent intent =
                    new Intent(mContext, TchStudentLeaveDetailsActivity.class);
                intent.putExtra("mLeaveObj", (Serializable) myStudentLeave.getData().getPending().get(position));
                mContext.startActivity(intent);
              }
            } catch (Exception e) {
              // A failure while building or launching the Intent is printed and the tap has no
              // effect.
              e.printStackTrace();
            }
          });
        }
      } else if (mFromWhere == 2) {
        // Approved rows make the reason line visible because this mode fills it.
        holder.tv_reason.setVisibility(View.VISIBLE);
        if (myStudentLeave.getData().getApproved() != null && myStudentLeave.getData().getApproved().size()>0) {
          // Same field-by-field filling as the pending branch, reading from the approved list.
          if (myStudentLeave.getData().getApproved().get(position).getImg() != null
              && !myStudentLeave.getData().getApproved().get(position).getImg()
              .equalsIgnoreCase("")) {
            Picasso.with(mContext)
                .load(myStudentLeave.getData()
                    .getApproved()
                    .get(position)
                    .getImg())
                .into(holder.iv_CircularImageViewChat);
          }
          if (myStudentLeave.getData().getApproved().get(position).getStudentName() != null
              && !myStudentLeave.getData()
              .getApproved()
              .get(position)
              .getStudentName()
              .equalsIgnoreCase("")) {
            holder.tv_name.setText(myStudentLeave.getData().getApproved().get(position).getStudentName());
          }
          if (myStudentLeave.getData().getApproved().get(position).getClassName() != null
              && !myStudentLeave.getData()
              .getApproved()
              .get(position)
              .getClassName()
              .equalsIgnoreCase("")) {
            holder.tv_class_section.setText("Class-Sec. :" + myStudentLeave.getData().getApproved().get(position).getClassName() + ":" + myStudentLeave.getData()
                .getApproved()
                .get(position)
                .getSection());
          }
          if (myStudentLeave.getData().getApproved().get(position).getEnrollmentNo() != null) {
            holder.tv_enroll.setText("En. No. :" + myStudentLeave.getData().getApproved().get(position).getEnrollmentNo());
          }
          if (myStudentLeave.getData().getApproved().get(position).getFromDate() != null
              && myStudentLeave.getData().getApproved().get(position).getToDate() != null
              && !myStudentLeave.getData().getApproved().get(position).getFromDate()
              .equalsIgnoreCase("")
              && !myStudentLeave.getData().getApproved().get(position).getToDate()
              .equalsIgnoreCase("")) {
            holder.tv_date.setText(
                myStudentLeave.getData().getApproved().get(position).getFromDate() + " To " + myStudentLeave.getData()
                    .getApproved()
                    .get(position)
                    .getToDate());
          }
          // The reason is only null-checked and shown after the "Reason : " label.
          if (myStudentLeave.getData().getApproved().get(position).getReason() != null) {
            holder.tv_reason.setText("Reason : " + myStudentLeave.getData().getApproved().get(position).getReason());
          }
        }
      } else if (mFromWhere == 3) {
        // Rejected rows also show the reason line.
        holder.tv_reason.setVisibility(View.VISIBLE);
        if (myStudentLeave.getData().getRejected() != null && myStudentLeave.getData().getRejected().size()>0) {
          // Same filling as the approved branch, reading from the rejected list.
          if (myStudentLeave.getData().getRejected().get(position).getImg() != null
              && !myStudentLeave.getData().getRejected().get(position).getImg()
              .equalsIgnoreCase("")) {
            Picasso.with(mContext)
                .load(myStudentLeave.getData()
                    .getRejected()
                    .get(position)
                    .getImg())
                .into(holder.iv_CircularImageViewChat);
          }
          if (myStudentLeave.getData().getRejected().get(position).getStudentName() != null
              && !myStudentLeave.getData()
              .getRejected()
              .get(position)
              .getStudentName()
              .equalsIgnoreCase("")) {
            holder.tv_name.setText(myStudentLeave.getData().getRejected().get(position).getStudentName());
          }
          if (myStudentLeave.getData().getRejected().get(position).getClassName() != null
              && !myStudentLeave.getData()
              .getRejected()
              .get(position)
              .getClassName()
              .equalsIgnoreCase("")) {
            holder.tv_class_section.setText("Class-Sec. :" + myStudentLeave.getData().getRejected().get(position).getClassName() + ":" + myStudentLeave.getData()
                .getRejected()
                .get(position)
                .getSection());
          }
          if (myStudentLeave.getData().getRejected().get(position).getEnrollmentNo() != null) {
            holder.tv_enroll.setText("En. No. :" + myStudentLeave.getData().getRejected().get(position).getEnrollmentNo());
          }
          if (myStudentLeave.getData().getRejected().get(position).getFromDate() != null
              && myStudentLeave.getData().getRejected().get(position).getToDate() != null
              && !myStudentLeave.getData().getRejected().get(position).getFromDate()
              .equalsIgnoreCase("")
              && !myStudentLeave.getData().getRejected().get(position).getToDate()
              .equalsIgnoreCase("")) {
            holder.tv_date.setText(
                myStudentLeave.getData().getRejected().get(position).getFromDate() + " To " + myStudentLeave.getData()
                    .getRejected()
                    .get(position)
                    .getToDate());
          }
          if (myStudentLeave.getData().getRejected().get(position).getReason() != null) {
            holder.tv_reason.setText("Reason : " + myStudentLeave.getData().getRejected().get(position).getReason());
          }
        }
      }
    } catch (Exception e) {
      // Any exception while binding is printed and swallowed, so the list keeps scrolling and the
      // row keeps whatever fields were set before the failure.
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    // Uses the same mode switch as binding so the count matches the list that rows are read from;
    // the chosen list's size is read directly.
    if (mFromWhere == 1) {
      return myStudentLeave.getData().getPending().size();
    } else if (mFromWhere == 2) {
      return myStudentLeave.getData().getApproved().size();
    } else if (mFromWhere == 3) {
      return myStudentLeave.getData().getRejected().size();
    } else {
      return 0;
    }
  }
}
