/*
 * On a touch down on the bio screen's input field, it gives the field focus, shows the cursor and
 * moves the caret after the last character. It then lets the touch go on to the view.
 */
package app.hilt.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import tech.zenreren.life.databinding.ActivityBioSelfBinding;

public final class BioEditTouchListener implements View.OnTouchListener {

    public final ActivityBioSelfBinding binding;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // On touch down, focus the input and move the cursor to the end
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppCompatEditText inputText = this.binding.inputText;
            inputText.requestFocus();
            inputText.setCursorVisible(true);
            // The selection index is the text length, so for a 12-character text the caret lands
            // at 12, after the final character.
            inputText.setSelection(inputText.getText().toString().length());
        }

        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }

    public BioEditTouchListener(ActivityBioSelfBinding binding) {
        this.binding = binding;
    }
}
