/*
 * When run, sends a prepared Message to the fragment's handler, so the send can be scheduled as a
 * Runnable.
 */
package app.parking;

import android.os.Message;

class MessageDispatchTask implements Runnable  {

	final CarStewardFragment fragment;
	final Message message;
	
	MessageDispatchTask(CarStewardFragment fragment,Message message) {
		this.fragment = fragment;
		this.message = message;
	}
	
	@Override
	public void run() {
		fragment.handler.sendMessage(message);
	}
}
