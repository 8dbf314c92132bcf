/*
 * Static helpers for bitmap scaling and for package look-ups. isAppInstalled uses the context kept
 * by init, so init must run first or the look-up throws on a null context.
 */
package com.norbevan.pddkazakhstan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

public class Tools
{
    private static Context context;

    /**
     * Keeps the application context for the package manager look-ups.
     */
    public static void init(Context context)
    {
        // The application context is kept rather than the passed one, so the static field does not
        // hold an activity.
        Tools.context = context.getApplicationContext();
    }

    /**
     * Scales the bitmap, its aspect kept, to fit a length x length square.
     */
    public static Bitmap fitToBoundsUseMinimumLength(Bitmap bitmap, int length)
    {
        // The smaller ratio wins; for example a 200x100 bitmap with length 50 gives min(0.25, 0.5)
        // = 0.25, so the result is 50x25.
        float scale = Math.min((float) length / bitmap.getWidth(), (float) length / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static boolean isAppInstalled(String packageName)
    {
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
