/*
 * Shows a vertical list of images passed in through the "ImageGallery" intent extra. onCreate
 * first shows a progress dialog that cannot be cancelled. If the list has items, it posts a task
 * to the main thread that, after 1000 ms, binds the list to an AdapterForInsideImageEmp and
 * dismisses the dialog. With no list or an empty one, the dialog is dismissed at once.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForInsideImageEmp;

import java.util.ArrayList;

public class TchImageGalleryShowPicActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rv_inside_images;
    /**
     * Images taken from the intent. The delayed task reads this field, so it is assigned before
     * that task is posted.
     */
    private ArrayList<InsideImages>  myList;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_image_gallery_show_pic);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.pleaseWait));
        // Because the dialog cannot be cancelled, only the delayed task or the empty-list branch
        // closes it.
        dialog.setCancelable(false);
        dialog.show();

        try{
            // Unchecked cast: the extra has to be an ArrayList of InsideImages, or the cast throws
            // and the exception is printed.
            myList = (ArrayList<InsideImages>) getIntent().getSerializableExtra("ImageGallery");
            if (myList != null && myList.size() > 0){
                final Handler handler = new Handler(Looper.getMainLooper());
                // Binding runs one second later on the main looper, so the dialog stays up at
                // least that long even when the list is already available.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(TchImageGalleryShowPicActivity.this);
                        rv_inside_images.setLayoutManager(layoutManager);
                        // Declares that item changes do not change the RecyclerView's own size.
                        rv_inside_images.setHasFixedSize(true);
                        AdapterForInsideImageEmp adapterForImageGallery = new AdapterForInsideImageEmp(TchImageGalleryShowPicActivity.this,myList);
                        rv_inside_images.setAdapter(adapterForImageGallery);
                        rv_inside_images.setItemAnimator(new DefaultItemAnimator());
                        adapterForImageGallery.notifyDataSetChanged();
                        // The isShowing check skips dismissing a dialog that is no longer
                        // displayed.
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                }, 1000);
            } else if (dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Finding Views by ids....
    private void findViewByIds() {
        rv_inside_images = findViewById(R.id.rv_inside_images);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as back, and every item is reported as handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }


}
