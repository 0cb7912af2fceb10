/*
 * Shows a dialog with a message and two buttons. Only the positive button acts: it hands the
 * other_apps_uri string to CommentAppOpener.open, which opens it or shows the no_store toast.
 */
package code;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * Offers the maker's list of apps in the store.
 */
public class OtherAppsDialog {
    public OtherAppsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.drawermenu3)
                .setMessage(R.string.other_apps_text)
                .setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // activity is final, so this listener can still use it after the
                        // constructor has returned.
                        CommentAppOpener.open(activity, activity.getString(R.string.other_apps_uri));
                    }
                })
                .setNegativeButton(R.string.close, null)
                .show();
    }
}
