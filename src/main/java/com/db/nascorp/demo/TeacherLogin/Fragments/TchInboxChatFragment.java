/*
 * Shows the teacher's chat inbox as a list and offers a button that opens the compose screen. The
 * list is built from the static inbox object held on TchChatActivity, so that object has to be
 * filled before this fragment inflates its view. If the object is null or its data list is empty,
 * the RecyclerView gets no layout manager or adapter and stays blank, with no placeholder.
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

public class TchInboxChatFragment extends Fragment {
    /**
     * Handed to AdapterForInbox as its list type; the outbox fragment passes 2 to the same adapter
     * class.
     */
    private int LIST_FOR = 1;
    private RecyclerView rv_inbox;
    private FloatingActionButton floating_action_button;

    public TchInboxChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tch_inbox_chat, container, false);
        rv_inbox = view.findViewById(R.id.rv_inbox);
        // The null check and the size check must both pass before the list is wired up.
        if (TchChatActivity.mChatInBox != null) {
            if (TchChatActivity.mChatInBox.getData() != null && TchChatActivity.mChatInBox.getData().size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_inbox.setLayoutManager(layoutManager);
                // The adapter receives the shared data list itself and the sender flag from
                // TchChatActivity, so later changes to that static state are seen only when the
                // view is rebuilt.
                AdapterForInbox inbox = new AdapterForInbox(getActivity(),
                        TchChatActivity.mChatInBox.getData(), LIST_FOR, TchChatActivity.mFromStudentOrTeacher);
                rv_inbox.setAdapter(inbox);
                rv_inbox.setItemAnimator(new DefaultItemAnimator());
                rv_inbox.setHasFixedSize(true);
            }
        }


        floating_action_button = view.findViewById(R.id.floating_action_button);
        floating_action_button.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TchChatComposeActivity.class);
            startActivity(intent);
            // Finishing the host activity takes it off the back stack, so Back from the compose
            // screen does not return to this inbox.
            requireActivity().finish();
        });

        return view;
    }
}
