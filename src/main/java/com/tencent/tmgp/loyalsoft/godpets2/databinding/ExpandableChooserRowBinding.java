/*
 * Binds one row built from the expandable_chooser_row layout: a LinearLayout with two TextViews
 * found by the filename and filepath ids. inflate builds a row and hands it to bind. bind checks
 * both children before making the binding, and a caller can also call it on a row view it already
 * holds. Fields are final, so each binding belongs to exactly one row view.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class ExpandableChooserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filepath;

  private ExpandableChooserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView filename,
      @NonNull TextView filepath) {
    this.rootView = rootView;
    this.filename = filename;
    this.filepath = filepath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableChooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the row take layout params from that parent. When
    // attachToParent is true, the row is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable_chooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableChooserRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run filename then filepath, and the first null breaks out with id naming that view.
    // If both are absent, only filename is reported.
    missingId: {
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

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ExpandableChooserRowBinding((LinearLayout) rootView, filename, filepath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
