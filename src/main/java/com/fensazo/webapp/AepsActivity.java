/*
 * Runs a biometric payment screen: it loads server, bank and favourite-bank lists from the API
 * with the token passed in the Intent, collects transaction type, amount, mobile and Aadhaar
 * numbers and bank, and then starts a fingerprint capture in an installed RD service app. The
 * capture comes back through onActivityResult, where Utils parses it into a DeviceDataModel; on
 * error code 0 the raw PID XML goes to netWorkCall, which posts it with the form fields and opens
 * TransactionsActivity on success. Listeners write the choices into shared fields
 * (aePsServerChoose, transtypeSelected, bankIinno), and the chosen device is kept in the
 * AEPS_DEVICE preference. Network callbacks fill the lookup maps those listeners read, so a choice
 * only resolves after the matching response has arrived.
 */
package com.fensazo.webapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityAepsBinding;
import com.fensazo.webapp.helper.MyHelper;
import com.fensazo.webapp.helper.Utils;
import com.fensazo.webapp.models.AepsBankFavImageModel;
import com.fensazo.webapp.models.AepsFingerDataMOdel;
import com.fensazo.webapp.models.AepsServerListModel;
import com.fensazo.webapp.models.BankListModel;
import com.fensazo.webapp.models.DeviceDataModel;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Screen state is split between view-binding widgets and plain fields; the transaction request in
 * netWorkCall reads both, so each field below must be set by its listener before capture.
 */
public class AepsActivity extends AppCompatActivity {
    
    /**
     * Set in onCreate before any listener or network callback can run; every callback reaches the
     * views through it.
     */
    private ActivityAepsBinding binding;

    // Initializing String Variables
    private String PID_DATA = "", pidOptXML, token;
    /**
     * Server id sent with the transaction; it stays 0 until a server radio is checked, and each
     * check replaces it with the id stored in aePsServerList for that radio's label.
     */
    private int aePsServerChoose;
    /**
     * bankIinno is the id looked up in bankIinList from the bank name in the dropdown;
     * transtypeSelected holds one of CW, BE, MS or M, set by the transaction-type radio listener.
     */
    String bankIinno, transtypeSelected;

    // Initializing Helper Classes
    private MyHelper helper = new MyHelper();

    /**
     * Fixed PidOptions XML sent as the PID_OPTIONS extra on every capture intent; its timeout
     * attribute is 15000, while createPidOptXML builds a separate document with 20000.
     */
    String PidData = "<?xml version=\"1.0\"?> " +
            "<PidOptions ver=\"1.0\"> " +
            "<Opts fCount=\"1\"  fType=\"2\"  format=\"0\"  pType=\"0\"   pidVer=\"2.0\"  timeout=\"15000\"  otp=\"\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/>" +
            "</PidOptions>";

    // Initializing Array lists
    ArrayList<String> bankList  = new ArrayList<>();
    /**
     * Maps bank name to bank id, filled by the bank list response; both the dropdown and the
     * favourite images look up ids here by exact name, so an unmatched name yields null.
     */
    HashMap<String, String> bankIinList  = new HashMap<>();
    /**
     * Favourite bank names by slot index; image slot n reads index n, so an entry must exist
     * before its image can usefully be clicked.
     */
    ArrayList<String> bankFavList = new ArrayList<>();
    /**
     * No code here assigns this array.
     */
    String[] aepsBankNames;
    ArrayAdapter<String> aepsBankNamesAdapter;

    /**
     * Maps each server name from the server list response to its id; the server radio listener
     * reads it using the radio's text as the key.
     */
    private HashMap<String, Integer> aePsServerList = new HashMap<>();

