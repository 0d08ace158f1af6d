/*
 * Shows the informatives from the static TchHomeWorkActivity.mHomeWorkObj on a month calendar and
 * lists those of a tapped day. onCreateView binds the views, sets the month header from today's
 * date and registers the calendar callbacks. If informatives exist, setStudentHomework marks each
 * one that has an id as a calendar event, then calls mOnDayClick for today. mOnDayClick keeps the
 * informatives whose "dd-MM-yyyy" date string equals the chosen day and shows them in the list. It
 * reuses mListOfHomeworks on every tap. The floating button opens TchAddAssigmentActivity and
 * finishes the host activity.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkEvents;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddAssigmentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TeacherHomeWork;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InformativesFragment extends Fragment {
    private CompactCalendarView compactCalendarView;
    private TextView tv_month_year;
    private FloatingActionButton floating_action_button;
    private TextView tv_swipe_left, tv_swipe_right;
    /**
     * Format of the informatives' date strings. A clicked day is formatted with it before a string
     * compare, so a stored date with other separators or without leading zeros never matches.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Used only in setStudentHomework, to format a parsed date and parse it back, which gives
     * midnight of that day in the default time zone.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * "MMMM" writes the full month name, so splitting on "/" gives day, month name and year.
     * Locale.ENGLISH keeps the name in English whatever the device language is.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * Cleared at the start of each mOnDayClick and handed to the new adapter, so it holds only the
     * last chosen day's items.
     */
    private final List<TchRejectedPendinginformatives> mListOfHomeworks = new ArrayList<>();
    private RecyclerView rv_homeworkEvent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_informatives, container, false);
        findViewByIds(mView);

        // Opening the add screen finishes the host activity. The pending and rejected tabs leave
        // it open.
        floating_action_button.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), TchAddAssigmentActivity.class));
            requireActivity().finish();
        });

        // The arrows only scroll the calendar. The header follows through onMonthScroll.
        tv_swipe_left.setOnClickListener(v -> compactCalendarView.scrollLeft());
        tv_swipe_right.setOnClickListener(v -> compactCalendarView.scrollRight());

        try {
            Calendar calendar = Calendar.getInstance();
            // Example: a day in March splits into three parts, so index 1 is "March" and index 2
            // is the four-digit year.
            String[] presentDay = mSimpleDateFormat.format(calendar.getTime()).trim().split("/");
            String CurrentMonth = presentDay[1];
            String CurrentYear = presentDay[2];

            tv_month_year.setText(CurrentMonth + " " + CurrentYear);
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // mView is the view inflated in onCreateView, and each tap looks up the day
                    // list in it.
                    mOnDayClick(mView, dateClicked);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {

                        String[] cDay = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");

                        String cMonth = cDay[1];
                        String cYear = cDay[2];

                        tv_month_year.setText(cMonth + " " + cYear);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // setStudentHomework does not check the object or its data itself, so this guard is
        // needed. Without informatives, no events are drawn and today's list is not filled.
        if (TchHomeWorkActivity.mHomeWorkObj != null && TchHomeWorkActivity.mHomeWorkObj.getData() != null &&
                TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives() != null) {
            setStudentHomework(mView, TchHomeWorkActivity.mHomeWorkObj);
        }
        return mView;
    }


    /**
     * Collects every informative whose date string equals the chosen day and shows the list only
     * if any matched. With no informatives at all it returns before changing visibility, so the
     * previous state stays.
     */
    private void mOnDayClick(View view, Date dateClicked) {
        try {
            mListOfHomeworks.clear();

            String mStringDate = mSimpleDateFormat1.format(dateClicked);

            // mHomeWorkObj itself is not checked here. A tap while it is null throws, and the
            // catch only logs.
            if (TchHomeWorkActivity.mHomeWorkObj.getData() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives() != null &&
                    TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().size() > 0) {

                for (int i = 0; i < TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().size(); i++) {
                    // The comparison is a plain string compare that ignores case, so the stored
                    // date must be written exactly as "dd-MM-yyyy".
                    if (mStringDate.equalsIgnoreCase(TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().get(i).getDate())) {
                        mListOfHomeworks.add(TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().get(i));
                    }
                }

                if (mListOfHomeworks != null && mListOfHomeworks.size() > 0) {
                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                    RecyclerView rv_homeworkEvent = view.findViewById(R.id.rv_homeworkEvent);
                    rv_homeworkEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // A new adapter is set on each tap instead of notifying the old one.
                    rv_homeworkEvent.setAdapter(new AdapterForHomeworkEvents(getActivity(), mListOfHomeworks, "Teacher", ""));
                    rv_homeworkEvent.setHasFixedSize(true);
                    rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                } else {
                    rv_homeworkEvent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds(View view) {
        compactCalendarView = view.findViewById(R.id.compactcalendar_view);
        tv_month_year = view.findViewById(R.id.tv_month_year);
        floating_action_button = view.findViewById(R.id.floating_action_button);
        tv_swipe_left = view.findViewById(R.id.tv_swipe_left);
        tv_swipe_right = view.findViewById(R.id.tv_swipe_right);
        rv_homeworkEvent = view.findViewById(R.id.rv_homeworkEvent);
    }


    private void setStudentHomework(View mView, TeacherHomeWork teacherHomeWork) {
        try {
            long beginTime;
            Event mHomeworkEvent = null;
            List<Event> eventList = new ArrayList<>();
            if (teacherHomeWork.getData().getInformatives() != null && teacherHomeWork.getData().getInformatives().size() > 0) {
                try {
                    for (int i = 0; i < teacherHomeWork.getData().getInformatives().size(); i++) {
                        // If one date fails to parse, the exception leaves the loop and the catch
                        // skips addEvents, so none of the events from this call are drawn.
                        Date hNextDt = mSimpleDateFormat1.parse(teacherHomeWork.getData().getInformatives().get(i).getDate());
                        String homeworkDate = mSimpleDateFormat2.format(hNextDt);
                        Date homeworkDt2 = mSimpleDateFormat2.parse(homeworkDate);
                        beginTime = homeworkDt2.getTime();
                        // Only informatives with a non-empty id become events. Each uses the
                        // "present" colour and an empty label, and several on one day give several
                        // events on that day.
                        if(teacherHomeWork.getData().getInformatives().get(i).getId() != null &&
                                !teacherHomeWork.getData().getInformatives().get(i).getId().equalsIgnoreCase("")) {
                            mHomeworkEvent = new Event(getResources().getColor(R.color.present), beginTime, "");
                            eventList.add(mHomeworkEvent);
                        }

                    }
                    // All events are added in one batch after the loop.
                    compactCalendarView.addEvents(eventList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the inner try, so today's informatives are listed without a
                // tap even when adding events failed.
                mOnDayClick(mView, new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
