/*
 * Turns presses of the headset hook button into playback commands for ServiceMediaMP12 by counting
 * presses that arrive within about half a second. Each ACTION_DOWN of KEYCODE_HEADSETHOOK raises
 * the static clickCount, but only while the headset setting in AppSettings is on. The first and
 * second presses each post a runnable 500 ms later. A runnable reads the count when it runs, not
 * when it was posted: 1 sends play, 2 sends next and 3 sends previous, and then the count goes
 * back to 0.
 */
package com.garvora.ios12.imusic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

public class HeadsetMP12BroadcastReceiver extends BroadcastReceiver {
    /**
     * Static because a new receiver instance handles each broadcast, so the count must outlive a
     * single onReceive call; only the delayed runnable resets it.
     */
    static int clickCount = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {

        String intentAction = intent.getAction();
        // The setting is checked before anything else, so with the headset option off every
        // media-button broadcast is ignored.
        boolean enable = AppSettings.getInstance(context).isHeadset(context);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction) && enable) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            int action = event.getAction();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:

                    if (action == KeyEvent.ACTION_DOWN) {
                        clickCount++;
                        // The Handler binds to the looper of the calling thread, so the runnable
                        // runs on the same thread that updates clickCount.
                        final Handler handler = new Handler();
                        Runnable r = new Runnable() {

                            @Override
                            public void run() {
                                // Example: three presses within 500 ms raise the count to 3 before
                                // the first runnable fires, so that runnable sends previous.
                                if (clickCount == 1) {
                                    Intent playService = new Intent(context, ServiceMediaMP12.class);
                                    playService.setAction("com.garvora.ios12.imusic.play_noti");
                                    context.startService(playService);
                                }
                                if (clickCount == 2) {
                                    Intent nextService = new Intent(context, ServiceMediaMP12.class);
                                    nextService.setAction("com.garvora.ios12.imusic.next_noti");
                                    context.startService(nextService);
                                }
                                if (clickCount == 3) {
                                    Intent prevService = new Intent(context, ServiceMediaMP12.class);
                                    prevService.setAction("com.garvora.ios12.imusic.prev_noti");
                                    context.startService(prevService);
                                }

                                // After the reset, the runnable posted by the second press finds 0
                                // and sends nothing, unless a new press has arrived in the
                                // meantime.
                                clickCount = 0;
                            }
                        };

                        // Only the first two presses schedule a runnable; a third press just
                        // raises the count that the pending runnable will read.
                        if (clickCount == 1) {
                            handler.postDelayed(r, 500);
                        } else if (clickCount == 2) {
                            handler.postDelayed(r, 500);
                        }


                    }
                    break;
            }
        }
    }
}
