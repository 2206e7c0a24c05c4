/*
 * Shows one fragment full screen under a title bar with a back button. onCreate takes the fragment
 * from the first source present: a serialized SideiItemDto extra, the static fragment field set by
 * the caller before starting (as MainActivity does), or fragment-name and component-name extras.
 * For the first and third sources, the component's IShowFragment implementation builds the
 * fragment. Every switch replaces whatever is in content_frame.
 */
package com.jh.placerTemplate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.jinher.commonlib.R;

public class RectangleContentActivity extends JHFragmentActivity implements
		View.OnClickListener, IActivityLayout {

	/**
	 * Set by the caller just before startActivity; it stays set after use.
	 */
	public static Fragment fragment;

	private TextView title;
	private Button btnBack;
	/**
	 * Last BaseFragment_ shown; passed to components when building the next fragment and told
	 * fragmentExit before it is replaced.
	 */
	private BaseFragment_ baseFragment;
	private LinearLayout activityView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placer_emplate_content_frame);
		initView();
		SideiItemDto mSideiItemDto = (SideiItemDto) getIntent()
				.getSerializableExtra("fragment");
		if (mSideiItemDto != null) {
			switchRightFragment(mSideiItemDto);
		} else if (fragment != null) {
			String title = getIntent().getStringExtra("title");
			setTitle(title);
			this.SwitchingNavigation(fragment);
		} else {
			String fragmentname = (String) getIntent().getSerializableExtra(
					"fragment$");
			String fragmenttitle = (String) getIntent().getSerializableExtra(
					"componentName");
			String title = (String) getIntent().getSerializableExtra("title");
			// Both the fragment name and component name are needed; with either missing nothing is
			// shown.
			if (fragmentname != null && fragmenttitle != null) {
				switchRightFragment(fragmentname, fragmenttitle, title);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * 切换到右侧
	 */
	public void switchRightFragment(SideiItemDto item) {
		// The component is looked up by the item's component name, and it builds the fragment from
		// the item and the current baseFragment.
		IShowFragment fragment = (IShowFragment) ImplerControl.getInstance()
				.getImpl(item.getComponentName(), "IShowFragment", null);
		this.SwitchingNavigation(fragment.getFragment(item, baseFragment));
		setTitle(item.getPartName());
	}

	/**
	 * 切换到右侧
	 */
	public void switchRightFragment(String fragmentname,
			String fragmentcomponentname, String pagetitle) {
		IShowFragment fragment = (IShowFragment) ImplerControl.getInstance()
				.getImpl(fragmentcomponentname, "IShowFragment", null);
		this.SwitchingNavigation(fragment.getFragment(fragmentname,
				baseFragment));
		setTitle(pagetitle);
	}

	private void initView() {
        activityView = (LinearLayout) findViewById(R.id.activityView);
		title = (TextView) findViewById(R.id.defaultpapertitle);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	/**
	 * Tells the old fragment it is exiting, clears the image loader's temporary views and pending
	 * loads, replaces the content, then records the new fragment; any exception is only logged.
	 */
	public void SwitchingNavigation(BaseFragment_ fragment) {
		try {
			if (baseFragment != null) {
				baseFragment.fragmentExit();
			}
			getSupportFragmentManager().beginTransaction().remove(baseFragment);
			ImageLoader.getInstance(this).clearTmpImageView(this);
			ImageLoader.getInstance(this).clearLoad();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.content_frame,
							fragment).commit();

			baseFragment = fragment;
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("EnterpriseTemplateContentActivity", e.getMessage());
			}
		}

	}
	
	/**
	 * A null fragment is ignored, and baseFragment is left unchanged by this overload.
	 */
	public void SwitchingNavigation(Fragment fragment) {

		if (fragment != null) {
			try {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.content_frame, fragment)
						.commit();

			} catch (Exception e) {
				if (e.getMessage() != null) {
					Log.e("EnterpriseTemplateContentActivity", e.getMessage());
				}
			}
		}

	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void addActivityView(View view) {
		// Views are appended without removing earlier ones.
		activityView.addView(view);
		
	}

}
