/*
 * Tests the meaning screen for the name "Ana b". It must show one upper-case letter per line
 * beside one fitting word per line, and reload must give a result of the same shape. Edit must
 * pass both texts to SecondActivity, and back must return to MainActivity.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameMeaningDisplayTest {

    /**
     * Allowed words per row of "Ana b": row i may hold any word of list i. Both A rows share a
     * list, the space allows only an empty row, and the lower-case b uses the B list.
     */
    private static final List<List<String>> WORDS = Arrays.asList(
            Arrays.asList("Architect", "Agless", "Amazing", "Artist", "Athlete", "Adventurous"),
            Arrays.asList("Noble", "Nice", "Natural", "Notable", "Noticeable", "Neutral"),
            Arrays.asList("Architect", "Agless", "Amazing", "Artist", "Athlete", "Adventurous"),
            Arrays.asList(""),
            Arrays.asList("Beautiful", "Brainy", "Best", "Beloved", "Boundless", "Balanced"));

    private static void assertMeaning(TextView charname, TextView charnamemeaning) {
        // Each character is upper-cased and followed by a newline, the space included.
        assertEquals("A\nN\nA\n \nB\n", charname.getText().toString());
        // split drops trailing empty strings, so the final newline adds no row while the space's
        // empty row in the middle stays, giving 5.
        String[] rows = charnamemeaning.getText().toString().split("\n");
        assertEquals(5, rows.length);
        for (int i = 0; i < rows.length; i++) {
            // substring(3) strips the ":  " prefix, a colon and two spaces, so ":  Noble" gives
            // "Noble".
            String word = rows[i].isEmpty() ? "" : rows[i].substring(3);
            assertTrue(rows[i], (rows[i].isEmpty() || rows[i].startsWith(":  ")) && WORDS.get(i).contains(word));
        }
    }

    @Test
    public void showsAWordPerLetterReloadsEditsAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameMeaningDisplay.class).putExtra("name", "Ana b");
        NameMeaningDisplay display = Robolectric.buildActivity(NameMeaningDisplay.class, intent).setup().get();
        TextView charname = display.findViewById(R.id.charname);
        TextView charnamemeaning = display.findViewById(R.id.charnamemeaning);
        assertMeaning(charname, charnamemeaning);

        // Reload may pick other words, so only the shape and allowed lists are checked again.
        display.findViewById(R.id.reload).performClick();
        assertMeaning(charname, charnamemeaning);

        display.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(display).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), edit.getComponent().getClassName());
        // Edit must pass both texts exactly as they are shown, as the name and meaning extras.
        assertEquals(charname.getText().toString(), edit.getStringExtra("name"));
        assertEquals(charnamemeaning.getText().toString(), edit.getStringExtra("meaning"));

        display.findViewById(R.id.btnback).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
        assertTrue(display.isFinishing());
    }
}
