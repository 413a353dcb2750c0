/*
 * Connects a WebView page to native screens and device features. The methods marked
 * @JavascriptInterface are callable from page script, while handleActivityResult and
 * handleRequestPermissionsResult are plain methods the hosting activity calls back into. The
 * navigation methods pick a target activity from string flags and pass the page's token and ids
 * along as intent extras. The contact flow runs in three steps: permission check, then picker,
 * then result handling, which reduces the number to digits and hands it back to the page by
 * evaluating script. The theme flow normalizes a CSS-style color string, then on the UI thread
 * saves it, tints the status bar and picks icon contrast from its luminance.
 */
package com.fensazo.webapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * WebView calls the annotated methods on its own background thread, not the UI thread, which is
 * why the contact and theme paths post their window and WebView work through runOnUiThread.
 */
public class WebAppInterface {
    /**
     * Every path uses this context, and the contact, theme and speech paths also cast it or test
     * it against Activity or MainActivity, so the contact and theme features work only when an
     * Activity is passed.
     */
    Context mContext;
    /**
     * Request code the picker is started with and that handleActivityResult matches on; it is
     * public, so code outside this class can compare against it.
     */
    public static final int CONTACT_PICKER_RESULT = 101;
    /**
     * Permission request code that handleRequestPermissionsResult matches before acting on the
     * grant results.
     */
    private static final int PERMISSION_REQUEST_CONTACTS = 200;

    WebAppInterface(Context c) {
        mContext = c;
    }

    // =========================================================
    // TRANSACTION SCREEN
    // =========================================================
    @JavascriptInterface
    public void openTransactionActivityWithParam(String txn_id, String service_id, String token) {
        // Membership is an exact string match: "12" opens the digital screen, but "012", " 12" or
        // null all fall through to TransactionsActivity.
        List<String> digitalIds = Arrays.asList("12", "13", "14", "15", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40");

        Intent intent;
        if (digitalIds.contains(service_id)) {
            intent = new Intent(mContext, DigitalServiceTransactionsActivity.class);
        } else {
            intent = new Intent(mContext, TransactionsActivity.class);
        }

        // Extras go under these exact keys whichever activity is chosen, so renaming a key changes
        // what both targets receive.
        intent.putExtra("txn_id", txn_id);
        intent.putExtra("service_id", service_id);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    // =========================================================
    // AEPS SCREEN
    // =========================================================
    @JavascriptInterface
    public void openAEPSActivity(String token, String vpOnboarding, String pipe, String vpOnboardingPipe2) {

        // String.valueOf logs a null argument as "null", so these lines never throw, but the
        // equals checks below do if pipe or the flag they consult is null.
        Log.e("onboarding vpOnboarding",  String.valueOf(vpOnboarding));
        Log.e("onboarding pipe",  String.valueOf(pipe));
        Log.e("onboarding vpOnboardingPipe2",  String.valueOf(vpOnboardingPipe2));
        Intent intent;

        // pipe decides which onboarding flag counts: with pipe "1" only vpOnboarding is read, and
        // with any other pipe value only vpOnboardingPipe2 is read. A flag of "1" goes to the
        // two-factor screen, and anything else goes to onboarding.
        if (pipe.equals("1")) {
            if (vpOnboarding.equals("1")) {
                intent = new Intent(mContext, AepsTwoFactorActivity.class);
            } else {
                intent = new Intent(mContext, AepsOnboardingActivity.class);
            }
        } else {
            if (vpOnboardingPipe2.equals("1")) {
                intent = new Intent(mContext, AepsTwoFactorActivity.class);
            } else {
                intent = new Intent(mContext, AepsOnboardingActivity.class);
            }
        }

        // Only the token and pipe are forwarded; the onboarding flags are used for the choice
        // above and are not passed on.
        intent.putExtra("token", token);
        intent.putExtra("pipe", pipe);
        mContext.startActivity(intent);

    }

    // =========================================================
    // M-ATM SCREEN
    // =========================================================
    @JavascriptInterface
    public void openMatmActivity(String userId,String userName,String userMobile, String token) {
        // The target gets the user's id, name, mobile and token under snake_case keys; none of
        // them are checked for null here.
        Intent intent = new Intent(mContext, MicroAtmActivity.class);

        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_mobile", userMobile);
        intent.putExtra("token", token);

        mContext.startActivity(intent);

    }

    // =========================================================
    // CONTACTS (With Permission & Result Handling)
    // =========================================================
    @JavascriptInterface
    public void pickContactWithPermission() {
        // Casts mContext to Activity to ask or pick; a non-Activity context throws
        // ClassCastException. When permission is missing, the picker opens later from
        // handleRequestPermissionsResult, not here.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    (Activity) mContext,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_REQUEST_CONTACTS
            );
        } else {
            openContactPicker();
        }
    }

