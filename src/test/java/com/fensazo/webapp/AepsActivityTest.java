/*
 * Drives AepsActivity under Robolectric against a local PortalServer. The tests check how the
 * screen fills its server radios, bank list and favourite banks from the server, how the
 * transaction type shows or hides the amount, the order of form validation, and the full path from
 * a withdrawal to its receipt. setUp saves a device in the AEPS_DEVICE preferences before the
 * activity is built, so a valid capture tap starts the RD intent at once. Each capture is answered
 * by injecting an activity result that carries Portal.PID. The tests then read the body the server
 * recorded, the receipt activity that was started, or the dialog or snackbar the screen shows.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.Portal.PID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/** An AEPS transaction, against the portal stand-in, with the RD app's reply given by the run. */
@RunWith(RobolectricTestRunner.class)
public class AepsActivityTest {

    /**
     * The Robolectric application, used to build the intents and to reach the shared preferences
     * the screen reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh server; aTransportFailureShowsTheSnackbar stops it early and sets
     * this to null.
     */
    private PortalServer server;
    private AepsActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built, since the screen begins loading its
        // lists during setup().
        server = Portal.start();
        // A user who chose the device earlier.
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().putString("AEPS_DEVICE", "Mantra").apply();
        // setup() takes the activity through create, start and resume; the token extra is what the
        // process request later sends as token.
        activity = Robolectric.buildActivity(AepsActivity.class,
                new Intent(app, AepsActivity.class).putExtra("token", "tok-agent-1").putExtra("pipe", "1"))
                .setup().get();
        // The lists arrive asynchronously, so every test first waits until the layout, the first
        // server radio and the first favourite bank are shown; before that the form is still
        // empty.
        Portal.until(() -> visible(R.id.constraintLayout) && visible(R.id.aepsServerListRadio1) && visible(R.id.aepsFavBankImg1));
    }

    @After
    public void stopPortal() {
        // Null when a test has already stopped the server itself, so it is not stopped a second
        // time.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void serversBanksAndFavouritesFillFromTheServer() {
        // This run's server list has two entries, so only the first two radios show and the third
        // and fourth stay hidden.
        assertEquals("Server 1", text(R.id.aepsServerListRadio1));
        assertTrue(visible(R.id.aepsServerListRadio2));
        assertEquals("Server 2", text(R.id.aepsServerListRadio2));
        assertFalse(visible(R.id.aepsServerListRadio3) || visible(R.id.aepsServerListRadio4));

        // The dropdown's adapter holds the server's six banks in the server's order.
        ListAdapter banks = bank().getAdapter();
        assertEquals(6, banks.getCount());
        assertEquals("State Bank of India", banks.getItem(0));
        assertEquals("ICICI Bank", banks.getItem(5));

        // Three favourites come back, so images one to three show and four and five stay hidden;
        // tapping a favourite copies its bank name into the bank field.
        assertTrue(visible(R.id.aepsfavBankGroupScView));
        assertTrue(visible(R.id.aepsFavBankImg2) && visible(R.id.aepsFavBankImg3));
        assertFalse(visible(R.id.aepsFavBankImg4) || visible(R.id.aepsFavBankImg5));
        activity.findViewById(R.id.aepsFavBankImg2).performClick();
        assertEquals("Punjab National Bank", text(R.id.aepsBank));
    }

    @Test
    public void typeShowsTheAmountOnlyForMovingMoneyAndPresetsFillIt() {
        assertFalse(visible(R.id.aepsAmountLayout) || visible(R.id.aepsAmountRadioGroupScView));
        // Each row pairs a type radio with 1 when the amount field and presets should show and 0
        // when they should hide; the order also proves the views hide after showing and show again
        // after hiding.
        int[][] typeAndShown = {{R.id.aepsTransTypeRadioCashWithDrawl, 1}, {R.id.aepsTransTypeRadioGroupBalanceEnquiry, 0},
                {R.id.aepsTransTypeRadioGroupMiniStatement, 0}, {R.id.aepsTransTypeRadioGroupAadhaarPay, 1}};
        for (int[] type : typeAndShown) {
            activity.findViewById(type[0]).performClick();
            assertEquals(type[1] == 1, visible(R.id.aepsAmountLayout));
            assertEquals(type[1] == 1, visible(R.id.aepsAmountRadioGroupScView));
        }
        // A preset writes its amount as plain digits and replaces the one written before.
        activity.findViewById(R.id.aepsAmounRadioGroup2000).performClick();
        assertEquals("2000", text(R.id.aepsAmount));
        activity.findViewById(R.id.aepsAmounRadioGroup10000).performClick();
        assertEquals("10000", text(R.id.aepsAmount));
    }

    @Test
    public void validationRunsInTheCodesOrder() {
        // No type: only the snackbar; the fields are not checked.
        assertNull(clickCapture());
        // The snackbar is shown asynchronously, so the test waits for its text instead of reading
        // it at once.
        Portal.until(() -> "Select Transaction Type First.".equals(snackbar()));
        assertFalse(layout(R.id.aepsMobileNumberLayout).isErrorEnabled());

        // Empty fields: each one is marked.
        activity.findViewById(R.id.aepsTransTypeRadioGroupBalanceEnquiry).performClick();
        // A null result means validation stopped the tap before any RD intent was started.
        assertNull(clickCapture());
        assertError(R.id.aepsMobileNumberLayout, "Mobile Number is required");
        assertError(R.id.aepsAadhaarNumberrLayout, "Aadhaar Number is required");
        assertError(R.id.aepsBankLayout, "Bank Name is required");

        // A short mobile, then a short Aadhaar, stop there.
        fill(R.id.aepsMobileNumber, "98765");
        assertNull(clickCapture());
        // Five digits change the mobile error from the required message to the length message.
        assertError(R.id.aepsMobileNumberLayout, "Mobile Number should be 10 digits");
        fill(R.id.aepsMobileNumber, "9876500001");
        fill(R.id.aepsAadhaarNumber, "12341234");
        assertNull(clickCapture());
        // The fixed mobile loses its error on the next tap, so errors are set again on each tap
        // rather than kept from earlier ones.
        assertFalse(layout(R.id.aepsMobileNumberLayout).isErrorEnabled());
        assertError(R.id.aepsAadhaarNumberrLayout, "Aadhaar Number should be 12 digits");

        // The bank is still missing.
        fill(R.id.aepsAadhaarNumber, "123412341234");
        assertNull(clickCapture());
        assertFalse(layout(R.id.aepsAadhaarNumberrLayout).isErrorEnabled());
        assertError(R.id.aepsBankLayout, "Bank Name is required");

        // With a bank, the amount is asked only for cash withdrawal and Aadhaar Pay.
        activity.findViewById(R.id.aepsFavBankImg1).performClick();
        // Neither of these types needs an amount, so with a bank picked each tap starts the RD
        // intent; each start is taken off the queue, so the next pass sees only its own.
        int[] noAmount = {R.id.aepsTransTypeRadioGroupBalanceEnquiry, R.id.aepsTransTypeRadioGroupMiniStatement};
        for (int type : noAmount) {
            activity.findViewById(type).performClick();
            assertNotNull(clickCapture());
        }
        // A type that moves money, with the amount empty, blocks the capture again.
        for (int type : new int[]{R.id.aepsTransTypeRadioCashWithDrawl, R.id.aepsTransTypeRadioGroupAadhaarPay}) {
            activity.findViewById(type).performClick();
            assertNull(clickCapture());
            assertError(R.id.aepsAmountLayout, "Amount is required");
        }
        // The loop ends on Aadhaar Pay, so this amount lets that capture through.
        fill(R.id.aepsAmount, "700");
        assertNotNull(clickCapture());
    }

    @Test
    public void aWithdrawalGoesFromCaptureToTheReceipt() {
        // Server 2 is chosen so that the sent server value of 2 shows the radio choice reaches the
        // request.
        activity.findViewById(R.id.aepsServerListRadio2).performClick();
        activity.findViewById(R.id.aepsTransTypeRadioCashWithDrawl).performClick();
        activity.findViewById(R.id.aepsAmounRadioGroup1000).performClick();
        fill(R.id.aepsMobileNumber, "9876500001");
        fill(R.id.aepsAadhaarNumber, "123412341234");
        // Picking from the dropdown, as its popup does on a tap on the first bank.
        bank().setText((CharSequence) bank().getAdapter().getItem(0));
        // setText alone records no IIN, as the refusal test shows; calling the item listener with
        // position 0 records the first bank's IIN, which the body must carry as 607094.
        bank().getOnItemClickListener().onItemClick(null, null, 0, 0);

        ShadowActivity.IntentForResult capture = clickCapture();
        // The saved device gives request code 110, an intent for that device's RD package with the
        // capture action, and a PID_OPTIONS extra.
        assertEquals(110, capture.requestCode);
        assertEquals("com.mantra.mfs110.rdservice", capture.intent.getComponent().getPackageName());
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.intent.getAction());
        assertNotNull(capture.intent.getStringExtra("PID_OPTIONS"));
        reply(capture);

        // started waits for the receipt screen, which opens only after the process call answers,
        // so the recorded body is read after this.
        Intent receipt = started(TransactionsActivity.class);
        // lastBody gives the JSON posted to that path; CW is the type code the test expects for a
        // cash withdrawal.
        JsonObject sent = JsonParser.parseString(server.lastBody("api/aeps/process")).getAsJsonObject();
        assertEquals(2, sent.get("server").getAsInt());
        assertEquals("tok-agent-1", sent.get("token").getAsString());
        assertEquals("CW", sent.get("transaction_type").getAsString());
        assertEquals("9876500001", sent.get("mobile").getAsString());
        assertEquals("123412341234", sent.get("aadhaar").getAsString());
        assertEquals("607094", sent.get("bank_iin").getAsString());
        assertEquals(PID, sent.get("pid_data").getAsString());
        assertEquals("1000", sent.get("amount").getAsString());
        // The receipt is opened with the server's transaction id, the service id and the agent's
        // token.
        assertEquals("AEPS0001", receipt.getStringExtra("txn_id"));
        assertEquals("2", receipt.getStringExtra("service_id"));
        assertEquals("tok-agent-1", receipt.getStringExtra("token"));
    }

    @Test
    public void aRefusalShowsTheFailureDialogWithTheServersMessage() {
        // A bank typed but never picked has no IIN; the server refuses it.
        fillBalanceEnquiry("Bank of Nowhere");
        reply(clickCapture());
        // The failure dialog appears once the server's refusal arrives.
        Portal.until(() -> dialogText(R.id.dialogMessage) != null);
        assertEquals("Failed", dialogText(R.id.dialogSuccessOrFailure));
        assertEquals("Invalid bank", dialogText(R.id.dialogMessage));
        // With null, started only drains the intents started so far and returns null when none of
        // them is from this app, so no receipt was opened.
        assertNull(started(null));
    }

    @Test
    public void aTransportFailureShowsTheSnackbar() {
        fillBalanceEnquiry("State Bank of India");
        ShadowActivity.IntentForResult capture = clickCapture();
        // Stopping the server after the RD intent starts but before its result arrives makes the
        // process call fail in transport; the field is nulled so stopPortal skips it.
        server.stop();
        server = null;
        reply(capture);
        Portal.until(() -> "Something went wrong....".equals(snackbar()));
        assertNull(started(null));
    }

    /**
     * Balance enquiry needs no amount, so these three fields make a valid form; the bank is only
     * typed, so no IIN is recorded for it.
     */
    private void fillBalanceEnquiry(String typedBank) {
        activity.findViewById(R.id.aepsTransTypeRadioGroupBalanceEnquiry).performClick();
        fill(R.id.aepsMobileNumber, "9876500001");
        fill(R.id.aepsAadhaarNumber, "123412341234");
        fill(R.id.aepsBank, typedBank);
    }

    /** Taps capture and gives the intent started for the RD app, or null when none was. */
    private ShadowActivity.IntentForResult clickCapture() {
        activity.findViewById(R.id.aepsCaptureFingerprintBtn).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so each call sees only
        // the starts made since the last one.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void reply(ShadowActivity.IntentForResult capture) {
        // The result is delivered as if the RD app returned RESULT_OK with Portal.PID in PID_DATA.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID));
    }

    /**
     * Waits for the screen to start an activity of the given class and gives its intent; with
     * null, gives the first non-RD activity started so far, or null.
     */
    private Intent started(Class<?> cls) {
        // A one-element array lets the lambda store the result, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        Portal.until(() -> {
            // Drains the started intents one at a time and keeps the first whose package is this
            // app's, skipping the RD intent; it stops as soon as one is kept.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                    found[0] = i;
                }
            }
            // With a class, the wait lasts until an app activity appears; with null, one pass is
            // enough and the result may stay null.
            return found[0] != null || cls == null;
        });
        if (cls != null) {
            // Only the first app activity found is compared, so a different screen fails here
            // instead of being skipped.
            assertEquals(cls.getName(), found[0].getComponent().getClassName());
        }
        return found[0];
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void fill(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private AutoCompleteTextView bank() {
        return activity.findViewById(R.id.aepsBank);
    }

    private TextInputLayout layout(int id) {
        return activity.findViewById(id);
    }

    private void assertError(int id, String message) {
        assertTrue(layout(id).isErrorEnabled());
        // String.valueOf turns a null error into the text "null", so the equality fails with a
        // readable message.
        assertEquals(message, String.valueOf(layout(id).getError()));
    }

    private String snackbar() {
        // The snackbar's text view lives in the activity's hierarchy and is null until a snackbar
        // has been shown.
        TextView view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static String dialogText(int id) {
        // Only the most recent dialog Robolectric recorded is read, so once a newer dialog exists
        // an older one's text is never returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
