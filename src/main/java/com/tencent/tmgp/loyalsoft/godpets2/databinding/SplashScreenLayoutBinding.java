/*
 * Wraps the splash_screen_layout layout, whose LinearLayout root is the only view held. inflate
 * builds the tree from the resource, and bind checks the root and casts it.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class SplashScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SplashScreenLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. addView attaches the root when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", because the @NonNull annotation does not
    // stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new SplashScreenLayoutBinding((LinearLayout) rootView);
  }
}
