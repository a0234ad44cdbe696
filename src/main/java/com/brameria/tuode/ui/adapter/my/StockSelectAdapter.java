/*
 * Lists stock items the user can pick for delivery, with a checkbox and a quantity stepper on each
 * row. getView binds a SelectStock bean into a row backed by a StockHolder and shows warehouse
 * status and days to expiry. Its click handlers write the selection (isChecked) and the chosen
 * quantity (productNum) back into the bean list, so the beans, not the views, hold the user's
 * choices. The plus button caps the quantity at the stock amount, and selection is refused for
 * items awaiting storage or past expiry.
 */
package com.brameria.tuode.ui.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectStock;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

/**
 * 在库（选择）
 * 
 */
public class StockSelectAdapter extends BaseListAdapter {

	/**
	 * Last quantity text written by either stepper button; shared by all rows and used only as a
	 * scratch value.
	 */
	String countText;
	/**
	 * Same list given to the base adapter, cast to SelectStock; the click handlers change its
	 * beans in place.
	 */
	List<SelectStock> orders;
	private Activity activity;

	public StockSelectAdapter(Context context, List<?> orders) {
		super(context, orders);
		activity = (Activity) context;
		this.orders = (List<SelectStock>) orders;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final StockHolder holder;
		if (convertView == null) {
			holder = new StockHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.inventory_select_item, null);
			holder.merImage = (ImageView) convertView
					.findViewById(R.id.iv_mer_img);
			holder.merName = (TextView) convertView
					.findViewById(R.id.tv_inventory_name);
			holder.selectLayout = (LinearLayout) convertView
					.findViewById(R.id.select_switch_layout_selector);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.iv_select);

