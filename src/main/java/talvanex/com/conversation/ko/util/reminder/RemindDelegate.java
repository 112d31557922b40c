/*
 * Callback hooks for the reminder timers; each is a no-op unless overridden.
 */
package talvanex.com.conversation.ko.util.reminder;

public abstract  class RemindDelegate {
	public void runTask() {		
	}
	public void runTask(int time) {		
	}
	public void stopTask() {		
	}
}
