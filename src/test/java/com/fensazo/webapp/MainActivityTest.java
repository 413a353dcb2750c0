/*
 * Drives MainActivity under Robolectric. It checks the WebView the activity loads with a
 * JavaScript bridge named "Android", the shimmer and error layouts that its WebViewClient
 * switches, back navigation through WebView history, and each bridge call: receipts, AEPS screens,
 * contact picking, speech and theme colours. Helpers take the WebView, bridge and client out of
 * the launched activity through Robolectric shadows. The tests then call the client callbacks and
 * bridge methods directly, because no real page ever loads. A system property points the portal
 * base URL at a loopback address before each launch and is cleared afterwards. Only the theme test
 * starts a PortalServer, and tearDown stops it when it is present.
 */
package com.fensazo.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is a loopback address. The tests compare loaded URLs against it, and nothing is ever
     * fetched from it.
     */
    private static final String BASE = "http://127.0.0.1:9/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null unless a test starts the server, which only the theme test does. tearDown checks
     * for null before stopping it.
     */
    private PortalServer portal;

    @Before
    public void setUp() {
        // Robolectric's WebView fetches nothing; the setting only has to point at this machine.
        System.setProperty("portal.base_url", BASE);
    }

    @After
    public void tearDown() {
        if (portal != null) {
            portal.stop();
        }
        // Cleared so that the value set in setUp does not carry into other tests run in the same
        // JVM.
        System.clearProperty("portal.base_url");
    }

    private ActivityController<MainActivity> launch() {
        // setup() drives the activity through create, start, resume and visible. Its views,
        // WebView settings and bridge are therefore in place when the tests read them.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.myWebView);
    }

    private static WebAppInterface bridge(Activity activity) {
        // Returns the object MainActivity registered under the JavaScript name "Android". The cast
        // fails the test if an object of another type was registered.
        return (WebAppInterface) shadowOf(webView(activity)).getJavascriptInterface("Android");
    }

    private static WebViewClient client(Activity activity) {
        return shadowOf(webView(activity)).getWebViewClient();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Builds a minimal request for onReceivedError. The tests only vary the URL and whether it
        // is for the main frame; the other methods return fixed GET defaults.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static int statusBar(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    private static boolean lightIcons(Activity activity) {
        int appearance = activity.getWindow().getInsetsController().getSystemBarsAppearance();
        // The light-status-bar flag asks for dark icons, so icons count as light only when that
        // bit is clear. For example, an appearance of 0 gives true, and one with
        // APPEARANCE_LIGHT_STATUS_BARS set gives false.
        return (appearance & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) == 0;
    }

    // The launcher opens the portal in the WebView with the bridge; shimmer until the page
    // finishes; back walks the WebView's history before leaving.
    @Test
    public void opensPortalWithBridgeShimmerAndBackThroughHistory() {
        // The primary colour is saved before launch, so the status-bar check below shows
        // MainActivity reads it at start. commit() writes synchronously, so the value is stored
        // before the launch.
        app.getSharedPreferences("Theme", Context.MODE_PRIVATE).edit().putInt("colorPrimary", 0xFF224466).commit();
        MainActivity activity = launch().get();
        WebView webView = webView(activity);
        View shimmer = activity.findViewById(R.id.shimmer);

        assertEquals(0xFF224466, statusBar(activity));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // The first page loaded is the base URL taken from the system property.
        assertEquals(BASE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(bridge(activity) instanceof WebAppInterface);

        // The client callbacks are called by hand because Robolectric's WebView never loads a page
        // on its own.
        client(activity).onPageStarted(webView, BASE, null);
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        assertTrue(((ShimmerFrameLayout) shimmer).isShimmerStarted());
        client(activity).onPageFinished(webView, BASE);
        assertEquals(View.GONE, shimmer.getVisibility());
        assertFalse(((ShimmerFrameLayout) shimmer).isShimmerStarted());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // The engine's history: the portal and a page opened from it. Back returns to the
        // portal, the next back leaves.
        shadowOf(webView).pushEntryToHistory(BASE);
        // After these two pushes the history holds the portal and then the dashboard, with the
        // dashboard as the current entry.
        shadowOf(webView).pushEntryToHistory(BASE + "dashboard");
        activity.onBackPressed();
        // The first back press calls goBack once, which moves from the dashboard entry back to the
        // portal.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(BASE, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The goBack count is still one: with only the portal left, the WebView cannot go back, so
        // the second press finishes the activity instead.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    // The launcher's error paths: offline at start, a failed main frame (not a failed
    // sub-resource), and the retry button.
    @Test
    public void errorLayoutWhenOfflineOrMainFrameFails_retryReloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later to simulate coming back
        // online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the activity treat the device as offline when it launches.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch().get();
        WebView webView = webView(activity);
        View error = activity.findViewById(R.id.relativeLayout);
        View retry = activity.findViewById(R.id.btnNoConnection);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternetLottie).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoConnection).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer).getVisibility());
        // While offline, the WebView is never asked to load anything.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        retry.performClick(); // still offline
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Once online, retry loads the base URL and swaps the error layout for the WebView.
        assertEquals(BASE, shadowOf(webView).getLastLoadedUrl());

        // The page opens a link (the engine moves to it), whose image fails, then the page itself.
        String reports = BASE + "reports";
        // Pushing the entry makes the reports page the WebView's current URL; the retry below is
        // expected to load that URL.
        shadowOf(webView).pushEntryToHistory(reports);
        WebViewClient client = client(activity);
        client.onPageStarted(webView, reports, null);
        // This error is for a sub-resource (isForMainFrame is false), so it must leave the error
        // layout hidden.
        client.onReceivedError(webView, request(reports + "/logo.png", false), null);
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedError(webView, request(reports, true), null);
        client.onPageFinished(webView, reports);
        // After a main-frame error, finishing the page shows the error layout and hides the
        // WebView.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Retry asks for the page that failed again, and a good load keeps the WebView shown.
        retry.performClick();
        // Retry requests the page that failed again, not the base URL.
        assertEquals(reports, shadowOf(webView).getLastLoadedUrl());
        client.onPageStarted(webView, reports, null);
        client.onPageFinished(webView, reports);
        // A clean start-and-finish cycle clears the earlier failure, so the error layout stays
        // hidden.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    // Digital service ids open the digital-service receipt, any other id (exact string
    // match) the plain receipt; both get the three extras.
    @Test
    public void openTransaction_digitalIdsAndOthers() {
        MainActivity activity = launch().get();
        // The digital ids are 12 to 15 and 26 to 40, which is 19 values in all.
        String[] digital = {"12", "13", "14", "15", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40"};
        // These inputs include the neighbours of each range (11, 16, 25 and 41) and strings that
        // only look like 12 ("012" and " 12"). All of them must open the plain receipt, which
        // shows the match is on the exact string.
        String[] others = {"1", "11", "16", "25", "41", "012", " 12"};
        for (String id : digital) {
            assertReceipt(activity, id, DigitalServiceTransactionsActivity.class);
        }
        for (String id : others) {
            assertReceipt(activity, id, TransactionsActivity.class);
        }
    }

    private void assertReceipt(MainActivity activity, String serviceId, Class<?> screen) {
        bridge(activity).openTransactionActivityWithParam("TXN1001", serviceId, "tok-agent-1");
        // getNextStartedActivity removes the intent it returns, so each call reads the intent
        // started by the bridge call just before it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The service id is the assertion message, so a failure names the id that went to the
        // wrong screen.
        assertEquals(serviceId, screen.getName(), intent.getComponent().getClassName());
        assertEquals("TXN1001", intent.getStringExtra("txn_id"));
        assertEquals(serviceId, intent.getStringExtra("service_id"));
        assertEquals("tok-agent-1", intent.getStringExtra("token"));
    }

    // Pipe "1" reads vpOnboarding, any other pipe reads vpOnboardingPipe2; "1" means
    // onboarded (two-factor), anything else onboarding. The screen gets the token and the pipe.
    @Test
    public void openAeps_pipeChoosesFlag_flagChoosesScreen() {
        MainActivity activity = launch().get();
        // Each row holds the pipe, the second argument, the fourth argument and the expected
        // screen. For example, pipe "2" with "0" and "1" reads the fourth argument, "1", and opens
        // two-factor even though the second argument is "0".
        Object[][] cases = {
                {"1", "1", "0", AepsTwoFactorActivity.class},
                {"1", "0", "1", AepsOnboardingActivity.class},
                {"2", "0", "1", AepsTwoFactorActivity.class},
                {"2", "1", "0", AepsOnboardingActivity.class},
        };
        for (Object[] c : cases) {
            String pipe = (String) c[0];
            bridge(activity).openAEPSActivity("tok-agent-1", (String) c[1], pipe, (String) c[2]);
            // Reading the intent removes it from the queue, so each case checks only its own
            // started screen.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[3]).getName(), intent.getComponent().getClassName());
            assertEquals("tok-agent-1", intent.getStringExtra("token"));
            assertEquals(pipe, intent.getStringExtra("pipe"));
        }
    }

    /** Plays the contacts app: every phone row it is asked for holds one formatted number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The URI, projection and selection are all ignored, so every lookup, including one by a
         * picked row's URI, gets this one row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The number is stored with a plus sign, a space and a hyphen. The page is expected to
            // receive only its digits.
            cursor.addRow(new Object[]{"+91 98765-43210"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // Without the permission the bridge asks for it; once granted the picker opens, and
    // the picked number's digits reach window.setSelectedNumber. With the permission, it opens
    // the picker at once.
    @Test
    public void pickContact_permissionGranted_numberGoesToPage() {
        // Registers the fake provider under the contacts authority, so the activity's lookup of
        // the picked URI reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = launch().get();
        ShadowActivity shadow = shadowOf(activity);

        bridge(activity).pickContactWithPermission();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Without the permission granted, the bridge requests READ_CONTACTS first.
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The system's permission dialog is the only screen started so far.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        // The picker itself has not been started before the permission is answered.
        assertNull(shadow.getNextStartedActivityForResult());

        // The permission is granted in the shadow application as well, so the second bridge call
        // at the end finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant passed to onRequestPermissionsResult must start the picker straight away.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.intent.getData());
        // The picker uses the bridge's public request code, which onActivityResult later matches.
        assertEquals(WebAppInterface.CONTACT_PICKER_RESULT, picker.requestCode);

        // The row id "7" has no special meaning, because the fake provider answers any row with
        // the same number.
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling lets any work posted to the main looper run before the evaluated JavaScript is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // "+91 98765-43210" stripped to its digits is 919876543210, which is passed quoted to the
        // page function.
        assertEquals("window.setSelectedNumber('919876543210')", shadowOf(webView(activity)).getLastEvaluatedJavascript());

        bridge(activity).pickContactWithPermission();
        // With the permission now held, the second call opens the picker at once, without another
        // request.
        assertEquals(WebAppInterface.CONTACT_PICKER_RESULT, shadow.getNextStartedActivityForResult().requestCode);
    }

    // The contact picker's other branches: a denial (or an empty answer) shows the toast; other
    // request codes and a cancelled picker are ignored.
    @Test
    public void pickContact_deniedShowsToast_otherCodesIgnored() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = launch().get();
        ShadowActivity shadow = shadowOf(activity);
        bridge(activity).pickContactWithPermission();
        int code = shadow.getLastRequestedPermission().requestCode;
        // Draining the queue here means the later null checks see only what the permission answers
        // start.
        shadow.getNextStartedActivityForResult(); // the system's permission dialog
        String[] perms = {Manifest.permission.READ_CONTACTS};

        // Both an explicit denial and an empty results array, which Android delivers when the
        // request is interrupted, must show the toast and start nothing.
        for (int[] answer : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            ShadowToast.reset();
            activity.onRequestPermissionsResult(code, perms, answer);
            assertEquals("Contacts permission denied", ShadowToast.getTextOfLatestToast());
            assertNull(shadow.getNextStartedActivityForResult());
        }

        ShadowToast.reset();
        // A grant under a request code other than the bridge's shows no toast and opens no picker.
        activity.onRequestPermissionsResult(code + 1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        // A picked row that comes back under another request code, or a cancelled picker.
        Intent data = new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7"));
        // A successful result under the wrong request code must not reach the page.
        activity.onActivityResult(WebAppInterface.CONTACT_PICKER_RESULT + 1, Activity.RESULT_OK, data);
        activity.onActivityResult(WebAppInterface.CONTACT_PICKER_RESULT, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // No JavaScript was evaluated, so neither result reached window.setSelectedNumber.
        assertNull(shadowOf(webView(activity)).getLastEvaluatedJavascript());
    }

    // The page's message is spoken by the TextToSpeech MainActivity made, which is shut
    // down with the screen.
    @Test
    public void playMessage_isSpoken() {
        ActivityController<MainActivity> controller = launch();
        // The last TextToSpeech created is the one MainActivity built during setup.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = shadowOf(tts);
        // Initialisation is reported as successful by hand before anything is spoken.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        bridge(controller.get()).playMessage("Transaction successful");
        assertEquals("Transaction successful", shadow.getLastSpokenText());

        // Destroying through the controller runs the activity's teardown, which must shut the
        // engine down.
        controller.destroy();
        assertTrue(shadow.isShutdown());
    }

    // Each accepted colour form sets the status bar, saves the colour and sets the icon
    // contrast; a rejected one changes nothing; the next screen opened applies the saved colour.
    @Test
    public void themeColor_acceptedFormsApplyAndSave_rejectedChangeNothing_nextScreenApplies() throws Exception {
        MainActivity activity = launch().get();
        WebAppInterface bridge = bridge(activity);
        assertEquals(activity.getColor(R.color.colorPrimary), statusBar(activity));

        // Each row holds the input, the expected ARGB colour and whether icons should be light.
        // For example, "rgb(18, 52, 86)" becomes opaque 0xFF123456, a dark colour that gives light
        // icons. Alpha 0.5 in rgba becomes 0x80, "#0F0" expands to 0xFF00FF00, and an 8-digit hex
        // value keeps its own alpha.
        Object[][] accepted = {
                {"rgb(18, 52, 86)", 0xFF123456, true},
                {"RGBA(255,255,255,0.5)", 0x80FFFFFF, false},
                {"0x80123456", 0x80123456, true},
                {"#0F0", 0xFF00FF00, false},
                {"#FFEE00", 0xFFFFEE00, false},
                {"#FF102030", 0xFF102030, true},
        };
        for (Object[] c : accepted) {
            bridge.getThemeColorFromPage((String) c[0]);
            int color = (Integer) c[1];
            assertEquals((String) c[0], color, statusBar(activity));
            assertEquals(color, app.getSharedPreferences("Theme", Context.MODE_PRIVATE).getInt("colorPrimary", 0));
            assertEquals((String) c[0], c[2], lightIcons(activity));
        }

        // The rejected inputs are null, blank, non-colour text, hex values of 2, 4, 5 or 9 digits,
        // rgb with only two values or no closing bracket, and a component above 255.
        String[] rejected = {null, "", "notacolor", "#12", "#1234", "#12345", "#123456789", "rgb(1,2)", "rgb(1,2,3", "rgb(256,0,0)"};
        for (String c : rejected) {
            bridge.getThemeColorFromPage(c);
            // The status bar keeps the last accepted colour, 0xFF102030.
            assertEquals(c, 0xFF102030, statusBar(activity));
            assertEquals(0xFF102030, app.getSharedPreferences("Theme", Context.MODE_PRIVATE).getInt("colorPrimary", 0));
            // That colour is dark, so the icons stay light.
            assertTrue(lightIcons(activity));
        }

        // The receipt screen loads its data from the portal, so a server is started here for it.
        portal = Portal.start();
        bridge.openTransactionActivityWithParam("TXN1001", "1", "tok-agent-1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Service id "1" is not a digital id, so the plain receipt opens. Building it from the
        // started intent passes along the three extras.
        TransactionsActivity receipt = Robolectric.buildActivity(TransactionsActivity.class, intent).setup().get();
        assertEquals(0xFF102030, statusBar(receipt));
        // Waits until the loading layout is gone, so the receipt's load ends before tearDown stops
        // the server.
        Portal.until(() -> receipt.binding.loadingLayout.getVisibility() == View.GONE);
    }
}
