/*
 * Holds one question, with every field set once by the constructor. Only the text and the image
 * name have getters. The fields are protected, so subclasses and classes in this package read them
 * directly.
 */
package com.norbevan.pddkazakhstan.model;

import java.util.List;

/**
 * One question of a ticket: its numbers, the right answer's index, the text, the help, the image
 * name and the answer options.
 */
public class QuestionData
{
    protected int ticketNumber;
    protected int questionNumber;
    protected int rightAnswer;
    protected String content;
    protected String help;
    protected String imageContent;
    protected List<String> answerOptions;

    public QuestionData(int ticketNumber, int questionNumber, int rightAnswer, String content, String help, String imageContent, List<String> answerOptions)
    {
        this.ticketNumber = ticketNumber;
        this.questionNumber = questionNumber;
        this.rightAnswer = rightAnswer;
        this.content = content;
        this.help = help;
        this.imageContent = imageContent;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // here.
        this.answerOptions = answerOptions;
    }

    public String getContent() {
        return content;
    }

    public String getImageContent() {
        return imageContent;
    }
}
