/*
 * Binds the my_toast layout: a LinearLayout holding a Button and a TextView found by the
 * my_toast_cancel and my_toast_txt ids. inflate builds the tree from the resource and bind locates
 * both views before creating the binding. The final fields give callers direct typed access
 * without repeated lookups.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class MyToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button myToastCancel;

  @NonNull
  public final TextView myToastTxt;

  private MyToastBinding(@NonNull LinearLayout rootView, @NonNull Button myToastCancel,
      @NonNull TextView myToastTxt) {
    this.rootView = rootView;
    this.myToastCancel = myToastCancel;
    this.myToastTxt = myToastTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is not left to the inflater. It happens through addView only when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.my_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The Button is looked up first and the TextView second. The first failure breaks out with id
    // naming that view, and the second lookup is skipped.
    missingId: {
      id = R.id.my_toast_cancel;
      Button myToastCancel = ViewBindings.findChildViewById(rootView, id);
      if (myToastCancel == null) {
        break missingId;
      }

      id = R.id.my_toast_txt;
      TextView myToastTxt = ViewBindings.findChildViewById(rootView, id);
      if (myToastTxt == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise the cast throws ClassCastException.
      return new MyToastBinding((LinearLayout) rootView, myToastCancel, myToastTxt);
    }
    // The full resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
