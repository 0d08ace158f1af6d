/*
 * Shows one audio clip, streamed from a URL, in a large player view above a scrolling list of
 * topic names. onCreate inflates the layout and binds both views through findViewByIDs. It then
 * sets up the toolbar, fills the list, gives it to the adapter with the string "Audio", and starts
 * playback through mPlayAudioFromUrl. Leaving by the toolbar's up arrow or the back key goes
 * through onBackPressed, which pauses the player first.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arges.sepan.argmusicplayer.Models.ArgAudio;
import com.arges.sepan.argmusicplayer.PlayerViews.ArgPlayerLargeView;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningDloag;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerActivity extends AppCompatActivity {
    private ArgPlayerLargeView mArgPlayerView;
    private RecyclerView mRecyclerViewTopicsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        // findViewByIDs must run before anything below touches mArgPlayerView or
        // mRecyclerViewTopicsDialog, because both fields stay null until it assigns them.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.AudioPlayer));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The ten topic labels are added twice in the same order, so the list the adapter receives
        // holds twenty rows.
        List<String> mList = new ArrayList<>();
        mList.add("English topic 1");
        mList.add("Hindi topic 2");
        mList.add("Math topic 3");
        mList.add("Computer topic 4");
        mList.add("Social Science topic 5");
        mList.add("Science topic 6");
        mList.add("History topic 7");
        mList.add("Art & Craft topic 8");
        mList.add("Communication topic 9");
        mList.add("Extra Curricular Activities topic 10");

        mList.add("English topic 1");
        mList.add("Hindi topic 2");
        mList.add("Math topic 3");
        mList.add("Computer topic 4");
        mList.add("Social Science topic 5");
        mList.add("Science topic 6");
        mList.add("History topic 7");
        mList.add("Art & Craft topic 8");
        mList.add("Communication topic 9");
        mList.add("Extra Curricular Activities topic 10");
        // The layout manager, animator and adapter are set once here, and nothing else in this
        // class changes the list after onCreate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewTopicsDialog.setLayoutManager(layoutManager);
        mRecyclerViewTopicsDialog.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewTopicsDialog.setHasFixedSize(true);
        AdapterForLearningDloag mAdapterForLearning = new AdapterForLearningDloag(this, mList,"Audio");
        mRecyclerViewTopicsDialog.setAdapter(mAdapterForLearning);
        mAdapterForLearning.notifyDataSetChanged();

        mPlayAudioFromUrl("Arun Mehta", "Sound Tests and Clips", "https://dl.espressif.com/dl/audio/ff-16b-2c-44100hz.mp3");

    }

    /**
     * Wraps the three strings in an ArgAudio built from the URL and hands it to the player view to
     * play. It is called once, at the end of onCreate, after findViewByIDs has bound the view.
     */
    public void mPlayAudioFromUrl(String title, String author, String url) {
        ArgAudio argAudio = ArgAudio.createFromURL(title, author, url);
        mArgPlayerView.play(argAudio);
    }

    private void findViewByIDs() {
        mArgPlayerView = findViewById(R.id.mArgPlayerLargeView);
        mRecyclerViewTopicsDialog = findViewById(R.id.mRecyclerViewTopicsDialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, but every item returns true, so each one is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The player is paused only if it is playing, and the pause comes before
        // super.onBackPressed() so playback is halted before the screen closes.
        if (mArgPlayerView.isPlaying()) {
            mArgPlayerView.pause();
        }
        super.onBackPressed();
    }
}
