/*
 * Stores the typed user id and password in GlobalClass, where MobileRecharge later reads them for
 * every request URL, then opens the menu; no request is sent from here.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Cashownrch1.demo.R;

// The launcher screen: keeps the user id and password for the API, which checks them on every call.
public class Login extends Activity {

	EditText et1, et2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		et1 = findViewById(R.id.uid);
		et2 = findViewById(R.id.pwd);
	}

	public void Login(View v) {
		String uid = et1.getText().toString();
		String pwd = et2.getText().toString();
		// The lengths are not trimmed, so a lone space counts as filled in. When a field is empty,
		// nothing is stored and the screen stays open.
		if (uid.length() == 0 || pwd.length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter your user id and password", Toast.LENGTH_LONG).show();
			return;
		}
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		globalVariable.setUid(uid);
		globalVariable.setPassword(pwd);
		startActivity(new Intent(this, Menuu.class));
	}
}
