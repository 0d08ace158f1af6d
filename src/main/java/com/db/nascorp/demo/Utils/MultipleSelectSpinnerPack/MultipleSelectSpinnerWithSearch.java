/*
 * Fills a caller-supplied Dialog with a searchable checklist, then shows it. The rows come from
 * AdapterForMultiSelectSpinner over the caller's list, and each tick is stored in the item objects
 * themselves. Typing in the search box rebuilds a subset of those same objects whose names contain
 * the query, ignoring case, and hands it to the adapter. Ticks therefore survive narrowing and
 * widening the search. The caller reads the result by checking isSelected on its own list after
 * the dialog closes.
 */
package com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectSpinnerWithSearch {

    /**
     * Every setup error is caught and printed, so a failure leaves the dialog unshown and the
     * caller gets no signal.
     */
    public void setItems(Context mContext, String title, List<KeyValuePairData> mListOfItems, Dialog dialog, TextView spinner) {
        try {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_multiple_select_spinner);
            // Back press and outside taps do not close the dialog; the title click below is the
            // way out.
            dialog.setCancelable(false);

            TextView tvTitle=dialog.findViewById(R.id.tvTitle);
            tvTitle.setOnClickListener(v->{
                dialog.dismiss();
            });

            // A null or empty list skips the list and search setup, but the title is still set and
            // an empty dialog is shown.
            if (mListOfItems!=null && mListOfItems.size()>0){

                RecyclerView mRecyclerViewMultiSpinnerWithSearch=dialog.findViewById(R.id.mRecyclerViewMultiSelectSpinnerWithSearch);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerViewMultiSpinnerWithSearch.setLayoutManager(mLayoutManager);
                mRecyclerViewMultiSpinnerWithSearch.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewMultiSpinnerWithSearch.setHasFixedSize(true);

                // The adapter holds the caller's list itself, so checkbox changes are written into
                // the caller's objects.
                AdapterForMultiSelectSpinner mAdapter=new AdapterForMultiSelectSpinner(mContext,mListOfItems);
               mRecyclerViewMultiSpinnerWithSearch.setAdapter(mAdapter);


                try {
                    SearchView searchView=dialog.findViewById(R.id.mSearchViewItems);
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            //search functionality
                            List<KeyValuePairData> filterdNames = new ArrayList<>();
                            // Filtering always starts from the full list and never from the
                            // previous result, so deleting characters widens the matches again.
                            // With "Math" and "Music", "m" keeps both, "ma" keeps Math, and going
                            // back to "m" keeps both again.
                            for (KeyValuePairData s : mListOfItems) {
                                //if the existing elements contains the search input
                                if (s.getName().toLowerCase().contains(newText.toLowerCase())) {
                                    //adding the element to filtered list
                                    filterdNames.add(s);
                                }
                            }
                            // When nothing matches, a toast appears and the adapter keeps showing
                            // the previous matches. An empty query matches every item, because
                            // contains("") is true, which restores the full list.
                            if (filterdNames.isEmpty()) {
                                Toast.makeText(mContext, "No Data Found !", Toast.LENGTH_SHORT).show();
                            }else{
                                //calling a method of the adapter class and passing the filtered list
                                mAdapter.filterList(filterdNames);
                            }
                            return false;
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // The title is set on every path, including an empty list.
            tvTitle.setText(title);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
