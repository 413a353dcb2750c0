/*
 * Runs a fingerprint-based two-factor step that must finish before AepsActivity opens. On create
 * it asks for location permission and fills latitude and longitude, and at the same time sends the
 * intent's token to the server to learn whether two-factor is already done. If it is done, the
 * screen moves straight on; otherwise a locked name and number form is shown. Pressing capture
 * checks the form and needs non-zero coordinates, then launches the RD service stored under
 * "AEPS_DEVICE" with a request code for each service. onActivityResult reads the returned PID
 * string by that code and, when its error code is "0", posts it with the token, number and
 * coordinates.
 */
package com.fensazo.webapp;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityAepsTwoFactorBinding;
import com.fensazo.webapp.helper.MyHelper;
import com.fensazo.webapp.helper.Utils;
import com.fensazo.webapp.models.DeviceDataModel;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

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

/**
 * Holds the state that the permission callbacks, the two API callbacks and the capture results
 * share, so each field below may be written by one callback and read by another.
 */
public class AepsTwoFactorActivity extends AppCompatActivity {
    private ActivityAepsTwoFactorBinding binding;
    /**
     * Read once from the launching intent and never changed. It is sent with both API calls and
     * handed on to AepsActivity; it is null if the extra is absent.
     */
    private String token;
    /**
     * Holds the PID string of the last capture whose parsed error code was "0". It is set just
     * before that string is posted.
     */
    private String PID_DATA = "";
    /**
     * Fixed capture options passed as PID_OPTIONS to every capture intent below: one finger and a
     * 15000 timeout. Changing this string changes what every service is asked to capture.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\"  " +
            "fType=\"2\"  format=\"0\"  pType=\"0\"   pidVer=\"2.0\"  timeout=\"15000\"  otp=\"\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/></PidOptions>";
    /**
     * morphoDeviceData is filled from the INFO result (code 108) and then handed to the parser of
     * the capture result (code 109). For that service the INFO step must therefore run before the
     * capture.
     */
    private DeviceDataModel morphoDeviceData, nextRdServiceDeviceData;
    /**
     * Receives the output of createPidOptXML each time the matching service is launched from
     * captureFinger.
     */
    private String pidOptXML;

    /**
     * Created in checkLocationServiceAndProceed. requestFreshLocation uses it and is only called
     * from that method's success listener, so the client exists by then.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Written by the location callbacks. Both stay 0 until a fix arrives, and submitForm treats 0
     * in either one as no location.
     */
    double latitude, longitude;
    /**
     * Both launchers are registered in onCreate before requestDisclosure can launch them, because
     * the Activity Result API needs registration before the activity is started.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> locationSettingsLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAepsTwoFactorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyHelper.setStatusBarColor(this);
        // The token must be read before getData below, since that call sends it.
        getIntentData();

        // Register the permissions callback
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // Granted leads to the GPS check. Refused only shows a toast; the location
                    // flow is started only from onCreate and these callbacks, so capture stays
                    // blocked on this screen.
                    if (isGranted) {
                        checkLocationServiceAndProceed();
                    } else {
                        Toast.makeText(this, "Location permission is required for transactions.", Toast.LENGTH_LONG).show();
                    }
                });
        // Back from the location settings, the check runs again, so the location is taken once
        // it is on.
        locationSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> checkLocationServiceAndProceed());

        // Start location flow
        requestDisclosure();

        // Shows the device chosen in an earlier session. captureFinger reads the same key again
        // when the user captures.
        String device = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE).getString("AEPS_DEVICE", "");
        if (!device.isEmpty()) {
            binding.selectedDeviceNameTv.setText(device);
        }

        // The shimmer runs until getData learns that two-factor is still pending. If it is already
        // done, the screen is left instead.
        binding.shimmer.startShimmer();

        setupClickListeners();

        // The toolbar's back arrow goes through the back dispatcher, so it behaves like the system
        // back action.
        binding.topAppBar.setNavigationOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Runs alongside the location flow; neither one waits for the other.
        getData();
    }

    private void getIntentData() {
        token = getIntent().getStringExtra("token");
    }

    /**
     * When fine location is already granted, the disclosure dialog is skipped and the flow goes
     * straight to the GPS check.
     */
    private void requestDisclosure() {
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkLocationServiceAndProceed();
        } else {
            showLocationDisclosureDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only Accept launches the
     * system permission request; No Thanks ends the flow with a toast.
     */
    private void showLocationDisclosureDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Use Your Location")
                .setMessage(getResources().getString(R.string.app_name) + " collects location data for transaction security, even when the app is closed or not in use.")
                .setNegativeButton("No Thanks", (dialog, which) -> Toast.makeText(this, "Permission denied. Cannot proceed.", Toast.LENGTH_SHORT).show())
                .setPositiveButton("Accept", (dialog, which) -> requestPermissionLauncher.launch(permission.ACCESS_FINE_LOCATION))
                .setCancelable(false)
                .show();
    }

