/*
 * Exercises the editor screen, SecondActivity, through its views and package-visible fields. It
 * covers the background list, the text size seek bar, the font popup, the colour dialog, adding
 * and deleting stickers on the frame, saving a JPEG before ShareActivity, and cropping transparent
 * edges. Each test starts from editor(), whose extras have the letter-per-line and ":  word" shape
 * that NameMeaningDisplay passes on edit.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * setup() runs create, start, resume and visible, so every view exists before a test touches
     * it.
     */
    private static SecondActivity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("name", "A\nN\n").putExtra("meaning", ":  Artist\n:  Nice\n");
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    /**
     * The event goes through dispatchTouchEvent, so a frame hands it to its children as a real
     * touch would. Down time and event time are the same instant.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Depth-first search for the first EditText, used to reach the colour dialog's text field
     * without knowing its id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void backgroundTapShowsItAndMarksOnlyThatItem() {
        SecondActivity editor = editor();
        ListView backgrounds = editor.findViewById(R.id.hlv_bg);
        editor.findViewById(R.id.gallery).performClick();
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        // Position 3 must show bg4 on the image.
        shadowOf(backgrounds).performItemClick(3);

        assertEquals(R.drawable.bg4, shadowOf(editor.img.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < editor.bgList.size(); i++) {
            // Passing null inflates a fresh row, so the check reads the adapter's current
            // selection rather than an on-screen row. Exactly the chosen item must have a
            // non-transparent ColorDrawable.
            View item = editor.bgAdapter.getView(i, null, backgrounds);
            int colour = ((ColorDrawable) item.findViewById(R.id.ll_effect).getBackground()).getColor();
            assertEquals("item " + i, i == 3, colour != Color.TRANSPARENT);
        }
    }

    @Test
    public void seekBarSizesBothTexts() {
        SecondActivity editor = editor();
        ((SeekBar) editor.findViewById(R.id.seek1)).setProgress(5);
        // For progress 5 the expected size is 25 sp. It is converted to pixels because getTextSize
        // returns pixels.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, editor.getResources().getDisplayMetrics());
        assertEquals(size, editor.txt.getTextSize(), 0.01);
        assertEquals(size, editor.txt2.getTextSize(), 0.01);
    }

    @Test
    public void fontPickSetsBothTypefacesAndClosesThePopup() {
        SecondActivity editor = editor();
        editor.findViewById(R.id.font).performClick();
        // The popup's content view is the font ListView itself, which holds three fonts with
        // "DejaVuSerif" third.
        ListView fonts = (ListView) editor.fontPopup.getContentView();
        assertEquals(3, fonts.getAdapter().getCount());
        assertEquals("DejaVuSerif", fonts.getAdapter().getItem(2));

        // Picking a font must store one Typeface, set that same instance on both texts and close
        // the popup.
        shadowOf(fonts).performItemClick(2);
        assertNotNull(editor.typeFace);
        assertSame(editor.typeFace, editor.txt.getTypeface());
        assertSame(editor.typeFace, editor.txt2.getTypeface());
        assertFalse(editor.fontPopup.isShowing());
    }

    @Test
    public void chosenColourColoursBothTexts() {
        SecondActivity editor = editor();
        editor.findViewById(R.id.textcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // An eight-digit hex with alpha is typed and confirmed. The looper is idled so any work
        // the dialog queues on the main thread runs before the check.
        findEditText(picker.getWindow().getDecorView()).setText("#FF336699");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF336699, editor.txt.getCurrentTextColor());
        assertEquals(0xFF336699, editor.txt2.getCurrentTextColor());
    }

    @Test
    public void stickersAreAddedEditedAndDeleted() {
        SecondActivity editor = editor();
        FrameLayout frame = editor.findViewById(R.id.frameLayout);
        // Children already in the frame are counted, so sticker positions are taken relative to
        // them.
        int before = frame.getChildCount();
        editor.findViewById(R.id.sticker).performClick();
        ListView stickers = editor.findViewById(R.id.sticker_bg);
        // Each pick appends a StickerView to the frame, and the newest one becomes mCurrentView.
        shadowOf(stickers).performItemClick(0);
        StickerView first = (StickerView) frame.getChildAt(before);
        shadowOf(stickers).performItemClick(0);
        StickerView second = (StickerView) frame.getChildAt(before + 1);
        assertSame(second, editor.mCurrentView);
        // Idling lets the frame lay out the new stickers, which centres each one on its first size
        // change.
        shadowOf(Looper.getMainLooper()).idle();

        // Both stickers lie in the middle of the frame, the second on top; the delete mark sits
        // at the image's top right corner.
        Bitmap image = BitmapFactory.decodeResource(editor.getResources(), R.drawable.st1);
        // Example: a 400-pixel-wide frame and a 100-pixel image put the image from 150 to 250, so
        // right is 250.
        float right = (frame.getWidth() + image.getWidth()) / 2f;
        float top = (frame.getHeight() - image.getHeight()) / 2f;
        // The frame offers the touch to its top child first. The second sticker is in edit, so the
        // touch is on its mark and deletes it.
        touch(frame, MotionEvent.ACTION_DOWN, right, top);
        assertEquals(before + 1, frame.getChildCount());
        assertSame(first, frame.getChildAt(before));

        // The first sticker left edit when the second came, so its mark does nothing until a
        // touch on its image brings it back to edit.
        touch(frame, MotionEvent.ACTION_DOWN, right, top);
        assertEquals(before + 1, frame.getChildCount());
        // (right - 10, top + 10) is inside the image and also within 16 of the corner (100 + 100 =
        // 200, which is at most 256). It only selects the sticker because that sticker is not in
        // edit yet.
        touch(frame, MotionEvent.ACTION_DOWN, right - 10, top + 10);
        touch(frame, MotionEvent.ACTION_UP, right - 10, top + 10);
        assertSame(first, editor.mCurrentView);
        // Now in edit, the same corner touch deletes the first sticker, and the frame is back to
        // its starting children.
        touch(frame, MotionEvent.ACTION_DOWN, right, top);
        assertEquals(before, frame.getChildCount());
    }

    /**
     * A plain file where the folder should be makes the first save fail with a toast and no new
     * screen. After it is deleted, the save succeeds. NATIVE graphics make the written JPEG real
     * pixel data that ImageIO can read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesJpegAndOpensShareOrSaysItFailed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "My Name Meaning");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        SecondActivity editor = editor();
        editor.findViewById(R.id.save).performClick();
        assertEquals("Your image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        assertTrue(folder.delete());
        editor.findViewById(R.id.save).performClick();
        assertEquals("Your image saved", ShadowToast.getTextOfLatestToast());

        // Glob.shareuri holds the saved path that ShareActivity later shares.
        File saved = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Name Meaning"), saved.getParentFile());
        // The name must be eight digits, an underscore and six digits, and the written width must
        // match the saved bitmap.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertEquals(Glob.finalBitmap.getWidth(), ImageIO.read(saved).getWidth());
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropKeepsTheSmallestBoxAroundVisiblePixels() {
        SecondActivity editor = editor();
        Bitmap clear = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has nothing to keep, so the crop returns null.
        assertNull(editor.CropBitmapTransparency(clear));

        // Any non-zero alpha counts as visible, including the half-alpha pixel. Pixels at (3, 4)
        // and (6, 8) give a box 4 wide (x 3 to 6) and 5 high (y 4 to 8), and the blue pixel lands
        // at (3, 4) inside it.
        clear.setPixel(3, 4, 0x80FF0000);
        clear.setPixel(6, 8, Color.BLUE);
        Bitmap cropped = editor.CropBitmapTransparency(clear);
        assertEquals(4, cropped.getWidth());
        assertEquals(5, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(3, 4));
    }
}
