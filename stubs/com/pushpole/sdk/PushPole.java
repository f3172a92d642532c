// Stand-in for the PushPole push SDK (not served by any registry here): initialising does nothing.
package com.pushpole.sdk;

import android.content.Context;

public class PushPole {
    public static void initialize(Context context, boolean showDialog) {
    }
}
