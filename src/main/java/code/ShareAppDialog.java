package code;

import android.app.Activity;
import android.content.Intent;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * Lets the user recommend the app: a share chooser with a short text and the app's store link.
 */
public class ShareAppDialog {
    public ShareAppDialog(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getPackageName()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.drawermenu5)));
    }
}