    /**
     * Checks only the GPS provider. If it is off, the settings screen is opened through
     * locationSettingsLauncher, whose result calls this method again, so the check repeats until
     * GPS is on or the user cancels.
     */
    private void checkLocationServiceAndProceed() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Enable Location Services")
                    .setMessage("Please enable location services to proceed with the transaction.")
                    .setPositiveButton("Go to Settings", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        locationSettingsLauncher.launch(intent);
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> Toast.makeText(this, "Location services are required.", Toast.LENGTH_SHORT).show())
                    .setCancelable(false)
                    .show();
        } else {
            Toast.makeText(this, "Location is enabled. Getting current location...", Toast.LENGTH_SHORT).show();

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // Either fine or coarse permission is enough to go on. With neither, the method
            // returns quietly and the coordinates stay 0.
            if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Tries the cached last fix first, since it is quick. A null result falls back to a
            // single fresh update.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Only a non-null fix overwrites the fields; the coordinates are
                            // logged for debugging.
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
                            } else {
                                // No cached location; request a fresh one
                                requestFreshLocation();
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failed lookup only shows a toast. The coordinates keep their
                            // earlier values, which may still be 0.
                            Toast.makeText(AepsTwoFactorActivity.this, "Failed to get location: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Asks for exactly one high-accuracy update (setNumUpdates(1)), so updates stop after the
     * first fix. Callbacks are delivered on the main looper, so latitude and longitude are written
     * on the UI thread.
     */
    private void requestFreshLocation() {
        // Same permission guard as the caller: with neither permission granted, no update is
        // requested.
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000)
                .setNumUpdates(1);

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation here gives the newest fix in this batch, which is the only one
                // because just one update is requested.
                Location location = locationResult.getLastLocation();
                // A null fix leaves the coordinates unchanged.
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
                }
            }
        };
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Shows a loading dialog, posts the token, and branches on the server's "2fa_status". Every
     * outcome dismisses the dialog first.
     */
    private void getData() {
        Dialog progress = new Dialog(this);
        MyHelper.showLoading(progress);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        Call<ResponseBody> call = ApiClient.getInstance().getApi().getAepsTwoFactorAuthData(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.dismiss();
                // try-with-resources closes the body after it is read. Retrofit gives a null body
                // for non-2xx replies, which leads to the generic failure message.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        String responseBodyString = responseBody.string();
                        JSONObject body = new JSONObject(responseBodyString);
                        // getBoolean throws if "success" is missing or not a boolean. The catch
                        // below turns that into the generic message.
                        if (body.getBoolean("success")) {
                            JSONObject data = body.getJSONObject("data");

                            // A missing "2fa_status" counts as not done, so the form is shown
                            // rather than skipped.
                            if (data.has("2fa_status") && data.getBoolean("2fa_status")) {
                                // Two-factor is already done: the token is forwarded and this
                                // screen finishes, so back does not return to it.
                                Intent intent = new Intent(AepsTwoFactorActivity.this, AepsActivity.class);
                                intent.putExtra("token", token);
                                startActivity(intent);
                                finish();
                            } else {
                                binding.shimmer.stopShimmer();
                                binding.shimmer.setVisibility(View.GONE);
                                binding.mainLayout.setVisibility(View.VISIBLE);

                                // Each field is filled and locked only if its key is present. A
                                // missing key leaves that field editable and empty, and
                                // validateForm then flags it.
                                if (data.has("user_name")) {
                                    binding.etFirstName.setText(data.getString("user_name"));
                                    binding.etFirstName.setEnabled(false);
                                    binding.etFirstName.setFocusable(false);
                                }

                                if (data.has("aadhaar_no")) {
                                    binding.etAadhaarNo.setText(data.getString("aadhaar_no"));
                                    binding.etAadhaarNo.setEnabled(false);
                                    binding.etAadhaarNo.setFocusable(false);
                                }
                            }
                        } else {
                            // The server reported failure, and its "message" is shown. The shimmer
                            // keeps running because the form is never revealed.
                            MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", body.getString("message"));
                        }
                    } else {
                        MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", "Something Went Wrong Try Again Later...");
                    }
                } catch (JSONException | IOException e) {
                    MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", "Something Went Wrong Try Again Later...");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure. Only a snackbar is shown and the shimmer stays.
                progress.dismiss();
                MyHelper.showSnackBar(binding.coordinatorLayout, "Something went wrong...");
            }
        });
    }

    private void setupClickListeners() {
        // Changing the device only stores a new choice; capture starts only from the capture
        // button.
        binding.changeDeviceBtn.setOnClickListener(view -> changeDevice());

        binding.aepsCaptureFingerprintBtn.setOnClickListener(v -> {
            submitForm();
        });
    }

    /**
     * The form is checked first, so field errors appear even when there is no location. Capture
     * starts only with a valid form and non-zero coordinates; a real coordinate of exactly 0 is
     * also refused.
     */
    private void submitForm() {
        if (validateForm()) {
            if (latitude != 0 && longitude != 0) {
                captureFinger();
            } else {
                // Handle case where location is not available
                Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks every field rather than stopping at the first, so all errors are flagged at once.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.etFirstName.getText())) {
            binding.etFirstName.setError("Name is required");
            isValid = false;
        }

        // The number must be exactly 12 characters after trimming. For example "1234 5678 9012" is
        // 14 characters and fails because inner spaces count. Digits themselves are not checked.
        String aadhaar = binding.etAadhaarNo.getText().toString().trim();
        if (TextUtils.isEmpty(aadhaar) || aadhaar.length() != 12) {
            binding.etAadhaarNo.setError("Valid 12-digit Aadhaar number is required");
            isValid = false;
        }

        return isValid;
    }

    /**
     * Lists only the RD service packages that are installed, in a fixed order. Picking one stores
     * its label under "AEPS_DEVICE" and updates the label on screen without starting a capture.
     */
    private void changeDevice() {
        ArrayList<String> items = new ArrayList<>();
        PackageManager mPm = getApplicationContext().getPackageManager();

        if (isPackageInstalled("com.idemia.l1rdservice", mPm)) {
            items.add("Morpho");
        }

        if (isPackageInstalled("com.mantra.mfs110.rdservice", mPm)) {
            items.add("Mantra");
        }

        if (isPackageInstalled("com.evolute.rdservice", mPm)) {
            items.add("Evolute");
        }

        if (isPackageInstalled("com.nextbiometrics.onetouchrdservice", mPm)) {
            items.add("Next Biometrics");
        }

        if (isPackageInstalled("com.acpl.registersdk", mPm)) {
            items.add("Startek");
        }

        if (isPackageInstalled("com.secugen.rdservice", mPm)) {
            items.add("SecuGen");
        }

        String[] item = new String[items.size()];
        // Copies the labels into an array, the form setItems needs.
        item = items.toArray(item);

        // With no service installed, the user is offered a store page to download one instead of
        // the list.
        if (items.isEmpty()) {
            serviceNotFoundDialog("Get Service", "No RD Services Found.Click OK to Download Now.",
                    "https://play.google.com/store/apps/details?id=com.idemia.l1rdservice");
        } else {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Choose Device...");
            // A copy is needed because item was reassigned, and the inner class can only capture
            // effectively final locals.
            String[] finalItem = item;
            materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE);
                    // apply() writes to disk in the background, but the new value is visible at
                    // once to the next getString, as used in captureFinger.
                    sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i]).apply();
                    binding.selectedDeviceNameTv.setText(finalItem[i]);
                }
            });
            materialAlertDialogBuilder.create().show();
        }
    }

    /**
     * With a stored label, the matching branch launches that service. Labels are compared exactly,
     * so a stored value outside the list launches nothing. With no label, the same
     * installed-service list as changeDevice is shown, and picking an item both stores it and
     * starts its capture.
     */
    private void captureFinger() {
        String device = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE).getString("AEPS_DEVICE", "");
        if (!device.isEmpty()) {
            // This service is first asked for device info with code 108. onActivityResult then
            // starts the capture with code 109 through MorphoFinger.
            if (device.equals("Morpho")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.idemia.l1rdservice");
                startActivityForResult(intent, 108);
            }

            if (device.equals("Mantra")) {
                Intent intent = new Intent();
                // Targets a named activity inside the package instead of letting the system
                // resolve one by package alone.
                intent.setComponent(new ComponentName("com.mantra.mfs110.rdservice", "com.mantra.mfs110.rdservice.RDServiceActivity"));
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent, 110);
            }

            if (device.equals("Evolute")) {
                Intent intent = new Intent();
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.evolute.rdservice");
                intent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent, 111);
            }

            if (device.equals("Next Biometrics")) {
                Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent1.setPackage("com.nextbiometrics.onetouchrdservice");
                pidOptXML = createPidOptXML();
                intent1.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent1, 408);
            }

            if (device.equals("Startek")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.acpl.registersdk");
                intent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent, 112);
            }

            if (device.equals("SecuGen")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.secugen.rdservice");
                intent.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent, 113);
            }


        } else {
            // No device stored yet: the list is built just as in changeDevice.
            ArrayList<String> items = new ArrayList<>();
            PackageManager mPm = getApplicationContext().getPackageManager();

            if (isPackageInstalled("com.idemia.l1rdservice", mPm)) {
                items.add("Morpho");
            }

            if (isPackageInstalled("com.mantra.mfs110.rdservice", mPm)) {
                items.add("Mantra");
            }

            if (isPackageInstalled("com.evolute.rdservice", mPm)) {
                items.add("Evolute");
            }

            if (isPackageInstalled("com.nextbiometrics.onetouchrdservice", mPm)) {
                items.add("Next Biometrics");
            }

            if (isPackageInstalled("com.acpl.registersdk", mPm)) {
                items.add("Startek");
            }

            if (isPackageInstalled("com.secugen.rdservice", mPm)) {
                items.add("SecuGen");
            }

            String[] item = new String[items.size()];
            item = items.toArray(item);

            // Same empty case as in changeDevice: with no service installed, the user is offered a
            // download instead.
            if (items.isEmpty()) {
                serviceNotFoundDialog("Get Service", "No RD Services Found.Click OK to Download Now.",
                        "https://play.google.com/store/apps/details?id=com.idemia.l1rdservice");
            } else {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
                materialAlertDialogBuilder.setTitle("Choose Device...");
                String[] finalItem = item;
                materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i]).apply();

                        binding.selectedDeviceNameTv.setText(finalItem[i]);

                        // Each branch below mirrors the stored-label branches above, with the same
                        // actions, extras and request codes, so a change to one set must also be
                        // made to the other.
                        if (finalItem[i].equals("Morpho")) {
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            intent.setPackage("com.idemia.l1rdservice");
                            startActivityForResult(intent, 108);
                        }

                        if (finalItem[i].equals("Mantra")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.mantra.mfs110.rdservice", "com.mantra.mfs110.rdservice.RDServiceActivity"));
                            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent, 110);
                        }

                        if (finalItem[i].equals("Evolute")) {
                            Intent intent = new Intent();
                            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent.setPackage("com.evolute.rdservice");
                            intent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent, 111);
                        }

                        if (finalItem[i].equals("Next Biometrics")) {
                            Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent1.setPackage("com.nextbiometrics.onetouchrdservice");
                            pidOptXML = createPidOptXML();
                            intent1.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent1, 408);
                        }

                        if (finalItem[i].equals("Startek")) {
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent.setPackage("com.acpl.registersdk");
                            intent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent, 112);
                        }

                        if (finalItem[i].equals("SecuGen")) {
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent.setPackage("com.secugen.rdservice");
                            intent.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent, 113);
                        }

                    }
                });
                materialAlertDialogBuilder.create().show();
            }
        }
    }

    /**
     * Builds a PidOptions document holding an Opts element with the attributes below, plus empty
     * Demo and CustOpts children, and serialises it to a string. Any exception shows a toast with
     * its message, and the method returns "".
     */
    private String createPidOptXML() {
        try {
            String fCount = "1";
            String fTypeStr = "2";
            String formatStr = "0";
            // Set to 20000 here, while the fixed PidData string uses 15000.
            String timeOutStr = "20000";
            String envStr = "P";
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            // Marks the document standalone; the transformer below writes the matching
            // standalone="yes" in the declaration.
            doc.setXmlStandalone(true);
            Element pidOptions = doc.createElement("PidOptions");
            doc.appendChild(pidOptions);
            Element Opts = doc.createElement("Opts");
            pidOptions.appendChild(Opts);
            Attr fCountAttr = doc.createAttribute("fCount");
            fCountAttr.setValue(fCount);
            Opts.setAttributeNode(fCountAttr);
            Attr fTypeAttr = doc.createAttribute("fType");
            fTypeAttr.setValue(fTypeStr);
            Opts.setAttributeNode(fTypeAttr);
            Attr iCountAttr = doc.createAttribute("iCount");
            iCountAttr.setValue("0");
            Opts.setAttributeNode(iCountAttr);
            Attr iTypeAttr = doc.createAttribute("iType");
            iTypeAttr.setValue("");
            Opts.setAttributeNode(iTypeAttr);
            Attr pCountAttr = doc.createAttribute("pCount");
            pCountAttr.setValue("0");
            Opts.setAttributeNode(pCountAttr);
            Attr pTypeAttr = doc.createAttribute("pType");
            pTypeAttr.setValue("");
            Opts.setAttributeNode(pTypeAttr);
            Attr formatAttr = doc.createAttribute("format");
            formatAttr.setValue(formatStr);
            Opts.setAttributeNode(formatAttr);
            Attr pidVerAttr = doc.createAttribute("pidVer");
            pidVerAttr.setValue("2.0");
            Opts.setAttributeNode(pidVerAttr);
            Attr timeoutAttr = doc.createAttribute("timeout");
            timeoutAttr.setValue(timeOutStr);
            Opts.setAttributeNode(timeoutAttr);
            Attr otpAttr = doc.createAttribute("otp");
            otpAttr.setValue("");
            Opts.setAttributeNode(otpAttr);
            Attr envAttr = doc.createAttribute("env");
            envAttr.setValue(envStr);
            Opts.setAttributeNode(envAttr);
            Attr wadhAttr = doc.createAttribute("wadh");
            wadhAttr.setValue("");
            Opts.setAttributeNode(wadhAttr);
            Attr poshAttr = doc.createAttribute("posh");
            poshAttr.setValue("UNKNOWN");
            Opts.setAttributeNode(poshAttr);

            Element Demo = doc.createElement("Demo");
            Demo.setTextContent("");
            pidOptions.appendChild(Demo);

            Element CustOpts = doc.createElement("CustOpts");
            pidOptions.appendChild(CustOpts);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            transformer.transform(source, result);
            // Removes every \n and \r so the XML comes out on a single line.
            String tmpPidOptXML = sw.getBuffer().toString().replaceAll("\n|\r", "");
            // Turns escaped angle brackets back into literal ones, so any escaped markup in text
            // content becomes real markup in the output.
            return tmpPidOptXML.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        } catch (Exception ex) {
            Toast.makeText(this, "EXCEPTION- " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    /**
     * Asks for package info with no flags, using the PackageInfoFlags overload on API 33 and
     * above. Only NameNotFoundException means not installed; any other exception is not caught
     * here.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packagename, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageManager.getPackageInfo(packagename, 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * OK opens the url with ACTION_VIEW. If nothing can handle it, the exception is caught and a
     * toast is shown. Cancel just closes the dialog.
     */
    private void serviceNotFoundDialog(String title, String msg, String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Second step for the service that starts with an INFO request: it launches the capture with
     * PidData and code 109, and the result comes back to onActivityResult.
     */
    private void MorphoFinger() {
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.setPackage("com.idemia.l1rdservice");
        intent.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent, 109);
    }

    /**
     * Dispatches on the request codes set in captureFinger and MorphoFinger; other codes are
     * ignored. If a service returns no intent, data is null, and the exception this raises is
     * caught in each case and only printed, so the user sees nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Process the Device information
        switch (requestCode) {
            case 108:
                try {
                    morphoDeviceData = new Utils().morphoDeviceData(this, data.getStringExtra("DEVICE_INFO"));
                    // Only error code "919" from the INFO result leads on to the capture. Any
                    // other code stops here without a message.
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 109:
                try {
                    // Parsing of the capture result also uses the device data saved from the INFO
                    // step.
                    DeviceDataModel dataModel = new Utils().morphoFingerData(this, data.getStringExtra("PID_DATA"), morphoDeviceData);
                    // "0" is the only success code. The raw PID string from the intent, not the
                    // parsed model, is what gets posted.
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        // The error toast appears only when getPreferredPackage returns "". Then
                        // the package text appended to the message is always empty, and when some
                        // other package is the default capture handler no message is shown.
                        if (getPreferredPackage(this, "com.idemia.l1rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() + getPreferredPackage(this, "com.idemia.l1rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110:
                try {
                    // Each case below follows the same pattern: parse, post on "0", otherwise the
                    // same conditional toast. Only the Utils parser and the package name differ.
                    DeviceDataModel dataModel = new Utils().mantraData(data.getStringExtra("PID_DATA"), this);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.mantra.mfs110.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() + getPreferredPackage(this, "com.mantra.mfs110.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                try {
                    DeviceDataModel dataModel = new Utils().EvoluteData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.evolute.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Evolute " + dataModel.getErrMsg() + getPreferredPackage(this, "com.evolute.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 112:
                try {
                    DeviceDataModel dataModel = new Utils().starTekData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.acpl.registersdk").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Startek " + dataModel.getErrMsg() + getPreferredPackage(this, "com.acpl.registersdk"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    DeviceDataModel dataModel = new Utils().secugenData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.secugen.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : SecuGen " + dataModel.getErrMsg() + getPreferredPackage(this, "com.secugen.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 408:
                try {
                    DeviceDataModel dataModel = new Utils().nextRdFingerData(data.getStringExtra("PID_DATA"), this);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        if (getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Next RD Service " + dataModel.getErrMsg() + getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves which activity would handle a bare CAPTURE intent. It returns "" when that is the
     * system package "android" (as when several handlers exist and none is the default) or
     * deviceId itself; otherwise it returns the other package's name. If nothing resolves,
     * resolveActivity gives null, and the exception that follows is caught, so the result is also
     * "".
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            ResolveInfo resInfo = context.getPackageManager().resolveActivity(intent, 0);
            String temp = resInfo.activityInfo.packageName;
            if (temp.equalsIgnoreCase("android")) {
                data = "";
            } else if (temp.equalsIgnoreCase(deviceId)) {
                data = "";
            } else {
                data = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Posts the token, the number exactly as typed (not trimmed), both coordinates as decimal
     * strings and the PID string. The coordinates are read at this moment, so a later location
     * update does not change this request.
     */
    private void netWorkCall(String fingerData) {
        Dialog progress = new Dialog(this);
        MyHelper.showLoading(progress);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("aadhaar_number", binding.etAadhaarNo.getText().toString());
        hashMap.put("latitude", String.valueOf(latitude));
        hashMap.put("longitude", String.valueOf(longitude));
        hashMap.put("pidData", fingerData);
        Call<ResponseBody> call = ApiClient.getInstance().getApi().sendAepsTwoFactorData(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is dismissed before the body is parsed, so it closes even
                // when parsing fails.
                progress.dismiss();

                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        String responseBodyString = responseBody.string();
                        JSONObject body = new JSONObject(responseBodyString);
                        if (body.getBoolean("success")) {
                            MyHelper.showModel(AepsTwoFactorActivity.this, "Success", body.getString("message"));
                            // The success dialog stays up three seconds before the screen moves on.
                            binding.getRoot().postDelayed(() -> {
                                Intent intent = new Intent(AepsTwoFactorActivity.this, AepsActivity.class);
                                intent.putExtra("token", token);
                                startActivity(intent);
                                finish();
                            }, 3000);
                        } else {
                            // The server rejected the capture and its "message" is shown. The user
                            // stays on the form and can capture again.
                            MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", body.getString("message"));
                        }
                    } else {
                        MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", "Something Went Wrong Try Again Later...");
                    }
                } catch (JSONException | IOException e) {
                    MyHelper.showModel(AepsTwoFactorActivity.this, "Failed", "Something Went Wrong Try Again Later...");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: only a snackbar is shown, and PID_DATA keeps the captured
                // string.
                progress.dismiss();
                MyHelper.showSnackBar(binding.coordinatorLayout, "Something went wrong...");
            }
        });
    }
}
