/*
 * Runs a chat screen: a list of sender, text and time entries drawn from the bottom up, with a
 * text box and a send button for adding your own messages. The mList field is used by two paths.
 * mSetListOfSubjects, called from onCreate and from the swipe gesture, clears it and refills it
 * with thirteen fixed entries after a one-second delay behind a progress dialog. The send button
 * appends to it. Both paths rebuild the layout manager and adapter on the same RecyclerView, and
 * because a refresh clears the list, sent messages vanish on the next pull.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity.LearningChatData;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class StuLearningChatActivity extends AppCompatActivity {
    private SwipeRefreshLayout mSwipeRefreshLayoutChat;
    private SweetAlertDialog dialog;
    private RecyclerView mRecyclerViewLearningChat;
    private ImageView iv_Attachments;
    private EditText et_Message;
    /**
     * This is the data behind every adapter this class builds. It is created once with the
     * activity and changed in place, never replaced, so each new adapter is given this same list
     * object.
     */
    private List<LearningChatData> mList = new ArrayList<>();
    private LinearLayout btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning_chat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views must be bound before the refresh and send listeners below are attached, and before
        // the first load uses them.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.chat));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mSwipeRefreshLayoutChat.setOnRefreshListener(()->{
            mSetListOfSubjects();
        });
        mSetListOfSubjects();

        // Clicking send appends a message stamped with the current time, then rebuilds the list
        // view so the new entry appears.
        btn_send.setOnClickListener(v -> {
            try {
                // The text is trimmed first, so a message of only spaces counts as empty and is
                // skipped, leaving both the list and the text box unchanged.
                String sMessage = et_Message.getText().toString().trim();
                if (!sMessage.equalsIgnoreCase("")) {
                    // "hh:mm a" gives a 12-hour time with a day-half marker, so a send at 14:05 is
                    // stamped 02:05 followed by the locale's PM marker.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", new Locale("us"));
                    String time = dateFormat.format(new Date());
                    // Inserting at index mList.size() appends, so the new entry, labelled "Me",
                    // lands after all earlier ones.
                    mList.add(mList.size(), new LearningChatData("Me", sMessage, time));

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    mRecyclerViewLearningChat.setLayoutManager(layoutManager);
                    // Stacking from the end fills the list from the bottom, which keeps the latest
                    // message next to the input box.
                    layoutManager.setStackFromEnd(true);
                    mRecyclerViewLearningChat.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewLearningChat.setHasFixedSize(true);
                    // A new adapter over the same mList is built on every send, so the whole list
                    // rebinds instead of one inserted row.
                    AdapterForLearningChat mAdapterForLearningChat = new AdapterForLearningChat(this, mList);
                    mRecyclerViewLearningChat.setAdapter(mAdapterForLearningChat);
                    mAdapterForLearningChat.notifyDataSetChanged();
                    // The box is cleared only after the message has been added. If any step above
                    // throws, the catch prints the trace, and the typed text stays in the box.
                    et_Message.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Opens the loader, then after one second on the main looper it stops the swipe spinner,
     * reloads the list, installs a new adapter and closes the loader.
     */
    private void mSetListOfSubjects() {
        mStartLoader();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    mSwipeRefreshLayoutChat.setRefreshing(false);
                    // The list is cleared before refilling, so a refresh replaces the contents
                    // instead of appending another thirteen entries. This is also why earlier sent
                    // messages are dropped.
                    mList.clear();

                    mList.add(new LearningChatData("Me", "As a businessperson, you have so much you need and want to do, and so little time.","05:30 AM"));
                    mList.add(new LearningChatData("Ravi Kapoor", "You know that feeling of your time flying away from you?","05:30 AM"));
                    mList.add(new LearningChatData("Arun Mehta", "For example, you want to get SMS marketing going for your business. But how does it all work? Is it difficult? What kinds of messages would you send? How do you set it up?","05:30 AM"));
                    mList.add(new LearningChatData("Me", "Finding the answers to these questions isn’t difficult, but getting any kind of new tool set up can be time-consuming. And that can be a barrier to moving forward, even if you know it would be beneficial for your business.","05:30 AM"));
                    mList.add(new LearningChatData("Manoj Verma", "That’s why we put together this list of 66 sample text messages to customers (and 9 sample text messages for your business’s internal use).","05:30 AM"));
                    mList.add(new LearningChatData("Nikhil Joshi", "You can use these text message marketing examples to easily put together your own templates and send ready-to-use messages to your customers.","05:30 AM"));
                    mList.add(new LearningChatData("Rahul Iyer", "Catch that time-bird before it flies away, making your life just a little less hectic, and boosting your sales and revenue in the process!","05:30 AM"));
                    mList.add(new LearningChatData("Me", "Before we get to the list of specific sample text messages to customers, let me just share a bit about how you can use this list.","05:30 AM"));
                    mList.add(new LearningChatData("Ravi Kapoor", "Before you can do anything with your SMS marketing, you need to first create an SMS marketing platform account.","05:30 AM"));
                    mList.add(new LearningChatData("Me", "To save a preset message from the list of text message marketing examples here on this page, you can copy any of the examples below.","05:30 AM"));
                    mList.add(new LearningChatData("Vivek Rao", "Then paste them into the “Message to Send” content box here, give your message a name, and click “Save Template.”","05:30 AM"));
                    mList.add(new LearningChatData("Suresh Nair", "Now that you know how to save any of the below templates for easy access and use, here’s your list of sample text messages to customers.","05:30 AM"));
                    mList.add(new LearningChatData("Me", "Your welcome message should generally be succinct, friendly, and informative. It should clearly confirm and clarify what your subscriber signed up for, as well as provide instructions on how they can opt out.","05:30 AM"));


                    // The list is set up with the same bottom-stacked layout the send handler
                    // uses, so both paths look the same.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    mRecyclerViewLearningChat.setLayoutManager(layoutManager);
                    layoutManager.setStackFromEnd(true);
                    mRecyclerViewLearningChat.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewLearningChat.setHasFixedSize(true);
                    AdapterForLearningChat mAdapterForLearningChat = new AdapterForLearningChat(this, mList);
                    mRecyclerViewLearningChat.setAdapter(mAdapterForLearningChat);
                    mAdapterForLearningChat.notifyDataSetChanged();

                    // The loader opened at the start of the method is closed only after the
                    // reloaded list is on screen.
                    mStopLoader();
                }, 1000);
    }

    private void findViewByIds() {
        mSwipeRefreshLayoutChat = findViewById(R.id.mSwipeRefreshLayoutChat);
        mRecyclerViewLearningChat = findViewById(R.id.mRecyclerViewLearningChat);
        et_Message = findViewById(R.id.et_Message);
        iv_Attachments = findViewById(R.id.iv_Attachments);
        btn_send = findViewById(R.id.btn_send);
    }

    /**
     * Creates a new non-cancelable progress dialog on each call and stores it in dialog, so
     * mStopLoader dismisses the latest one.
     */
    private void mStartLoader() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void mStopLoader() {
        dialog.dismissWithAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, but every item returns true and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
