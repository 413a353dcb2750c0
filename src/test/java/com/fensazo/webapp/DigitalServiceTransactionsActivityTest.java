/*
 * Checks the digital-service receipt screen against a local portal server, which is started before
 * each test and stopped after it. Both tests open the screen through the shared open helper with a
 * transaction id, a service id and a token, and both expect the digital-service subclass to be
 * built. One receipt carries a status log, which is drawn as one row per entry with its own
 * status, remarks, time and icon tint. The other receipt has no log, so the log section stays
 * hidden and empty.
 */
package com.fensazo.webapp;

import static com.fensazo.webapp.TransactionsActivityTest.open;
import static com.fensazo.webapp.TransactionsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class DigitalServiceTransactionsActivityTest {

    /**
     * A new server is started for each test and stopped in tearDown, so no server outlives the
     * test that used it.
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

    @Test
    public void digitalReceiptWithItsStatusLog() throws Exception {
        // Service id "12" is a digital-service id, so the screen that opens is the subclass the
        // next line checks.
        TransactionsActivity screen = open("DS2001", "12", "tok-agent-1");
        assertTrue(screen instanceof DigitalServiceTransactionsActivity);
        assertEquals(View.VISIBLE, screen.binding.transactionDetailsLayout.getVisibility());
        assertEquals("Success", text(screen.binding.statusValue));
        // The amount and order-id labels carry the digital-service wording instead of the generic
        // field names.
        assertEquals("Recharge Amount", text(screen.binding.amountLabel));
        assertEquals("Operator Ref", text(screen.binding.orderIdLabel));
        // This receipt is expected to produce exactly two dynamic parameter rows.
        assertEquals(2, screen.binding.dynamicParamsContainer.getChildCount());
        assertEquals("Airtel Prepaid", text(screen.binding.operatorText));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.logDataLayout).getVisibility());
        assertEquals("Status History", text(screen.findViewById(R.id.logDataKeyTextView)));
        LinearLayout log = screen.findViewById(R.id.logDataContainer);
        // There is one child view per log entry, in the same order as the rows table below.
        assertEquals(3, log.getChildCount());
        String[][] rows = {
                {"Initiated", "Request received", "2025-03-08 18:20:11"},
                {"Processing", "Sent to operator", "2025-03-08 18:20:14"},
                {"Success", "Recharged by operator", "2025-03-08 18:20:19"},
        };
        // The second entry's colour, "notacolor", does not parse: it keeps the layout's tint.
        int[] tints = {Color.parseColor("#F9A825"), ContextCompat.getColor(screen, R.color.colorPrimary),
                Color.parseColor("#2E7D32")};
        for (int i = 0; i < rows.length; i++) {
            View row = log.getChildAt(i);
            assertEquals(rows[i][0], text(row.findViewById(R.id.tvLogStatus)));
            assertEquals(rows[i][1], text(row.findViewById(R.id.tvLogRemarks)));
            assertEquals(rows[i][2], text(row.findViewById(R.id.tvLogDate)));
            ImageView icon = row.findViewById(R.id.ivLogIcon);
            // getDefaultColor reads the tint's single colour. The first and third entries use
            // their own parsed colours, and the second falls back to colorPrimary.
            assertEquals(tints[i], icon.getImageTintList().getDefaultColor());
        }
    }

    @Test
    public void receiptWithoutLogHidesTheLog() throws Exception {
        // A digital service id opens this screen; the server's receipt has no log_data.
        TransactionsActivity screen = open("TXN1002", "13", "tok-agent-1");
        assertTrue(screen instanceof DigitalServiceTransactionsActivity);
        assertEquals("Failed", text(screen.binding.statusValue));
        // With no log data, the section is GONE and its container gets no rows at all; rows are
        // not merely hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.logDataLayout).getVisibility());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.logDataContainer)).getChildCount());
    }
}
