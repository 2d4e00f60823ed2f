package com.example.demo;

import android.app.Application;

// What the screens share while the app runs: the logged-in user, the balance
// last read from the API and the operator code picked on Recharge.
public class GlobalClass extends Application {

	private String uid;
	private String password;
	private String mobileNumber;
	private String balance;
	private String rechargecode;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRechargecode() {
		return rechargecode;
	}

	public void setRechargecode(String rechargecode) {
		this.rechargecode = rechargecode;
	}
}
