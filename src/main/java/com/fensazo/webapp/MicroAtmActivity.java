/*
 * Runs a micro ATM screen: the user picks cash withdrawal or balance enquiry, a device and an
 * amount, and enters a mobile number. On submit the inputs are checked, the transaction type is
 * saved in the "mAtm" preferences, and the details are posted to the backend with a new reference
 * number. If the backend replies with code 1 and "Success", the payment SDK activity Hostnew
 * starts for a result. Its reply opens MicroAtmSuccessOrFailedActivity or a failure dialog, and
 * balance enquiry outcomes are also posted back. The referenceNumber field ties the backend
 * request, the SDK call and the result screen together.
 */
package com.fensazo.webapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.finopaytech.finosdk.helpers.FinoApplication;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityMicroAtmBinding;
import com.fensazo.webapp.helper.MyHelper;
import com.fensazo.webapp.models.MatmModel;
import com.service.finopayment.Hostnew;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicroAtmActivity extends AppCompatActivity {

    private ActivityMicroAtmBinding binding;
    private final MyHelper helper = new MyHelper();
    private String userId;

    /**
     * Set anew by each ApiCall and read later by HIT_SDK and onActivityResult, so it always
     * belongs to the latest submitted request.
     */
    String referenceNumber;

    /**
     * "3" is the only value this class ever assigns, as the default and in the device listener. It
     * goes to the backend in MatmModel and to the SDK as deviceManufacturerId.
     */
    String mAtmDeviceId = "3";
    /**
     * The token only goes into the backend request. userName and userMobile are only passed on to
     * the result screen.
     */
    private String token, userName, userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMicroAtmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyHelper.setStatusBarColor(this);

        // Initialises the SDK with this activity before any submit can start Hostnew.
        FinoApplication.init(this);

        requestDisclosure();
        // Must run before any submit, because getRandomString calls substring on userId.
        getIntentData();

        binding.topAppBar.setNavigationOnClickListener(view -> {
           MyHelper.goBackHome(this);
        });

        binding.transTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Both checks run on every change. Withdrawal shows the amount field and preset
                // chips, and balance enquiry hides them. Hiding the field does not clear any text
                // already in it.
                if (binding.transTypeRadioCashWithDrawl.isChecked()){
                    binding.matmAmountLayout.setVisibility(View.VISIBLE);
                    binding.mAtmAmountRadioGroupScView.setVisibility(View.VISIBLE);
                }
                if (binding.transTypeRadioGroupBalanceEnquiry.isChecked()){
                    binding.matmAmountLayout.setVisibility(View.GONE);
                    binding.mAtmAmountRadioGroupScView.setVisibility(View.GONE);
                }

            }
        });

        binding.mAtmAmountRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Copies the label of the checked preset into the amount field. Only one radio in
                // the group can be checked, so at most one branch writes. Example: tapping the
                // 2000 preset puts its label text in the field, and the user can still edit it.
                if (binding.mAtmAmounRadio500.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadio500.getText().toString());
                }
                if (binding.mAtmAmounRadioGroup1000.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadioGroup1000.getText().toString());
                }
                if (binding.mAtmAmounRadioGroup2000.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadioGroup2000.getText().toString());
                }
                if (binding.mAtmAmounRadioGroup3000.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadioGroup3000.getText().toString());
                }
                if (binding.mAtmAmounRadioGroup5000.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadioGroup5000.getText().toString());
                }
                if (binding.mAtmAmounRadioGroup10000.isChecked()) {
                    binding.matmAmount.setText(binding.mAtmAmounRadioGroup10000.getText().toString());
                }
            }
        });

        binding.deviceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // deviceMantra is the only device option handled, and it sets the same value as
                // the default.
                if (binding.deviceMantra.isChecked()) {
                    mAtmDeviceId = "3";
                }
            }
        });

        binding.matmSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.transTypeRadioCashWithDrawl.isChecked() && !binding.transTypeRadioGroupBalanceEnquiry.isChecked()) {
                    helper.showSnackBar(binding.coordinatorLayout, "Select Transaction Type First.");
                } else {
                    // An empty mobile number shows its error and stops the request below.
                    validateMatmInput();
                    // The snackbar prompt is shown only when no device radio is checked. The
                    // transaction-type check above already rejects the case where neither type is
                    // chosen.
                    if (binding.deviceMantra.isChecked()) {
                        if (binding.transTypeRadioCashWithDrawl.isChecked()) {
                            // For a withdrawal, both the amount and mobile error flags must be
                            // clear. An empty amount therefore blocks the request the same way an
                            // empty mobile number does.
                            validateAmountInput();
                            if (!binding.matmAmountLayout.isErrorEnabled() && !binding.matmMobileNumberLayout.isErrorEnabled()) {
                                SharedPreferences sharedPreferences = getSharedPreferences("mAtm", MODE_PRIVATE);
                                SharedPreferences.Editor myEdit = sharedPreferences.edit();
                                // This text is read back in onActivityResult to choose the slip
                                // amount and whether to post balance data. It must be saved before
                                // the SDK returns.
                                myEdit.putString("txn_type", "Cash Withdrawal");
                                myEdit.apply();
                                ApiCall("ATMCW");
                            }
                        }

                        // Only the mobile flag matters here. A stale amount error left over from
                        // an earlier withdrawal attempt does not block a balance enquiry.
                        if (binding.transTypeRadioGroupBalanceEnquiry.isChecked() && !binding.matmMobileNumberLayout.isErrorEnabled()) {
                            SharedPreferences sharedPreferences = getSharedPreferences("mAtm", MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = sharedPreferences.edit();
                            myEdit.putString("txn_type", "Balance Enquiry");
                            myEdit.apply();
                            ApiCall("ATMBE");
                        }

                    } else {
                        helper.showSnackBar(binding.coordinatorLayout, "Select Device.");
                    }

                }

            }
        });


    }

    /**
     * getStringExtra gives null for any extra the caller left out.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        userMobile = intent.getStringExtra("user_mobile");
        userName = intent.getStringExtra("user_name");
        token = intent.getStringExtra("token");
    }

    /**
     * Checks whether fine location is already granted using PackageManager. If it is not, a
     * disclosure dialog is shown. "No Thanks" leaves for home, and "Accept" just closes the dialog
     * and keeps the user on this screen.
     */
    private void requestDisclosure() {

        String accessLocPermission = "android.permission.ACCESS_FINE_LOCATION";

        PackageManager pm = getApplicationContext().getPackageManager();
        int hasPerm = pm.checkPermission(accessLocPermission, getApplicationContext().getPackageName());

        if (hasPerm != PackageManager.PERMISSION_GRANTED) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Use Your Location");
            materialAlertDialogBuilder.setMessage(MicroAtmActivity.this.getResources().getString(R.string.app_name) + " collects location data to do transaction on Micro Atm for security purpose. Even when the app is closed or not in use.");
            materialAlertDialogBuilder.setNegativeButton("No Thanks", (dialogInterface, i) -> {
                MyHelper.goBackHome(MicroAtmActivity.this);
            });

            materialAlertDialogBuilder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            materialAlertDialogBuilder.show();
        }
    }

    /**
     * Makes a new reference number and posts the mobile number, the amount text, the device id,
     * the reference and the type code. The amount is whatever the field holds, even for ATMBE,
     * where it may be empty or left from an earlier choice.
     */
    private void ApiCall(String txnType) {

        referenceNumber = getRandomString();

        MatmModel matmModel = new MatmModel(token,
                binding.matmMobileNumber.getText().toString().trim(),
                binding.matmAmount.getText().toString().trim(),
                mAtmDeviceId, referenceNumber, txnType);

        Call<MatmModel> call = ApiClient.getInstance().getApi().sendMatmData(matmModel);
        call.enqueue(new Callback<MatmModel>() {
            @Override
            public void onResponse(Call<MatmModel> call, Response<MatmModel> response) {

                MatmModel data = response.body();
                if (data != null) {

                    int response_code = data.response_code;
                    String status = data.getStatus();

                    // The two checks below are independent. Code 1 with "Success" starts the SDK,
                    // and "Failed", "False" or code 0 shows a dialog. Example: code 0 with
                    // "Success" shows only the dialog. Code 1 with "Failed" also shows only the
                    // dialog.
                    if (response_code == 1 && status.equals("Success")) {

                        // From backend
                        helper.showSnackBar(binding.coordinatorLayout, data.getMessage());

                        String submerchantid = "U001004";
                        // Withdrawal sends the typed amount to the SDK, while balance enquiry
                        // always sends "0".
                        if (txnType.equals("ATMCW")) {
                            HIT_SDK(userId, submerchantid,
                                    binding.matmMobileNumber.getText().toString().trim(),
                                    txnType, binding.matmAmount.getText().toString().trim(), mAtmDeviceId);
                            helper.showSnackBar(binding.coordinatorLayout, "Cash Withdrawal");
                        }
                        if (txnType.equals("ATMBE")) {
                            HIT_SDK(userId, submerchantid,
                                    binding.matmMobileNumber.getText().toString().trim(),
                                    txnType, "0", mAtmDeviceId);
                            helper.showSnackBar(binding.coordinatorLayout, "Balance Enquiry");
                        }
                    }

                    if (status.equals("Failed") || status.equals("False") || response_code == 0) {
                        MyHelper.showModel(MicroAtmActivity.this, status, data.getMessage());
                    }

                } else {
                    // A missing body, such as from a non-2xx reply, and a network failure both end
                    // in the same snackbar with no retry.
                    helper.showSnackBar(binding.coordinatorLayout, "Something went wrong....");
                }

            }

            @Override
            public void onFailure(Call<MatmModel> call, Throwable t) {
                helper.showSnackBar(binding.coordinatorLayout, "Something went wrong....");
            }
        });
    }


    private void validateAmountInput() {
        String strmatmAmount = binding.matmAmount.getText().toString().trim();

        if (!TextUtils.isEmpty(strmatmAmount)) {
            binding.matmAmountLayout.setErrorEnabled(false);
        } else {
            binding.matmAmountLayout.setError("Amount is required");
            binding.matmAmountLayout.setErrorEnabled(true);
        }
    }

    private void validateMatmInput() {
        String strmatmMobileNumber = binding.matmMobileNumber.getText().toString().trim();

        if (!TextUtils.isEmpty(strmatmMobileNumber)) {
            binding.matmMobileNumberLayout.setErrorEnabled(false);
        } else {
            binding.matmMobileNumberLayout.setError("Mobile Number is required");
            binding.matmMobileNumberLayout.setErrorEnabled(true);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    /**
     * Packs the transaction into extras for Hostnew. The same sub-merchant value fills both
     * merchantCode and subMerchantId. It reads the referenceNumber field, so ApiCall must have set
     * it first. Request code 999 is the value onActivityResult checks.
     */
    private void HIT_SDK(String userId, String submerchantid, String mobileno,
                         String txntype, String amt, String mdeviceCode) {
        Intent intent = new Intent(getApplicationContext(), Hostnew.class);

        intent.putExtra("partnerId", "YOUR_PARTNER_ID");
        intent.putExtra("apiKey", "YOUR_API_KEY");
        intent.putExtra("transactionType", txntype);
        intent.putExtra("amount", amt);
        intent.putExtra("merchantCode", submerchantid);
        intent.putExtra("remarks", "Test Transaction");
        intent.putExtra("mobileNumber", mobileno);
        intent.putExtra("referenceNumber", referenceNumber);
        intent.putExtra("latitude", "22.572646");
        intent.putExtra("longitude", "88.363895");
        intent.putExtra("subMerchantId", submerchantid);
        intent.putExtra("deviceManufacturerId", mdeviceCode);
        startActivityForResult(intent, 999);

    }

    // Reference number: "8" + user id without its first five characters + current time in millis
    public String getRandomString() {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        getSharedPreferences("user", Context.MODE_PRIVATE);
        // userId must be non-null and at least five characters long, or substring throws. Example:
        // user id "AB12345678" at millis value T gives "8" + "45678" + T.
        String user_Id = userId.substring(5);
        long nonce = timestamp.getTime();
        String time = String.valueOf(nonce);
        return "8" + user_Id + time;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code, or any result other than RESULT_OK, are passed to
        // super and otherwise ignored.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            if (data != null) {
                boolean status = data.getBooleanExtra("status", false);
                int response = data.getIntExtra("response", 0);
                String msg = data.getStringExtra("message");

                // An empty default means neither type branch below matches. The slip then gets no
                // amount, and nothing is posted to the backend.
                String txn_type = getSharedPreferences("mAtm", MODE_PRIVATE).getString("txn_type", "");

                if (status) {
                    try {
                        // If JSONDATA is missing, String.valueOf gives "null", the parse throws
                        // JSONException, and the catch shows the SDK's message instead.
                        JSONObject jsonObject = new JSONObject(String.valueOf(data.getStringExtra("JSONDATA")));

                        // The slip combines card, RRN and balance from the SDK JSON with the
                        // mobile number and amount still in the form fields.
                        Intent intent = new Intent(this, MicroAtmSuccessOrFailedActivity.class);

                        intent.putExtra("status", "Success");
                        intent.putExtra("txn_type", txn_type);
                        // A key the SDK left out comes through as an empty value on the slip.
                        intent.putExtra("cardNumber", jsonObject.optString("cardNumber"));
                        intent.putExtra("mobile_number", binding.matmMobileNumber.getText().toString().trim());
                        intent.putExtra("bankRrn", jsonObject.optString("bankRrn") );
                        intent.putExtra("balAmount", jsonObject.optString("balAmount")); //balAmount
                        intent.putExtra("txn_id", referenceNumber); //txn id
                        if (txn_type.equals("Cash Withdrawal"))
                            intent.putExtra("amount", binding.matmAmount.getText().toString().trim());
                        if (txn_type.equals("Balance Enquiry")) {
                            intent.putExtra("amount", "0");
                            // On a successful balance enquiry, the raw SDK JSON text is forwarded
                            // to the backend unchanged.
                            sendBalanceEnquiryData(data.getStringExtra("JSONDATA"));
                        }

                        intent.putExtra("user_id", userId);
                        intent.putExtra("user_name", userName);
                        intent.putExtra("user_mobile", userMobile);
                        startActivity(intent);
                        // Finishing here removes this form from the back stack once the slip is
                        // shown.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyHelper.showModel(MicroAtmActivity.this, "Success", msg);
                    }
                } else {
                    if (txn_type.equals("Balance Enquiry")) {
                        // Builds the failure record by hand. JSONObject.quote adds the surrounding
                        // quotes and escapes the text, and String.valueOf turns a null into
                        // "null". Example: reference "8456781" and a null message give {"status" :
                        // false, "txnid" : "8456781", "message" : "null"}.
                        String payload = "{\"status\" : false, \"txnid\" : " + JSONObject.quote(String.valueOf(referenceNumber)) + ", \"message\" : " + JSONObject.quote(String.valueOf(msg)) + "}";
                        sendBalanceEnquiryData(payload);
                    }

                    MyHelper.showModel(MicroAtmActivity.this, "Failed", msg);
                    // The failure is shown twice: once as a dialog and once as a long toast with
                    // the SDK message.
                    Toast.makeText(getApplicationContext(), "User_side = " + msg, Toast.LENGTH_LONG).show();
                }
            } else {
                // This branch runs only when data is null, so the toast reads "User_side = null".
                Toast.makeText(getApplicationContext(), "User_side = " + String.valueOf(data), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fire-and-forget post: both callbacks are empty, so neither the backend reply nor a network
     * error changes anything on screen.
     */
    private void sendBalanceEnquiryData(String jsonData) {
         Call<MatmModel> call = ApiClient.getInstance().getApi().sendMatmBalanceEnquiryData(jsonData);
         call.enqueue(new Callback<MatmModel>() {
                   @Override
                   public void onResponse(Call<MatmModel> call, Response<MatmModel> response) {}
                   @Override
                   public void onFailure(Call<MatmModel> call, Throwable t) {}
         });
    }

}
