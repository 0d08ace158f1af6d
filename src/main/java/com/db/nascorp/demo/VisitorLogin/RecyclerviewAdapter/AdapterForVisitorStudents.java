/*
 * RecyclerView adapter for a bottom-sheet student picker: each row shows the student's name with
 * admission number, class and section, and a photo loaded by Picasso. A tap on a row marks that
 * student as the only selected one and stores its id in the static
 * AddNewVisitorActivity.spinStudentsID. It also writes the row's label into the caller's TextView,
 * hands the student's and parents' images to the hosting activity through mGetParentImage, and
 * closes the dialog. The adapter keeps the caller's list itself, not a copy, so the selection
 * flags it sets are visible to whoever built that list.
 */
package com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentGardianImg;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForVisitorStudents extends RecyclerView.Adapter<AdapterForVisitorStudents.MyViewHolder> {

    /**
     * This must be the AddNewVisitorActivity itself, because the click handler casts it; any other
     * Context throws ClassCastException when a row is tapped, outside the try block.
     */
    private final Context mContext;
    private final List<StudentsFtsDetails> mList;
    private final BottomSheetDialog mBottomSheetDialog;
    /**
     * A view outside the list; on a tap it receives the same label text the row shows.
     */
    private final TextView tv_students;

    public AdapterForVisitorStudents(Context mContext, List<StudentsFtsDetails> mList, BottomSheetDialog mBottomSheetDialog, TextView tv_students) {
        this.mContext = mContext;
        this.mList = mList;
        this.mBottomSheetDialog = mBottomSheetDialog;
        this.tv_students = tv_students;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_visitor_students, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            StudentsFtsDetails mStudent = mList.get(holder.getAbsoluteAdapterPosition());

            // A null field prints as "null"; for example, name X with enrollment E1 gives "X ( Adm
            // No. E1) ".
            holder.tv_name.setText(mStudent.getName() + " ( Adm No. " + mStudent.getEnrollmentNo() + ") ");
            holder.tv_class_sec.setText(mStudent.getCls() + " - " + mStudent.getSec());

            // A null or empty img falls back to the bundled dummy_user drawable; a URL shows that
            // drawable as a placeholder while the image loads.
            if (mStudent.getImg() != null && !mStudent.getImg().isEmpty()) {
                Picasso.with(mContext).load(mStudent.getImg()).placeholder(R.drawable.dummy_user).into(holder.iv_CircularImageView);
            } else {
                Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageView);
            }

            holder.ll_parent.setOnClickListener(view -> {
                // Clears the flag on every student first, then sets it on this one, so after a tap
                // exactly one student is selected.
                for (StudentsFtsDetails mDetails : mList) {
                    mDetails.setSelected(false);
                }
                mStudent.setSelected(true);

                // A static field, so the choice outlives this adapter and is shared by every
                // instance of that activity class.
                AddNewVisitorActivity.spinStudentsID = mStudent.getId();
                tv_students.setText(mStudent.getName() + " ( Adm No. " + mStudent.getEnrollmentNo() + ") ");

                // Packs the id, the pid as the to-meet profile id, and the four image URLs, so the
                // activity receives them in a single call.
                StudentGardianImg mImages = new StudentGardianImg();
                mImages.setId(mStudent.getId());
                mImages.setToMeetProfileId(mStudent.getPid());
                mImages.setImg(mStudent.getImg());
                mImages.setFatherImg(mStudent.getFatherImg());
                mImages.setMotherImg(mStudent.getMotherImg());
                mImages.setGardianImg(mStudent.getGardianImg());
                ((AddNewVisitorActivity) mContext).mGetParentImage(mImages);

                // Dismissed last, after the label, the static id and the images have all been
                // handed over.
                mBottomSheetDialog.dismiss();
            });
        } catch (Exception e) {
            // A binding error is only printed; the recycled row keeps whatever content a previous
            // bind left in it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's size at each call, so anyone who changes mList must notify the adapter
        // of the change.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CircularImageView iv_CircularImageView;
        private final TextView tv_name, tv_class_sec;
        private final LinearLayout ll_parent;

        /**
         * The item layout must contain these ids; otherwise findViewById leaves the field null and
         * onBindViewHolder fails into its catch.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageView = itemView.findViewById(R.id.iv_CircularImageView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_class_sec = itemView.findViewById(R.id.tv_class_sec);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
