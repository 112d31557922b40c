/*
 * Drives the app from its launcher screen through taps given on the command line and prints, after
 * each, what the current screen shows, what audio started and what outside link opened. Screens
 * are kept on a stack: a tap that starts an explicit intent pushes the new screen, one that
 * finishes the screen pops it and the screen below is printed again. Waiting runs the main looper
 * through Host until no dialog shows, so loading ends before anything prints.
 */
package talvanex.com.conversation.ko;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import talvanex.com.conversation.ko.activity.SplashActivity;
import talvanex.com.conversation.ko.entities.AudioObj;
import talvanex.com.conversation.ko.util.AudioService;
import talvanex.com.conversation.ko.util.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the launcher screen, then each screen that the app opens, with
 * the taps of -Dtaps (a view id name or a row number, comma-separated), printing what each screen
 * shows. -Durl.app points the app list at a server on this machine. Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Config.URL_APP = System.getProperty("url.app", "http://127.0.0.1:8000/apps.json");
        // Every audio link "plays" as a one-second clip: the host has no sound device.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Bound before any screen is built, so each bindService from ListPhraseActivity reaches
        // this one service and its audioPlaying can be read here.
        AudioService audio = Host.bindAudio();
        Deque<Activity> screens = new ArrayDeque<>();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Host.waitFor(5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        screens.push(Host.next(splash));
        print(screens.peek());
        // With no -Dtaps the split yields one empty string, skipped below; -Dtaps=btnLesson,0,1
        // opens the lesson list, opens its first lesson and plays that lesson's second line.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            System.out.println("-- tap " + tap);
            // Compared by reference after the tap, so only a newly started item prints.
            AudioObj playing = audio.audioPlaying;
            if (tap.matches("\\d+")) {
                Host.tapRow(screen, Integer.parseInt(tap));
            } else {
                screen.findViewById(screen.getResources().getIdentifier(tap, "id", screen.getPackageName())).performClick();
            }
            Host.waitFor(5000, AppHost::noDialogShows);
            if (audio.audioPlaying != playing) {
                System.out.println("playing: " + audio.audioPlaying.aLink + " (" + shadowOf(audio.player).getState() + ")");
            }
            Intent intent = shadowOf(screen).peekNextStartedActivity();
            // No component means an implicit intent, such as a store link from the app list; it is
            // taken off the queue and its data printed, as there is no screen to build.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("opens: " + shadowOf(screen).getNextStartedActivity().getData());
            } else if (intent != null) {
                screens.push(Host.next(screen));
                print(screens.peek());
            } else if (screen.isFinishing()) {
                screens.pop();
                print(screens.peek());
            } else {
                print(screen);
            }
        }
    }

    private static void print(Activity screen) throws InterruptedException {
        Host.waitFor(5000, AppHost::noDialogShows);
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> lines = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), lines);
        for (String line : lines) {
            System.out.println("  " + line);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so the same toast does not print again under the next screen.
            ShadowToast.reset();
        }
    }

    private static boolean noDialogShows() {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels print; a TextView with no text adds nothing
        // and has no children.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each list child prints as one line with its texts joined by |; i counts laid-out
                // children, so it matches a numeric tap's row number only while the first row is
                // on screen.
                if (view instanceof RecyclerView) {
                    List<String> row = new ArrayList<>();
                    collect(group.getChildAt(i), row);
                    lines.add("row " + i + ": " + String.join(" | ", row));
                } else {
                    collect(group.getChildAt(i), lines);
                }
            }
        }
    }
}
