/*
 * Updates five screens from LiveData emissions, with caseId fixing at construction both the class
 * that target is cast to and the type of each value. Case 0 sets the account avatar from a
 * MediaEntity, and cases 1 and 3 fill the public bio and public media pages from a BioPublicBean.
 * Case 2 records a MediaEntity in the self bio and inserts it into the rich editor, case 4 styles
 * and wires the bio item of the user info page from a BioEntity, and any other value hands a list
 * to the NineFragment adapter. The avatar loads in cases 0, 1 and 3 each queue a Coil ImageRequest
 * sized in dp with a placeholder. A wrong pairing of target, caseId and value fails with
 * ClassCastException at the first cast.
 */
package tech.zenreren.life.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import androidx.lifecycle.Observer;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import colors.ContextColors;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dylanc.longan.ViewKt;
import com.freddy.silhouette.widget.layout.SleRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import editor.EditorContentKt;
import editor.EditorItem;
import extensions.TypeNameKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;

import tech.zenreren.life.R;
import tech.zenreren.life.databinding.ActivityBioPublicBinding;
import tech.zenreren.life.databinding.ActivityMediaPublicBinding;
import tech.zenreren.life.databinding.ActivityUserInfoBinding;
import tech.zenreren.life.db.entity.BioEntity;
import tech.zenreren.life.db.entity.MediaEntity;
import tech.zenreren.life.remote.request.UserRequestBody;
import tech.zenreren.life.remote.response.AuthorBean;
import tech.zenreren.life.remote.response.BioPublicBean;
import tech.zenreren.life.remote.response.MediaId;
import tech.zenreren.life.ui.adapter.MediaPagerAdapter;
import tech.zenreren.life.ui.adapter.RichTextAdapter;
import tech.zenreren.life.ui.fragment.NineFragment;
import tech.zenreren.life.ui.richeditor.RichEditor;
import tech.zenreren.life.util.CacheUtil;

public final class LiveDataObserver implements Observer {
    /**
     * Chooses the branch of onChanged, and so the expected classes of target and of each emitted
     * value.
     */
    public final int caseId;
    /**
     * Cast on every emission to the screen that caseId expects.
     */
    public final Object target;

