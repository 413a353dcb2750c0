/*
 * Holds typed references to the views of the activity_main layout, whose root is a
 * ConstraintLayout. The views are a WebView, a Lottie animation view, a shimmer container, a
 * RelativeLayout, and a text and button pair for the no-connection state. Callers either call
 * inflate, which inflates the layout and passes the root to bind, or call bind on an existing
 * tree. bind checks the child ids in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a constructed instance never holds a null field.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fensazo.webapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree; private, so callers reach it through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoConnection;

  /**
   * Same object as rootView, because bind sets it by casting the root rather than by looking up a
   * child id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final LottieAnimationView noInternetLottie;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView txtNoConnection;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoConnection, @NonNull ConstraintLayout constraintLayout,
      @NonNull WebView myWebView, @NonNull LottieAnimationView noInternetLottie,
      @NonNull RelativeLayout relativeLayout, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView txtNoConnection) {
    this.rootView = rootView;
    this.btnNoConnection = btnNoConnection;
    this.constraintLayout = constraintLayout;
    this.myWebView = myWebView;
    this.noInternetLottie = noInternetLottie;
    this.relativeLayout = relativeLayout;
    this.shimmer = shimmer;
    this.txtNoConnection = txtNoConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the root. Calling the one-argument inflate gives a null parent
    // here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of the expected widget type. A view with an
   * expected id but another class, for example a myWebView that is not a WebView, throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource id.
    int id;
    missingId: {
      id = R.id.btnNoConnection;
      Button btnNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnNoConnection == null) {
        break missingId;
      }

      // This cast runs after the btnNoConnection lookup, so a missing button is reported before a
      // root that is not a ConstraintLayout, which throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.noInternetLottie;
      LottieAnimationView noInternetLottie = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLottie == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.txtNoConnection;
      TextView txtNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (txtNoConnection == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, btnNoConnection,
          constraintLayout, myWebView, noInternetLottie, relativeLayout, shimmer,
          txtNoConnection);
    }
    // Reached only through a break, with id holding the first missing resource. For example, if
    // only txtNoConnection is absent, the message is Missing required view with ID: followed by a
    // name of the form package:id/txtNoConnection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
