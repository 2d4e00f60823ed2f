/*
 * Sends one recharge request per tap. Recharge checks both fields, builds a GET URL from the login
 * in GlobalClass and the chosen operator code, and hands it to RechargeTask. The task fetches the
 * reply off the main thread. Back on the main thread, it stores the last-entered number, amount
 * and code with a status in the recharge table, then shows the reply.
 */
package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Cashownrch1.demo.R;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// Recharges a number through the operator picked on Recharge, and keeps the result for RHistory.
public class MobileRecharge extends Activity {

	EditText et1, et2;
	String number, amount, code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobilerecharge);
		et1 = findViewById(R.id.number);
		et2 = findViewById(R.id.amount);
	}

	public void Recharge(View v) {
		number = et1.getText().toString();
		amount = et2.getText().toString();
		if (number.length() == 0 || amount.length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter a mobile number and amount", Toast.LENGTH_LONG).show();
			return;
		}
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		code = globalVariable.getRechargecode();
		// Uri.encode stops characters such as & or + in the login from splitting the query, so
		// pa&ss+1 is sent as pa%26ss%2B1. The message parts are joined with %20, e.g.
		// RA%209876543210%20120.
		String st4 = "http://api.recharge.example/apis/apireq.aspx?uid=" + Uri.encode(globalVariable.getUid()) + "&pass=" + Uri.encode(globalVariable.getPassword())
				+ "&msg=" + code + "%20" + number + "%20" + amount;
		new RechargeTask().execute(st4.replaceAll(" ", "%20"));
	}

	private class RechargeTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				return EntityUtils.toString(client.execute(new HttpGet(urls[0])).getEntity());
			} catch (Exception e) {
				e.printStackTrace();
				// An empty string marks any failure, and onPostExecute turns it into a Failure
				// reply.
				return "";
			} finally {
				client.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			String reply = result.length() == 0 ? "Failure (no reply from the server)" : Html.fromHtml(result).toString().trim();
			SQLiteDatabase db = openOrCreateDatabase("RechargeDetailsDatabase2", MODE_PRIVATE, null);
			// Runs RHistory's own table statement, so this screen writes to the same table
			// RHistory reads.
			db.execSQL(RHistory.CREATE_TABLE);
			ContentValues values = new ContentValues();
			values.put("mobileno", number);
			values.put("provider", code);
			values.put("amount", amount);
			// The first word of the reply becomes the status: Success for a reply starting
			// "Success transaction id", Failure for no reply.
			values.put("status", reply.split("\\s+")[0]);
			db.insert("recharge", null, values);
			db.close();
			new AlertDialog.Builder(MobileRecharge.this).setTitle("Message").setMessage(reply).setPositiveButton("OK", null).show();
		}
	}
}
