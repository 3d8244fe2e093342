/*
 * One observer class serves four screens, and the type fixed at construction chooses both the
 * screen the stored activity is cast to and the kind of value expected. Type 0 handles a finished
 * upload work item for the journal detail screen: it writes the returned media id into the
 * matching entry and sends the full media list to the journal view model. Type 1 shows a wait
 * dialog during a main-screen sync and refreshes the journal list once the work ends. Type 2 fills
 * the person profile screen from a person response, and any other type shows a newly saved avatar
 * on the user-info screen.
 */
package app.hilt.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.google.android.material.imageview.ShapeableImageView;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Iterator;

import android.content.res.Resources;
import android.util.TypedValue;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.CollectionsKt;
import tech.zenreren.life.R;
import tech.zenreren.life.util.CacheUtil;
import tech.zenreren.life.base.BaseBindingActivity;
import tech.zenreren.life.databinding.ActivityPersonProfileBinding;
import tech.zenreren.life.db.entity.MediaEntity;
import tech.zenreren.life.remote.request.UserRequestBody;
import tech.zenreren.life.remote.response.MediaId;
import tech.zenreren.life.remote.response.PersonResponse;
import tech.zenreren.life.ui.activity.JournalDetailActivity;
import tech.zenreren.life.ui.activity.MainActivity;
import tech.zenreren.life.ui.activity.PersonProfileActivity;
import tech.zenreren.life.ui.activity.UserInfoActivity;
import tech.zenreren.life.util.CustomViewExtKt;
import tech.zenreren.life.vm.JournalDetailViewModel;

public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0, 1 and 2 are explicit, and every other value falls
     * to the avatar branch.
     */
    public final int type;
    /**
     * Must be the activity class that the type's branch casts to, or onChanged throws
     * ClassCastException.
     */
    public final BaseBindingActivity<?> activity;

    /**
     * The argument order is (activity, type), which differs from the field order.
     */
    public LiveDataObserver(BaseBindingActivity<?> activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                JournalDetailActivity detailActivity = (JournalDetailActivity) this.activity;
                WorkInfo info = (WorkInfo) value;
                // Only a succeeded work item is processed, and other states return without
                // changes.
                if (info.getState() == WorkInfo.State.SUCCEEDED) {
                    // -1 is returned when the output has no local id. It then matches no entry
                    // unless an entry's local id is itself -1.
                    long localMediaId = info.getOutputData().getLong("local_id", -1L);
                    // Find the position of the uploaded media by its local id
                    Iterator<MediaEntity> iterator = detailActivity.getMediaList().iterator();
                    // For example, with local ids 5, 7 and 9 and an output of 7, the loop stops at
                    // index 1. No match sets the index to -1.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next().getLocalId() == localMediaId) {
                            break;
                        }
                        index++;
                    }

                    if (index != -1) {
                        String mediaId = info.getOutputData().getString("media_id");
                        MediaEntity entity = detailActivity.getMediaList().get(index);
                        // A missing media id keeps the entry's current id.
                        if (mediaId != null) {
                            entity.setId(mediaId);
                        }
                    }

                    // The list is sent even when no entry matched, so the view model gets it as it
                    // stands.
                    JournalDetailViewModel viewModel = detailActivity.getJournalViewModel();
                    String journalDate = detailActivity.getJournalDate();
                    Iterable<MediaEntity> mediaList = detailActivity.getMediaList();
                    ArrayList<MediaId> mediaIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaList, 10));

                    for (MediaEntity item : mediaList) {
                        mediaIds.add(new MediaId(item.getId(), item.getLocalId()));
                    }

                    viewModel.updateMedias(journalDate, mediaIds);
                    return;
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.activity;
                WorkInfo info = (WorkInfo) value;
                // The wait dialog is shown on every change, including the final one, before the
                // state is checked.
                WaitDialog.show("数据同步中，请稍候...").setCancelable(true);
                // Only a finished work item, succeeded or failed, refreshes the journal screen and
                // closes the dialog. A failure refreshes too.
                if (info.getState() != WorkInfo.State.SUCCEEDED && info.getState() != WorkInfo.State.FAILED) {
                    return;
                }

                mainActivity.refreshJournalFragment();
                WaitDialog.dismiss();
                return;
            }
            case 2: {
                PersonProfileActivity profileActivity = (PersonProfileActivity) this.activity;
                PersonResponse response = (PersonResponse) value;
                // The bio list fills the adapter here and also decides below which of the list and
                // the header is shown.
                profileActivity.bioAdapterLazy.getValue().setList(response.getBio());
                ActivityPersonProfileBinding binding = profileActivity.getBinding();
                TextView nameText = binding.userName;
                String nickname = response.getNickname();
                // An empty nickname shows a fixed fallback name instead.
                nameText.setText(nickname.length() == 0 ? "佚名" : nickname);
                ShapeableImageView userAvatar = binding.userAvatar;
                String avatar = response.getAvatar();
                ImageLoader imageLoader = Coil.imageLoader(userAvatar.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(userAvatar.getContext());
                builder.data(avatar);
                builder.target(userAvatar);
                // 110 dp converted to pixels with the system display metrics. At density 2.0 this
                // gives 220 px for both width and height.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, Resources.getSystem().getDisplayMetrics());
                builder.size(size, size);
                // The placeholder is shown until the image request completes.
                builder.placeholder(R.mipmap.img_avatar);
                imageLoader.enqueue(builder.build());
                RecyclerView bioListView = binding.journalList;
                // The list and the header are exclusive: a non-empty bio list shows the list, and
                // an empty one shows the header.
                CustomViewExtKt.setVisible(bioListView, !response.getBio().isEmpty());
                RelativeLayout emptyView = binding.layoutHeader;
                CustomViewExtKt.setVisible(emptyView, response.getBio().isEmpty());
                return;
            }
            default: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.activity;
                MediaEntity entity = (MediaEntity) value;
                // The saved media's url is written to the cached user as the fourth field, with
                // all other fields null, before the avatar view loads the same url.
                CacheUtil.INSTANCE.updateUser(new UserRequestBody(null, null, null, entity.getUrl(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                ShapeableImageView userAvatar = userInfoActivity.getBinding().avatarImage;
                String url = entity.getUrl();
                ImageLoader imageLoader = Coil.imageLoader(userAvatar.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(userAvatar.getContext());
                builder.data(url);
                builder.target(userAvatar);
                // Uses the same 110 dp square and placeholder as the profile avatar.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, Resources.getSystem().getDisplayMetrics());
                builder.size(size, size);
                builder.placeholder(R.mipmap.img_avatar);
                imageLoader.enqueue(builder.build());
                return;
            }
        }

    }
}
