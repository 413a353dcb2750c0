/*
 * Holds typed references to the views of the activity_aeps_two_factor layout, whose root is a
 * CoordinatorLayout. Callers either call inflate, which inflates the layout and passes the root to
 * bind, or call bind directly on a view tree they already have. bind looks up each required child
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * constructed instance never holds a null field. Beyond these final references, which all point
 * into the one tree returned by getRoot, the binding keeps no state.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.fensazo.webapp.R;

public final class ActivityAepsTwoFactorBinding implements ViewBinding {
  /**
   * Root of the bound tree; private, so callers reach it through getRoot, which returns it typed
   * as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button aepsCaptureFingerprintBtn;

  @NonNull
  public final Button changeDeviceBtn;

  /**
   * Same object as rootView, because bind sets it by casting the root rather than by looking up a
   * child id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText etAadhaarNo;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView selectedDeviceNameTv;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so bind, which calls it only after every lookup has returned non-null, is the sole
   * way to get an instance.
   */
  private ActivityAepsTwoFactorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button aepsCaptureFingerprintBtn, @NonNull Button changeDeviceBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputEditText etAadhaarNo,
      @NonNull TextInputEditText etFirstName, @NonNull LinearLayout mainLayout,
      @NonNull TextView selectedDeviceNameTv, @NonNull ShimmerFrameLayout shimmer,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.aepsCaptureFingerprintBtn = aepsCaptureFingerprintBtn;
    this.changeDeviceBtn = changeDeviceBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.etAadhaarNo = etAadhaarNo;
    this.etFirstName = etFirstName;
    this.mainLayout = mainLayout;
    this.selectedDeviceNameTv = selectedDeviceNameTv;
    this.shimmer = shimmer;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityAepsTwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the root. The add, when requested, is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_aeps_two_factor, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of the expected widget type. If a view with that
   * id exists but has another class, the assignment throws ClassCastException instead of the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityAepsTwoFactorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource id.
    int id;
    missingId: {
      id = R.id.aepsCaptureFingerprintBtn;
      Button aepsCaptureFingerprintBtn = ViewBindings.findChildViewById(rootView, id);
      if (aepsCaptureFingerprintBtn == null) {
        break missingId;
      }

      id = R.id.changeDeviceBtn;
      Button changeDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a CoordinatorLayout. It runs
      // after the two button lookups, so a missing button is reported before a wrong root type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.etAadhaarNo;
      TextInputEditText etAadhaarNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarNo == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.selectedDeviceNameTv;
      TextView selectedDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityAepsTwoFactorBinding((CoordinatorLayout) rootView,
          aepsCaptureFingerprintBtn, changeDeviceBtn, coordinatorLayout, etAadhaarNo, etFirstName,
          mainLayout, selectedDeviceNameTv, shimmer, topAppBar);
    }
    // Reached only through a break, with id holding the first missing resource. For example, if
    // etFirstName is absent but both buttons and etAadhaarNo exist, getResourceName gives a name
    // of the form package:id/etFirstName, and the exception message is Missing required view with
    // ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
