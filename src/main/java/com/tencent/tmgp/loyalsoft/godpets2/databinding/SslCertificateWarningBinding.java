/*
 * Binds the ssl_certificate_warning layout, a LinearLayout whose fourteen bound views are a
 * ScrollView, a TableLayout with two TableRows, three Buttons, three TextViews, a RelativeLayout,
 * an ImageView and two plain Views. inflate creates the tree and bind looks up all fourteen views
 * by id before anything is constructed. A binding therefore either holds every view or is never
 * made. Field names match their layout ids exactly, capitals included, and each field is final.
 */
package com.tencent.tmgp.loyalsoft.godpets2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmgp.loyalsoft.godpets2.R;

public final class SslCertificateWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView CertDetailsScrollView;

  @NonNull
  public final TextView CertificateDetails;

  @NonNull
  public final RelativeLayout Footer;

  @NonNull
  public final TableLayout Header;

  /**
   * Line1 and Line2 are typed as plain View, so their lookups accept any view class under those
   * ids, unlike the typed fields, which need an exact class match.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final Button NegativeButton;

  @NonNull
  public final Button NeutralButton;

  @NonNull
  public final Button PositiveButton;

  /**
   * ROW1 and ROW2 are kept as TableRow, so a view of another class under those ids throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TableRow ROW1;

  @NonNull
  public final TableRow ROW2;

  @NonNull
  public final TextView ServerName;

  @NonNull
  public final TextView TrustQuestion;

  @NonNull
  public final ImageView WarningImage;

  /**
   * Takes the root plus the fourteen views in the same order bind finds them. It is private, so
   * bind is the only way to get an instance.
   */
  private SslCertificateWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView CertDetailsScrollView, @NonNull TextView CertificateDetails,
      @NonNull RelativeLayout Footer, @NonNull TableLayout Header, @NonNull View Line1,
      @NonNull View Line2, @NonNull Button NegativeButton, @NonNull Button NeutralButton,
      @NonNull Button PositiveButton, @NonNull TableRow ROW1, @NonNull TableRow ROW2,
      @NonNull TextView ServerName, @NonNull TextView TrustQuestion,
      @NonNull ImageView WarningImage) {
    this.rootView = rootView;
    this.CertDetailsScrollView = CertDetailsScrollView;
    this.CertificateDetails = CertificateDetails;
    this.Footer = Footer;
    this.Header = Header;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.NegativeButton = NegativeButton;
    this.NeutralButton = NeutralButton;
    this.PositiveButton = PositiveButton;
    this.ROW1 = ROW1;
    this.ROW2 = ROW2;
    this.ServerName = ServerName;
    this.TrustQuestion = TrustQuestion;
    this.WarningImage = WarningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SslCertificateWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SslCertificateWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by addView afterwards
    // when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.ssl_certificate_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SslCertificateWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All fourteen lookups run in field order, and the first one returning null ends the block.
    // For example, if the layout lacks NeutralButton, the first seven lookups succeed and the
    // eighth returns null. id then stays R.id.NeutralButton and the six lookups after it are
    // skipped.
    missingId: {
      id = R.id.CertDetailsScrollView;
      // Each typed assignment also checks class. A view found under this id that is not a
      // ScrollView throws ClassCastException here instead of being reported as missing.
      ScrollView CertDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (CertDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.CertificateDetails;
      TextView CertificateDetails = ViewBindings.findChildViewById(rootView, id);
      if (CertificateDetails == null) {
        break missingId;
      }

      id = R.id.Footer;
      RelativeLayout Footer = ViewBindings.findChildViewById(rootView, id);
      if (Footer == null) {
        break missingId;
      }

      id = R.id.Header;
      TableLayout Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.Line1;
      // Being a plain View, this lookup can only fail by returning null, never by class mismatch.
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line2;
      View Line2 = ViewBindings.findChildViewById(rootView, id);
      if (Line2 == null) {
        break missingId;
      }

      id = R.id.NegativeButton;
      Button NegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (NegativeButton == null) {
        break missingId;
      }

      id = R.id.NeutralButton;
      Button NeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (NeutralButton == null) {
        break missingId;
      }

      id = R.id.PositiveButton;
      Button PositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (PositiveButton == null) {
        break missingId;
      }

      id = R.id.ROW1;
      TableRow ROW1 = ViewBindings.findChildViewById(rootView, id);
      if (ROW1 == null) {
        break missingId;
      }

      id = R.id.ROW2;
      TableRow ROW2 = ViewBindings.findChildViewById(rootView, id);
      if (ROW2 == null) {
        break missingId;
      }

      id = R.id.ServerName;
      TextView ServerName = ViewBindings.findChildViewById(rootView, id);
      if (ServerName == null) {
        break missingId;
      }

      id = R.id.TrustQuestion;
      TextView TrustQuestion = ViewBindings.findChildViewById(rootView, id);
      if (TrustQuestion == null) {
        break missingId;
      }

      id = R.id.WarningImage;
      ImageView WarningImage = ViewBindings.findChildViewById(rootView, id);
      if (WarningImage == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the root to be a
      // LinearLayout.
      return new SslCertificateWarningBinding((LinearLayout) rootView, CertDetailsScrollView,
          CertificateDetails, Footer, Header, Line1, Line2, NegativeButton, NeutralButton,
          PositiveButton, ROW1, ROW2, ServerName, TrustQuestion, WarningImage);
    }
    // id holds the lookup that broke out, so the message names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
