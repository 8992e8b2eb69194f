/*
 * Lazily created singleton wrapping the system Vibrator; init must receive a Context before
 * vibrate has any effect.
 */
package com.my.raldador.crazygun;

import android.content.Context;
import android.os.Vibrator;

public class VirbrateManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile VirbrateManager _virbrateManager = null;

    /**
     * Static, so the Vibrator stored by init is shared regardless of instance.
     */
    private static Vibrator mVibrator;

    public static VirbrateManager getInstance() {
        if (_virbrateManager == null) {
            synchronized (VirbrateManager.class) {
                if (_virbrateManager == null) {
                    _virbrateManager = new VirbrateManager();
                }
            }
        }
        return _virbrateManager;
    }

    public void init(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(int time) {
        if (mVibrator != null) {
            mVibrator.vibrate(time);
        }
    }
}
