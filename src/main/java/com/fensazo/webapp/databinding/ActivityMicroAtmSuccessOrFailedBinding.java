/*
 * Holds typed references to the views of the activity_micro_atm_success_or_failed layout: TextView
 * fields, several LinearLayout containers and one ImageView. inflate builds the layout and passes
 * its root to bind. bind resolves each required id in a fixed order and constructs the binding
 * only when every one is found. Otherwise it throws, naming the first absent view.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensazo.webapp.R;

/**
 * Instances come only from bind through the private constructor, and every field is final and
 * non-null once built.
 */
public final class ActivityMicroAtmSuccessOrFailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * SlipUserMobileNumber and mAtmSlipMobileNumber are separate views bound from different ids, so
   * writing text to one leaves the other unchanged.
   */
  @NonNull
  public final TextView SlipUserMobileNumber;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * homeBtn, printBtn and shareBtn are typed as LinearLayout, so without a cast callers get only
   * View and LinearLayout methods on them, such as setOnClickListener.
   */
  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final TextView mAtmSlipAmount;

  @NonNull
  public final LinearLayout mAtmSlipAmountLayout;

  @NonNull
  public final TextView mAtmSlipBalance;

  @NonNull
  public final TextView mAtmSlipBankRrn;

  @NonNull
  public final LinearLayout mAtmSlipBcNameLayout;

  @NonNull
  public final TextView mAtmSlipCardNumber;

  @NonNull
  public final TextView mAtmSlipDate;

  @NonNull
  public final ImageView mAtmSlipImage2;

  @NonNull
  public final TextView mAtmSlipMobileNumber;

  @NonNull
  public final TextView mAtmSlipName;

  @NonNull
  public final LinearLayout mAtmSlipTextLayout;

  @NonNull
  public final TextView mAtmSlipTxnId;

  @NonNull
  public final TextView mAtmSlipTxnType;

  @NonNull
  public final TextView mAtmSlipUserId;

  @NonNull
  public final LinearLayout mAtmTxnDetailsPrintLayout;

  @NonNull
  public final LinearLayout printBtn;

  @NonNull
  public final LinearLayout shareBtn;

  /**
   * Only stores references; bind calls it only after all 20 lookups returned non-null views.
   */
  private ActivityMicroAtmSuccessOrFailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView SlipUserMobileNumber, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout homeBtn, @NonNull TextView mAtmSlipAmount,
      @NonNull LinearLayout mAtmSlipAmountLayout, @NonNull TextView mAtmSlipBalance,
      @NonNull TextView mAtmSlipBankRrn, @NonNull LinearLayout mAtmSlipBcNameLayout,
      @NonNull TextView mAtmSlipCardNumber, @NonNull TextView mAtmSlipDate,
      @NonNull ImageView mAtmSlipImage2, @NonNull TextView mAtmSlipMobileNumber,
      @NonNull TextView mAtmSlipName, @NonNull LinearLayout mAtmSlipTextLayout,
      @NonNull TextView mAtmSlipTxnId, @NonNull TextView mAtmSlipTxnType,
      @NonNull TextView mAtmSlipUserId, @NonNull LinearLayout mAtmTxnDetailsPrintLayout,
      @NonNull LinearLayout printBtn, @NonNull LinearLayout shareBtn) {
    this.rootView = rootView;
    this.SlipUserMobileNumber = SlipUserMobileNumber;
    this.bottomMenu = bottomMenu;
    this.homeBtn = homeBtn;
    this.mAtmSlipAmount = mAtmSlipAmount;
    this.mAtmSlipAmountLayout = mAtmSlipAmountLayout;
    this.mAtmSlipBalance = mAtmSlipBalance;
    this.mAtmSlipBankRrn = mAtmSlipBankRrn;
    this.mAtmSlipBcNameLayout = mAtmSlipBcNameLayout;
    this.mAtmSlipCardNumber = mAtmSlipCardNumber;
    this.mAtmSlipDate = mAtmSlipDate;
    this.mAtmSlipImage2 = mAtmSlipImage2;
    this.mAtmSlipMobileNumber = mAtmSlipMobileNumber;
    this.mAtmSlipName = mAtmSlipName;
    this.mAtmSlipTextLayout = mAtmSlipTextLayout;
    this.mAtmSlipTxnId = mAtmSlipTxnId;
    this.mAtmSlipTxnType = mAtmSlipTxnType;
    this.mAtmSlipUserId = mAtmSlipUserId;
    this.mAtmTxnDetailsPrintLayout = mAtmTxnDetailsPrintLayout;
    this.printBtn = printBtn;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was passed to bind, cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMicroAtmSuccessOrFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroAtmSuccessOrFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return the parent instead of this layout's root, so
    // attaching is done by hand below. The parent is still passed so the root's layout params come
    // from it.
    View root = inflater.inflate(R.layout.activity_micro_atm_success_or_failed, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroAtmSuccessOrFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every break leaves this block past the return and reaches the throw, with id set to the
    // lookup that just came back null.
    missingId: {
      // Lookups stop at the first null, so if both SlipUserMobileNumber and shareBtn were absent,
      // only SlipUserMobileNumber would be named.
      id = R.id.SlipUserMobileNumber;
      TextView SlipUserMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (SlipUserMobileNumber == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.mAtmSlipAmount;
      TextView mAtmSlipAmount = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipAmount == null) {
        break missingId;
      }

      id = R.id.mAtmSlipAmountLayout;
      LinearLayout mAtmSlipAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipAmountLayout == null) {
        break missingId;
      }

      id = R.id.mAtmSlipBalance;
      TextView mAtmSlipBalance = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipBalance == null) {
        break missingId;
      }

      id = R.id.mAtmSlipBankRrn;
      TextView mAtmSlipBankRrn = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipBankRrn == null) {
        break missingId;
      }

      id = R.id.mAtmSlipBcNameLayout;
      LinearLayout mAtmSlipBcNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipBcNameLayout == null) {
        break missingId;
      }

      id = R.id.mAtmSlipCardNumber;
      TextView mAtmSlipCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipCardNumber == null) {
        break missingId;
      }

      id = R.id.mAtmSlipDate;
      TextView mAtmSlipDate = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipDate == null) {
        break missingId;
      }

      id = R.id.mAtmSlipImage2;
      ImageView mAtmSlipImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipImage2 == null) {
        break missingId;
      }

      id = R.id.mAtmSlipMobileNumber;
      TextView mAtmSlipMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipMobileNumber == null) {
        break missingId;
      }

      id = R.id.mAtmSlipName;
      TextView mAtmSlipName = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipName == null) {
        break missingId;
      }

      id = R.id.mAtmSlipTextLayout;
      LinearLayout mAtmSlipTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipTextLayout == null) {
        break missingId;
      }

      id = R.id.mAtmSlipTxnId;
      TextView mAtmSlipTxnId = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipTxnId == null) {
        break missingId;
      }

      id = R.id.mAtmSlipTxnType;
      TextView mAtmSlipTxnType = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipTxnType == null) {
        break missingId;
      }

      id = R.id.mAtmSlipUserId;
      TextView mAtmSlipUserId = ViewBindings.findChildViewById(rootView, id);
      if (mAtmSlipUserId == null) {
        break missingId;
      }

      id = R.id.mAtmTxnDetailsPrintLayout;
      LinearLayout mAtmTxnDetailsPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAtmTxnDetailsPrintLayout == null) {
        break missingId;
      }

      id = R.id.printBtn;
      LinearLayout printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // CoordinatorLayout therefore reports a missing id first if one is absent, and fails with
      // ClassCastException only when all ids are present.
      return new ActivityMicroAtmSuccessOrFailedBinding((CoordinatorLayout) rootView,
          SlipUserMobileNumber, bottomMenu, homeBtn, mAtmSlipAmount, mAtmSlipAmountLayout,
          mAtmSlipBalance, mAtmSlipBankRrn, mAtmSlipBcNameLayout, mAtmSlipCardNumber, mAtmSlipDate,
          mAtmSlipImage2, mAtmSlipMobileNumber, mAtmSlipName, mAtmSlipTextLayout, mAtmSlipTxnId,
          mAtmSlipTxnType, mAtmSlipUserId, mAtmTxnDetailsPrintLayout, printBtn, shareBtn);
    }
    // Converts the numeric id to its full resource name. For example, a missing shareBtn yields a
    // name of the form package:id/shareBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field non-null, so a mismatched layout fails
    // at bind time rather than at the first access of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
