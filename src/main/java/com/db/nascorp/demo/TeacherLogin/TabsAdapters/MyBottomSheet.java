/*
 * Shows a bottom-sheet dialog listing students whose profiles await approval, taken from a
 * ProfileApproval handed to the constructor. onCreateDialog builds the sheet's view, makes both
 * the cancel button and hiding the sheet dismiss the fragment, and attaches
 * AdapterForMyStudentsApprovals only when students are present. onStart then collapses the sheet
 * through the behaviour stored in onCreateDialog, so it depends on that call having run first.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.ProfileApproval;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForMyStudentsApprovals;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MyBottomSheet extends BottomSheetDialogFragment {
  /**
   * Behaviour of the sheet container; assigned in onCreateDialog and used again in onStart.
   */
  private BottomSheetBehavior bottomSheetBehavior;
  private AppBarLayout appBarLayout;
  private LinearLayout profileLayout;
  private ImageButton cancelBtn;
  private ProfileApproval mProfileApproval;
  private RecyclerView RV_profile_approval;

  /**
   * Lets the framework recreate the fragment; an instance made this way has no ProfileApproval, so
   * its list gets no adapter.
   */
  public MyBottomSheet() {
  }

  public MyBottomSheet(ProfileApproval mProfileApproval) {
    this.mProfileApproval = mProfileApproval;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog =
        (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    View view = View.inflate(getContext(), R.layout.layout_for_bottom_sheet, null);
    dialog.setContentView(view);
    appBarLayout = view.findViewById(R.id.appBarLayout);
    profileLayout = view.findViewById(R.id.profileLayout);
    RV_profile_approval = view.findViewById(R.id.RV_profile_approval);
    cancelBtn = view.findViewById(R.id.cancelBtn);
    cancelBtn.setOnClickListener(view1 -> dismiss());
    // setContentView placed the view inside the dialog's sheet container, so the view's parent is
    // what carries the BottomSheetBehavior.
    bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
    // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO, which lets the behaviour choose the collapsed
    // height.
    bottomSheetBehavior.setPeekHeight(-1);
    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View view, int i) {
        // Dragging the sheet fully down hides it without closing the dialog, so the fragment
        // dismisses itself here.
        if (BottomSheetBehavior.STATE_HIDDEN == i) {
          dismiss();
        }
      }

      @Override
      public void onSlide(@NonNull View view, float v) {
      }
    });
    // Without student data the RecyclerView is left with no adapter and shows nothing.
    if (mProfileApproval != null && mProfileApproval.getData() != null && mProfileApproval.getData().getStudents().size()>0) {
      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
      RV_profile_approval.setLayoutManager(mLayoutManager);
      RV_profile_approval.setItemAnimator(new DefaultItemAnimator());
      RV_profile_approval.setHasFixedSize(true);
      // The adapter also receives the response cursor, the isHn flag and the RecyclerView itself
      // along with the student list.
      AdapterForMyStudentsApprovals adapterForProfileApprovals =
          new AdapterForMyStudentsApprovals(getActivity(),
              mProfileApproval.getData().getStudents(),
              mProfileApproval.getData().getCursor(),
              mProfileApproval.getData().isHn(),
              RV_profile_approval);
      RV_profile_approval.setAdapter(adapterForProfileApprovals);
    }
    return dialog;
  }
  @Override
  public void onStart() {
    super.onStart();
    // Starts each showing in the collapsed state at the automatic peek height.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }
  private void hideAppBar(View appBarLayout) {
    // A height of zero collapses the app bar while it stays in the layout.
    ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();
    lp.height = 0;
    appBarLayout.setLayoutParams(lp);
  }
  private void showView(View view, int size) {
    // Height is in pixels, such as the value from getActionBarSize.
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    lp.height = size;
    view.setLayoutParams(lp);
  }
  private int getActionBarSize() {
    TypedArray typedArray =
        getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
    int size = (int) typedArray.getDimension(0, 0);
    return size;
  }
}
