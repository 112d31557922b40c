/*
 * Lists every category from the database under a title chosen by the Config.CAT extra. A tap
 * starts ListPhraseActivity with the tapped category's id and name and that same extra, so the
 * next screen knows whether to load the category's phrases or its words. The start goes through
 * callStartActivity, so it may wait behind a full-screen ad.
 */
package talvanex.com.conversation.ko.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.adapter.AdapterCategory;
import talvanex.com.conversation.ko.database.Controller;
import talvanex.com.conversation.ko.entities.Category;
import talvanex.com.conversation.ko.util.Config;

/**
 * The categories, for phrases or for words by the Config.CAT extra; a tap opens that category's
 * phrases or words.
 */
public class CategoryActivity extends BaseActivity {
    private List<Category> categoryList;
    private AdapterCategory mAdapter;
    private String cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Kept in a field because the click listener forwards it; any value other than
        // Config.CAT_WORD, null included, titles the screen Phrases.
        cat = getIntent().getStringExtra(Config.CAT);
        ((TextView) findViewById(R.id.txt_title)).setText(Config.CAT_WORD.equals(cat) ? "Words" : "Phrases");

        categoryList = new Controller().getAllCategory();
        mAdapter = new AdapterCategory(CategoryActivity.this, categoryList);
        mAdapter.setSelectedIndex(-1);
        initList(mAdapter, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectedIndex(position);
                Category category = categoryList.get(position);
                // baseIntent must be set before callStartActivity, which starts it either at once
                // or later from the ad listener.
                baseIntent = new Intent(CategoryActivity.this, ListPhraseActivity.class);
                baseIntent.putExtra(Config.CATEGORY_ID, category.getId());
                baseIntent.putExtra(Config.CATEGORY_NAME, category.name);
                baseIntent.putExtra(Config.CAT, cat);
                callStartActivity();
            }
        });
    }
}
