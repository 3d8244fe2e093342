/*
 * Wraps the export dialog layout with a LinearLayout root. bind checks for a close image, an Excel
 * export item, an export button and a text export item, in that order. Each of the two items is an
 * included layout, passed to LayoutSettingsItemBinding.bind once it is found. Neither those nested
 * bindings nor the other children are kept, so getRoot is the only access the caller gets.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

import tech.zenreren.life.R;

public final class DialogExportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogExportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // If the close image is present but the Excel item is not, the block exits with id at
    // R.id.export_excel_item before LayoutSettingsItemBinding.bind runs for either item.
    missingId: {
      id = 2131362030;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.export_excel_item;
      // The include is found as a plain View because its class is that of the included layout's
      // root.
      View exportExcelItem = ViewBindings.findChildViewById(rootView, id);
      if (exportExcelItem == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutSettingsItemBinding.bind is never handed a
      // null view.
      LayoutSettingsItemBinding.bind(exportExcelItem);

      id = 2131362150;
      SleTextButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.export_text_item;
      View exportTextItem = ViewBindings.findChildViewById(rootView, id);
      if (exportTextItem == null) {
        break missingId;
      }
      // Same nested bind for the text export item, again reached only after its null check passes.
      LayoutSettingsItemBinding.bind(exportTextItem);

      // Casts the root to LinearLayout; the looked-up children are not stored.
      return new DialogExportBinding((LinearLayout) rootView);
    }
    // id holds the id of the child that was not found when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
