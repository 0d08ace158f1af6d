/*
 * Shows one image at a time from a gallery list passed in the Intent, with previous and next
 * controls and a position counter. When no list is given, it shows a single image URL instead.
 * mPosition starts at the imagePosition extra; the click handlers move it one step within the
 * list, and then mShowImage redraws the image and counter.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

public class ShowIndividualImageGalleryActivity extends AppCompatActivity {

    private ArrayList<InsideImages> mList;
    private int mPosition;
    private ImageView iv_image;
    private TextView tv_count;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_individual_image_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.imageGallery));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        iv_image = findViewById(R.id.iv_image);
        tv_count = findViewById(R.id.tv_count);
        TextView tv_previous = findViewById(R.id.tv_previous);
        TextView tv_next = findViewById(R.id.tv_next);

        // The list and the start position come from the caller; imagePosition defaults to 0 and
        // must be a valid index into the list when a list is given.
        mList = (ArrayList<InsideImages>) getIntent().getSerializableExtra("ImageGalleryPic");
        mPosition = getIntent().getIntExtra("imagePosition", 0);
        String imageURL = getIntent().getStringExtra("imageURL");

        if (mList != null && mList.size() > 0) {
            mShowImage();
            tv_previous.setOnClickListener(v -> {
                // Both handlers stop at the ends: previous does nothing at index 0, and next does
                // nothing at the last index.
                if (mPosition > 0) {
                    mPosition--;
                    mShowImage();
                }
            });
            tv_next.setOnClickListener(v -> {
                if (mPosition < mList.size() - 1) {
                    mPosition++;
                    mShowImage();
                }
            });
        } else {
            // Without a list, the navigation is hidden and the imageURL extra is loaded if it is
            // non-empty; tv_count is never set in this case.
            tv_previous.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            if (imageURL != null && !imageURL.equalsIgnoreCase(""))
                Picasso.with(this).load(imageURL).into(iv_image);
        }
    }

    private void mShowImage() {
        String url = mList.get(mPosition).getUrl();
        if (url != null && !url.equalsIgnoreCase(""))
            Picasso.with(this).load(url).into(iv_image);
        // The counter is 1-based, so index 2 in a list of 10 shows "3 / 10".
        String count = (mPosition + 1) + " / " + mList.size();
        tv_count.setText(count);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
