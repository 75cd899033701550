package com.lansalor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.zaltevio.object.AsyncImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Loads remote images on one background thread. Decoded bitmaps are kept in a soft-reference map,
 * and encoded copies are kept on disk under the URL's hash.
 */
public class ImageManager {
	/**
	 * Soft references let the VM reclaim bitmaps under memory pressure, so a key can be present
	 * while its bitmap is already gone.
	 */
	private Map<String, SoftReference<Bitmap>> imageMap = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	private File cacheDir;
	private ImageQueue imageQueue = new ImageQueue();
	private Thread imageLoaderThread = new Thread(new ImageQueueManager());
	/**
	 * Target edge in pixels for the power-of-two downsampling in decodeFile.
	 */
	private final int REQUIRED_SIZE=180;
	 
	public ImageManager(Context context){
		
		//Make background threads low priority, to avoid hogging the CPU
		imageLoaderThread.setPriority(Thread.NORM_PRIORITY-1);
		
		//Find the dir to save cached images
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// External storage is used when it is mounted; otherwise the app's private cache dir
			// is used.
			File sdDir = Environment.getExternalStorageDirectory();
			cacheDir= new File(sdDir,"shareQpon/cache");
		}
		else
			cacheDir=context.getCacheDir();
		
		if(!cacheDir.exists())
			cacheDir.mkdirs();
	
	}
	
	public void displayImage(String url, Activity activity, ImageView imageView) {
		
		// A key whose reference was cleared falls through to queueing, the same as a miss.
		if (imageMap.containsKey(url))
		 {
			Bitmap bmp = imageMap.get(url).get();
			System.out.println("Get Cache Image bmp: "+bmp);
		  if ( bmp != null)
			{
			  imageView.setImageBitmap(bmp);
			  return;
			}
		 }
    	queueImage(url, activity, imageView);
    }
	
	/**
	 * This variant shows the bitmap as the view's background and hides its inner image view and
	 * progress indicator.
	 */
	public void displayImage(String url, Activity activity, AsyncImageView asyncImageView) {	
		if (imageMap.containsKey(url))
		{
			Bitmap bmp = imageMap.get(url).get();
			if (bmp != null)
			{
				// Already got cache
				NSLog.print("bmp==null: "+url);
				asyncImageView.imgView.setVisibility(View.GONE);
				asyncImageView.progress.setVisibility(View.GONE);
				Drawable dr = new BitmapDrawable(bmp);
				asyncImageView.setBackgroundDrawable(dr);
				asyncImageView.internetImageReady(bmp);
				return;
			}
		}
		NSLog.print("bmp==null: "+url);
		queueImage(url, activity, asyncImageView);
		// Results reach the view through runOnUiThread, so when this is called on the UI thread,
		// this placeholder state is set before any display for the request.
		asyncImageView.progress.setVisibility(View.VISIBLE);
		asyncImageView.imgView.setVisibility(View.GONE);
		asyncImageView.setBackgroundDrawable(null);
	}
	
	/**
	 * Drops pending requests for the same view so only its latest URL is loaded, pushes the new
	 * one, and wakes the loader.
	 */
	private void queueImage(String url, Activity activity, ImageView imageView)
    {
		//Clean up any pending requests tagged to this same imageview
		imageQueue.Clean(imageView);
		
		ImageRef p=new ImageRef(url, imageView);
		
		synchronized(imageQueue.imageRefs)
        {
			imageQueue.imageRefs.push(p);
            imageQueue.imageRefs.notifyAll();
        }
		
		//Start thread if it's not started yet
		if(imageLoaderThread.getState()==Thread.State.NEW)
			imageLoaderThread.start();
    }
	private void queueImage(String url, Activity activity, AsyncImageView asyncImageView){
		
		//Clean up any pending requests tagged to this same imageview
		
		imageQueue.Clean(asyncImageView.imgView);
		
		ImageRef p=new ImageRef(url, asyncImageView.imgView,asyncImageView);
		
		synchronized(imageQueue.imageRefs)
        {
            imageQueue.imageRefs.push(p);
            imageQueue.imageRefs.notifyAll();
        }
		
		//Start thread if it's not started yet
		if(imageLoaderThread.getState()==Thread.State.NEW)
			imageLoaderThread.start();
	}
	
	/**
	 * The disk-cached copy of url, under the same file name as getBitmap, or null. It never goes to
	 * the network, so list rows call it on the UI thread.
	 */
	public Bitmap getCacheBitmap(String url)
	{
		return getPhoto(String.valueOf(url.hashCode()));
	}
	
	/**
	 * Returns null if the cached file is missing or cannot be decoded.
	 */
	public Bitmap getPhoto(String filename)
	{		
		Bitmap bitmap;
		try
		{
			File file = new File(cacheDir, filename);
			bitmap = decodeFile(file);
		}
		
		catch(Exception ex) {
			System.out.println("getPhoto Error: "+ex);
			bitmap = null;
			}
		return bitmap;
	}
    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a sample
     * size. Returns null if the file does not exist.
     */
    private Bitmap decodeFile(File fileToLoad){
    	Bitmap bitmap=null;
	    try {
	        //decode image size
	    	System.gc();

	    	BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        FileInputStream in = new FileInputStream(fileToLoad);
	        BitmapFactory.decodeStream(in,null,o);
	        in.close();
	        
	        //Find the correct scale value. It should be the power of 2.
	        
	        int scale=1;
	        // Doubles scale while both halved sides stay at least 180. For 1000x800, the scale
	        // goes 1 to 2 (500x400), then to 4 (250x200), then stops because 125 < 180, so the
	        // result is 250x200.
	        while(o.outWidth/scale/2>=REQUIRED_SIZE && o.outHeight/scale/2>=REQUIRED_SIZE)
	            scale*=2;
	        
	        //decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize=scale;
	        o2.inPurgeable=true;
	        // Scratch buffer that the decoder uses instead of allocating its own.
	        o2.inTempStorage = new byte[16*1024];	        
	        
	        in = new FileInputStream(fileToLoad);
	        bitmap = BitmapFactory.decodeStream(in, null, o2);
	        in.close();
	       
	    } catch (IOException e) {}
	    return bitmap;
    }
    
