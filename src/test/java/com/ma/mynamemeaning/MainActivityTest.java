/*
 * Tests the main screen's name form and its My Creation button.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void nameIsRequiredThenOpensItsMeaning() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        EditText name = main.findViewById(R.id.name123);
        // With the field empty, next must set an error on the field and start nothing.
        main.findViewById(R.id.next).performClick();
        assertEquals("Name is required!", name.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The name is passed on exactly as typed, with lower case and the space kept.
        name.setText("Ana b");
        main.findViewById(R.id.next).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NameMeaningDisplay.class.getName(), next.getComponent().getClassName());
        assertEquals("Ana b", next.getStringExtra("name"));
    }

    /**
     * The first tap on creation is expected to set GlobalClass's timer value to the string "false"
     * and still open MyCreation in the same tap.
     */
    @Test
    public void firstTapClearsTheAdFlagAndStillOpensMyCreation() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.creation).performClick();
        assertEquals("false", GlobalClass.getInstance().getTimer());
        assertEquals(MyCreation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
