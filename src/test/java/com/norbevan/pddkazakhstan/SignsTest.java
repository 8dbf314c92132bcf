/*
 * Checks the traffic-sign model and its list adapter. The sign() and question() helpers build
 * fixed fixtures that differ only in theme, type or image name. Tests cover reading a Sign from a
 * cursor row, mapping numeric type and theme to enums, equality, printing and cloning. Image
 * loading runs through a real MainActivity, for both question pictures and list-row previews.
 */
package com.norbevan.pddkazakhstan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.model.QuestionData;
import com.norbevan.pddkazakhstan.model.signs.QuestionType;
import com.norbevan.pddkazakhstan.model.signs.Sign;
import com.norbevan.pddkazakhstan.model.signs.SignQuestionData;
import com.norbevan.pddkazakhstan.model.signs.SignTheme;
import com.norbevan.pddkazakhstan.view.SignsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignsTest
{
    private static Sign sign(int theme)
    {
        // Column names match what the Sign constructor reads. The cursor is closed when the helper
        // returns, yet the test still calls the getters afterwards.
        try (MatrixCursor cursor = new MatrixCursor(new String[]{"_index", "description", "theme", "meaning", "image", "_id"}))
        {
            cursor.addRow(new Object[]{"1.1", "Warns Of A Crossing", theme, "Level Crossing", "sign", 7});
            cursor.moveToFirst();
            return new Sign(cursor);
        }
    }

    private static SignQuestionData question(String image, int type, int theme)
    {
        // The numbers 2, 5 and 1 print as the first line of toString, "2 5 1".
        return new SignQuestionData(2, 5, 1, "What does it mean?", "See 1.1", image, Arrays.asList("Stop", "Go"), type, theme);
    }

    @Test
    public void aSignIsReadFromItsCursorRowAndEqualByMeaning()
    {
        Sign sign = sign(3);
        assertEquals(7, sign.getId());
        assertEquals("sign", sign.getImage());
        assertEquals(SignTheme.THEME_3, sign.getTheme());
        // The string joins index, meaning and description in lower case: "1.1", "level crossing",
        // "warns of a crossing".
        assertEquals("1.1 level crossing warns of a crossing", sign.getSearchingString());
        assertNull(sign(7).getTheme());

        // Equality goes by meaning alone. Every other field differs and the signs are still equal,
        // while a different meaning with the rest identical is unequal.
        assertEquals(sign, new Sign(1, "other", "Level Crossing", 0, "other", "2.2"));
        assertNotEquals(sign, new Sign(7, "sign", "Stop", 3, "Warns Of A Crossing", "1.1"));
        assertNotEquals(sign, "Level Crossing");
    }

    @Test
    public void aSignQuestionTakesItsIndexesPrintsComparesAndClones()
    {
        SignQuestionData question = question("sign", 1, 2);
        assertEquals(QuestionType.TYPE_1, question.getType());
        assertEquals(SignTheme.THEME_2, question.getTheme());
        // Type 2 and theme 7 have no matching constant and give null. Type 1 gives TYPE_1 and
        // theme 2 gives THEME_2.
        assertNull(question("sign", 2, 7).getType());
        assertNull(question("sign", 2, 7).getTheme());
        assertEquals("2 5 1\nWhat does it mean?\nSee 1.1\nStop\nGo\ntype: TYPE_1 theme: 2", question.toString());
        assertTrue(question("sign", 2, 7).toString().endsWith("type: null theme: null"));

        // A question equals a plain QuestionData with the same question text and image, despite
        // different numbers and an empty answer list.
        assertEquals(question, new QuestionData(9, 9, 0, "What does it mean?", "", "sign", Collections.<String>emptyList()));
        assertNotEquals(question, question("other", 1, 2));
        assertNotEquals(question, "What does it mean?");
        // Two null image names compare equal, but a null name never equals "sign".
        assertEquals(question(null, 1, 2), question(null, 0, 0));
        assertNotEquals(question(null, 1, 2), question);
        SignQuestionData clone = (SignQuestionData) question.clone();
        assertNotSame(question, clone);
        assertEquals(question.toString(), clone.toString());
    }

    @Test
    public void signImagesComeFromTheAssetsForQuestionsAndListRows()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Question images are square, 55% of the screen width truncated to int. A width of 1080
        // gives 594.
        int length = (int) (MainActivity.SCREEN_WIDTH * 0.55);
        Bitmap image = question("sign", 0, 0).getImage(activity);
        assertEquals(length, image.getWidth());
        assertEquals(length, image.getHeight());
        assertNull(question(null, 0, 0).getImage(activity));
        assertNull(question("", 0, 0).getImage(activity));

        SignsListAdapter adapter = new SignsListAdapter(activity, Collections.singletonList(sign(3)));
        // List rows are disabled, so tapping one selects nothing.
        assertFalse(adapter.isEnabled(0));
        View row = adapter.getView(0, null, null);
        assertEquals("1.1", ((TextView) row.findViewById(R.id.indexTextView)).getText().toString());
        assertEquals("Level Crossing", ((TextView) row.findViewById(R.id.meaningTextView)).getText().toString());
        assertEquals("Warns Of A Crossing", ((TextView) row.findViewById(R.id.descriptionTextView)).getText().toString());
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) row.findViewById(R.id.signImageView)).getDrawable();
        assertNotNull(preview);
        // The row preview is decoded 64 pixels wide, unlike the question image.
        assertEquals(64, preview.getBitmap().getWidth());
        // Passing the row back as convertView returns that same view instead of inflating a new
        // one.
        assertSame(row, adapter.getView(0, row, null));
    }
}
