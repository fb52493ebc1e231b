/*
 * Reacts to Dexter's result for the camera permission request on the profile screen. Only a full
 * grant opens the capture dialog. A permanent denial shows a dialog that points to the app's
 * settings, and any other denial shows a shorter one. Both dialogs only close on OK, leaving the
 * user on the same screen.
 */
package app.fordo.listeners;

import android.support.v7.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tordevel.activities.CreateProfileActivity;

import java.util.List;

public class CameraPermissionsListener implements MultiplePermissionsListener
{
	private final CreateProfileActivity activity;
	public CameraPermissionsListener(CreateProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPermissionsChecked(MultiplePermissionsReport report)
	{
		// Checked first because a permanently denied permission also fails
		// areAllPermissionsGranted, and with another order it would fall through to the shorter
		// dialog.
		if(report.isAnyPermissionPermanentlyDenied())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle("Permission Denied Permanently");
			builder.setMessage("All the permissions are necessary to capture image with camera.\nYou will not be able to capture image with camera without these permissions.\nBefore you can move any further, you must accept these permissions.\nYou have permanently denied/disabled at least one of them" + " and can allow/enable them again from"+"\nSettings->Apps->Fordo->Permissions");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(android.R.string.ok, new PermanentDenyDismissListener(this));
			builder.create().show();
		}
		else if(report.areAllPermissionsGranted())
		{
			CreateProfileActivity.showCaptureDialog(activity);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle("Permission Denied");
			builder.setMessage("All the permissions are necessary to capture image with camera.");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(android.R.string.ok, new DeniedDismissListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken token) {
		// Continues the request at once, so no explanation is shown before the system prompt.
		token.continuePermissionRequest();
	}
}
