/*
 * Hands every broadcast it receives to Data.connectToBatteryService with the receiving context.
 */
package com.valmeno.ram.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmeno.ram.cleaner.data.Data;

public class BattryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Data.connectToBatteryService(context);

	}

}
