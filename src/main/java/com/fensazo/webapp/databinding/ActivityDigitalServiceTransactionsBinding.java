/*
 * Holds typed references to the views of the activity_digital_service_transactions layout, whose
 * root is a CoordinatorLayout. These cover labels and values for amount, date, order id, status
 * and operator, several logo images, loading, error and no-data panels, containers for dynamic
 * parameters, log data and a mini statement list, and a bottom row of controls. Callers either
 * call inflate, which inflates the layout and passes the root to bind, or call bind on an existing
 * tree. bind checks 36 child ids in a fixed order and then casts the root for the
 * coordinatorLayout field. The first id it cannot find ends the binding with a
 * NullPointerException that names that id, so a constructed instance has no null fields.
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

public final class ActivityDigitalServiceTransactionsBinding implements ViewBinding {
  /**
   * Root of the bound tree; private, so callers reach it through getRoot, which returns it typed
   * as CoordinatorLayout.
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
   * Like homeBtn, printBtn, shareBtn and complaintBtn, this control is typed as a LinearLayout,
   * not a Button. Callers therefore work with it through the LinearLayout and View API. Among the
   * fields ending in Btn, returnHomeBtn and returnHomeBtn2 are the ones typed as Button.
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
   * Same object as rootView, because bind sets it by casting the root rather than by looking up a
   * child id.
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
  public final LinearLayout logDataContainer;

  @NonNull
  public final TextView logDataKeyTextView;

  @NonNull
  public final LinearLayout logDataLayout;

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

  /**
   * returnHomeBtn and returnHomeBtn2 come from two separate ids. bind requires each of them, so a
   * layout that has only one of the two fails to bind.
   */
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

  /**
   * Parameters follow the same alphabetical order as the fields, and bind passes its locals by
   * position. Many arguments share a type, for example more than a dozen LinearLayouts and
   * TextViews. Swapping two of the same type would still compile and would silently wire a field
   * to the wrong view, so any change here must be matched in the call inside bind.
   */
  private ActivityDigitalServiceTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aepsMiniStatement, @NonNull LinearLayout aepsMiniStatementListContainer,
      @NonNull TextView amountLabel, @NonNull LinearLayout amountRow, @NonNull TextView amountValue,
      @NonNull LinearLayout bottomMenu, @NonNull ImageView categoryLogo,
      @NonNull LinearLayout checkStatusBtn, @NonNull ImageView companyLogo,
      @NonNull LinearLayout complaintBtn, @NonNull TextView complaintInfo,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView dateValue,
      @NonNull LinearLayout dynamicParamsContainer, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText, @NonNull LinearLayout homeBtn,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull LinearLayout logDataContainer, @NonNull TextView logDataKeyTextView,
      @NonNull LinearLayout logDataLayout, @NonNull LinearLayout logosHeader,
      @NonNull LinearLayout noDataLayout, @NonNull ImageView operatorLogo,
      @NonNull LinearLayout operatorLogoLayout, @NonNull TextView operatorText,
      @NonNull TextView orderIdLabel, @NonNull TextView orderIdValue,
      @NonNull LinearLayout printBtn, @NonNull Button returnHomeBtn, @NonNull Button returnHomeBtn2,
      @NonNull LinearLayout shareBtn, @NonNull ImageView statusIcon, @NonNull TextView statusTitle,
      @NonNull TextView statusValue, @NonNull LinearLayout transactionDetailsLayout) {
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
    this.logDataContainer = logDataContainer;
    this.logDataKeyTextView = logDataKeyTextView;
    this.logDataLayout = logDataLayout;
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
  public static ActivityDigitalServiceTransactionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalServiceTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the root. The add, when requested, is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_digital_service_transactions, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of the expected widget type. If a view with an
   * expected id exists but has another class, for example if statusIcon is not an ImageView, the
   * assignment throws ClassCastException, not the NullPointerException built below.
   */
  @NonNull
  public static ActivityDigitalServiceTransactionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, and only the first failure is reported.
      // If both amountRow and errorText were absent, the message would name amountRow, and
      // errorText would surface only after amountRow was restored.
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

      // The root is cast here, between the complaintInfo and dateValue lookups. A root that is not
      // a CoordinatorLayout therefore throws ClassCastException only after the eleven lookups
      // before this line succeed. A missing id among those eleven is reported as a
      // NullPointerException first.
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

      id = R.id.logDataContainer;
      LinearLayout logDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (logDataContainer == null) {
        break missingId;
      }

      id = R.id.logDataKeyTextView;
      TextView logDataKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (logDataKeyTextView == null) {
        break missingId;
      }

      id = R.id.logDataLayout;
      LinearLayout logDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (logDataLayout == null) {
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

      // Both return-home controls are looked up as Button. A view with either id whose class is
      // not Button or a subclass of it fails at this assignment.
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

      // This is the last of the 36 lookups. Getting past this check means every required id was
      // found under the root.
      id = R.id.transactionDetailsLayout;
      LinearLayout transactionDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The same cast already succeeded for
      // coordinatorLayout, so it cannot fail here, and both arguments are the same object.
      return new ActivityDigitalServiceTransactionsBinding((CoordinatorLayout) rootView,
          aepsMiniStatement, aepsMiniStatementListContainer, amountLabel, amountRow, amountValue,
          bottomMenu, categoryLogo, checkStatusBtn, companyLogo, complaintBtn, complaintInfo,
          coordinatorLayout, dateValue, dynamicParamsContainer, errorLayout, errorText, homeBtn,
          loadingLayout, loadingText, logDataContainer, logDataKeyTextView, logDataLayout,
          logosHeader, noDataLayout, operatorLogo, operatorLogoLayout, operatorText, orderIdLabel,
          orderIdValue, printBtn, returnHomeBtn, returnHomeBtn2, shareBtn, statusIcon, statusTitle,
          statusValue, transactionDetailsLayout);
    }
    // Reached only through a break, with id holding the first missing resource. For example, if
    // dateValue is the first absent id, getResourceName gives a name of the form
    // package:id/dateValue, and the exception message is Missing required view with ID: followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
