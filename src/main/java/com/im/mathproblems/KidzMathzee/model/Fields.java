/*
 * A plain holder for one score row, filled and read field by field.
 */
package com.im.mathproblems.KidzMathzee.model;

/**
 * One saved score.
 */
public class Fields {
    public String name, operation, level, rQuestions, wQuestions, sQuestions, TotalScore;
    public int ID;
}
