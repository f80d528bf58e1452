/*
 * Lists saved score records as a tappable list and opens ScoreDetails for the chosen one.
 * onCreateView inflates the layout, reads the records once through ScoreOpration, and binds an
 * adapter and a click listener only when there are any. A tapped row's id is read back from its
 * score_id text view and sent as the int extra "score_Id". The host activity is then finished, so
 * returning from ScoreDetails does not land back on this list.
 */
package com.im.mathproblems.KidzMathzee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.im.mathproblems.KidzMathzee.database.ScoreOpration;
import com.im.mathproblems.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedName extends Fragment {
    ListAdapter adapter;
    ListView listView;
    ViewGroup container;
    TextView score_Id;
    ArrayList<HashMap<String, String>> scoreList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.activity_saved_name, container, false);
        listView=view.findViewById(R.id.list);
        this.container=container;
        ScoreOpration scoredb=new ScoreOpration(getActivity());
        scoreList=scoredb.getScoreList();
        // With no records neither the adapter nor the click listener is set, so the ListView stays
        // empty and taps do nothing.
        if(scoreList.size()!=0){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    score_Id = view.findViewById(R.id.score_id);
                    // The id comes from the row's displayed text, not from position, so parseInt
                    // below throws if the "id" value is not numeric.
                    String scoreId = score_Id.getText().toString();
                    Intent i = new Intent(getActivity(), ScoreDetails.class);
                    // The key must match the getIntExtra("score_Id") call in ScoreDetails.
                    i.putExtra("score_Id", Integer.parseInt(scoreId));
                    startActivity(i);
                    getActivity().finish();
                }
            });
            // Keys and view ids pair by index: "id" to score_id, "name" to txtNm, "dob" to txtDt.
            adapter=new SimpleAdapter(getActivity(), scoreList, R.layout.list_detail,new String[]{"id","name","dob"},new int[]{R.id.score_id,R.id.txtNm, R.id.txtDt});
            listView.deferNotifyDataSetChanged();
            listView.setAdapter(adapter);
        }
        return view;
    }
}
