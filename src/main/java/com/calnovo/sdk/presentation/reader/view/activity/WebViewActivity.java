package com.calnovo.sdk.presentation.reader.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.common.view.BaseActivity;

/**
 * Shows one web page (EXTRA_URL) in the reader, under a toolbar titled EXTRA_TITLE. On recreation
 * the title, URL and page history come back from the saved state.
 */
public class WebViewActivity extends BaseActivity {

  /**
   * Key of the author of an external article, in the launch extras and the saved state.
   */
  public static final String EXTRA_AUTHOR = "EXTRA_AUTHOR";

  private static final String EXTRA_TITLE = "EXTRA_TITLE";
  private static final String EXTRA_URL = "EXTRA_URL";

  protected String title = "";
  protected String url = "";

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Toolbar toolbar = new Toolbar(this);
    WebView webView = new WebView(this);
    webView.setId(R.id.webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    checkRestoringState(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
    if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
      webView.loadUrl(url);
    }
  }

  /**
   * Takes the title and URL from the saved state on recreation, else from the launch extras.
   */
  protected void checkRestoringState(Bundle savedInstanceState) {
    Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    if (source != null) {
      title = source.getString(EXTRA_TITLE, "");
      url = source.getString(EXTRA_URL, "");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(EXTRA_TITLE, title);
    outState.putString(EXTRA_URL, url);
    ((WebView) findViewById(R.id.webview)).saveState(outState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
