/*
 * Holds one road sign's image name, meaning, theme, description and index, built from raw values
 * or from the current row of a database cursor. The integer theme code is turned into a SignTheme,
 * and getSearchingString joins the text fields for case-insensitive matching.
 */
package com.norbevan.pddkazakhstan.model.signs;

import android.database.Cursor;

public class Sign
{
    private int id;
    private String image;
    private String meaning;
    private SignTheme theme;
    private String description;
    private String index;

    public Sign(int id, String image, String meaning, int theme, String description,String index)
    {
        // The theme code goes through SignTheme.fromInt, so a code outside 0 to 6 leaves the theme
        // null.
        this(id, image, meaning, SignTheme.fromInt(theme), description, index);
    }

    public Sign (int id, String image, String meaning, SignTheme theme, String description,String index)
    {
        this.id = id;
        this.image = image;
        this.meaning = meaning;
        this.theme = theme;
        this.description = description;
        this.index = index;
    }

    public Sign(Cursor cursor)
    {
        // Reads the row the cursor currently points at, so the caller must have moved it onto a
        // row that has all six named columns.
        this(
                cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("image")),
                cursor.getString(cursor.getColumnIndex("meaning")),
                cursor.getInt(cursor.getColumnIndex("theme")),
                cursor.getString(cursor.getColumnIndex("description")),
                cursor.getString(cursor.getColumnIndex("_index"))
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Sign))
            return false;
        Sign sign = (Sign)obj;
        // Two signs are equal when their meanings match, whatever their id or image; a null
        // meaning on this sign throws NullPointerException.
        return meaning.equals(sign.getMeaning());
    }

    public String getMeaning() {
        return meaning;
    }

    public int getId() {
        return id;
    }

    public SignTheme getTheme() {
        return theme;
    }

    public String getImage() {
        return image;
    }

    public String getIndex() {
        return index;
    }

    public String getSearchingString()
    {
        // For example, index "1.1", meaning "Stop" and description "Halt here" give "1.1 stop halt
        // here"; a null part appears as "null".
        return (index + " " + meaning + " " + description).toLowerCase();
    }

    public String getDescription() { return description; }
}
