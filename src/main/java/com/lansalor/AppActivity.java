/*
 * Hosts the whole app in one map-capable activity: a ViewFlipper navigation stack of
 * ViewController screens, a shared wait dialog, a shared HTTP response handler, a name-keyed
 * bitmap cache and a ZBar barcode scanner on the device camera. onCreate waits about 100 ms on a
 * background thread and then has MainHandler run init on the main thread; init builds the flipper,
 * cache and HTTP handler, then shows the main screen under a fading logo. pushView, popView and
 * setViewFlipper keep viewHistoryList in step with the flipper's children, and the back key walks
 * that stack. Scanner screens call setCameraToView; ZBarHandler opens the camera, previewCb
 * decodes frames and hands results to zbarViewCon, onPause releases the camera and onResume
 * reopens it when isOpenCamera is set.
 */
package com.lansalor;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;
import com.lansalor.utils.ImageManager;
import com.lansalor.utils.NSLog;
import com.lansalor.viewcontroller.CatagoryViewController;
import com.lansalor.viewcontroller.MainViewController;
import com.lansalor.viewcontroller.MenuViewController;
import com.lansalor.viewcontroller.ResultViewController;
import com.lansalor.viewcontroller.ScheduleViewController;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.maps.MapActivity;
import com.zaltevio.object.FlipperAnimation;
import com.zaltevio.object.ViewController;
import com.zbar.CameraPreview;
import com.zbar.ZbarViewController;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONObject;

import x.lib.AsyncHttpClient;
import x.lib.AsyncHttpResponse;
import x.lib.CacheManager;

