/*
 * Shows a product's text details. createView reads the product id from the arguments and binds the
 * views. initData then requests the goods detail for that id. The JSON handed to the notifier's
 * showWarning is parsed into a ProductDetailsResponse and written into the bound text views as
 * grey-labelled lines, while showError only opens the login prompt.
 */
package com.brameria.tuode.ui.home.product;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.ProductDetailsResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 图文详情
 *
 */
public class DetailsFragment extends BaseFragment {

	/**
	 * All six views are bound by ViewUtils.inject in createView and stay null until that call has
	 * run.
	 */
	@ViewInject(R.id.search_quantity_text)
	public TextView descriptionText;
	@ViewInject(R.id.search_price_text)
	public TextView unitText;
	@ViewInject(R.id.search_fl)
	public TextView standardText;
	@ViewInject(R.id.search_code)
	public TextView codeText;
	@ViewInject(R.id.search_guigge)
	public TextView packagingText;
	@ViewInject(R.id.merchant_name_text)
	public TextView manufacturerText;
	private String productId;

	@Override
	public View createView(LayoutInflater inflater, final ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_product_details, container, false);
		// The arguments bundle must exist; a missing "id" key leaves productId null, and it is
		// sent to the request unchanged.
		productId = getArguments().getString("id");
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void handleClick(View v) {
	}

	@Override
	public void initData() {
		loadDetails();
	}

	public void loadDetails() {
		// The loading dialog is handed to the API call, which reports back only through the two
		// notifier methods overridden below.
		ProductApi.getGoodsDetail(new LoadingDialog(getActivity()), productId, new ToastNotifier() {

			@Override
			public void showWarning(String warnMsg) {
				// The success body arrives as the warning text; the parse must yield a response
				// with a product, since every line below reads it.
				ProductDetailsResponse resopnse = JsonUtil.fromJson(warnMsg, ProductDetailsResponse.class);
				descriptionText.setText(resopnse.product.productDescp);
				// Html.fromHtml draws the label in grey #666666 before the value; unit and
				// packaging are fixed text and the other four lines come from the response.
				unitText.setText(Html.fromHtml("<font color='#666666'>单位：</font>箱"));
				// The weight is appended with a " kg" suffix, so packageStandard "25" ends this
				// line with "25 kg".
				standardText.setText(Html.fromHtml("<font color='#666666'>质量：</font>" +resopnse.product.packageStandard+" kg"));
				codeText.setText(Html.fromHtml("<font color='#666666'>编号：</font>" + resopnse.product.productNo));
			    if(TextUtils.isEmpty(resopnse.product.packageStandard)){
                }
				packagingText.setText(Html.fromHtml("<font color='#666666'>包装：</font>密封"));
				manufacturerText.setText(Html.fromHtml("<font color='#666666'>厂家：</font>" + resopnse.product.merName));
			}

			@Override
			public void showError(String errorMsg) {

				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

}
