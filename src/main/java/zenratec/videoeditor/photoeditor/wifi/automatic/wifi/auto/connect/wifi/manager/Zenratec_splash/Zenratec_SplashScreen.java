/*
 * Shows a full-screen splash layout and, five seconds later, picks the next step from the current
 * connectivity. When online it builds an AdMob request, adding the npa extra when
 * AdManager.personalizedAds is false, and lets the ad listener decide the hand-off. A loaded ad is
 * shown and the move waits for it to be closed, while a failed load moves on at once. Offline, it
 * goes straight to Zenratec_FirstSplashActivity through openFirstSplash. The back button is
 * ignored for the whole wait.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.AdManager;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;

/**
 * Splash activity that shows its layout for five seconds, then either sets up interstitialAd or
 * moves straight on. Every branch shown that does not call interstitialAd.show() ends in
 * openFirstSplash, which finishes this activity.
 */
public class Zenratec_SplashScreen extends AppCompatActivity {

    InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; requesting window features
        // after content is added makes Android throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zenratec_activity_splash_screen);

        // The StartApp SDK is set up here, and its own splash is turned off so only this
        // activity's layout appears at launch.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        // The Handler is created on the main thread, so run() executes there 5000 ms later and can
        // safely start activities and create the ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkConnected(Zenratec_SplashScreen.this)) {
                    interstitialAd = new InterstitialAd(Zenratec_SplashScreen.this);
                    interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

                    AdRequest adRequest = null;

                    // With personalizedAds false, the "npa" = "1" extra is attached for
                    // AdMobAdapter, which asks AdMob for non-personalized ads; otherwise a plain
                    // request is sent.
                    if (AdManager.personalizedAds) {
                        adRequest = new AdRequest.Builder().build();
                    } else  {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    }
                    if (interstitialAd != null) {
                        interstitialAd.loadAd(adRequest);
                    }
                    // All three overridden callbacks either call interstitialAd.show() or hand off
                    // through openFirstSplash.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded() && interstitialAd != null){
                                interstitialAd.show();
                            } else {
                                openFirstSplash();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The next screen opens only after the user dismisses the shown
                            // interstitial.
                            openFirstSplash();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Any error code leads to the same hand-off, so a failed ad never
                            // leaves the user stuck on the splash.
                            openFirstSplash();
                        }
                    });
                } else {
                    openFirstSplash();
                }
            }
        }, 5000);
    }
    /**
     * Finishing after startActivity removes the splash from the back stack, so pressing back on
     * the next screen does not return here.
     */
    void openFirstSplash() {
        Intent next = new Intent(Zenratec_SplashScreen.this, Zenratec_FirstSplashActivity.class);
        startActivity(next);
        finish();
    }
    /**
     * Works with any Context. It returns true only when a default network exists and reports
     * itself connected, and false for a missing or still-connecting network.
     */
    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    // Back is disabled while the splash screen is shown
    @Override
    public void onBackPressed() {}
}
