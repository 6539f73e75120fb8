/*
 * Binds a row built from the expandable_multiple_chooser_row layout: a LinearLayout holding a
 * CheckBox and two TextViews. inflate creates the tree, and bind finds filecheck, filename and
 * filepath under the root. The private constructor then stores them with the root in final fields,
 * so a binding exists only when all three views were found.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class ExpandableMultipleChooserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filecheck;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filepath;

  private ExpandableMultipleChooserRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filecheck, @NonNull TextView filename, @NonNull TextView filepath) {
    this.rootView = rootView;
    this.filecheck = filecheck;
    this.filename = filename;
    this.filepath = filepath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable_multiple_chooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is filecheck, filename, filepath. When a lookup returns null, the break leaves id
    // set to that view's id, so a row lacking both text views is reported as missing filename.
    missingId: {
      id = R.id.filecheck;
      // If a view exists under this id but is not a CheckBox, the typed assignment throws
      // ClassCastException instead of breaking out.
      CheckBox filecheck = ViewBindings.findChildViewById(rootView, id);
      if (filecheck == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filepath;
      TextView filepath = ViewBindings.findChildViewById(rootView, id);
      if (filepath == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The cast fails if the root is not a
      // LinearLayout.
      return new ExpandableMultipleChooserRowBinding((LinearLayout) rootView, filecheck, filename,
          filepath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
