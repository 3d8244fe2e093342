/*
 * Holds typed references to the views of the nine-journal layout under a RelativeLayout root.
 * These are two CustomTextViews, an image, an XBanner, a date text view, a RecyclerView and a
 * nested toolbar binding. inflate builds the view tree and passes it to bind. bind fetches each
 * child by id in field order and stops at the first one missing, throwing a NullPointerException
 * that names it. Once built, the instance holds only these final fields and getRoot, with no other
 * state.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.androidx.XBanner;

import tech.zenreren.life.R;
import tech.zenreren.life.ui.widget.CustomTextView;

public final class ActivityNineJournalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTextView bannerHitokoto;

  @NonNull
  public final AppCompatImageView bannerIv;

  @NonNull
  public final XBanner bannerView;

  @NonNull
  public final AppCompatTextView dataJournal;

  @NonNull
  public final RecyclerView journalList;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final CustomTextView tvJournal;

  public ActivityNineJournalBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView bannerHitokoto,
      @NonNull AppCompatImageView bannerIv, @NonNull XBanner bannerView, @NonNull AppCompatTextView dataJournal,
      @NonNull RecyclerView journalList, @NonNull LayoutToolbarNormalBinding toolbar,
      @NonNull CustomTextView tvJournal) {
    this.rootView = rootView;
    this.bannerHitokoto = bannerHitokoto;
    this.bannerIv = bannerIv;
    this.bannerView = bannerView;
    this.dataJournal = dataJournal;
    this.journalList = journalList;
    this.toolbar = toolbar;
    this.tvJournal = tvJournal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNineJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNineJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's top view; it is added to parent separately,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_nine_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNineJournalBinding bind(@NonNull View rootView) {
    // Each break leaves id naming the view whose lookup just returned null.
    int id;
    missingId: {
      // findChildViewById is generic and takes its type from the target variable, so a view of
      // another class under this id fails with ClassCastException at the assignment rather than
      // returning null.
      id = R.id.banner_hitokoto;
      CustomTextView bannerHitokoto = ViewBindings.findChildViewById(rootView, id);
      if (bannerHitokoto == null) {
        break missingId;
      }

      id = R.id.banner_iv;
      AppCompatImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.banner_view;
      XBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.data_journal;
      AppCompatTextView dataJournal = ViewBindings.findChildViewById(rootView, id);
      if (dataJournal == null) {
        break missingId;
      }

      // This lookup uses a literal numeric id instead of an R.id constant; it succeeds only if a
      // view under the root carries exactly that id.
      id = 2131362465;
      RecyclerView journalList = ViewBindings.findChildViewById(rootView, id);
      if (journalList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and passed to LayoutToolbarNormalBinding.bind; the
      // toolbar field holds that nested binding, not the view itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding bToolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = R.id.tv_journal;
      CustomTextView tvJournal = ViewBindings.findChildViewById(rootView, id);
      if (tvJournal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a RelativeLayout, or the
      // cast throws.
      return new ActivityNineJournalBinding((RelativeLayout) rootView, bannerHitokoto, bannerIv,
          bannerView, dataJournal, journalList, bToolbar, tvJournal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
