/*
 * List adapter whose rows show a title and a fixed-aspect image from JSON objects. createView
 * inflates and sizes a row once and keeps its views in a ViewHolder tag for reuse. It then binds
 * the item returned by getItem.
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
import com.lansalor.utils.Common;
import com.lansalor.utils.NSLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListAdapater extends CoreAdapter implements CacheCallback {

	public ItemListAdapater(Context context, ArrayList list) {
		super(context, list);

	}

	public ItemListAdapater(Context context, JSONArray list) {
		super(context, list);
	}

	/**
	 * Supplies no cache of its own: reads always miss and writes report failure.
	 */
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
				convertView = mInflater
						.inflate(R.layout.item_list_adapter, null);
				holder = new ViewHolder();

				holder.productionIv = (AsyncImageView) convertView
						.findViewById(R.id.production_image);
				ViewGroup.LayoutParams params = holder.productionIv.getLayoutParams();

				int orgImgWidth = 633;
				int orgImgHeight = 293;

				int newWidth = Common.convertDpToPixels(100);
				// Height keeps the 633:293 ratio at a width of 100 dp; if that width is 200 px,
				// height is 200*293/633 = 92 after integer division.
				int newHeight = (newWidth * orgImgHeight) / orgImgWidth;

				params.width = newWidth;
				params.height = newHeight;

				holder.productionIv.setLayoutParams(params);

				holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// getItem reads whichever store the constructor set.
			JSONObject data = (JSONObject) getItem(position);

			// getString throws when a key is missing, and the catch below only logs, so a recycled
			// row keeps the text and image from the item it showed before.
			String id = data.getString("id");

			holder.titleTv.setText(data.getString("title"));
			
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
		AsyncImageView productionIv;
	}

}
