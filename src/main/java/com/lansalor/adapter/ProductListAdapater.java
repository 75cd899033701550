/*
 * List adapter for JSON product entries, each row showing a label line, the entry's title, a
 * fixed-aspect image and a PDF button. The button is shown only when the entry has a catalogue PDF
 * path. createView inflates and sizes a row once and reuses it through a ViewHolder tag. The
 * button carries the entry id as its tag, and onClick finds that id in jsonList and opens the PDF
 * path through the ViewController set by setViewController.
 */
package com.lansalor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angel.devil.image.CacheCallback;
import com.angel.devil.view.AsyncImageView;
import com.lansalor.AppActivity;
import com.lansalor.R;
import com.lansalor.customUI.ChinaLabel;
import com.lansalor.utils.Common;
import com.lansalor.utils.NSLog;
import com.zaltevio.object.ViewController;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListAdapater extends CoreAdapter implements CacheCallback, View.OnClickListener {

	private ViewController viewCon;
	
	public ProductListAdapater(Context context, JSONArray list) {
		super(context, list);

	}
	
	public void setViewController(ViewController con){
		this.viewCon = con;
	}

	@Override
	public Bitmap readCache(String key) {
		return null;
	}

	@Override
	public boolean writeCache(String key, Bitmap bitmap) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		try {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.product_list_adapter,
						null);
				holder = new ViewHolder();
				holder.productionRl = (RelativeLayout) convertView
						.findViewById(R.id.production_Rl);
				holder.productionIv = (AsyncImageView) convertView
						.findViewById(R.id.production_image);
				ViewGroup.LayoutParams params = holder.productionIv.getLayoutParams();

				int orgImgWidth = 374;
				int orgImgHeight = 478;

				int newWidth = Common.convertDpToPixels(150);
				// Keeps the 374:478 ratio at 150 dp wide; a 300 px width gives 300*478/374 = 383
				// px high after integer division.
				int newHeight = (newWidth * orgImgHeight) / orgImgWidth;

				params.width = newWidth;
				params.height = newHeight;

				holder.productionIv.setLayoutParams(params);

				holder.titleTv = (TextView) convertView
						.findViewById(R.id.title_tv);

				holder.contentTv = (TextView) convertView
						.findViewById(R.id.content_tv);
				
				holder.pdfBtn = (ChinaLabel) convertView.findViewById(R.id.browser_btn);
				holder.browseTv = (ChinaLabel) convertView.findViewById(R.id.browse_tv);
				// The listener is registered once per inflated row; the tag set during each bind
				// tells onClick which entry was pressed.
				holder.pdfBtn.setOnClickListener(this);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			JSONObject data = this.jsonList.getJSONObject(position);

			String id = data.getString("id");
			// The tag is set on every bind since a recycled row carries the previous entry's id.
			holder.pdfBtn.setTag(id);
			holder.pdfBtn.setText(Common.getContentByKey("BTN_4"));

			
			String content = data.getString("title");

			String pdfPath = Common.getStringByJSON(data, "catalogue_pdf");
			
			// Paths containing this fixed substring get two fixed lines instead of the entry's own
			// date value.
			if( pdfPath.indexOf("Chinese_Painting_and_Calligraphy_from_the_Four_Seas") >= 0){
				holder.titleTv.setText(Common.getContentByKey("TITLE_0")+ ": 2015-04-07 10:00 am\n"+
						Common.getContentByKey("TITLE_0") + ": 2015-04-07 3:30 pm\n");
			}else{
				holder.titleTv.setText(Common.getContentByKey("TITLE_0")+ ": "+ data.getString("date"));
			}
			holder.contentTv.setText(content);
			holder.browseTv.setText(Common.getContentByKey("BTN_3"));
			

			// An empty path from getStringByJSON hides the button; otherwise it is made visible
			// again, which matters for recycled rows.
			if(pdfPath.length() <= 0){
				holder.pdfBtn.setVisibility(View.GONE);
			}else{
				holder.pdfBtn.setVisibility(View.VISIBLE);
			}
			String url = data.getString("image");

			Bitmap cacheBmp = AppActivity.appActivity.imageManager.getCacheBitmap(url);
			if (cacheBmp != null) {
				holder.productionIv.setImageBitmap(cacheBmp);
			} else {
				holder.productionIv.setPath(url, null, url);
			}
			System.gc();

		} catch (Exception e) {
			// A missing key or a non-object entry lands here; only a log line is written, and the
			// row keeps whatever it showed before.
			NSLog.print("createView Error: " + e);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView titleTv;
		TextView 	contentTv;
		AsyncImageView productionIv;
		ChinaLabel pdfBtn;
		ChinaLabel browseTv;
		RelativeLayout productionRl;
	}

	@Override
	public void onClick(View v) {
		try{
			ChinaLabel sender = (ChinaLabel)v;
			for (int i = 0; i < this.jsonList.length(); i++) {
					JSONObject data = this.jsonList.getJSONObject(i);
					String id = data.getString("id");
					// The first matching entry wins. Any exception, such as a non-ChinaLabel view,
					// a null tag or a missing catalogue_pdf key, ends the handler silently.
					if(sender.getTag().equals(id)){
						String pdfPath = data.getString("catalogue_pdf");
						if(viewCon != null){
							viewCon.goToWebView(pdfPath);
						}
						break;
					}
			}
		}catch(Exception e){
			
		}
	}

}
