/*
 * Shows a list of other apps fetched from a remote JSON feed and opens a store page for the one
 * tapped. onCreate wires the back button and starts AsyncRequestApp. That task shows the progress
 * dialog, then downloads and parses the feed off the main thread. Back on the main thread it
 * either shows a toast or builds AdapterApp and the RecyclerView, and it dismisses the dialog in
 * both cases. appList is replaced by the parsed list, so click positions index the same list the
 * adapter shows.
 */
package talvanex.com.conversation.ko.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.adapter.AdapterApp;
import talvanex.com.conversation.ko.entities.AppObj;
import talvanex.com.conversation.ko.util.Config;

public class MoreAppActivity extends BaseActivity {
    private List<AppObj> appList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AdapterApp mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // The dialog must exist before the task starts, because onPreExecute shows it.
        dialogProgress = msgUtil.initCustomDialogProgress(MoreAppActivity.this, null);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the slide animations apply to this screen's exit.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        // execute returns at once and the download runs in the background, so callBannerAds is not
        // held up by it.
        new AsyncRequestApp().execute();
        callBannerAds();
    }

    private class AsyncRequestApp extends AsyncTask<Void, Void, List<AppObj>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.show();
                }
            });
        }

        /**
         * Runs off the main thread. Any failure, from the network call through JSON parsing, is
         * caught and turned into null, which onPostExecute treats as a connection problem.
         */
        @Override
        protected List<AppObj> doInBackground(Void... params) {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.URL_APP)
                    .build();

            List<AppObj> objs = null;
            try {
                Response response = client.newCall(request).execute();
                String app_json = response.body().string();
                Gson gson = new GsonBuilder().create();
                // The TypeToken keeps the generic List<AppObj> type at runtime, so Gson builds
                // AppObj elements rather than plain maps.
                Type listType = new TypeToken<List<AppObj>>(){}.getType();
                objs = gson.fromJson(app_json, listType);
            } catch (Exception e) {
                objs = null;
            }
            return objs;
        }

        @Override
        protected void onPostExecute(List<AppObj> objs) {
            if (objs == null) {
                Toast.makeText(MoreAppActivity.this, "Please check Internet", Toast.LENGTH_SHORT).show();
            } else {
                appList = objs;
                mAdapter = new AdapterApp(MoreAppActivity.this, objs);
                // Starts with no highlighted row; the adapter's int selectedIndex field would
                // otherwise be 0 and highlight the first app.
                mAdapter.setSelectedIndex(-1);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MoreAppActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.addItemDecoration(new DividerItemDecoration(MoreAppActivity.this, DividerItemDecoration.VERTICAL));
                recyclerView.setAdapter(mAdapter);
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MoreAppActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Highlights the tapped row, then looks the app up in appList, which holds
                        // the same list that was passed to the adapter.
                        mAdapter.setSelectedIndex(position);
                        final AppObj appObj = appList.get(position);
                        // Tries the market scheme first. If no installed app handles it, the
                        // ActivityNotFoundException branch opens the https store page for the same
                        // package instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appObj.appPackage)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" +
                                            appObj.appPackage)));
                        }
                    }
                }));
                mAdapter.notifyDataSetChanged();
            }
            // Closes the dialog shown in onPreExecute, whichever branch ran above.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.dismiss();
                }
            });
        }
    }
}