    /**
     * Sets up the view, restores the saved device label, wires every listener and then starts the
     * network loads; the listeners only read fields, so attaching them before data arrives is
     * harmless.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAepsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyHelper.setStatusBarColor(this);

        // Must run before getBankList, because every API model built there takes the token as its
        // argument.
        getIntentData();

        // Getting selected device details from shared preferences
        final SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
        // An empty default means no device was ever chosen; captureFinger then asks for a device
        // instead of launching one.
        String device = sharedPreferences.getString("AEPS_DEVICE", "");
        if (!device.isEmpty()) {
            binding.selectedDeviceNameTv.setText(device);
        }

        // Changing Biometric device
        binding.changeDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDevice();
            }
        });

        // Selecting Aeps Server.
        binding.aepsServerListRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Radio buttons in one group are mutually exclusive, so at most one branch matches;
            // the label text is the map key, which means the radios must keep the exact server
            // names that getBankList wrote into them.
            if (binding.aepsServerListRadio1.isChecked()) {
                aePsServerChoose = aePsServerList.get(binding.aepsServerListRadio1.getText().toString());
            }

            if (binding.aepsServerListRadio2.isChecked()) {
                aePsServerChoose = aePsServerList.get(binding.aepsServerListRadio2.getText().toString());
            }

            if (binding.aepsServerListRadio3.isChecked()) {
                aePsServerChoose = aePsServerList.get(binding.aepsServerListRadio3.getText().toString());
            }

            if (binding.aepsServerListRadio4.isChecked()) {
                aePsServerChoose = aePsServerList.get(binding.aepsServerListRadio4.getText().toString());
            }
        });

        // Setting Amount with Amount radio group
        binding.aepsAmountRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Copies the chosen preset's label into the amount field, so the amount sent later
                // is whatever text the radio shows, and the user can still edit it afterwards.
                if (binding.aepsAmounRadio500.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadio500.getText().toString());
                }

                if (binding.aepsAmounRadioGroup1000.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadioGroup1000.getText().toString());
                }

                if (binding.aepsAmounRadioGroup2000.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadioGroup2000.getText().toString());
                }

                if (binding.aepsAmounRadioGroup3000.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadioGroup3000.getText().toString());
                }

                if (binding.aepsAmounRadioGroup5000.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadioGroup5000.getText().toString());
                }

                if (binding.aepsAmounRadioGroup10000.isChecked()) {
                    binding.aepsAmount.setText(binding.aepsAmounRadioGroup10000.getText().toString());
                }
            }
        });

        // Setting transaction type with radio group.
        binding.aepsTransTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Codes sent to the server: CW for cash withdrawal, BE for balance enquiry, MS for
                // mini statement and M for the Aadhaar pay radio.
                if (binding.aepsTransTypeRadioCashWithDrawl.isChecked()) {
                    transtypeSelected = "CW";
                }

                if (binding.aepsTransTypeRadioGroupBalanceEnquiry.isChecked()) {
                    transtypeSelected = "BE";
                }

                if (binding.aepsTransTypeRadioGroupMiniStatement.isChecked()) {
                    transtypeSelected = "MS";
                }

                if (binding.aepsTransTypeRadioGroupAadhaarPay.isChecked()) {
                    transtypeSelected = "M";
                }

                // Only the two money-moving types show the amount inputs; netWorkCall repeats the
                // same two-radio test and sends 0 otherwise, so hidden amount text is never sent.
                if (binding.aepsTransTypeRadioCashWithDrawl.isChecked() || binding.aepsTransTypeRadioGroupAadhaarPay.isChecked()) {
                    binding.aepsAmountRadioGroupScView.setVisibility(View.VISIBLE);
                    binding.aepsAmountLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.aepsAmountRadioGroupScView.setVisibility(View.GONE);
                    binding.aepsAmountLayout.setVisibility(View.GONE);
                }
            }
        });

        // Creating Shimmer effect to bank details while loading
        binding.shimmer.startShimmer();
        // Starts the server, favourite and bank list calls; the shimmer keeps running until the
        // bank list response hides it.
        getBankList();

        // Setting on Click listener to back button
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());

        // Saving selected bank IIN No.
        binding.aepsBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a selection from the dropdown sets the id; text typed without picking an
                // item leaves bankIinno at its previous value.
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        // Each favourite image fills the bank field with the name in its slot and resolves the id
        // at once, since setting text programmatically does not fire the dropdown's item-click
        // listener.
        binding.aepsFavBankImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get(0) needs at least one favourite entry; getFabBanks makes this image visible
                // in the same loop step that adds that entry.
                binding.aepsBank.setText(bankFavList.get(0));
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        binding.aepsFavBankImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.aepsBank.setText(bankFavList.get(1));
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        binding.aepsFavBankImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.aepsBank.setText(bankFavList.get(2));
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        binding.aepsFavBankImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.aepsBank.setText(bankFavList.get(3));
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        binding.aepsFavBankImg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.aepsBank.setText(bankFavList.get(4));
                bankIinno = bankIinList.get(binding.aepsBank.getText().toString());
            }
        });

        binding.addOrRemoveFabBankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Capture runs only after a transaction type is chosen and every check passes; the amount
        // is checked only for cash withdrawal and Aadhaar pay, the types whose amount inputs are
        // visible.
        binding.aepsCaptureFingerprintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four type radios unchecked means transtypeSelected was never set, so the
                // user is stopped before any validation runs.
                if (!binding.aepsTransTypeRadioCashWithDrawl.isChecked() && !binding.aepsTransTypeRadioGroupBalanceEnquiry.isChecked() && !binding.aepsTransTypeRadioGroupMiniStatement.isChecked() && !binding.aepsTransTypeRadioGroupAadhaarPay.isChecked()) {
                    MyHelper.showSnackBar(binding.aepsCoordinatorLayout, "Select Transaction Type First.");
                } else {
                    validateInput();
                    // validateInput reports through each layout's error-enabled flag rather than a
                    // return value, so success is read back from the three layouts here.
                    if (!(binding.aepsMobileNumberLayout.isErrorEnabled()) && !(binding.aepsAadhaarNumberrLayout.isErrorEnabled()) && !(binding.aepsBankLayout.isErrorEnabled())) {
                        if (!binding.aepsTransTypeRadioCashWithDrawl.isChecked() && !binding.aepsTransTypeRadioGroupAadhaarPay.isChecked()) {
                            captureFinger();
                        } else {
                            // Same pattern: the amount layout's error flag is the result of the
                            // check.
                            validateAmountInput();
                            if (!binding.aepsAmountLayout.isErrorEnabled()) {
                                captureFinger();
                            }
                        }
                    }
                }
            }
        });
    }

    // Getting Intent data
    private void getIntentData() {
        // Returns null when the launcher sent no token extra; the null then goes into every
        // request model.
        token = getIntent().getStringExtra("token");
    }

    // Validating Amount Input
    private void validateAmountInput() {
        // Accepts any non-blank text; it does not check that the value is numeric or positive.
        String strAmount = binding.aepsAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(strAmount)) {
            binding.aepsAmountLayout.setErrorEnabled(false);
        } else {
            binding.aepsAmountLayout.setError("Amount is required");
            binding.aepsAmountLayout.setErrorEnabled(true);
        }
    }

    // Validation of inputs of AEPS
    private void validateInput() {
        // Checks mobile (10 characters), Aadhaar (12 characters) and bank (non-blank) after
        // trimming, and marks each failing layout with an error; only length is tested, not that
        // the characters are digits.
        String strMobileNumber = binding.aepsMobileNumber.getText().toString().trim();
        String strAadhaar = binding.aepsAadhaarNumber.getText().toString().trim();
        String strBank = binding.aepsBank.getText().toString().trim();

        if (!TextUtils.isEmpty(strMobileNumber)) {
            if (strMobileNumber.length() != 10) {
                binding.aepsMobileNumberLayout.setError("Mobile Number should be 10 digits");
                binding.aepsMobileNumberLayout.setErrorEnabled(true);
                // A wrong-length mobile number returns here, so the Aadhaar and bank layouts keep
                // whatever error state they had from an earlier run; for example, " 98765 " trims
                // to 5 characters and ends the check.
                return;
            } else {
                binding.aepsMobileNumberLayout.setErrorEnabled(false);
            }
        } else {
            binding.aepsMobileNumberLayout.setError("Mobile Number is required");
            binding.aepsMobileNumberLayout.setErrorEnabled(true);
        }

        // An empty Aadhaar field falls through to the bank check, unlike a wrong length, which
        // returns.
        if (!TextUtils.isEmpty(strAadhaar)) {
            if (strAadhaar.length() != 12) {
                binding.aepsAadhaarNumberrLayout.setError("Aadhaar Number should be 12 digits");
                binding.aepsAadhaarNumberrLayout.setErrorEnabled(true);
                return;
            } else {
                binding.aepsAadhaarNumberrLayout.setErrorEnabled(false);
            }
        } else {
            binding.aepsAadhaarNumberrLayout.setError("Aadhaar Number is required");
            binding.aepsAadhaarNumberrLayout.setErrorEnabled(true);
        }

        if (!TextUtils.isEmpty(strBank)) {
            binding.aepsBankLayout.setErrorEnabled(false);
        } else {
            binding.aepsBankLayout.setError("Bank Name is required");
            binding.aepsBankLayout.setErrorEnabled(true);
        }
    }

    // Method for selecting a device
    private void changeDevice() {
        // Lists only the RD service apps found on the device, with display labels in a fixed
        // order, and saves the picked label; captureFinger compares the saved value with the same
        // literal labels, so a label changed here must also change there.
        ArrayList<String> items = new ArrayList<>();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        if (isPackageInstalled("com.idemia.l1rdservice", packageManager)) {
            items.add("Morpho");
        }
        if (isPackageInstalled("com.mantra.mfs110.rdservice", packageManager)) {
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

        // Converts the label list to an array for setItems; the dialog index i then selects the
        // same label from finalItem.
        String[] item = new String[items.size()];
        item = items.toArray(item);

        // With no RD service installed the user is offered the store page instead of an empty
        // chooser.
        if (items.isEmpty()) {
            serviceNotFoundDialog("Get Service", "No RD Services Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.idemia.l1rdservice");
        } else {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Choose Device...");

            String[] finalItem = item;
            materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
                    // apply() writes in the background; the label is shown immediately and read on
                    // the next capture.
                    sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i]).apply();
                    binding.selectedDeviceNameTv.setText(finalItem[i]);
                }
            });

            materialAlertDialogBuilder.create().show();
        }
    }

    // Capturing Finger data from finger print and sending to Network call method
    private void captureFinger() {
        // Dispatches on the saved device label to the matching RD service, each with its own
        // request code that onActivityResult uses to pick a parser; with no saved label it offers
        // a chooser built from installed services and then launches the chosen one straight away.
        final SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
        String sharedDeviceName = sharedPreferences.getString("AEPS_DEVICE", "");

        if (!sharedDeviceName.isEmpty()) {
            // This label is the only one that first sends the INFO action (request 108); its
            // result decides whether the capture intent (request 109) follows.
            if (sharedDeviceName.equals("Morpho")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.idemia.l1rdservice");
                startActivityForResult(intent, 108);
            }

            // This service is targeted by explicit component rather than package, so the activity
            // class name must match the installed app.
            if (sharedDeviceName.equals("Mantra")) {
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.mantra.mfs110.rdservice", "com.mantra.mfs110.rdservice.RDServiceActivity"));
                intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                intent2.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent2, 110);
            }

            if (sharedDeviceName.equals("Evolute")) {
                Intent intent2 = new Intent();
                intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                intent2.setPackage("com.evolute.rdservice");
                intent2.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent2, 111);
            }

            // The capture sent here uses request 408, which onActivityResult parses with
            // nextRdFingerData.
            if (sharedDeviceName.equals("Next Biometrics")) {
                Intent intent3 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent3.setPackage("com.nextbiometrics.onetouchrdservice");
                pidOptXML = createPidOptXML();
                intent3.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent3, 408);
            }

            if (sharedDeviceName.equals("Startek")) {
                Intent intent4 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent4.setPackage("com.acpl.registersdk");
                intent4.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent4, 112);
            }

            if (sharedDeviceName.equals("SecuGen")) {
                Intent intent4 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent4.setPackage("com.secugen.rdservice");
                intent4.putExtra("PID_OPTIONS", PidData);
                startActivityForResult(intent4, 113);
            }

        } else {
            // Builds the same installed-service list as changeDevice, so a device can be chosen on
            // first capture without a separate step.
            ArrayList<String> items = new ArrayList<>();
            PackageManager packageManager = getApplicationContext().getPackageManager();
            if (isPackageInstalled("com.idemia.l1rdservice", packageManager)) {
                items.add("Morpho");
            }
            if (isPackageInstalled("com.mantra.mfs110.rdservice", packageManager)) {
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

            if (items.isEmpty()) {
                serviceNotFoundDialog("Get Service", "No RD Services Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.idemia.l1rdservice");
            } else {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
                materialAlertDialogBuilder.setTitle("Choose Device...");

                String[] finalItem = item;
                // Choosing an item both saves the label and starts capture, so later captures skip
                // this dialog and use the dispatch above.
                materialAlertDialogBuilder.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SharedPreferences sharedPreferences = getSharedPreferences("AEPS_DEVICE", MODE_PRIVATE);
                        sharedPreferences.edit().putString("AEPS_DEVICE", finalItem[i]).apply();
                        binding.selectedDeviceNameTv.setText(finalItem[i]);

                        // Same request codes and extras as the saved-label branch, so
                        // onActivityResult handles both paths identically.
                        if (finalItem[i].equals("Morpho")) {
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            intent.setPackage("com.idemia.l1rdservice");
                            startActivityForResult(intent, 108);
                        }

                        if (finalItem[i].equals("Mantra")) {
                            Intent intent2 = new Intent();
                            intent2.setComponent(new ComponentName("com.mantra.mfs110.rdservice", "com.mantra.mfs110.rdservice.RDServiceActivity"));
                            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent2.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent2, 110);
                        }

                        if (finalItem[i].equals("Evolute")) {
                            Intent intent2 = new Intent();
                            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent2.setPackage("com.evolute.rdservice");
                            intent2.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent2, 111);
                        }

                        if (finalItem[i].equals("Next Biometrics")) {
                            Intent intent3 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent3.setPackage("com.nextbiometrics.onetouchrdservice");
                            pidOptXML = createPidOptXML();
                            intent3.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent3, 408);
                        }

                        if (finalItem[i].equals("Startek")) {
                            Intent intent4 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent4.setPackage("com.acpl.registersdk");
                            intent4.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent4, 112);
                        }

                        if (finalItem[i].equals("SecuGen")) {
                            Intent intent4 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            intent4.setPackage("com.secugen.rdservice");
                            intent4.putExtra("PID_OPTIONS", PidData);
                            startActivityForResult(intent4, 113);
                        }
                    }
                });

                materialAlertDialogBuilder.create().show();
            }
        }
    }

    /**
     * Builds a PidOptions XML string for an RD Service capture request.
     **/
    private String createPidOptXML() {
        // Returns an empty string if any step throws, after showing the exception message in a
        // toast.
        String outXML = "";
        try {
            final String envStr = "P";
            final String fCount = "1";
            final String fTypeStr = "2";
            final String formatStr = "0"; //XML
            final String timeOutStr = "20000";

            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness only affects parsing; the document here is built in memory and
            // carries no namespaces.
            docFactory.setNamespaceAware(true);
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            //Initialize Document
            Document doc = docBuilder.newDocument();
            //Standalone property
            doc.setXmlStandalone(true);

            //Attributes declaration
            Attr attr;

            //PidOptions
            Element rootElement = doc.createElement("PidOptions");
            // Resulting tree: PidOptions containing Opts (all attributes), an empty Demo and an
            // empty CustOpts, in that order.
            doc.appendChild(rootElement);

            //Opts element
            Element opts = doc.createElement("Opts");
            // Each attribute below is created and attached the same way; setAttributeNode replaces
            // any earlier attribute of the same name, so each name appears once.
            rootElement.appendChild(opts);

            //Set fCount attribute
            attr = doc.createAttribute("fCount");
            attr.setValue(fCount);
            opts.setAttributeNode(attr);

            //Set fType attribute
            attr = doc.createAttribute("fType");
            attr.setValue(fTypeStr);
            opts.setAttributeNode(attr);

            //Set iCount attribute
            attr = doc.createAttribute("iCount");
            attr.setValue("0");
            opts.setAttributeNode(attr);

            //Set iType attribute
            attr = doc.createAttribute("iType");
            // Empty iType and pType are still written, as attributes with empty values.
            attr.setValue("");
            opts.setAttributeNode(attr);

            //Set pCount attribute
            attr = doc.createAttribute("pCount");
            attr.setValue("0");
            opts.setAttributeNode(attr);

            //Set pType attribute
            attr = doc.createAttribute("pType");
            attr.setValue("");
            opts.setAttributeNode(attr);

            //Set format attribute
            attr = doc.createAttribute("format");
            attr.setValue(formatStr);
            opts.setAttributeNode(attr);

            //Set pidVer attribute
            attr = doc.createAttribute("pidVer");
            attr.setValue("2.0");
            opts.setAttributeNode(attr);

            //Set timeout attribute
            attr = doc.createAttribute("timeout");
            attr.setValue(timeOutStr);
            opts.setAttributeNode(attr);

            //Set otp attribute
            attr = doc.createAttribute("otp");
            attr.setValue("");
            opts.setAttributeNode(attr);

            //Set env attribute
            attr = doc.createAttribute("env");
            attr.setValue(envStr);
            opts.setAttributeNode(attr);

            //Set wadh attribute
            attr = doc.createAttribute("wadh");
            attr.setValue("");
            opts.setAttributeNode(attr);

            //Set posh attribute
            attr = doc.createAttribute("posh");
            attr.setValue("UNKNOWN");
            opts.setAttributeNode(attr);

            //Demo element
            Element demo = doc.createElement("Demo");
            // setTextContent with an empty string leaves Demo with no text child.
            demo.setTextContent("");
            rootElement.appendChild(demo);

            //CustOpts element
            Element custotp = doc.createElement("CustOpts");
            rootElement.appendChild(custotp);

            //write the content into a string
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // A transformer with no stylesheet copies the DOM to the output unchanged.
            Transformer transformer = transformerFactory.newTransformer();

            // Makes the XML declaration carry standalone="yes", matching the setXmlStandalone call
            // on the document.
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter stringWriter = new StringWriter();
            StreamResult result = new StreamResult(stringWriter);

            transformer.transform(source, result);
            StringBuffer stringBuffer = stringWriter.getBuffer();
            // Line breaks are removed so the whole document fits on one line; for example
            // "<A>\r\n<B/>" becomes "<A><B/>".
            String tmpOptXml = stringBuffer.toString().replaceAll("\n|\r", "");
            // Turns the escaped forms back into angle brackets, so serialized "&lt;x&gt;" ends up
            // as "<x>".
            String tmpOptXml1 = tmpOptXml.replaceAll("&lt;", "<");
            outXML = tmpOptXml1.replaceAll("&gt;", ">");
        } catch (Exception ex) {
            Toast.makeText(this, "EXCEPTION- " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Either the serialized document or the empty string set at the start.
        return outXML;
    }

    // Method for getting Bank list for Spinner adapter
    private void getBankList() {
        // Starts three independent asynchronous calls, server list, favourite banks and bank list,
        // all sent with the token; Retrofit on Android delivers their callbacks on the main
        // thread, so they can touch views directly, but they may finish in any order.
        AepsServerListModel aepsServerListModel = new AepsServerListModel(token);
        Call<List<AepsServerListModel>> serverListCall = ApiClient.getInstance().getApi().getServerList(aepsServerListModel);
        serverListCall.enqueue(new Callback<List<AepsServerListModel>>() {
            @Override
            public void onResponse(Call<List<AepsServerListModel>> call, Response<List<AepsServerListModel>> response) {
                List<AepsServerListModel> data = response.body();
                // A null body, as on an HTTP error, gives zero iterations and leaves the radios
                // unchanged.
                for (int i = 0; i < (data != null ? data.size() : 0); i++) {
                    // Only the first four servers get a radio; later entries still go into
                    // aePsServerList but can never be selected.
                    if (i == 0) {
                        binding.aepsServerListRadio1.setVisibility(View.VISIBLE);
                        binding.aepsServerListRadio1.setText(data.get(i).getServer_name());
                    }
                    if (i == 1) {
                        binding.aepsServerListRadio2.setVisibility(View.VISIBLE);
                        binding.aepsServerListRadio2.setText(data.get(i).getServer_name());
                    }
                    if (i == 2) {
                        binding.aepsServerListRadio3.setVisibility(View.VISIBLE);
                        binding.aepsServerListRadio3.setText(data.get(i).getServer_name());
                    }
                    if (i == 3) {
                        binding.aepsServerListRadio4.setVisibility(View.VISIBLE);
                        binding.aepsServerListRadio4.setText(data.get(i).getServer_name());
                    }
                    // A repeated server name overwrites its earlier id, so the radio label maps to
                    // the last id received.
                    aePsServerList.put(data.get(i).getServer_name(), data.get(i).getServer_id());
                }
            }

            @Override
            public void onFailure(Call<List<AepsServerListModel>> call, Throwable t) {

            }
        });

        // Method for Loading Fav Bank images and names using api
        getFabBanks();

        // The dropdown adapter is created only in this callback, so the bank field has no
        // suggestions until the bank list arrives.
        BankListModel bankListModel = new BankListModel(token);
        Call<List<BankListModel>> call = ApiClient.getInstance().getApi().getBankName(bankListModel);
        call.enqueue(new Callback<List<BankListModel>>() {
            @Override
            public void onResponse(Call<List<BankListModel>> call, Response<List<BankListModel>> response) {
                // With a null body the loop is skipped, yet the form is still revealed with an
                // empty list.
                List<BankListModel> data = response.body();
                for (int i = 0; i < (data != null ? data.size() : 0); i++) {
                    // Both lists start empty and the call is made once per onCreate, so add at
                    // index i appends in response order. bankIinList maps each name to the ID
                    // later sent as bankIinno.
                    bankList.add(i, data.get(i).getBankName());
                    bankIinList.put(data.get(i).getBankName(), data.get(i).getBankID());
                }

                // Setting visibility of all required layouts
                binding.shimmer.stopShimmer();
                // The shimmer and the form swap visibility only on a successful response; on
                // failure the shimmer stays and only the snackbar appears.
                binding.shimmer.setVisibility(View.GONE);
                binding.constraintLayout.setVisibility(View.VISIBLE);

                // The adapter wraps bankList directly, so the dropdown shows exactly the names
                // collected above.
                aepsBankNamesAdapter = new ArrayAdapter<>(AepsActivity.this, R.layout.dropdown, bankList);
                binding.aepsBank.setAdapter(aepsBankNamesAdapter);
            }

            @Override
            public void onFailure(Call<List<BankListModel>> call, Throwable t) {
                // No retry follows, so the bank list stays empty until the activity is recreated.
                MyHelper.showSnackBar(binding.aepsCoordinatorLayout, "Something went wrong...");
            }
        });
    }

    // Method for Loading Fav Bank images and names using api
    private void getFabBanks() {
        // Called from both getBankList and onResume, so on first start it runs twice; each
        // response shows up to five logos loaded with Glide and records their bank names in
        // bankFavList.
        AepsBankFavImageModel aepsBankFavImageModel = new AepsBankFavImageModel(token);
        Call<List<AepsBankFavImageModel>> favCall = ApiClient.getInstance().getApi().getFavBankName(aepsBankFavImageModel);
        favCall.enqueue(new Callback<List<AepsBankFavImageModel>>() {
            @Override
            public void onResponse(Call<List<AepsBankFavImageModel>> call, Response<List<AepsBankFavImageModel>> response) {

                List<AepsBankFavImageModel> data = response.body();

                // A null body leaves the images and bankFavList unchanged.
                for (int i = 0; i < (data != null ? data.size() : 0); i++) {
                    // The scroll view holding the images is shown only when at least one favourite
                    // exists.
                    if (i == 0) {
                        binding.aepsfavBankGroupScView.setVisibility(View.VISIBLE);
                        binding.aepsFavBankImg1.setVisibility(View.VISIBLE);
                        // The image URL is a fixed base path plus the logo file name from the
                        // response; the application context keeps the load from being tied to this
                        // activity's lifecycle.
                        Glide.with(getApplicationContext())
                                .load("https://assets.payportal.example/app/public/admin/assets/img/bank/" + data.get(i).getLogo())
                                .into(binding.aepsFavBankImg1);
                    }
                    if (i == 1) {
                        binding.aepsFavBankImg2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load("https://assets.payportal.example/app/public/admin/assets/img/bank/" + data.get(i).getLogo())
                                .into(binding.aepsFavBankImg2);
                    }
                    if (i == 2) {
                        binding.aepsFavBankImg3.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load("https://assets.payportal.example/app/public/admin/assets/img/bank/" + data.get(i).getLogo())
                                .into(binding.aepsFavBankImg3);
                    }
                    if (i == 3) {
                        binding.aepsFavBankImg4.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load("https://assets.payportal.example/app/public/admin/assets/img/bank/" + data.get(i).getLogo())
                                .into(binding.aepsFavBankImg4);
                    }
                    if (i == 4) {
                        binding.aepsFavBankImg5.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load("https://assets.payportal.example/app/public/admin/assets/img/bank/" + data.get(i).getLogo())
                                .into(binding.aepsFavBankImg5);
                    }
                    // add(i, ...) inserts at index i, so each response's names take indices 0 to
                    // n-1 in response order and older entries move behind them; for example a
                    // response [A, B] arriving twice gives [A, B, A, B], and slots 0 and 1 still
                    // read A and B.
                    bankFavList.add(i, data.get(i).getBank_name());
                }
            }

            @Override
            public void onFailure(Call<List<AepsBankFavImageModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Reloads favourites every time the screen returns to the foreground, so the slots show the
     * latest server list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFabBanks();
    }

    // Method for dialog box
    private void serviceNotFoundDialog(String title, String msg, String url) {
        // OK opens the given URL with ACTION_VIEW; if that throws, for example when no app can
        // handle it, a toast is shown instead; Cancel only dismisses.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog1, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } catch (Exception ex) {
                Toast.makeText(AepsActivity.this, "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });

        alertDialog.setNegativeButton("Cancel", (dialog1, which) -> dialog1.dismiss());
        alertDialog.show();
    }

    /**
     * Wraps the PID data in a one-entry map under the key biodata.
     */
    private Map<String, String> param(String fingerData) {
        Map<String, String> map = new HashMap<>();
        map.put("biodata", fingerData);
        return map;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent or not visible to
     * this app, so a false result covers both cases.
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
     * Second step of the INFO-first device flow: sends the capture action to that service with
     * PidData, and its result arrives as request 109.
     */
    private void MorphoFinger() {
        Intent intent2 = new Intent();
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.setPackage("com.idemia.l1rdservice");
        intent2.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent2, 109);
    }

    // Handling results returned by the RD services
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case parses PID_DATA with the Utils method for its device and submits it only when
        // the parsed error code is "0"; a cancelled capture with null data throws inside the try
        // and is only logged.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 108: {
                try {
                    // Stores the device info parsed from the INFO reply; case 109 passes it to
                    // morphoFingerData, so 108 must complete before 109.
                    morphoDeviceData = new Utils().morphoDeviceData(this, data.getStringExtra("DEVICE_INFO"));
                    // Only error code 919 from the device info goes on to capture; any other code
                    // ends the flow here without a message.
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 109: {
                try {
                    // The reply to MorphoFinger's capture, parsed together with the device info
                    // saved in case 108.
                    DeviceDataModel dataModel = new Utils().morphoFingerData(this, data.getStringExtra("PID_DATA"), morphoDeviceData);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        // PID_DATA keeps the last successfully captured XML, and the same string
                        // is sent to the server.
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        // An error message is shown only when getPreferredPackage returns empty,
                        // that is, when the capture action resolves to this same package, to the
                        // platform chooser, or the lookup fails; the appended call returns empty
                        // in those cases, so nothing extra is added to the message.
                        String df = getPreferredPackage(this, "com.idemia.l1rdservice");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() + getPreferredPackage(this, "com.idemia.l1rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Same accept-or-report pattern as case 109, with the parser and package for the
            // device launched with request 110.
            case 110: {
                try {
                    DeviceDataModel dataModel = new Utils().mantraData(data.getStringExtra("PID_DATA"), this);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        String df = getPreferredPackage(this, "com.mantra.mfs110.rdservice");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() + getPreferredPackage(this, "com.mantra.mfs110.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Request 111 reply, handled the same way with EvoluteData.
            case 111: {
                try {
                    DeviceDataModel dataModel = new Utils().EvoluteData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        String df = getPreferredPackage(this, "com.evolute.rdservice");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Evolute " + dataModel.getErrMsg() + getPreferredPackage(this, "com.evolute.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Request 112 reply, handled the same way with starTekData.
            case 112: {
                try {
                    DeviceDataModel dataModel = new Utils().starTekData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        String df = getPreferredPackage(this, "com.acpl.registersdk");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Startek " + dataModel.getErrMsg() + getPreferredPackage(this, "com.acpl.registersdk"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Request 113 reply, handled the same way with secugenData.
            case 113: {
                try {
                    DeviceDataModel dataModel = new Utils().secugenData(this, data.getStringExtra("PID_DATA"));
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        String df = getPreferredPackage(this, "com.secugen.rdservice");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : SecuGen " + dataModel.getErrMsg() + getPreferredPackage(this, "com.secugen.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Request 408 reply; nextRdFingerData takes the XML first and the context second, the
            // reverse of most parsers above.
            case 408: {
                String df;
                try {
                    DeviceDataModel deviceDataModel = new Utils().nextRdFingerData(data.getStringExtra("PID_DATA"), this);
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        netWorkCall(PID_DATA);
                    } else {
                        df = getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice");
                        if (df.equalsIgnoreCase("")) {
                            showMsg(deviceDataModel.getErrCode() + " : Next RD Service " + deviceDataModel.getErrMsg() + getPreferredPackage(this, "com.nextbiometrics.onetouchrdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // Showing Message
    private void showMsg(String msg) {
        // Short toast; long messages built from error codes and texts may be cut off on screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * morphoDeviceData carries the INFO result from request 108 to request 109;
     * nextRdServiceDeviceData is never assigned here.
     */
    private DeviceDataModel morphoDeviceData, nextRdServiceDeviceData;

    /**
     * Posts one transaction built from the current form state and the captured PID XML, shows a
     * blocking spinner while waiting, and routes the JSON reply either to TransactionsActivity or
     * to a failure dialog.
     */
    private void netWorkCall(String fingerData) {

        // Balance enquiry and mini statement always send "0", whatever text remains in the hidden
        // amount field.
        String amount = "0";
        if (binding.aepsTransTypeRadioCashWithDrawl.isChecked() || binding.aepsTransTypeRadioGroupAadhaarPay.isChecked()) {
            amount = binding.aepsAmount.getText().toString();
        }

        // Form values are read now, at submission time, so edits made during capture are included;
        // bankIinno and transtypeSelected are whatever the listeners last stored.
        AepsFingerDataMOdel aepsFingerDataMOdel = new AepsFingerDataMOdel(aePsServerChoose, token, transtypeSelected, binding.aepsMobileNumber.getText().toString().trim(), binding.aepsAadhaarNumber.getText().toString().trim(), bankIinno, fingerData, amount);

        Call<ResponseBody> call = ApiClient.getInstance().getApi().sendFingerData(aepsFingerDataMOdel);

        // Created before enqueue and dismissed in both callbacks, so every reply path closes it.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Processing...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first, so any dialog shown below is not hidden behind the spinner.
                progress.dismiss();

                // try-with-resources closes the body after string() has read it; string() can be
                // consumed only once.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        String responseBodyString = responseBody.string();

                        JSONObject body = new JSONObject(responseBodyString);
                        // Success needs response_code 1, status exactly "Success" (case-sensitive)
                        // and a data object holding both ids; a missing key throws JSONException,
                        // which is caught below.
                        if (body.getInt("response_code") == 1) {
                            if (body.getString("status").equals("Success")) {
                                JSONObject data = body.getJSONObject("data");
                                if (data.has("service_id") && data.has("txn_id")) {
                                    // Hands the transaction id, service id and token to the result
                                    // screen; this activity stays on the back stack.
                                    Intent intent = new Intent(AepsActivity.this, TransactionsActivity.class);
                                    intent.putExtra("txn_id", data.getString("txn_id"));
                                    intent.putExtra("service_id", data.getString("service_id"));
                                    intent.putExtra("token", token);
                                    startActivity(intent);
                                } else {
                                    MyHelper.showModel(AepsActivity.this, "Failed", "TXN Id not Available....Something Went Wrong Try Again Later...");
                                }
                            } else {
                                // response_code is 1 but the status differs, so the server's
                                // message is shown as the failure text.
                                MyHelper.showModel(AepsActivity.this, "Failed", body.getString("message"));
                            }
                        } else {
                            // Any response_code other than 1 shows the server message; if message
                            // is missing, getString throws and the catch below reports it.
                            MyHelper.showModel(AepsActivity.this, "Failed", body.getString("message"));
                        }
                    } else {
                        MyHelper.showModel(AepsActivity.this, "Failed", "Something Went Wrong Try Again Later...");
                    }
                } catch (JSONException | IOException e) {
                    // Covers malformed JSON, missing keys and read errors, with the exception text
                    // placed before a generic hint.
                    MyHelper.showModel(AepsActivity.this, "Failed", e.getMessage() + " Something Went Wrong Try Again Later...");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failure, such as no connection or timeout, where no reply body
                // exists.
                progress.dismiss();
                MyHelper.showSnackBar(binding.aepsCoordinatorLayout, "Something went wrong....");
            }
        });
    }

    /**
     * Returns the package of the activity that would handle the generic capture action, or an
     * empty string when that is the platform chooser, the given package itself, or when resolution
     * fails.
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // No package is set on this intent, so the result reflects the system-wide handler for
            // the action, not a specific device.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            String temp  = resolveInfo.activityInfo.packageName;
            // The platform returns a ResolveInfo in the android package when several apps handle
            // the action with no default set; that case, like a match with deviceId, is reported
            // as empty.
            if (temp.equalsIgnoreCase("android") || temp.equalsIgnoreCase(deviceId)) {
                data = "";
            } else {
                data  = temp;
            }
        } catch (Exception ex) {
            // A null resolveInfo, when no app handles the action, throws at the field access and
            // lands here, leaving the empty default.
            ex.printStackTrace();
        }
        // Callers treat an empty result as the signal to show the device error message.
        return data;
    }
}
