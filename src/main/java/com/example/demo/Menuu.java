/*
 * Each of the three button handlers starts one screen (Recharge, RHistory or NewRegistration) on
 * top of the menu, which stays on the back stack.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Cashownrch1.demo.R;

// The main menu.
public class Menuu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuu);
	}

	public void Recharge(View v) {
		startActivity(new Intent(this, Recharge.class));
	}

	public void History(View v) {
		startActivity(new Intent(this, RHistory.class));
	}

	public void Registration(View v) {
		startActivity(new Intent(this, NewRegistration.class));
	}
}
