/*
 * Drives a real MainActivity through Robolectric and reads each square's label and tint to check
 * dealing, marking, resetting and restoring. JUnit builds a new instance for each test, so every
 * test gets its own freshly set-up activity from the field initialisers. square() finds a button
 * by row id and position, and tint() reads the marking colour. labelsAndTints() joins both into
 * one snapshot string so a whole card can be compared at once.
 */
package com.calmerio.bingocard.view;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TableRow;

import com.calmerio.bingocard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] ROWS = {R.id.card_row_0, R.id.card_row_1, R.id.card_row_2, R.id.card_row_3, R.id.card_row_4};

    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();
    private int accent = ContextCompat.getColor(activity, R.color.colorAccent);
    private int unmarked = ContextCompat.getColor(activity, R.color.defaultButton);

    private Button square(int k) {
        // Square k sits in row k/5 at position k%5, so k=12 is row 2, position 2, the centre.
        return (Button) ((TableRow) activity.findViewById(ROWS[k / 5])).getVirtualChildAt(k % 5);
    }

    /** The colour that square k's background is multiplied by. */
    private int tint(int k) {
        LayerDrawable background = (LayerDrawable) square(k).getBackground();
        // A mark shows as the colour of the PorterDuff filter on the background's first layer.
        return ((PorterDuffColorFilter) background.getDrawable(0).getColorFilter()).getColor();
    }

    private String labelsAndTints() {
        StringBuilder shown = new StringBuilder();
        for (int k = 0; k < 25; ++k)
            shown.append(square(k).getText()).append(tint(k)).append(' ');
        return shown.toString();
    }

    @Test
    public void startShowsCard() {
        assertEquals("FREE", square(12).getText().toString());
        Set<Integer> seen = new HashSet<>();
        for (int k = 0; k < 25; ++k) {
            if (k == 12)
                continue;
            int value = Integer.parseInt(square(k).getText().toString()), column = k % 5;
            assertTrue(value + " in column " + column, value > column * 15 && value <= column * 15 + 15 && seen.add(value));
        }
    }

    @Test
    public void tapMarksAndUnmarks() {
        // Tapping an ordinary square (3) and the free centre (12) toggles each to the accent
        // colour and back, while square 24 must stay unmarked.
        for (int k : new int[]{3, 12}) {
            square(k).performClick();
            assertEquals(accent, tint(k));
            assertEquals(unmarked, tint(24));
            square(k).performClick();
            assertEquals(unmarked, tint(k));
        }
    }

    @Test
    public void newCardDealsUnmarkedCard() {
        String before = labelsAndTints();
        // Marking a square first shows that a new card clears marks as well as changing the
        // numbers.
        square(6).performClick();
        activity.findViewById(R.id.new_card).performClick();
        assertNotEquals(before, labelsAndTints());
        for (int k = 0; k < 25; ++k)
            assertEquals(unmarked, tint(k));
    }

    @Test
    public void cardAndMarksComeBackAfterPause() {
        square(19).performClick();
        String before = labelsAndTints();
        // The new activity comes from a separate controller with no saved-instance bundle, so the
        // card and marks must come back from storage that outlives the destroyed activity.
        // Reassigning the field makes square() read the new window.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(before, labelsAndTints());
    }
}
