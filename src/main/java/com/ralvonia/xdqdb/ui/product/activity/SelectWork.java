/*
 * Shows the two work-proof pictures whose URLs arrive as the "work_gongpai" and "work_mingpian"
 * intent extras. An empty or missing extra shows a placeholder background instead; otherwise
 * Picasso loads the URL, fits it to the ImageView and applies JuCircle. The toolbar back button
 * finishes the activity. setFillet gives a Fresco SimpleDraweeView rounded corners.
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

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.utils.JuCircle;

public class SelectWork extends AppCompatActivity {
	@BindView(R.id.toolbar_Title)
	TextView title ;
	@BindView(R.id.toolbar_Back)
	RelativeLayout back ;
	@BindView(R.id.slc_gongpai)
	ImageView slc_gongpai ;
	@BindView(R.id.slc_mingpian)
	ImageView slc_mingpian ;
	private int inFor ;
	private String outputPath ;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_work);
		// Views are bound right after setContentView, so setToolbar and the image code below can
		// use them.
		ButterKnife.bind(this) ;
		setToolbar() ;
		Intent intent = getIntent() ;
		String work_gongpai = intent.getStringExtra("work_gongpai") ;
		String work_mingpian = intent.getStringExtra("work_mingpian") ;
		//判断是否为空
		boolean isGongpai = TextUtils.isEmpty(work_gongpai) ;
		// isEmpty is true for null as well as "", so an extra that was never passed shows the
		// placeholder.
		boolean isMingpian = TextUtils.isEmpty(work_mingpian) ;
		if (isGongpai) {
			// The placeholder is set as the background, so an image loaded later draws over it.
			slc_gongpai.setBackgroundResource(R.drawable.img_workid);
		}else {
			// fit() makes Picasso wait for the view's measured size before decoding and scaling
			// the picture.
			Picasso.with(this).load(work_gongpai).fit().transform(new JuCircle()).into(slc_gongpai);
		}
		if (isMingpian) {
			slc_mingpian.setBackgroundResource(R.drawable.img_mingpian);
		}else {
			Picasso.with(this).load(work_mingpian).fit().transform(new JuCircle()).into(slc_mingpian);
		}
	}

	//头布局
	private void setToolbar() {
		back.setVisibility(View.VISIBLE);
		title.setText(R.string.works);

	}

	@OnClick(R.id.toolbar_Back)
	void onClicks(View view) {
		finish();
	}

	private void setFillet(SimpleDraweeView draweeView) {
		// The corner radius is 20 pixels, and the overlay colour fills the cut-off corners, which
		// only looks right on a background of that same colour.
		RoundingParams roundingParams = RoundingParams.fromCornersRadius(20f);
		roundingParams.setOverlayColor(getResources().getColor(R.color.baise)) ; //设置圆角颜色
		GenericDraweeHierarchy genericDraweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
						.setRoundingParams(roundingParams)
						.build();
		// Replaces the view's whole hierarchy, so any placeholder or scale type set on it earlier
		// is lost.
		draweeView.setHierarchy(genericDraweeHierarchy); //给SimpleDraweeView添加圆角效果
	}
}
