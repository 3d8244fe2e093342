/*
 * Turns a touch on a rich-editor screen into typing. When the keyboard is hidden, a touch-down
 * opens it and focuses an edit field with the cursor at the end. One class serves two screens,
 * chosen by the type code given at construction. The binding and activity passed in must match
 * that choice, because onTouch casts both of them.
 */
package app.hilt.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;


import tech.zenreren.life.base.BaseBindingActivity;
import tech.zenreren.life.databinding.ActivityBioSelfBinding;
import tech.zenreren.life.databinding.ActivityJournalDetailBinding;
import tech.zenreren.life.ui.activity.BioSelfActivity;
import tech.zenreren.life.ui.activity.JournalDetailActivity;
import tech.zenreren.life.ui.richeditor.RichEditor;

public final class EditorFocusTouchListener implements View.OnTouchListener {
   /**
    * 0 selects the bio-self screen and any other value selects the journal-detail screen. The
    * binding and activity must be of the matching types, or the casts in onTouch throw
    * ClassCastException.
    */
   public final int type;
   public final BaseBindingActivity activity;
   public final ViewBinding binding;


   public EditorFocusTouchListener(int type, ViewBinding binding, BaseBindingActivity activity) {
      this.type = type;
      this.activity = activity;
      this.binding = binding;
   }

   // On touch down, shows the soft keyboard and puts the cursor at the end of the last edited field.
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.type) {
      case 0:
         BioSelfActivity bioSelfActivity = (BioSelfActivity)this.activity;
         ActivityBioSelfBinding bioSelfBinding = (ActivityBioSelfBinding)this.binding;
         // Only ACTION_DOWN counts, so moves and the release do nothing here.
         if (event.getAction() == MotionEvent.ACTION_DOWN && !KeyboardUtils.isSoftInputVisible(bioSelfActivity)) {
            if (!KeyboardUtils.isSoftInputVisible(bioSelfActivity)) {
               InputMethodManager inputMethodManager = (InputMethodManager)Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
               if (inputMethodManager != null) {
                  // The keyboard is known to be hidden at this point, so toggling it opens it.
                  inputMethodManager.toggleSoftInput(0, 0);
               }
            }

            RichEditor editor = bioSelfBinding.editor;
            // Marks the editor's last child as the field to focus; with three children, index 2 is
            // chosen, so the cursor lands in the final field.
            editor.setLastFocusEditText(editor.getChildCount() - 1);
            EditText lastFocusEditText = bioSelfBinding.editor.getLastFocusEditText();
            lastFocusEditText.requestFocus();
            lastFocusEditText.setCursorVisible(true);
            // A selection at the text length puts the cursor after the last character; for empty
            // text that is position 0.
            lastFocusEditText.setSelection(lastFocusEditText.getText().length());
         }
         break;
      default:
         JournalDetailActivity journalDetailActivity = (JournalDetailActivity)this.activity;
         ActivityJournalDetailBinding journalDetailBinding = (ActivityJournalDetailBinding)this.binding;
         if (event.getAction() == MotionEvent.ACTION_DOWN && !KeyboardUtils.isSoftInputVisible(journalDetailActivity)) {
            if (!KeyboardUtils.isSoftInputVisible(journalDetailActivity)) {
               InputMethodManager inputMethodManager = (InputMethodManager)Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
               if (inputMethodManager != null) {
                  inputMethodManager.toggleSoftInput(0, 0);
               }
            }

            // Unlike the bio-self branch, the last-focus index is not reset here, so whichever
            // field was focused most recently receives the cursor.
            EditText lastFocusEditText = journalDetailBinding.editor.getLastFocusEditText();
            lastFocusEditText.requestFocus();
            lastFocusEditText.setCursorVisible(true);
            lastFocusEditText.setSelection(lastFocusEditText.getText().length());
         }
         break;
      }

      // Returning false leaves the event unconsumed, so the touched view's own touch handling
      // still runs.
      return false;
   }
}
