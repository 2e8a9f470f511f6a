/*
 * Builds the screen reached after the splash and wires its two buttons. The ad work happens once
 * in onCreate, in a fixed order: the layout direction is set, then the layout is inflated, then
 * consent is updated, and only then is the banner loaded into its container. Start opens
 * MainActivity and privacy opens Zenratec_WebActivity. Neither button finishes this activity, so
 * Back returns here.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.AdManager;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.ClickEffects;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.MainActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;

/**
 * Screen after the splash: asks for ad consent, shows the banner, and leads to the home screen or
 * to the privacy policy.
 */
public class Zenratec_FirstSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets on the activity is in place when the
        // layout is inflated.
        AdManager.applyRtlLayout(this);
        setContentView(R.layout.zenratec_activity_first_splash);
        AdManager.updateConsent(this);
        // The banner needs the container from the layout just inflated, so this line must stay
        // after setContentView. The cast requires banner_container to be a LinearLayout in that
        // layout.
        AdManager.loadBannerAd(this, (LinearLayout) findViewById(R.id.banner_container));

        // ClickEffects.setupClickEffect receives both the view and the listener; the navigation
        // runs in the listener.
        ClickEffects.setupClickEffect(findViewById(R.id.btnStart), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Zenratec_FirstSplashActivity.this, MainActivity.class));
            }
        });
        ClickEffects.setupClickEffect(findViewById(R.id.btnPrivacyPolicy), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Zenratec_FirstSplashActivity.this, Zenratec_WebActivity.class));
            }
        });
    }
}
