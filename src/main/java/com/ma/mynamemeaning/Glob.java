/*
 * Static fields shared across screens: folder and app names, a share link, a bitmap and a share
 * URI.
 */
package com.ma.mynamemeaning;

import android.graphics.Bitmap;

public class Glob {

    public static String Edit_Folder_name = "My Name Meaning";

    public static String app_name = "My Name Meaning";
    public static String app_link = "";
    public static Bitmap finalBitmap;
    public static String shareuri;

}
