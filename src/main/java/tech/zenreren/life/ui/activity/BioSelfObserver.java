/*
 * Reacts to two LiveData streams of BioSelfActivity, with caseId choosing the branch. Case 0 takes
 * WorkInfo from media upload work and writes the returned server id into the matching MediaId of
 * activity.bioEntity. Any other value takes a BioEntity, stores it as activity.bioEntity, and
 * fills the binding, the popups and the rich editor from it. Both branches share
 * activity.bioEntity, so case 0 sees the list the other branch last stored, and LiveDataObserver
 * case 2 adds to that same list. Any throwable raised inside is passed on unchanged through
 * sneakyThrow.
 */
package tech.zenreren.life.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.blankj.utilcode.util.Utils;
import com.freddy.silhouette.widget.button.SleTextButton;

import editor.EditorContentKt;
import editor.EditorItem;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.Iterator;

import tech.zenreren.life.databinding.ActivityBioSelfBinding;
import tech.zenreren.life.databinding.PopupBioMoreBinding;
import tech.zenreren.life.db.entity.BioEntity;
import tech.zenreren.life.db.entity.MediaEntity;
import tech.zenreren.life.remote.response.MediaId;
import tech.zenreren.life.ui.widget.BioMorePopUp;
import tech.zenreren.life.util.CustomViewExtKt;
import tech.zenreren.life.util.LoadShareMediaKt;

public final class BioSelfObserver implements Observer {
    /**
     * 0 selects the WorkInfo branch; any other value selects the BioEntity branch.
     */
    public final int caseId;
    public final BioSelfActivity activity;

    public BioSelfObserver(BioSelfActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        try {
            switch (this.caseId) {
                case 0: {
                    WorkInfo info = (WorkInfo) o;
                    // store the server id of an uploaded media once its upload work succeeded
                    if (info.getState() == WorkInfo.State.SUCCEEDED) {
                        Data outputData = info.getOutputData();
                        // A missing local_id reads as -1, which then matches only a MediaId whose
                        // local id is -1.
                        long localId = outputData.getLong("local_id", -1L);
                        Iterator<MediaId> iterator = activity.bioEntity.getMedias().iterator();
                        int index = 0;
                        // Linear search for the first MediaId with this local id, leaving index at
                        // its position or at -1; e.g. local ids [5, 8, 3] with localId 8 give
                        // index 1, and localId 4 gives -1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (iterator.next().getLocalId() == localId) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            String mediaId = outputData.getString("media_id");
                            MediaId id = activity.bioEntity.getMedias().get(index);
                            // A null media_id leaves the stored id as it was.
                            if (mediaId != null) {
                                id.setId(mediaId);
                            }
                        }
                    }
                    return;
                }
                default: {
                    BioEntity entity = (BioEntity) o;
                    activity.bioEntity = entity;
                    ActivityBioSelfBinding binding = activity.getBinding();
                    // An empty title leaves whatever text the input already shows.
                    if (entity.getTitle().length() > 0) {
                        binding.inputText.setText(Editable.Factory.getInstance().newEditable(entity.getTitle()));
                    }
                    binding.bioCategory.setText(entity.getTypeStr());
                    AppCompatTextView bioPublishDate = binding.bioPublishDate;
                    // A publish time of 0 hides the date view, though its text is still set.
                    CustomViewExtKt.setVisible(bioPublishDate, entity.getPublishTime() != 0L);
                    binding.bioPublishDate.setText(entity.getPublishTimeStr());
                    // Type 9 makes the entry read-only: the title is not focusable, the category
                    // and third icon are not clickable, the third icon is dimmed to 0.4, the
                    // second icon is hidden and the save button is shown instead; every other type
                    // gives the reverse.
                    binding.inputText.setFocusable(entity.getType() != 9);
                    binding.bioCategory.setClickable(entity.getType() != 9);
                    binding.iconThird.setClickable(entity.getType() != 9);
                    View iconThird = binding.iconThird;
                    iconThird.setAlpha(entity.getType() != 9 ? 1.0F : 0.4F);
                    AppCompatImageView moreBtn = binding.iconSecond;
                    CustomViewExtKt.setVisible(moreBtn, entity.getType() != 9);
                    SleTextButton saveBtn = binding.saveButton;
                    CustomViewExtKt.setVisible(saveBtn, entity.getType() == 9);
                    activity.bioTypePopUp.getValue().updateSelection(entity.getType());
                    activity.getPrivacyPopUp().selectPrivacy(entity.getPrivacy());
                    BioMorePopUp bioMorePopUp = activity.bioMorePopUp.getValue();
                    int status = entity.getStatus();
                    PopupBioMoreBinding popupBioMoreBinding = bioMorePopUp.binding;
                    // Status 1 also relabels the third popup item; the second item is enabled at
                    // full opacity only for status 0, and for any other status it is disabled at
                    // 0.5.
                    if (status == 1) {
                        popupBioMoreBinding.thirdTextView.setText("发布修改");
                    }
                    popupBioMoreBinding.secondTextView.setEnabled(status == 0);
                    popupBioMoreBinding.secondTextView.setAlpha(status != 0 ? 0.5F : 1.0F);
                    if (entity.getContent().length() > 0) {
                        // The editor is emptied first, so a second emission rebuilds the content
                        // instead of appending to it.
                        binding.editor.clearContent();
                        int index = 0;
                        // index counts every parsed item, including types other than 1 and 2,
                        // which insert nothing; text items (type 1) go in as text and media items
                        // (type 2) as images.
                        for (Object element : EditorContentKt.parseEditorItems(entity.getContent())) {
                            int nextIndex = index + 1;
                            EditorItem item = (EditorItem) element;
                            int type = item.type;
                            if (type != 1) {
                                if (type == 2) {
                                    // runBlocking holds this thread until loadShareMedia returns
                                    // the MediaEntity for the item or null.
                                    MediaEntity media = (MediaEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                            (scope, continuation) -> LoadShareMediaKt.loadShareMedia(activity.getMediaViewModel(), item, continuation));
                                    Unit inserted;
                                    if (media != null) {
                                        binding.editor.insertImage(index, media);
                                        inserted = Unit.INSTANCE;
                                    } else {
                                        inserted = null;
                                    }
                                    // media that can't be found locally is shown as its text
                                    if (inserted == null) {
                                        binding.editor.insertText(index, item.text);
                                    }
                                }
                            } else {
                                binding.editor.insertText(index, item.text);
                            }
                            index = nextIndex;
                        }
                        // Resets the editor's last focused text to position 0, which
                        // LiveDataObserver case 2 reads to place newly picked images.
                        binding.editor.setLastFocusEditText(0);
                    } else {
                        // With no content, the soft keyboard is toggled on through the
                        // application's InputMethodManager; a null service skips this step.
                        InputMethodManager inputMethodManager = (InputMethodManager) Utils.getApp()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Lets exceptions from the coroutine call, checked ones included, leave onChanged,
            // whose signature declares none.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
