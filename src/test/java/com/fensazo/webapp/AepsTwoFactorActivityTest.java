/*
 * Drives AepsTwoFactorActivity under Robolectric against a local PortalServer, covering the
 * location disclosure and permission flow, the form the server fills, capture validation and the
 * move on to AepsActivity. setUp saves a device in AEPS_DEVICE so a valid capture starts the RD
 * intent at once. open builds the screen without waiting, since the disclosure, the location
 * settings prompt or the move to AepsActivity can come before the form shows. After a capture the
 * test injects the RD result and reads the posted form, the dialogs, the toasts and the intent
 * that opens AepsActivity. The location, package and chooser helpers come from
 * AepsOnboardingActivityTest.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.AepsOnboardingActivityTest.chooseItem;
import static com.fensazo.webapp.AepsOnboardingActivityTest.installPackage;
import static com.fensazo.webapp.AepsOnboardingActivityTest.setDeviceLocation;
import static com.fensazo.webapp.Portal.PID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

import java.time.Duration;
import java.util.Map;

import portal.PortalServer;

/** AEPS two-factor, against the portal stand-in, with the RD app's reply given by the run. */
@RunWith(RobolectricTestRunner.class)
public class AepsTwoFactorActivityTest {

    /**
     * The Robolectric application, used to build intents, grant permissions and reach the
     * AEPS_DEVICE preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and each screen is built inside its test through open.
        server = Portal.start();
        // A user who chose the device earlier.
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().putString("AEPS_DEVICE", "Mantra").apply();
    }

    @After
    public void stopPortal() {
        // No test here stops the server itself, so there is no null check.
        server.stop();
    }

    @Test
    public void twoFactorDoneOpensAepsWithTheToken() {
        // For this token the screen goes straight on to AepsActivity and never shows its form.
        AepsTwoFactorActivity activity = open("tok-agent-2");
        // isFinishing turns true once the screen has started AepsActivity and finished itself.
        Portal.until(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AepsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tok-agent-2", next.getStringExtra("token"));
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void twoFactorRunsFromDisclosureToAeps() {
        // The location is set before the screen opens, so granting the permission finds it at
        // once.
        setDeviceLocation(22.5726, 88.3639);
        AepsTwoFactorActivity activity = open("tok-agent-1");

        // Disclosure, then Android's permission request, granted by the user.
        AlertDialog disclosure = disclosure();
        assertTrue(((TextView) disclosure.findViewById(android.R.id.message)).getText().toString()
                .contains("collects location data"));
        click(disclosure, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not answer a permission request, so the test grants it and calls
        // onRequestPermissionsResult itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // The form shows with the server's name and Aadhaar locked.
        waitForForm(activity);
        // The name and Aadhaar come from the server and are locked; the full name sits in the one
        // first-name field.
        assertLocked(activity, R.id.etFirstName, "Ravi Kumar");
        assertLocked(activity, R.id.etAadhaarNo, "123412341234");

        ShadowActivity.IntentForResult capture = clickCapture(activity);
        assertEquals(110, capture.requestCode);
        assertEquals("com.mantra.mfs110.rdservice", capture.intent.getComponent().getPackageName());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID));

        // The success dialog shows at once; the screen moves on three seconds later.
        Portal.until(() -> "Two factor authentication successful".equals(dialogText(R.id.dialogMessage)));
        // The move to AepsActivity is delayed on the main looper, so it happens only once three
        // seconds of fake time are idled.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        // lastForm gives the form fields of the last post to that path, by name.
        Map<String, String> form = server.lastForm("api/aeps/two-factor-data");
        assertEquals("tok-agent-1", form.get("token"));
        assertEquals("123412341234", form.get("aadhaar_number"));
        assertEquals("22.5726", form.get("latitude"));
        assertEquals("88.3639", form.get("longitude"));
        assertEquals(PID, form.get("pidData"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AepsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tok-agent-1", next.getStringExtra("token"));
    }

    @Test
    public void captureNeedsValidFieldsAndALocation() {
        AepsTwoFactorActivity activity = open("tok-agent-1");
        // Declining shows a toast, yet the form still loads, with no location taken.
        click(disclosure(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Permission denied. Cannot proceed.", ShadowToast.getTextOfLatestToast());
        waitForForm(activity);

        // Valid fields, but no location was taken.
        assertNull(clickCapture(activity));
        // All fields are valid here, so only the missing location stops the capture.
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());

        // Fields the server did not fill are checked together.
        field(activity, R.id.etFirstName).setText("");
        // An emptied name and an eight-digit Aadhaar both get errors from one tap, so the fields
        // are checked together.
        field(activity, R.id.etAadhaarNo).setText("12341234");
        assertNull(clickCapture(activity));
        assertEquals("Name is required", field(activity, R.id.etFirstName).getError().toString());
        assertEquals("Valid 12-digit Aadhaar number is required", field(activity, R.id.etAadhaarNo).getError().toString());
    }

    @Test
    public void locationIsTakenOnReturnFromTheLocationSettings() {
        // With the permission already granted and GPS off, the first alert asks to turn on
        // location services instead of giving the disclosure.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AepsTwoFactorActivity activity = open("tok-agent-1");
        AlertDialog gpsOff = disclosure();
        assertTrue(((TextView) gpsOff.findViewById(android.R.id.message)).getText().toString()
                .contains("enable location services"));
        click(gpsOff, DialogInterface.BUTTON_POSITIVE);
        // Accepting opens the location settings screen for a result.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // The user turns location on and comes back.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        setDeviceLocation(22.5726, 88.3639);
        // Coming back with RESULT_CANCELED and no data, as the settings screen does, still makes
        // the screen take the location now that GPS is on.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        waitForForm(activity);
        // The capture only starts when a location is known, so request code 110 shows the location
        // was taken on return.
        assertEquals(110, clickCapture(activity).requestCode);
    }

    @Test
    public void aStartekOrSecuGenServiceAloneIsOffered() {
        // With only this RD package installed, the change-device list offers its device first.
        installPackage("com.acpl.registersdk");
        AepsTwoFactorActivity activity = open("tok-agent-1");
        waitForForm(activity);

        // Change device lists it.
        activity.findViewById(R.id.changeDeviceBtn).performClick();
        assertEquals("Startek", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));

        // With no device saved, capture offers it too and captures with it.
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().clear().apply();
        // These package-visible fields are set directly, skipping the permission flow, since
        // capture needs a location.
        activity.latitude = 22.5726;
        activity.longitude = 88.3639;
        // With no device saved, the tap opens the chooser instead of starting an intent, hence
        // null.
        assertNull(clickCapture(activity));
        chooseItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // This device gets request code 112, and its intent is aimed by package rather than by
        // component.
        assertEquals(112, capture.requestCode);
        assertEquals("com.acpl.registersdk", capture.intent.getPackage());
    }

    @Test
    public void anUnknownTokenIsRefused() {
        AepsTwoFactorActivity activity = open("tok-nobody");
        Portal.until(() -> dialogText(R.id.dialogMessage) != null);
        assertEquals("Failed", dialogText(R.id.dialogSuccessOrFailure));
        assertEquals("Invalid token", dialogText(R.id.dialogMessage));
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
        // A refused token leaves the screen open with its form hidden, unlike the case where
        // two-factor is already done.
        assertFalse(activity.isFinishing());
    }

    private AepsTwoFactorActivity open(String token) {
        // Does not wait for the form, since in some tests the disclosure, the settings prompt or
        // the redirect comes first.
        return Robolectric.buildActivity(AepsTwoFactorActivity.class,
                new Intent(app, AepsTwoFactorActivity.class).putExtra("token", token).putExtra("pipe", "1"))
                .setup().get();
    }

    private static void waitForForm(Activity activity) {
        View form = activity.findViewById(R.id.mainLayout);
        // The form becomes visible only after the server's answer, once any disclosure is out of
        // the way.
        Portal.until(() -> form.getVisibility() == View.VISIBLE);
    }

    /** The location disclosure: the first dialog the screen shows, before the loading one. */
    private static AlertDialog disclosure() {
        // The first AlertDialog in the shown list is taken, so a later loading dialog does not
        // hide the disclosure.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no disclosure shown");
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the button posted, such as the permission request or the settings
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult clickCapture(Activity activity) {
        activity.findViewById(R.id.aepsCaptureFingerprintBtn).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so each call sees only
        // the starts made since the last one.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void assertLocked(Activity activity, int id, String value) {
        assertEquals(value, field(activity, id).getText().toString());
        // A field the server filled shows its value and is disabled.
        assertFalse(field(activity, id).isEnabled());
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String dialogText(int id) {
        // Only the most recent dialog is read, so an older dialog's text is never returned once a
        // newer one exists.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
