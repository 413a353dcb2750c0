/*
 * Stand-in for the card-reader SDK's initialiser (FinoApplication of the micro ATM SDK), which no
 * registry serves. It keeps the application context; Hostnew, the SDK's transaction screen, refuses
 * to run until this has been called in the running application.
 */
package com.finopaytech.finosdk.helpers;

import android.content.Context;

public class FinoApplication {

    private static Context context;

    public static void init(Context context) {
        FinoApplication.context = context.getApplicationContext();
    }

    /**
     * The application context kept by init, or null before init.
     */
    public static Context getContext() {
        return context;
    }
}
