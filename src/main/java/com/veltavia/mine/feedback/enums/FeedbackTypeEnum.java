/*
 * Lists the three feedback types, each with a TYPE code string and a string resource for its
 * label.
 */
package com.veltavia.mine.feedback.enums;

import com.veltavia.mine.R;

public enum FeedbackTypeEnum {

    APP_ISSUES("1", R.string.str_feedback_infringement),
    SUGGESTION("2", R.string.str_feedback_advice),
    OTHERS("3", R.string.str_feedback_claim_demage);


    public String TYPE;
    public int text;

    FeedbackTypeEnum(String type, int text) {
        this.TYPE = type;
        this.text = text;
    }

    /**
     * Maps an index to a label: 0 gives APP_ISSUES, 1 gives SUGGESTION, and any other value, 2
     * included, gives OTHERS.
     */
    public static int getText(int index){
        if (index == 0){
            return APP_ISSUES.text;
        }else if(index == 1){
            return SUGGESTION.text;
        }else if(index == 3){
            return OTHERS.text;
        }
        return OTHERS.text;
    }
}
