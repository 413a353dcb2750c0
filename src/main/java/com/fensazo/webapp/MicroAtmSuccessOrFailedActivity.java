/*
 * Shows the outcome of a micro ATM transaction as a printable slip. Every field comes straight
 * from string extras of the launching intent, the date is the moment the screen opens, and the
 * status extra picks the icon. Share and print both render the same print layout.
 */
package com.fensazo.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fensazo.webapp.databinding.ActivityMicroAtmSuccessOrFailedBinding;
import com.fensazo.webapp.helper.MyHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The micro ATM slip, filled from the extras MicroAtmActivity puts after the card-reader SDK
 * answers.
 */
public class MicroAtmSuccessOrFailedActivity extends AppCompatActivity {

    private ActivityMicroAtmSuccessOrFailedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMicroAtmSuccessOrFailedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyHelper.setStatusBarColor(this);

        Intent intent = getIntent();
        // A missing extra gives null, which leaves that TextView empty rather than failing.
        binding.mAtmSlipName.setText(intent.getStringExtra("user_name"));
        binding.mAtmSlipUserId.setText(intent.getStringExtra("user_id"));
        binding.SlipUserMobileNumber.setText(intent.getStringExtra("user_mobile"));
        binding.mAtmSlipMobileNumber.setText(intent.getStringExtra("mobile_number"));
        binding.mAtmSlipCardNumber.setText(intent.getStringExtra("cardNumber"));
        binding.mAtmSlipBankRrn.setText(intent.getStringExtra("bankRrn"));
        binding.mAtmSlipBalance.setText(intent.getStringExtra("balAmount"));
        binding.mAtmSlipTxnId.setText(intent.getStringExtra("txn_id"));
        binding.mAtmSlipAmount.setText(intent.getStringExtra("amount"));

        // Matches the label MicroAtmActivity saves for a balance enquiry, which moves no money.
        String txnType = intent.getStringExtra("txn_type");
        binding.mAtmSlipTxnType.setText(txnType);
        if ("Balance Enquiry".equals(txnType)) {
            binding.mAtmSlipAmountLayout.setVisibility(View.GONE);
        }

        // The time is the device's clock when the screen is created, not one sent with the
        // transaction; for example 14:05 shows as 02:05 PM under an English locale.
        binding.mAtmSlipDate.setText(new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date()));
        // Only an exact, case-sensitive "Success" gives the check icon; any other value or a
        // missing status shows the cross.
        binding.mAtmSlipImage2.setImageResource("Success".equals(intent.getStringExtra("status"))
                ? R.drawable.ic_check_circle : R.drawable.ic_close_circle);

        binding.shareBtn.setOnClickListener(view -> MyHelper.shareViewImage(this, binding.mAtmTxnDetailsPrintLayout));
        // The print job is named after the transaction id, for example "Micro ATM 1234".
        binding.printBtn.setOnClickListener(view -> MyHelper.printViewImage(this, binding.mAtmTxnDetailsPrintLayout, "Micro ATM " + intent.getStringExtra("txn_id")));
        binding.homeBtn.setOnClickListener(view -> MyHelper.goBackHome(this));
    }
}
