/*
 * Builds one list of phrase rows from one of three sources and plays a row's audio through a bound
 * AudioService. A Config.LESSON_ID extra selects the lesson's conversation lines; otherwise
 * Config.CATEGORY_ID selects a category, whose words or phrases load by Config.CAT. On a tap the
 * whole list goes to the service as audio items at the speed the toggle shows then, with the
 * tapped position to play. The connection wires the service's loading callbacks to the progress
 * dialog, and onDestroy unbinds.
 */
package talvanex.com.conversation.ko.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.adapter.AdapterPhrase;
import talvanex.com.conversation.ko.database.Controller;
import talvanex.com.conversation.ko.entities.AudioObj;
import talvanex.com.conversation.ko.entities.Conversation;
import talvanex.com.conversation.ko.entities.Phrase;
import talvanex.com.conversation.ko.entities.Word;
import talvanex.com.conversation.ko.util.AudioService;
import talvanex.com.conversation.ko.util.Config;

/**
 * A lesson's conversation (Config.LESSON_ID), or a category's phrases or words (Config.CATEGORY_ID
 * with Config.CAT), shown as phrase rows; a tap plays the row's slow or normal audio.
 */
public class ListPhraseActivity extends BaseActivity {
    private ArrayList<Phrase> phraseList = new ArrayList<>();
    private AdapterPhrase mAdapter;
    private ToggleButton btnSlow;
    private AudioService audioService;

    /**
     * Sets audioService when the connection arrives and puts it back to null when the service
     * disconnects.
     */
    private ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((AudioService.MusicBinder) service).getService();
            // The dialog shows while the service loads audio and closes when it is done;
            // dialogProgress is created at the top of onCreate, before bindService, so it exists
            // by then.
            audioService.listener = new AudioService.AudioServiceListener() {
                @Override
                public void showloading() {
                    dialogProgress.show();
                }

                @Override
                public void hideloading() {
                    dialogProgress.dismiss();
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        dialogProgress = msgUtil.initCustomDialogProgress(ListPhraseActivity.this, null);
        btnSlow = (ToggleButton) findViewById(R.id.btn_slow);
        btnSlow.setVisibility(View.VISIBLE);

        Bundle b = getIntent().getExtras();
        Controller controller = new Controller();
        TextView title = (TextView) findViewById(R.id.txt_title);
        // The lesson id decides the branch whenever it is present, whatever Config.CAT holds; for
        // lesson 5 with lines by Minsu and Anna the rows read "Minsu: 네 (Yes)" and "Anna: 아니요
        // (No)".
        if (b.containsKey(Config.LESSON_ID)) {
            title.setText(b.getString(Config.LESSON_NAME));
            for (Conversation conversation : controller.getConversation(b.getLong(Config.LESSON_ID))) {
                addPhrase(conversation.name + ": " + conversation.content, conversation.slowAudio, conversation.normalAudio);
            }
        } else {
            title.setText(b.getString(Config.CATEGORY_NAME));
            long idCategory = b.getLong(Config.CATEGORY_ID);
            if (Config.CAT_WORD.equals(b.getString(Config.CAT))) {
                // A word has one audio link, which serves as both speeds.
                for (Word word : controller.getWordByCategory(idCategory)) {
                    addPhrase(word.content, word.audio, word.audio);
                }
            } else {
                // Replaces the empty starting list instead of adding to it; the adapter is built
                // afterwards, so it receives this list.
                phraseList = controller.getPhraseByCategory(idCategory);
            }
        }

        mAdapter = new AdapterPhrase(ListPhraseActivity.this, phraseList);
        mAdapter.setSelectedIndex(-1);
        initList(mAdapter, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectedIndex(position);
                ArrayList<AudioObj> audios = new ArrayList<>();
                for (Phrase phrase : phraseList) {
                    // The speed is read at tap time, so flipping btn_slow changes the next tap
                    // without rebuilding rows; word rows carry the same link twice, so for them
                    // the toggle changes nothing.
                    audios.add(new AudioObj(phrase.content, btnSlow.isChecked() ? phrase.slowAudio : phrase.normalAudio));
                }
                audioService.setList(audios);
                audioService.setPosition(position);
                audioService.playSong();
            }
        });
        // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until
        // onDestroy.
        bindService(new Intent(ListPhraseActivity.this, AudioService.class), audioConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Wraps a conversation line or a word as a Phrase so both sources share AdapterPhrase and the
     * tap handler.
     */
    private void addPhrase(String content, String slowAudio, String normalAudio) {
        Phrase phrase = new Phrase();
        phrase.content = content;
        phrase.slowAudio = slowAudio;
        phrase.normalAudio = normalAudio;
        phraseList.add(phrase);
    }

    @Override
    protected void onDestroy() {
        unbindService(audioConnection);
        super.onDestroy();
    }
}
