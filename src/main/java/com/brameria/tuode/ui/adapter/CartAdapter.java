/*
 * Backs a shopping-cart list in which each row shows one product with its merchant, a quantity
 * stepper and a check box, and keeps a checked flag per list position beside the product list.
 * Quantity changes and row taps update that map, and quantity changes also update the product's
 * productNum string. Both then call notifyTotals, which sums price × quantity and freight ×
 * quantity over the checked rows and hands the results to the TripleCallback. setTotalListener has
 * to run before the first quantity change or row tap, because those paths call the listener
 * directly. getCheckedProducts and computeTotals read the same map.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.ShoppingProductBean;
import com.brameria.tuode.callback.TripleCallback;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.NumberToolsView;
import com.brameria.tuode.widget.IntListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 购物车商品列表
 */
public class CartAdapter extends BaseAdapter
{

	Context context;
	List<ShoppingProductBean> products;
	/**
	 * Keyed by list position, not by product. Every index that is read needs an entry, because
	 * get() is unboxed straight into if conditions. The constructor seeds one entry for each
	 * position present at that time.
	 */
	Map<Integer, Boolean> checkedStates; // 存放商品的选中状态
	/**
	 * Receives subtotal, freight and checked-row count as strings, in that order.
	 */
	private TripleCallback totalListener; // 合计价格监听

	public CartAdapter(Context context, List<ShoppingProductBean> products)
	{

		this.context = context;
		this.products = products;
		checkedStates = new HashMap<Integer, Boolean>();
		// Seeds false for every current position so that the unboxing reads below always find an
		// entry.
		setAllChecked(false);
	}

	/**
	 * 计算总计
	 */
	public void notifyTotals()
	{
		double subtotal = 0;
		double freight = 0;
		int num = 0;
		for (int i = 0; i < products.size(); i++)
		{
			if (checkedStates.get(i))
			{
				// Counts checked rows, not units; two checked rows of 5 boxes each give 2.
				num++;
				// The quantity and price strings are parsed on every pass. For example, productNum
				// "3" and productPrice "12.5" add 37.5 to subtotal, and freight "2" adds 6 to
				// freight.
				subtotal += Integer.valueOf(products.get(i).productNum)
						* Double.valueOf(products.get(i).productPrice);
				freight += Integer.valueOf(products.get(i).productNum)
						* Double.valueOf(products.get(i).freight);
			}
		}
		// The values are sent as raw Double.toString text such as "37.5" and are not
		// money-formatted.
		totalListener.onResult(String.valueOf(subtotal), String.valueOf(freight),
				String.valueOf(num));
	}

	/**
	 * 设置整个商品条目的选中状态
	 */
	public void setItemChecked(int position, boolean isChecked)
	{
		// Only overwrites the flag. Views and totals are refreshed by the caller, for example
		// through notifyDataSetChanged or notifyTotals.
		checkedStates.put(position, isChecked);
	}

	/**
	 * 设置合计金额监听
	 */
	public void setTotalListener(TripleCallback totalListener)
	{
		this.totalListener = totalListener;
	}

	/**
	 * 设置全选
	 */
	public void setAllChecked(boolean isAllChecked)
	{
		for (int i = 0; i < products.size(); i++)
		{
			setItemChecked(i, isAllChecked);
		}
		// Redraws the rows so their check boxes match the map; totals are not recomputed here.
		notifyDataSetChanged();
	}

