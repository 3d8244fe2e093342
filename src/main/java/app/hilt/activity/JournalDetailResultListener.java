/*
 * Reacts to results returned to the journal detail screen and to soft-keyboard changes there. A
 * successful result may carry the id of a media item removed in another screen. That item is
 * dropped from the media list, the banner and layout visibility are refreshed, and the remaining
 * ids are sent to the journal view model for the journal's date. Images picked in the same result
 * are then each saved through the media view model. Keyboard changes swap two toolbar icons, using
 * the measured height when a threshold is known.
 */
package app.hilt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import keyboard.KeyboardState;

import kotlin.collections.CollectionsKt;
import tech.zenreren.life.databinding.ActivityJournalDetailBinding;
import tech.zenreren.life.db.entity.MediaEntity;
import tech.zenreren.life.remote.response.MediaId;
import tech.zenreren.life.ui.activity.JournalDetailActivity;
import tech.zenreren.life.util.CustomViewExtKt;
import tech.zenreren.life.vm.JournalDetailViewModel;
import tech.zenreren.life.vm.MediaViewModel;

public final class JournalDetailResultListener implements OnKeyboardListener, ActivityResultCallback<ActivityResult> {
    public final JournalDetailActivity activity;

    public JournalDetailResultListener(JournalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        JournalDetailActivity detailActivity = this.activity;
        // Cancelled results, and results without data, are ignored entirely.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Without this extra the removal step is skipped, but picked images are still
                // handled below.
                String currentId = data.getStringExtra("self_media_current_id");
                if (currentId != null) {
                    // Remove the media entry deleted in the preview screen
                    Iterator<MediaEntity> iterator = detailActivity.getMediaList().iterator();
                    MediaEntity found;
                    // Linear search for the first entry whose id equals the extra. Objects.equals
                    // keeps null ids from throwing, and found ends as null when nothing matches.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Objects.equals(found.getId(), currentId));
                    MediaEntity entity = found;
                    // With no match the list stays as it was, yet the views and the view model
                    // below are still refreshed.
                    if (entity != null) {
                        detailActivity.getMediaList().remove(entity);
                    }

                    ActivityJournalDetailBinding binding = detailActivity.getBinding();
                    RelativeLayout mediaLayout = binding.layout;
                    // The media area and the plain toolbar are exclusive: a non-empty list shows
                    // the media area, and an empty one shows the toolbar.
                    CustomViewExtKt.setVisible(mediaLayout, !detailActivity.getMediaList().isEmpty());
                    Toolbar toolbarLayout = binding.toolbar.toolbarRoot;
                    CustomViewExtKt.setVisible(toolbarLayout, detailActivity.getMediaList().isEmpty());
                    // The banner receives the list after the removal, so it no longer holds the
                    // dropped item.
                    binding.banner.setBannerData(detailActivity.getMediaList());
                    // When the last media item is removed, the immersion bar is reset and
                    // FLAG_FULLSCREEN is cleared.
                    if (detailActivity.getMediaList().isEmpty()) {
                        ImmersionBar immersionBar = ImmersionBar.with(detailActivity);
                        immersionBar.statusBarDarkFont(true);
                        immersionBar.init();
                        detailActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                    JournalDetailViewModel viewModel = detailActivity.getJournalViewModel();
                    String journalDate = detailActivity.getJournalDate();
                    Iterable<MediaEntity> mediaList = detailActivity.getMediaList();
                    // Capacity comes from the list size, falling back to 10 if the iterable is not
                    // a collection.
                    ArrayList<MediaId> mediaIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaList, 10));

                    for (MediaEntity item : mediaList) {
                        // Each entry contributes its id and local id in list order, so two
                        // remaining entries give two pairs.
                        mediaIds.add(new MediaId(item.getId(), item.getLocalId()));
                    }

                    // The whole remaining list is sent, not just the removed id.
                    viewModel.updateMedias(journalDate, mediaIds);
                }

                // Reads picked images from the same intent, which may also have carried the
                // removed id.
                ArrayList<LocalMedia> selectedList = PictureSelector.obtainSelectorList(data);
                // An empty selection skips the loop and never reads the lazy media view model.
                if (selectedList.size() > 0) {
                    for (LocalMedia media : selectedList) {
                        MediaViewModel mediaViewModel = detailActivity.mediaViewModelLazy.getValue();
                        String realPath = media.getRealPath();
                        // The first argument is 1 here, where the account screen passes 0. Both
                        // pass 0 as the second.
                        mediaViewModel.saveLocalImage(1, 0, realPath);
                    }
                }
            }
        }

    }

    @Override
    public final void onKeyboardChange(boolean isShowing, int keyboardHeight) {
        JournalDetailActivity detailActivity = this.activity;
        // With a positive threshold the height decides. For example, with a threshold of 200, a
        // height of 600 shows the hide-keyboard icon and hides the more icon.
        int threshold = KeyboardState.getThreshold();
        if (threshold > 0) {
            boolean visible = keyboardHeight > threshold;
            AppCompatImageView moreBtn = detailActivity.getBinding().sixthImage;
            CustomViewExtKt.setVisible(moreBtn, !visible);
            AppCompatImageView hideKeyboard = detailActivity.getBinding().fifthImage;
            CustomViewExtKt.setVisible(hideKeyboard, visible);
        } else {
            // With no threshold, the isShowing flag from the keyboard listener decides instead.
            AppCompatImageView moreBtn = detailActivity.getBinding().sixthImage;
            CustomViewExtKt.setVisible(moreBtn, !isShowing);
            AppCompatImageView hideKeyboard = detailActivity.getBinding().fifthImage;
            CustomViewExtKt.setVisible(hideKeyboard, isShowing);
        }
    }
}
