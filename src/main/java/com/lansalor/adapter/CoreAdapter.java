/*
 * Base list adapter that serves rows from either an ArrayList or a JSONArray, whichever
 * constructor was used. Count and item lookups branch on whether the ArrayList is non-null, and
 * subclasses build each row in createView, which getView forwards to unchanged.
 */
package com.lansalor.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class CoreAdapter extends BaseAdapter {
	protected Context context;
	protected JSONArray jsonList;
	protected ArrayList list;
	protected LayoutInflater mInflater;
	public boolean isRest;

	public CoreAdapter(Context context, ArrayList list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	public CoreAdapter(Context context, JSONArray list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.jsonList = list;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being passed to the superclass.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		int count = 0;
		// The ArrayList takes precedence; with neither store set, jsonList.length() throws.
		if (list != null) {
			count = list.size();
		} else {
			count = jsonList.length();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object ob = null;
		if (list != null) {
			ob = list.get(position);
		} else {
			try {
				ob = jsonList.getJSONObject(position);
			} catch (Exception e) {
				ob = position;
			}
		}
		return ob;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	public abstract View createView(int position, View convertView,
			ViewGroup parent);

}
