/*
 * Adapts a list of HashMap rows to rows built from R.layout.content_css. Each row shows the three
 * string values found under fromKeys[0..2], placed into the TextViews with ids toIds[0..2].
 * getView inflates a new row only when no recycled view is offered, and it tags that row with a
 * ListItemHolder. Later redraws reuse the holder, so each refill costs three map lookups and three
 * setText calls.
 */
package com.sms.weiyouni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class RowListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items; // 列表对象
	private int layoutId;
	/**
	 * Both arrays need at least three entries, because getView reads indices 0 to 2; the value
	 * under fromKeys[k] goes to the view with id toIds[k].
	 */
	private String[] fromKeys;
	private int[] toIds;
	private ListItemHolder holder;
	private LayoutInflater inflater;
	
	// 构造函数
	public RowListAdapter(Context context, ArrayList items, String[] fromKeys, int[] toIds) {
		this.context = context;
		this.items = items;
		this.layoutId = R.layout.content_css;
		this.fromKeys = fromKeys;
		this.toIds = toIds;
	}
	
	@Override
	public final int getCount() {
		// The constructor keeps the caller's list reference rather than copying it, so clearing or
		// appending to that list changes what the adapter reports.
		return items.size();
	}
	
	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}
	
	@Override
	public final long getItemId(int i) {
		// The position doubles as the id, so the same item's id shifts when rows are inserted or
		// removed before it.
		return i;
	}
	
	// 得到每一行的布局
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View row;
		if (view == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutId, null, false);
			// The holder field is overwritten on every call, so each row's own holder lives only
			// in that row's tag.
			holder = new ListItemHolder(this);
			holder.firstText = (TextView) row.findViewById(toIds[0]);
			holder.secondText = (TextView) row.findViewById(toIds[1]);
			holder.thirdText = (TextView) row.findViewById(toIds[2]);
			row.setTag(holder);
		} else {
			holder = (ListItemHolder) view.getTag();
			row = view;
		}
		// Every item must be a HashMap whose values under these keys are Strings; any other value
		// type fails the cast.
		holder.firstText.setText((String) ((HashMap) items.get(i)).get(fromKeys[0]));
		holder.secondText.setText((String) ((HashMap) items.get(i)).get(fromKeys[1]));
		holder.thirdText.setText((String) ((HashMap) items.get(i)).get(fromKeys[2]));
		return row;
	}
}
