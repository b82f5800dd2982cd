/*
 * Builds a 5x5 bingo grid of BingoSquare objects when constructed. Each column is filled from its
 * own range of fifteen numbers, and the centre holds a free space.
 */
package com.calmerio.bingocard.model;

import java.util.ArrayList;
import java.util.Random;

public class BingoCard {
    private static Random random = new Random();

    private BingoSquare[][] squareArray;

    public BingoCard() {
        generateCard();
    }

    private void generateCard() {
        squareArray = new BingoSquare[5][5];

        for (int i = 0; i < 5; ++i) {
            ArrayList<Integer> possibleValues = new ArrayList<>();
            for (int k = 1; k <= 15; ++k) {
                // Column i draws from i*15+1 to i*15+15, so column 2 uses 31 to 45.
                possibleValues.add(i * 15 + k);
            }
            for (int j = 0; j < 5; ++j) {
                if (i != 2 || j != 2) {
                    int randomNum = random.nextInt(possibleValues.size());

                    squareArray[j][i] = new BingoSquare(possibleValues.get(randomNum));
                    // Removing the drawn value keeps the numbers within a column distinct.
                    possibleValues.remove(randomNum);
                }
            }
        }

        squareArray[2][2] = new BingoSquare(0); // free space
    }

    public BingoSquare[][] getSquareArray() { return squareArray; }
}
