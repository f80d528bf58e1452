package com.im.mathproblems.AdActivity;

/**
 * The quiz screens only hold a field of this type.
 */
public class PrefrencesActivity {
}
