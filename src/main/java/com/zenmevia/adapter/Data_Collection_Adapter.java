/*
 * Lists children from tblCLT objects by name, each with an open icon. Tapping the icon asks the
 * hosting Data_Collection activity to validate its inputs. A result of 1 opens one of six
 * evaluation screens, chosen from the collection round and subject stored in Global; any other
 * result is passed to the host's showAlert. The context must be that Data_Collection activity,
 * since it is cast for both calls and finished before the next screen starts.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Data_Collection;
import com.zenmevia.educategirl.Eval_EL1;
import com.zenmevia.educategirl.Eval_EPL;
import com.zenmevia.educategirl.Eval_HL1;
import com.zenmevia.educategirl.Eval_Hp_L;
import com.zenmevia.educategirl.Eval_ML1;
import com.zenmevia.educategirl.Eval_MPN;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.object.tblCLT;

import java.util.ArrayList;

public class Data_Collection_Adapter extends BaseAdapter {

	Context context;
	DataProvider dataProvider;
	public ArrayList<tblCLT> cltactivity = new ArrayList<tblCLT>();
	Global global;
	int sn[];

	public Data_Collection_Adapter(Context context,
			ArrayList<tblCLT> cltactivity,int sn[]) {
		this.context = context;
		this.cltactivity = cltactivity;
		this.sn=sn;
	}

	public int getCount() {
		int s = 0;
		s = cltactivity.size();
		return s;
	}

	public Object getItem(int position) {
		// Returns the position itself rather than a row object.
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = new View(context);
			convertView = inflater.inflate(R.layout.data_collection_grid, null);
		}
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		TextView txtDetails = (TextView) convertView
				.findViewById(R.id.stname);
		
		ImageView btndetails = (ImageView) convertView.findViewById(R.id.btnopen);

		txtDetails.setText(String.valueOf(cltactivity.get(position)
				.getChildName()));

	

		

		// The listener never reads position, so every row's icon runs the same validation and
		// opens the same screen. The target depends only on Global state.
		btndetails.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The returned value acts both as the success flag (1) and as the code handed to
				// showAlert otherwise.
				int count=((Data_Collection) context).checkValidation();
				// Round 1 with subject 1, 2 or 3 opens Eval_EPL, Eval_Hp_L or Eval_MPN; round 2
				// opens Eval_EL1, Eval_HL1 or Eval_ML1. For example, round 2 with subject 3 fails
				// the first five tests and opens Eval_ML1. Any other pair matches no branch, so
				// the tap does nothing.
				if(count==1){
					// Open the evaluation screen for the selected collection round and subject
					if(global.getDataCollection()==1 && global.getGKP_subject()==1)
					{
				Intent in = new Intent(context, Eval_EPL.class);
				((Activity)context).finish();
				// Each branch finishes this activity before starting the next screen, so this list
				// leaves the back stack.
				context.startActivity(in);
					}else if(global.getDataCollection()==2 && global.getGKP_subject()==1)
					{
						 Intent in = new Intent(context,
						 Eval_EL1.class);
						 ((Activity)context).finish();
						 context.startActivity(in);
					}
					else if(global.getDataCollection()==1 && global.getGKP_subject()==2)
					{
						 Intent in = new Intent(context,
						Eval_Hp_L.class);
						((Activity)context).finish();
						context.startActivity(in);
					}
					else if(global.getDataCollection()==2 && global.getGKP_subject()==2)
					{
						 Intent in = new Intent(context,
						Eval_HL1.class);
						((Activity)context).finish();
						context.startActivity(in);
					}
					else if(global.getDataCollection()==1 && global.getGKP_subject()==3)
					{
						 Intent in = new Intent(context,
						Eval_MPN.class);
						((Activity)context).finish();
						context.startActivity(in);
					}
					else if(global.getDataCollection()==2 && global.getGKP_subject()==3)
					{
						 Intent in = new Intent(context,
						 Eval_ML1.class);
						 ((Activity)context).finish();
						 context.startActivity(in);
					}
				}else{
					((Data_Collection)context).showAlert(count);
				}
				
				
				
			}
		});

		return convertView;
	}

}
