/*
 * Extends QuestionData with a question type and a sign theme. The integer constructor turns both
 * codes into enums and passes to the enum constructor, which hands the shared fields to
 * QuestionData. The class also adds a text dump, equality on question text and image name, image
 * loading scaled to the screen width, and a field-by-field copy.
 */
package com.norbevan.pddkazakhstan.model.signs;

import android.content.Context;
import android.graphics.Bitmap;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.Tools;
import com.norbevan.pddkazakhstan.model.QuestionData;
import com.norbevan.pddkazakhstan.view.base.ImageManager;

import java.util.List;
import java.util.Objects;

public class SignQuestionData extends QuestionData
{
    private SignTheme theme;
    private QuestionType type;

    public SignQuestionData(int ticketNumber, int questionNumber, int rightAnswer, String content, String help, String imageContent, List<String> answerOptions, int type, int theme)
    {
        // Codes with no matching enum value give a null type or theme rather than failing.
        this(ticketNumber, questionNumber, rightAnswer, content, help, imageContent, answerOptions, QuestionType.fromInt(type), SignTheme.fromInt(theme));
    }

    public SignQuestionData(int ticketNumber, int questionNumber, int rightAnswer, String content, String help, String imageContent, List<String> answerOptions, QuestionType type, SignTheme theme)
    {
        super(ticketNumber, questionNumber, rightAnswer, content, help, imageContent, answerOptions);
        this.type = type;
        this.theme = theme;
    }

    public String toString()
    {
        String result = "";
        // The dump starts with "ticket question rightAnswer", then content, help and each answer
        // option on its own line.
        result += ticketNumber + " " + questionNumber + " " + rightAnswer + "\n";
        result += content + "\n";
        result += help + "\n";
        for (String answerOption : answerOptions)
        {
            result += answerOption + "\n";
        }
        // The theme is printed as its numeric index, while the type uses the enum name; an unknown
        // one prints as null, as the type does.
        result += "type: " + type + " theme: " + (theme == null ? null : theme.getIndex());
        return result;
    }

    public boolean equals(Object object)
    {
        // Any QuestionData can match, not only a SignQuestionData, and type, theme and answers are
        // ignored; Objects.equals lets two null image names match, while a null content on this
        // object throws.
        if(!(object instanceof QuestionData)) {
            return false;
        }
        QuestionData questionData = (QuestionData)object;
        return this.content.equals(questionData.getContent()) && Objects.equals(this.imageContent, questionData.getImageContent());
    }

    public Bitmap getImage(Context context)
    {
        Bitmap bitmap = null;
        // A null or empty image name skips loading and returns null.
        if (imageContent != null && !imageContent.isEmpty())
        {
            // Images come from the "signs/" folder, so an imageContent of "a.png" loads
            // "signs/a.png".
            bitmap = ImageManager.getImage(context, "signs/" + imageContent);
            try
            {
                // The bound is 55% of the screen width: with SCREEN_WIDTH 1080 it is (int)594.0,
                // that is 594. If scaling throws, the trace is printed and the unscaled bitmap is
                // returned.
                bitmap = Tools.fitToBoundsUseMinimumLength(bitmap, (int)(MainActivity.SCREEN_WIDTH * 0.55));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public QuestionType getType() {
        return type;
    }

    public SignTheme getTheme()
    {
        return theme;
    }

    public Object clone()
    {
        // Builds a new object from the current fields through the enum constructor instead of
        // calling super.clone.
        return new SignQuestionData(ticketNumber, questionNumber,rightAnswer, content, help, imageContent, answerOptions,type,theme);
    }
}
