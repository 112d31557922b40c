/*
 * Home screen that shows the main layout with a banner and sends each menu button to another
 * screen, by filling the inherited baseIntent and then calling callStartActivity.
 */
package talvanex.com.conversation.ko.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.util.Config;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        callBannerAds();
    }

    /**
     * Shared click handler for the menu buttons. The phrase and word buttons open the same
     * CategoryActivity and differ only in the Config.CAT extra, so the category screen must read
     * that key to tell them apart.
     */
    public void clickHandler(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.btnLesson:
                baseIntent = new Intent(MainActivity.this, ListLessonActivity.class);
                break;
            case R.id.btnPhrase:
                baseIntent = new Intent(MainActivity.this, CategoryActivity.class);
                b.putString(Config.CAT, Config.CAT_PHRASE);
                baseIntent.putExtras(b);
                break;
            case R.id.btnWord:
                baseIntent = new Intent(MainActivity.this, CategoryActivity.class);
                b.putString(Config.CAT, Config.CAT_WORD);
                baseIntent.putExtras(b);
                break;
            case R.id.btnMoreApp:
                baseIntent = new Intent(MainActivity.this, MoreAppActivity.class);
                break;
        }
        callStartActivity();
    }
}
