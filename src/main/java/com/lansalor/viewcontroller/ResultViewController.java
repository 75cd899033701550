/*
 * Shows auction results. Each viewWillAppear requests auction/result, and response lists the
 * categories with one extra row appended that stands for the result PDF. Tapping a normal row
 * opens its result page in a web view, while tapping the extra row downloads the PDF through
 * DownloadFile, named after its last path segment. The filter box narrows the rows by title the
 * same way the news screen does, and isFilter tells onItemClick which array to index.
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
import com.lansalor.adapter.ProductBottomListAdapater;
import com.lansalor.customUI.ChinaLabel;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ResultViewController extends ViewController implements AdapterView.OnItemClickListener {

	private ChinaLabel topTitleLab;
	/**
	 * PDF location from the last response, empty until one arrives; a tap on the extra row
	 * downloads from here.
	 */
	private String resultPDFPath = "";
	
	private TextView contentLab;
	private ListView listView;
	private ProductBottomListAdapater adapater;
	private WebViewController webViewCon;
	
	private JSONArray fullList;
	private JSONArray filterList;
	
	private boolean isFilter;

	public ResultViewController(AppActivity context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void setLang() {
		topTitleLab.setText(Common.getContentByKey("HEADER_1"));
		setResetText();
	}

	@Override
	public void viewDidLoad() {
		
		setFouceTopMenu(rightTopMenuBtn);
		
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
			String requestURL = Constant.REQUEST_HOST+"auction/result";
			// A query value from -999 to 999 varies the URL per request.
			requestURL += "?ram="+new Random().nextInt()%1000;
			requestByURL(requestURL);
			listView.setVisibility(View.GONE);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected void response(JSONObject jsonData) {
		try {
			JSONObject data = jsonData.getJSONObject("data");
			// The PDF fields are read up front, so a response missing result_pdf or
			// result_pdf_title throws and skips the whole list update.
			resultPDFPath = data.getString("result_pdf");
			contentLab.setText(data.getString("title"));
			fullList = data.getJSONArray("categories");
			
			// extra last row that opens the result PDF
			JSONObject bottomObj = new JSONObject();
			// The id "bottom" is how onItemClick recognises this row; date and image are empty
			// strings.
			bottomObj.put("id", "bottom");
			bottomObj.put("date", "");
			bottomObj.put("title", data.getString("result_pdf_title"));
			bottomObj.put("image", "");
			fullList.put(bottomObj);
			
			
			// The appended row makes the length at least 1, so this check always passes.
			if (fullList.length() > 0) {
				
				int h = 193+10;
				ViewGroup.LayoutParams layoutP = listView.getLayoutParams();
				// For example, 4 categories plus the bottom row give 5 * convertDpToPixels(203) -
				// convertDpToPixels(101).
				layoutP.height = fullList.length() * Common.convertDpToPixels(h)-Common.convertDpToPixels(101);
				listView.setLayoutParams(layoutP);
				
				
				listView.setVisibility(View.VISIBLE);
				isFilter = false;
				adapater = new ProductBottomListAdapater(activity, fullList);
				adapater.setViewController(this);
				listView.setAdapter(adapater);
			}
		} catch (Exception e) {
			NSLog.print("response Error: " + e);
		}
		
		activity.hideWaiting();
	}

	
	@Override
	public Boolean viewWillAppear() {
		
		NSLog.print("viewWillAppear");
		
		listView.setVisibility(View.VISIBLE);
		
		setLang();
		requestAuction();
		
		isFilter = false;
		// Clears the filter box along with isFilter, so the two agree.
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
			
			String id = obj.getString("id");
			
			webViewCon = null;
			if (webViewCon == null) {
				webViewCon = new WebViewController(activity, R.layout.web_view_controller);
			}
			
			// The bottom row downloads the PDF instead of opening a page, and the list stays
			// visible for it.
			if(id.equals("bottom")){
				// The file name is the last path segment: files/report.pdf gives report.pdf.
				String[] temp = resultPDFPath.split("/");
				activity.showWaiting();
				new DownloadFile().execute(resultPDFPath, temp[temp.length-1]);
			}else{
				String url = Constant.WEB_HOST+"auction/resultList/"+obj.getString("id");
				webViewCon.setContent("", url);
				listView.setVisibility(View.GONE);
				activity.pushView(webViewCon);
				// Runs after the push and marks the web view's own right menu button as its
				// focused top menu.
				webViewCon.setFouceTopMenu(webViewCon.rightTopMenuBtn);
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void goToWebView(String url) {
		// Uses the same last-segment naming as the bottom row.
		String[] temp = url.split("/");
		activity.showWaiting();
		new DownloadFile().execute(url, temp[temp.length-1]);
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
		NSLog.print("s: "+s);
		try {
			if(s.length()>0){
				if(fullList != null){
					isFilter = true;
					
					filterList = new JSONArray();
					for (int i = 0; i < fullList.length(); i++) {
						
						JSONObject obj = fullList.getJSONObject(i);
						String title = obj.getString("title");
						// Same case-sensitive substring test as news. The bottom row is kept only
						// if its title matches, and positions then index filterList.
						if(title.contains(s)){
							filterList.put(obj);
						}
						
					}
					
					adapater = new ProductBottomListAdapater(activity, filterList);
					adapater.setViewController(this);
					listView.setAdapter(adapater);
					
					
				}
			}else{
				if(fullList != null){
					isFilter = false;
					
					// Clearing the text rebuilds the adapter over fullList, bottom row included.
					adapater = new ProductBottomListAdapater(activity, fullList);
					adapater.setViewController(this);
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
