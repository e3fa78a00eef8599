/*
 * Checks ShareActivity against the values in Glob. It must show the very bitmap held in
 * Glob.finalBitmap and, on share, start a chooser that wraps an ACTION_SEND of a JPEG whose stream
 * is a content URI from the app's FileProvider.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedImageAndSharesItsFile() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "My Name Meaning/20260101_101010.jpeg");
        saved.getParentFile().mkdirs();
        // The file only has to exist, because the URI is built from its path.
        saved.createNewFile();
        Glob.shareuri = saved.getPath();
        Glob.finalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        assertSame(Glob.finalBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_final)).getDrawable()).getBitmap());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The text is the app name, a newline and the app link, as ShareActivity joins them.
        assertEquals("My Name Meaning\n", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider". The test expects the external
        // storage root to be published under the name "external", with the space encoded as %20.
        assertEquals("content://com.ma.mynamemeaning.provider/external/My%20Name%20Meaning/20260101_101010.jpeg", uri.toString());
    }
}
