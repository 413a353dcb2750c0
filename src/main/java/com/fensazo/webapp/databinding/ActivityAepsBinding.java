/*
 * Binds the activity_aeps layout to typed view references. inflate turns the layout resource into
 * a view tree, bind looks up each required child by its resource id, and the private constructor
 * stores what was found in public final fields. Control always ends in bind, whether the caller
 * starts from a LayoutInflater or from a tree it already holds. The fields are set once and never
 * reassigned, so callers read them directly after binding. The root must be a CoordinatorLayout
 * because bind casts it, and if any looked-up id is absent, no object is built and bind throws
 * with that id's resource name.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensazo.webapp.R;

/**
 * Holds one reference for each layout view the screen code reaches. getRoot returns the outermost
 * view, which is the one a caller shows or attaches.
 */
public final class ActivityAepsBinding implements ViewBinding {
    /**
     * Outermost view of the tree, cast to CoordinatorLayout in bind. It is private and reachable
     * only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton addOrRemoveFabBankBtn;

    @NonNull
    public final TextInputEditText aepsAadhaarNumber;

    @NonNull
    public final TextInputLayout aepsAadhaarNumberrLayout;

    /**
     * Each amount RadioButton from here through aepsAmounRadioGroup5000 is found by its own id,
     * separately from aepsAmountRadioGroup. Removing or renaming any one of them in the layout
     * makes bind throw, even if the group itself is still present.
     */
    @NonNull
    public final RadioButton aepsAmounRadio500;

    @NonNull
    public final RadioButton aepsAmounRadioGroup1000;

    @NonNull
    public final RadioButton aepsAmounRadioGroup10000;

    @NonNull
    public final RadioButton aepsAmounRadioGroup2000;

    @NonNull
    public final RadioButton aepsAmounRadioGroup3000;

    @NonNull
    public final RadioButton aepsAmounRadioGroup5000;

    @NonNull
    public final TextInputEditText aepsAmount;

    @NonNull
    public final TextInputLayout aepsAmountLayout;

    /**
     * The amount RadioGroup is required as well as its buttons, so checked-state handling can go
     * through this reference without a null check.
     */
    @NonNull
    public final RadioGroup aepsAmountRadioGroup;

    @NonNull
    public final HorizontalScrollView aepsAmountRadioGroupScView;

    @NonNull
    public final AutoCompleteTextView aepsBank;

    @NonNull
    public final TextInputLayout aepsBankLayout;

    @NonNull
    public final Button aepsCaptureFingerprintBtn;

    /**
     * Not looked up by id. bind assigns the root view itself here, so this field and getRoot
     * return the same object.
     */
    @NonNull
    public final CoordinatorLayout aepsCoordinatorLayout;

    /**
     * Five fixed favourite-bank ImageButtons, each looked up on its own. A layout with fewer than
     * five makes bind throw on the first one missing.
     */
    @NonNull
    public final ImageButton aepsFavBankImg1;

    @NonNull
    public final ImageButton aepsFavBankImg2;

    @NonNull
    public final ImageButton aepsFavBankImg3;

    @NonNull
    public final ImageButton aepsFavBankImg4;

    @NonNull
    public final ImageButton aepsFavBankImg5;

    @NonNull
    public final TextInputEditText aepsMobileNumber;

    @NonNull
    public final TextInputLayout aepsMobileNumberLayout;

    /**
     * Four server-list RadioButtons, each required by bind, plus their RadioGroup and the
     * HorizontalScrollView around it below.
     */
    @NonNull
    public final RadioButton aepsServerListRadio1;

    @NonNull
    public final RadioButton aepsServerListRadio2;

    @NonNull
    public final RadioButton aepsServerListRadio3;

    @NonNull
    public final RadioButton aepsServerListRadio4;

    @NonNull
    public final RadioGroup aepsServerListRadioGroup;

    @NonNull
    public final HorizontalScrollView aepsServerListScView;

