/*
 * Requests storage and phone-state permissions through Dexter. If any permission is permanently
 * denied, it shows a dialog whose positive button opens this app's details page in system
 * settings. showPermissionRationale and goToSettings simply forward to showSettingsDialog and
 * openAppSettings.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionHelper {

    public static void showPermissionRationale(Activity activity) {
        showSettingsDialog(activity);
    }

    public static void goToSettings(Activity activity) {
        openAppSettings(activity);
    }

    public static void openAppSettings(Activity activity) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI with this app's package name selects its details screen in
        // settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);

        intent.setData(uri);
        // Request code 101 is what the activity receives in onActivityResult when the user returns
        // from settings.
        activity.startActivityForResult(intent, 101);
    }

    public static void requestPermissions(final Activity activity) {
        Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();
                        // Denials that are not permanent show nothing, so a later call to
                        // requestPermissions can ask again.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionRationale(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system prompt appear without a custom
                        // rationale screen first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public static void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before settings are opened, so it is not left on screen
                // when the user comes back.
                dialog.cancel();
                goToSettings(activity);

            }
        });

        // Cancel only dismisses the dialog, and the permissions stay as they are.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }

}
