/*
 * Drives AepsOnboardingActivity under Robolectric against a local PortalServer, from the prefilled
 * form through the date, location and device choice to the capture and the submitted form. open
 * builds the screen with a token and waits until the form layout is visible; for an unknown token
 * that layout stays hidden. RD apps and the device choice are controlled by installing packages
 * and writing the AEPS_DEVICE preference. Captures are answered by injecting an activity result,
 * after which the tests read the form fields the server recorded, the toast, or the latest
 * dialog's title and message. setDeviceLocation, installPackage and chooseItem are package-visible
 * and static, so AepsTwoFactorActivityTest reuses them.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.Portal.PID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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

import java.util.Map;

import portal.PortalServer;

/** AEPS onboarding, against the portal stand-in, with the RD app's reply given by the run. */
@RunWith(RobolectricTestRunner.class)
public class AepsOnboardingActivityTest {

    /**
     * The Robolectric application, used to build intents, grant permissions and reach the
     * AEPS_DEVICE preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PortalServer server;

    @Before
    public void startPortal() throws Exception {
        // Each test gets its own server, and each screen is built inside its test through open.
        server = Portal.start();
    }

    @After
    public void stopPortal() {
        // No test in this class stops the server itself, so it is stopped here without a null
        // check.
        server.stop();
    }

    @Test
    public void onboardingRunsFromPrefillToTheServersAnswer() {
        AepsOnboardingActivity activity = open("tok-new-agent");

        // Prefill: the given fields are filled and locked; the others stay open.
        assertLocked(activity, R.id.etMerchantRefId, "MR1002");
        assertLocked(activity, R.id.etFirstName, "Asha");
        assertLocked(activity, R.id.etMiddleName, "Rani");
        assertLocked(activity, R.id.etLastName, "Verma");
        assertLocked(activity, R.id.etMobileNo, "9876500002");
        assertTrue(field(activity, R.id.etDob).isEnabled());
        assertTrue(field(activity, R.id.etPanNo).isEnabled());

        // Date of birth from the picker.
        field(activity, R.id.etDob).performClick();
        // The picker is the latest dialog after the tap; updateDate takes a zero-based month, so
        // month 2 shows as 03 in the day-month-year text.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-1990", text(activity, R.id.etDob));

        // Pick location: the permission is asked, then the device's location fills both fields.
        setDeviceLocation(22.5726, 88.3639);
        // The tap requests fine location; Robolectric does not answer such a request, so the test
        // grants the permission and calls onRequestPermissionsResult itself.
        activity.findViewById(R.id.btnPickLocation).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The fields take the last known GPS location set before the tap, written with the same
        // decimals.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22.5726", text(activity, R.id.etLatitude));
        assertEquals("88.3639", text(activity, R.id.etLongitude));

        // Device choice among the installed RD apps is saved.
        installPackage("com.mantra.rdservice");
        // The device list offers only RD apps found installed; with one package installed, item 0
        // is that device, and picking it writes its name to AEPS_DEVICE and to the label.
        activity.findViewById(R.id.changeDeviceBtn).performClick();
        chooseItem(0);
        assertEquals("Mantra", app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).getString("AEPS_DEVICE", ""));
        assertEquals("Mantra", text(activity, R.id.selectedDeviceNameTv));

        // The rest of the form, then capture through the chosen RD app.
        fill(activity, R.id.etAadhaarNo, "432143214321");
        fill(activity, R.id.etPanNo, "ABCDE1234G");
        fill(activity, R.id.etEmail, "asha@shop.example");
        fill(activity, R.id.etShopName, "Asha Stores");
        fill(activity, R.id.etAddress1, "4 Lake Road");
        fill(activity, R.id.etAddress2, "Ward 7");
        fill(activity, R.id.etPincode, "700029");
        fill(activity, R.id.etStateId, "19");
        fill(activity, R.id.etDistrictId, "327");
        // With a device saved, a valid form starts the capture at once with request code 110,
        // aimed at the package installed above.
        ShadowActivity.IntentForResult capture = clickCapture(activity);
        assertEquals(110, capture.requestCode);
        assertEquals("com.mantra.rdservice", capture.intent.getComponent().getPackageName());
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.intent.getAction());
        assertNotNull(capture.intent.getStringExtra("PID_OPTIONS"));
        reply(activity, capture, PID);

        // The result dialog shows only after the server answers, so the recorded form is read
        // after it appears.
        Portal.until(() -> dialogText(R.id.dialogMessage) != null);
        // lastForm gives the form fields of the last post to that path, by name.
        Map<String, String> form = server.lastForm("api/aeps/onboarding-data");
        // Each expected field with its value; the udf fields, left unfilled, are sent as empty
        // strings rather than left out.
        String[][] expected = {{"token", "tok-new-agent"}, {"pidData", PID}, {"merchantRefId", "MR1002"},
                {"firstName", "Asha"}, {"middleName", "Rani"}, {"lastName", "Verma"}, {"dob", "05-03-1990"},
                {"aadhaarNo", "432143214321"}, {"panNo", "ABCDE1234G"}, {"email", "asha@shop.example"},
                {"mobileNo", "9876500002"}, {"shopName", "Asha Stores"}, {"address1", "4 Lake Road"},
                {"address2", "Ward 7"}, {"pincode", "700029"}, {"stateId", "19"}, {"districtId", "327"},
                {"latitude", "22.5726"}, {"longitude", "88.3639"}, {"udf1", ""}, {"udf2", ""}, {"udf3", ""}};
        for (String[] pair : expected) {
            // The field name is the assertion message, so a mismatch names the field.
            assertEquals(pair[0], pair[1], form.get(pair[0]));
        }
        // Matching the size proves no field beyond these was sent.
        assertEquals(expected.length, form.size());
        assertEquals("Success", dialogText(R.id.dialogSuccessOrFailure));
        assertEquals("Onboarding request submitted for MR1002", dialogText(R.id.dialogMessage));
    }

    @Test
    public void invalidFieldsAllShowTheirErrorsAtOnce() {
        AepsOnboardingActivity activity = open("tok-new-agent");
        // With a device saved, the tap cannot stop at a device chooser, so a null capture means
        // validation stopped it.
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().putString("AEPS_DEVICE", "Mantra").apply();
        // Each value is one short of valid: eleven Aadhaar digits, nine PAN characters, an email
        // with nothing after the at sign, a five-digit pincode.
        fill(activity, R.id.etAadhaarNo, "43214321432");
        fill(activity, R.id.etPanNo, "ABCDE1234");
        fill(activity, R.id.etEmail, "asha@");
        fill(activity, R.id.etPincode, "70002");

        assertNull(clickCapture(activity));
        // One tap marks all ten fields, so validation checks every field before it stops; the
        // required fields left empty count as well.
        int[] invalid = {R.id.etDob, R.id.etAadhaarNo, R.id.etPanNo, R.id.etEmail, R.id.etShopName,
                R.id.etAddress1, R.id.etAddress2, R.id.etPincode, R.id.etStateId, R.id.etDistrictId};
        for (int id : invalid) {
            assertNotNull(activity.getResources().getResourceEntryName(id), field(activity, id).getError());
        }
        // Prefilled and optional fields show none.
        for (int id : new int[]{R.id.etMerchantRefId, R.id.etFirstName, R.id.etLastName, R.id.etMobileNo,
                R.id.etMiddleName, R.id.etLatitude, R.id.etUdf1}) {
            assertNull(activity.getResources().getResourceEntryName(id), field(activity, id).getError());
        }
        // The two-factor screen uses the same Aadhaar message.
        assertEquals("Valid 12-digit Aadhaar number is required", field(activity, R.id.etAadhaarNo).getError().toString());
    }

    @Test
    public void aSecuGenServiceAloneIsOfferedAndCapturesAtOnce() {
        // With only this RD package installed, it is the chooser's first entry, and capture later
        // uses request code 113.
        installPackage("com.secugen.rdservice");
        AepsOnboardingActivity activity = open("tok-new-agent");
        activity.findViewById(R.id.changeDeviceBtn).performClick();
        assertEquals("SecuGen", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));

        // With no device saved, a valid form's capture offers it and captures with it.
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().clear().apply();
        // The date is typed rather than picked, and the other required fields get one character,
        // which passes validation here.
        fill(activity, R.id.etDob, "05-03-1990");
        fill(activity, R.id.etAadhaarNo, "432143214321");
        fill(activity, R.id.etPanNo, "ABCDE1234G");
        fill(activity, R.id.etEmail, "asha@shop.example");
        fill(activity, R.id.etPincode, "700029");
        for (int id : new int[]{R.id.etShopName, R.id.etAddress1, R.id.etAddress2, R.id.etStateId, R.id.etDistrictId}) {
            fill(activity, id, "1");
        }
        // With no device saved, a valid form's tap opens the chooser instead of starting an
        // intent, hence null; picking item 0 then starts the capture.
        assertNull(clickCapture(activity));
        chooseItem(0);
        assertEquals(113, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aFailedCaptureIsShownAndNotSubmitted() {
        app.getSharedPreferences("AEPS_DEVICE", Context.MODE_PRIVATE).edit().putString("AEPS_DEVICE", "Mantra").apply();
        // The RD app is the one that answers the capture action.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.mantra.rdservice";
        handler.activityInfo.name = "com.mantra.rdservice.RDServiceActivity";
        // The capture action is made to resolve to an activity in the saved device's package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("in.gov.uidai.rdservice.fp.CAPTURE"), handler);
        AepsOnboardingActivity activity = open("tok-agent-1");
        // The reply carries an error code and its info in the Resp element instead of a capture.
        reply(activity, clickCapture(activity),
                "<PidData><Resp errCode=\"720\" errInfo=\"Device not ready\"/></PidData>");
        // The toast reads the error code, a colon, the saved device name and the error info.
        assertEquals("720 : Mantra Device not ready", ShadowToast.getTextOfLatestToast());
        // Idling lets posted work run before the test checks that nothing was posted.
        shadowOf(Looper.getMainLooper()).idle();
        // lastBody gives null when nothing was posted to that path.
        assertNull(server.lastBody("api/aeps/onboarding-data"));
    }

    @Test
    public void anUnknownTokenIsRefusedAndTheFormStaysHidden() {
        // Built directly rather than through open, because open would wait for a form that never
        // shows for this token.
        AepsOnboardingActivity activity = Robolectric.buildActivity(AepsOnboardingActivity.class,
                new Intent(app, AepsOnboardingActivity.class).putExtra("token", "tok-nobody").putExtra("pipe", "1"))
                .setup().get();
        Portal.until(() -> dialogText(R.id.dialogMessage) != null);
        assertEquals("Failed", dialogText(R.id.dialogSuccessOrFailure));
        assertEquals("Invalid token", dialogText(R.id.dialogMessage));
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
    }

    private AepsOnboardingActivity open(String token) {
        AepsOnboardingActivity activity = Robolectric.buildActivity(AepsOnboardingActivity.class,
                new Intent(app, AepsOnboardingActivity.class).putExtra("token", token).putExtra("pipe", "1"))
                .setup().get();
        View form = activity.findViewById(R.id.mainLayout);
        // The form becomes visible once the prefill answer arrives, so callers find the prefilled
        // fields already set.
        Portal.until(() -> form.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps capture and gives the intent started for the RD app, or null when none was. */
    private static ShadowActivity.IntentForResult clickCapture(Activity activity) {
        activity.findViewById(R.id.aepsCaptureFingerprintBtn).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so each call sees only
        // the starts made since the last one.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void reply(Activity activity, ShadowActivity.IntentForResult started, String pid) {
        // The result is delivered as RESULT_OK with the given text in PID_DATA, whether a capture
        // or an error reply.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", pid));
    }

    /** Shared with AepsTwoFactorActivityTest. */
    static void setDeviceLocation(double latitude, double longitude) {
        // Both screens' location steps take this last known GPS location in these tests.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static void installPackage(String name) {
        // A PackageInfo with only the package name is enough for the screens to list the device.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void chooseItem(int position) {
        // Taps a row of the latest AlertDialog's list as a user would, building the row's view so
        // the listener receives a real view; idling then runs what the tap posted.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLocked(Activity activity, int id, String value) {
        assertEquals(value, text(activity, id));
        // A prefilled field shows the server's value and is disabled.
        assertFalse(field(activity, id).isEnabled());
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void fill(Activity activity, int id, String value) {
        field(activity, id).setText(value);
    }

    /** A view's text in the latest dialog MyHelper.showModel showed, or null. */
    private static String dialogText(int id) {
        // Only the most recent dialog is read, so an older dialog's text is never returned once a
        // newer one exists.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
