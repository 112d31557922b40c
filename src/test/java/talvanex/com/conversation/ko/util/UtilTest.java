/*
 * Robolectric tests for the util code. AudioService clamps its position, reports loading through
 * its listener around the shadow player's preparation, and returns the player to IDLE on an empty
 * link. AudioObj survives a Parcel round trip. ParserJsonData turns JSON entries into AudioObj
 * items. Reminder counts down through its delegate and then stops.
 */
package talvanex.com.conversation.ko.util;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import talvanex.com.conversation.ko.Host;
import talvanex.com.conversation.ko.entities.AudioObj;
import talvanex.com.conversation.ko.util.reminder.RemindDelegate;
import talvanex.com.conversation.ko.util.reminder.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void audioServiceClampsThePositionAndPlaysOnceThePlayerIsPrepared() throws Exception {
        AudioService service = ((AudioService.MusicBinder) Robolectric.setupService(AudioService.class).onBind(null)).getService();
        final List<String> calls = new ArrayList<>();
        service.listener = new AudioService.AudioServiceListener() {
            @Override
            public void showloading() {
                calls.add("show");
            }

            @Override
            public void hideloading() {
                calls.add("hide");
            }
        };
        // The shadow player knows this link with a 1000 ms duration and a 500 ms preparation
        // delay, so preparing it finishes only after 500 ms of waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://a.test/2.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 500));
        service.setList(new ArrayList<>(Arrays.asList(new AudioObj("one", ""), new AudioObj("two", "http://a.test/2.mp3"))));
        // The list holds two items, so 7 is out of range; the assertion shows it is clamped to the
        // last index, 1.
        service.setPosition(7);
        assertEquals(1, service.audioPosn);

        service.playSong();
        // "show" comes at once, while the player is still PREPARING and before the 500 ms delay
        // has passed.
        assertEquals(Arrays.asList("show"), calls);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(service.player).getState());
        // "hide" is expected only after preparation ends, at which point the player has started.
        Host.waitFor(1000, () -> calls.size() == 2);
        assertEquals(Arrays.asList("show", "hide"), calls);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.player).getState());

        // An empty link stops at once and hides loading again.
        service.setPosition(0);
        service.playSong();
        // The condition is never true, so this waits the full 600 ms, past the 500 ms delay,
        // before checking that no more callbacks came.
        Host.waitFor(600, () -> false);
        assertEquals(Arrays.asList("show", "hide", "show", "hide"), calls);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(service.player).getState());
    }

    @Test
    public void audioObjSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new AudioObj("title", "http://a.test/1.mp3").writeToParcel(parcel, 0);
        // The Parcel is rewound to the start so the read begins where the write began.
        parcel.setDataPosition(0);
        AudioObj copy = AudioObj.CREATOR.createFromParcel(parcel);
        assertEquals("title", copy.aTitle);
        assertEquals("http://a.test/1.mp3", copy.aLink);
    }

    @Test
    public void parserAudioReadsEntriesEncodesLinksAndRejectsMalformedJson() throws Exception {
        List<AudioObj> list = new ParserJsonData().parserAudio(RuntimeEnvironment.getApplication(),
                "[{\"title\":\"Hi\",\"audio_url\":\"http://a.test/x y.mp3?s=1\"},{}]");
        assertEquals(2, list.size());
        assertEquals("Hi", list.get(0).aTitle);
        // The space becomes %20 while the query part stays as it was.
        assertEquals("http://a.test/x%20y.mp3?s=1", list.get(0).aLink);
        assertEquals("", list.get(1).aTitle);
        assertEquals("", list.get(1).aLink);
        // Truncated JSON gives null instead of an exception.
        assertNull(new ParserJsonData().parserAudio(RuntimeEnvironment.getApplication(), "[{\"title\":"));
    }

    @Test
    public void reminderCountsDownOnceASecondThenStops() throws Exception {
        final List<String> calls = new ArrayList<>();
        Reminder reminder = new Reminder(new RemindDelegate() {
            @Override
            public void runTask(int time) {
                calls.add(String.valueOf(time));
            }

            @Override
            public void stopTask() {
                calls.add("stop");
            }
        }, 3);
        reminder.start(1);
        Host.waitFor(500, () -> false);
        // No tick comes within the first half second after start.
        assertEquals(Collections.emptyList(), calls);
        Host.waitFor(6000, () -> calls.contains("stop"));
        assertEquals(Arrays.asList("2", "1", "0", "stop"), calls);
        // Closing one that never started is fine too.
        new Reminder(new RemindDelegate() {
        }, 3).close();
    }
}