	/**
	 * 计算总计
	 */
	public String[] computeTotals()
	{
		double subtotal = 0;
		double freight = 0;
		for (int i = 0; i < products.size(); i++)
		{
			if (checkedStates.get(i))
			{
				subtotal += Integer.valueOf(products.get(i).productNum)
						* Double.valueOf(products.get(i).productPrice);
				freight += Integer.valueOf(products.get(i).productNum)
						* Double.valueOf(products.get(i).freight);
			}
		}
		// The third element is products.size(), which is all rows whether checked or not, unlike
		// the checked count that notifyTotals sends.
		String[] temp = {String.valueOf(subtotal), String.valueOf(freight),
				String.valueOf(products.size())};
		return temp;
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return products.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The list position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final CartViewHolder holder;
		if (convertView == null)
		{
			holder = new CartViewHolder(this);
			// Inflating with a null parent means the root's layout_* attributes are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.standardView = (TextView) convertView.findViewById(R.id.tv_product_standard);
			holder.subtotalView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.numberTools = (NumberToolsView) convertView
					.findViewById(R.id.number_tools_view);
			holder.freightView = (TextView) convertView.findViewById(R.id.tv_product_num);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_product);
			holder.merchantRow = (LinearLayout) convertView
					.findViewById(R.id.layout_merchant_info);
			holder.merNameView = (TextView) convertView.findViewById(R.id.tv_mer_name);
			holder.merImageView = (ImageView) convertView.findViewById(R.id.iv_merchant_product);
			holder.productImageView = (ImageView) convertView
					.findViewById(R.id.iv_product_avatar);
			holder.checkRow = (LinearLayout) convertView.findViewById(R.id.layout_check);

			convertView.setTag(holder);
		}
		else
		{
			holder = (CartViewHolder) convertView.getTag();
		}

		holder.merNameView.setText(products.get(position).merName);
		// The image URL is a fixed file endpoint with the stored file name appended; default_image
		// shows until it loads or if it fails.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ products.get(position).merImg, holder.merImageView, R.drawable.default_image);
		holder.nameView.setText(products.get(position).productName);
		// productStandard is shown with a weight-per-box suffix.
		holder.standardView.setText(products.get(position).productStandard + "kg/箱");
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ products.get(position).productImgs, holder.productImageView,
				R.drawable.default_image);
		// Row subtotal is quantity × unit price, parsed as doubles: "2" × "9.9" gives 19.8, which
		// is passed to formatMoney as "19.8".
		holder.subtotalView.setText("¥"
				+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(products.get(position).productNum)
						* Double.valueOf(products.get(position).productPrice))));
		holder.freightView.setText("物流费: ¥"
				+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(products.get(position).freight)
						* Integer.valueOf(products.get(position).productNum))));
		holder.numberTools.setNumber(Integer.valueOf(products.get(position).productNum));

		// 设置选框状态
		if (checkedStates.get(position))
		{
			holder.checkBox.setChecked(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}

		// 设置数量改变监听
		holder.numberTools.setOnCallBack(new IntListener()
		{
			@Override
			public void onPageChanged(int result)
			{
				// Writes the new quantity into the shared product object, so later totals and
				// getCheckedProducts see it.
				products.get(position).productNum = String.valueOf(result);

				holder.freightView.setText("物流费:" + "¥"
						+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(products.get(position).freight)
								* Integer.valueOf(products.get(position).productNum))));

				holder.subtotalView.setText("¥"
						+ DeviceUtils.formatMoney(String.valueOf(Integer.valueOf(products.get(position).productNum)
								* Double.valueOf(products.get(position).productPrice))));
				// 若数量等于0，则默认取消选中
				if (result == 0)
				{
					checkedStates.put(position, false);
					holder.checkBox.setChecked(false);
				}
				else
				{
					checkedStates.put(position, true);
					holder.checkBox.setChecked(true);
				}
				notifyTotals();
			}

		});

		// 选框整行的响应
		holder.checkRow.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Decides from the box rather than the map; the two agree because getView and both
				// listeners write them together.
				if (holder.checkBox.isChecked())
				{
					holder.checkBox.setChecked(false);
					checkedStates.put(position, false);
				}
				else
				{
					holder.checkBox.setChecked(true);
					checkedStates.put(position, true);
				}
				notifyTotals();
			}
		});

		// 商家详情入口
		holder.merchantRow.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, MerchantDetailsActivity.class);
				// The merchant id is passed under the "id" extra for MerchantDetailsActivity.
				intent.putExtra("id", products.get(position).merId);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * 获取选中商品
	 */
	public List<ShoppingProductBean> getCheckedProducts()
	{
		// Holds the same product objects, not copies, in list order; the list is empty when
		// nothing is checked.
		List<ShoppingProductBean> newProducts = new ArrayList<ShoppingProductBean>();
		for (int i = 0; i < products.size(); i++)
		{
			if (checkedStates.get(i))
			{
				newProducts.add(products.get(i));

			}
		}
		return newProducts;
	}

}
