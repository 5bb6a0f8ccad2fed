/*
 * Supplies a list with one inflated row per file name and writes that name into the row's text
 * view. A recycled row is reused, and only its text is replaced.
 */
package br.com.velnelio.superstreetfighter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The sound list: one row of R.layout.layout_list per file name.
 */
public class AdapterListView extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] itens;

	public AdapterListView(Context context, String[] itens) {
		// The inflater is looked up once here, not on every getView call.
		this.inflater = LayoutInflater.from(context);
		this.itens = itens;
	}

	public int getCount() {
		return itens.length;
	}

	/**
	 * Hands back the array's own String: startPlayer compares it by reference.
	 */
	public Object getItem(int position) {
		return itens[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Passing the parent with false sizes the row by the parent's layout rules without
			// attaching it, since the list attaches rows itself.
			view = inflater.inflate(R.layout.layout_list, parent, false);
		}
		((TextView) view.findViewById(R.id.textListNome)).setText(itens[position]);
		return view;
	}
}
