/*
 * Lists the merchants a user follows, each row showing a merchant image and name with a cancel
 * button. getView binds rows through a cached AttentionFactoryHolder and gives each cancel button
 * a FactoryClickListener plus a tag holding its row position. The listener reads that tag, looks
 * up the merchant id and calls cancelFactory. cancelFactory sends the cancel request; on the
 * warning callback it shows the response message, removes the row from the list and refreshes,
 * while the error callback opens a login prompt.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AttentionFactory;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.my.AttentionFactoryCanclResponse;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

public class AttentionFactoryAdapter extends BaseListAdapter {

	/**
	 * The same list object passed to the constructor, cast to its element type, so removals here
	 * also change the caller's list; FactoryClickListener reads it by position.
	 */
	List<AttentionFactory> factories;
	
	public AttentionFactoryAdapter(Context context, List<?> datas) {
		super(context, datas);
		
		factories = (List<AttentionFactory>) datas;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		AttentionFactoryHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new AttentionFactoryHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_factory, null);
			
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_factory_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.item_factory_name);
			viewHolder.cancelButton = (TextView) convertView.findViewById(R.id.item_factory_cancel);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttentionFactoryHolder) convertView.getTag();
		}
		
		AttentionFactory factory = factories.get(position);
		// The merchant image filename is appended to a fixed file endpoint, and the default image
		// shows until the load finishes.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + factory.mer_img, viewHolder.image, R.drawable.default_image);
		viewHolder.name.setText(factory.mer_name);
		viewHolder.cancelButton.setOnClickListener(new FactoryClickListener(this));
		// The position tag is rewritten on every bind, so a recycled button always refers to the
		// row it now shows.
		viewHolder.cancelButton.setTag(position);
		
		return convertView;
	}
	
	public void cancelFactory(final int position, String id) {
		LoadingDialog dialog = new LoadingDialog(context);
		String userId = App.instance.getUserInfo().id;
		
		ProductApi.cancelMerchantAttention(dialog, userId, id, new ToastNotifier() {
			@Override
			public void showError(String error) {
				LoginPromptDialog loginPromptDialog = new LoginPromptDialog(context);
				loginPromptDialog.show();
			}
			
			@Override
			public void showWarning(String warning) {
				AttentionFactoryCanclResponse fromJson = JsonUtil.fromJson(warning, AttentionFactoryCanclResponse.class);
				ToastUtil.showShort(fromJson.msg);
				// position is the value captured at click time; notifyDataSetChanged then rebinds
				// the rows, so the remaining buttons get their new position tags.
				factories.remove(position);
				notifyDataSetChanged();
			}
			
		});
	}

}
