package talvanex.com.conversation.ko.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.util.Config;
import talvanex.com.conversation.ko.util.MsgUtil;

/**
 * Shared base of the app's screens: the banner ad, and opening the next screen with a full-screen
 * ad before every Config.MAX_SHOW_ADS-th one.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Screens opened through callStartActivity, counted across all screens.
     */
    static int countStartActivity = 0;
    protected Intent baseIntent;
    protected Dialog dialogProgress;
    protected MsgUtil msgUtil = new MsgUtil();
    protected InterstitialAd interstitialAd;

    /**
     * Loads a banner into the layout's layout_ads container.
     */
    protected void callBannerAds() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.ADMOB_BANNER);
        ((ViewGroup) findViewById(R.id.layout_ads)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets up a list screen as MoreAppActivity does: btn_back closes it with a slide, recycler_view
     * shows the adapter's rows with dividers and reports taps to the listener, and the banner loads.
     */
    protected void initList(RecyclerView.Adapter adapter, RecyclerItemClickListener.OnItemClickListener listener) {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, listener));
        callBannerAds();
    }

    /**
     * Starts baseIntent; every Config.MAX_SHOW_ADS-th time a full-screen ad shows first, and the
     * screen opens when it closes or fails to load.
     */
    protected void callStartActivity() {
        countStartActivity++;
        if (countStartActivity % Config.MAX_SHOW_ADS != 0) {
            startActivity(baseIntent);
            return;
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Config.ADMOB_FULLSCREEN);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                startActivity(baseIntent);
            }

            @Override
            public void onAdClosed() {
                startActivity(baseIntent);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
