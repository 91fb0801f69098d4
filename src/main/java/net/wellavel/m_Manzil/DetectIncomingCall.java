/*
 * Compares the "state" extra of each received broadcast, in turn, with the TelephonyManager
 * ringing, idle and offhook values.
 */
package net.wellavel.m_Manzil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class DetectIncomingCall extends BroadcastReceiver 
{
    // Call states are checked but no action is taken for any of them
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING))
        {
        }

        else if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_IDLE))
        {
        }

        else if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
        {
        }
    }
}
