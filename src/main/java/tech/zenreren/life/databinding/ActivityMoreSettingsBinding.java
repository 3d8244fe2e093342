/*
 * Wraps the views of the more-settings layout in one object. inflate turns the layout resource
 * into a view tree and hands it to bind. bind looks up five settings rows and a toolbar by id,
 * wraps each in its own nested binding, and keeps them in final fields beside the root
 * LinearLayout. Callers reach the rows through these fields and put getRoot() on screen. If the
 * layout loses or renames one of these ids, bind fails at once with a NullPointerException naming
 * the first missing id, rather than failing later on first use.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.R;

public final class ActivityMoreSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutSettingsItemBinding itemAboutUs;

  @NonNull
  public final LayoutSettingsItemBinding itemCheckUpdate;

  @NonNull
  public final LayoutSettingsItemBinding itemFeedback;

  @NonNull
  public final LayoutSettingsItemBinding itemOfficialwebsite;

  @NonNull
  public final LayoutSettingsItemBinding itemOpensource;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  public ActivityMoreSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingsItemBinding itemAboutUs, @NonNull LayoutSettingsItemBinding itemCheckUpdate,
      @NonNull LayoutSettingsItemBinding itemFeedback, @NonNull LayoutSettingsItemBinding itemOfficialwebsite,
      @NonNull LayoutSettingsItemBinding itemOpensource, @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.itemAboutUs = itemAboutUs;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemFeedback = itemFeedback;
    this.itemOfficialwebsite = itemOfficialwebsite;
    this.itemOpensource = itemOpensource;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root comes back detached, ready to be
    // handed to setContentView or added by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own top view rather than the
    // parent, which is what bind expects; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_more_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control leaves
    // the block, it still names the view that was not found.
    int id;
    missingId: {
      // Each lookup sits inside the success branch of the previous one, and any null skips the
      // rest and drops to the throw below. For example, if item_feedback is absent, item_about_us
      // and item_check_update are bound first, id is left as item_feedback, and the message names
      // it.
      id = R.id.item_about_us;
      View itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs != null) {
        LayoutSettingsItemBinding bItemAboutUs = LayoutSettingsItemBinding.bind(itemAboutUs);
        id = R.id.item_check_update;
        View itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
        if (itemCheckUpdate != null) {
          LayoutSettingsItemBinding bItemCheckUpdate = LayoutSettingsItemBinding.bind(itemCheckUpdate);
          id = R.id.item_feedback;
          View itemFeedback = ViewBindings.findChildViewById(rootView, id);
          if (itemFeedback != null) {
            LayoutSettingsItemBinding bItemFeedback = LayoutSettingsItemBinding.bind(itemFeedback);
            id = R.id.item_officialwebsite;
            View itemOfficialwebsite = ViewBindings.findChildViewById(rootView, id);
            if (itemOfficialwebsite != null) {
              LayoutSettingsItemBinding bItemOfficialwebsite = LayoutSettingsItemBinding.bind(itemOfficialwebsite);
              id = R.id.item_opensource;
              View itemOpensource = ViewBindings.findChildViewById(rootView, id);
              if (itemOpensource != null) {
                LayoutSettingsItemBinding bItemOpensource = LayoutSettingsItemBinding.bind(itemOpensource);
                id = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                  LayoutToolbarNormalBinding bToolbar = LayoutToolbarNormalBinding.bind(toolbar);
                  // Reached only after all six lookups succeed; the cast needs the layout's top
                  // view to be a LinearLayout, or it throws ClassCastException.
                  return new ActivityMoreSettingsBinding((LinearLayout) rootView, bItemAboutUs,
                      bItemCheckUpdate, bItemFeedback, bItemOfficialwebsite, bItemOpensource,
                      bToolbar);
                }
              }
            }
          }
        }
      }
    }
    // Turns the numeric id back into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
