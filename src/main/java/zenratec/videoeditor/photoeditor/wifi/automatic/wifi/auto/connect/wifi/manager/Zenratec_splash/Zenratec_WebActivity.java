/*
 * Displays the privacy-policy page in a WebView under a toolbar whose up arrow behaves like back.
 * The WebViewClient keeps web navigation inside the view, passes other link schemes to outside
 * apps, and shows each load error as a short toast.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;

public class Zenratec_WebActivity extends AppCompatActivity
{
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zenratec_ad_activity_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here and the up arrow and title apply to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSetting = webView.getSettings();
        // JavaScript is enabled so the policy page's scripts run and may open windows without a
        // user gesture.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Links with an http: or https: prefix stay in the WebView. Any other scheme is handed to
        // the system as an ACTION_VIEW intent, and the WebView does not load it. When no app handles
        // that scheme, nothing opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true tells the WebView the URL was handled here, so it does not try to
                // load it itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String error, String failingUrl)
            {
                // error is the description text supplied by the WebView, shown as is for each
                // reported failure.
                Toast.makeText(Zenratec_WebActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://privacy-policy.example/");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled in onCreate. Routing it to
        // onBackPressed closes this activity the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
