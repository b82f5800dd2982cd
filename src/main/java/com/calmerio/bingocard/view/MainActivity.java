/*
 * Shows a BingoCard on a 5x5 grid of buttons and lets the player toggle marks by tapping them. On
 * pause, the card is serialized to JSON with Gson into the activity's private preferences. On
 * resume it is restored, and the resume path always finishes by binding the grid. The new-card
 * menu item replaces the card and rebinds. Marks live in the BingoSquare objects, and the button
 * tint only mirrors them.
 */
package com.calmerio.bingocard.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import com.google.gson.Gson;
import com.calmerio.bingocard.R;
import com.calmerio.bingocard.model.BingoCard;
import com.calmerio.bingocard.model.BingoSquare;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private Gson gson;
    private SharedPreferences prefs;
    private BingoCard card;

    /**
     * Finds the tapped square by matching the button text against each square's number, or the
     * free-space string against value 0. It then flips that square's mark and tints the button to
     * match. Stopping at the first match works because the values on one card are distinct.
     */
    private View.OnClickListener onSquareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Button b = (Button)view;

            for (BingoSquare[] row : card.getSquareArray()) {
                for (BingoSquare square : row) {
                    if (b.getText().equals(String.format(Locale.ENGLISH, "%d", square.getValue())) ||
                        (b.getText().equals(getString(R.string.free_space)) && square.getValue() == 0)) {
                        square.setIsMarked(!square.isMarked());

                        if (square.isMarked()) {
                            markButton(b);
                        } else {
                            unmarkButton(b);
                        }

                        return;
                    }
                }
            }
        }
    };

    /**
     * Multiplies the button background by the accent colour; mutate() gives this button its own
     * drawable, so the tint does not spread to other buttons sharing that background.
     */
    public void markButton(Button b) {
        Drawable d = b.getBackground().mutate();
        d.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        b.setBackgroundDrawable(d);
    }

    public void unmarkButton(Button b) {
        Drawable d = b.getBackground().mutate();
        d.setColorFilter(ContextCompat.getColor(this, R.color.defaultButton), PorterDuff.Mode.MULTIPLY);
        b.setBackgroundDrawable(d);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.new_card) {
            // A fresh card carries no marks, and rebinding makes the buttons show its numbers and
            // clears the old tints.
            card = new BingoCard();
            initGridSquares();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = getPreferences(Context.MODE_PRIVATE);
        gson = new Gson();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the whole card including marks, under a key from a string resource so that saving
        // and loading use the same name.
        String json = gson.toJson(card);
        prefs.edit().putString(getString(R.string.saved_card), json).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String json = prefs.getString(getString(R.string.saved_card), null);
        // A saved card replaces the one in memory; a new card is generated only when nothing was
        // saved and none exists.
        if (json != null)
            card = gson.fromJson(json, BingoCard.class);

        if (card == null)
            card = new BingoCard();

        initGridSquares();
    }

    private void initGridSquares() {
        BingoSquare[][] squares = card.getSquareArray();

        TableRow[] rows = new TableRow[]{
                findViewById(R.id.card_row_0),
                findViewById(R.id.card_row_1),
                findViewById(R.id.card_row_2),
                findViewById(R.id.card_row_3),
                findViewById(R.id.card_row_4),
        };

        for (int i = 0; i < squares.length; ++i) {
            for (int j = 0; j < squares[i].length; ++j) {
                // squares[i] is row i, matching the ids card_row_0 to card_row_4, and
                // getVirtualChildAt(j) gives the j-th button in that row.
                Button b = (Button)rows[i].getVirtualChildAt(j);

                int value = squares[i][j].getValue();
                // The free space (value 0) gets no number written, so its button keeps its
                // existing text.
                if (value != 0)
                    b.setText(String.format(Locale.ENGLISH,"%d", value));

                // Tint is set in both cases, so a button reused for a new card loses any old mark.
                if (squares[i][j].isMarked())
                    markButton(b);
                else
                    unmarkButton(b);

                b.setOnClickListener(onSquareClickListener);
            }
        }
    }
}
