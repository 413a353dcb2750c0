/*
 * Groups stateless UI helpers that screens call directly for feedback dialogs, keyboard and status
 * bar handling, and exporting a view as an image. The image path runs through getViewBitmap, which
 * both shareViewImage and printViewImage call, so the view must be laid out before either. Nothing
 * is cached between calls; setStatusBarColor rereads the Theme preferences each time.
 */
package com.fensazo.webapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.fensazo.webapp.MainActivity;
import com.fensazo.webapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

public class MyHelper {


    public static void showSnackBar(CoordinatorLayout coordinatorLayout, String msg) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public static void showLoading(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only progress_dialog's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.progress_dialog);
        // Neither back nor an outside tap closes this dialog, so the caller must dismiss it when
        // the work ends.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showModel(Activity activity, String type, String message) {

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_layout, null, false);
        materialAlertDialogBuilder.setView(view);
        materialAlertDialogBuilder.setBackground(activity.getDrawable(R.drawable.alert_dialog_background));
        ImageView dialogImageView = view.findViewById(R.id.dialogImageView);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.dialogAnimation_view);

        // type must be non-null. Values other than Pending, Success and Failed keep the layout's
        // default image and still show the type as the heading.
        if (type.equals("Pending")) {
            dialogImageView.setImageResource(R.drawable.process_icon);
        }

        if (type.equals("Success")) {
            dialogImageView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            // A repeat count of 0 plays the animation once.
            lottieAnimationView.setRepeatCount(0);
        }

        if (type.equals("Failed")) {
            dialogImageView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            // Swaps in the failed raw animation; unlike Success, the repeat count is not set here.
            lottieAnimationView.setAnimation(R.raw.failed);
        }

        TextView dialogSuccessOrFailure = view.findViewById(R.id.dialogSuccessOrFailure);
        dialogSuccessOrFailure.setText(type);
        if (type.equals("Failed")) {
            dialogSuccessOrFailure.setTextColor(ContextCompat.getColor(activity, R.color.failed));
        }
        TextView dialogMessage = view.findViewById(R.id.dialogMessage);
        dialogMessage.setText(message);

        Button dialogBtnOkay = view.findViewById(R.id.dialog_btn_okay);
        Button dialogBtnGoHome = view.findViewById(R.id.dialogBtnGoHome);

        // show() creates and displays the dialog. The listeners are attached after it, which works
        // because the buttons belong to the view already set on the builder.
        AlertDialog dialog = materialAlertDialogBuilder.show();

        dialogBtnOkay.setOnClickListener(view1 -> dialog.dismiss());

        // Closes this dialog, then goes back from the activity.
        dialogBtnGoHome.setOnClickListener(view12 -> {
            dialog.dismiss();
            // The back press runs after dismiss, so the dialog is closed before the activity
            // handles going back.
            activity.onBackPressed();
        });

    }


    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; flags 0 asks for no special hide condition.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



    public static void goBackHome(Activity activity){
        Intent intent=new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after the start removes the current screen from the back stack.
        activity.finish();
    }

    public static void setStatusBarColor(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Theme", Context.MODE_PRIVATE);
        int defaultColor = activity.getColor(R.color.colorPrimary);
        // A colour saved under colorPrimary in the Theme preferences wins. Otherwise the resource
        // colour is used, so the bar matches the theme before any colour is stored.
        int color = sharedPreferences.getInt("colorPrimary", defaultColor);
        activity.getWindow().setStatusBarColor(color);
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Flags 0 asks for basic info only; NameNotFoundException is the only sign that the
            // package is absent.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    public static String encodeImageBitmap(Bitmap newImageBitmap) {
        String encodeImageString = null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        newImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytesOfImage = byteArrayOutputStream.toByteArray();
        // java.util.Base64 exists only from API 26, so on older devices this method returns null
        // and callers must handle that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            encodeImageString = Base64.getEncoder().encodeToString(bytesOfImage);
        }
        return encodeImageString;
    }

    /**
     * Draws the view, as it is laid out on screen, onto a white bitmap, so a receipt whose layout
     * has no background of its own still reads on paper and in other apps.
     */
    public static Bitmap getViewBitmap(View view) {
        // Bitmap.createBitmap throws for a width or height of 0, so the view must be measured and
        // laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The fill must come before draw, since drawing white afterwards would cover the view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the view's image to receipt.png in the cache folder, which xml/file_paths exposes,
     * and offers it to other apps through the manifest's FileProvider. Each share overwrites the
     * previous file.
     */
    public static void shareViewImage(Activity activity, View view) {
        File file = new File(activity.getCacheDir(), "receipt.png");
        // try-with-resources closes the stream before the file is handed out, even when compress
        // fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            getViewBitmap(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the user gets a toast and no share sheet opens.
            Toast.makeText(activity, "Unable to share the receipt", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match the provider declared in the manifest, the package name plus
        // .fileprovider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The provider is not exported, so the receiving app reads the file through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share Receipt"));
    }

    /**
     * Hands the view's image to Android's print framework, scaled to fit the page.
     */
    public static void printViewImage(Activity activity, View view, String jobName) {
        PrintHelper printHelper = new PrintHelper(activity);
        // SCALE_MODE_FIT keeps the whole image on the page, leaving margins instead of cropping.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // jobName labels the job in the system print queue; the bitmap captures the view as it is
        // at call time.
        printHelper.printBitmap(jobName, getViewBitmap(view));
    }

}
