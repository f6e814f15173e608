/*
 * Routes each broadcast by its action string: the two sync actions go to MailService's static
 * helpers, four others are forwarded as is to MailService, and the roaming action stores its flag
 * in Preferences. Unmatched actions are ignored.
 */
package com.valsaro.vvm.application.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.vvm.application.Preferences;

public class VVMReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent != null)
		{
			
			// Retargeting the intent at MailService lets the startService branches below forward
			// it with its action and extras unchanged.
			intent.setClass(context, MailService.class);
		}
		
		if("com.valsaro.vvm.intent.action.SYNC_INBOX".equals(intent.getAction()))
		{ 
			MailService.actionSyncInbox(context);
		}
		else if("com.valsaro.vvm.intent.action.SYNC_GREETINGS".equals(intent.getAction()))
		{ 
			MailService.actionSyncGreetings(context); 
		}
		else if("com.valsaro.vvm.intent.action.DOWNLOAD_ATTACHMENT".equals(intent.getAction()) || "com.valsaro.vvm.intent.action.ENABLE_VVM".equals(intent.getAction()))
		{
			context.startService(intent);
		}
		else if("com.valsaro.vvm.intent.action.SET_PIN".equals(intent.getAction()) ||
				"com.valsaro.vvm.intent.action.UPLOAD_GREETING".equals(intent.getAction()))
		{
			context.startService(intent);
		}
		else if("com.valsaro.vvm.intent.action.ROAMING".equals(intent.getAction()))
		{
			// A missing extra counts as not roaming.
			boolean roaming = intent.getBooleanExtra("com.valsaro.vvm.intent.extra.ROAMING_ON", false);
			Preferences.getPreferences(context).setRoaming(roaming);
		}
	}
}
