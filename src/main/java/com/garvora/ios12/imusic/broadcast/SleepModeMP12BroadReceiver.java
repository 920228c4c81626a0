/*
 * When its broadcast arrives, asks ServiceMediaMP12 to run its stopforeground action and then
 * stores a sleep-mode value of 0 in AppSettings.
 */
package com.garvora.ios12.imusic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

public class SleepModeMP12BroadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ServiceMediaMP12.class);
        serviceIntent.setAction("com.garvora.ios12.imusic.stopforeground");
        context.startService(serviceIntent);
        AppSettings.getInstance(context).setSleepMode(context, 0);
    }
}
