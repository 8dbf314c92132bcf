/*
 * Maps stored integer codes 0 to 6 to the seven sign themes, looked up by fromInt.
 */
package com.norbevan.pddkazakhstan.model.signs;

public enum SignTheme
{
    THEME_0(0),
    THEME_1(1),
    THEME_2(2),
    THEME_3(3),
    THEME_4(4),
    THEME_5(5),
    THEME_6(6)
    ;

    SignTheme(int index)
    {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    private final int index;

    public static SignTheme fromInt(int index)
    {
        for (SignTheme theme : SignTheme.values())
        {
            if (theme.getIndex() == index)
                return theme;
        }
        // An unknown code yields null, which callers such as Sign then store as the theme.
        return null;
    }
}
