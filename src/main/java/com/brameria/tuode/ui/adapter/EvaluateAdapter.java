/*
 * Binds user reviews to rows that show avatar, nickname, post time, text and a star grade. The
 * constructor casts the untyped list to EvaluateBean once, and getCount reports its size. getView
 * reuses an EvaluateViewHolder from each row's tag, so the five view lookups run only when a row
 * is first inflated.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.EvaluateBean;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.StarLevelView;

import java.util.List;

public class EvaluateAdapter extends BaseListAdapter {

	private List<EvaluateBean> evaluates;

	public EvaluateAdapter(Context context, List<?> dataList) {
		super(context, dataList);
		evaluates = (List<EvaluateBean>) dataList;
	}

	@Override
	public int getCount() {
		return evaluates.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateViewHolder holder = null;
		if (convertView == null) {
			holder = new EvaluateViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_evaluate, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_personnal_avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.tv_evaluate_name);
			holder.postTime = (TextView) convertView.findViewById(R.id.tv_evaluate_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_evaluate_content);
			holder.starLevel = (StarLevelView) convertView.findViewById(R.id.starlevel_evaluate);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateViewHolder) convertView.getTag();
		}

		// The avatar file name is appended to a fixed file-service URL, and ic_personal_avatar is
		// the placeholder.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + evaluates.get(position).avatar, holder.avatar,R.drawable.ic_personal_avatar);
		holder.nickname.setText(evaluates.get(position).nickname);
		holder.content.setText(evaluates.get(position).content);
		holder.postTime.setText(evaluates.get(position).postTime);
		// star goes through Integer.valueOf before it reaches the star view. If star is a String
		// that is not a whole number, this throws NumberFormatException.
		holder.starLevel.setGrade(Integer.valueOf(evaluates.get(position).star));

		return convertView;
	}
}
