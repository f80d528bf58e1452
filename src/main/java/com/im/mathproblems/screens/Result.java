/*
 * Shows the quiz outcome: an expandable list of the answer groups plus two scores, one over
 * answered questions and one that also counts unattempted ones. onStart stores the context and
 * then has mainFunc read the groups from ListAdapter.getData and fill the views. Tapping a child
 * entry opens Maths with copies of the three lists, the original menu position taken from
 * "testPos" and the tapped entry's text. Pressing back opens Maths in menu1 mode. mCurrentPosition
 * only round-trips through the saved state.
 */
package com.im.mathproblems.screens;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.im.mathproblems.R;
import com.im.mathproblems.models.ExpandableListViewAdapter;
import com.im.mathproblems.models.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class Result extends Fragment
{
    private static String ARG_POSITION = "position";
    TextView resultWithUnAttempted, resultWithAttempted;
    int mCurrentPosition = -1;
    ExpandableListView expandableListView;
    Context context;
    View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // Restores the position saved by onSaveInstanceState.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }
        final View view = inflater.inflate(R.layout.result, container, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The view must be focusable in touch mode and hold focus to receive the back key. Back
        // then opens Maths in menu1 mode, once, on the key's down event, instead of popping the back
        // stack.
        view.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    Bundle args = new Bundle();
                    Maths math = new Maths();
                    args.putInt("position", R.id.menu1);
                    math.setArguments(args);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, math);
                    transaction.commit();
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
        return view;
    }

    public void onStart()
    {
        // Set before mainFunc, because ListAdapter.getData is called with this context.
        context = getContext();
        super.onStart();
        // mainFunc relies on getView(), which is available here because onCreateView has already
        // returned the layout.
        mainFunc();
        Bundle args = getArguments();
        if (args != null)
        {
            updateArticleView(args.getInt(ARG_POSITION));
        } else if (mCurrentPosition != -1)
        {
            updateArticleView(mCurrentPosition);
        }
    }

    public void updateArticleView(int position)
    {
        mCurrentPosition = position;
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    void clickListener()
    {
        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {

                }
            }
        };
    }

    void mainFunc()
    {
        expandableListView = getView().findViewById(R.id.lResult);
        resultWithAttempted = getView().findViewById(R.id.percentageAttempted);
        resultWithUnAttempted = getView().findViewById(R.id.percentageUnattempted);
        // The group names shown by the adapter are the keys of the map returned by
        // ListAdapter.getData, in that map's key-set order.
        ArrayList<String> subList = new ArrayList<>(ListAdapter.getData(context).keySet());
        final ExpandableListViewAdapter expandableListViewAdapter = new ExpandableListViewAdapter(getContext(), subList, ListAdapter.getData(context));
        expandableListView.setAdapter(expandableListViewAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                Bundle args = new Bundle();
                // Passes the menu position that OnlineMath stored as "testPos" on under
                // "position", with fresh copies of each group list so that Maths gets its own
                // lists.
                args.putInt(ARG_POSITION, getArguments().getInt("testPos"));
                args.putStringArrayList(getString(R.string.lGroup1), new ArrayList<>(ListAdapter.getData(context).get(getString(R.string.lGroup1))));
                args.putStringArrayList(getString(R.string.lGroup2), new ArrayList<>(ListAdapter.getData(context).get(getString(R.string.lGroup2))));
                args.putStringArrayList(getString(R.string.lGroup3), new ArrayList<>(ListAdapter.getData(context).get(getString(R.string.lGroup3))));
                Maths maths = new Maths();
                // The tapped child's text is passed under "questionNumber".
                args.putString("questionNumber", expandableListViewAdapter.getChild(groupPosition, childPosition).toString());
                maths.setArguments(args);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, maths);
                transaction.commit();
                return false;
            }
        });
        List<String> right = ListAdapter.getData(context).get(getString(R.string.lGroup1));
        List<String> wrong = ListAdapter.getData(context).get(getString(R.string.lGroup2));
        List<String> unattempted = ListAdapter.getData(context).get(getString(R.string.lGroup3));

        // The first score covers attempted questions only; unattempted entries are added for the
        // second score. With no right or wrong answers the method returns before dividing, leaving
        // both texts as the layout set them.
        int total = right.size() + wrong.size();
        Log.e("check", total + "");
        if (total == 0)
        {
            return;
        }
        // For example, 3 right and 1 wrong gives 3/4 (75%), and with 2 unattempted the second text
        // reads 3/6 (50%). "%.0f" rounds each percentage to a whole number.
        double percentage = ((double) right.size() / total) * 100;
        Log.e("check", percentage + " " + right.size());
        resultWithAttempted.setText(right.size() + "/" + total + " (" + String.format("%.0f", percentage) + "%" + ")");
        total = total + unattempted.size();
        percentage = ((double) right.size() / total) * 100;
        resultWithUnAttempted.setText(right.size() + "/" + total + " (" + String.format("%.0f", percentage) + "%" + ")");
    }
}
