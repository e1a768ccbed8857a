/*
 * On each broadcast, reruns the inventory query of the shared IABControl instance when it reports
 * being set up, and otherwise calls its init.
 */
package com.braravia.fitsifu.jordanyeoh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

public class PromoUpdateReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(IABControl.getInstance(context).isSetup())
			//Restart the promo sale search
			IABControl.getInstance(context).restartInventoryQueryNoRestart();
		else
			//Not set up yet, initialise
			IABControl.getInstance(context).init();
		
	}
	

}
