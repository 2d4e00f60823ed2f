package com.example.demo;

import android.content.Context;

import java.util.ArrayList;

// The same grid adapter, under the name that Recharge uses.
public class CustomGridViewAdapter1 extends CustomGridViewAdapter {

	public CustomGridViewAdapter1(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
	}
}
