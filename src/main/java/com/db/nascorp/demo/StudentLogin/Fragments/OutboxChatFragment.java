/*
 * Lists sent chat messages from StudentChatActivity.mChatOutbox, a static field shared with that
 * activity, so the host must fill it before this view is created; nothing is fetched here. The
 * floating button opens the compose screen, and it is hidden when AdminStudentDashboard is 3.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatComposeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OutboxChatFragment extends Fragment {
    /**
     * Passed to AdapterForInbox as the list-type argument along with the outbox data.
     */
    private int LIST_FOR = 2;
    private FloatingActionButton floating_action_button;

    private RecyclerView rv_outbox;
    private FrameLayout ll_parent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outbox_chat, container, false);

        rv_outbox = view.findViewById(R.id.rv_outbox);
        ll_parent = view.findViewById(R.id.ll_parent);

        SharedPreferences preferences = getActivity().getSharedPreferences("LoginDetails", MODE_PRIVATE);
        Integer AdminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);

        floating_action_button = view.findViewById(R.id.floating_action_button);

        // The value 3 hides the compose button, so no new message can be started from this list.
        if (AdminStudentDashboard == 3) {
            floating_action_button.hide();
        }

        // A null holder, null data or empty list all fall through to the no_data background.
        if ((StudentChatActivity.mChatOutbox != null) && (StudentChatActivity.mChatOutbox.getData() != null) && (StudentChatActivity.mChatOutbox.getData().size() > 0)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rv_outbox.setLayoutManager(layoutManager);
            AdapterForInbox adapter = new AdapterForInbox(getActivity(), StudentChatActivity.mChatOutbox.getData(), LIST_FOR, StudentChatActivity.mFromStudentOrTeacher);
            rv_outbox.setAdapter(adapter);
            rv_outbox.setItemAnimator(new DefaultItemAnimator());
            rv_outbox.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
        } else {
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatComposeActivity.class);
                startActivity(intent);
                // The host activity is finished after compose starts, so pressing back from
                // compose does not return to it.
                getActivity().finish();
            }
        });

        return view;
    }
}
