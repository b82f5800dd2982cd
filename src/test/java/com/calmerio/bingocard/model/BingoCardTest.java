/*
 * Checks that a generated card keeps each column in its own number range with a free centre, and
 * that a square accepts only values from 0 to 75.
 */
package com.calmerio.bingocard.model;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class BingoCardTest {
    @Test
    public void columnsHoldTheirRangeWithoutRepeatsAroundAFreeCentre() {
        BingoSquare[][] squares = new BingoCard().getSquareArray();
        assertEquals(0, squares[2][2].getValue());
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                int value = squares[i][j].getValue();
                // Column j must hold values from j*15+1 to j*15+15, so column 2 takes 31 to 45.
                // The seen set rejects a repeat anywhere on the card, and the free centre at
                // [2][2] is skipped.
                if (i != 2 || j != 2)
                    assertTrue(value + " in column " + j, value > j * 15 && value <= j * 15 + 15 && seen.add(value));
            }
        }
    }

    @Test
    public void squareTakesFreeToSeventyFiveOnly() {
        assertThrows(IllegalArgumentException.class, () -> new BingoSquare(-1));
        assertThrows(IllegalArgumentException.class, () -> new BingoSquare(76));
        assertEquals(0, new BingoSquare(0).getValue());
        assertEquals(75, new BingoSquare(75).getValue());
    }
}
