/*
 * Shows a category list fetched from the server, lets the user filter it by title, and opens a web
 * page for a tapped category. viewWillAppear calls requestAuction, and the reply arrives in
 * response, which stores fullList and builds the adapter over it. onSearchTextChanged swaps the
 * adapter between fullList and a filtered copy and sets isFilter, so onItemClick reads the tapped
 * row from whichever list is on screen.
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
import com.lansalor.adapter.ProductListAdapater;
import com.lansalor.customUI.ChinaLabel;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "NewApi" })
public class CatagoryViewController extends ViewController implements
		AdapterView.OnItemClickListener {

	private ChinaLabel topTitleLab;
	private TextView contentLab;
	private ListView listView;
	private ProductListAdapater adapater;
	private JSONArray filterList,fullList;
	private WebViewController webViewCon;
	private boolean isFilter;

	public CatagoryViewController(AppActivity activity, int resource) {
		super(activity, resource);
	}

	@Override
	protected void setLang() 
	{
		topTitleLab.setText(Common.getContentByKey("HEADER_0"));
		setResetText();
	}

	@Override
	public void buttonEvent(View sender) 
	{
		
	}

	
	@Override
	public void viewDidLoad() 
	{
		setFouceTopMenu(leftTopMenuBtn);		
		topTitleLab = (ChinaLabel)view.findViewById(R.id.top_title_tv);
		contentLab = (TextView)view.findViewById(R.id.content_tv);
		listView = (ListView)view.findViewById(R.id.list_view);
		listView.setItemsCanFocus(true);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		setLang();
	}
	
	public void requestAuction()
	{
		activity.showWaiting();
		try {
			String requestURL = Constant.REQUEST_HOST + "auction/list";
			
			// nextInt can be negative, so the value runs from -999 to 999 (for example -123456
			// gives -456); it only makes repeated request URLs differ.
			requestURL = requestURL + "?ram="+ (new Random().nextInt()%1000);
			requestByURL(requestURL);
			// The list stays hidden until response finds at least one category; an empty reply
			// leaves it hidden.
			listView.setVisibility(View.GONE);
		} catch (Exception ex) 
		{
		}
	}
	

	
	@Override
	protected void response(JSONObject jsonData)
	{
		try
		{
			// The reply must hold data.title and data.categories; a missing key lands in the
			// catch, which only logs.
			JSONObject data = jsonData.getJSONObject("data");
			contentLab.setText(data.getString("title"));
			fullList = data.getJSONArray("categories");
			
			if (fullList.length()>0)
			{
				int h = 191;
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// The height fits every row: (191 + 12) converted by convertDpToPixels, times the
				// row count, so 5 categories give 5 × convertDpToPixels(203).
				params.height = Common.convertDpToPixels(h+12) * fullList.length ();
				listView.setLayoutParams(params);
				
				listView.setVisibility(View.VISIBLE);
				
			    isFilter = false;
			    adapater = new ProductListAdapater(activity,fullList);
			    adapater.setViewController(this);
			
				listView.setAdapter(adapater);
			}
		} 
		catch (Exception ex) 
		{
			NSLog.print("response Error: "+ex);
		}
		
		// Runs after both success and a caught exception, so the waiting indicator started in
		// requestAuction is dismissed either way.
		activity.hideWaiting();
	}
	
	@Override
	public void delloc() 
	{
		
	}
	@Override
	public Boolean viewWillAppear() 
	{
		NSLog.print("viewWillAppear");
		listView.setVisibility(View.VISIBLE);
		setLang();
		requestAuction();
		isFilter = false;
		etFilter.setText("");
		return null;
	}
	
	@Override
	public Boolean viewWillDisAppear() 
	{
		NSLog.print("viewWillDisAppear");
		listView.setVisibility(View.VISIBLE);
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		try
		{
			JSONObject obj;
			// position indexes the list the current adapter was built from, so isFilter must match
			// the adapter on screen.
			if(isFilter)
			{
				obj = filterList.getJSONObject(position);
			}
			else
				obj = fullList.getJSONObject(position);
			listView.setVisibility(View.GONE);
			webViewCon = null;
			if (webViewCon == null)
			{
				webViewCon = new WebViewController(activity,R.layout.web_view_controller );
			}
			
			// Each page address is built from the category's "id" field.
			String url = Constant.WEB_HOST + "auction/productList/"+obj.getString("id");
			webViewCon.setContent("", url);
			activity.pushView(webViewCon);
			webViewCon.setFouceTopMenu(webViewCon.leftTopMenuBtn);
		}
		catch(Exception ex)
		{
			// The list was hidden at the top of the try, so a failure such as a missing "id" must
			// show it again.
			listView.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void goToWebView(String url) {
		// The last path segment becomes the download's file name, so "a/b/report.pdf" gives
		// "report.pdf".
		String[] temp = url.split("/");
		
		activity.showWaiting();
		new DownloadFile().execute(url,temp[temp.length-1]);
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before,int count) 
	{
		NSLog.print("s: "+s);
		try
		{
			if(s.length()>0)
			{
				if(fullList != null)
				{
					isFilter = true;
					filterList = new JSONArray();
					for(int i =0;i<fullList.length();i++)
					{
						JSONObject obj = fullList.getJSONObject(i);
						
						String title = obj.getString("title");
						// The match is a case-sensitive substring test, so "hon" matches "Phones"
						// but "PHON" does not.
						if(title.contains(s))
						{
							filterList.put(obj);
						}
					}
					adapater = new ProductListAdapater(activity, filterList);
					adapater.setViewController(this);
					listView.setAdapter(adapater);
				}
				
			}
			else
			{
				// Empty search text puts the unfiltered list back and clears isFilter.
				if(fullList!=null)
				{
					isFilter = false;
					adapater = new ProductListAdapater(activity, fullList);
					adapater.setViewController(this);
					listView.setAdapter(adapater);
				}
			}
		}	
			
		catch(Exception ex)
		{
			
		}
	}

	@Override
	public void onSearchTextEnter(String keyword) {
		
	}
}
