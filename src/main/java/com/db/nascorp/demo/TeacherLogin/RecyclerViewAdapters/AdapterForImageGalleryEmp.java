/*
 * Fills a RecyclerView with gallery entries. Each row shows a GalleryPics entry's cover image,
 * loaded by Picasso from its URL, and the entry's name; when either is missing, a placeholder
 * drawable and the "na" string are shown instead. Tapping a row opens
 * TchImageGalleryShowPicActivity with the entry's image list as the "ImageGallery" extra, or shows
 * a "no data found" toast when that list is null or empty. The adapter keeps the caller's list by
 * reference, so changes to that list appear only after the caller notifies the adapter.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageGalleryShowPicActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForImageGalleryEmp extends RecyclerView.Adapter<AdapterForImageGalleryEmp.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<GalleryPics> mList;

    public AdapterForImageGalleryEmp(Context context, ArrayList<GalleryPics> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_image_gallery, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        try {
            // getItemCount already reports 0 for a null list, so binding normally runs only with
            // at least one entry; this check repeats that guard.
            if (mList != null && mList.size() > 0) {

                // An empty URL is treated the same as a null one and gets the placeholder.
                if (mList.get(i).getUrl() != null && !mList.get(i).getUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(i).getUrl()).into(holder.iv_gallery);
                } else {
                    // The placeholder is set as the view's background, not as its image drawable.
                    holder.iv_gallery.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dummy_user));
                }

                if (mList.get(i).getName() != null && !mList.get(i).getName().equalsIgnoreCase("")) {
                    holder.tv_image_name.setText(mList.get(i).getName());
                } else {
                    holder.tv_image_name.setText(mContext.getResources().getString(R.string.na));
                }

                // The listener captures the bind position i and reads the entry from mList again
                // when the tap happens, not when the row is bound.
                holder.ll_parent.setOnClickListener(view -> {
                    if (mList.get(i).getImages() != null && mList.get(i).getImages().size() > 0) {
                        Intent intent = new Intent(mContext, TchImageGalleryShowPicActivity.class);
                        intent.putExtra("ImageGallery", mList.get(i).getImages());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the three views from layout_for_image_gallery once per holder, so binding never calls
     * findViewById; ll_parent is the view that receives taps.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_image_name;
        private final ImageView iv_gallery;
        private final LinearLayout ll_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_image_name = itemView.findViewById(R.id.tv_image_name);
            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
