/*
 * Tests the micro ATM screen against a local portal server. The screen is opened the way the
 * portal page opens it, through MainActivity's bridge, and then a type, device, mobile number and
 * amount are entered and submitted. Once the server accepts, the screen starts the SDK activity
 * Hostnew for a result. sdkRequest polls until that request appears, and runSdk builds the SDK
 * activity with Robolectric and delivers its result back to the screen. The tests then check the
 * slip intent, the dialogs and toasts, and the references and callback JSON recorded by the
 * server, including that local checks and refusals send nothing onward.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.TransactionsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.service.finopayment.Hostnew;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MicroAtmActivityTest {

    /**
     * A new server is started for each test and stopped in tearDown, so state such as the card
     * balance begins fresh in every test.
     */
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = Portal.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen the way the portal page does, through MainActivity's bridge. */
    private static MicroAtmActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.myWebView);
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android"))
                .openMatmActivity("JS00012345", "Ravi Kumar", "9876500001", "tok-agent-1");
        // The first started activity is the micro ATM screen, built from this intent below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Reading the for-result queue here empties it before the micro ATM screen is built.
        shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MicroAtmActivity.class, intent).setup().get();
    }

    /** Chooses the type and device, types the mobile number and amount, and submits. */
    private static void submit(Activity matm, int type, String mobile, String amount) {
        // Passing 0 leaves the current type selection as it is, which lets a test submit again
        // without changing the type.
        if (type != 0) matm.findViewById(type).performClick();
        matm.findViewById(R.id.deviceMantra).performClick();
        ((EditText) matm.findViewById(R.id.matmMobileNumber)).setText(mobile);
        ((EditText) matm.findViewById(R.id.matmAmount)).setText(amount);
        matm.findViewById(R.id.matmSubmitBtn).performClick();
        // Idling runs work posted by the click handlers before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays Android's part once the server has accepted: runs the SDK screen MicroAtmActivity
     * started and hands its result back. Returns the SDK's request.
     */
    private static Intent runSdk(MicroAtmActivity matm) {
        Intent request = sdkRequest(matm);
        Hostnew sdk = Robolectric.buildActivity(Hostnew.class, request).setup().get();
        // The SDK activity's result code and intent are delivered to the screen as the answer to
        // its request.
        shadowOf(matm).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** The SDK request the screen starts once the server has accepted. */
    private static Intent sdkRequest(MicroAtmActivity matm) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The request is started only after the server answers, so Portal.until polls for it. The
        // assignment inside the lambda keeps the result that ended the wait.
        Portal.until(() -> (started[0] = shadowOf(matm).getNextStartedActivityForResult()) != null);
        assertEquals(999, started[0].requestCode);
        // The same start also sits in the plain started queue. Reading it checks the target class
        // and clears the entry, so the next getNextStartedActivity returns the slip.
        assertEquals(Hostnew.class.getName(), shadowOf(matm).getNextStartedActivity().getComponent().getClassName());
        return started[0].intent;
    }

    /**
     * Searches depth-first for a TextView with exactly this text; the tests use it to find the
     * snackbar text anywhere under the coordinator.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(text((TextView) view))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void assertModel(String title, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The result dialog's title view holds "Success" or "Failed".
        assertEquals(title, text(dialog.findViewById(R.id.dialogSuccessOrFailure)));
        assertEquals(message, text(dialog.findViewById(R.id.dialogMessage)));
    }

    @Test
    public void cashWithdrawalGoesToTheSlip() throws Exception {
        // Location is not granted: the disclosure shows, and Accept only closes it. Robolectric's
        // package manager grants the app whatever it requests, so the request is taken away.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Renaming the location entry in the requested permissions means Robolectric no longer
        // grants it, so the screen shows its location disclosure.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(info.requestedPermissions[i])) {
                info.requestedPermissions[i] = "none";
            }
        }
        MicroAtmActivity matm = open();
        AlertDialog disclosure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(disclosure.isShowing());
        assertTrue(text(disclosure.findViewById(android.R.id.message)).contains("collects location data"));
        // Accepting closes the disclosure without finishing the screen.
        disclosure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(disclosure.isShowing());
        assertFalse(matm.isFinishing());

        // The 500 preset fills the amount.
        matm.findViewById(R.id.transTypeRadioCashWithDrawl).performClick();
        matm.findViewById(R.id.mAtmAmounRadio500).performClick();
        // Tapping the 500 preset writes "500" into the amount field.
        assertEquals("500", text(matm.findViewById(R.id.matmAmount)));
        // Passing type 0 keeps the withdrawal selected above.
        submit(matm, 0, "9876543210", "500");

        Intent request = runSdk(matm);
        String reference = matm.referenceNumber;
        assertTrue(reference.startsWith("812345"));
        // The server recorded exactly this one reference, so one submit produced one request.
        assertEquals(List.of(reference), server.matmReferences());
        assertEquals("ATMCW", request.getStringExtra("transactionType"));
        assertEquals("500", request.getStringExtra("amount"));
        assertEquals(reference, request.getStringExtra("referenceNumber"));
        assertEquals("9876543210", request.getStringExtra("mobileNumber"));

        Intent slip = shadowOf(matm).getNextStartedActivity();
        assertEquals(MicroAtmSuccessOrFailedActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("Success", slip.getStringExtra("status"));
        assertEquals("Cash Withdrawal", slip.getStringExtra("txn_type"));
        assertEquals("500", slip.getStringExtra("amount"));
        // The fresh balance of 10000.00 seen in the enquiry test, less the 500 withdrawn, gives
        // 9500.00.
        assertEquals("9500.00", slip.getStringExtra("balAmount"));
        assertEquals("652160XXXXXX7890", slip.getStringExtra("cardNumber"));
        // The bank RRN is the last 12 characters of the reference.
        assertEquals(reference.substring(reference.length() - 12), slip.getStringExtra("bankRrn"));
        assertEquals(reference, slip.getStringExtra("txn_id"));
        assertEquals("9876543210", slip.getStringExtra("mobile_number"));
        assertEquals("JS00012345", slip.getStringExtra("user_id"));
        assertEquals("Ravi Kumar", slip.getStringExtra("user_name"));
        assertEquals("9876500001", slip.getStringExtra("user_mobile"));
        // Opening the slip finishes the micro ATM screen.
        assertTrue(matm.isFinishing());
    }

    @Test
    public void balanceEnquiryGoesToTheSlipAndIsPostedBack() throws Exception {
        MicroAtmActivity matm = open();
        submit(matm, R.id.transTypeRadioGroupBalanceEnquiry, "9876543210", "");
        // Choosing balance enquiry hides the amount field, so the empty amount passes the local
        // checks.
        assertEquals(View.GONE, matm.findViewById(R.id.matmAmountLayout).getVisibility());

        Intent request = runSdk(matm);
        assertEquals("ATMBE", request.getStringExtra("transactionType"));
        // An enquiry request carries amount "0", not the empty text field.
        assertEquals("0", request.getStringExtra("amount"));
        Intent slip = shadowOf(matm).getNextStartedActivity();
        assertEquals("Balance Enquiry", slip.getStringExtra("txn_type"));
        assertEquals("0", slip.getStringExtra("amount"));
        assertEquals("10000.00", slip.getStringExtra("balAmount"));

        // The SDK's own JSON goes to the server as it came.
        Portal.until(() -> server.matmCallbacks().size() == 1);
        JSONObject posted = new JSONObject(server.matmCallbacks().get(0));
        assertEquals(slip.getStringExtra("cardNumber"), posted.getString("cardNumber"));
        assertEquals(slip.getStringExtra("bankRrn"), posted.getString("bankRrn"));
        assertEquals("10000.00", posted.getString("balAmount"));
    }

    @Test
    public void submitChecksTypeMobileAndAmountAndShowsTheServersRefusal() {
        MicroAtmActivity matm = open();
        // Location is granted (Robolectric grants what the manifest asks): no disclosure.
        assertNull(ShadowDialog.getLatestDialog());
        View coordinator = matm.findViewById(R.id.coordinatorLayout);

        // No type: only the snackbar, nothing is sent.
        submit(matm, 0, "9876543210", "500");
        assertTrue(shows(coordinator, "Select Transaction Type First."));
        // No reference was assigned, so nothing reached the server.
        assertNull(matm.referenceNumber);

        // A withdrawal with neither mobile nor amount: both fields say so, nothing is sent.
        submit(matm, R.id.transTypeRadioCashWithDrawl, "", "");
        TextInputLayout mobile = matm.findViewById(R.id.matmMobileNumberLayout);
        TextInputLayout amount = matm.findViewById(R.id.matmAmountLayout);
        assertEquals("Mobile Number is required", String.valueOf(mobile.getError()));
        assertEquals("Amount is required", String.valueOf(amount.getError()));
        assertNull(matm.referenceNumber);

        // An amount but no mobile: only the mobile field says so, nothing is sent.
        submit(matm, 0, "", "700");
        // Errors are recomputed on each submit. The amount now present clears its error, while the
        // empty mobile keeps its own.
        assertFalse(amount.isErrorEnabled());
        assertTrue(mobile.isErrorEnabled());
        // A balance enquiry with no mobile number still stops at the mobile check.
        submit(matm, R.id.transTypeRadioGroupBalanceEnquiry, "", "");
        assertNull(matm.referenceNumber);

        // A zero withdrawal: the app asks the server, whose refusal (response_code 0) shows.
        submit(matm, R.id.transTypeRadioCashWithDrawl, "9876543210", "0");
        // A zero amount passes the local checks, so only the server's answer can refuse it.
        assertFalse(mobile.isErrorEnabled());
        Portal.until(() -> ShadowDialog.getLatestDialog() != null);
        assertModel("Failed", "Amount is required for a withdrawal");
        // After the refusal, no SDK request is started.
        assertNull(shadowOf(matm).getNextStartedActivityForResult());
    }

    @Test
    public void anSdkSuccessWithoutItsDataIsStillShown() {
        MicroAtmActivity matm = open();
        // Built by hand as the SDK's result, with status true, response 1 and a message. The later
        // putExtra adds to this same intent.
        Intent success = new Intent().putExtra("status", true).putExtra("response", 1)
                .putExtra("message", "Cash Withdrawal successful");

        // No JSONDATA at all: the SDK's message shows.
        submit(matm, R.id.transTypeRadioCashWithDrawl, "9876543210", "500");
        // The hand-built intent is delivered as the SDK's answer to the request the screen
        // started.
        shadowOf(matm).receiveResult(sdkRequest(matm), Activity.RESULT_OK, success);
        shadowOf(Looper.getMainLooper()).idle();
        assertModel("Success", "Cash Withdrawal successful");

        // JSONDATA without the balance: the slip shows, that field empty.
        submit(matm, 0, "9876543210", "500");
        shadowOf(matm).receiveResult(sdkRequest(matm), Activity.RESULT_OK,
                success.putExtra("JSONDATA", "{\"cardNumber\":\"652160XXXXXX7890\",\"bankRrn\":\"000000000001\"}"));
        Intent slip = shadowOf(matm).getNextStartedActivity();
        assertEquals(MicroAtmSuccessOrFailedActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("000000000001", slip.getStringExtra("bankRrn"));
        // A balAmount missing from the JSON reaches the slip as an empty string.
        assertEquals("", slip.getStringExtra("balAmount"));
    }

    @Test
    public void refusedWithdrawalShowsTheFailureDialog() {
        MicroAtmActivity matm = open();
        // The server takes it, the SDK refuses: more than the card's balance.
        submit(matm, R.id.transTypeRadioCashWithDrawl, "9876543210", "20000");
        runSdk(matm);
        assertModel("Failed", "Insufficient balance");
        // The toast shows the SDK's message with a prefix added.
        assertEquals("User_side = Insufficient balance", ShadowToast.getTextOfLatestToast());
        // A refused withdrawal opens no slip, and the screen stays open.
        assertNull(shadowOf(matm).getNextStartedActivity());
        assertFalse(matm.isFinishing());
    }
}
