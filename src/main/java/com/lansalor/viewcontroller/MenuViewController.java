/*
 * Backs the side menu of seven buttons: viewDidLoad binds each one to this controller, and
 * buttonEvent routes a tap to the home screen, the news screen, a web page under WEB_HOST, or a
 * language switch. Labels come from setLang, which runs on load, on every appearance and after a
 * switch, so the text follows the current language.
 */
package com.lansalor.viewcontroller;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.customUI.ChinaButton;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.zaltevio.object.ViewController;

@SuppressLint("NewApi")
public class MenuViewController extends ViewController implements AdapterView.OnItemClickListener {

	private ChinaButton menu0Btn;
	private ChinaButton menu1Btn;
	private ChinaButton menu2Btn;
	private ChinaButton menu3Btn;
	private ChinaButton menu4Btn;
	private ChinaButton menu5Btn;
	private ChinaButton menu6Btn;
	
	/**
	 * Rebuilt on each news tap, so the news screen starts from a new controller every time.
	 */
	private NewsViewController newsViewCon;
	private WebViewController webViewCon;
	
	public MenuViewController(AppActivity context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void setLang() {
		menu0Btn.setText(Common.getContentByKey("MENU_0"));
		menu1Btn.setText(Common.getContentByKey("MENU_1"));
		menu2Btn.setText(Common.getContentByKey("MENU_2"));
		menu3Btn.setText(Common.getContentByKey("MENU_3"));
		menu4Btn.setText(Common.getContentByKey("MENU_4"));
		menu5Btn.setText(Common.getContentByKey("MENU_5"));
		// The last button's label depends on the current language: MENU_6 for en_us, and MENU_7
		// for any other value.
		if(activity.currentLang.equals("en_us")){
			menu6Btn.setText(Common.getContentByKey("MENU_6"));
		}else{
			menu6Btn.setText(Common.getContentByKey("MENU_7"));
		}
		setResetText();
	}

	@Override
	public void viewDidLoad() {
		menu0Btn = (ChinaButton) view.findViewById(R.id.menu_0_btn);
		menu1Btn = (ChinaButton) view.findViewById(R.id.menu_1_btn);
		menu2Btn = (ChinaButton) view.findViewById(R.id.menu_2_btn);
		menu3Btn = (ChinaButton) view.findViewById(R.id.menu_3_btn);
		menu4Btn = (ChinaButton) view.findViewById(R.id.menu_4_btn);
		menu5Btn = (ChinaButton) view.findViewById(R.id.menu_5_btn);
		menu6Btn = (ChinaButton) view.findViewById(R.id.menu_6_btn);
		menu0Btn.setOnClickListener(this);
		menu1Btn.setOnClickListener(this);
		menu2Btn.setOnClickListener(this);
		menu3Btn.setOnClickListener(this);
		menu4Btn.setOnClickListener(this);
		menu5Btn.setOnClickListener(this);
		menu6Btn.setOnClickListener(this);
		
		setLang();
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
	public void buttonEvent(View sender) {
		// Each tap builds a new web view controller. The web branches append a path to WEB_HOST,
		// so menu1 gives WEB_HOST + about/index.
		String url = Constant.WEB_HOST;
		webViewCon = new WebViewController(activity, R.layout.web_view_controller);
		
		if(sender==menu0Btn){
			// Returns to the home controller held by the activity instead of pushing a new one.
			activity.setViewFlipper(activity.mainViewCon);
		}else if(sender==menu1Btn){
			url += "about/index";
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
		}else if(sender==menu2Btn){
			url += "buy/index";
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
		}else if(sender==menu3Btn){
			url += "sell/index";
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
		}else if(sender==menu4Btn){
			newsViewCon = null;
			if (newsViewCon == null) {
				newsViewCon = new NewsViewController(activity, R.layout.news_view_controller);
			}
			
			// Swaps the flipper to news rather than pushing it, the same way the home button
			// works.
			activity.setViewFlipper(newsViewCon);
			
		}else if(sender==menu5Btn){
			url += "contact/index";
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
			
		}else if(sender==menu6Btn){
			
			// toggle between English and Traditional Chinese
			if(activity.currentLang.equals("en_us")){
				activity.currentLang = "zh_hant";
			}else{
				activity.currentLang = "en_us";
			}
			// Runs after currentLang is changed and before setLang refreshes the labels. setData
			// stores the choice under CURRENT_LANG.
			Common.createLangMap();
			Common.setData(activity, Constant.CURRENT_LANG, activity.currentLang);
			
			setLang();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	
	@Override
	public void onSearchTextEnter(String keyword) {
		
	}
	
}
