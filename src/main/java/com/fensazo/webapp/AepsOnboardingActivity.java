/*
 * Collects merchant onboarding details, captures one fingerprint through an installed capture app,
 * and posts both to the server. onCreate reads the token extra and restores the saved device
 * label, then getData fetches prefill values and locks each field it fills. Submitting runs
 * validateForm, then captureFinger starts the capture app named by the AEPS_DEVICE preference,
 * asking the user to pick one first when none is saved. onActivityResult parses the returned
 * PID_DATA through Utils and, only when the parsed error code is "0", hands it to netWorkCall.
 * netWorkCall sends it with every form value. The token field and the AEPS_DEVICE preference are
 * the state these steps share.
 */
package com.fensazo.webapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityAepsOnboardingBinding;
import com.fensazo.webapp.helper.MyHelper;
import com.fensazo.webapp.helper.Utils;
import com.fensazo.webapp.models.DeviceDataModel;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AepsOnboardingActivity extends AppCompatActivity {

    /**
     * Inflated first in onCreate; every method reads and writes the form through it, so nothing
     * that touches views may run before that assignment.
     */
    private ActivityAepsOnboardingBinding binding;

    /**
     * Passed to requestPermissions in pickLocation and compared in onRequestPermissionsResult,
     * which fetches the location only for this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    private static final int LOCATION_PICKER_REQUEST_CODE = 1002;

    /**
     * Created in onCreate; clicks can only arrive after onCreate returns, so it is set before
     * pickLocation can use it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Starts at the current time and keeps each date the user picks, so reopening the picker opens
     * on the last chosen day.
     */
    private Calendar calendar;
    /**
     * Read from the "token" intent extra; it is null when the extra is absent, and is then put
     * into both request maps as null.
     */
    private String token;
    /**
     * morphoDeviceData is filled by onActivityResult case 108 and read by case 109, so a 109
     * result relies on a 108 result having arrived earlier in the same activity instance.
     */
    private DeviceDataModel morphoDeviceData, nextRdServiceDeviceData;
    private String pidOptXML;

    /**
     * Holds the PID_DATA extra of the latest capture whose parsed error code was "0", set just
     * before netWorkCall receives the same string.
     */
    private String PID_DATA = "";

    /**
     * Fixed PID options document, passed unchanged as the PID_OPTIONS extra to every capture
     * intent here, MorphoFinger included; any edit must keep it well-formed XML, with attribute
     * values quoted.
     */
    String PidData = "<?xml version=\"1.0\"?> "
            + "<PidOptions ver=\"1.0\" env=\"P\"> "
            + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" wadh=\"\" posh=\"LEFT_INDEX\" /> "
            + "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> "
            + "</PidOptions>";

    /**
     * The order matters: the binding must exist before any view call, getIntentData must fill
     * token before getData sends it, and the shimmer is started before the request so it covers
     * the form until a successful response hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAepsOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyHelper.setStatusBarColor(this);

        getIntentData();

        // An empty stored label means no device was chosen yet, and the label view then keeps its
        // layout text; captureFinger reads the same key to decide which app to start.
        SharedPreferences preferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
        String device = preferences.getString("AEPS_DEVICE", "");
        if (!device.isEmpty()) {
            binding.selectedDeviceNameTv.setText(device);
        }

        binding.shimmer.startShimmer();

        setupClickListeners();

        // Routes the toolbar's back arrow through the back dispatcher, so it behaves the same as
        // the system back action.
        binding.topAppBar.setNavigationOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        calendar = Calendar.getInstance();

        // Runs last because its callback writes into views and sends token, both of which are
        // ready only at this point.
        getData();

    }

    /**
     * Copies the launch extra into token; getData and netWorkCall both depend on it.
     */
    private void getIntentData() {
        token = getIntent().getStringExtra("token");
    }

    /**
     * Sends the token to the prefill endpoint and, on success=true, hides the shimmer, shows the
     * form and fills every field whose key is present. Filled fields are disabled, unfocusable and
     * unclickable, so the user can edit only the fields the server left out. On success=false, a
     * missing body or a parse error it shows a "Failed" dialog, and on a network failure a snack
     * bar.
     */
    private void getData() {
        // Local dialog shown while the call runs; both callbacks dismiss it before doing anything
        // else, so it never stays up after a reply or a failure.
        Dialog progress = new Dialog(this);
        MyHelper.showLoading(progress);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);

        Call<ResponseBody> call = ApiClient
                .getInstance()
                .getApi()
                .getAepsOnboardingData(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.dismiss();
                // Retrofit returns a null body for non-2xx replies, so an HTTP error ends in the
                // generic message below; try-with-resources closes the body after reading.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        String responseBodyString = responseBody.string();
                        JSONObject body = new JSONObject(responseBodyString);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, which lands in the catch block with the generic message.
                        if (body.getBoolean("success")) {
                            JSONObject data = body.getJSONObject("data");

                            // The shimmer is stopped and the form shown only in this branch; in
                            // every other outcome the shimmer keeps running and mainLayout keeps
                            // its layout visibility.
                            binding.shimmer.stopShimmer();
                            binding.shimmer.setVisibility(View.GONE);

                            binding.mainLayout.setVisibility(View.VISIBLE);

                            // Each block fills one field only when its key exists, and then locks
                            // it. An absent key leaves the field empty and editable, so
                            // validateForm will ask the user for it.
                            if (data.has("merchantRefId")) {
                                binding.etMerchantRefId.setText(data.getString("merchantRefId"));
                                binding.etMerchantRefId.setEnabled(false);
                                binding.etMerchantRefId.setFocusable(false);
                                binding.etMerchantRefId.setClickable(false);
                            }
                            if (data.has("firstName")) {
                                binding.etFirstName.setText(data.getString("firstName"));
                                binding.etFirstName.setEnabled(false);
                                binding.etFirstName.setFocusable(false);
                                binding.etFirstName.setClickable(false);
                            }
                            // The key read here is spelled "middileName", while netWorkCall sends
                            // the same field under "middleName".
                            if (data.has("middileName")) {
                                binding.etMiddleName.setText(data.getString("middileName"));
                                binding.etMiddleName.setEnabled(false);
                                binding.etMiddleName.setFocusable(false);
                                binding.etMiddleName.setClickable(false);
                            }
                            if (data.has("lastName")) {
                                binding.etLastName.setText(data.getString("lastName"));
                                binding.etLastName.setEnabled(false);
                                binding.etLastName.setFocusable(false);
                                binding.etLastName.setClickable(false);
                            }
                            // Once disabled, etDob no longer delivers clicks, so its
                            // showDatePicker listener stops opening the picker for a
                            // server-supplied date.
                            if (data.has("dob")) {
                                binding.etDob.setText(data.getString("dob"));
                                binding.etDob.setEnabled(false);
                                binding.etDob.setFocusable(false);
                                binding.etDob.setClickable(false);
                            }
                            if (data.has("aadhaarNo")) {
                                binding.etAadhaarNo.setText(data.getString("aadhaarNo"));
                                binding.etAadhaarNo.setEnabled(false);
                                binding.etAadhaarNo.setFocusable(false);
                                binding.etAadhaarNo.setClickable(false);
                            }
                            if (data.has("panNo")) {
                                binding.etPanNo.setText(data.getString("panNo"));
                                binding.etPanNo.setEnabled(false);
                                binding.etPanNo.setFocusable(false);
                                binding.etPanNo.setClickable(false);
                            }
                            if (data.has("email")) {
                                binding.etEmail.setText(data.getString("email"));
                                binding.etEmail.setEnabled(false);
                                binding.etEmail.setFocusable(false);
                                binding.etEmail.setClickable(false);
                            }
                            if (data.has("mobileNo")) {
                                binding.etMobileNo.setText(data.getString("mobileNo"));
                                binding.etMobileNo.setEnabled(false);
                                binding.etMobileNo.setFocusable(false);
                                binding.etMobileNo.setClickable(false);
                            }
                            if (data.has("shopName")) {
                                binding.etShopName.setText(data.getString("shopName"));
                                binding.etShopName.setEnabled(false);
                                binding.etShopName.setFocusable(false);
                                binding.etShopName.setClickable(false);
                            }
                            if (data.has("address1")) {
                                binding.etAddress1.setText(data.getString("address1"));
                                binding.etAddress1.setEnabled(false);
                                binding.etAddress1.setFocusable(false);
                                binding.etAddress1.setClickable(false);
                            }
                            if (data.has("address2")) {
                                binding.etAddress2.setText(data.getString("address2"));
                                binding.etAddress2.setEnabled(false);
                                binding.etAddress2.setFocusable(false);
                                binding.etAddress2.setClickable(false);
                            }
                            if (data.has("pincode")) {
                                binding.etPincode.setText(data.getString("pincode"));
                                binding.etPincode.setEnabled(false);
                                binding.etPincode.setFocusable(false);
                                binding.etPincode.setClickable(false);
                            }
                            if (data.has("stateId")) {
                                binding.etStateId.setText(data.getString("stateId"));
                                binding.etStateId.setEnabled(false);
                                binding.etStateId.setFocusable(false);
                                binding.etStateId.setClickable(false);
                            }
                            if (data.has("districtId")) {
                                binding.etDistrictId.setText(data.getString("districtId"));
                                binding.etDistrictId.setEnabled(false);
                                binding.etDistrictId.setFocusable(false);
                                binding.etDistrictId.setClickable(false);
                            }
                            // The coordinates are filled but not locked, so pickLocation can still
                            // overwrite them with the device's last known position.
                            if (data.has("lat")) {
                                binding.etLatitude.setText(data.getString("lat"));
                            }
                            if (data.has("long")) {
                                binding.etLongitude.setText(data.getString("long"));
                            }
                            if (data.has("udf1")) {
                                binding.etUdf1.setText(data.getString("udf1"));
                                binding.etUdf1.setEnabled(false);
                                binding.etUdf1.setFocusable(false);
                                binding.etUdf1.setClickable(false);
                            }
                            if (data.has("udf2")) {
                                binding.etUdf2.setText(data.getString("udf2"));
                                binding.etUdf2.setEnabled(false);
                                binding.etUdf2.setFocusable(false);
                                binding.etUdf2.setClickable(false);
                            }
                            if (data.has("udf3")) {
                                binding.etUdf3.setText(data.getString("udf3"));
                                binding.etUdf3.setEnabled(false);
                                binding.etUdf3.setFocusable(false);
                                binding.etUdf3.setClickable(false);
                            }

                        } else {
                            // Shows the server's own message; getString throws when "message" is
                            // missing, and that also falls to the generic dialog.
                            MyHelper.showModel(AepsOnboardingActivity.this,
                                    "Failed",
                                    body.getString("message"));
                        }
                    } else {
                        MyHelper.showModel(AepsOnboardingActivity.this,
                                "Failed",
                                "Something Went Wrong Try Again Later...");
                    }
                } catch (JSONException | IOException e) {
                    // JSONException comes from parsing or a missing key, IOException from reading
                    // the body; both show the same generic dialog.
                    MyHelper.showModel(AepsOnboardingActivity.this,
                            "Failed",
                            "Something Went Wrong Try Again Later...");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                MyHelper.showSnackBar(binding.coordinatorLayout, "Something went wrong...");
            }
        });
    }

    /**
     * Wires the four user actions; the date and location listeners fill fields, the change button
     * only stores a device label, and the capture button starts the full submit flow.
     */
    private void setupClickListeners() {
        // Date of Birth picker
        binding.etDob.setOnClickListener(v -> showDatePicker());

        // Location picker
        binding.btnPickLocation.setOnClickListener(v -> pickLocation());
        binding.changeDeviceBtn.setOnClickListener(view -> {
            changeDevice();
        });
        // Submit button
        binding.aepsCaptureFingerprintBtn.setOnClickListener(v -> submitForm());
    }

    /**
     * Opens a picker seeded from calendar and writes the chosen day back into it. DatePicker
     * months are zero-based like Calendar.MONTH, so a month index of 2 is stored unchanged and
     * formatted as "03" by the dd-MM-yyyy pattern.
     */
    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Uses the default locale, so on some locales the digits may not be ASCII;
                    // validateForm checks only that etDob is non-empty.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    binding.etDob.setText(sdf.format(calendar.getTime()));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    /**
     * Asks for fine location when it is not yet granted; the grant then arrives in
     * onRequestPermissionsResult, which calls getCurrentLocation, so one tap can end in either
     * path.
     */
    private void pickLocation() {
        // Check location permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            getCurrentLocation();
        }
    }

    /**
     * Checks the permission again because getLastLocation requires it and this method is also
     * reached from the permission callback. The listener is bound to this activity, so it is
     * removed when the activity stops.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation yields null when the provider has no recent fix; the
                        // fields are then left unchanged and only a toast is shown.
                        if (location != null) {
                            binding.etLatitude.setText(String.valueOf(location.getLatitude()));
                            binding.etLongitude.setText(String.valueOf(location.getLongitude()));
                            Toast.makeText(AepsOnboardingActivity.this,
                                    "Location picked successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AepsOnboardingActivity.this,
                                    "Unable to get current location", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only one permission is requested, so only the first grant result is inspected; an empty
     * result array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            } else {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Capture starts only when every check in validateForm passes; netWorkCall runs later, from
     * onActivityResult.
     */
    private void submitForm() {
        if (validateForm()) {
            captureFinger();
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so each invalid field shows its
     * own error at once. Middle name, coordinates and the udf fields are not checked and may be
     * sent empty. Fields locked by getData are checked as well, and text supplied by the server
     * counts as filled.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.etMerchantRefId.getText())) {
            binding.etMerchantRefId.setError("Merchant Reference ID is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etFirstName.getText())) {
            binding.etFirstName.setError("First Name is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etLastName.getText())) {
            binding.etLastName.setError("Last Name is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etDob.getText())) {
            binding.etDob.setError("Date of Birth is required");
            isValid = false;
        }

        // The length checks count characters after trimming, not digits: " 123456789012 " passes
        // as 12 characters, and twelve letters would pass too.
        String aadhaar = binding.etAadhaarNo.getText().toString().trim();
        if (TextUtils.isEmpty(aadhaar) || aadhaar.length() != 12) {
            binding.etAadhaarNo.setError("Valid 12-digit Aadhaar number is required");
            isValid = false;
        }

        String pan = binding.etPanNo.getText().toString().trim();
        if (TextUtils.isEmpty(pan) || pan.length() != 10) {
            binding.etPanNo.setError("Valid 10-character PAN number is required");
            isValid = false;
        }

        String email = binding.etEmail.getText().toString().trim();
        // Patterns.EMAIL_ADDRESS must match the whole trimmed string, so trailing text after a
        // valid address fails the check.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError("Valid email address is required");
            isValid = false;
        }

        String mobile = binding.etMobileNo.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 10) {
            binding.etMobileNo.setError("Valid 10-digit mobile number is required");
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.etShopName.getText())) {
            binding.etShopName.setError("Shop Name is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etAddress1.getText())) {
            binding.etAddress1.setError("Address Line 1 is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etAddress2.getText())) {
            binding.etAddress2.setError("Address Line 2 is required");
            isValid = false;
        }

        String pincode = binding.etPincode.getText().toString().trim();
        if (TextUtils.isEmpty(pincode) || pincode.length() != 6) {
            binding.etPincode.setError("Valid 6-digit pincode is required");
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.etStateId.getText())) {
            binding.etStateId.setError("State ID is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etDistrictId.getText())) {
            binding.etDistrictId.setError("District ID is required");
            isValid = false;
        }

        return isValid;
    }

    /**
     * Builds the chooser from the capture apps actually installed, in a fixed order, so index i in
     * the click handler maps to that filtered list and not to all six labels. Picking an entry
     * only saves and shows the label; capture starts on the next submit.
     */
    private void changeDevice() {
        ArrayList<String> items = new ArrayList<>();

        PackageManager packageManager = getApplicationContext().getPackageManager();

        if (isPackageInstalled("com.scl.rdservice", packageManager)) {
            items.add("Morpho");
        }
        if (isPackageInstalled("com.mantra.rdservice", packageManager)) {
            items.add("Mantra");
        }
        if (isPackageInstalled("com.evolute.rdservice", packageManager)) {
            items.add("Evolute");
        }
        if (isPackageInstalled("com.nextbiometrics.onetouchrdservice", packageManager)) {
            items.add("Next Biometrics");
        }
        if (isPackageInstalled("com.acpl.registersdk", packageManager)) {
            items.add("Startek");
        }
        if (isPackageInstalled("com.secugen.rdservice", packageManager)) {
            items.add("SecuGen");
        }
        // toArray fills the array passed in when it is large enough, and here it is sized exactly
        // to the list.
        String[] item = new String[items.size()];
        item = items.toArray(item);

        // The chooser opens when any of these packages is installed; with none, the download
        // dialog is shown instead.
        if (!items.isEmpty()) {

            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Choose Device...");
            // The anonymous listener needs an effectively final reference, and item was reassigned
            // just above, so this copy is what the handler indexes.
            String[] finalItem = item;
            materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
                    sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i])
                            .apply();
                    binding.selectedDeviceNameTv.setText(finalItem[i]);
                }
            });
            materialAlertDialogBuilder.create().show();
        } else {
            // With no capture app installed, the dialog offers a store page link that
            // serviceNotFoundDialog opens through ACTION_VIEW.
            serviceNotFoundDialog("Get Service", "No RD Services Found." +
                    "Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    /**
     * When a label is saved, starts the matching capture app, each with its own request code that
     * onActivityResult switches on. The label checks are separate ifs, but the labels differ, so
     * at most one intent starts. A saved label that matches none of the six starts nothing. With
     * no label, it shows the same chooser as changeDevice and starts capture right after the pick.
     */
    private void captureFinger() {
        SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
        String device = sharedPreferences.getString("AEPS_DEVICE", "");
        if (!device.isEmpty()) {
            // This label's app is first asked for device info with request 108; the capture itself
            // follows from onActivityResult case 108 through MorphoFinger.
            if (device.equals("Morpho")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.scl.rdservice");
                startActivityForResult(intent, 108);
            }
            if (device.equals("Mantra")) {
                // Targets an explicit component and also sets the capture action, so only that
                // activity can receive the PID options.
                Intent mantraIntent = new Intent();
                mantraIntent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
                mantraIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                mantraIntent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(mantraIntent, 110);
            }
            if (device.equals("Evolute")) {
                Intent evoluteIntent = new Intent();
                evoluteIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                evoluteIntent.setPackage("com.evolute.rdservice");
                evoluteIntent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(evoluteIntent, 111);
            }
            if (device.equals("Next Biometrics")) {
                Intent nextBioIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                nextBioIntent.setPackage("com.nextbiometrics.onetouchrdservice");
                // createPidOptXML runs here and its result is kept in pidOptXML; the PID_OPTIONS
                // extra is still PidData, as in the other branches.
                pidOptXML = createPidOptXML();
                nextBioIntent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(nextBioIntent, 408);
            }
            if (device.equals("Startek")) {
                Intent startekIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                startekIntent.setPackage("com.acpl.registersdk");
                startekIntent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(startekIntent, 112);
            }
            if (device.equals("SecuGen")) {
                Intent secugenIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                secugenIntent.setPackage("com.secugen.rdservice");
                secugenIntent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(secugenIntent, 113);
            }
        } else {
            // No label is saved yet, so the installed apps are listed exactly as in changeDevice,
            // in the same order.
            ArrayList<String> items = new ArrayList<>();

            PackageManager packageManager = getApplicationContext().getPackageManager();

            if (isPackageInstalled("com.scl.rdservice", packageManager)) {
                items.add("Morpho");
            }
            if (isPackageInstalled("com.mantra.rdservice", packageManager)) {
                items.add("Mantra");
            }
            if (isPackageInstalled("com.evolute.rdservice", packageManager)) {
                items.add("Evolute");
            }
            if (isPackageInstalled("com.nextbiometrics.onetouchrdservice", packageManager)) {
                items.add("Next Biometrics");
            }
            if (isPackageInstalled("com.acpl.registersdk", packageManager)) {
                items.add("Startek");
            }
            if (isPackageInstalled("com.secugen.rdservice", packageManager)) {
                items.add("SecuGen");
            }
            String[] item = new String[items.size()];
            item = items.toArray(item);

            if (!items.isEmpty()) {

                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
                materialAlertDialogBuilder.setTitle("Choose Device...");
                String[] finalItem = item;
                materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Saves the choice first, so later submits skip this chooser and go
                        // straight to the saved label's branch above.
                        SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
                        sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i])
                                .apply();
                        binding.selectedDeviceNameTv.setText(finalItem[i]);

                        // Mirrors the branches of the saved-label path with the same request
                        // codes, so onActivityResult handles both paths the same way.
                        if (finalItem[i].equals("Morpho")) {
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            intent.setPackage("com.scl.rdservice");
                            startActivityForResult(intent, 108);
                        }
                        if (finalItem[i].equals("Mantra")) {
                            Intent mantraIntent = new Intent();
                            mantraIntent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
                            mantraIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            mantraIntent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(mantraIntent, 110);
                        }
                        if (finalItem[i].equals("Evolute")) {
                            Intent evoluteIntent = new Intent();
                            evoluteIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            evoluteIntent.setPackage("com.evolute.rdservice");
                            evoluteIntent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(evoluteIntent, 111);
                        }
                        if (finalItem[i].equals("Next Biometrics")) {
                            Intent nextBioIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            nextBioIntent.setPackage("com.nextbiometrics.onetouchrdservice");
                            pidOptXML = createPidOptXML();
                            nextBioIntent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(nextBioIntent, 408);
                        }
                        if (finalItem[i].equals("Startek")) {
                            Intent startekIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            startekIntent.setPackage("com.acpl.registersdk");
                            startekIntent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(startekIntent, 112);
                        }
                        if (finalItem[i].equals("SecuGen")) {
                            Intent secugenIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            secugenIntent.setPackage("com.secugen.rdservice");
                            secugenIntent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(secugenIntent, 113);
                        }
                    }
                });
                materialAlertDialogBuilder.create().show();
            } else {
                // Reached only when no label is saved and no capture app is installed; no capture
                // starts.
                serviceNotFoundDialog("Get Service", "No RD Services Found." +
                        "Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
            }
        }
    }

    /**
     * Builds a PidOptions DOM with one Opts element carrying fixed attribute values, plus empty
     * Demo and CustOpts elements, and serializes it with standalone set to yes. It strips line
     * breaks, turns escaped angle brackets back into literal ones and returns the text. Any
     * exception shows a toast and returns an empty string.
     */
    private String createPidOptXML() {
        try {
            String fTypeStr = "2";
            String fCount = "1";
            String formatStr = "0";
            String timeOutStr = "20000";
            String envStr = "P";

            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness changes nothing for these elements, which are created with
            // createElement and have no namespace.
            docFactory.setNamespaceAware(true);
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // Together with the STANDALONE output property below, this writes standalone="yes"
            // into the XML declaration.
            doc.setXmlStandalone(true);

            Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);

            Element opts = doc.createElement("Opts");
            rootElement.appendChild(opts);

            Attr fCountAttr = doc.createAttribute("fCount");
            fCountAttr.setValue(fCount);
            opts.setAttributeNode(fCountAttr);

            Attr fTypeAttr = doc.createAttribute("fType");
            fTypeAttr.setValue(fTypeStr);
            opts.setAttributeNode(fTypeAttr);

            Attr iCountAttr = doc.createAttribute("iCount");
            iCountAttr.setValue("0");
            opts.setAttributeNode(iCountAttr);

            Attr iTypeAttr = doc.createAttribute("iType");
            iTypeAttr.setValue("");
            opts.setAttributeNode(iTypeAttr);

            Attr pCountAttr = doc.createAttribute("pCount");
            pCountAttr.setValue("0");
            opts.setAttributeNode(pCountAttr);

            Attr pTypeAttr = doc.createAttribute("pType");
            pTypeAttr.setValue("");
            opts.setAttributeNode(pTypeAttr);

            Attr formatAttr = doc.createAttribute("format");
            formatAttr.setValue(formatStr);
            opts.setAttributeNode(formatAttr);

            Attr pidVerAttr = doc.createAttribute("pidVer");
            pidVerAttr.setValue("2.0");
            opts.setAttributeNode(pidVerAttr);

            Attr timeoutAttr = doc.createAttribute("timeout");
            timeoutAttr.setValue(timeOutStr);
            opts.setAttributeNode(timeoutAttr);

            Attr otpAttr = doc.createAttribute("otp");
            otpAttr.setValue("");
            opts.setAttributeNode(otpAttr);

            Attr envAttr = doc.createAttribute("env");
            envAttr.setValue(envStr);
            opts.setAttributeNode(envAttr);

            Attr wadhAttr = doc.createAttribute("wadh");
            wadhAttr.setValue("");
            opts.setAttributeNode(wadhAttr);

            Attr poshAttr = doc.createAttribute("posh");
            poshAttr.setValue("UNKNOWN");
            opts.setAttributeNode(poshAttr);

            Element demo = doc.createElement("Demo");
            demo.setTextContent("");
            rootElement.appendChild(demo);

            Element custotp = doc.createElement("CustOpts");
            rootElement.appendChild(custotp);

            // The transformer copies the DOM to the writer with the default identity transform;
            // only the standalone property is set on it.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            transformer.transform(source, result);
            // The regex "\n|\r" removes every CR and every LF, so the result is a single line.
            String tmpOptXml = writer.getBuffer().toString().replaceAll("\n|\r", "");
            // Replaces each escaped angle bracket with a literal one.
            return tmpOptXml.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        } catch (Exception ex) {
            Toast.makeText(this, "EXCEPTION- " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Reports whether the package manager knows the given package; getPackageInfo throws
     * NameNotFoundException when it does not, and that maps to false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows an OK and Cancel dialog; OK opens url with ACTION_VIEW. A failure, such as no app able
     * to open the link, becomes a toast plus a printed stack trace instead of a crash.
     */
    private void serviceNotFoundDialog(String title, String msg, String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AepsOnboardingActivity.this);

        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                Toast.makeText(this, "Something went wrong." +
                        "Please try again later.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Starts the capture activity of the same app that answered request 108, with the shared
     * PidData options; its result arrives as request 109.
     */
    private void MorphoFinger() {
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.scl.rdservice",
                "com.scl.rdservice.FingerCaptureActivity"));
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent2, 109);
    }

    /**
     * Dispatches on the request code set in captureFinger or MorphoFinger. resultCode is never
     * checked: each case parses the returned data, and only an error code of "0" leads to
     * netWorkCall. When data is null, for example after the user backs out of the capture app,
     * getStringExtra throws and the catch only prints the trace, so the user sees nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Parses the DEVICE_INFO extra and keeps the model for case 109; only the error code
            // "919" moves on to capture, and any other code ends here silently.
            case 108: {
                try {
                    morphoDeviceData = new Utils().morphoDeviceData(this, data.getStringExtra("DEVICE_INFO"));
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 109: {
                try {
                    // Passes the model saved by case 108 into the parse; when no 108 result
                    // arrived first, morphoDeviceData is null here.
                    DeviceDataModel dataModel = new Utils().morphoFingerData(this, data.getStringExtra("PID_DATA"), morphoDeviceData);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        // The toast appears only when getPreferredPackage returns an empty string,
                        // so the suffix appended to the message is then always empty.
                        if (getPreferredPackage(this, "com.scl.rdservice").equalsIgnoreCase("") ) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() + getPreferredPackage(this, "com.scl.rdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 110: {
                try {
                    // Same pattern as the other capture cases: parse PID_DATA, send it on error
                    // code "0", otherwise show the code and message under the same empty-string
                    // condition.
                    DeviceDataModel dataModel = new Utils().mantraData(data.getStringExtra("PID_DATA"), this);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.mantra.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() + getPreferredPackage(this, "com.mantra.rdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 111: {
                try {
                    DeviceDataModel dataModel = new Utils().EvoluteData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.evolute.rdservice").equalsIgnoreCase("") ) {
                            showMsg(dataModel.getErrCode() + " : Evolute " + dataModel.getErrMsg() + getPreferredPackage(this, "com.evolute.rdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 112: {
                try {
                    DeviceDataModel dataModel = new Utils().starTekData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.acpl.registersdk").equalsIgnoreCase("") ) {
                            showMsg(dataModel.getErrCode() + " : Startek " + dataModel.getErrMsg() + getPreferredPackage(this, "com.acpl.registersdk"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 113: {
                try {
                    DeviceDataModel dataModel = new Utils().secugenData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.secugen.rdservice").equalsIgnoreCase("") ) {
                            showMsg(dataModel.getErrCode() + " : SecuGen " + dataModel.getErrMsg() + getPreferredPackage(this, "com.secugen.rdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // Result of the capture started with request 408; apart from the parser used, it is
            // handled like cases 110 to 113.
            case 408: {
                try {
                    DeviceDataModel deviceDataModel = new Utils().nextRdFingerData(data.getStringExtra("PID_DATA"), this);
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice").equalsIgnoreCase("") ){
                            showMsg(deviceDataModel.getErrCode() + " : Next RD Service " + deviceDataModel.getErrMsg() + getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Short toast used for device error codes and messages from onActivityResult.
     */
    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the activity that would handle the capture action without a package set, and
     * returns its package name. It returns an empty string when that name is "android", which is
     * the system resolver shown when several apps match, when it equals deviceId, or when an
     * exception occurs, such as resolveActivity returning null. For example, if another capture
     * app is the default handler, its package name comes back and the callers show no toast.
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            String temp = resolveInfo.activityInfo.packageName;
            data = (temp.equalsIgnoreCase("android") || temp.equalsIgnoreCase(deviceId)) ? "" : temp;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Posts the token, the PID data and every form value to the onboarding endpoint, then shows
     * the server's message as a Success or Failed dialog. The replies are handled like those in
     * getData, but nothing in the layout changes here. Keys are fixed strings that the server side
     * must match, for example "middleName" and "latitude".
     */
    private void netWorkCall(String fingerData) {
        Dialog progress = new Dialog(this);
        MyHelper.showLoading(progress);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("pidData", fingerData);
        // The only form value sent without trim(), so leading or trailing spaces in the merchant
        // reference reach the server unchanged.
        hashMap.put("merchantRefId", binding.etMerchantRefId.getText().toString());
        hashMap.put("firstName", binding.etFirstName.getText().toString().trim());
        hashMap.put("middleName", binding.etMiddleName.getText().toString().trim());
        hashMap.put("lastName", binding.etLastName.getText().toString().trim());
        hashMap.put("dob", binding.etDob.getText().toString().trim());
        hashMap.put("aadhaarNo", binding.etAadhaarNo.getText().toString().trim());
        hashMap.put("panNo", binding.etPanNo.getText().toString().trim());
        hashMap.put("email", binding.etEmail.getText().toString().trim());
        hashMap.put("mobileNo", binding.etMobileNo.getText().toString().trim());
        hashMap.put("shopName", binding.etShopName.getText().toString().trim());
        hashMap.put("address1", binding.etAddress1.getText().toString().trim());
        hashMap.put("address2", binding.etAddress2.getText().toString().trim());
        hashMap.put("pincode", binding.etPincode.getText().toString().trim());
        hashMap.put("stateId", binding.etStateId.getText().toString().trim());
        hashMap.put("districtId", binding.etDistrictId.getText().toString().trim());
        // Coordinates may be empty strings because validateForm does not require them and the user
        // may never press the location button.
        hashMap.put("latitude", binding.etLatitude.getText().toString().trim());
        hashMap.put("longitude", binding.etLongitude.getText().toString().trim());
        hashMap.put("udf1", binding.etUdf1.getText().toString().trim());
        hashMap.put("udf2", binding.etUdf2.getText().toString().trim());
        hashMap.put("udf3", binding.etUdf3.getText().toString().trim());

        Call<ResponseBody> call = ApiClient
                .getInstance()
                .getApi()
                .aepsOnboardingData(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.dismiss();

                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        String responseBodyString = responseBody.string();
                        JSONObject body = new JSONObject(responseBodyString);
                        // Both outcomes show the server's "message"; when that key is missing,
                        // getString throws and the generic dialog appears instead.
                        if (body.getBoolean("success")) {
                            MyHelper.showModel(AepsOnboardingActivity.this,
                                    "Success",
                                    body.getString("message"));
                        } else {
                            MyHelper.showModel(AepsOnboardingActivity.this,
                                    "Failed",
                                    body.getString("message"));
                        }
                    } else {
                        MyHelper.showModel(AepsOnboardingActivity.this,
                                "Failed",
                                "Something Went Wrong Try Again Later...");
                    }
                } catch (JSONException | IOException e) {
                    MyHelper.showModel(AepsOnboardingActivity.this,
                            "Failed",
                            "Something Went Wrong Try Again Later...");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the form keeps its values and PID_DATA is kept, so the
                // user can submit again, which runs a new capture.
                progress.dismiss();
                MyHelper.showSnackBar(binding.coordinatorLayout, "Something went wrong...");
            }
        });

    }


}
