/*
 * List adapter for JSON entries that are either product rows or bottom text rows, told apart by an
 * id equal to the string bottom. Each row layout holds both sections, and createView shows one and
 * hides the other on every bind. Product rows tag their PDF button with the entry id. onClick
 * walks jsonList to find that id and hands the entry's catalogue PDF path to the ViewController
 * set by setViewController.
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

public class ProductBottomListAdapater extends CoreAdapter implements
		CacheCallback, View.OnClickListener {

	private ViewController viewCon;

	public ProductBottomListAdapater(Context context, JSONArray list) {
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
				convertView = mInflater.inflate(
						R.layout.product_and_bottom_list_adapter, null);
				holder = new ViewHolder();
				holder.productionRl = (RelativeLayout) convertView
						.findViewById(R.id.production_Rl);
				holder.bottomRl = (RelativeLayout) convertView
						.findViewById(R.id.bottom_Rl);
				holder.productionIv = (AsyncImageView) convertView
						.findViewById(R.id.production_image);
				ViewGroup.LayoutParams params = holder.productionIv.getLayoutParams();

				int orgImgWidth = 337;
				int orgImgHeight = 434;

				int newWidth = Common.convertDpToPixels(150);
				// Keeps the 337:434 ratio at 150 dp wide; a 300 px width gives 300*434/337 = 386
				// px high after integer division.
				int newHeight = (newWidth * orgImgHeight) / orgImgWidth;

				params.width = newWidth;
				params.height = newHeight;

				holder.productionIv.setLayoutParams(params);

				holder.titleTv = (TextView) convertView
						.findViewById(R.id.title_tv);

				holder.contentTv = (TextView) convertView
						.findViewById(R.id.content_tv);

				holder.browseTv = (ChinaLabel) convertView
						.findViewById(R.id.browse_tv);

				holder.pdfBtn = (ChinaLabel) convertView
						.findViewById(R.id.browser_btn);

				// The adapter itself handles clicks, so each bind only needs to set the button's
				// tag.
				holder.pdfBtn.setOnClickListener(this);

				holder.bContentTv = (TextView) convertView
						.findViewById(R.id.bottom_content_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			JSONObject data = this.jsonList.getJSONObject(position);

			String id = data.getString("id");

			// Both visibilities are set on every bind because a recycled row may have shown the
			// other kind of entry.
			if (id.equals("bottom")) {
				holder.productionRl.setVisibility(View.GONE);
				holder.bottomRl.setVisibility(View.VISIBLE);
				holder.bContentTv.setText(data.getString("title"));
			} else {
				holder.productionRl.setVisibility(View.VISIBLE);
				holder.bottomRl.setVisibility(View.GONE);

				// The tag is the key onClick matches against each entry's id.
				holder.pdfBtn.setTag(id);
				holder.titleTv.setText(Common.getContentByKey("TITLE_0") + ": "
						+ data.getString("date"));
				holder.contentTv.setText(data.getString("title"));
				holder.browseTv.setText(Common.getContentByKey("BTN_3"));

				String pdfPath = Common.getStringByJSON(data, "catalogue_pdf");
				// The PDF button is hidden when the path from getStringByJSON is empty and shown
				// again otherwise.
				if (pdfPath.length() <= 0) {
					holder.pdfBtn.setVisibility(View.GONE);
				} else {
					holder.pdfBtn.setVisibility(View.VISIBLE);
				}
				String url = data.getString("image");

				Bitmap cacheBmp = AppActivity.appActivity.imageManager
						.getCacheBitmap(url);
				if (cacheBmp != null) {
					holder.productionIv.setImageBitmap(cacheBmp);
				} else {
					holder.productionIv.setPath(url, null, url);
				}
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
		ChinaLabel browseTv;
		AsyncImageView productionIv;
		ChinaLabel pdfBtn;

		RelativeLayout productionRl;
		RelativeLayout bottomRl;
		TextView bContentTv;
	}

	@Override
	public void onClick(View v) {
		try {
			ChinaLabel sender = (ChinaLabel) v;
			for (int i = 0; i < this.jsonList.length(); i++) {
				JSONObject data = this.jsonList.getJSONObject(i);
				String id = data.getString("id");
				// The first matching entry wins. getString throws if catalogue_pdf is missing, and
				// that or any other exception, such as a non-ChinaLabel view or a null tag, is
				// swallowed silently.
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
