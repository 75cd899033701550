/*
 * Abstract base for every screen. The constructor inflates the layout, wires the menu and top-menu
 * buttons to its own onClick, builds one shared HTTP response handler and finally calls
 * viewDidLoad. GET and POST requests go through requestByURL, and each reply is parsed as JSON,
 * then either passed to response or shown in a dialog. Top-menu clicks switch the activity's
 * flipper to a newly built category, schedule or result screen. The left button runs onBackEvent,
 * which by default returns to a fresh main screen.
 */
package com.zaltevio.object;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.customUI.ChinaButton;
import com.lansalor.customUI.FileDownloader;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.HttpParams;
import com.lansalor.utils.NSLog;
import com.lansalor.viewcontroller.CatagoryViewController;
import com.lansalor.viewcontroller.MainViewController;
import com.lansalor.viewcontroller.ResultViewController;
import com.lansalor.viewcontroller.ScheduleViewController;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import x.lib.AsyncHttpClient;
import x.lib.AsyncHttpResponse;

public abstract class ViewController implements android.view.View.OnClickListener {
    public boolean isChoiced;
    protected AsyncHttpResponse httpResponoseHandler;
	public Button leftMenuBtn;
	public Button rightMenuBtn;
    public ChinaButton leftTopMenuBtn;
    public ChinaButton centerTopMenuBtn;
    public ChinaButton rightTopMenuBtn;
	protected View view = null;
	protected AppActivity activity;
	public EditText etFilter;
    protected TextWatcher mSearchTw;
    protected RelativeLayout menuLayout;
	/**
	 * When true, every parsed reply goes to response whatever its responsestatus is.
	 */
	protected boolean isZbarClass = false;
	protected abstract void setLang();
	
	public ViewController(AppActivity activity, int layoutId) {
		this.activity = activity;
		view = View.inflate(activity, layoutId, null);
		
		leftMenuBtn = (Button)view.findViewById(R.id.left_menu_btn);
		if(leftMenuBtn != null)
			leftMenuBtn.setOnClickListener(this);
		
		rightMenuBtn = (Button)view.findViewById(R.id.right_menu_btn);
		if(rightMenuBtn != null)
			rightMenuBtn.setOnClickListener(this);
        
        etFilter = (EditText)view.findViewById(R.id.etFilter);
        if(etFilter != null){
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/OptimaLTStd-DemiBold.otf");
            etFilter.setTypeface(tf);
        }

        // Unlike the other views, the three top-menu buttons are used without a null check, so
        // every layout passed in must contain them.
        leftTopMenuBtn = (ChinaButton) view.findViewById(R.id.left_menu_china_btn);
        leftTopMenuBtn.setOnClickListener(this);

        centerTopMenuBtn = (ChinaButton) view.findViewById(R.id.center_menu_btn);
        centerTopMenuBtn.setOnClickListener(this);

        rightTopMenuBtn = (ChinaButton) view.findViewById(R.id.right_menu_china_btn);
        rightTopMenuBtn.setOnClickListener(this);
		
		menuLayout = (RelativeLayout) view.findViewById(R.id.menu_layout);
		
		isZbarClass = false;
		
		// A single handler serves all requests of this controller, so replies from overlapping
		// requests all arrive at the same response method.
		httpResponoseHandler = new AsyncHttpResponse() {
			@Override
			public void onSuccess(Object response) {
				try {
					// A null response becomes "", so both cases lead to the error dialog.
					String respnoseString = response == null ? "" : response.toString();
					System.out.println("respnoseString: " + respnoseString);
					
					if(response == null || respnoseString.length() == 0)
						showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
					else{
						// Replies must be JSON with string fields responsestatus and responsemsg.
						// If either is missing, getString throws, and the catch shows the error
						// dialog, which also hides the waiting indicator.
						JSONObject result = new JSONObject(respnoseString);
						String respnoseStatus = result.getString("responsestatus");
						String responseMsg = result.getString("responsemsg");
						if(isZbarClass){
							response(result);
						}
						else{
							// Status "1" passes the reply to response. Any other status shows
							// responsemsg, so {"responsestatus":"0","responsemsg":"X"} shows X in
							// the success-style dialog.
							if(respnoseStatus.equals("1"))
								response(result);
							else
								showaSuccessDialog(responseMsg);
						}
					}
				} catch (Exception e) {
					System.out.println("Error: " + e);
					showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
				}	
			}

			@Override
			public void onFailure(int responseCode, String responseMessage) {
				System.out.println("onFailure: responseCode" + responseCode + " responseMessage:" + responseMessage);
				
				showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
				activity.hideWaiting();
			}

			@Override
			public void onFailure() {
				System.out.println("onFailure()");
				
				showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
				activity.hideWaiting();
			}

			@Override
			public void onSend() {

			}

			@Override
			public void onFinish() {

			}
		};
        
        isChoiced = false;
		// viewDidLoad runs last, after every base field is set. Subclass field initializers run
		// only after this constructor returns, so a field given both an initializer and a value in
		// viewDidLoad ends up with the initializer's value.
		viewDidLoad();
	}
	
