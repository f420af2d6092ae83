/*
 * Shows the front and back ID-card pictures whose URLs arrive as the "id_just" and "id_back"
 * intent extras. An empty or missing extra leaves that slot with a placeholder drawable; otherwise
 * Picasso loads the URL, fits it to the view and applies JuCircle. The toolbar back button only
 * finishes the activity.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.utils.JuCircle;

public class SelectID extends AppCompatActivity {
	@BindView(R.id.toolbar_Title)
	TextView title ;
	@BindView(R.id.toolbar_Back)
	RelativeLayout back ;

	@BindView(R.id.id_just)
	ImageView id_just ;
	@BindView(R.id.id_back)
	ImageView id_back ;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_id);
		// Must follow setContentView so the views exist, and must come before setToolbar, which
		// uses the bound fields.
		ButterKnife.bind(this) ;
		setToolbar() ;
		Intent intent = getIntent() ;
		String just = intent.getStringExtra("id_just") ;
		String back = intent.getStringExtra("id_back") ;
		//是否为空
		boolean isJust = TextUtils.isEmpty(just) ;
		// TextUtils.isEmpty is true for both null and "", so a missing extra is handled the same
		// as a blank one.
		boolean isBack = TextUtils.isEmpty(back) ;
		if (isJust) {
			// The placeholder is set as the background, not the image, so a loaded picture would
			// draw over it.
			id_just.setBackgroundResource(R.drawable.img_idpositive);
		}else {
			// fit() makes Picasso wait until the ImageView has been measured, then scale the image
			// to its size.
			Picasso.with(this).load(just).fit().transform(new JuCircle()).into(id_just);
		}
		if (isBack) {
			id_back.setBackgroundResource(R.drawable.img_idnegative);
		}else {
			Picasso.with(this).load(back).fit().transform(new JuCircle()).into(id_back);
		}
	}
	//头布局
	private void setToolbar() {
		back.setVisibility(View.VISIBLE);
		title.setText(R.string.upload_ID);

	}
	@OnClick(R.id.toolbar_Back)
	void back() {
		finish();
	}
}
