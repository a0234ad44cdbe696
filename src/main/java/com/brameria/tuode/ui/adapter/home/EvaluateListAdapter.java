/*
 * Binds product reviews to rows that show the reviewer's avatar, nickname, post time, text and
 * star grade. getView inflates a row only when no recycled view is offered and keeps its five
 * child views in an EvaluateViewHolder set as the tag. Every bind then overwrites all five from
 * the review at the given position.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.EvaluateBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.StarLevelView;

import java.util.List;

/**
 * 评价列表的适配器
 */
public class EvaluateListAdapter extends BaseListAdapter
{
	private List<EvaluateBean> evaluates;

	public EvaluateListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		evaluates = (List<EvaluateBean>) bean;
	}

	@Override
	public int getCount()
	{
		// The count comes from the list cast in the constructor, so every review in it gets a row
		// with no cap.
		return evaluates.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		EvaluateViewHolder holder = null;
		if (convertView == null)
		{
			holder = new EvaluateViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_listview, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_item_product_evaluate_avatar);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_item_product_evaluate_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_product_evaluate_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_item_product_evaluate_content);
			holder.starView = (StarLevelView) convertView.findViewById(R.id.slv_item_product_evaluate);
			convertView.setTag(holder);
		}
		else
		{
			holder = (EvaluateViewHolder) convertView.getTag();
		}
		// The avatar uses the circle avatar placeholder instead of the product placeholder used by
		// the other lists.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + evaluates.get(position).avatar, holder.avatarView, R.drawable.icon_default_circle_avatar);
		holder.nicknameView.setText(evaluates.get(position).nickname);
		holder.contentView.setText(evaluates.get(position).content);
		holder.timeView.setText(evaluates.get(position).postTime);
		// star goes through Integer.valueOf before setGrade, so it must hold a whole number.
		holder.starView.setGrade(Integer.valueOf(evaluates.get(position).star));
		return convertView;
	}
}
