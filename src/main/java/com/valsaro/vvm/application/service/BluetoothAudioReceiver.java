/*
 * Listens for the Bluetooth headset connection broadcast named by BluetoothAudioUtility and
 * records whether a headset is connected. The state is saved in Preferences first, then a
 * VoicemailsController, if one exists, is told of the connect or disconnect.
 */
package com.valsaro.vvm.application.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.VVM;
import com.valsaro.vvm.application.activity.BluetoothAudioUtility;
import com.valsaro.vvm.application.activity.VoicemailsController;

public class BluetoothAudioReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String btConnectStateAction = BluetoothAudioUtility.getInstance(context).
                getBluetoothHeadsetConnectionStateChangedAction();
        // When the utility supplies no action name, every broadcast is ignored.
        if(btConnectStateAction != null && btConnectStateAction.equals(intent.getAction())) {
            // A missing state extra gives -1, which like every value other than 2 counts as
            // disconnected.
            int state = intent.getIntExtra(BluetoothAudioUtility.getInstance(context).
                    getBluetoothHeadsetExtraState(), -1);
            if(VVM.DEBUG) {
                String msg = (state == 2)
                    ? "BT Headset connected" : "BT Headset disconnected";
                Log.d("VVM", msg);
            }

            Preferences.getPreferences(context).setBTHeadsetConnected(
                    state == 2);
            // Called with null and checked before each use, so no callback happens when no
            // controller exists.
            VoicemailsController c = VoicemailsController.getInstance(null);
            if(state == 2) {
                if(c != null) {
                    c.onBTHeadsetConnected();
                }
            } else {
                if(c != null) {
                    c.onBTHeadsetDisconnected();
                }
            }
        }
        
    }
    
}
