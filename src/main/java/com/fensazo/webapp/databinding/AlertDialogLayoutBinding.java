/*
 * Holds typed references to the views of the alert_dialog_layout layout, rooted at a
 * ConstraintLayout: a Lottie animation view, an image, two texts and two buttons, one of them a
 * MaterialButton. The inflate overloads build that tree and pass its root to bind. bind looks up
 * each id beneath the root and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the instance through the private constructor.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.fensazo.webapp.R;

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView dialogAnimationView;

  @NonNull
  public final Button dialogBtnGoHome;

  @NonNull
  public final MaterialButton dialogBtnOkay;

  @NonNull
  public final ImageView dialogImageView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogSuccessOrFailure;

  /**
   * Called only from bind, after all six child views were found.
   */
  private AlertDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView dialogAnimationView, @NonNull Button dialogBtnGoHome,
      @NonNull MaterialButton dialogBtnOkay, @NonNull ImageView dialogImageView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogSuccessOrFailure) {
    this.rootView = rootView;
    this.dialogAnimationView = dialogAnimationView;
    this.dialogBtnGoHome = dialogBtnGoHome;
    this.dialogBtnOkay = dialogBtnOkay;
    this.dialogImageView = dialogImageView;
    this.dialogMessage = dialogMessage;
    this.dialogSuccessOrFailure = dialogSuccessOrFailure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root even when a parent
    // is given. Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Resource ids here do not all match the field names: dialogAnimation_view feeds
      // dialogAnimationView and dialog_btn_okay feeds dialogBtnOkay. The exception reports the
      // resource name, not the field name.
      id = R.id.dialogAnimation_view;
      LottieAnimationView dialogAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnimationView == null) {
        break missingId;
      }

      id = R.id.dialogBtnGoHome;
      Button dialogBtnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnGoHome == null) {
        break missingId;
      }

      id = R.id.dialog_btn_okay;
      // Declared MaterialButton, so a plain Button under this id would throw ClassCastException at
      // this assignment.
      MaterialButton dialogBtnOkay = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOkay == null) {
        break missingId;
      }

      id = R.id.dialogImageView;
      ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogSuccessOrFailure;
      TextView dialogSuccessOrFailure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuccessOrFailure == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails only once every child has been found.
      return new AlertDialogLayoutBinding((ConstraintLayout) rootView, dialogAnimationView,
          dialogBtnGoHome, dialogBtnOkay, dialogImageView, dialogMessage, dialogSuccessOrFailure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
