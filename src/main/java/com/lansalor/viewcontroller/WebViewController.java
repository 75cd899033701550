/*
 * Hosts an in-app browser whose back button walks back through the WebView's own history before
 * leaving the screen. stepCount counts the loads made through setContent and through in-page
 * links, and onBackEvent goes back while it is above 1 and pops the view otherwise. Link clicks
 * are sorted: tel: and mailto: links go to an external app, and URLs containing .pdf are
 * downloaded and opened through the base class's DownloadFile. All other links load in place
 * behind a waiting indicator, which onPageFinished hides.
 */
package com.lansalor.viewcontroller;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

public class WebViewController extends ViewController {
	private WebView contentWv;
	/**
	 * This is the number of pages loaded since viewDidLoad. onBackEvent decrements it, and a
	 * search resets it to 1.
	 */
	private int stepCount = 0;
	
	public WebViewController(AppActivity activity, int layoutId) {
		super(activity, layoutId);
	}

	private void webViewGoBack(){
		contentWv.goBack();
	}
	
	private Handler handler = new Handler(){
        // A message with what == 1 makes the WebView go back one page. Other codes are ignored.
        public void handleMessage(Message msg) {
        	switch (msg.what) {
		    case 1:
		    	webViewGoBack();
		    	break;
            }
        };
    };
	
	@Override
	public void viewDidLoad() {
		
		leftMenuBtn.setBackgroundResource(R.drawable.left_top_gary_icon);
	
		stepCount = 0;
		
		contentWv = (WebView) view.findViewById(R.id.content_wv);
		contentWv.setWebViewClient(new WebViewClient(){  
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		    	// Returning true tells the WebView that the URL was handled here, so the WebView
		    	// does not load it itself.
		    	boolean isRewrite = true;
		    	
		    	NSLog.print("url: " + url);
		    	// indexOf matches the scheme text anywhere in the URL, not only at its start.
		    	if((url.indexOf("tel:") >= 0) || (url.indexOf("mailto:") >= 0)){
		    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    		activity.startActivity(browserIntent);
		    	}
		    	else if(url.indexOf(".pdf") >= 0){
		    		// The file name is the last path segment. For example, ".../docs/report.pdf"
		    		// gives "report.pdf".
		    		String [] temp = url.split("/");
		    		DownloadFile downloadFile = new DownloadFile();
		    		downloadFile.execute(url, temp[temp.length - 1]);		    		
		    	}
		    	else{
			    	isRewrite = false;
			    	activity.showWaiting();
			    	contentWv.loadUrl(url);
			    	// Each in-place load counts as one step that the back button can undo.
			    	stepCount ++;
		    	}
		    	return isRewrite;
		    }    
		    
		    public void onPageFinished(WebView view, String url) {
		    	// Every finished page starts scrolled to the top.
		    	view.scrollTo(0, 0);
		    	activity.hideWaiting();
		    }
		});
		 
		contentWv.getSettings().setLoadWithOverviewMode(true);
		contentWv.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		contentWv.getSettings().setUseWideViewPort(true);
		contentWv.getSettings().setJavaScriptEnabled(true);
	}

	public void setContent(String title, String url){
		// Below API 18 clearView blanks the old page. From API 18 on, loading about:blank does the
		// same.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			contentWv.clearView();
		else
			contentWv.loadUrl("about:blank");
		
		String lang = "en";
		if(!activity.currentLang.equals("en_us")){
			lang = "zh_tw";
		}
		
		// lang is joined with "&" when the URL already has a query. For example, "a?b=1" becomes
		// "a?b=1&lang=en" and "a" becomes "a?lang=en".
		if(url.indexOf("?") >= 0){
			url = url + "&lang=" + lang;
		}
		else{
			url = url + "?lang=" + lang;			
		}
		
		NSLog.print("url: " + url);
		
		activity.showWaiting();
		contentWv.loadUrl(url);
		stepCount ++;
	}
	
	@Override
	public void onBackEvent(){
		NSLog.print("onBackEvent");
		NSLog.print("stepCount: " + stepCount);
		
		// For example, after setContent and one link click stepCount is 2. The first back goes to
		// the first page and leaves 1, and the next back pops the view.
		if(stepCount > 1){
			activity.showWaiting();
			contentWv.goBack();
			stepCount--;
		}
		else{
			activity.popView();
		}
	}
	
	@Override
	protected void setLang() {
		setResetText();
	}
	
	@Override
	public Boolean viewWillAppear() {
		setLang();
		return null;
	}

	@Override
	public Boolean viewWillDisAppear() {
		return null;
	}

	@Override
	public void delloc() {

	}

	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void onSearchTextEnter(String keyword) {
		String url = "http://www.auction-house.example/app.php/auction/search?keyword=" + Uri.encode(keyword);
		contentWv.loadUrl(url);
		// The search page counts as the first step, so the next back leaves the screen. No lang
		// parameter is added here.
		stepCount = 1;
	}
}