    @JavascriptInterface
    public void openContactPicker() {
        // Picking from the phone-number table makes the returned URI point at a single phone row,
        // which is why handleActivityResult can read the NUMBER column straight from it.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, CONTACT_PICKER_RESULT);
    }

    /**
     * Ignores every other request code and any cancelled pick. On success it queries the picked
     * row, reads its number and pushes that number into the page.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, final WebView webView) {
        if (requestCode == CONTACT_PICKER_RESULT && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            Cursor cursor = mContext.getContentResolver().query(contactData, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(phoneIndex);
                cursor.close();
                if (number != null) {
                    // Keeps digits only, so "+1 (555) 010-2000" becomes "15550102000"; that also
                    // lets the value sit inside the single-quoted script string below without
                    // escaping.
                    number = number.replaceAll("\\D", "");
                    final String finalNumber = number;
                    ((Activity) mContext).runOnUiThread(() -> {
                        webView.evaluateJavascript("window.setSelectedNumber('" + finalNumber + "')", null);
                    });
                }
            } else if (cursor != null) {
                // An empty cursor is closed too.
                cursor.close();
            }
        }
    }

    public void handleRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CONTACTS) {
            // An empty grantResults array, which is what a cancelled request gives, is treated
            // like a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker();
            } else {
                Toast.makeText(mContext, "Contacts permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // =========================================================
    // TEXT TO SPEECH
    // =========================================================
    @JavascriptInterface
    public void playMessage(String message) {
        // Speech works only when the context is MainActivity; from any other context the message
        // is dropped without notice.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).speakMessage(message);
        }
    }

    // =========================================================
    // THEME COLOR (Status Bar)
    // =========================================================
    @JavascriptInterface
    public void getThemeColorFromPage(String primaryColor) {
        // Rejected input is ignored or only logged, so the page gets no signal back either way.
        if (primaryColor == null) return;

        final String normalized = normalizeColorString(primaryColor);
        if (normalized == null) {
            Log.w("WebAppInterface", "Invalid color from page: " + primaryColor);
            return;
        }

        if (mContext instanceof Activity) {
            final Activity activity = (Activity) mContext;

            // All the window changes and the save run on the UI thread; parse errors inside are
            // caught and logged, so a bad value leaves the current bar color unchanged.
            activity.runOnUiThread(() -> {
                try {
                    int color = parseColorString(normalized);

                    // The color is saved under "colorPrimary" in the private "Theme" preferences;
                    // apply writes it to disk asynchronously.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("Theme", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("colorPrimary", color);
                    editor.apply();

                    activity.getWindow().setStatusBarColor(color);
                    // The luminance test picks dark icons over light bars and light icons over
                    // dark ones, so they stay readable.
                    boolean isColorLight = isColorLight(color);
                    setStatusBarIconTheme(activity, isColorLight);

                } catch (Exception e) {
                    Log.e("WebAppInterface", "Failed to apply color", e);
                }
            });
        } else {
            Log.w("WebAppInterface", "Context is not an Activity, cannot set status bar color");
        }
    }

    // --- Helper Methods for Theme ---

    private String normalizeColorString(String colorStr) {
        // Returns null for rejected input, or a string starting with '#' followed by 6 or 8
        // lowercase hex digits.
        if (colorStr == null) return null;
        // All whitespace is removed, not only at the ends, so "RGB( 10, 20, 30 )" becomes
        // "rgb(10,20,30)".
        String s = colorStr.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "");

        // Handle rgb(r,g,b)/rgba(r,g,b,a)
        if (s.startsWith("rgb(") || s.startsWith("rgba(")) {
            try {
                // For "rgba(255,0,0,0.5)" the parts are 255, 0, 0 and 0.5, and the alpha becomes
                // round(0.5 × 255) = 128, giving "#80ff0000".
                String inside = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')'));
                String[] parts = inside.split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());

                int a = 255;
                if (parts.length == 4) {
                    float alpha = Float.parseFloat(parts[3].trim());
                    a = Math.round(alpha * 255f);
                }
                // Alpha is written first, matching the #AARRGGBB layout that Color.parseColor
                // accepts.
                return String.format("#%02x%02x%02x%02x", a, r, g, b);
            } catch (Exception e) {
                return null;
            }
        }

        // Handle 0xAARRGGBB
        if (s.startsWith("0x")) s = "#" + s.substring(2);

        // Ensure hash exists
        if (!s.startsWith("#")) s = "#" + s;

        // Remove duplicate #s
        s = s.replaceAll("^#+", "#");

        // Remove # for length checks
        String hex = s.substring(1).replaceAll("[^0-9a-f]", "");

        // Expand #RGB
        if (hex.length() == 3) {
            // "#abc" becomes "#aabbcc".
            char a = hex.charAt(0), b = hex.charAt(1), c = hex.charAt(2);
            return "#" + a + a + b + b + c + c;
        }

        // Existing formats
        if (hex.length() == 6) return "#" + hex;           // #RRGGBB
        // A 7-digit value keeps its last six digits, so "1234567" becomes "#234567".
        if (hex.length() == 7) return "#" + hex.substring(hex.length() - 6); // malformed
        if (hex.length() == 8) return "#" + hex;           // #AARRGGBB

        // Any other length is rejected
        if (hex.length() == 1 || hex.length() == 2 || hex.length() == 4 || hex.length() == 5) {
            // A color keyword such as "red" ends up here: after the '#' is prefixed, the non-hex
            // letter is dropped, leaving "ed" with length 2.
            return null;
        }

        if (hex.length() > 8) return null;

        return null;
    }

    /**
     * Turns a normalized string into an ARGB int. Color.parseColor throws IllegalArgumentException
     * on a bad value, and the caller catches it.
     */
    private int parseColorString(String colorStr) {
        String cs = colorStr.trim();
        if (cs.startsWith("rgb")) {
            String inside = cs.substring(cs.indexOf('(') + 1, cs.lastIndexOf(')'));
            String[] parts = inside.split(",");
            int r = Integer.parseInt(parts[0].trim());
            int g = Integer.parseInt(parts[1].trim());
            int b = Integer.parseInt(parts[2].trim());
            int a = 255;
            if (parts.length == 4) {
                float alpha = Float.parseFloat(parts[3].trim());
                a = Math.round(alpha * 255f);
            }
            return Color.argb(a, r, g, b);
        }
        return Color.parseColor(cs);
    }

    /**
     * Uses Rec. 709 weights on the 0–1 channel values and ignores alpha. Pure green gives 0.7152
     * and counts as light, while pure red gives 0.2126 and counts as dark.
     */
    private boolean isColorLight(int color) {
        double r = Color.red(color) / 255.0;
        double g = Color.green(color) / 255.0;
        double b = Color.blue(color) / 255.0;
        double luminance = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        return luminance > 0.6;
    }

    private void setStatusBarIconTheme(Activity activity, boolean isColorLight) {
        if (activity == null) return;

        // From API 30 the insets controller is used; the mask argument limits the change to the
        // light-status-bar bit, and passing 0 as the appearance clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                if (isColorLight) {
                    // Dark icons for light background
                    controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                } else {
                    // Light icons for dark background
                    controller.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
            }
        } else {
            // Old API level support
            View decorView = activity.getWindow().getDecorView();
            // Reading the current flags first and changing only the light-status-bar bit keeps the
            // other system UI flags as they are.
            int flags = decorView.getSystemUiVisibility();
            if (isColorLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // Dark icons
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // White icons
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
