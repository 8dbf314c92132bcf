/*
 * Maps stored integer codes to the two question kinds, looked up by fromInt.
 */
package com.norbevan.pddkazakhstan.model.signs;

public enum QuestionType
{
    TYPE_0(0),
    TYPE_1(1)
    ;

    QuestionType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    private final int index;

    public static QuestionType fromInt(int index)
    {
        for (QuestionType type : QuestionType.values())
        {
            if (type.getIndex() == index)
                return type;
        }
        // Any code other than 0 or 1 yields null rather than an exception.
        return null;
    }
}
