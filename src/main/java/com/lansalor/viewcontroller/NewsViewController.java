/*
 * Shows the news list. Each viewWillAppear clears the filter, shows the waiting view and requests
 * news/list. response then fills the intro text, sizes the list to hold every row and installs an
 * adapter over the news array. Typing in the filter box narrows the list to items whose title
 * contains the typed text, and tapping a row opens that item's page in a new web view controller.
 * isFilter tells onItemClick which array the tapped position indexes.
 */
package com.lansalor.viewcontroller;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.adapter.NewAdapater;
import com.lansalor.customUI.ChinaLabel;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最新消息
 */
@SuppressLint("NewApi")
public class NewsViewController extends ViewController implements AdapterView.OnItemClickListener {

	private ChinaLabel topTitleLab;
	
	private TextView contentLab;
	private ListView listView;
	private NewAdapater adapater;
	private WebViewController webViewCon;
	
	/**
	 * Whole news array from the last response; null until the first one arrives, which the filter
	 * code checks.
	 */
	private JSONArray fullList;
	/**
	 * Subset of fullList built by onSearchTextChanged; row positions index into it while isFilter
	 * is true.
	 */
	private JSONArray filterList;
	
	private boolean isFilter;

	public NewsViewController(AppActivity context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void setLang() {
		topTitleLab.setText(Common.getContentByKey("HEADER_2"));
		setResetText();
	}

	@Override
	public void viewDidLoad() {
		topTitleLab = (ChinaLabel) view.findViewById(R.id.top_title_tv);
		
		contentLab = (TextView) view.findViewById(R.id.content_tv);
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setItemsCanFocus(true);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		
		setLang();
	}

	public void requestAuction() {
		activity.showWaiting();
		try {
			String requestURL = Constant.REQUEST_HOST+"news/list";
			// A query value from -999 to 999 varies the URL per request.
			requestURL += "?ram="+new Random().nextInt()%1000;
			requestByURL(requestURL);
			// Hidden until the response shows it.
			listView.setVisibility(View.GONE);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected void response(JSONObject jsonData) {
		try {
			JSONObject data = jsonData.getJSONObject("data");
			contentLab.setText(data.getString("content"));
			fullList = data.getJSONArray("news");
			// An empty array leaves the list hidden and the previous adapter in place.
			if (fullList.length() > 0) {
				
				// Height covers every row. For example, 10 news items give 10 *
				// convertDpToPixels(78).
				int h = 74+4;
				ViewGroup.LayoutParams layoutP = listView.getLayoutParams();
				layoutP.height = fullList.length() * Common.convertDpToPixels(h);
				listView.setLayoutParams(layoutP);
				
				
				listView.setVisibility(View.VISIBLE);
				// A new response replaces the adapter with the full list, so filtering is off even
				// if text was typed.
				isFilter = false;
				adapater = new NewAdapater(activity, fullList);
				listView.setAdapter(adapater);
			}
		} catch (Exception e) {
			NSLog.print("response Error: " + e);
		}
		
		// Outside the try so the waiting view is dismissed on success and on a parse error alike.
		activity.hideWaiting();
	}

	
	@Override
	public Boolean viewWillAppear() {
		NSLog.print("viewWillAppear");
		
		// Made visible first, then hidden again by requestAuction until the data arrives.
		listView.setVisibility(View.VISIBLE);
		
		setLang();
		requestAuction();
		
		isFilter = false;
		// Clears the filter box along with isFilter, so the box and the list state agree.
		etFilter.setText("");
		return null;
	}

	@Override
	public Boolean viewWillDisAppear() {
		
		NSLog.print("viewWillDisAppear");
		
		listView.setVisibility(View.VISIBLE);
		return null;
	}

	@Override
	public void delloc() {
	}

	@Override
	public void buttonEvent(View sender) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		try {
			JSONObject obj;
			if(isFilter){
				obj = filterList.getJSONObject(position);
			}else{
				obj = fullList.getJSONObject(position);
			}
			// Hidden while the web page is pushed; the catch shows it again on failure.
			listView.setVisibility(View.GONE);
			webViewCon = null;
			if (webViewCon == null) {
				webViewCon = new WebViewController(activity, R.layout.web_view_controller);
			}
			
			// Item page address: WEB_HOST + news/view/ + the item's id.
			String url = Constant.WEB_HOST+"news/view/"+obj.getString("id");
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
			webViewCon.setFouceTopMenu(null);

			
		} catch (Exception e) {
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
		NSLog.print("s: "+s);
		try {
			// Non-empty text rebuilds filterList from scratch; empty text restores the full list.
			if(s.length()>0){
				if(fullList != null){
					isFilter = true;
					
					filterList = new JSONArray();
					for (int i = 0; i < fullList.length(); i++) {
						
						JSONObject obj = fullList.getJSONObject(i);
						String title = obj.getString("title");
						// Case-sensitive substring test: typing "Sale" matches "Spring Sale" but
						// not "spring sale".
						if(title.contains(s)){
							filterList.put(obj);
						}
						
					}
					
					adapater = new NewAdapater(activity, filterList);
					listView.setAdapter(adapater);
					
					
				}
			}else{
				if(fullList != null){
					isFilter = false;
					
					adapater = new NewAdapater(activity, fullList);
					listView.setAdapter(adapater);
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onSearchTextEnter(String keyword) {
		
	}
	
	
}
