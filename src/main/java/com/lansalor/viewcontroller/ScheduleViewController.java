/*
 * Shows a schedule web page in a WebView and marks the center top-menu button as focused. The
 * WebView is set up in viewDidLoad, which the base constructor calls, so contentWv exists before
 * viewWillAppear or setContent run. Each time the screen appears it resets the localized texts,
 * builds the page URL from Constant.WEB_HOST with a lang query parameter, and loads it.
 */
package com.lansalor.viewcontroller;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.utils.Constant;
import com.zaltevio.object.ViewController;

public class ScheduleViewController extends ViewController {
	private WebView contentWv;
	
	public ScheduleViewController(AppActivity activity, int layoutId) {
		super(activity, layoutId);
	}

	@Override
	public void viewDidLoad() {
		setFouceTopMenu(centerTopMenuBtn);
		
		contentWv = (WebView) view.findViewById(R.id.content_wv);
		contentWv.setWebViewClient(new WebViewClient(){  
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		    	return super.shouldOverrideUrlLoading(view, url);
		    }    
		});
		
		contentWv.getSettings().setLoadWithOverviewMode(true);
		contentWv.getSettings().setUseWideViewPort(true);
		contentWv.getSettings().setJavaScriptEnabled(true);
	}

	public void setContent(String title, String url){
		// The title argument is ignored. Loading about:blank first replaces the previous page
		// before the new URL is requested.
		contentWv.loadUrl("about:blank");
		contentWv.loadUrl(url);
	}
	
	@Override
	protected void setLang() {
		setResetText();
	}
	
	@Override
	public Boolean viewWillAppear() {
		setLang();
		String url = Constant.WEB_HOST + "schedule/index";
		String lang = "en";
		// Any language other than en_us maps to zh_tw, so "en_us" gives lang=en and every other
		// value gives lang=zh_tw.
		if(!activity.currentLang.equals("en_us")){
			lang = "zh_tw";
		}
		// The base path built above contains no "?", so the "?lang=" branch is the one taken here.
		if(url.indexOf("?") >= 0){
			url = url + "&lang=" + lang;
		}
		else{
			url = url + "?lang=" + lang;			
		}
		setContent("", url);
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

	}
}
