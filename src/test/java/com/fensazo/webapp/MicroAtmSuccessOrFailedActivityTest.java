/*
 * Robolectric tests for the Micro ATM slip screen. Each test starts
 * MicroAtmSuccessOrFailedActivity with a fixed set of string extras, then reads the text views
 * back by id and compares them with those extras. The first test also drives the slip's three
 * buttons in order (share, print, home) and checks the chooser intent, the PNG written to the
 * cache folder, the single print job and the return to MainActivity. Two pieces of shared static
 * state, the shadow print-job list and FileProvider's path cache, are reset before each test so
 * these checks see only this test's work.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.TransactionsActivityTest.assertHome;
import static com.fensazo.webapp.TransactionsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import shadows.ShadowPrintManager;

@RunWith(RobolectricTestRunner.class)
public class MicroAtmSuccessOrFailedActivityTest {

    @Before
    public void setUp() throws Exception {
        // The shadow keeps its job list in static state across tests; without the reset, the
        // one-job count below would include earlier tests' prints.
        ShadowPrintManager.reset();
        // FileProvider caches path roots per authority in a static map that outlives each test's
        // fresh application. Clearing it through reflection makes the share step resolve
        // receipt.png against this test's cache directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The slip, started with the extras MicroAtmActivity puts after the SDK's success. */
    private static MicroAtmSuccessOrFailedActivity slip(String txnType, String amount) {
        // Every extra is a string, and the slip is expected to show each one unchanged in its own
        // view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmSuccessOrFailedActivity.class)
                .putExtra("status", "Success")
                .putExtra("txn_type", txnType)
                .putExtra("cardNumber", "652160XXXXXX7890")
                .putExtra("mobile_number", "9876543210")
                .putExtra("bankRrn", "451700000000")
                .putExtra("balAmount", "9500.00")
                .putExtra("txn_id", "8123451700000000000")
                .putExtra("amount", amount)
                .putExtra("user_id", "JS00012345")
                .putExtra("user_name", "Ravi Kumar")
                .putExtra("user_mobile", "9876500001");
        // setup() drives the activity through create, start and resume, so the views are filled
        // before it is returned.
        return Robolectric.buildActivity(MicroAtmSuccessOrFailedActivity.class, intent).setup().get();
    }

    private static String shown(MicroAtmSuccessOrFailedActivity slip, int id) {
        return text(slip.findViewById(id));
    }

    @Test
    public void slipShowsEveryExtraThenSharePrintHome() {
        MicroAtmSuccessOrFailedActivity slip = slip("Cash Withdrawal", "500");
        assertEquals("Ravi Kumar", shown(slip, R.id.mAtmSlipName));
        assertEquals("JS00012345", shown(slip, R.id.mAtmSlipUserId));
        assertEquals("9876500001", shown(slip, R.id.SlipUserMobileNumber));
        assertEquals("9876543210", shown(slip, R.id.mAtmSlipMobileNumber));
        assertEquals("652160XXXXXX7890", shown(slip, R.id.mAtmSlipCardNumber));
        assertEquals("451700000000", shown(slip, R.id.mAtmSlipBankRrn));
        assertEquals("9500.00", shown(slip, R.id.mAtmSlipBalance));
        assertEquals("8123451700000000000", shown(slip, R.id.mAtmSlipTxnId));
        assertEquals("Cash Withdrawal", shown(slip, R.id.mAtmSlipTxnType));
        assertEquals("500", shown(slip, R.id.mAtmSlipAmount));
        assertEquals(View.VISIBLE, slip.findViewById(R.id.mAtmSlipAmountLayout).getVisibility());
        // The date is formatted at display time, so only its shape is checked: two-digit day and
        // month, a four-digit year, hours and minutes, then one non-space token.
        assertTrue(shown(slip, R.id.mAtmSlipDate).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d \\S+"));
        ImageView icon = slip.findViewById(R.id.mAtmSlipImage2);
        assertEquals(R.drawable.ic_check_circle, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Share: the printable slip as a PNG, offered through the FileProvider in a chooser.
        slip.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(slip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fensazo.webapp.fileprovider", uri.getAuthority());
        // A non-empty receipt.png in the slip's cache folder shows the shared image was rendered
        // to disk, not just named in the URI.
        assertTrue(new File(slip.getCacheDir(), "receipt.png").length() > 0);

        slip.findViewById(R.id.printBtn).performClick();
        assertEquals(1, ShadowPrintManager.jobs().size());
        // The job name is the fixed prefix followed by the txn_id extra.
        assertEquals("Micro ATM 8123451700000000000", ShadowPrintManager.jobs().get(0).name);

        // Home must both start MainActivity and finish the slip.
        assertHome(slip, slip.findViewById(R.id.homeBtn));
    }

    @Test
    public void balanceEnquiryHidesTheAmount() {
        // Balance enquiry passes amount 0; the amount row must be GONE, not just invisible, while
        // the balance still shows.
        MicroAtmSuccessOrFailedActivity slip = slip("Balance Enquiry", "0");
        assertEquals("Balance Enquiry", shown(slip, R.id.mAtmSlipTxnType));
        assertEquals("9500.00", shown(slip, R.id.mAtmSlipBalance));
        assertEquals(View.GONE, slip.findViewById(R.id.mAtmSlipAmountLayout).getVisibility());
    }
}
