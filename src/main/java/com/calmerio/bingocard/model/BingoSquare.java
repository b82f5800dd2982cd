/*
 * Holds one bingo cell's number and whether the player has marked it. The number is checked to be
 * 0 for the free space, or between 1 and 75.
 */
package com.calmerio.bingocard.model;

public class BingoSquare {
    private int value;
    private boolean isMarked;

    public BingoSquare(int value) {
        // Free space is represented by the value 0
        if (value < 0 || value > 75)
            throw new IllegalArgumentException("Bingo squares must be free (0) or have values between 1 and 75.");

        this.value = value;
        isMarked = false;
    }


    public int getValue() { return value; }
    public boolean isMarked() { return isMarked; }

    public void setIsMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }
}
