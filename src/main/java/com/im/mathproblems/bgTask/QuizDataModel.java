/*
 * An immutable value for one bank row. DatabaseHelper.getQuestion builds one per cursor row, and
 * the getters return each field unchanged.
 */
package com.im.mathproblems.bgTask;

/**
 * One question row of the bank: the question, four options (the right one carries "#") and a
 * reference.
 */
public class QuizDataModel {
    private final String question, optionA, optionB, optionC, optionD, ref;

    /**
     * Arguments follow the table's column order: question, optionA to optionD, then ref. None is
     * checked, so a null column value stays null here.
     */
    public QuizDataModel(String question, String optionA, String optionB, String optionC, String optionD, String ref) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.ref = ref;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getRef() {
        return ref;
    }
}
