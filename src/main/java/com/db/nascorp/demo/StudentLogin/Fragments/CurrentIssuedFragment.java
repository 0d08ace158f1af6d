/*
 * Shows the books currently issued in the library screen. It reads the list already loaded into
 * the static LibraryActivity.mLibaray and does not fetch anything itself. A non-empty list goes
 * into a RecyclerView. Otherwise the container shows the no_data drawable.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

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
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCurrentIssuedLibrary;

public class CurrentIssuedFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_issued, container, false);


        RecyclerView rv_currentIssuedBooks = view.findViewById(R.id.rv_currentIssuedBooks);
        FrameLayout ll_parent = view.findViewById(R.id.ll_parent);
        // The static field must be filled before this fragment's view is created. If it is null,
        // has null data or is empty, the else branch runs.
        if (LibraryActivity.mLibaray != null && LibraryActivity.mLibaray.getData() != null && LibraryActivity.mLibaray.getData().size() > 0) {
            rv_currentIssuedBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
            // HistoryFragment builds the same adapter with 2, so this int is what separates the
            // current list from the history list.
            rv_currentIssuedBooks.setAdapter(new AdapterForCurrentIssuedLibrary(getActivity(), LibraryActivity.mLibaray.getData(), 1));
            rv_currentIssuedBooks.setItemAnimator(new DefaultItemAnimator());
            // Fixed size lets the RecyclerView skip re-measuring itself when item contents change.
            rv_currentIssuedBooks.setHasFixedSize(true);
        } else {
            // In the empty case the list gets no layout manager or adapter; only the parent's
            // background changes.
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }


        return view;
    }
}