public class AppActivity extends MapActivity implements DialogInterface.OnClickListener,LocationListener{	
	private static final String TAG = "Love Bear Bear";
	/**
	 * Set in onCreate to the instance being created; dialogs and callbacks in this class reach the
	 * activity through it, so it stays null until onCreate runs.
	 */
	public static AppActivity appActivity;
	public Display display;
	/**
	 * Read once in onCreate from the default display.
	 */
	public int screenWidth,screenHeight;
	private MainHandler handler;
	public AsyncHttpResponse httpResponoseHandler;
	/**
	 * Guards showWaiting so only one progress dialog is built until hideWaiting resets it.
	 */
	public boolean isShow;
	public ProgressDialog progressView;
	public String savePhotoName;
	public ViewFlipper viewFlipper = null;
	private ViewGroup.LayoutParams params;
	private int FP = ViewGroup.LayoutParams.FILL_PARENT; 
	private View lastView;
	private ViewController lastViewCon;
	private ArrayList<ViewController> viewList;
	/**
	 * Controllers whose views have been put in the flipper; onKeyDown and popView search it to map
	 * the displayed child view back to its controller.
	 */
	private ArrayList<ViewController> viewHistoryList;
	public ImageManager imageManager;
	public CacheManager cacheManager;
	public Hashtable cacheTable;
	/**
	 * Numbers the cache entries img0, img1 and so on; it is incremented even when the add then
	 * throws.
	 */
	public int cacheImgCount = 0;
	public String currentLang;
	/**
	 * barcodeScanned gates restartCamera, previewing gates the autofocus loop, and isOpenCamera
	 * tells onResume whether the visible screen is a scanner.
	 */
	public boolean barcodeScanned = false;
	public boolean previewing = true;
	public boolean isOpenCamera = false;
	private Camera mCamera;
	private CameraPreview mPreview;
	ZBarHandler zh;
	private ZbarViewController zbarViewCon;
	FrameLayout preview;
	public ImageView logoImgView;
	public AppActivity(){
		// Built before onCreate because init and pushView add views with these fill-parent params.
		params = new ViewGroup.LayoutParams(FP,FP);
	}
    static {
        // Loaded once when the class is loaded, before any instance or ZBar scan exists.
        System.loadLibrary("iconv");
    } 
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Above API 9, permitAll turns off the thread-policy checks, so main-thread disk or
		// network calls raise no StrictMode penalty.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		}
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, since window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		cacheTable = new Hashtable();
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		setContentView(R.layout.main);
	    appActivity = this;
	    imageManager = new ImageManager(getApplicationContext());
	    currentLang = "en_us";
		// A non-empty saved language replaces the en_us default; requestAsnyc maps en_us to "en"
		// and any other value to "tc".
		String saveLang = Common.getData(this, Constant.CURRENT_LANG);
		if(saveLang.length() > 0){
			currentLang = saveLang;
		}
		handler = new MainHandler();
		// The Handler was created on the main thread, so the message makes init run there after
		// onCreate returns; an interrupted sleep is ignored and the message is still sent.
		new Thread(){
	   		@Override
	   		public void run() {
	   			super.run();
	   			Message m = new Message();
	   			m.what = 1;
	   			try{
				   	Thread.sleep(100);
			   	}catch(Exception error){

			   	}
			   	handler.sendMessage(m);
	   		}
	   	}.start();
	}
	
	private void init() {
		viewList = new ArrayList<ViewController>();
		viewHistoryList = new ArrayList<ViewController>();
		viewFlipper = (ViewFlipper) findViewById(R.id.main_flipper);
		View view = View.inflate(this, R.layout.index_view, null);
		viewFlipper.addView(view,params);
		logoImgView = (ImageView)findViewById(R.id.default_page_img);
		logoImgView.setVisibility(View.VISIBLE);
		cacheManager = new CacheManager(this, "Chinaguarduan");
		// The cache is emptied because cacheTable and cacheImgCount restart with each onCreate,
		// and a new img0 must not hit an old file.
		cacheManager.clearCache();
		// Shared reply handler: an empty or non-JSON reply, or JSON without responseType or
		// responseMsg, throws into the catch, which shows the error dialog; onFinish always hides
		// the wait dialog.
		httpResponoseHandler = new AsyncHttpResponse() {
			@Override
            public void onSend() {
				System.out.println("on Start Request");
            }
			
			@Override
			public void onSuccess(Object response) {
				System.out.println("onSuccess: " + response);
				String responseType;
				String responseMessage;
				try{
					String respnoseString = response.toString();
					if(response == null || respnoseString.length() ==0){
						showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
					}else{
						JSONObject result = new JSONObject(respnoseString);
						responseType = result.get("responseType").toString();
						responseMessage = result.get("responseMsg").toString();
					}
				}catch (Exception e) {
					showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
					hideWaiting();
					System.out.println("httpResponoseHandler Error: " + e);
				}
			}
			
			@Override
			public void onFailure(int responseCode,String responseMessage) {
				showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
				hideWaiting();
				System.out.println("onFailure: responseCode"+responseCode + " responseMessage:" + responseMessage);
			}
			
			@Override
        	public void onFailure() {
				System.out.println("AppActivity onFailure()");
				showErrorDialog(Common.getContentByKey("ERROR_RESPONSE"));
				hideWaiting();
        	}
			
			@Override
			public void onFinish() {
				System.out.println("onFinish()");
				AppActivity.appActivity.hideWaiting();
			}
		};
		goToMainView();
	}
	/**
	 * Only mainViewCon becomes the root; setViewFlipper clears the history before adding it, so
	 * the history holds just that controller.
	 */
	private void goToMainView(){
		this.menuViewCon = new MenuViewController(this,R.layout.menu_view_controller);
		this.scheduleViewCon = new ScheduleViewController(this,R.layout.schedule_view_controller);
		this.mainViewCon = new MainViewController(this,R.layout.main_view_controller);
		setViewFlipper(mainViewCon);
		// The logo grows from 1x to 2x around its centre while fading from opaque to clear over
		// 800 ms; the end listener sets it GONE so it doesn't snap back once the animation ends.
		Animation scaleAnim = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        scaleAnim.setDuration(800);
        Animation alphaAnumation = new AlphaAnimation(1.0f, .0f);
        alphaAnumation.setDuration(800);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(alphaAnumation);
        as.addAnimation(scaleAnim);
        Animation.AnimationListener al = new  Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation)
            {
            }
            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                logoImgView.setVisibility(View.GONE);
            }
        };
        as.setAnimationListener(al);
        logoImgView.startAnimation(as);
	}
	
	/**
	 * The positive button pops back to the root screen through goToMyTicketView.
	 */
	public void alertTicketView(String message){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
    	ad.setTitle(Common.getContentByKey("WARNING"));
    	ad.setMessage(message);
    	ad.setPositiveButton(Common.getContentByKey("CHECK_MY_LINE_UP_STATUS"), new DialogInterface.OnClickListener() {
       	  	@Override
       	   	public void onClick(DialogInterface dialog, int id) {
       	  		dialog.cancel();
       	  		appActivity.goToMyTicketView();
       	  	}
       	});

    	ad.setNegativeButton(Common.getContentByKey("CLOSE"), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
    			dialog.cancel();
    		}
    	});
    	ad.show();
	}
		
	
	/**
	 * Maps the caller's name to a generated cache name, so the first call with "logo" stores img0
	 * and records logo→img0; a repeated name points at the new entry while the old file stays
	 * cached.
	 */
	public void addCacheImageByName(String imgName,Bitmap bitmap){
		try{
			String cacheImgName = "img" + (cacheImgCount++);
			cacheManager.addImage(cacheImgName, bitmap);
			cacheTable.put(imgName, cacheImgName);
		}catch(Exception exception){
			
		}
	}
	/**
	 * Returns null when the lookup or the cache read throws.
	 */
	public Bitmap getCacheImageByName(String imgName){
		Bitmap bitmap = null;
		try{
			String cacheImgName = (String)cacheTable.get(imgName);
			bitmap = cacheManager.readImage(cacheImgName);
		}catch(Exception exception){
			
		}
		return bitmap;
	}
	
	/**
	 * The language is appended with "&", so the url must already carry a query string, e.g.
	 * "…?id=1" becomes "…?id=1&lang=en".
	 */
	private void requestAsnyc(String url,AsyncHttpResponse httpHandler){
		String lang = "tc";
		if(currentLang.equals("en_us")){
			lang = "en";
		}
		url += "&lang=" + lang;
		System.out.println("url: "+url);
    	AsyncHttpClient client = new AsyncHttpClient(Constant.TIME_OUT);
    	client.get(url, httpHandler);
	}	
	public void reConnect(){
		
	}
	
	/**
	 * Returns true once a viewer accepts the intent; whether the file exists is not checked here.
	 */
	public boolean openPDF(String fileName) {
		hideWaiting();
		File pdfFile = new File(Environment.getExternalStorageDirectory()+ "/ChianGuarduianPDF/" + fileName);
		Uri path = Uri.fromFile(pdfFile);
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.setDataAndType(path, "application/pdf");
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		boolean returnValue = false;
		try{
			startActivity(pdfIntent);
			returnValue = true;
		}catch(ActivityNotFoundException e){
			showErrorDialog("No Application available to view PDF");
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * The dialog is cancelable; if the user cancels it, isShow stays true, so no new dialog
	 * appears until hideWaiting runs.
	 */
	public void showWaiting(){
		if (!isShow) {
			progressView = new ProgressDialog(this);
			progressView.setMessage(Common.getContentByKey("PLEASE_WAIT"));
			progressView.setIndeterminate(true);
			progressView.setCancelable(true);
			progressView.show();
			isShow = true;
		}
	}
	
	public void showErrorDialog(String msg){
		Common.getAlertDialog(Common.getContentByKey("WARNING"), msg, appActivity);
	}
	
	/**
	 * Can be called with no dialog shown; it dismisses only the last dialog built.
	 */
	public void hideWaiting(){
		NSLog.print("hideWaiting");
		if (progressView != null) {
			progressView.dismiss();
		}
		isShow = false;
	}
	
	
	public void hideKeyborad(){
		try{
			InputMethodManager inputManager =   (InputMethodManager)    getSystemService(INPUT_METHOD_SERVICE);
			// When nothing has focus, getCurrentFocus returns null and the exception is logged.
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			System.out.println("hideKeyborad Error: " + e);
		}
	}
	
	public void changeView(int viewId) {
		// Replaces the whole content view, so the flipper leaves the screen while the viewFlipper
		// field still refers to it.
		setContentView(viewId);
	}
	
	
	/**
	 * Order matters: the View overload clears the history, so adding the controller afterwards
	 * leaves it as the only entry.
	 */
	public void setViewFlipper(ViewController viewCon){
		if(viewCon != null){
			setViewFlipper(viewCon.getView());
			viewCon.viewWillAppear();
			viewHistoryList.add(viewCon);
		}
	}

	
	
	/**
	 * Removes every child with no animation and no viewWillDisAppear call.
	 */
	public void setViewFlipper(View inView){
		viewFlipper.setInAnimation(null);
		viewFlipper.setOutAnimation(null);
		while(viewFlipper.getChildCount() > 0){
			viewFlipper.removeViewAt(0);
		}
		viewFlipper.addView(inView);
		lastView = inView;
		viewHistoryList.clear();
	}
	
	public void pushView(ViewController lastViewCon,ViewController viewCon){
		this.lastViewCon = lastViewCon;
		this.pushView(viewCon);
	}
	
	/**
	 * The trim runs only with two or more children: with [A,B,C] showing B (index 1), C is
	 * removed, D is added and showNext shows D. Removed controllers remain in the history, and an
	 * added view that already has a parent throws, which ends the push silently.
	 */
	public void pushView(ViewController viewCon) {
		viewFlipper.setInAnimation(FlipperAnimation.inFromRightAnimation());
		viewFlipper.setOutAnimation(FlipperAnimation.outToLeftAnimation());
		try {
			if (viewFlipper.getChildCount() > 1) {
				lastView = viewFlipper.getCurrentView();
				if (lastView != null) {
					int currentViewId = 0;
					for (int i = 0; i < viewFlipper.getChildCount(); i++) {
						View view = viewFlipper.getChildAt(i);
						if (view == lastView) {
							currentViewId = i;
						}
					}
					// drop every view after the current one; the index stays put while removing
					int count = 0;
					while (count < viewFlipper.getChildCount()) {
						if (count > currentViewId) {
							viewFlipper.removeViewAt(count);
							continue;
						}
						count++;
					}
				}
			}
			viewFlipper.addView(viewCon.getView(), params);
			viewFlipper.showNext();

			isOpenCamera = false;
			// Only a direct subclass of ZbarViewController counts as a scanner screen.
			if(viewCon.getClass().getSuperclass() == ZbarViewController.class){
				isOpenCamera = true;
			}
			viewCon.viewWillAppear();
			boolean isMatch = false;
			// Controllers are compared by identity, so re-pushing one doesn't duplicate its
			// history entry.
			for(int i=0;i<viewHistoryList.size();i++){
				if(viewHistoryList.get(i) == viewCon){
					isMatch = true;
					break;
				}
			}
			if(isMatch == false){
				viewHistoryList.add(viewCon);
			}
			NSLog.print("pushView End");
		} catch (Exception e) {
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// The back key is always consumed. Above the root it pops only when the visible
		// controller's leftMenuBtn is shown; at the root it asks before releasing the camera and
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            try{
            	if(viewFlipper.getDisplayedChild() > 0){
            		for(int i=0;i<viewHistoryList.size();i++){
    					if(viewHistoryList.get(i).getView() == viewFlipper.getCurrentView()){
    						if(viewHistoryList.get(i).leftMenuBtn.getVisibility() == View.VISIBLE){
    							popView();
    	    					// If popView already released the camera, mCamera is null and this
    	    					// does nothing.
    	    					stopCamera();
    						}
    						break;
    					}
    				}
            	}else{
            		AlertDialog.Builder ad = new AlertDialog.Builder(this);
            	   	ad.setTitle(Common.getContentByKey("WARNING"));  
             	  	ad.setMessage(Common.getContentByKey("MESSAGE_0"));
             	   	ad.setPositiveButton(Common.getContentByKey("YES"), new DialogInterface.OnClickListener() { 
             	  		public void onClick(DialogInterface dialog, int id) {
              	   			dialog.cancel();
              	   			appActivity.releaseCamera();
	             	   		AppActivity.this.finish();
	                    }  
	                });  
	                ad.setNegativeButton(Common.getContentByKey("NO"), new DialogInterface.OnClickListener() { 
	                    public void onClick(DialogInterface dialog, int id) {  
	                        dialog.cancel();  
	                    }  
	                });
	                ad.show();
            	}
            	
            } catch(Exception e){  
            	NSLog.print("onKeyDown Error: " + e);
            }
            returnValue = true;
        } else {
        	returnValue = super.onKeyDown(keyCode, event);
        }  
		return returnValue;
	}
	
	
	/**
	 * showPrevious keeps the left view in the flipper until the next pushView trims it; the
	 * controller now shown gets viewWillDisAppear, and a non-scanner screen releases the camera.
	 */
	public void popView() {
		try{
			if(viewFlipper.getDisplayedChild() > 0){
				
				viewFlipper.setInAnimation(FlipperAnimation.inFromLeftAnimation());
				viewFlipper.setOutAnimation(FlipperAnimation.outToRightAnimation());
				viewFlipper.showPrevious();
				isOpenCamera = false;
				for(int i=0;i<viewHistoryList.size();i++){
					if(viewHistoryList.get(i).getView() == viewFlipper.getCurrentView() ){
						viewHistoryList.get(i).viewWillDisAppear();
						if(viewHistoryList.get(i).getClass().getSuperclass() == ZbarViewController.class){
							isOpenCamera = true;
						}else{
							releaseCamera();
						}
						break;
					}
				}
			}
		}catch(Exception e){
			
		}
	}
	
	public void goToMyTicketView(){
		popRootView();
	}
	/**
	 * Each popView steps one child back, so the loop stops at the first child.
	 */
	public void popRootView(){
		while(viewFlipper.getDisplayedChild() > 0){
			popView();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The old handle is freed before reopening with the controller and frame saved by the last
		// setCameraToView.
		if(isOpenCamera){
			releaseCamera();
			setCameraToView(zbarViewCon,preview); 
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The camera is released so other apps can open it; onResume reopens it for a scanner screen.
		releaseCamera();
	}
	
	@Override
	protected void onDestroy() {
		try{
			// GCM errors are ignored so super.onDestroy still runs.
			GCMRegistrar.onDestroy(this);
		}catch(Exception error){
			
		}
		super.onDestroy();
	}
	
	//camera
	public static Camera getCameraInstance(){ 
	    Camera c = null;
        try{ 
        	// Opens the first back-facing camera; if it is busy or absent the exception is logged
        	// and null returned, so callers must check.
        	c = Camera.open();
        } catch (Exception e) {
            System.out.println("Camera getCameraInstance Error: " + e);
        }
	    return c;
	}
	
	public void releaseCamera() {
		if (mCamera != null) {
			System.out.println("releaseCamera");
			previewing = false;
			// Marks the scan as done so a later restartCamera goes ahead.
			barcodeScanned = true;
			mCamera.stopPreview();
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Must be called on a Looper thread, since ZBarHandler binds to the caller's looper; the
	 * worker thread just posts back to it, so opening happens in handleMessage.
	 */
	public void setCameraToView(ZbarViewController zbarViewCon,FrameLayout preview){
		System.gc();
		this.zbarViewCon = zbarViewCon;
		if(this.preview != preview){
			this.preview = preview;
		}
		zh = new ZBarHandler();
    	new Thread(){
    		@Override
    		public void run() {
    			super.run();
    			Message m = new Message();
    			m.what = 1;
    			zh.sendMessage(m);
    		}
    	}.start();
	}
	
	private class ZBarHandler extends Handler{
		@Override
        public void handleMessage(Message msg) {
			// The scanner is built once and reused, and the autofocus handler is rebuilt on each
			// open.
			autoFocusHandler = new Handler();
			mCamera = getCameraInstance();
			if(mCamera==null){
				Common.getSuccessAlertDialog(Common.getContentByKey("WARNING"), Common.getContentByKey("ERROR_OPEN_CAMERA"), appActivity);
			}else{
				if(scanner == null){
					scanner = new ImageScanner();
					scanner.setConfig(0, Config.X_DENSITY, 3);
					scanner.setConfig(0, Config.Y_DENSITY, 3);
				}
				mPreview = new CameraPreview(appActivity, mCamera, previewCb, autoFocusCB);
				previewing = true;
				// Old previews in the frame are removed so only the new CameraPreview shows.
				appActivity.preview.removeAllViews();
				appActivity.preview.addView(mPreview);
			}
			super.handleMessage(msg);
        }
	}
	
	public void restartApp(){
		// Starts a fresh instance; this one is not finished here.
		Intent intent = new Intent(this, AppActivity.class);  
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	    startActivity(intent); 
	}
	
	/**
	 * Keeps the camera open but stops frames; clearing previewing also ends the autofocus loop at
	 * its next tick.
	 */
	public void stopCamera(){
		if(mCamera != null && previewing){
			NSLog.print("stopCamera");
			previewing = false;
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
		}
	}
	/**
	 * Runs only after a scan or release; it reattaches the frame callback and restarts autofocus.
	 */
	public void restartCamera(){
		if(barcodeScanned){
			try{
				NSLog.print("restartCamera");
				barcodeScanned = false;
				mCamera.setPreviewCallback(previewCb);
				mCamera.startPreview();
				previewing = true;
				mCamera.autoFocus(autoFocusCB);
			}catch(Exception error){

			}
		}
	}
	
	ImageScanner scanner;
	private Handler autoFocusHandler;
	/**
	 * Each frame is read as a Y800 greyscale image of the preview size, using the leading
	 * luminance bytes. On a hit, preview stops first so no more frames arrive, then each decoded
	 * symbol is passed to zbarViewCon.
	 */
	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
             Image barcode = new Image(size.width, size.height, "Y800");
             barcode.setData(data);
             int result = scanner.scanImage(barcode);
             if (result != 0) {
            	stopCamera();
                SymbolSet syms = scanner.getResults();
                for (Symbol sym : syms) {
                	zbarViewCon.respnoseResult(sym.getData());
                	barcodeScanned = true;
                	System.gc();
                }
              }
        }
    };
    
    
    /**
     * Schedules another autofocus only while previewing.
     */
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (previewing)
                mCamera.autoFocus(autoFocusCB);
        }
    };
	
    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Each finished focus schedules the next one 1000 ms later, keeping a roughly
            // one-second loop.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };
    
    
        
	
	/**
	 * Runs init once on the main looper when onCreate's delayed message arrives.
	 */
	private class MainHandler extends Handler{
		@Override
        public void handleMessage(Message msg) {
        	init();
        	super.handleMessage(msg);
        }
	}


	public void appActivityEventListener(int flag){
	}
	
	
	
	public MenuViewController menuViewCon;
	public MainViewController mainViewCon;
	public CatagoryViewController catagoryViewCon;
	public ResultViewController resultViewCon;
	public ScheduleViewController scheduleViewCon;
	
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	public void onLocationChanged(Location location) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	 /**
	  * Logs the "foo" string extra of each received broadcast.
	  */
	 private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            String newMessage = intent.getExtras().getString("foo");
	            System.out.println("newMessage: " + newMessage);
	        }
	    };
}
