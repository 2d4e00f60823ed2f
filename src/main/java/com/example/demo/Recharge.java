/*
 * Operator picker screen for recharges. onCreate first sends a "cb" request with the stored user
 * id and password. It then fills gridArray with eighteen icon-and-title Items and binds them to
 * the grid. A tap looks up the Item at the clicked position, writes its operator code into
 * GlobalClass and opens MobileRecharge. When the background reply arrives, onPostExecute takes its
 * last word as the balance, shows it and saves it to GlobalClass for screens such as
 * NewRegistration.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.Cashownrch1.demo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Recharge extends Activity {
	public static final String PREFS_NAME = "LoginPrefs";
	/**
	 * Grid positions index straight into this list, so the add order below is the on-screen order
	 * the click handler relies on.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGrid,customGrid1;
	GridView gridView;
	/**
	 * Copied from GlobalClass at creation; only uid1 and pwd1 go into the request built below.
	 */
	String uid1,pwd1,mnumber1;
	TextView tv1; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid2);

		tv1 = findViewById(R.id.tv);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		uid1  = globalVariable.getUid();
		pwd1 = globalVariable.getPassword();
		mnumber1 =globalVariable.getMobileNumber();
		// Uri.encode escapes reserved characters and writes spaces as %20, so a password such as
		// "a&b c" is sent as "a%26b%20c" and cannot split the query.
		String st4="http://api.recharge.example/apis/apireq.aspx?uid="+Uri.encode(uid1)+"&pass="+Uri.encode(pwd1)+"&msg=cb";
		DownloadWebPageTask task1 = new DownloadWebPageTask();
		// The request runs on an AsyncTask thread while the grid is built, so the balance line
		// fills in later; until then tv1 keeps its layout text.
		task1.execute(st4);
		//Find bitmap resource
		Bitmap aircelIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.aircel);

		Bitmap airtelIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.airtel);
		Bitmap relianceIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.reliance);

		Bitmap docomoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.docomo);
		
		Bitmap vodafoneIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.vodafone);
		
		Bitmap spldocomoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.spldocomo);
		
		Bitmap uninorIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.uninor);
		
		Bitmap uninor_validityIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.uninor_validity);
		
		Bitmap bsnlIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bsnl);
		
		Bitmap bsnl_validityIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bsnl_validity);
		
		Bitmap ideaIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.idea);
		
		Bitmap tataindicomIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.tataindicom);
		
		Bitmap mtsMbrowsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mtsbrows);
		
		Bitmap mtnlIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mtnl);
		
		// MTNL STV reuses the MTNL drawable, and the two Videocon entries below share one drawable
		// too; only their titles tell them apart.
		Bitmap mtnlstvIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mtnl);
		
		
		Bitmap vedioconmobIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.vedioconmob);
		Bitmap vedioconactIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.vedioconmob);
		
		Bitmap mtsIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.mts);
		
		// Set Icons and operator Names in Grid view
		gridArray.add(new Item(aircelIcon, "Aircel"));
		// The order of these adds, not the decoding order above, fixes each tile's position:
		// Aircel above is 0 and this is 1, MTS lands at 11 and Videocon Validity at 17.
		gridArray.add(new Item(airtelIcon, "Airtel"));
		gridArray.add(new Item(relianceIcon, "Reliance"));
		gridArray.add(new Item(docomoIcon, "Docomo"));
		gridArray.add(new Item(spldocomoIcon, "Docomo STV"));
		gridArray.add(new Item(vodafoneIcon, "Vodafone"));
		gridArray.add(new Item(uninorIcon, "Uninor"));
		gridArray.add(new Item(uninor_validityIcon, "Uninor STV"));
		gridArray.add(new Item(bsnlIcon, "BSNL Top"));
		gridArray.add(new Item(bsnl_validityIcon, "BSNL STV"));
		gridArray.add(new Item(ideaIcon, "Idea"));
		gridArray.add(new Item(mtsIcon, "MTS"));
		gridArray.add(new Item(mtsMbrowsIcon, "MTS Mbrowse"));
		
		gridArray.add(new Item(tataindicomIcon, "Tata Indicom"));
		gridArray.add(new Item(mtnlIcon, "MTNL"));
		gridArray.add(new Item(mtnlstvIcon, "MTNL STV"));
		gridArray.add(new Item(vedioconmobIcon, "Videocon"));
		gridArray.add(new Item(vedioconactIcon, "Videocon Validity"));
		gridView = findViewById(R.id.gridView1);
		// Each cell is drawn with the row_grid1 layout by CustomGridViewAdapter from the same
		// gridArray list.
		customGrid1 = new CustomGridViewAdapter(this,R.layout.row_grid1, gridArray);
		gridView.setAdapter(customGrid1);
       
		
		gridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position comes from the adapter backed by gridArray, so the Item fetched here is
				// the tapped tile.
				Item item=gridArray.get(position);
				// The branches match the tapped title against the same literals used when building
				// gridArray. Each branch stores a different two-letter code and then opens
				// MobileRecharge. If no branch matches, the tap is ignored.
				if (item.getTitle()=="Aircel") 
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					// The code is set before startActivity, and the Intent carries no extras, so
					// GlobalClass is the only route shown for passing the code on.
					globalVariable.setRechargecode("RC");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="Airtel")
				{	
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RA");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="Reliance")
				{	
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RR");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="Docomo")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					// Docomo and Docomo STV, like the Uninor and BSNL pairs, share an operator
					// name but map to distinct codes, so each pair needs its own branch.
					globalVariable.setRechargecode("TD");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="Docomo STV")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RD");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="Vodafone")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RV");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
						
				else if (item.getTitle()=="Uninor")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("TU");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="Uninor STV")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RU");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="BSNL Top")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RB");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
						
				else if (item.getTitle()=="BSNL STV")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("TB");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="Idea")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RI");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="Tata Indicom")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("TI");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="MTS")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RM");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="MTNL")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("MM");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				
				else if (item.getTitle()=="MTNL STV")
				{
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("MS");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
								
				else if (item.getTitle()=="MTS Mbrowse")
				{	
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					// MTS Mbrowse is added right after MTS in gridArray but is checked here near
					// the end; branch order does not matter because each title matches only one
					// branch.
					globalVariable.setRechargecode("MT");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
					
				else if (item.getTitle()=="Videocon")
				{	
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("TK");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
				
				else if (item.getTitle()=="Videocon Validity")
				{	
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					globalVariable.setRechargecode("RK");
					Intent in = new Intent(getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}	
			}
		});

	}
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Logout shows the device home screen through a new-task Intent; this activity stays on
		// the stack and the item still passes to the superclass.
		if (id == R.id.logout) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		

		@Override
		protected String doInBackground(String... urls) {

			// Each URL's reply lines are appended without separators. An exception stops reading
			// that URL and keeps what was read, so a failed request usually yields "".
			String response = "";
			for (String url : urls) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);
				try {
					HttpResponse execute = client.execute(httpGet);
					InputStream content = execute.getEntity().getContent();

					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(content));
					String s = "";
					while ((s = buffer.readLine()) != null) {
						response += s;
					}
					buffer.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
				client.getConnectionManager().shutdown();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty reply leaves GlobalClass's balance untouched, so other screens keep the
			// last value saved there.
			if (result.length() == 0) {
				tv1.setText("Balance: no reply from the server");
				return;
			}
			// The balance is the last space-separated token of the response
			String s = Html.fromHtml(result).toString();
			// After the HTML is stripped, each token overwrites s, ending with the last one; e.g.
			// "Your current balance is 150.00" gives "150.00" and then "Balance:150.00". If there
			// are no tokens, s stays the whole converted text.
			StringTokenizer st2 = new StringTokenizer(s, " ");
			while (st2.hasMoreElements()) {
				s = st2.nextElement().toString();

			}
			String s1="Balance:"+s;
			tv1.setText(s1);
			GlobalClass globalVariable1 = (GlobalClass) getApplicationContext();
			// The saved value includes the "Balance:" prefix, and NewRegistration displays it
			// unchanged.
			globalVariable1.setBalance(s1);


		}

		
		}


}
