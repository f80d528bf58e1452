/*
 * Gathers the answers recorded by Maths, BasicArithmatic, OnlineMath and Arithmatic into three
 * titled groups, in the order right, wrong, unattempted.
 */
package com.im.mathproblems.models;

import android.content.Context;

import com.im.mathproblems.R;
import com.im.mathproblems.screens.Arithmatic;
import com.im.mathproblems.screens.BasicArithmatic;
import com.im.mathproblems.screens.Maths;
import com.im.mathproblems.screens.OnlineMath;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The answers the quiz screens recorded, in three groups: right, wrong and unattempted.
 */
public class ListAdapter {

    public static LinkedHashMap<String, List<String>> getData(Context context) {
        // LinkedHashMap keeps the groups in insertion order, so the lGroup1 title always comes
        // first.
        LinkedHashMap<String, List<String>> data = new LinkedHashMap<>();
        data.put(context.getString(R.string.lGroup1), join(Maths.rightAnswers, BasicArithmatic.rightAnswers, OnlineMath.rightAnswers, Arithmatic.rightAnswers));
        data.put(context.getString(R.string.lGroup2), join(Maths.wrongAnswers, BasicArithmatic.wrongAnswers, OnlineMath.wrongAnswers, Arithmatic.wrongAnswers));
        data.put(context.getString(R.string.lGroup3), join(Maths.unattemptedQuestions, BasicArithmatic.unattemptedQuestions, OnlineMath.unattemptedQuestions, Arithmatic.unattemptedQuestions));
        return data;
    }

    /**
     * Merges the lists in argument order and skips null lists, as the quiz lists are after
     * MainActivity clears them. Only the first copy of any entry is kept: [a, b] and [b, c] give
     * [a, b, c].
     */
    @SafeVarargs
    private static List<String> join(List<String>... lists) {
        List<String> joined = new ArrayList<>();
        for (List<String> list : lists) {
            for (int i = 0; list != null && i < list.size(); i++) {
                if (!joined.contains(list.get(i))) {
                    joined.add(list.get(i));
                }
            }
        }
        return joined;
    }
}
