/*
 * Bound service that plays entries from an AudioObj list through one MediaPlayer. A client binds,
 * gets the service through MusicBinder, sets listener and the list, picks an index with
 * setPosition and then calls playSong. Playback starts asynchronously in onPrepared. showloading
 * runs before each preparation, and hideloading runs on success, on an empty link, on setup
 * exceptions and on player errors.
 */
package talvanex.com.conversation.ko.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;

import talvanex.com.conversation.ko.entities.AudioObj;

public class AudioService extends Service implements OnPreparedListener, OnErrorListener, OnCompletionListener {
	public MediaPlayer player;
	public AudioObj audioPlaying = null;

	private ArrayList<AudioObj> arrayList;

	public int audioPosn;
	public AudioServiceListener listener;

	// binder
	private final IBinder musicBind = new MusicBinder();

	@Override
	public void onCreate() {
		super.onCreate();

		audioPosn = 0;
		if (arrayList == null) {
			arrayList = new ArrayList<AudioObj>();
		}
		player = new MediaPlayer();

		initMusicPlayer();

	}

	public void initMusicPlayer() {
		player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	public void setList(ArrayList<AudioObj> arr) {
		arrayList.clear();
		arrayList.addAll(arr);
	}

	public class MusicBinder extends Binder {
		public AudioService getService() {
			return AudioService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return musicBind;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Release frees the player for good. Returning false tells Android not to call onRebind
		// for later binds.
		player.stop();
		player.release();
		return false;
	}

	public void playSong() {
		player.reset();

		// listener must be set before the first playSong, or this call throws
		// NullPointerException.
		listener.showloading();

		// audioPosn must be a valid index at this point. An empty list throws
		// IndexOutOfBoundsException here.
		audioPlaying = arrayList.get(audioPosn);
		String link = audioPlaying.aLink;
		// An empty link stops here with nothing prepared, so onPrepared never runs: hide loading now.
		if (link.length() == 0) {
			listener.hideloading();
			return;
		}
		try {
			player.setDataSource(link);
			player.prepareAsync();

		} catch (Exception e) {
			listener.hideloading();
		}

	}

	/**
	 * Only the upper end is clamped: index 5 on a 3-item list becomes 2. Negative values are kept,
	 * and an empty list gives -1.
	 */
	public void setPosition(int index) {
		audioPosn = index;
		if (audioPosn >= arrayList.size()) {
			audioPosn = arrayList.size() - 1;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.reset();

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		listener.hideloading();
		// Returning false makes MediaPlayer also call onCompletion, which resets the player.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		listener.hideloading();
		mp.start();
	}
	public static abstract class AudioServiceListener {
		public abstract void showloading();

		public abstract void hideloading();
	}
	@Override
	public void onDestroy() {
		stopForeground(true);
	}
}