//	Get Bitmap from a url
	public Bitmap getBitmap(String url)
	{
		// The file name is the decimal hashCode of the URL; getBitmapPath and getCacheBitmap must
		// derive the name the same way to find the file.
		String filename = String.valueOf(url.hashCode());
		
		File file = new File(cacheDir, filename);
		
		Bitmap bitmap=null;
		try
		{
			// Disk comes first; only a missing or undecodable file leads to a network fetch.
			bitmap = decodeFile(file);
			if (bitmap==null)
			{
				BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();
				sBitmapOptions.inPurgeable = true;			
				 // The network copy is decoded without downsampling and then written to disk, so
				 // later loads go through decodeFile. Any exception returns null.
				 InputStream in = new URL(url).openConnection().getInputStream();
				 bitmap = BitmapFactory.decodeStream(in,null,sBitmapOptions);
				 in.close();
				 writeFile(bitmap,file);
			}
					
		}catch(Exception ex){
			ex.printStackTrace();
			bitmap = null;
		}
		
		return bitmap;
	}
	

	
	/**
	 * Returns the absolute path only if the cached file decodes, otherwise "". A sample size of 8
	 * keeps this check cheap.
	 */
	public String getBitmapPath(String url)
	{
		String filename = String.valueOf(url.hashCode());
		
		File file = new File(cacheDir, filename);
		Bitmap bitmap=null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 8;
		bitmap = BitmapFactory.decodeFile(file.getPath(),opts);
		if (bitmap!=null)
		{
			String path = file.getAbsoluteFile().toString();
			return path;
		}
		else 
		{
			return "";
		}
		
	}
	
	
	/**
	 * Overwrites the file with a PNG encoding. Errors are only logged.
	 */
	private void writeFile(Bitmap bmp,File file){
		FileOutputStream outStream=null;
	    try
	     {
	    	
	    	outStream = new FileOutputStream(file);

	        bmp.compress(Bitmap.CompressFormat.PNG, 80, outStream);
	       	        
	    }catch (Exception e) {
    			e.printStackTrace();
	    }
	    finally
	    {
	    	try
	    	{
	    		if (outStream!=null) outStream.close();

	    	}
	    	catch(Exception ex1){}
	    }
	}
	
	public void writeFile(Bitmap bmp,String filename){
		FileOutputStream outStream=null;
		File file = new File(cacheDir, filename);
	    try
	     {	    	
	    	outStream = new FileOutputStream(file);

	        bmp.compress(Bitmap.CompressFormat.PNG, 80, outStream);
	       	        
	    }catch (Exception e) {
    			e.printStackTrace();
	    }
	    finally
	    {
	    	try
	    	{
	    		if (outStream!=null) outStream.close();

	    	}
	    	catch(Exception ex1){}
	    }
	}
	//Task for the queue
    private class ImageRef 
    {
    	public String url;
    	public ImageView imageView;
    	/**
    	 * Null for plain ImageView requests; BitmapDisplayer picks its display path from this.
    	 */
    	public AsyncImageView asyncImageView;

        public ImageRef(String u, ImageView i)
        {
        	url=u;
        	imageView=i;
        }
        public ImageRef (String u, ImageView i,AsyncImageView asyncImageView)
        {
        	url=u;
        	imageView=i;
        	this.asyncImageView = asyncImageView;
        	
        }
    }	
    
    /**
     * Runs on the UI thread and applies a loaded bitmap, or the failure, to the target view.
     */
    private class BitmapDisplayer implements Runnable
    {
        Bitmap bitmap;
        ImageView imageView;
        AsyncImageView asyncImageView;
        public BitmapDisplayer(Bitmap b, ImageView i) {
        	bitmap=b;
        	imageView=i;
        	}
        
        public BitmapDisplayer(Bitmap b, ImageView i ,AsyncImageView asyncImageView) {
        	bitmap=b;
        	imageView=i;
        	this.asyncImageView= asyncImageView;
        }
        
        public void run()
        {
        	if(bitmap!=null)
        	{
        		if (asyncImageView == null)
        		{
        			imageView.setImageBitmap(bitmap);
        		}
        		else
        		{
        			asyncImageView.imgView.setVisibility(View.GONE);
					asyncImageView.progress.setVisibility(View.GONE);
        			Drawable dr = new BitmapDrawable(bitmap);
					asyncImageView.setBackgroundDrawable(dr);
					asyncImageView.internetImageReady(bitmap);
        		}
        	}
        	else
        	{
        		// A null bitmap only notifies AsyncImageView targets; a plain ImageView keeps what
        		// it shows.
        		if (asyncImageView != null) asyncImageView.internetImageErorr();
        	}
        	
        	if (asyncImageView != null) asyncImageView.progress.setVisibility(View.GONE);
        	
        }
    }
    
    private class ImageQueue 
    {
    	/**
    	 * LIFO, so the most recent request is loaded first.
    	 */
    	private Stack<ImageRef> imageRefs=new Stack<ImageRef>();
    	
  
    	//removes all instances of this ImageView
    	
        public void Clean(ImageView view)
        {
	        // i advances only when nothing was removed, because removal shifts the next element
	        // into slot i. The lock keeps the loader's pop out of the loop.
	        synchronized(imageRefs) {
	        for(int i = 0 ;i < imageRefs.size();)
			{
				if(imageRefs.get(i).imageView == view)
					imageRefs.remove(i);
				else ++i;
			}
	        }
        }
    }
   
    /**
     * Loader loop: waits for work, pops the newest request, loads it from disk or network, caches
     * it, and posts the display to the UI thread.
     */
    private class ImageQueueManager implements Runnable 
    {
    	public void run() 
    	{
    		try{
    			
    			
    			while(true)
				{
					//thread waits until there are images in the
					// queue to be retrieved
    				
        			if(imageQueue.imageRefs.size()==0)
        			{
        				synchronized(imageQueue.imageRefs)
	                    {
	                        // Woken by notifyAll in queueImage. Checked again under the lock, so a
	                        // push between the first check and the wait is not missed. The size
	                        // check below covers a wake with an empty stack.
	                        if(imageQueue.imageRefs.size()==0)
	                        	imageQueue.imageRefs.wait();
	                    }
        			}
        			
        			//When we have images to be loaded

        			if(imageQueue.imageRefs.size()!=0)
        			{
        				ImageRef imageToLoad;
        				
	        			synchronized(imageQueue.imageRefs)
	                    {
	        				imageToLoad=imageQueue.imageRefs.pop();
	                    }
	        			
						Bitmap bmp;	
						
						// Disk and network I/O happen here, off the UI thread.
						bmp = getBitmap(imageToLoad.url);	
						if (bmp!=null)
						{
							imageMap.put(imageToLoad.url, new SoftReference<Bitmap>(bmp));
						}
						
						// Callers must tag the view with the URL string. Results for an untagged
						// or retagged view are cached but not shown.
						Object tag=imageToLoad.imageView.getTag();
						
						//Only display the photo if the ImageView is still tagged
						//with the url that was loaded
						
						if(tag!=null && ((String)tag).equals(imageToLoad.url))
						{
							System.out.println("imageToLoad: "+imageToLoad.url);
							BitmapDisplayer bmpDisplayer;
							if (imageToLoad.asyncImageView != null)
							{
								 bmpDisplayer=new BitmapDisplayer(bmp, imageToLoad.imageView,imageToLoad.asyncImageView);
							}
							else 
							{
								 bmpDisplayer=new BitmapDisplayer(bmp, imageToLoad.imageView);
							}
				            // The view's context must be an Activity so the result can be posted
				            // to its UI thread.
				            Activity a=(Activity)imageToLoad.imageView.getContext();
				            a.runOnUiThread(bmpDisplayer);
						}
        			}
        			
        			// interrupted() also clears the flag. An interrupt during wait leaves through
        			// the catch below.
        			if(Thread.interrupted())
        				break;
        		}

    		}catch(InterruptedException ex){
    			NSLog.print("ImageQueueManager Error: "+ex);
    		}
    	}
    }


}
