/*
 * Supplies a grid with one ImageView per drawable resource id. getView reuses the recycled
 * ImageView when the grid passes one and creates a new one otherwise, then sets that position's
 * picture and the shared layout params.
 */
package br.com.velnelio.superstreetfighter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The character grid: one image per drawable id, each with the given layout params.
 */
public class AdapterGridView extends BaseAdapter {

	private Context context;
	private int[] imagens;
	/**
	 * One params object is applied to every cell, so all cells get the same size.
	 */
	private AbsListView.LayoutParams parametros;

	public AdapterGridView(Context context, int[] imagens, AbsListView.LayoutParams parametros) {
		this.context = context;
		this.imagens = imagens;
		this.parametros = parametros;
	}

	public int getCount() {
		return imagens.length;
	}

	public Object getItem(int position) {
		return imagens[position];
	}

	public long getItemId(int position) {
		// The id is the position itself, so a click's id and position always agree.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// The cast holds because every view this adapter hands out is an ImageView.
		ImageView imagem = view == null ? new ImageView(context) : (ImageView) view;
		imagem.setImageResource(imagens[position]);
		imagem.setLayoutParams(parametros);
		return imagem;
	}
}
