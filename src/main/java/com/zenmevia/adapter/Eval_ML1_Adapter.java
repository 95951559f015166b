/*
 * Binds a string array to a grid. Each new cell inflates eval_grid_ml1, and every bind shows the
 * string at its position in the wordfly text view. The cell count is the array length, so the
 * array must be non-null before the grid asks for its count.
 */
package com.zenmevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;

public class Eval_ML1_Adapter extends BaseAdapter {
	Context context;
	String[] sValues;
	DataProvider dataProvider;
	Global global;
	public Eval_ML1_Adapter(Context listesxcategory,String[] sValue) {
		super();
		context = listesxcategory;
		sValues=sValue;
	}

	@Override
	public int getCount() {
		return sValues.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only a new cell is inflated; a recycled cell keeps its layout and just has its text
		// rewritten below.
		if(convertView==null){
			LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=new View(context);
			convertView=inflater.inflate(R.layout.eval_grid_ml1, null);
		}
		global=(Global)context.getApplicationContext();
		dataProvider=new DataProvider(context);
		TextView tv=(TextView) convertView.findViewById(R.id.wordfly);
		final EditText edt=(EditText) convertView.findViewById(R.id.total);
		
		tv.setText(String.valueOf(sValues[position]));
		
		return convertView;
	}

}
