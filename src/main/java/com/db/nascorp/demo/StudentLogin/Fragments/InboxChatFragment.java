/*
 * Shows the chat inbox from data already held in the static StudentChatActivity.mChatInBox,
 * without fetching anything. A floating button opens the compose screen unless the stored
 * dashboard type is 3. If inbox data is present, it fills a RecyclerView through AdapterForInbox;
 * otherwise the container shows the no_data drawable.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatComposeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InboxChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_chat, container, false);


        RecyclerView rv_inbox = view.findViewById(R.id.rv_inbox);
        FrameLayout ll_parent = view.findViewById(R.id.ll_parent);
        SharedPreferences loginPreferences = getActivity().getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        // Read from the LoginDetails preferences, with a default of 0 when it was never stored.
        Integer StudetnAdminType = loginPreferences.getInt("AdminStudentDashboard", 0);
        FloatingActionButton floatingActionButton = view.findViewById(R.id.floating_action_button);
        // Only the value 3 hides the button; every other value, including the default 0, leaves it
        // visible.
        if (StudetnAdminType == 3) {
            floatingActionButton.hide();
        }

        // The listener is attached even when the button is hidden. Tapping opens
        // ChatComposeActivity and finishes the host activity, so Back from compose does not return
        // to this inbox.
        floatingActionButton.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ChatComposeActivity.class));
            getActivity().finish();
        });
        // Inbox data must be loaded into the static field before this view is created. If it is
        // null, has null data or is empty, the no_data background is used.
        if (StudentChatActivity.mChatInBox != null && StudentChatActivity.mChatInBox.getData() != null && StudentChatActivity.mChatInBox.getData().size() > 0) {

            rv_inbox.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Mode 1 and the static mFromStudentOrTeacher value are passed straight through to the
            // adapter, which decides how they affect each row.
            rv_inbox.setAdapter(new AdapterForInbox(getActivity(), StudentChatActivity.mChatInBox.getData(), 1, StudentChatActivity.mFromStudentOrTeacher));
            rv_inbox.setItemAnimator(new DefaultItemAnimator());
            rv_inbox.setHasFixedSize(true);
        } else {
            // In the empty case the RecyclerView gets no layout manager or adapter, but the
            // compose button still works.
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }


        return view;
    }
}
