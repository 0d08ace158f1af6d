/*
 * Shows the images of one gallery entry, received as a serialized GalleryPics extra named
 * "ImageGallery", in a two-column grid. After the toolbar is set up, the grid is built one second
 * later on the main looper. A missing extra or an empty image list leaves the list blank. The
 * toolbar up arrow uses the default back behaviour.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInsideImage;

import java.util.Objects;

public class ImageGalleryShowPicActivity extends AppCompatActivity {

    private RecyclerView rv_inside_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery_show_pic);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            // A missing extra gives null; an extra of another type throws ClassCastException,
            // which the catch below absorbs.
            GalleryPics mImageGallery = (GalleryPics) getIntent().getSerializableExtra("ImageGallery");
            if (mImageGallery != null && mImageGallery.getImages() != null && mImageGallery.getImages().size() > 0) {
                // The adapter is attached after 1000 ms; mImageGallery is effectively final, which
                // lets the lambda capture it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    GridLayoutManager layoutManager = new GridLayoutManager(ImageGalleryShowPicActivity.this, 2);
                    rv_inside_images.setLayoutManager(layoutManager);
                    rv_inside_images.setHasFixedSize(true);
                    // The adapter receives the image list exactly as carried by the extra.
                    AdapterForInsideImage adapterForInsideImage = new AdapterForInsideImage(ImageGalleryShowPicActivity.this, mImageGallery.getImages());
                    rv_inside_images.setAdapter(adapterForInsideImage);
                    rv_inside_images.setItemAnimator(new DefaultItemAnimator());
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        rv_inside_images = findViewById(R.id.rv_inside_images);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are reported as handled.
        return true;
    }
}
