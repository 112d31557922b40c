/*
 * Checks each screen under Robolectric: the splash delay, the main menu's targets and ad count,
 * the lesson and category lists, the phrase list in its three modes with playback, and the app
 * list loaded from a mock HTTP server. Rows go straight into the app's tables with SQL, screens
 * are built with the extras their callers put, and Host stands in for Android for looper time,
 * taps and service binding.
 */
package talvanex.com.conversation.ko.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import talvanex.com.conversation.ko.Host;
import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.util.AudioService;
import talvanex.com.conversation.ko.util.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Runs raw SQL on ActiveAndroid's database, so tests fill tables without going through
     * Controller.
     */
    private static void sql(String sql, Object... args) {
        com.activeandroid.app.Application.getDatabase().execSQL(sql, args);
    }

    private static View row(Activity screen, int position) throws InterruptedException {
        // Idles the main looper once so pending layout runs; findViewByPosition returns null for a
        // row not yet laid out.
        Host.waitFor(0, () -> true);
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity screen, int position, int id) throws InterruptedException {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Puts both name extras so either branch finds its title; the key decides the branch, since a
     * Config.LESSON_ID key takes the lesson path whatever cat holds.
     */
    private static ListPhraseActivity openList(String key, long id, String cat) {
        Intent intent = new Intent().putExtra(key, id).putExtra(Config.CAT, cat)
                .putExtra(Config.LESSON_NAME, "Lesson title").putExtra(Config.CATEGORY_NAME, "Category title");
        return Robolectric.buildActivity(ListPhraseActivity.class, intent).setup().get();
    }

    private static void playable(String... links) {
        for (String link : links) {
            // Registers each link as a one-second clip so the shadow MediaPlayer can prepare and
            // start it; unlike AppHost, no provider covers other links.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @Test
    public void splashOpensTheMainMenuAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // About a second of waiting must pass with no screen started, and one must start within
        // three seconds more.
        Host.waitFor(1000, () -> false);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(Host.waitFor(3000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainMenuOpensEachScreenAndTheThirdThroughAFullScreenAd() {
        // The counter is static and shared, so it is reset to make these the first to fourth
        // starts.
        BaseActivity.countStartActivity = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One child means callBannerAds added its banner.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.layout_ads)).getChildCount());
        int[] buttons = {R.id.btnLesson, R.id.btnPhrase, R.id.btnWord, R.id.btnMoreApp};
        Class<?>[] screens = {ListLessonActivity.class, CategoryActivity.class, CategoryActivity.class, MoreAppActivity.class};
        String[] cats = {null, Config.CAT_PHRASE, Config.CAT_WORD, null};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(cats[i], intent.getStringExtra(Config.CAT));
            // Starts 1 and 2 leave interstitialAd null; start 3 is the first with a zero remainder
            // and creates it; start 4 still sees it because the field is never cleared, so these
            // checks hold only while Config.MAX_SHOW_ADS is 3.
            assertEquals(i >= 2, main.interstitialAd != null);
        }
    }

    @Test
    public void lessonListShowsNumberedRowsAndOpensTheTappedLesson() throws Exception {
        // Cleared first so the two inserted lessons are rows 0 and 1.
        sql("DELETE FROM lessons");
        sql("INSERT INTO lessons (Id, name, n_conversation) VALUES (?, ?, ?)", 7, "Numbers", 4);
        sql("INSERT INTO lessons (Id, name, n_conversation) VALUES (?, ?, ?)", 9, "Weather", 2);
        ListLessonActivity lessons = Robolectric.buildActivity(ListLessonActivity.class).setup().get();
        // Row 1 is lesson 9, Weather; its badge reads 02 and its count line comes from
        // n_conversation of 2.
        assertEquals("02", text(lessons, 1, R.id.number));
        assertEquals("Weather", text(lessons, 1, R.id.name));
        assertEquals("2 phrases in this lesson", text(lessons, 1, R.id.content));
        assertEquals(ContextCompat.getColor(lessons, R.color.colorSunflower),
                ((ColorDrawable) row(lessons, 1).findViewById(R.id.number).getBackground()).getColor());

        Host.tapRow(lessons, 1);
        // The tap passed position 1 to setSelectedIndex, shown as the pressed color on that row.
        assertEquals(ContextCompat.getColor(lessons, R.color.colorPressed), ((ColorDrawable) row(lessons, 1).getBackground()).getColor());
        Intent intent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(ListPhraseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9L, intent.getLongExtra(Config.LESSON_ID, 0));
        assertEquals("Weather", intent.getStringExtra(Config.LESSON_NAME));
    }

    @Test
    public void lessonConversationShowsItsLinesAndATapPlaysTheLine() throws Exception {
        String sql = "INSERT INTO conversations (lesson_id, name, content, slow_audio, normal_audio) VALUES (?, ?, ?, ?, ?)";
        // Lesson 6's line sits between lesson 5's two, so the list must filter by lesson and keep
        // Minsu before Anna, giving two rows.
        sql(sql, 5, "Minsu", "네 (Yes)", "http://a.test/s1.mp3", "http://a.test/n1.mp3");
        sql(sql, 6, "Other", "other lesson", "http://a.test/s9.mp3", "http://a.test/n9.mp3");
        sql(sql, 5, "Anna", "아니요 (No)", "http://a.test/s2.mp3", "http://a.test/n2.mp3");
        // Only the tapped line's normal link is registered, because the slow toggle starts off.
        playable("http://a.test/n2.mp3");
        // Bound before the screen is built, so its bindService reaches this service.
        AudioService audio = Host.bindAudio();
        ListPhraseActivity screen = openList(Config.LESSON_ID, 5, null);
        assertEquals("Lesson title", title(screen));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Anna: 아니요 (No)", text(screen, 1, R.id.name));

        Host.tapRow(screen, 1);
        assertEquals("http://a.test/n2.mp3", audio.audioPlaying.aLink);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audio.player).getState());
        // The latest dialog is this screen's progress dialog, which the service's hideloading has
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryListOpensPhrasesOrWordsByItsMode() throws Exception {
        // One category, Travel with 5 phrases and 12 words; both modes show the same row and
        // differ only in title and in the mode passed on.
        sql("DELETE FROM Categories");
        sql("INSERT INTO Categories (Id, name, count_phrases, count_words) VALUES (?, ?, ?, ?)", 4, "Travel", 5, 12);
        for (String cat : new String[]{Config.CAT_PHRASE, Config.CAT_WORD}) {
            CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra(Config.CAT, cat)).setup().get();
            assertEquals(cat.equals(Config.CAT_WORD) ? "Words" : "Phrases", title(screen));
            assertEquals("Travel", text(screen, 0, R.id.name));
            assertEquals("5 Phrases And 12 Words", text(screen, 0, R.id.content));

            Host.tapRow(screen, 0);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(ListPhraseActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(4L, intent.getLongExtra(Config.CATEGORY_ID, 0));
            assertEquals("Travel", intent.getStringExtra(Config.CATEGORY_NAME));
            assertEquals(cat, intent.getStringExtra(Config.CAT));
        }
    }

    @Test
    public void categoryPhrasesShowLetterBadgesAndATapPlaysTheToggledSpeed() throws Exception {
        sql("INSERT INTO phrases (category_id, content, slow_audio, normal_audio) VALUES (?, ?, ?, ?)",
                8, "bye - 안녕", "http://a.test/slow.mp3", "http://a.test/normal.mp3");
        playable("http://a.test/slow.mp3", "http://a.test/normal.mp3");
        AudioService audio = Host.bindAudio();
        ListPhraseActivity screen = openList(Config.CATEGORY_ID, 8, Config.CAT_PHRASE);
        assertEquals("Category title", title(screen));
        // The badge reads B for the content "bye - 안녕", where lesson rows show a number.
        assertEquals("B", text(screen, 0, R.id.number));
        assertEquals("bye - 안녕", text(screen, 0, R.id.name));

        // With the toggle off the normal link plays; one click on btn_slow switches the next tap
        // on the same row to the slow link.
        Host.tapRow(screen, 0);
        assertEquals("http://a.test/normal.mp3", audio.audioPlaying.aLink);
        screen.findViewById(R.id.btn_slow).performClick();
        Host.tapRow(screen, 0);
        assertEquals("http://a.test/slow.mp3", audio.audioPlaying.aLink);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audio.player).getState());
    }

    @Test
    public void categoryWordsPlayTheirOneLinkAtEitherSpeed() throws Exception {
        // A word has only the audio column, which ListPhraseActivity copies into both speeds, so
        // the toggled tap still plays water.mp3.
        sql("INSERT INTO words (category_id, content, audio) VALUES (?, ?, ?)", 8, "Water - 물", "http://a.test/water.mp3");
        playable("http://a.test/water.mp3");
        AudioService audio = Host.bindAudio();
        ListPhraseActivity screen = openList(Config.CATEGORY_ID, 8, Config.CAT_WORD);
        assertEquals("Water - 물", text(screen, 0, R.id.name));

        screen.findViewById(R.id.btn_slow).performClick();
        Host.tapRow(screen, 0);
        assertEquals("http://a.test/water.mp3", audio.audioPlaying.aLink);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audio.player).getState());
    }

    @Test
    public void moreAppsListsTheDownloadOpensTheStoreOrItsPageAndReportsAFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two queued responses: the first screen gets one app, the second gets a body that is not
        // JSON.
        server.enqueue(new MockResponse().setBody("[{\"appName\":\"Hangul Quiz\",\"appPackage\":\"com.example.quiz\"}]"));
        server.enqueue(new MockResponse().setBody("<html>garbage"));
        Config.URL_APP = server.url("/api.php").toString();
        MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // The progress dialog closes once the download is handled, so row 0 exists after this.
        assertTrue(Host.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Hangul Quiz", text(screen, 0, R.id.item_app_name));

        Host.tapRow(screen, 0);
        // By default the store link is started even with nothing to handle it.
        assertEquals("market://details?id=com.example.quiz", shadowOf(screen).getNextStartedActivity().getDataString());
        // With no store app to take market:, the web page opens.
        Application app = RuntimeEnvironment.getApplication();
        // From here Robolectric starts only intents that resolve, and only the https page is made
        // resolvable, so the second tap's market: start cannot go through.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.quiz"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Host.tapRow(screen, 0);
        assertEquals(web.getDataString(), shadowOf(screen).getNextStartedActivity().getDataString());

        MoreAppActivity failed = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // The second screen gets the garbage body, reports it as a toast and closes its dialog.
        assertTrue(Host.waitFor(5000, () -> ShadowToast.getLatestToast() != null));
        assertEquals("Please check Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.shutdown();
    }
}
