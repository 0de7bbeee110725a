/*
 * Every broadcast it receives calls init on the RemoteConfigManager instance for the application
 * context, ignoring the intent's contents; the receiver keeps no state of its own between calls.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photoeditor.collagelayout.photogrid.collageeditorpro.application.RemoteConfigManager;

/**
 * Registered at start-up for "com.firebasecallservicereceive": a call to refresh the remote
 * configuration (fetch, activate and hand the values on).
 */
public class CallServiceReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteConfigManager.getInstance(context.getApplicationContext()).init();
    }
}
