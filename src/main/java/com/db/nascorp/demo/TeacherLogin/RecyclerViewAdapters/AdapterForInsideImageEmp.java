/*
 * RecyclerView adapter that shows one image per InsideImages entry, loading each url with Picasso.
 * Tapping an image opens ShowIndividualImageGalleryActivity with the whole list, the tapped url
 * and its position. The adapter keeps the list reference it was given, so changes to that list
 * appear on the next bind.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ShowIndividualImageGalleryActivity;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForInsideImageEmp extends RecyclerView.Adapter<AdapterForInsideImageEmp.MyViewHolder> {

    private final Context mContext;
    /**
     * Put whole into each tap's Intent as one extra, so its size adds to the Intent's payload.
     */
    private final ArrayList<InsideImages> mList;

    public AdapterForInsideImageEmp(Context mContext, ArrayList<InsideImages> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_image_inside, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // An empty or null list binds nothing; getItemCount already gives 0 rows then.
            if (mList != null && mList.size() > 0) {

                // Only a non-empty url is loaded; null and "" fall through to clearing.
                if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_inside);
                } else {
                    // Cancelling stops a pending load for the holder's earlier row from landing in
                    // this recycled view before the image is cleared.
                    Picasso.with(mContext).cancelRequest(holder.iv_inside);
                    holder.iv_inside.setImageDrawable(null);
                }

                // Set on every bind, so a recycled holder opens the row it now shows.
                holder.iv_inside.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ShowIndividualImageGalleryActivity.class);
                    intent.putExtra("ImageGalleryPic", mList);
                    intent.putExtra("imageURL", mList.get(position).getUrl());
                    // The position captured at bind time lets the gallery start at the tapped
                    // image.
                    intent.putExtra("imagePosition", position);
                    mContext.startActivity(intent);
                });
            }
        } catch (Exception e) {
            // A bind failure is only logged, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding skips repeated findViewById calls.
         */
        private final ImageView iv_inside;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_inside = itemView.findViewById(R.id.iv_inside);
        }
    }
}
