package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.Cashownrch1.demo.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RHistory extends Activity{
	public static final String PREFS_NAME = "LoginPrefs";
	EditText e1,e2;
	TextView tv1,tv2,view;
	Button bt;
	SQLiteDatabase db;
	ContentValues values;
	Context mContext;
	Runnable refresh;
	Handler handler;
	Timer timer;
	TimerTask doAsynchronousTask;
	StringBuffer buffer;
	public static final String idno ="idno1";
	public static final String mobileno = "mobileno1";
	public static final String provider = "provider1";
	public static final String amount = "amount1";
	public static final String status = "status1";
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS recharge(idno integer primary key autoincrement,mobileno VARCHAR,provider VARCHAR,amount VARCHAR,status VARCHAR,recharge_date DATETIME DEFAULT CURRENT_DATE,recharge_time DATETIME DEFAULT CURRENT_TIME);";
	private String recharge="recharge1";
	String st5,uid;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGrid,customGrid1;
	GridView gridView;
	private ProgressDialog progressDialog;
	GlobalClass globalVariable;
	String s1,s2;
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		mContext = this;
		handler = new Handler();
		timer = new Timer();
		values = new ContentValues();
		buffer = new StringBuffer();
		e1=findViewById(R.id.edt1);
		e2=findViewById(R.id.edt2);
		tv1 = findViewById(R.id.tvv);
		globalVariable = (GlobalClass) getApplicationContext();
		uid  = globalVariable.getUid();
		String bl = globalVariable.getBalance();
		tv1.setText(String.valueOf(bl));
		db=openOrCreateDatabase("RechargeDetailsDatabase2",MODE_PRIVATE,null);
		db.execSQL(CREATE_TABLE);
		try{
			Cursor c=db.rawQuery("SELECT * FROM recharge ORDER BY idno DESC",null);
			Toast.makeText(getApplicationContext(), "SELECT * FROM recharge ORDER BY idno DESC", Toast.LENGTH_LONG).show();
			if(c.getCount()==0)
			{
				showMessage("Error","No Recharge found");
			}              
			buffer = new StringBuffer();
			while(c.moveToNext())
			{
				String s1= c.getString(1);
				if(s1.length() > 10){
					buffer.append("DTH Number: "+c.getString(1)+"\n");
				}else{
					buffer.append("Mobile Number: "+c.getString(1)+"\n");
				}
				buffer.append("Provider: "+c.getString(2)+"\n");
				buffer.append("Amount: "+c.getString(3)+"\n");
				buffer.append("Status: "+c.getString(4)+"\n");
				buffer.append("Date: "+c.getString(5)+"\n");
				buffer.append("Time: "+c.getString(6)+"\n\n");
			}
			c.close();
			new LoadViewTask().execute();
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
		db.close();

	}

	public void showMessage(String title,String message)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}
	private class LoadViewTask extends AsyncTask<Void, Integer, Void>
	{
		//Before running code in separate thread
		@Override
		protected void onPreExecute()
		{
			//Create a new progress dialog
			progressDialog = new ProgressDialog(RHistory.this);
			//Set the progress dialog to display a horizontal progress bar
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			//Set the dialog title to 'Loading...'
			progressDialog.setTitle("Loading...");
			//Set the dialog message to 'Loading Recharge Report, please wait...'
			progressDialog.setMessage("Loading Recharge Report, please wait...");
			//This dialog can't be canceled by pressing the back key
			progressDialog.setCancelable(false);
			//This dialog isn't indeterminate
			progressDialog.setIndeterminate(false);
			//The maximum number of items is 100
			progressDialog.setMax(100);
			//Set the current progress to zero
			progressDialog.setProgress(0);
			//Display the progress dialog
			progressDialog.show();
		}

		//The code to be executed in a background thread.
		@Override
		protected Void doInBackground(Void... params)
		{
			/* Delays the thread five times, 850 milliseconds each,
			 * and updates the current progress after each delay.
			 */
			try
			{
				synchronized (this)
				{
					//Initialize an integer (that will act as a counter) to zero
					int counter = 0;
					//While the counter is at most four
					while(counter <= 4)
					{
						//Wait 850 milliseconds
						this.wait(850);
						//Increment the counter
						counter++;
						//Set the current progress. 
						//This value is going to be passed to the onProgressUpdate() method.
						publishProgress(counter*25);
					}
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}


			return null;
		}

		//Update the progress
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			//set the current progress of the progress dialog
			progressDialog.setProgress(values[0]);
		}

		//after executing the code in the thread
		@Override
		protected void onPostExecute(Void result)
		{
			//close the progress dialog
			progressDialog.dismiss();
			showMessage("Recharge Details", buffer.toString());

		}


	}

}
