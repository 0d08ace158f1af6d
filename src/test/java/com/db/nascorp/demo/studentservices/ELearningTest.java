/*
 * Drives the e-learning screens from the topic list down to one lesson's chat and audio screens.
 * None of the data comes from the server. The test opens the topic screen and clicks the second
 * topic. It waits for the lesson screen to fill, then uses the third lesson's row to open the chat
 * screen and then the audio player, checking each started activity with next.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.AudioPlayerActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningTopicsActivity;

import java.time.Duration;

import org.junit.Test;

/** E-learning: the app's own topic lists (nothing here comes from the school); a topic leads to its lessons, chat and audio. */
public class ELearningTest extends ErpTest {

    /** Row i as the list itself lays it out (the rows bind from their own adapter position). */
    private static View shown(RecyclerView list, int i) {
        // Measuring at 1080 wide and 20000 tall, both exact, lays out every row the test reaches,
        // so the view holder lookup below finds a bound row instead of null for a position off
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void aTopicLeadsToItsLessonsChatAndAudio() {
        StuLearningTopicsActivity topics = start(StuLearningTopicsActivity.class, new Intent(context(), StuLearningTopicsActivity.class));
        RecyclerView topicList = topics.findViewById(R.id.mRecyclerViewTopics);
        assertEquals("Topic 2", text(shown(topicList, 1), R.id.tv_title));
        shown(topicList, 1).findViewById(R.id.ll_crd).performClick();

        StuLearningActivity lessons = next(topics, StuLearningActivity.class);
        // Advances the main looper's clock by one second so that work the lesson screen posts with
        // a delay runs before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView lessonList = lessons.findViewById(R.id.mRecyclerViewLearning);
        assertEquals(10, lessonList.getAdapter().getItemCount());
        assertEquals("Math topic 3", text(shown(lessonList, 2), R.id.tv_title));

        shown(lessonList, 2).findViewById(R.id.ll_chat).performClick();
        next(lessons, StuLearningChatActivity.class);
        // The list is laid out again before each click, and the chat and audio buttons both come
        // from the same lesson row, index 2.
        shown(lessonList, 2).findViewById(R.id.ll_audio).performClick();
        next(lessons, AudioPlayerActivity.class);
    }
}
