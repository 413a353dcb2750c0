/*
 * Holds typed references to the views of the activity_aeps_onboarding layout, so screen code can
 * reach them without calling findViewById again. Either inflate overload builds the view tree and
 * then calls bind. bind looks up each required child by id in a fixed order, and it either returns
 * a binding with every field set or throws, naming the first id it could not find. The layout root
 * must be a CoordinatorLayout, and that same object is stored both as the root and as the
 * coordinatorLayout field.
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

/**
 * All fields are final and set once, in the private constructor, so a binding cannot be partly
 * filled.
 */
public final class ActivityAepsOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button aepsCaptureFingerprintBtn;

  @NonNull
  public final Button btnPickLocation;

  @NonNull
  public final Button changeDeviceBtn;

  /**
   * Not found by a lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Each TextInputEditText from here on is bound to the layout id with the same name, so renaming
   * a field without renaming its id breaks bind.
   */
  @NonNull
  public final TextInputEditText etAadhaarNo;

  @NonNull
  public final TextInputEditText etAddress1;

  @NonNull
  public final TextInputEditText etAddress2;

  @NonNull
  public final TextInputEditText etDistrictId;

  @NonNull
  public final TextInputEditText etDob;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etLatitude;

  @NonNull
  public final TextInputEditText etLongitude;

  @NonNull
  public final TextInputEditText etMerchantRefId;

  @NonNull
  public final TextInputEditText etMiddleName;

  @NonNull
  public final TextInputEditText etMobileNo;

  @NonNull
  public final TextInputEditText etPanNo;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final TextInputEditText etStateId;

  @NonNull
  public final TextInputEditText etUdf1;

  @NonNull
  public final TextInputEditText etUdf2;

  @NonNull
  public final TextInputEditText etUdf3;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView selectedDeviceNameTv;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library, found by id like the other views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * every view first.
   */
  private ActivityAepsOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button aepsCaptureFingerprintBtn, @NonNull Button btnPickLocation,
      @NonNull Button changeDeviceBtn, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText etAadhaarNo, @NonNull TextInputEditText etAddress1,
      @NonNull TextInputEditText etAddress2, @NonNull TextInputEditText etDistrictId,
      @NonNull TextInputEditText etDob, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etLatitude, @NonNull TextInputEditText etLongitude,
      @NonNull TextInputEditText etMerchantRefId, @NonNull TextInputEditText etMiddleName,
      @NonNull TextInputEditText etMobileNo, @NonNull TextInputEditText etPanNo,
      @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etShopName,
      @NonNull TextInputEditText etStateId, @NonNull TextInputEditText etUdf1,
      @NonNull TextInputEditText etUdf2, @NonNull TextInputEditText etUdf3,
      @NonNull LinearLayout mainLayout, @NonNull TextView selectedDeviceNameTv,
      @NonNull ShimmerFrameLayout shimmer, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.aepsCaptureFingerprintBtn = aepsCaptureFingerprintBtn;
    this.btnPickLocation = btnPickLocation;
    this.changeDeviceBtn = changeDeviceBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.etAadhaarNo = etAadhaarNo;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etDistrictId = etDistrictId;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etMerchantRefId = etMerchantRefId;
    this.etMiddleName = etMiddleName;
    this.etMobileNo = etMobileNo;
    this.etPanNo = etPanNo;
    this.etPincode = etPincode;
    this.etShopName = etShopName;
    this.etStateId = etStateId;
    this.etUdf1 = etUdf1;
    this.etUdf2 = etUdf2;
    this.etUdf3 = etUdf3;
    this.mainLayout = mainLayout;
    this.selectedDeviceNameTv = selectedDeviceNameTv;
    this.shimmer = shimmer;
    this.topAppBar = topAppBar;
  }

  /**
   * The return type is narrowed to CoordinatorLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because inflating with true returns the parent instead
    // of the layout root, and bind needs the root. The view is added to the parent afterwards if
    // asked.
    View root = inflater.inflate(R.layout.activity_aeps_onboarding, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.aepsCaptureFingerprintBtn;
      // ViewBindings.findChildViewById searches the views under rootView and skips rootView
      // itself.
      Button aepsCaptureFingerprintBtn = ViewBindings.findChildViewById(rootView, id);
      if (aepsCaptureFingerprintBtn == null) {
        break missingId;
      }

      id = R.id.btnPickLocation;
      Button btnPickLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPickLocation == null) {
        break missingId;
      }

      id = R.id.changeDeviceBtn;
      Button changeDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceBtn == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because the child search skips the root; a root
      // of any other type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The lookup order decides which id is reported when several are missing; only the first
      // failure is named.
      id = R.id.etAadhaarNo;
      TextInputEditText etAadhaarNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarNo == null) {
        break missingId;
      }

      id = R.id.etAddress1;
      TextInputEditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      TextInputEditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etDistrictId;
      TextInputEditText etDistrictId = ViewBindings.findChildViewById(rootView, id);
      if (etDistrictId == null) {
        break missingId;
      }

      id = R.id.etDob;
      TextInputEditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etLatitude;
      TextInputEditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.etLongitude;
      TextInputEditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.etMerchantRefId;
      TextInputEditText etMerchantRefId = ViewBindings.findChildViewById(rootView, id);
      if (etMerchantRefId == null) {
        break missingId;
      }

      id = R.id.etMiddleName;
      TextInputEditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      TextInputEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.etPanNo;
      TextInputEditText etPanNo = ViewBindings.findChildViewById(rootView, id);
      if (etPanNo == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.etStateId;
      TextInputEditText etStateId = ViewBindings.findChildViewById(rootView, id);
      if (etStateId == null) {
        break missingId;
      }

      id = R.id.etUdf1;
      TextInputEditText etUdf1 = ViewBindings.findChildViewById(rootView, id);
      if (etUdf1 == null) {
        break missingId;
      }

      id = R.id.etUdf2;
      TextInputEditText etUdf2 = ViewBindings.findChildViewById(rootView, id);
      if (etUdf2 == null) {
        break missingId;
      }

      id = R.id.etUdf3;
      TextInputEditText etUdf3 = ViewBindings.findChildViewById(rootView, id);
      if (etUdf3 == null) {
        break missingId;
      }

      // mainLayout must be a LinearLayout under the root; if a view with this id has a different
      // type, the assignment fails with ClassCastException rather than the missing-view message.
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

      // This is the last required lookup, so reaching the return below means every field is
      // non-null.
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and coordinatorLayout
      // end up referring to the same object.
      return new ActivityAepsOnboardingBinding((CoordinatorLayout) rootView,
          aepsCaptureFingerprintBtn, btnPickLocation, changeDeviceBtn, coordinatorLayout,
          etAadhaarNo, etAddress1, etAddress2, etDistrictId, etDob, etEmail, etFirstName, etLastName,
          etLatitude, etLongitude, etMerchantRefId, etMiddleName, etMobileNo, etPanNo, etPincode,
          etShopName, etStateId, etUdf1, etUdf2, etUdf3, mainLayout, selectedDeviceNameTv, shimmer,
          topAppBar);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // "com.fensazo.webapp:id/etPanNo", which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