    /**
     * Transaction-type buttons are looked up individually like the other radio sets. Their order
     * in bind follows the field order, not the order on screen.
     */
    @NonNull
    public final RadioButton aepsTransTypeRadioCashWithDrawl;

    @NonNull
    public final RadioGroup aepsTransTypeRadioGroup;

    @NonNull
    public final RadioButton aepsTransTypeRadioGroupAadhaarPay;

    @NonNull
    public final RadioButton aepsTransTypeRadioGroupBalanceEnquiry;

    @NonNull
    public final RadioButton aepsTransTypeRadioGroupMiniStatement;

    @NonNull
    public final HorizontalScrollView aepsTransTypeScView;

    @NonNull
    public final LinearLayout aepsfavBankGroupLinearView;

    @NonNull
    public final HorizontalScrollView aepsfavBankGroupScView;

    @NonNull
    public final TextView aepsmessageTextView;

    @NonNull
    public final Button changeDeviceBtn;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CheckBox customerTermAccept;

    @NonNull
    public final LinearLayout fingerprintImg;

    /**
     * Bound from the id scroll_view. The field name differs from the id, so a search of the layout
     * XML for scrollView will not find the view.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView selectedDeviceNameTv;

    /**
     * ShimmerFrameLayout from the shimmer library. bind requires it like every other view here, so
     * the layout must keep a view of this class under the id shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final MaterialToolbar topAppBar;

    /**
     * Private, so instances come only from bind after every view has been checked non-null. It
     * stores each argument in the field of the same name and does no checks of its own.
     */
    private ActivityAepsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton addOrRemoveFabBankBtn,
            @NonNull TextInputEditText aepsAadhaarNumber,
            @NonNull TextInputLayout aepsAadhaarNumberrLayout,
            @NonNull RadioButton aepsAmounRadio500, @NonNull RadioButton aepsAmounRadioGroup1000,
            @NonNull RadioButton aepsAmounRadioGroup10000,
            @NonNull RadioButton aepsAmounRadioGroup2000,
            @NonNull RadioButton aepsAmounRadioGroup3000,
            @NonNull RadioButton aepsAmounRadioGroup5000, @NonNull TextInputEditText aepsAmount,
            @NonNull TextInputLayout aepsAmountLayout, @NonNull RadioGroup aepsAmountRadioGroup,
            @NonNull HorizontalScrollView aepsAmountRadioGroupScView,
            @NonNull AutoCompleteTextView aepsBank, @NonNull TextInputLayout aepsBankLayout,
            @NonNull Button aepsCaptureFingerprintBtn,
            @NonNull CoordinatorLayout aepsCoordinatorLayout,
            @NonNull ImageButton aepsFavBankImg1, @NonNull ImageButton aepsFavBankImg2,
            @NonNull ImageButton aepsFavBankImg3, @NonNull ImageButton aepsFavBankImg4,
            @NonNull ImageButton aepsFavBankImg5, @NonNull TextInputEditText aepsMobileNumber,
            @NonNull TextInputLayout aepsMobileNumberLayout,
            @NonNull RadioButton aepsServerListRadio1, @NonNull RadioButton aepsServerListRadio2,
            @NonNull RadioButton aepsServerListRadio3, @NonNull RadioButton aepsServerListRadio4,
            @NonNull RadioGroup aepsServerListRadioGroup,
            @NonNull HorizontalScrollView aepsServerListScView,
            @NonNull RadioButton aepsTransTypeRadioCashWithDrawl,
            @NonNull RadioGroup aepsTransTypeRadioGroup,
            @NonNull RadioButton aepsTransTypeRadioGroupAadhaarPay,
            @NonNull RadioButton aepsTransTypeRadioGroupBalanceEnquiry,
            @NonNull RadioButton aepsTransTypeRadioGroupMiniStatement,
            @NonNull HorizontalScrollView aepsTransTypeScView,
            @NonNull LinearLayout aepsfavBankGroupLinearView,
            @NonNull HorizontalScrollView aepsfavBankGroupScView,
            @NonNull TextView aepsmessageTextView, @NonNull Button changeDeviceBtn,
            @NonNull ConstraintLayout constraintLayout, @NonNull CheckBox customerTermAccept,
            @NonNull LinearLayout fingerprintImg, @NonNull ScrollView scrollView,
            @NonNull TextView selectedDeviceNameTv, @NonNull ShimmerFrameLayout shimmer,
            @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.addOrRemoveFabBankBtn = addOrRemoveFabBankBtn;
        this.aepsAadhaarNumber = aepsAadhaarNumber;
        this.aepsAadhaarNumberrLayout = aepsAadhaarNumberrLayout;
        this.aepsAmounRadio500 = aepsAmounRadio500;
        this.aepsAmounRadioGroup1000 = aepsAmounRadioGroup1000;
        this.aepsAmounRadioGroup10000 = aepsAmounRadioGroup10000;
        this.aepsAmounRadioGroup2000 = aepsAmounRadioGroup2000;
        this.aepsAmounRadioGroup3000 = aepsAmounRadioGroup3000;
        this.aepsAmounRadioGroup5000 = aepsAmounRadioGroup5000;
        this.aepsAmount = aepsAmount;
        this.aepsAmountLayout = aepsAmountLayout;
        this.aepsAmountRadioGroup = aepsAmountRadioGroup;
        this.aepsAmountRadioGroupScView = aepsAmountRadioGroupScView;
        this.aepsBank = aepsBank;
        this.aepsBankLayout = aepsBankLayout;
        this.aepsCaptureFingerprintBtn = aepsCaptureFingerprintBtn;
        // Receives the same object as rootView, because bind passes the root for both parameters.
        this.aepsCoordinatorLayout = aepsCoordinatorLayout;
        this.aepsFavBankImg1 = aepsFavBankImg1;
        this.aepsFavBankImg2 = aepsFavBankImg2;
        this.aepsFavBankImg3 = aepsFavBankImg3;
        this.aepsFavBankImg4 = aepsFavBankImg4;
        this.aepsFavBankImg5 = aepsFavBankImg5;
        this.aepsMobileNumber = aepsMobileNumber;
        this.aepsMobileNumberLayout = aepsMobileNumberLayout;
        this.aepsServerListRadio1 = aepsServerListRadio1;
        this.aepsServerListRadio2 = aepsServerListRadio2;
        this.aepsServerListRadio3 = aepsServerListRadio3;
        this.aepsServerListRadio4 = aepsServerListRadio4;
        this.aepsServerListRadioGroup = aepsServerListRadioGroup;
        this.aepsServerListScView = aepsServerListScView;
        this.aepsTransTypeRadioCashWithDrawl = aepsTransTypeRadioCashWithDrawl;
        this.aepsTransTypeRadioGroup = aepsTransTypeRadioGroup;
        this.aepsTransTypeRadioGroupAadhaarPay = aepsTransTypeRadioGroupAadhaarPay;
        this.aepsTransTypeRadioGroupBalanceEnquiry = aepsTransTypeRadioGroupBalanceEnquiry;
        this.aepsTransTypeRadioGroupMiniStatement = aepsTransTypeRadioGroupMiniStatement;
        this.aepsTransTypeScView = aepsTransTypeScView;
        this.aepsfavBankGroupLinearView = aepsfavBankGroupLinearView;
        this.aepsfavBankGroupScView = aepsfavBankGroupScView;
        this.aepsmessageTextView = aepsmessageTextView;
        this.changeDeviceBtn = changeDeviceBtn;
        this.constraintLayout = constraintLayout;
        this.customerTermAccept = customerTermAccept;
        this.fingerprintImg = fingerprintImg;
        this.scrollView = scrollView;
        this.selectedDeviceNameTv = selectedDeviceNameTv;
        this.shimmer = shimmer;
        this.topAppBar = topAppBar;
    }

    /**
     * Meets the ViewBinding contract. The narrower CoordinatorLayout return type lets callers use
     * coordinator-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the new tree is detached and the root's layout_ attributes are
     * not turned into layout params by any container. It delegates to the three-argument form with
     * attachToParent false.
     */
    @NonNull
    public static ActivityAepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot so that inflate returns the layout's own root
        // rather than the parent. When parent is non-null, it is still used to build layout params
        // for that root.
        View root = inflater.inflate(R.layout.activity_aeps, parent, false);
        // Attaching is done by hand after inflation, so root is the layout's root in both cases.
        // When attachToParent is true, parent has to be a non-null container.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. A missing view is therefore reported even when the tree
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view inside rootView in a fixed order and stops at the first one not
     * found. Order matters only for which id the exception names: if both aepsBank and shimmer are
     * absent, the message names aepsBank, because its lookup runs first.
     */
    @NonNull
    public static ActivityAepsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported below.
        int id;
        // Every success path returns from inside this labeled block. Reaching the lines after it
        // means a break fired, and id then holds the id of the lookup that failed.
        missingId: {
            // id is updated before each lookup so that, at a break, it still names the view just
            // searched for.
            id = R.id.addOrRemoveFabBankBtn;
            // findChildViewById searches inside rootView by id and returns null when nothing
            // matches. The result is assigned to the declared type, so a view of another class
            // under this id fails here with ClassCastException rather than the missing-view error.
            MaterialButton addOrRemoveFabBankBtn = ViewBindings.findChildViewById(rootView, id);
            if (addOrRemoveFabBankBtn == null) {
                break missingId;
            }

            id = R.id.aepsAadhaarNumber;
            TextInputEditText aepsAadhaarNumber = ViewBindings.findChildViewById(rootView, id);
            if (aepsAadhaarNumber == null) {
                break missingId;
            }

            id = R.id.aepsAadhaarNumberrLayout;
            TextInputLayout aepsAadhaarNumberrLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsAadhaarNumberrLayout == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadio500;
            RadioButton aepsAmounRadio500 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadio500 == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadioGroup1000;
            RadioButton aepsAmounRadioGroup1000 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadioGroup1000 == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadioGroup10000;
            RadioButton aepsAmounRadioGroup10000 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadioGroup10000 == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadioGroup2000;
            RadioButton aepsAmounRadioGroup2000 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadioGroup2000 == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadioGroup3000;
            RadioButton aepsAmounRadioGroup3000 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadioGroup3000 == null) {
                break missingId;
            }

            id = R.id.aepsAmounRadioGroup5000;
            RadioButton aepsAmounRadioGroup5000 = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmounRadioGroup5000 == null) {
                break missingId;
            }

            id = R.id.aepsAmount;
            TextInputEditText aepsAmount = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmount == null) {
                break missingId;
            }

            id = R.id.aepsAmountLayout;
            TextInputLayout aepsAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmountLayout == null) {
                break missingId;
            }

            // The group is checked on its own after its six buttons. If the buttons are present
            // but the group id is gone, the break reports the group's id.
            id = R.id.aepsAmountRadioGroup;
            RadioGroup aepsAmountRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmountRadioGroup == null) {
                break missingId;
            }

            id = R.id.aepsAmountRadioGroupScView;
            HorizontalScrollView aepsAmountRadioGroupScView = ViewBindings.findChildViewById(rootView, id);
            if (aepsAmountRadioGroupScView == null) {
                break missingId;
            }

            id = R.id.aepsBank;
            AutoCompleteTextView aepsBank = ViewBindings.findChildViewById(rootView, id);
            if (aepsBank == null) {
                break missingId;
            }

            id = R.id.aepsBankLayout;
            TextInputLayout aepsBankLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsBankLayout == null) {
                break missingId;
            }

            // Last lookup before the root is taken as aepsCoordinatorLayout. A failure here still
            // reports through id as usual.
            id = R.id.aepsCaptureFingerprintBtn;
            Button aepsCaptureFingerprintBtn = ViewBindings.findChildViewById(rootView, id);
            if (aepsCaptureFingerprintBtn == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast and used for this view. id is not updated
            // and this step cannot break, but a root of another type throws ClassCastException
            // before the remaining lookups run.
            CoordinatorLayout aepsCoordinatorLayout = (CoordinatorLayout) rootView;

            // Favourite-bank buttons are checked in numeric order. With only the first three in
            // the layout, the exception names aepsFavBankImg4.
            id = R.id.aepsFavBankImg1;
            ImageButton aepsFavBankImg1 = ViewBindings.findChildViewById(rootView, id);
            if (aepsFavBankImg1 == null) {
                break missingId;
            }

            id = R.id.aepsFavBankImg2;
            ImageButton aepsFavBankImg2 = ViewBindings.findChildViewById(rootView, id);
            if (aepsFavBankImg2 == null) {
                break missingId;
            }

            id = R.id.aepsFavBankImg3;
            ImageButton aepsFavBankImg3 = ViewBindings.findChildViewById(rootView, id);
            if (aepsFavBankImg3 == null) {
                break missingId;
            }

            id = R.id.aepsFavBankImg4;
            ImageButton aepsFavBankImg4 = ViewBindings.findChildViewById(rootView, id);
            if (aepsFavBankImg4 == null) {
                break missingId;
            }

            id = R.id.aepsFavBankImg5;
            ImageButton aepsFavBankImg5 = ViewBindings.findChildViewById(rootView, id);
            if (aepsFavBankImg5 == null) {
                break missingId;
            }

            id = R.id.aepsMobileNumber;
            TextInputEditText aepsMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (aepsMobileNumber == null) {
                break missingId;
            }

            id = R.id.aepsMobileNumberLayout;
            TextInputLayout aepsMobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsMobileNumberLayout == null) {
                break missingId;
            }

            id = R.id.aepsServerListRadio1;
            RadioButton aepsServerListRadio1 = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListRadio1 == null) {
                break missingId;
            }

            id = R.id.aepsServerListRadio2;
            RadioButton aepsServerListRadio2 = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListRadio2 == null) {
                break missingId;
            }

            id = R.id.aepsServerListRadio3;
            RadioButton aepsServerListRadio3 = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListRadio3 == null) {
                break missingId;
            }

            id = R.id.aepsServerListRadio4;
            RadioButton aepsServerListRadio4 = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListRadio4 == null) {
                break missingId;
            }

            // Checked after all four server buttons, so a missing button is reported before a
            // missing group.
            id = R.id.aepsServerListRadioGroup;
            RadioGroup aepsServerListRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListRadioGroup == null) {
                break missingId;
            }

            id = R.id.aepsServerListScView;
            HorizontalScrollView aepsServerListScView = ViewBindings.findChildViewById(rootView, id);
            if (aepsServerListScView == null) {
                break missingId;
            }

            id = R.id.aepsTransTypeRadioCashWithDrawl;
            RadioButton aepsTransTypeRadioCashWithDrawl = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeRadioCashWithDrawl == null) {
                break missingId;
            }

            // The transaction-type group is looked up between its first button and its other
            // three. This follows the alphabetical field order, not any nesting in the layout.
            id = R.id.aepsTransTypeRadioGroup;
            RadioGroup aepsTransTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeRadioGroup == null) {
                break missingId;
            }

            id = R.id.aepsTransTypeRadioGroupAadhaarPay;
            RadioButton aepsTransTypeRadioGroupAadhaarPay = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeRadioGroupAadhaarPay == null) {
                break missingId;
            }

            id = R.id.aepsTransTypeRadioGroupBalanceEnquiry;
            RadioButton aepsTransTypeRadioGroupBalanceEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeRadioGroupBalanceEnquiry == null) {
                break missingId;
            }

            id = R.id.aepsTransTypeRadioGroupMiniStatement;
            RadioButton aepsTransTypeRadioGroupMiniStatement = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeRadioGroupMiniStatement == null) {
                break missingId;
            }

            id = R.id.aepsTransTypeScView;
            HorizontalScrollView aepsTransTypeScView = ViewBindings.findChildViewById(rootView, id);
            if (aepsTransTypeScView == null) {
                break missingId;
            }

            // The favourite-bank LinearLayout and its HorizontalScrollView are separate lookups.
            // Each must carry its own id in the layout.
            id = R.id.aepsfavBankGroupLinearView;
            LinearLayout aepsfavBankGroupLinearView = ViewBindings.findChildViewById(rootView, id);
            if (aepsfavBankGroupLinearView == null) {
                break missingId;
            }

            id = R.id.aepsfavBankGroupScView;
            HorizontalScrollView aepsfavBankGroupScView = ViewBindings.findChildViewById(rootView, id);
            if (aepsfavBankGroupScView == null) {
                break missingId;
            }

            id = R.id.aepsmessageTextView;
            TextView aepsmessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (aepsmessageTextView == null) {
                break missingId;
            }

            id = R.id.changeDeviceBtn;
            Button changeDeviceBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeDeviceBtn == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The CheckBox is required at bind time. Whether it is ticked is left to the caller to
            // read from customerTermAccept.
            id = R.id.customerTermAccept;
            CheckBox customerTermAccept = ViewBindings.findChildViewById(rootView, id);
            if (customerTermAccept == null) {
                break missingId;
            }

            id = R.id.fingerprintImg;
            LinearLayout fingerprintImg = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintImg == null) {
                break missingId;
            }

            // The resource id is scroll_view while the variable is scrollView. The lookup uses the
            // id exactly as the layout defines it.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // Final lookup. Once it passes, every field but the root has been found by id and none
            // of the locals is null.
            id = R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // parameter, giving the same object as aepsCoordinatorLayout.
            return new ActivityAepsBinding((CoordinatorLayout) rootView, addOrRemoveFabBankBtn,
                    aepsAadhaarNumber, aepsAadhaarNumberrLayout, aepsAmounRadio500,
                    aepsAmounRadioGroup1000, aepsAmounRadioGroup10000, aepsAmounRadioGroup2000,
                    aepsAmounRadioGroup3000, aepsAmounRadioGroup5000, aepsAmount, aepsAmountLayout,
                    aepsAmountRadioGroup, aepsAmountRadioGroupScView, aepsBank, aepsBankLayout,
                    aepsCaptureFingerprintBtn, aepsCoordinatorLayout, aepsFavBankImg1,
                    aepsFavBankImg2, aepsFavBankImg3, aepsFavBankImg4, aepsFavBankImg5,
                    aepsMobileNumber, aepsMobileNumberLayout, aepsServerListRadio1,
                    aepsServerListRadio2, aepsServerListRadio3, aepsServerListRadio4,
                    aepsServerListRadioGroup, aepsServerListScView, aepsTransTypeRadioCashWithDrawl,
                    aepsTransTypeRadioGroup, aepsTransTypeRadioGroupAadhaarPay,
                    aepsTransTypeRadioGroupBalanceEnquiry, aepsTransTypeRadioGroupMiniStatement,
                    aepsTransTypeScView, aepsfavBankGroupLinearView, aepsfavBankGroupScView,
                    aepsmessageTextView, changeDeviceBtn, constraintLayout, customerTermAccept,
                    fingerprintImg, scrollView, selectedDeviceNameTv, shimmer, topAppBar);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows a readable id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and inflate never receive a partly
        // filled binding. The message carries the name built on the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
