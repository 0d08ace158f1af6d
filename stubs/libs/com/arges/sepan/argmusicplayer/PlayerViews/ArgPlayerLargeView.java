// Stand-in for ArgMusicPlayer's ArgPlayerLargeView (com.arges.sepan.argmusicplayer, not served here): a view
// that hands the audio it is given to android.media.MediaPlayer; it shows no controls.
package com.arges.sepan.argmusicplayer.PlayerViews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.arges.sepan.argmusicplayer.Models.ArgAudio;

import java.io.IOException;

public class ArgPlayerLargeView extends View {

    private MediaPlayer player;
    private ArgAudio audio;

    public ArgPlayerLargeView(Context context) {
        super(context);
    }

    public ArgPlayerLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(ArgAudio audio) {
        this.audio = audio;
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(audio.getUrl());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.e("ArgPlayerLargeView", "cannot play " + audio.getUrl(), e);
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public ArgAudio getAudio() {
        return audio;
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
