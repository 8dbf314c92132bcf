/*
 * Loads the PNG asset named by filename plus ".png" and decodes it into a Bitmap. Any failure,
 * such as a missing file, is printed and gives null.
 */
package com.norbevan.pddkazakhstan.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageManager {
    public static Bitmap getImage(Context context, String filename){
        Bitmap image = null;
        // get input stream
        try (InputStream ims = context.getAssets().open(filename + ".png")) {
            image = BitmapFactory.decodeStream(ims);
        }
        catch(Exception e) {e.printStackTrace();}
        return image;
    }
}
