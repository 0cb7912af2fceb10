package code;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * Opens the app's page in the store, where the user can rate it and leave a comment.
 */
public class CommentAppOpener {
    public CommentAppOpener(Activity activity) {
        open(activity, "market://details?id=" + activity.getPackageName());
    }

    /** Opens a store page; where no app can open it, a toast says so. */
    static void open(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException er) {
            new ToastHelper().show(activity, activity.getString(R.string.no_store));
        }
    }
}
