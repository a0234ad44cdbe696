/*
 * Ranks merchants in list order, showing an image, rank badge, name, monthly sales and total sales
 * on each row. getView inflates a row only when no recycled view is offered, using the inflater
 * obtained once in the constructor, and caches the row's views in a RankViewHolder. It then sets
 * the selection state and rebinds every field from the merchant at the given position.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 商户排行榜的适配器
 */
public class MerchantRankAdapter extends BaseAdapter
{
	private Context context;
	private List<MerchantBean> merchants;
	/**
	 * -1 matches no position, so while it holds this value every row is bound as unselected.
	 */
	private int selectedPosition = -1;
	private LayoutInflater inflater;

	public MerchantRankAdapter(Context context, List<MerchantBean> merchants)
	{
		this.context = context;
		this.merchants = merchants;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return merchants.size();
	}

	@Override
	public Object getItem(int position)
	{
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RankViewHolder holder = null;
		if (convertView == null)
		{
			holder = new RankViewHolder(this);
			convertView = inflater.inflate(R.layout.home_rank_listview_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_home_auction_item_image);
			holder.rankView = (TextView) convertView.findViewById(R.id.tv_home_rank_num);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_home_item_name);
			holder.salesView = (TextView) convertView.findViewById(R.id.tv_home_rank_monthsale);
			holder.totalSalesView = (TextView) convertView.findViewById(R.id.tv_home_rank_totalsale);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RankViewHolder) convertView.getTag();
		}
		// Selection is set in both branches, so a recycled row does not keep the state of the row
		// it showed before.
		if (position == selectedPosition)
		{
			convertView.setSelected(true);
		}
		else
		{
			convertView.setSelected(false);
		}
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + merchants.get(position).merImg, holder.imageView, R.drawable.icon_product_default_small);
		// The first three positions get medal drawables with empty text, which clears any "No."
		// label left on a recycled view. From position 3 on, the text is the position plus one, so
		// position 3 shows "No.4" on the plain badge.
		switch (position)
		{
		case 0:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_home_rank_1);
			break;
		case 1:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_home_rank_2);
			break;
		case 2:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_home_rank_3);
			break;

		default:
			holder.rankView.setText("No." + (position + 1));
			holder.rankView.setBackgroundResource(R.drawable.bg_home_rank_01);
			break;
		}
		holder.nameView.setText(merchants.get(position).merName);
		// TextUtils.isEmpty treats null and "" alike, so both show a count of 0.
		if (!TextUtils.isEmpty(merchants.get(position).monthSales))
		{
			holder.salesView.setText("月销量：" + merchants.get(position).monthSales);
		}
		else
		{
			holder.salesView.setText("月销量：0");
		}
		if (!TextUtils.isEmpty(merchants.get(position).zongSales))
		{
			holder.totalSalesView.setText("累计销量：" + merchants.get(position).zongSales);
		}
		else
		{
			holder.totalSalesView.setText("累计销量：0");
		}
		return convertView;
	}
}
