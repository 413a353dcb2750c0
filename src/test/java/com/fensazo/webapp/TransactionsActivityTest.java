/*
 * Robolectric tests for the transaction receipt screen, run against a local portal server started
 * fresh for each test. Each receipt is opened as the web page would open it: through the
 * JavaScript bridge on MainActivity's WebView, then by building whichever activity the bridge
 * started and polling the main looper until the loading layout is gone. The server answers by
 * transaction id and token, so each id selects one receipt case: success, failed, pending, mini
 * statement, no data and unknown, plus a refused token and a stopped server. The helpers text and
 * assertHome are also used by the Micro ATM slip test.
 */
package com.fensazo.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import portal.PortalServer;
import shadows.ShadowPrintManager;

@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {

    /**
     * Started before and stopped after each test, so every test talks to a fresh server.
     */
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        // Portal.start binds a free port and writes its base URL to the portal.base_url system
        // property, which is where the app sends its requests.
        server = Portal.start();
        ShadowPrintManager.reset();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the receipt the way the portal page does: through MainActivity's bridge, then the
     * screen the bridge started, waiting until the server has answered.
     */
    static TransactionsActivity open(String txnId, String serviceId, String token) throws Exception {
        // A new MainActivity is built per call; its WebView carries the bridge registered under
        // the name Android.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.myWebView);
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android"))
                .openTransactionActivityWithParam(txnId, serviceId, token);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started class is read from the intent rather than assumed, so a subclass of
        // TransactionsActivity also passes; any other class fails here with ClassCastException.
        Class<? extends TransactionsActivity> screenClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(TransactionsActivity.class);
        TransactionsActivity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        // Server replies arrive on OkHttp threads and are posted to the main looper. Portal.until
        // idles that looper repeatedly, for up to ten seconds, until the loading layout is GONE;
        // this happens for success and error replies alike.
        Portal.until(() -> screen.binding.loadingLayout.getVisibility() == View.GONE);
        return screen;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    private static void assertShown(View view, boolean shown) {
        // Hidden means GONE, so a view left INVISIBLE fails this check.
        assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
    }

    /**
     * The status row, the amount row's visibility and both labels, for one receipt.
     */
    private static void assertReceipt(TransactionsActivity screen, String status, int icon, int colour, String title,
                                      boolean amountShown, String amountLabel, String orderIdLabel) {
        assertShown(screen.binding.transactionDetailsLayout, true);
        assertShown(screen.binding.bottomMenu, true);
        assertEquals(status, text(screen.binding.statusValue));
        assertEquals(title, text(screen.binding.statusTitle));
        assertEquals(icon, shadowOf(screen.binding.statusIcon.getDrawable()).getCreatedFromResId());
        // The status icon is tinted rather than recoloured, so the tint list's default colour is
        // compared with the resolved colour resource.
        assertEquals(ContextCompat.getColor(screen, colour), screen.binding.statusIcon.getImageTintList().getDefaultColor());
        assertShown(screen.binding.amountRow, amountShown);
        assertEquals(amountLabel, text(screen.binding.amountLabel));
        assertEquals(orderIdLabel, text(screen.binding.orderIdLabel));
    }

    /**
     * Takes any Activity so the slip test can reuse it; clicking must start MainActivity and
     * finish the current screen.
     */
    static void assertHome(android.app.Activity screen, View button) {
        button.performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void receiptsOfEachKind() throws Exception {
        // Success, with amount_visiblity true and both labels given, and everything else filled.
        TransactionsActivity success = open("TXN1001", "2", "tok-agent-1");
        assertReceipt(success, "Success", R.drawable.ic_check_circle, R.color.success, "Transaction Successful",
                true, "Withdrawn Amount", "Bank RRN");
        assertEquals("1500.00", text(success.binding.amountValue));
        assertEquals("412345678901", text(success.binding.orderIdValue));
        assertEquals("2025-03-06 10:15:22", text(success.binding.dateValue));
        LinearLayout params = success.binding.dynamicParamsContainer;
        // Three parameter rows; each row is a LinearLayout whose first child is the label and
        // whose second is the value.
        assertEquals(3, params.getChildCount());
        LinearLayout bank = (LinearLayout) params.getChildAt(1);
        assertEquals("Bank", text((TextView) bank.getChildAt(0)));
        assertEquals("State Bank of India", text((TextView) bank.getChildAt(1)));
        for (ImageView logo : new ImageView[]{success.binding.companyLogo, success.binding.categoryLogo, success.binding.operatorLogo}) {
            assertShown(logo, true);
        }
        assertShown(success.binding.operatorLogoLayout, true);
        assertEquals("State Bank of India", text(success.binding.operatorText));
        assertShown(success.binding.complaintBtn, true);
        assertEquals("For any complaint call 1800-000-000 quoting TXN1001.", text(success.binding.complaintInfo));
        // The starting visibility is not fixed; one click only has to change it, whichever way.
        int folded = success.binding.complaintInfo.getVisibility();
        success.binding.complaintBtn.performClick();
        assertTrue(folded != success.binding.complaintInfo.getVisibility());
        assertShown(success.binding.aepsMiniStatement, false);

        // Failed, with amount_visiblity absent and no labels, logos, operator or complaint.
        TransactionsActivity failed = open("TXN1002", "3", "tok-agent-1");
        // With amount_visiblity absent, the amount row still shows, and missing labels fall back
        // to Amount and Order ID.
        assertReceipt(failed, "Failed", R.drawable.ic_close_circle, R.color.failed, "Transaction Failed",
                true, "Amount", "Order ID");
        assertShown(failed.binding.companyLogo, false);
        assertShown(failed.binding.categoryLogo, false);
        assertShown(failed.binding.operatorLogoLayout, false);
        assertShown(failed.binding.complaintBtn, false);
        assertShown(failed.binding.complaintInfo, false);

        // Pending, with amount_visiblity false.
        TransactionsActivity pending = open("TXN1003", "4", "tok-agent-1");
        // Only an explicit false hides the amount row.
        assertReceipt(pending, "Pending", R.drawable.ic_baseline_hourglass_top_24, R.color.on_hold, "Transaction Pending",
                false, "Amount", "Order ID");

        // A mini statement: one row per entry.
        TransactionsActivity statement = open("TXN1004", "2", "tok-agent-1");
        assertShown(statement.binding.aepsMiniStatement, true);
        LinearLayout rows = statement.binding.aepsMiniStatementListContainer;
        // One row per statement entry; fields are found by id inside each inflated row.
        assertEquals(3, rows.getChildCount());
        LinearLayout second = (LinearLayout) rows.getChildAt(1);
        assertEquals("04-03-2025", text(second.findViewById(R.id.tvDate)));
        assertEquals("Electricity bill", text(second.findViewById(R.id.tvNarration)));
        assertEquals("Dr", text(second.findViewById(R.id.tvType)));
        assertEquals("840.00", text(second.findViewById(R.id.tvAmount)));

        // No data: the no-data state, whose home button leaves for MainActivity.
        TransactionsActivity none = open("TXN1005", "2", "tok-agent-1");
        // No data hides the receipt and the bottom menu; this state has its own home button,
        // returnHomeBtn2.
        assertShown(none.binding.noDataLayout, true);
        assertShown(none.binding.transactionDetailsLayout, false);
        assertShown(none.binding.bottomMenu, false);
        assertHome(none, none.binding.returnHomeBtn2);

        // An unknown transaction: the server's refusal in the error state.
        TransactionsActivity unknown = open("TXN9999", "2", "tok-agent-1");
        assertShown(unknown.binding.errorLayout, true);
        assertShown(unknown.binding.transactionDetailsLayout, false);
        // The error text is the server's own message, not a generic one.
        assertEquals("Transaction TXN9999 not found", text(unknown.binding.errorText));
    }

    @Test
    public void checkStatusSharePrintAndHome() throws Exception {
        TransactionsActivity screen = open("TXN1003", "4", "tok-agent-1");

        // Check status: the server's answer in the dialog, then the receipt is asked for again.
        screen.binding.statusValue.setText("");
        screen.binding.checkStatusBtn.performClick();
        Portal.until(() -> "Pending".equals(text(screen.binding.statusValue)));
        // lastBody returns the raw body the server last received on that path; the request must
        // carry the txn_id as JSON.
        assertTrue(server.lastBody("api/transaction/check-status").contains("\"txn_id\":\"TXN1003\""));
        // The latest dialog is the status result: its title and message come from the server's
        // answer, and the receipt stays on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pending", text(dialog.findViewById(R.id.dialogSuccessOrFailure)));
        assertEquals("Transaction TXN1003 is Pending", text(dialog.findViewById(R.id.dialogMessage)));
        assertShown(screen.binding.transactionDetailsLayout, true);

        // Share: a PNG of the receipt in the cache folder, offered through the FileProvider.
        screen.binding.shareBtn.performClick();
        // Share goes through a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fensazo.webapp.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/receipt.png"));
        // Without the read-grant flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File png = new File(screen.getCacheDir(), "receipt.png");
        assertTrue(png.length() > 0);

        // Print: one job, named after the transaction, reaches the print framework.
        screen.binding.printBtn.performClick();
        // One click gives one job, named Receipt plus the transaction id, with a document adapter
        // attached.
        assertEquals(1, ShadowPrintManager.jobs().size());
        assertEquals("Receipt TXN1003", ShadowPrintManager.jobs().get(0).name);
        assertNotNull(ShadowPrintManager.jobs().get(0).adapter);

        assertHome(screen, screen.binding.homeBtn);
    }

    @Test
    public void refusalAndTransportFailureShowTheError() throws Exception {
        // tok-nobody is refused: the error state shows the server's Invalid token message, the
        // bottom menu is hidden and returnHomeBtn leads home.
        TransactionsActivity refused = open("TXN1001", "2", "tok-nobody");
        assertShown(refused.binding.errorLayout, true);
        assertShown(refused.binding.bottomMenu, false);
        assertEquals("Invalid token", text(refused.binding.errorText));
        assertHome(refused, refused.binding.returnHomeBtn);

        // With the server stopped, the request fails in transport. The test only requires some
        // error text other than Something went wrong, since the exact message comes from the
        // network layer.
        server.stop();
        TransactionsActivity unreachable = open("TXN1001", "2", "tok-agent-1");
        assertShown(unreachable.binding.errorLayout, true);
        assertShown(unreachable.binding.transactionDetailsLayout, false);
        assertFalse(text(unreachable.binding.errorText).isEmpty());
        assertFalse("Something went wrong".equals(text(unreachable.binding.errorText)));
    }
}
