/*
 * Stand-in for the card-reader SDK's transaction screen (Hostnew of the micro ATM SDK), which
 * drives a card reader that is not here and which no registry serves. Started for a result with
 * the extras MicroAtmActivity.HIT_SDK puts, it works the answer out from them in onCreate and
 * finishes at once with RESULT_OK and the extras MicroAtmActivity.onActivityResult reads:
 * status (boolean), response (1 on success, 0 on failure) and message, plus on success JSONDATA
 * {cardNumber, bankRrn, balAmount}.
 *
 * The card in this reader has a balance kept in the "fino_sdk" preferences, starting at
 * OPENING_BALANCE. A cash withdrawal (ATMCW) lowers it; a balance enquiry (ATMBE) reports it.
 * A withdrawal fails when its amount is not a positive number or is above the balance; any call
 * fails without a referenceNumber. The bankRrn is the last 12 digits of referenceNumber, padded
 * with zeros; the card number is masked to its first 6 and last 4 digits. It throws
 * IllegalStateException when FinoApplication.init was not called in this application first.
 */
package com.service.finopayment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.finopaytech.finosdk.helpers.FinoApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Hostnew extends Activity {

    public static final String OPENING_BALANCE = "10000.00";
    /** The card in the stand-in reader; only its masked form leaves this class. */
    private static final String CARD_NUMBER = "6521601234567890";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FinoApplication.getContext() != getApplicationContext()) {
            throw new IllegalStateException("FinoApplication.init(Context) must be called before Hostnew starts");
        }
        Intent intent = getIntent();
        setResult(RESULT_OK, transact(intent.getStringExtra("transactionType"),
                intent.getStringExtra("amount"), intent.getStringExtra("referenceNumber")));
        finish();
    }

    private Intent transact(String transactionType, String amount, String referenceNumber) {
        if (referenceNumber == null || referenceNumber.isEmpty()) {
            return failure("A reference number is required");
        }
        SharedPreferences preferences = getSharedPreferences("fino_sdk", MODE_PRIVATE);
        BigDecimal balance = new BigDecimal(preferences.getString("balance", OPENING_BALANCE));
        String message;
        if ("ATMCW".equals(transactionType)) {
            BigDecimal withdrawal;
            try {
                withdrawal = new BigDecimal(amount.trim());
            } catch (NumberFormatException | NullPointerException e) {
                return failure("Invalid amount: " + amount);
            }
            if (withdrawal.signum() <= 0) {
                return failure("Amount must be greater than zero");
            }
            if (withdrawal.compareTo(balance) > 0) {
                return failure("Insufficient balance");
            }
            balance = balance.subtract(withdrawal).setScale(2, RoundingMode.HALF_UP);
            preferences.edit().putString("balance", balance.toPlainString()).apply();
            message = "Cash Withdrawal successful";
        } else if ("ATMBE".equals(transactionType)) {
            message = "Balance Enquiry successful";
        } else {
            return failure("Unsupported transaction type: " + transactionType);
        }

        String digits = referenceNumber.replaceAll("\\D", "");
        String rrn = String.format("%12s", digits.substring(Math.max(0, digits.length() - 12))).replace(' ', '0');
        String maskedCard = CARD_NUMBER.substring(0, 6)
                + CARD_NUMBER.substring(6, CARD_NUMBER.length() - 4).replaceAll("\\d", "X")
                + CARD_NUMBER.substring(CARD_NUMBER.length() - 4);
        JSONObject json = new JSONObject();
        try {
            json.put("cardNumber", maskedCard);
            json.put("bankRrn", rrn);
            json.put("balAmount", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        } catch (JSONException e) {
            return failure(e.getMessage());
        }
        return new Intent()
                .putExtra("status", true)
                .putExtra("response", 1)
                .putExtra("message", message)
                .putExtra("JSONDATA", json.toString());
    }

    private static Intent failure(String message) {
        return new Intent()
                .putExtra("status", false)
                .putExtra("response", 0)
                .putExtra("message", message);
    }
}
