/*
 * Base fragment whose onCreateView asks the subclass for its root view, then runs initViews and
 * initData before returning it, so both run each time the view is recreated; clicks are forwarded
 * to handleClick.
 */
package com.brameria.tuode.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements android.view.View.OnClickListener {

	private View rootView;

	public abstract View createView(LayoutInflater inflater, ViewGroup container);

	public abstract void initViews();

	public abstract void handleClick(View v);

	public abstract void initData();

	@Override
	public void onClick(View v) {
		this.handleClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = createView(inflater, container);
		initViews();
		initData();
		return rootView;
	}
}
