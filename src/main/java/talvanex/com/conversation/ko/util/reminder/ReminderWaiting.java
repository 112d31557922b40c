/*
 * Calls the delegate's no-argument runTask once, a given number of seconds later, on the thread
 * that built the object.
 */
package talvanex.com.conversation.ko.util.reminder;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class ReminderWaiting {
	  Timer mTimer;
	  RemindDelegate mDelegate;
	  TimerTask mTimerTask;
	  final Handler mHandler ;
	  
	  /**
	   * The Handler binds to the calling thread's Looper, so construct this on such a thread.
	   */
	  public ReminderWaiting(RemindDelegate delegate) {  
		  mDelegate = delegate;
	      mTimer = new Timer();
	    mHandler = new Handler(); 
	  }

	  public void start(int seconds) {
	      mTimerTask = new TimerTask() {
			    @Override
			    public void run() {
			        mHandler.post(new Runnable() {
			            public void run() {
			                mDelegate.runTask();
			                mTimerTask.cancel();
			                // Used once: end the Timer's thread.
			                mTimer.cancel();
			            }
			        });
			    }
			};
			// Delay is in milliseconds, e.g. 5 gives 5000; call start once only, since the tick
			// cancels the Timer.
			mTimer.schedule(mTimerTask, seconds*1000);
	  }
}