			holder.productImage = (ImageView) convertView
					.findViewById(R.id.iv_product_img);
			holder.productName = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			holder.standard = (TextView) convertView
					.findViewById(R.id.tv_product_type);
			holder.boxCount = (TextView) convertView
					.findViewById(R.id.tv_box_num);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_product_money);
			holder.minusButton = (ImageView) convertView
					.findViewById(R.id.iv_minus);
			holder.count = (TextView) convertView.findViewById(R.id.tv_ment);
			holder.plusButton = (ImageView) convertView
					.findViewById(R.id.iv_plus);

			holder.stockStatus = (TextView) convertView
					.findViewById(R.id.tv_stock_status);
			holder.inStoreDate = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.leftDaysValue = (TextView) convertView
					.findViewById(R.id.tv_left_days_value);
			holder.leftDaysLabel = (TextView) convertView
					.findViewById(R.id.tv_left_days_label);
			convertView.setTag(holder);
		} else {
			holder = (StockHolder) convertView.getTag();
		}
		SelectStock stock = orders.get(position);
		ImageLoader
				.loadImageWithPlaceholder(
						"http://203.0.113.10:9000/app/api/file/getFile?filename="
								+ stock.mer_img,
						holder.merImage,
						R.drawable.my_order_default_img);
		holder.merName.setText(stock.mer_name);
		
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ stock.product_imgs, holder.productImage,
				R.drawable.my_order_default_img);
		holder.productName.setText(stock.product_name);

		holder.standard
				.setText(stock.package_standard + "kg" + "/箱");

		// amount and left_days must be integer strings, since Integer.parseInt throws
		// NumberFormatException on null or non-numeric text; amounts is kept as the plus button's
		// upper limit.
		final int amounts = Integer.parseInt(stock.amount);
		holder.boxCount
				.setText(stock.amount + "箱");

		//单价
		if (!TextUtils.isEmpty(stock.unit_price)) {
			String priceText = DeviceUtils
					.formatMoney(stock.unit_price);
			holder.priceText.setText("¥ " + priceText
					+ "/箱");
		}

		final String stockStatus = stock.stock_status;
		final int leftDays = Integer.parseInt(stock.left_days);
		// A null status leaves the status, date and days views untouched.
		if(stockStatus!=null){
			// Status "0" means not yet stored: no date or days are known, so both show "--" in the
			// normal colour.
			if ("0".equals(stockStatus)) {
				//待入库
				holder.stockStatus.setText("待入库");
				holder.inStoreDate.setText("--");
				holder.leftDaysValue.setText("--");
				holder.leftDaysLabel.setText("距离到期时间");
				holder.leftDaysLabel.setTextColor(context
						.getResources().getColor(
								R.color.inventory_leftdays));
				holder.leftDaysValue.setTextColor(context
						.getResources().getColor(
								R.color.inventory_leftdays));
			} else {
				//仓库名称
				holder.stockStatus.setText(stock.cang_ku);
				int absDays = Math.abs(leftDays);
						
				// Negative left_days means overdue: -3 shows 逾期天数 and 3天 in the overdue colour,
				// while 5 shows 距离到期时间 and 5天; zero counts as not overdue.
				if (leftDays < 0) {
					holder.leftDaysLabel.setText("逾期天数");
					holder.leftDaysValue.setText(absDays + "天");
					holder.leftDaysLabel.setTextColor(context
							.getResources().getColor(
									R.color.inventory_leftdays_yuqi));
					holder.leftDaysValue.setTextColor(context
							.getResources().getColor(
									R.color.inventory_leftdays_yuqi));
				} else {
					holder.leftDaysLabel.setText("距离到期时间");
					holder.leftDaysValue.setText(absDays + "天");
					holder.leftDaysLabel.setTextColor(context
							.getResources().getColor(
									R.color.inventory_leftdays));
					holder.leftDaysValue.setTextColor(context
							.getResources().getColor(
									R.color.inventory_leftdays));
				}

				// Only the text before the first space is shown, so a date followed by a time
				// shows just the date; a value with no space makes indexOf return -1 and substring
				// throw.
				String inStoreDate = stock.in_store_date;
				if (inStoreDate != null) {
					String dateText = inStoreDate.substring(0,
							inStoreDate.indexOf(" "));
					holder.inStoreDate.setText(dateText);
				}
			}
		} 

		// The check image is redrawn from the bean on every bind, so recycled rows show the state
		// saved in isChecked.
		if (orders.get(position).isChecked) {
			holder.checkBox.setBackgroundResource(R.drawable.check);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.uncheck);
		}

		// productNum is shown as 0 until a stepper sets it.
		if (orders.get(position).productNum != null) {
			holder.count.setText(orders.get(position).productNum);
		} else {
			holder.count.setText("0");
		}

		// The stepper handlers read the current count from the TextView, not the bean, and write
		// the result to both. The position and holder they capture belong to this bind and are
		// replaced the next time the view is bound.
		holder.minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String getCount = holder.count.getText().toString()
						.trim();
				int num = Integer.parseInt(getCount);
				// Floors the count at 0: tapping minus at 0 keeps 0 and stores "0" in productNum.
				if (num <= 0) {
					holder.count.setText("0");
					orders.get(position).productNum = "0";
				} else {
					num--;
					countText = String.valueOf(num);
					holder.count.setText(countText);
					orders.get(position).productNum = countText;
				}
			}
		});
		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String getCount1 = holder.count.getText().toString()
						.trim();
				int num2 = Integer.parseInt(getCount1);
				LogUtils.logInfo("----num2----" + num2 + "---amounts--"
						+ amounts);
				// With amounts 4, taps raise the count 0→1→…→4; a further tap shows a toast and
				// leaves it at 4.
				if (num2 >= amounts) {
					ToastUtil.showLong("配送数量不能大于库存数量");
				} else {
					num2++;
					countText = String.valueOf(num2);
					holder.count.setText(countText);
					orders.get(position).productNum = countText;
				}
			}
		});
		holder.selectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Items with status "0" or negative left_days are forced unchecked with a toast,
				// and only stored items that are not overdue toggle; a null status changes nothing
				// before the refresh.
				if(stockStatus!=null){
					if ("0".equals(stockStatus)) {
						ToastUtil.showShort("待入库....");
						holder.checkBox.setBackgroundResource(R.drawable.uncheck);
						orders.get(position).isChecked = false;
					} else {
						if (leftDays < 0) {
							ToastUtil.showShort("已逾期，请续费");
							holder.checkBox.setBackgroundResource(R.drawable.uncheck);
							orders.get(position).isChecked = false;
						} else {
							if (orders.get(position).isChecked) {
								holder.checkBox.setBackgroundResource(R.drawable.uncheck);
								orders.get(position).isChecked = false;
							} else {
								holder.checkBox.setBackgroundResource(R.drawable.check);
								orders.get(position).isChecked = true;
							}
						}
					}
				}
				
				// Refreshes the list so every visible row is rebound from the beans.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
