/*
 * Binds the main layout, a LinearLayout holding an ExpandableListView, a TextView with id empty,
 * and a save panel with a label, an EditText and a Button. inflate creates the tree from
 * R.layout.main. bind looks up six views by id in a fixed order before the private constructor
 * stores them in final public fields. Callers reach the views through these fields and place the
 * whole layout through getRoot.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button fileSaveButton;

  @NonNull
  public final TextView fileSaveLabel;

  @NonNull
  public final EditText fileSaveName;

  @NonNull
  public final RelativeLayout fileSavePanel;

  @NonNull
  public final ExpandableListView list;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull Button fileSaveButton, @NonNull TextView fileSaveLabel,
      @NonNull EditText fileSaveName, @NonNull RelativeLayout fileSavePanel,
      @NonNull ExpandableListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.fileSaveButton = fileSaveButton;
    this.fileSaveLabel = fileSaveLabel;
    this.fileSaveName = fileSaveName;
    this.fileSavePanel = fileSavePanel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is separate from inflation: the inflater only borrows parent's layout params, and
    // addView runs only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The six lookups run in field order: empty, file_save_button, file_save_label,
    // file_save_name, file_save_panel, list. The first one that finds nothing ends the block, so
    // views after it are not searched.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.file_save_button;
      Button fileSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveButton == null) {
        break missingId;
      }

      id = R.id.file_save_label;
      TextView fileSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveLabel == null) {
        break missingId;
      }

      id = R.id.file_save_name;
      // The typed assignment throws ClassCastException if the view under file_save_name is not an
      // EditText.
      EditText fileSaveName = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveName == null) {
        break missingId;
      }

      id = R.id.file_save_panel;
      RelativeLayout fileSavePanel = ViewBindings.findChildViewById(rootView, id);
      if (fileSavePanel == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // All six views were found, and the cast requires the root to be a LinearLayout.
      return new MainBinding((LinearLayout) rootView, empty, fileSaveButton, fileSaveLabel,
          fileSaveName, fileSavePanel, list);
    }
    // For example, if only the name field is absent, id here is R.id.file_save_name and the
    // exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