    public LiveDataObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.caseId) {
            case 0: {
                AccountActivity accountActivity = (AccountActivity) target;
                MediaEntity media = (MediaEntity) o;
                // only the avatar url is passed, the mask marks all other parameters as defaults
                CacheUtil.INSTANCE.updateUser(new UserRequestBody(null, null, null, media.getUrl(), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                ShapeableImageView userAvatar = accountActivity.getBinding().avatarImage;
                String url = media.getUrl();
                ImageLoader imageLoader = Coil.imageLoader(userAvatar.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(userAvatar.getContext());
                builder.data(url);
                builder.target(userAvatar);
                // 110 dp is converted to pixels with the system display metrics and truncated by
                // the int cast, e.g. 275 px at density 2.5; the request is sized to this square.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, Resources.getSystem().getDisplayMetrics());
                builder.size(size, size);
                builder.placeholder(R.mipmap.img_avatar);
                imageLoader.enqueue(builder.build());
                return;
            }
            case 1: {
                BioPublicActivity bioPublicActivity = (BioPublicActivity) target;
                BioPublicBean bean = (BioPublicBean) o;
                ActivityBioPublicBinding binding = bioPublicActivity.getBinding();
                binding.bioTitle.setText(bean.getTitle());
                binding.bioCategory.setText(TypeNameKt.getTypeName(bean.getType()));
                // The pattern puts Chinese literals around year, month and day, with month and day
                // unpadded.
                binding.bioCreateDate.setText(new DateTime(bean.getPublishTime()).toString("yyyy 年 M 月 d 日"));
                ShapeableImageView userAvatar = binding.avatarImage;
                String avatar = bean.getAuthor().getAvatar();
                ImageLoader imageLoader = Coil.imageLoader(userAvatar.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(userAvatar.getContext());
                builder.data(avatar);
                builder.target(userAvatar);
                // Same sizing as case 0 but at 50 dp, e.g. 100 px at density 2.0.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());
                builder.size(size, size);
                builder.placeholder(R.mipmap.img_avatar);
                imageLoader.enqueue(builder.build());
                String content = bean.getContent();
                // Null or empty content leaves the adapter's current list untouched.
                if (content != null && content.length() > 0) {
                    BaseQuickAdapter richTextAdapter = (RichTextAdapter) binding.recyclerView.getAdapter();
                    ArrayList items = EditorContentKt.parseEditorItems(content);
                    ArrayList resolvedItems = new ArrayList<>(items.size());
                    // Items keep their parsed order and are changed in place, so resolvedItems
                    // holds the same objects.
                    for (EditorItem item : (ArrayList<EditorItem>) items) {
                        // media items only carry the id, attach the matching media entity
                        if (item.type == 2) {
                            ArrayList<MediaEntity> medias = bean.getMedias();
                            if (medias != null) {
                                // The first media whose id equals the item's text wins, compared
                                // null-safely through Objects.equals; with no match or no media
                                // list, the item's media is left as it was.
                                MediaEntity found = null;
                                Iterator<MediaEntity> iterator = medias.iterator();
                                while (iterator.hasNext()) {
                                    MediaEntity candidate = iterator.next();
                                    if (Objects.equals(candidate.getId(), item.text)) {
                                        found = candidate;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    item.media = found;
                                }
                            }
                        }
                        resolvedItems.add(item);
                    }
                    richTextAdapter.setList(resolvedItems);
                }
                return;
            }
            case 2: {
                BioSelfActivity bioSelfActivity = (BioSelfActivity) target;
                MediaEntity media = (MediaEntity) o;
                // This MediaId list is the one BioSelfObserver case 0 later updates with server
                // ids, matched by local id.
                BioEntity bioEntity = bioSelfActivity.bioEntity;
                // Finds the MediaId with the same local id, or -1; a match only refreshes its
                // server id, so an emission for a media already listed never inserts a second
                // image.
                Iterator<MediaId> iterator = bioEntity.getMedias().iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().getLocalId() == media.getLocalId()) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    bioEntity.getMedias().set(index, new MediaId(media.getId(), media.getLocalId()));
                } else {
                    // A new media is appended before the url check, so one with an empty url is
                    // listed but not shown.
                    bioEntity.getMedias().add(new MediaId(media.getId(), media.getLocalId()));
                    RichEditor editor = bioSelfActivity.getBinding().editor;
                    if (media.getUrl().length() != 0) {
                        try {
                            // The text on each side of the cursor is trimmed, so spaces next to
                            // the cut are dropped from both halves.
                            String lastText = editor.getLastFocusEditText().getText().toString();
                            int selectionStart = editor.getLastFocusEditText().getSelectionStart();
                            String beforeCursor = lastText.substring(0, selectionStart);
                            String beforeCursorText = StringsKt.trim(beforeCursor).toString();
                            String afterCursor = lastText.substring(selectionStart);
                            String afterCursorText = StringsKt.trim(afterCursor).toString();
                            int lastFocusIndex = editor.indexOfChild(editor.getLastFocusEditText());
                            // Empty text, or only whitespace before the cursor, puts the image at
                            // the focused view's position with an empty text after it, e.g. views
                            // [T] become [image, empty, T].
                            if (lastText.length() == 0) {
                                editor.insertImage(lastFocusIndex, media);
                                editor.insertTextFocused(lastFocusIndex + 1, "", false);
                            } else if (beforeCursorText.length() == 0) {
                                editor.insertImage(lastFocusIndex, media);
                                editor.insertTextFocused(lastFocusIndex + 1, "", false);
                            } else if (afterCursorText.length() == 0) {
                                int insertIndex = lastFocusIndex + 1;
                                editor.insertTextFocused(insertIndex, "", false);
                                editor.insertImage(insertIndex, media);
                            } else {
                                // split the focused text at the cursor and put the image in between
                                editor.getLastFocusEditText().setText(beforeCursorText);
                                int insertIndex = lastFocusIndex + 1;
                                editor.insertText(insertIndex, afterCursorText);
                                editor.insertTextFocused(insertIndex, "", false);
                                editor.insertImage(insertIndex, media);
                            }
                            editor.getContentAndImageCount();
                            // The change listener, if set, is notified once after the views are
                            // rearranged.
                            RichEditor.EditorListener listener = editor.getOnChangeListener();
                            if (listener != null) {
                                listener.onContentChanged();
                            }
                        } catch (Exception e) {
                            // Any exception is printed and dropped; the MediaId stays appended
                            // even if the views were only partly changed.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 3: {
                MediaPublicActivity mediaPublicActivity = (MediaPublicActivity) target;
                BioPublicBean bean = (BioPublicBean) o;
                ActivityMediaPublicBinding binding = mediaPublicActivity.getBinding();
                binding.title.setText(bean.getTitle());
                AuthorBean author = bean.getAuthor();
                TextView userName = binding.userName;
                String name = author.getName();
                // An empty author name shows a fixed fallback name.
                userName.setText(name.length() == 0 ? "佚名" : name);
                ShapeableImageView userAvatar = binding.shapeableImageView;
                String avatar = author.getAvatar();
                ImageLoader imageLoader = Coil.imageLoader(userAvatar.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(userAvatar.getContext());
                builder.data(avatar);
                builder.target(userAvatar);
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());
                builder.size(size, size);
                builder.placeholder(R.mipmap.img_avatar);
                imageLoader.enqueue(builder.build());
                ArrayList<MediaEntity> medias = bean.getMedias();
                if (medias != null) {
                    // The activity keeps the same list that the pager shows.
                    mediaPublicActivity.mediaList = medias;
                    ((MediaPagerAdapter) binding.pager.getAdapter()).setList(medias);
                    // jump to the page whose url matches the opened url without its query
                    if (StringsKt.contains(mediaPublicActivity.getMediaUrl(), '?', false)) {
                        Iterator<MediaEntity> iterator = medias.iterator();
                        int pageIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                pageIndex = -1;
                                break;
                            }
                            if (StringsKt.contains(iterator.next().getUrl(),
                                    (CharSequence) StringsKt.split(mediaPublicActivity.getMediaUrl(), new char[]{'?'}, false, 0)
                                    .get(0), false)) {
                                break;
                            }
                            pageIndex++;
                        }
                        if (pageIndex != -1) {
                            binding.pager.setCurrentItem(pageIndex, false);
                        }
                    }
                }
                return;
            }
            case 4: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) target;
                BioEntity bioEntity = (BioEntity) o;
                ActivityUserInfoBinding binding = userInfoActivity.getBinding();
                // The title colour is colorFore when the bio has content and colorDisabled when it
                // is empty.
                binding.titleText.setTextColor(ContextColors.getColor(bioEntity.getContent().length() > 0 ? R.color.colorFore
                        : R.color.colorDisabled, userInfoActivity));
                SleRelativeLayout bioWillItem = binding.relativeLayout;
                // 遗嘱一项打开传记编辑
                ViewKt.doOnClick(bioWillItem, () -> {
                    // The click lambda captures this emission's bioEntity, so the self_bio_id
                    // extra carries that entity's id.
                    userInfoActivity.getBioSelfLauncher().launch(new Intent(userInfoActivity, BioSelfActivity.class)
                            .putExtras(BundleKt.bundleOf(new Pair<>("self_bio_id", bioEntity.getId()))));
                    return Unit.INSTANCE;
                });
                return;
            }
            default: {
                NineFragment nineFragment = (NineFragment) target;
                // The emitted list is passed to the adapter as received, with no filtering.
                List list = (List) o;
                nineFragment.getNineJournalAdapter().setList(list);
                return;
            }
        }
    }
}
