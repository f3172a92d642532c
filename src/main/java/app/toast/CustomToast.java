/*
 * makeText builds a toast whose view is a plain TextView, with white text on a background chosen
 * by colorOf. It shows the toast at once and returns it. colorOf maps each type constant to an
 * opaque ARGB colour, and any unknown type falls back to the same dark grey as DEFAULT.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast whose colour tells its type: 1 success, 2 warning, 3 error, 4 info, 5 default,
 * 6 confusing. The duration is Toast's own: 0 short, 1 long.
 */
public class CustomToast {
    public static final int SUCCESS = 1, WARNING = 2, ERROR = 3, INFO = 4, DEFAULT = 5, CONFUSING = 6;

    public static Toast makeText(Context context, String text, int duration, int type) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Padding values are in pixels, so the margin looks smaller on denser screens.
        view.setPadding(32, 20, 32, 20);
        view.setBackgroundColor(colorOf(type));
        toast.setView(view);
        toast.show();
        return toast;
    }

    public static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return 0xFF2E7D32;
            case WARNING:
                return 0xFFE65100;
            case ERROR:
                return 0xFFC62828;
            case INFO:
                return 0xFF1565C0;
            case CONFUSING:
                return 0xFF6A1B9A;
            // DEFAULT has no case of its own and lands here, together with any out-of-range type.
            default:
                return 0xFF424242;
        }
    }
}
