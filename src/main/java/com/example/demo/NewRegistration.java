/*
 * Registers a customer by name and mobile number with the recharge API. onCreate shows the balance
 * string held in GlobalClass. Registration checks the two fields, builds a GET URL from the stored
 * credentials plus an "sc" message, and passes it to DownloadWebPageTask. That task reads the
 * reply in the background and its onPostExecute shows the reply in a dialog. Home, Back and the
 * logout menu item only navigate.
 */
package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Cashownrch1.demo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NewRegistration extends Activity{

	EditText et1,et2;
	String st1,st2;
	public static final String PREFS_NAME = "LoginPrefs";
	TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registeractivity);
		et1 = findViewById(R.id.ext1);
		et2 = findViewById(R.id.ext2);
		// The balance is shown exactly as GlobalClass holds it, already prefixed, e.g.
		// "Balance:150.00" as saved by Recharge.
		tv1 = findViewById(R.id.tv);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		String bl = globalVariable.getBalance();
		tv1.setText(String.valueOf(bl));
	}

	public void Registration(View V){
		st1 = et1.getText().toString();
		st2 = et2.getText().toString();
		// The fields are cleared before validation, so after any of the toasts below the user must
		// retype both values.
		et1.setText("");
		et2.setText("");
		String st4;
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		String  uid = globalVariable.getUid();
		String  pwd = globalVariable.getPassword();
		// The both-empty case is tested first so that two blank fields give one combined toast
		// instead of the name-only message.
		if (st1.length()==0&&st2.length()==0)
		{
			Toast.makeText(getApplicationContext(), "Enter  your name and mobile number", Toast.LENGTH_LONG).show();
		}
		else if (st1.length()==0)
		{
			Toast.makeText(getApplicationContext(), "Enter  your name", Toast.LENGTH_LONG).show();
		}	
		else if (st2.length()==0)
		{
		Toast.makeText(getApplicationContext(), "Enter a mobile number", Toast.LENGTH_LONG).show();
		}
		else{
			// Each value passes through encodeParam, so a comma inside a name becomes %2C and the
			// one literal comma stays the separator; e.g. "Ram Kumar" and "9800000000" give
			// msg=sc%20Ram%20Kumar,9800000000.
			st4="http://api.recharge.example/apis/apireq.aspx?uid="+encodeParam(uid)+"&pass="+encodeParam(pwd)+"&msg=sc%20"+encodeParam(st1)+","+encodeParam(st2);
			DownloadWebPageTask task1 = new DownloadWebPageTask();
			task1.execute(st4);
			// The dialog is not tied to the task: the thread below dismisses it after a fixed 4
			// seconds, whether the reply has arrived or not.
			final ProgressDialog ringProgressDialog = ProgressDialog.show(this, "Please wait ...", "Processing is going on...", true);

			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(4000);
					} catch (Exception e) {
					}
					ringProgressDialog.dismiss();
				}
			}).start();
		}
	}
	private static String encodeParam(String value) {
		try {
			// URLEncoder writes spaces as "+" and turns a literal "+" into %2B first, so this
			// replace only changes spaces to %20; if UTF-8 were unsupported, the raw value is
			// sent.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	public void Home(View v){
		Intent in =new Intent(this,Menuu.class);
		startActivity(in);	
	}
	public void Back(View V){
		Intent in =new Intent(this,Menuu.class);
		startActivity(in);	
	}
	public class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			String response = "";
			// Lines are joined without separators. An exception keeps whatever was read, possibly
			// nothing, and the client is shut down either way.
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


			AlertDialog.Builder builder2 = new AlertDialog.Builder(NewRegistration.this);
			builder2.setTitle("Message" );
			// An empty response shows a failure text; anything else is rendered as HTML.
			builder2.setMessage(result.length()==0 ? "Failure (no reply from the server)" : Html.fromHtml(result));
			builder2.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					dialog.cancel();
				}
			});
			builder2.show();
		}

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
		// Logout only brings up the device home screen; the activity stack is left as it is.
		if (id == R.id.logout) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}


}
