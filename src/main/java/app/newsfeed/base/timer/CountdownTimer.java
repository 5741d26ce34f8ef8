package app.newsfeed.base.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener every period on the main thread with the number of ticks so far, from 0,
 * until stop.
 */
public class CountdownTimer {
    public interface OnTickListener {
        void onTick(int count, CountdownTimer timer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    /**
     * @param immediately true: the first tick (count 0) comes after delay; false: after delay + period
     */
    public void start(OnTickListener listener, boolean immediately, long delay, long period) {
        stop();
        task = new Runnable() {
            int count = immediately ? 0 : 1;

            @Override
            public void run() {
                Runnable self = this;
                listener.onTick(count++, CountdownTimer.this);
                if (task == self) {
                    handler.postDelayed(self, period);
                }
            }
        };
        handler.postDelayed(task, immediately ? delay : delay + period);
    }

    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
