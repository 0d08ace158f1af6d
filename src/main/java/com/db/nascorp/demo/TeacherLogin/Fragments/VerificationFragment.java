/*
 * Lists leave records that await verification, read from the static verification object on
 * TchSelfLeaveActivity when the view is created. They go to AdapterForSelfLeave in mode 2, the
 * same adapter the self-leave list uses in mode 1. A null object, null data or an empty list show
 * the no-data background, and setup errors are printed and skipped. With no constructor declared,
 * Java supplies the public no-argument one the framework uses to recreate the fragment.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;

public class VerificationFragment extends Fragment {
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.fragment_verification, container, false);

       // Views are kept as locals here, since nothing outside onCreateView uses them.
       RecyclerView rv_verifiedLeave = view.findViewById(R.id.rv_verifiedLeave);
       LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
       //set Adapter
       try
       {
           // All three conditions must hold; otherwise the else branch sets the placeholder.
           if (TchSelfLeaveActivity.mVerificationObj != null && TchSelfLeaveActivity.mVerificationObj.getData() != null
                   && TchSelfLeaveActivity.mVerificationObj.getData().size()>0)
           {
              LinearLayoutManager manager=new LinearLayoutManager(getActivity());
              rv_verifiedLeave.setLayoutManager(manager);
              rv_verifiedLeave.setItemAnimator(new DefaultItemAnimator());
               // Mode 2 marks this as the verification list for the shared adapter.
               AdapterForSelfLeave adapterForSelfLeave = new AdapterForSelfLeave(getActivity(),TchSelfLeaveActivity.mVerificationObj.getData(),2);
               rv_verifiedLeave.setAdapter(adapterForSelfLeave);
           }
           else {
               ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }

        return view;
    }
}
