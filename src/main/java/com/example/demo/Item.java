package com.example.demo;

import android.graphics.Bitmap;

// One cell of an operator grid: the operator's icon and name.
public class Item {

	private Bitmap image;
	private String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
