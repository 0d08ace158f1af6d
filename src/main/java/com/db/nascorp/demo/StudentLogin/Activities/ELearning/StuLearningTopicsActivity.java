/*
 * Shows a screen titled with the Topics string and a vertical list of five hard-coded topic
 * labels. The labels are built in onCreate and handed to AdapterForLearningTopics. The toolbar's
 * own title is turned off, and the text is written into the custom toolbar_title view instead.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningTopics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StuLearningTopicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning_topics);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Topics));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        RecyclerView mRecyclerViewTopics = findViewById(R.id.mRecyclerViewTopics);

        // Labels are added in order, so the adapter receives them as Topic 1 through Topic 5 in
        // that display order.
        List<String> mList = new ArrayList<>();
        mList.add("Topic 1");
        mList.add("Topic 2");
        mList.add("Topic 3");
        mList.add("Topic 4");
        mList.add("Topic 5");

        mRecyclerViewTopics.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTopics.setAdapter(new AdapterForLearningTopics(this, mList));
    }

    /**
     * The up arrow calls onBackPressed. True is returned for every item, so no menu selection is
     * passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
