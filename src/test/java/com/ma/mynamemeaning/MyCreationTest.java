/*
 * Checks that My Creation lists the JPEG files of the "My Name Meaning" folder on external storage
 * in reverse of listFiles order, shows a tapped one full screen in a dialog, and that back returns
 * to MainActivity.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void gridListsSavedFilesNewestListedFirstAndShowsOneFullScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "My Name Meaning");
        // The folder may already exist, so the result of mkdirs is not checked.
        folder.mkdirs();
        // Each file's width is told by its name, so the image shown tells which file it is.
        for (int width : new int[]{8, 16}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, width + ".jpeg"))) {
                Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        // File.listFiles promises no order, so its result is taken as the reference rather than
        // assumed. The grid must then show listed[1] before listed[0].
        File[] listed = folder.listFiles();

        MyCreation creation = Robolectric.setupActivity(MyCreation.class);
        GridView grid = creation.findViewById(R.id.lv_my_creation);
        assertArrayEquals(new Object[]{listed[1].getPath(), listed[0].getPath()},
                new Object[]{grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)});
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 holds listed[0]. Its image width plus ".jpeg" must equal its name, for
        // example 8 gives "8.jpeg".
        shadowOf(grid).performItemClick(1);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ImageView image = full.findViewById(R.id.iv_image);
        assertEquals(listed[0].getName(), image.getDrawable().getIntrinsicWidth() + ".jpeg");

        // Back must open MainActivity and finish this screen.
        creation.findViewById(R.id.btnback).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creation.isFinishing());
    }
}
