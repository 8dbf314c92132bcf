/*
 * Wraps a question list that starts empty; isEmpty and getSize both report on that list.
 */
package com.norbevan.pddkazakhstan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of one ticket.
 */
public class TicketData
{
    private final List<QuestionData> questions = new ArrayList<>();

    public boolean isEmpty() {
        return questions.isEmpty();
    }

    public int getSize() {
        return questions.size();
    }
}
