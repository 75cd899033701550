/*
 * List adapter for JSON news entries, each row showing the entry's date, its title and a
 * fixed-aspect image. createView inflates and sizes a row once and reuses it through a ViewHolder
 * tag. onClick maps a clicked label back to its entry by id and opens the entry's PDF path through
 * the ViewController given to setViewController.
 */
package com.lansalor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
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

public class NewAdapater extends CoreAdapter implements CacheCallback,
		View.OnClickListener {

	/**
	 * Stays null until setViewController is called; a matching click then does nothing.
	 */
	private ViewController viewCon;

	public NewAdapater(Context context, JSONArray list) {
		super(context, list);

	}

	public void setViewController(ViewController con) {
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
				convertView = mInflater.inflate(R.layout.news_adapter, null);
				holder = new ViewHolder();

				holder.productionIv = (AsyncImageView) convertView
						.findViewById(R.id.production_image);
				ViewGroup.LayoutParams params = holder.productionIv.getLayoutParams();

				int orgImgWidth = 718;
				int orgImgHeight = 447;

				int newWidth = Common.convertDpToPixels(120);
				// Keeps the 718:447 ratio at 120 dp wide; a 240 px width gives 240*447/718 = 149
				// px high after integer division.
				int newHeight = (newWidth * orgImgHeight) / orgImgWidth;

				params.width = newWidth;
				params.height = newHeight;

				holder.productionIv.setLayoutParams(params);

				holder.titleTv = (TextView) convertView
						.findViewById(R.id.title_tv);

				holder.contentTv = (TextView) convertView
						.findViewById(R.id.content_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// This reads jsonList directly rather than through getItem, so a missing or non-object
			// entry throws here. The catch only logs it, leaving the row's earlier content in
			// place.
			JSONObject data = this.jsonList.getJSONObject(position);

			String id = data.getString("id");

			// The date goes into the title view and the title into the content view.
			holder.titleTv.setText(data.getString("date"));
			holder.contentTv.setText(data.getString("title"));
			String pdfPath = Common.getStringByJSON(data, "catalogue_pdf");
			String url = data.getString("image");

			Bitmap cacheBmp = AppActivity.appActivity.imageManager
					.getCacheBitmap(url);
			if (cacheBmp != null) {
				holder.productionIv.setImageBitmap(cacheBmp);
			} else {
				holder.productionIv.setPath(url, null, url);
			}
			System.gc();

		} catch (Exception e) {
			NSLog.print("createView Error: " + e);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView titleTv;
		TextView contentTv;
		AsyncImageView productionIv;
	}

	@Override
	public void onClick(View v) {
		try {
			ChinaLabel sender = (ChinaLabel) v;
			// Linear search for the first entry whose id equals the label's tag. Any exception,
			// such as a view that is not a ChinaLabel, a null tag or a missing key, ends the
			// handler silently.
			for (int i = 0; i < this.jsonList.length(); i++) {
				JSONObject data = this.jsonList.getJSONObject(i);
				String id = data.getString("id");
				if (sender.getTag().equals(id)) {
					String pdfPath = data.getString("catalogue_pdf");
					if (viewCon != null) {
						viewCon.goToWebView(pdfPath);
					}
					break;
				}
			}
		} catch (Exception e) {

		}
	}

}