	public abstract void viewDidLoad();
	public abstract Boolean viewWillAppear();
	public abstract Boolean viewWillDisAppear();
	public abstract void delloc();

    public abstract void onSearchTextChanged(CharSequence s, int start, int before, int count);
    public abstract void onSearchTextEnter(String keyword);
	
	protected void setTitle(String title){
		TextView titleView = (TextView)view.findViewById(R.id.title);
		System.out.println("titleView: " + titleView);
		if(titleView != null)
			titleView.setText(title);
	}

    protected void setResetText() {
        if(etFilter != null) {
            // The watcher and the editor-action listener are attached only once, guarded by
            // mSearchTw, so repeated setLang calls do not stack listeners. Later calls only reset
            // the hint and the text.
            if (mSearchTw == null) {
                mSearchTw = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        onSearchTextChanged(s, start, before, count);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                etFilter.addTextChangedListener(mSearchTw);

                etFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        activity.hideKeyborad();
                        onSearchTextEnter(etFilter.getText().toString());
                        // Returning false leaves the editor's default handling of the action in
                        // place.
                        return false;
                    }
                });
            }
            etFilter.setHint(Common.getContentByKey("HINT_0"));
            // Once the watcher is attached, clearing the text also calls onSearchTextChanged with
            // an empty string.
            etFilter.setText("");
        }

        if(leftTopMenuBtn != null)
            leftTopMenuBtn.setText(Common.getContentByKey("BTN_0"));

        if(centerTopMenuBtn != null)
            centerTopMenuBtn.setText(Common.getContentByKey("BTN_1"));

        if(rightTopMenuBtn != null)
            rightTopMenuBtn.setText(Common.getContentByKey("BTN_2"));
    }
	
	public void setFouceTopMenu(ChinaButton btn){
        // 0xFF8A8A8A is opaque grey (ARGB); the focused button turns red. A null or unrelated
        // button leaves all three grey.
        leftTopMenuBtn.setTextColor(0xFF8A8A8A);
        centerTopMenuBtn.setTextColor(0xFF8A8A8A);
        rightTopMenuBtn.setTextColor(0xFF8A8A8A);

		if(btn != null){
            if(btn == leftTopMenuBtn){
                leftTopMenuBtn.setTextColor(Color.RED);
            }
            else if(btn == centerTopMenuBtn){
                centerTopMenuBtn.setTextColor(Color.RED);
            }
            else if(btn == rightTopMenuBtn){
                rightTopMenuBtn.setTextColor(Color.RED);
            }
		}
	}

    /**
     * Both dialog helpers also hide the waiting indicator, so callers do not need to.
     */
    protected void showErrorDialog(String msg){
        Common.getErrorAlertDialog(Common.getContentByKey("WARNING"), msg, this);
        activity.hideWaiting();
    }

    protected void showaSuccessDialog(String msg){
        Common.getSuccessAlertDialog(Common.getContentByKey("WARNING"), msg, activity);
        activity.hideWaiting();
    }
	
    protected void requestByURL(String requestURL, JSONObject obj){
        AsyncHttpClient client = new AsyncHttpClient(Constant.TIME_OUT);
		try {
			HttpParams httpParams = new HttpParams();
			
			httpParams.setParam("Accept", "application/json; charset=utf-8");
			httpParams.setParam("Content-type", "application/json; charset=utf-8");
			
			// The JSON body is posted and the reply goes to the shared handler. If starting the
			// request throws, nothing is reported.
			client.post(requestURL, obj, httpResponoseHandler);
		} catch (Exception e) {
		}
    }

    /**
     * The URL is stored before lang is added, so retryConnect adds the language current at the
     * time of the retry. POST requests are not recorded.
     */
    private String lastRequest;
	protected void requestByURL(String requestURL){
		lastRequest = requestURL;
		AsyncHttpClient client = new AsyncHttpClient(Constant.TIME_OUT);
		String lang = "zh_tw";
		
		if(activity.currentLang.equals("en_us"))
			lang = "en";
		
		// lang is joined with "&", so requestURL must already carry a query. For example, "x?id=3"
		// becomes "x?id=3&lang=en" when the language is en_us.
		requestURL = requestURL + "&lang=" + lang;
		System.out.println("lastRequest: " + requestURL);
		
		client.get(requestURL, httpResponoseHandler);
		
		// The soft keyboard is set to stay hidden after each GET.
		AppActivity.appActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	protected void response(JSONObject jsonData) {}
	
	public void removeView(){
		
		// This runs the subclass's delloc and nothing else.
		delloc();
	}
	
	public View getView(){
		return view;
	}

    public int valueToPx(int value){
    	// Converts dp to pixels with the display density and truncates the result. For example, 10
    	// dp at density 2.0 gives 20 px.
    	return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, 
    			  activity.getResources().getDisplayMetrics());
    }
	
	@Override
	public void onClick(View object) {
		// An exception thrown by any branch is caught and dropped, so a failing click leaves the
		// current screen in place.
		try{
			if(object == leftMenuBtn){
				onBackEvent();
			}
			else if(object == rightMenuBtn){
				activity.setViewFlipper(activity.menuViewCon);
			}
            else if(object == leftTopMenuBtn){
                NSLog.print("leftTopMenuBtn");
                // Clearing the field first means the null check always passes, so every click
                // builds a fresh category screen.
                activity.catagoryViewCon = null;
                if(activity.catagoryViewCon == null){
                    activity.catagoryViewCon = new CatagoryViewController(activity, R.layout.catagory_view_controller);
                }
                activity.setViewFlipper(activity.catagoryViewCon);
            }
            else if(object == centerTopMenuBtn){
                activity.scheduleViewCon = new ScheduleViewController(activity, R.layout.schedule_view_controller);
                activity.setViewFlipper(activity.scheduleViewCon);
            }
            else if(object == rightTopMenuBtn){
            	activity.resultViewCon = null;
                if(activity.resultViewCon == null){
                	// The result screen is built with the catagory_view_controller layout.
                	activity.resultViewCon = new ResultViewController(activity, R.layout.catagory_view_controller);
                }
                activity.setViewFlipper(activity.resultViewCon);
            }
			else{
				buttonEvent(object);
			}
		}
		catch(Exception e){
		}
	}
	
	public void goToWebView(String path){
		
	}
	
	public void onBackEvent(){
		// The default back action stops the camera and shows a newly built main screen.
		// WebViewController overrides it to walk its page history.
		activity.stopCamera();
		
		activity.mainViewCon = null;
		activity.mainViewCon = new MainViewController(activity, R.layout.main_view_controller);
		activity.setViewFlipper(activity.mainViewCon);
	}
	
	public void buttonEvent(View sender){
		
	}
	
	public void respnose(int requestId, String dataMsg){
		
	}
	
	public AppActivity getActivity(){
		return this.activity;
	}
	
	public void reset(){
		
	}
	
	public void retryConnect(){
		// Repeats the last GET made through requestByURL(String).
		requestByURL(lastRequest);
	}

    public boolean onTouchEvent(MotionEvent event) {
        return false;

    }

    /**
     * Arguments are the URL, then the file name. A file not yet in ChianGuarduianPDF on external
     * storage is downloaded there first; then openPDF(fileName) opens it on the UI thread.
     */
    public class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * fileName is set in doInBackground and read in onPostExecute, which runs after it on the
         * UI thread.
         */
        private String fileName;

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            fileName = strings[1];
            String extStorageDirectory = Environment
                    .getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "ChianGuarduianPDF");
            // mkdir creates only this last folder level and does nothing when the folder already
            // exists.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            // An existing file with this name is reused without downloading. For example, two URLs
            // that both end in report.pdf share one file.
            if(!pdfFile.exists()) {
                try {
                    pdfFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileDownloader.downloadFile(fileUrl, pdfFile);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // openPDF is called after every run, whether or not the download was needed or
            // succeeded.
            activity.openPDF(fileName);
        }
    }
}
