/*
 * Shows a message as a long Android toast in the given context.
 */
package code;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
