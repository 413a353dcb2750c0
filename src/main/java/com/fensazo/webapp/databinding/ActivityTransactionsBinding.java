/*
 * Holds typed references to the views of the activity_transactions layout, whose root must be a
 * CoordinatorLayout. Either inflate overload builds the view tree from that layout, optionally
 * adds it to a parent, and hands the root to bind; bind can also be called directly on an existing
 * tree. bind looks up each required id beneath the root in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that id's resource. Only bind
 * calls the private constructor, so an instance exists only when every view was found, and all its
 * fields are final.
 */
package com.fensazo.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensazo.webapp.R;

public final class ActivityTransactionsBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind. bind casts it to CoordinatorLayout, so a root of any other
   * class fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout aepsMiniStatement;

  @NonNull
  public final LinearLayout aepsMiniStatementListContainer;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final ImageView categoryLogo;

  /**
   * Like homeBtn, printBtn, shareBtn and complaintBtn, this is typed LinearLayout rather than
   * Button; only returnHomeBtn and returnHomeBtn2 are Button. If a layout element's class changes,
   * the type here must change too, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout checkStatusBtn;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final LinearLayout complaintBtn;

  @NonNull
  public final TextView complaintInfo;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final LinearLayout dynamicParamsContainer;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout logosHeader;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView operatorLogo;

  @NonNull
  public final LinearLayout operatorLogoLayout;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final LinearLayout printBtn;

  @NonNull
  public final Button returnHomeBtn;

  @NonNull
  public final Button returnHomeBtn2;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final LinearLayout transactionDetailsLayout;

  private ActivityTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aepsMiniStatement, @NonNull LinearLayout aepsMiniStatementListContainer,
      @NonNull TextView amountLabel, @NonNull LinearLayout amountRow,
      @NonNull TextView amountValue, @NonNull LinearLayout bottomMenu,
      @NonNull ImageView categoryLogo, @NonNull LinearLayout checkStatusBtn,
      @NonNull ImageView companyLogo, @NonNull LinearLayout complaintBtn,
      @NonNull TextView complaintInfo, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView dateValue, @NonNull LinearLayout dynamicParamsContainer,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
      @NonNull LinearLayout homeBtn, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingText, @NonNull LinearLayout logosHeader,
      @NonNull LinearLayout noDataLayout, @NonNull ImageView operatorLogo,
      @NonNull LinearLayout operatorLogoLayout, @NonNull TextView operatorText,
      @NonNull TextView orderIdLabel, @NonNull TextView orderIdValue,
      @NonNull LinearLayout printBtn, @NonNull Button returnHomeBtn, @NonNull Button returnHomeBtn2,
      @NonNull LinearLayout shareBtn, @NonNull ImageView statusIcon, @NonNull TextView statusTitle,
      @NonNull TextView statusValue, @NonNull LinearLayout transactionDetailsLayout) {
    // Stores references only; no view is changed or configured here.
    this.rootView = rootView;
    this.aepsMiniStatement = aepsMiniStatement;
    this.aepsMiniStatementListContainer = aepsMiniStatementListContainer;
    this.amountLabel = amountLabel;
    this.amountRow = amountRow;
    this.amountValue = amountValue;
    this.bottomMenu = bottomMenu;
    this.categoryLogo = categoryLogo;
    this.checkStatusBtn = checkStatusBtn;
    this.companyLogo = companyLogo;
    this.complaintBtn = complaintBtn;
    this.complaintInfo = complaintInfo;
    this.coordinatorLayout = coordinatorLayout;
    this.dateValue = dateValue;
    this.dynamicParamsContainer = dynamicParamsContainer;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.homeBtn = homeBtn;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.logosHeader = logosHeader;
    this.noDataLayout = noDataLayout;
    this.operatorLogo = operatorLogo;
    this.operatorLogoLayout = operatorLogoLayout;
    this.operatorText = operatorText;
    this.orderIdLabel = orderIdLabel;
    this.orderIdValue = orderIdValue;
    this.printBtn = printBtn;
    this.returnHomeBtn = returnHomeBtn;
    this.returnHomeBtn2 = returnHomeBtn2;
    this.shareBtn = shareBtn;
    this.statusIcon = statusIcon;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
    this.transactionDetailsLayout = transactionDetailsLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built without a parent, so the root
   * gets no parent-generated layout params and is left detached.
   */
  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind would then search and cast the
    // wrong view. Passing parent still lets it supply the root's layout params.
    View root = inflater.inflate(R.layout.activity_transactions, parent, false);
    // Attaching needs a non-null parent; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout makes bind throw here, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout with these ids somewhere below it;
   * findChildViewById searches only beneath the root, not the root itself.
   */
  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
      // still names that view. The order of these blocks decides which missing id is reported
      // first. A view that is found but has the wrong class throws ClassCastException at the
      // assignment instead.
      id = R.id.aepsMiniStatement;
      LinearLayout aepsMiniStatement = ViewBindings.findChildViewById(rootView, id);
      if (aepsMiniStatement == null) {
        break missingId;
      }

      id = R.id.aepsMiniStatementListContainer;
      LinearLayout aepsMiniStatementListContainer = ViewBindings.findChildViewById(rootView, id);
      if (aepsMiniStatementListContainer == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountRow;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.amountValue;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.categoryLogo;
      ImageView categoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (categoryLogo == null) {
        break missingId;
      }

      id = R.id.checkStatusBtn;
      LinearLayout checkStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusBtn == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.complaintBtn;
      LinearLayout complaintBtn = ViewBindings.findChildViewById(rootView, id);
      if (complaintBtn == null) {
        break missingId;
      }

      id = R.id.complaintInfo;
      TextView complaintInfo = ViewBindings.findChildViewById(rootView, id);
      if (complaintInfo == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, which is why this step has no null check.
      // Because it runs between lookups, a wrong root class throws ClassCastException only after
      // the eleven views before it have been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.dynamicParamsContainer;
      LinearLayout dynamicParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParamsContainer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.logosHeader;
      LinearLayout logosHeader = ViewBindings.findChildViewById(rootView, id);
      if (logosHeader == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.operatorLogo;
      ImageView operatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (operatorLogo == null) {
        break missingId;
      }

      id = R.id.operatorLogoLayout;
      LinearLayout operatorLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLogoLayout == null) {
        break missingId;
      }

      id = R.id.operatorText;
      TextView operatorText = ViewBindings.findChildViewById(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.orderIdLabel;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.orderIdValue;
      TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.printBtn;
      LinearLayout printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      // returnHomeBtn and returnHomeBtn2 are separate ids and both are required, so the layout
      // must contain both buttons.
      id = R.id.returnHomeBtn;
      Button returnHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeBtn == null) {
        break missingId;
      }

      id = R.id.returnHomeBtn2;
      Button returnHomeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeBtn2 == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.statusValue;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.transactionDetailsLayout;
      LinearLayout transactionDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsLayout == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root is passed twice, once as rootView and
      // once as coordinatorLayout.
      return new ActivityTransactionsBinding((CoordinatorLayout) rootView, aepsMiniStatement,
          aepsMiniStatementListContainer, amountLabel, amountRow, amountValue, bottomMenu,
          categoryLogo, checkStatusBtn, companyLogo, complaintBtn, complaintInfo, coordinatorLayout,
          dateValue, dynamicParamsContainer, errorLayout, errorText, homeBtn, loadingLayout,
          loadingText, logosHeader, noDataLayout, operatorLogo, operatorLogoLayout, operatorText,
          orderIdLabel, orderIdValue, printBtn, returnHomeBtn, returnHomeBtn2, shareBtn, statusIcon,
          statusTitle, statusValue, transactionDetailsLayout);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // the full package:type/entry form, for example a name ending in id/amountRow when amountRow
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of leaving a field null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
