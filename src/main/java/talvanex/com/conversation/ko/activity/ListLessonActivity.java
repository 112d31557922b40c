/*
 * Lists every lesson from the database under the title Lessons. A tap highlights the row and
 * starts ListPhraseActivity with the lesson's id and name, and the next screen takes the
 * conversation path because Config.LESSON_ID is present.
 */
package talvanex.com.conversation.ko.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.adapter.AdapterLesson;
import talvanex.com.conversation.ko.database.Controller;
import talvanex.com.conversation.ko.entities.Lesson;
import talvanex.com.conversation.ko.util.Config;

/**
 * The lessons from the database; a tap opens that lesson's conversation.
 */
public class ListLessonActivity extends BaseActivity {
    private List<Lesson> lessonList;
    private AdapterLesson mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txt_title)).setText("Lessons");

        lessonList = new Controller().getAllLesson();
        mAdapter = new AdapterLesson(ListLessonActivity.this, lessonList);
        // -1 is set before any tap; the listener later sets the tapped position, which ScreensTest
        // sees as that row turning the pressed color.
        mAdapter.setSelectedIndex(-1);
        initList(mAdapter, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectedIndex(position);
                Lesson lesson = lessonList.get(position);
                baseIntent = new Intent(ListLessonActivity.this, ListPhraseActivity.class);
                baseIntent.putExtra(Config.LESSON_ID, lesson.getId());
                baseIntent.putExtra(Config.LESSON_NAME, lesson.name);
                // Goes through BaseActivity, which counts the start and may show a full-screen ad
                // before the lesson opens.
                callStartActivity();
            }
        });
    }
}
