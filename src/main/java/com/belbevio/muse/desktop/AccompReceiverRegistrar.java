/*
 * Listens for one app-wide broadcast action and turns each matching broadcast into a call on a
 * SwitchAccompListener. The receiver is registered on the Application context passed to the
 * constructor, so it is not tied to any activity.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AccompReceiverRegistrar {

	private Context context;

	public AccompReceiverRegistrar(Application context) {
		this.context = context;
	}

	public void registerSwitchReceiver(SwitchAccompListener listener) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bsl.action.F3");

		// Each call registers a separate receiver, so after two calls one broadcast notifies both
		// listeners.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}

				String action = intent.getAction();
				if (action == null) {
					return;
				}

				Logger2.info("Receive Broadcast %s", action);
				listener.onSwitchAccomp();
			}
		}, filter);
	}

	public interface SwitchAccompListener {
		void onSwitchAccomp();
	}
}
