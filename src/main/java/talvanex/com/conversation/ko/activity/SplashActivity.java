/*
 * Splash screen that shows its layout and hands a RemindDelegate to ReminderWaiting, which is
 * started with maxcount. When the delegate's runTask fires, it opens MainActivity and finishes the
 * splash.
 */
package talvanex.com.conversation.ko.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.util.reminder.RemindDelegate;
import talvanex.com.conversation.ko.util.reminder.ReminderWaiting;

public class SplashActivity extends AppCompatActivity {

    private int maxcount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RemindDelegate delegate = new RemindDelegate() {
            @Override
            public void runTask() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish();
                super.runTask();
            }
        };
        ReminderWaiting waiting = new ReminderWaiting(delegate);
        waiting.start(maxcount);
    }
}
