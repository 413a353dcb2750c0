/*
 * Wraps the views of the activity_micro_atm layout in one object, so callers reach each widget
 * through a typed final field instead of repeated id lookups. A caller either inflates the layout
 * with inflate or passes an already inflated view to bind. Both paths end in bind, which looks up
 * every required id and hands the results to the private constructor. The binding is
 * all-or-nothing: one missing view makes bind throw, so a returned instance holds a non-null
 * reference in every field.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensazo.webapp.R;

/**
 * Instances come only from bind, since the constructor is private, and no field is reassigned
 * after construction.
 */
public final class ActivityMicroAtmBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind passes the same object as
   * coordinatorLayout, so the two fields are identical.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not found by an id lookup: bind takes it from the cast of the root view itself, so it is the
   * same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RadioButton deviceMantra;

  @NonNull
  public final RadioGroup deviceRadioGroup;

  /**
   * The six RadioButton fields starting here and mAtmAmountRadioGroup come from independent id
   * lookups; bind checks only that each id exists under the root, not that the buttons sit inside
   * that group.
   */
  @NonNull
  public final RadioButton mAtmAmounRadio500;

  @NonNull
  public final RadioButton mAtmAmounRadioGroup1000;

  @NonNull
  public final RadioButton mAtmAmounRadioGroup10000;

  @NonNull
  public final RadioButton mAtmAmounRadioGroup2000;

  @NonNull
  public final RadioButton mAtmAmounRadioGroup3000;

  @NonNull
  public final RadioButton mAtmAmounRadioGroup5000;

  @NonNull
  public final RadioGroup mAtmAmountRadioGroup;

  @NonNull
  public final HorizontalScrollView mAtmAmountRadioGroupScView;

  @NonNull
  public final TextInputEditText matmAmount;

  @NonNull
  public final TextInputLayout matmAmountLayout;

  @NonNull
  public final HorizontalScrollView matmDeviceScView;

  @NonNull
  public final TextInputEditText matmMobileNumber;

  @NonNull
  public final TextInputLayout matmMobileNumberLayout;

  @NonNull
  public final Button matmSubmitBtn;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final RadioButton transTypeRadioCashWithDrawl;

  @NonNull
  public final RadioGroup transTypeRadioGroup;

  @NonNull
  public final RadioButton transTypeRadioGroupBalanceEnquiry;

  @NonNull
  public final HorizontalScrollView transTypeScView;

  /**
   * Only stores references; every argument is already non-null because bind throws before reaching
   * this call if any lookup fails.
   */
  private ActivityMicroAtmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RadioButton deviceMantra,
      @NonNull RadioGroup deviceRadioGroup, @NonNull RadioButton mAtmAmounRadio500,
      @NonNull RadioButton mAtmAmounRadioGroup1000, @NonNull RadioButton mAtmAmounRadioGroup10000,
      @NonNull RadioButton mAtmAmounRadioGroup2000, @NonNull RadioButton mAtmAmounRadioGroup3000,
      @NonNull RadioButton mAtmAmounRadioGroup5000, @NonNull RadioGroup mAtmAmountRadioGroup,
      @NonNull HorizontalScrollView mAtmAmountRadioGroupScView,
      @NonNull TextInputEditText matmAmount, @NonNull TextInputLayout matmAmountLayout,
      @NonNull HorizontalScrollView matmDeviceScView,
      @NonNull TextInputEditText matmMobileNumber,
      @NonNull TextInputLayout matmMobileNumberLayout, @NonNull Button matmSubmitBtn,
      @NonNull TextView messageTextView, @NonNull MaterialToolbar topAppBar,
      @NonNull RadioButton transTypeRadioCashWithDrawl, @NonNull RadioGroup transTypeRadioGroup,
      @NonNull RadioButton transTypeRadioGroupBalanceEnquiry,
      @NonNull HorizontalScrollView transTypeScView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.deviceMantra = deviceMantra;
    this.deviceRadioGroup = deviceRadioGroup;
    this.mAtmAmounRadio500 = mAtmAmounRadio500;
    this.mAtmAmounRadioGroup1000 = mAtmAmounRadioGroup1000;
    this.mAtmAmounRadioGroup10000 = mAtmAmounRadioGroup10000;
    this.mAtmAmounRadioGroup2000 = mAtmAmounRadioGroup2000;
    this.mAtmAmounRadioGroup3000 = mAtmAmounRadioGroup3000;
    this.mAtmAmounRadioGroup5000 = mAtmAmounRadioGroup5000;
    this.mAtmAmountRadioGroup = mAtmAmountRadioGroup;
    this.mAtmAmountRadioGroupScView = mAtmAmountRadioGroupScView;
    this.matmAmount = matmAmount;
    this.matmAmountLayout = matmAmountLayout;
    this.matmDeviceScView = matmDeviceScView;
    this.matmMobileNumber = matmMobileNumber;
    this.matmMobileNumberLayout = matmMobileNumberLayout;
    this.matmSubmitBtn = matmSubmitBtn;
    this.messageTextView = messageTextView;
    this.topAppBar = topAppBar;
    this.transTypeRadioCashWithDrawl = transTypeRadioCashWithDrawl;
    this.transTypeRadioGroup = transTypeRadioGroup;
    this.transTypeRadioGroupBalanceEnquiry = transTypeRadioGroupBalanceEnquiry;
    this.transTypeScView = transTypeScView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroAtmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because inflating with
    // true returns the parent instead of the layout root, and bind needs the layout root. The
    // parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_micro_atm, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when rootView is a CoordinatorLayout and all 22 required ids resolve under it;
   * otherwise it throws rather than returning null.
   */
  @NonNull
  public static ActivityMicroAtmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The normal exit from this labeled block is the return at its end; every break skips that
    // return and lands on the throw below, with id still holding the id just looked up.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest one in the sequence is reported.
      id = R.id.deviceMantra;
      RadioButton deviceMantra = ViewBindings.findChildViewById(rootView, id);
      if (deviceMantra == null) {
        break missingId;
      }

      id = R.id.deviceRadioGroup;
      RadioGroup deviceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceRadioGroup == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadio500;
      RadioButton mAtmAmounRadio500 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadio500 == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadioGroup1000;
      RadioButton mAtmAmounRadioGroup1000 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadioGroup1000 == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadioGroup10000;
      RadioButton mAtmAmounRadioGroup10000 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadioGroup10000 == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadioGroup2000;
      RadioButton mAtmAmounRadioGroup2000 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadioGroup2000 == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadioGroup3000;
      RadioButton mAtmAmounRadioGroup3000 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadioGroup3000 == null) {
        break missingId;
      }

      id = R.id.mAtmAmounRadioGroup5000;
      RadioButton mAtmAmounRadioGroup5000 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmounRadioGroup5000 == null) {
        break missingId;
      }

      id = R.id.mAtmAmountRadioGroup;
      RadioGroup mAtmAmountRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmountRadioGroup == null) {
        break missingId;
      }

      id = R.id.mAtmAmountRadioGroupScView;
      HorizontalScrollView mAtmAmountRadioGroupScView = ViewBindings.findChildViewById(rootView, id);
      if (mAtmAmountRadioGroupScView == null) {
        break missingId;
      }

      id = R.id.matmAmount;
      TextInputEditText matmAmount = ViewBindings.findChildViewById(rootView, id);
      if (matmAmount == null) {
        break missingId;
      }

      id = R.id.matmAmountLayout;
      TextInputLayout matmAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (matmAmountLayout == null) {
        break missingId;
      }

      id = R.id.matmDeviceScView;
      HorizontalScrollView matmDeviceScView = ViewBindings.findChildViewById(rootView, id);
      if (matmDeviceScView == null) {
        break missingId;
      }

      id = R.id.matmMobileNumber;
      TextInputEditText matmMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (matmMobileNumber == null) {
        break missingId;
      }

      id = R.id.matmMobileNumberLayout;
      TextInputLayout matmMobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (matmMobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.matmSubmitBtn;
      Button matmSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (matmSubmitBtn == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.transTypeRadioCashWithDrawl;
      RadioButton transTypeRadioCashWithDrawl = ViewBindings.findChildViewById(rootView, id);
      if (transTypeRadioCashWithDrawl == null) {
        break missingId;
      }

      id = R.id.transTypeRadioGroup;
      RadioGroup transTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (transTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.transTypeRadioGroupBalanceEnquiry;
      RadioButton transTypeRadioGroupBalanceEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (transTypeRadioGroupBalanceEnquiry == null) {
        break missingId;
      }

      id = R.id.transTypeScView;
      HorizontalScrollView transTypeScView = ViewBindings.findChildViewById(rootView, id);
      if (transTypeScView == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the second cast of rootView cannot fail,
      // because the same cast already succeeded at the start of the block.
      return new ActivityMicroAtmBinding((CoordinatorLayout) rootView, coordinatorLayout,
          deviceMantra, deviceRadioGroup, mAtmAmounRadio500, mAtmAmounRadioGroup1000,
          mAtmAmounRadioGroup10000, mAtmAmounRadioGroup2000, mAtmAmounRadioGroup3000,
          mAtmAmounRadioGroup5000, mAtmAmountRadioGroup, mAtmAmountRadioGroupScView, matmAmount,
          matmAmountLayout, matmDeviceScView, matmMobileNumber, matmMobileNumberLayout,
          matmSubmitBtn, messageTextView, topAppBar, transTypeRadioCashWithDrawl,
          transTypeRadioGroup, transTypeRadioGroupBalanceEnquiry, transTypeScView);
    }
    // Converts the numeric id to its full resource name. For example, a missing matmAmount yields
    // a name of the form package:id/matmAmount, so the message identifies the layout entry
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps every field non-null, so a layout that lacks a
    // view fails at bind time rather than at the first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
