/*
 * Extends the receipt screen with a status log. inflateRoot swaps in the digital-service layout
 * before the base onCreate binds it. showDetails first fills the shared receipt, then rebuilds the
 * log rows from the details' log data.
 */
package com.fensazo.webapp;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.fensazo.webapp.databinding.ActivityDigitalServiceTransactionsBinding;
import com.fensazo.webapp.databinding.ItemLogDataBinding;
import com.fensazo.webapp.models.LogData;
import com.fensazo.webapp.models.PaymentDetails;

import java.util.List;

/**
 * The receipt of a digital service: TransactionsActivity's receipt plus the status log.
 */
public class DigitalServiceTransactionsActivity extends TransactionsActivity {

    /**
     * Set in inflateRoot, which the base onCreate calls before any response can reach showDetails.
     */
    private ActivityDigitalServiceTransactionsBinding digitalBinding;

    @Override
    protected View inflateRoot() {
        digitalBinding = ActivityDigitalServiceTransactionsBinding.inflate(getLayoutInflater());
        return digitalBinding.getRoot();
    }

    @Override
    protected void showDetails(PaymentDetails details) {
        super.showDetails(details);

        // Cleared first because a check-status reload calls showDetails again; without it the log
        // rows would be appended a second time.
        digitalBinding.logDataContainer.removeAllViews();
        List<LogData> logData = details.getLogData();
        // A null list hides the whole section, while an empty list keeps it shown with no rows.
        digitalBinding.logDataLayout.setVisibility(logData == null ? View.GONE : View.VISIBLE);
        if (logData == null) {
            return;
        }
        if (!TextUtils.isEmpty(details.getLogKeyName())) {
            digitalBinding.logDataKeyTextView.setText(details.getLogKeyName());
        }
        for (LogData log : logData) {
            // Inflated with attachToParent true, so each row joins the container in list order.
            ItemLogDataBinding item = ItemLogDataBinding.inflate(getLayoutInflater(), digitalBinding.logDataContainer, true);
            item.tvLogStatus.setText(log.getStatusName());
            item.tvLogRemarks.setText(log.getRemarks());
            item.tvLogDate.setText(log.getAddedOn());
            try {
                // parseColor takes forms such as "#RRGGBB"; for example "#FF0000" tints the icon
                // red.
                item.ivLogIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(log.getStatusColor())));
            } catch (IllegalArgumentException | NullPointerException e) {
                // A missing colour or one that does not parse keeps the layout's tint.
            }
        }
    }
}
