package com.fensazo.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Test support: an RD app's capture reply, a fresh portal stand-in that the app is pointed at,
 * and a wait for its answers, which reach the main looper from OkHttp's threads.
 */
final class Portal {

    /** An RD-service app's reply to a good capture (PID_DATA). */
    static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\"/>"
            + "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.AND.001\" mi=\"MFS110\" mc=\"CERT\"/><Data type=\"X\">ENC</Data></PidData>";

    private Portal() {
    }

    static PortalServer start() throws IOException {
        PortalServer server = PortalServer.start(0);
        System.setProperty("portal.base_url", server.baseUrl());
        return server;
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
