/*
 * Serves two different screens from one class. As an activity-result callback it works only with
 * the account screen, where each picked image's real path goes to the media view model. As a
 * keyboard listener it works only with the bio-editing screen, where it toggles toolbar icons as
 * the soft keyboard shows or hides. Each method casts the stored activity to its own screen type,
 * so a call made with the other screen's activity throws ClassCastException.
 */
package app.hilt.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import keyboard.KeyboardState;

import tech.zenreren.life.base.BaseBindingActivity;
import tech.zenreren.life.ui.activity.AccountActivity;
import tech.zenreren.life.ui.activity.BioSelfActivity;
import tech.zenreren.life.util.CustomViewExtKt;
import tech.zenreren.life.vm.MediaViewModel;

public final class ActivityEventListener implements ActivityResultCallback, com.gyf.immersionbar.OnKeyboardListener {

    public final BaseBindingActivity<?> activity;

    public ActivityEventListener(BaseBindingActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        AccountActivity accountActivity = (AccountActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // A cancelled picker saves nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Reads the selection list from the result intent, and each entry is then saved in
            // turn.
            Iterable<LocalMedia> mediaList = PictureSelector.obtainSelectorList(activityResult.getData());

            for (LocalMedia media : mediaList) {
                // The lazy view model is read inside the loop, so an empty selection never reads
                // it.
                MediaViewModel mediaViewModel = accountActivity.mediaViewModelLazy.getValue();
                String realPath = media.getRealPath();
                // Both leading arguments are 0 here, while the journal detail screen passes 1 as
                // the first.
                mediaViewModel.saveLocalImage(0, 0, realPath);
            }
        }

    }

    @Override
    public final void onKeyboardChange(boolean isShowing, int keyboardHeight) {
        BioSelfActivity bioSelfActivity = (BioSelfActivity) this.activity;
        // A positive threshold means the measured keyboard height is compared with it. Otherwise
        // the listener's isShowing flag decides.
        int threshold = KeyboardState.getThreshold();
        if (threshold > 0) {
            // For example, with a threshold of 200 a height of 150 counts as hidden even when
            // isShowing is true.
            boolean visible = keyboardHeight > threshold;
            AppCompatImageView moreBtn = bioSelfActivity.getBinding().iconSecond;
            // The more icon and the save button depend on the entry type: type 9 shows save, any
            // other type shows more, and both hide while the keyboard is up.
            CustomViewExtKt.setVisible(moreBtn, !visible && bioSelfActivity.bioEntity.getType() != 9);
            SleTextButton saveBtn = bioSelfActivity.getBinding().saveButton;
            CustomViewExtKt.setVisible(saveBtn, !visible && bioSelfActivity.bioEntity.getType() == 9);
            AppCompatImageView privacyBtn = bioSelfActivity.getBinding().iconThird;
            CustomViewExtKt.setVisible(privacyBtn, !visible);
            AppCompatImageView hideKeyboard = bioSelfActivity.getBinding().iconFirst;
            // The first icon is the only one shown while the keyboard is up.
            CustomViewExtKt.setVisible(hideKeyboard, visible);
        } else {
            AppCompatImageView moreBtn = bioSelfActivity.getBinding().iconSecond;
            CustomViewExtKt.setVisible(moreBtn, !isShowing && bioSelfActivity.bioEntity.getType() != 9);
            SleTextButton saveBtn = bioSelfActivity.getBinding().saveButton;
            CustomViewExtKt.setVisible(saveBtn, !isShowing && bioSelfActivity.bioEntity.getType() == 9);
            AppCompatImageView privacyBtn = bioSelfActivity.getBinding().iconThird;
            CustomViewExtKt.setVisible(privacyBtn, !isShowing);
            AppCompatImageView hideKeyboard = bioSelfActivity.getBinding().iconFirst;
            CustomViewExtKt.setVisible(hideKeyboard, isShowing);
        }

    }
}
