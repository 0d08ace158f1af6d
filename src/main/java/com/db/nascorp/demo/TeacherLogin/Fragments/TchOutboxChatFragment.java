/*
 * Shows the teacher's sent chat messages as a list, with a button that opens the compose screen.
 * On view creation it reads the static outbox object on TchChatActivity, which must already hold
 * data when this fragment inflates. A null object or an empty data list leaves the RecyclerView
 * blank, with no layout manager and no placeholder. It reuses the inbox adapter class and tells it
 * which list it shows through LIST_FOR.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatComposeActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TchOutboxChatFragment extends Fragment {
    private RecyclerView rv_outbox;
    private FloatingActionButton floating_action_button;

    /**
     * List type given to AdapterForInbox; the inbox fragment passes 1 to the same adapter class.
     */
    private int LIST_FOR = 2;

    public TchOutboxChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tch_outbox_chat, container, false);
        rv_outbox = view.findViewById(R.id.rv_outbox);
        // Both the object and its data list must be present and non-empty before any RecyclerView
        // setup runs.
        if (TchChatActivity.mChatOutbox != null) {
            if (TchChatActivity.mChatOutbox.getData() != null && TchChatActivity.mChatOutbox.getData().size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_outbox.setLayoutManager(layoutManager);
                AdapterForInbox inbox = new AdapterForInbox(getActivity(),
                        TchChatActivity.mChatOutbox.getData(), LIST_FOR, TchChatActivity.mFromStudentOrTeacher);
                rv_outbox.setAdapter(inbox);
                rv_outbox.setItemAnimator(new DefaultItemAnimator());
                rv_outbox.setHasFixedSize(true);
                // Asks the new adapter to redraw all rows straight after it has been attached.
                inbox.notifyDataSetChanged();
            }
        }

        floating_action_button = view.findViewById(R.id.floating_action_button);
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TchChatComposeActivity.class);
                startActivity(intent);
                // The host activity is finished after the compose screen starts, so Back from
                // compose does not reopen this outbox.
                getActivity().finish();
            }
        });
        return view;
    }
}
