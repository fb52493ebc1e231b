/*
 * Dexter callback for one permission asked for by TordeVelActivity. A denial that is not permanent
 * does nothing. The OK button on the permanent-denial dialog only closes the dialog, leaving the
 * activity open.
 */
package app.fordo.listeners;

import android.support.v7.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tordevel.activities.TordeVelActivity;

/**
 * Handles the single permission request from TordeVelActivity. A grant opens groups, and a
 * permanent denial explains how to re-enable it in settings.
 */
public class TordeVelPermissionListener implements PermissionListener
{
	private final TordeVelActivity activity;

	public TordeVelPermissionListener(TordeVelActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPermissionGranted(PermissionGrantedResponse response)
	{
		TordeVelActivity.openGroups(activity);
	}

	@Override
	public void onPermissionDenied(PermissionDeniedResponse response)
	{
		// Only permanent denials reach the dialog; an ordinary denial returns without any action.
		if(response.isPermanentlyDenied())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle("Permission denied");
			builder.setMessage("All the permissions are necessary to run this app.\nYou will not be able to this app without these permissions.\nBefore you can move any further, you must accept these permissions.\nYou have permanently denied/disabled at least one of them" + " and can only allow/enable them again from"+"\nSettings->Apps->Fordo->Permissions\n"+"App will exit now.");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(android.R.string.ok, new RationaleDismissListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
	{
		// Continuing at once means no rationale is shown before the system prompt.
		token.continuePermissionRequest();
	}
}
