/*
 * Drives the auction home screen: viewDidLoad sizes the image pager and top image to the screen
 * width and wires up the list, then each viewWillAppear fetches the header and, once that answer
 * arrives, the category list. The shared action field records which request is in flight, so
 * response knows how to read the JSON it gets back. The two requests run in order, header first
 * and then list. Header data fills the pager and its row of dots, which onPageSelected keeps in
 * step with the visible page. Tapping a category, or entering a search, pushes a fresh web view
 * controller.
 */
package com.lansalor.viewcontroller;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.adapter.ImageAdapater;
import com.lansalor.adapter.ProductListAdapater;
import com.lansalor.customUI.ChinaViewPage;
import com.lansalor.customUI.DotPoint;
import com.lansalor.customUI.LockableScrollView;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainViewController extends ViewController implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Set to "header" or "list" just before each request, and response branches on it, so it must
	 * be assigned before requestByURL is called.
	 */
	private String action;
	private ListView listView;
	private ChinaViewPage page;
	private LinearLayout pointLL;
	
	/**
	 * Index of the pager image whose dot starts focused; reset to 0 on every header response.
	 */
	private int curImgPage;
	private ImageAdapater imgAdapater;
	private TextView descTv;
	private TextView contentTv;
	private ImageView topImgIv;
	
	/**
	 * One dot per pager image, in the same order, rebuilt on each header response and read by
	 * onPageSelected.
	 */
	private ArrayList<DotPoint> pointList;
	
	private ProductListAdapater adapater;
	private JSONArray fullList;
	private JSONArray filterList;
	private WebViewController webViewCon;
	private LockableScrollView scrollView;
	
	private int curRow;
	private int maxRow;
	
	/**
	 * Chooses filterList over fullList when mapping a tapped row back to its JSON object.
	 */
	private boolean isFilter;

	public MainViewController(AppActivity context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void setLang() {
		setResetText();
	}

	@Override
	public void viewDidLoad() {
		
		pointLL = (LinearLayout) view.findViewById(R.id.point_ll);
		scrollView = (LockableScrollView) view.findViewById(R.id.scrollView1);
		
		page = (ChinaViewPage) view.findViewById(R.id.pager);
		 page.setMainViewController(this);
		 
		 ViewGroup.LayoutParams layoutP = page.getLayoutParams();
		 page.setOnClickListener(this);
		 page.setOnPageChangeListener(this);
		 
		// 1024 x 478
		int orgImgWidth = 1024;
		int orgImgHeight = 478;
		
		// calculate the size of primary image base on real device
		int w = (AppActivity.appActivity.screenWidth);
		// Height keeps the 1024 x 478 aspect ratio, and multiplying before dividing keeps integer
		// precision: a 1080 px wide screen gives 1080 * 478 / 1024 = 504 px.
		int h =  (w * orgImgHeight / orgImgWidth);				
		layoutP = page.getLayoutParams();
		layoutP.width = w;
		layoutP.height = h;
		page.setLayoutParams(layoutP);
		
		descTv = (TextView) view.findViewById(R.id.desc_tv);
		contentTv = (TextView) view.findViewById(R.id.content_tv);
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setItemsCanFocus(true);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		
		topImgIv = (ImageView) view.findViewById(R.id.top_img_iv);
		// 640 x 382
		orgImgWidth = 640;
		orgImgHeight = 382;
		
		w = (AppActivity.appActivity.screenWidth);
		// Same ratio rule for the top image: a 1080 px screen gives 1080 * 382 / 640 = 644 px,
		// with the fraction dropped by integer division.
		h =  (w * orgImgHeight / orgImgWidth);				
		layoutP = topImgIv.getLayoutParams();
		layoutP.width = w;
		layoutP.height = h;
		topImgIv.setLayoutParams(layoutP);
		
		setLang();
	}

	public void requestHeader() {
		activity.showWaiting();
		try {
			action = "header";
			String requestURL = Constant.REQUEST_HOST+"auction/header";
			// Appends a number from -999 to 999 (nextInt can be negative, so the remainder can be
			// too), so repeated request URLs differ.
			requestURL += "?ram="+new Random().nextInt()%1000;
			requestByURL(requestURL);
			// The list stays hidden until the list response fills it.
			listView.setVisibility(View.GONE);
		} catch (Exception e) {
			
		}
	}

	public void requestList() {
		activity.showWaiting();
		try {
			curRow = Constant.DEFAULT_ROW;
			action = "list";
			String requestURL = Constant.REQUEST_HOST+"auction/list";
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
			// Header branch: builds the pager and dots, then chains to requestList, which
			// overwrites action. hideWaiting comes first because requestList shows the waiting
			// view again.
			if(action.equals("header")){
				curImgPage = 0;
				
				String temp = data.getJSONArray("img").toString();
				// Turns the image array's JSON text into a comma-separated string by stripping
				// quotes, escape backslashes and brackets. For example ["a.jpg","b.jpg"] becomes
				// a.jpg,b.jpg and splits into two paths. An empty array yields one empty entry, so
				// one dot is still built.
				temp = temp.replace("\"", "").replace("\\", "").replace("[", "").replace("]", "");
				NSLog.print("temp: "+temp);
				String photoList[] = temp.split(",");
				
				pointLL.removeAllViews();
				pointList = new ArrayList<DotPoint>();
				for (int i = 0; i < photoList.length; i++) {
					DotPoint p = new DotPoint(activity);
					if(curImgPage==i){
						p.setFocus(true);
					}else{
						p.setFocus(false);
					}
					p.setOnClickListener(this);
					pointList.add(p);
					pointLL.addView(p);
				}
				
				imgAdapater = new ImageAdapater(activity, photoList);
				page.setAdapter(imgAdapater);
				
				descTv.setText(data.getString("content"));
				
				activity.hideWaiting();
				requestList();
				
			}else if (action.equals("list")) {
				
				// List branch: the category array drives both the adapter and the list height.
				fullList = data.getJSONArray("categories");
				contentTv.setText(data.getString("title"));
				// With no categories the list stays hidden, as the requests left it, but the
				// waiting view is still dismissed.
				if (fullList.length() > 0) {
					
					int h;
						h = 191+12;
						ViewGroup.LayoutParams layoutP = listView.getLayoutParams();
						// Height covers every row. For example, 5 categories give 5 *
						// convertDpToPixels(203).
						layoutP.height = fullList.length() * Common.convertDpToPixels(h);
						listView.setLayoutParams(layoutP);
					listView.setVisibility(View.VISIBLE);
					adapater = new ProductListAdapater(activity, fullList);
					adapater.setViewController(this);
					listView.setAdapter(adapater);
				}
				
				activity.hideWaiting();
			}
		} catch (Exception e) {
			// A missing key or wrong type lands here; the waiting view is hidden so the screen is
			// not left blocked.
			NSLog.print("response Error: " + e);
			activity.hideWaiting();
		}
		
	}


	
	@Override
	public Boolean viewWillAppear() {
		setLang();
		// Each appearance refetches the header and then the list; the Boolean result is null.
		requestHeader();
		
		return null;
	}

	@Override
	public Boolean viewWillDisAppear() {
		// Undoes the hide done in onItemClick before the web page is pushed, so the list shows on
		// return.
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
			
			// Hidden while the web page is pushed; the catch shows it again if the lookup or the
			// push throws.
			listView.setVisibility(View.GONE);
			webViewCon = null;
			if (webViewCon == null) {
				webViewCon = new WebViewController(activity, R.layout.web_view_controller);
			}
			
			// Page address is WEB_HOST plus auction/productList/ and the row's id, so id 12 gives
			// WEB_HOST + auction/productList/12.
			String url = Constant.WEB_HOST+"auction/productList/"+obj.getString("id");
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
			
		} catch (Exception e) {
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Switches the outer scroll view's scrolling on or off; the pager was handed this controller
	 * in viewDidLoad.
	 */
	public void setScrollEnable(boolean isEnable){
		scrollView.setScrollingEnabled(isEnable);
	}

	//Image Page Swipe Event
	float initialX,initialY;
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// Expects pointList from the header response.
		for (int i = 0; i < pointList.size(); i++) {
			DotPoint p = pointList.get(i);
			
			// Only the dot matching the new page is focused.
			if(i==position){
				p.setFocus(true);
			}else{
				p.setFocus(false);
			}
		}
	}
	
	@Override
	public void goToWebView(String url) {
		// The last path segment becomes the file name: files/report.pdf gives report.pdf. split
		// drops trailing empty parts, so files/report/ gives report.
		String[] temp = url.split("/");
		activity.showWaiting();
		new DownloadFile().execute(url, temp[temp.length-1]);
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void onSearchTextEnter(String keyword) {
		// The keyword is percent-encoded with Uri.encode, so spaces and symbols survive in the
		// query string.
		String url = "http://www.auctions.example/app.php/auction/search?keyword="+Uri.encode(keyword);
		webViewCon = null;
		if (webViewCon == null) {
			webViewCon = new WebViewController(activity, R.layout.web_view_controller);
		}
		
		webViewCon.setContent("", url);
		activity.pushView(webViewCon);
		
	}

}
