/*
 * Holds typed references for the item_log_data layout: a LinearLayout root with one ImageView and
 * three TextViews (tvLogDate, tvLogRemarks, tvLogStatus). The inflate overloads build the tree and
 * pass its root to bind. bind looks the four children up by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensazo.webapp.R;

public final class ItemLogDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogIcon;

  @NonNull
  public final TextView tvLogDate;

  @NonNull
  public final TextView tvLogRemarks;

  @NonNull
  public final TextView tvLogStatus;

  /**
   * Only bind calls this, and only after all four views were found, so none of the fields is null.
   */
  private ItemLogDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogIcon,
      @NonNull TextView tvLogDate, @NonNull TextView tvLogRemarks, @NonNull TextView tvLogStatus) {
    this.rootView = rootView;
    this.ivLogIcon = ivLogIcon;
    this.tvLogDate = tvLogDate;
    this.tvLogRemarks = tvLogRemarks;
    this.tvLogStatus = tvLogStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the root's layout params, but the root is added to it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_log_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is updated before every lookup, so the thrown message names exactly the view that was
      // missing.
      id = R.id.ivLogIcon;
      ImageView ivLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogIcon == null) {
        break missingId;
      }

      id = R.id.tvLogDate;
      TextView tvLogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDate == null) {
        break missingId;
      }

      id = R.id.tvLogRemarks;
      TextView tvLogRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvLogRemarks == null) {
        break missingId;
      }

      id = R.id.tvLogStatus;
      TextView tvLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLogStatus == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all four lookups succeed.
      return new ItemLogDataBinding((LinearLayout) rootView, ivLogIcon, tvLogDate, tvLogRemarks,
          tvLogStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
