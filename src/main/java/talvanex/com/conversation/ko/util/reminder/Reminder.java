package talvanex.com.conversation.ko.util.reminder;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class Reminder {
	  Timer mTimer;
	  RemindDelegate mDelegate;
	  TimerTask mTimerTask;
	  final Handler mHandler ;
	  
	  int maxSecond = 3600 * 24; 
	  int time = 3600 * 24;
	  
	  public Reminder(RemindDelegate delegate, int seconds) {  
		  mDelegate = delegate;
	      mTimer = new Timer();
	    // The Handler binds to the constructing thread's Looper, so delegate callbacks run on that
	    // thread.
	    mHandler = new Handler(); 
	    this.resetTime(seconds);
	  }

	  public void resetTime(int timeNew) {
	      maxSecond = timeNew;
	      time = timeNew;
	  }
	  public void close() {  
	      // Ends the Timer's thread, and drops a tick already posted so that it can't start again.
	      mTimer.cancel();
	      mHandler.removeCallbacksAndMessages(null);
	      // mTimerTask is null until start() runs.
	      if (mTimerTask != null) {
	          mTimerTask.cancel();
	      }
	  }
	  // Counts time down by one per tick, rescheduling itself until it reaches zero.
	  public void start(int seconds) {
	      mTimerTask = new TimerTask() {
			    @Override
			    public void run() {
			        mHandler.post(new Runnable() {
			            public void run() {
			            	if (time > 0) {
			            		time --;
			            		// Passes the count after decrementing: starting at 3 gives 2, 1,
			            		// 0, then stopTask.
			            		mDelegate.runTask(time);
			            		mTimerTask.cancel();
			            		start(seconds);
			            	} else {
			            		mTimerTask.cancel();
			            		mDelegate.stopTask();
			            	}
			            }
			        });
			    }
			};
			mTimer.schedule(mTimerTask, seconds*1000);
	  }
}
