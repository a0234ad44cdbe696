/*
 * Starts by loading the user's own and hot search words into one list. Tapping a word or the
 * search button calls search, which asks for products of type "0" and swaps the word list for the
 * result list. Both requests answer through ToastNotifier.showWarning with raw JSON, which is
 * parsed by JsonUtil. A follow change from a ProductCardAdapter card reruns the search for the
 * input's current text, and a tapped result opens ProductDetailsActivity with its id.
 */
package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.ProductListResponse;
import com.brameria.tuode.net.response.home.SearchTypeResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.product.ProductCardAdapter;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品: the user's earlier searches and the hot ones (searchRecord/searchSortSearchRecord);
 * a typed or tapped word searches the products (index/searchword), and a result opens the
 * product.
 */
public class SearchActivity extends BaseActivity {
	/** Searches products, not merchants. */
	private static final String TYPE_PRODUCT = "0";

	@ViewInject(R.id.et_search)
	private EditText searchInput;
	@ViewInject(R.id.tv_search)
	private TextView searchButton;
	@ViewInject(R.id.lv_search_record)
	private ListView recordList;
	@ViewInject(R.id.lv_search_result)
	private ListView resultList;

	/**
	 * Both lists are given to their adapters once and then changed in place, followed by
	 * notifyDataSetChanged. Assigning new lists would leave the adapters on the old ones.
	 */
	private List<String> words = new ArrayList<String>();
	private List<ProductBean> products = new ArrayList<ProductBean>();
	private ArrayAdapter<String> wordAdapter;
	private ProductCardAdapter productAdapter;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_search);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		wordAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, words);
		recordList.setAdapter(wordAdapter);
		productAdapter = new ProductCardAdapter(this, products);
		// After a follow or unfollow from a card, the search reruns with the input's text so the
		// cards reload their follow state. If the input was emptied meanwhile, only the "enter a
		// name" toast shows.
		productAdapter.setAttentionListener(new VoidCallback() {
			@Override
			public void onResult() {
				search(searchInput.getText().toString().trim());
			}
		});
		resultList.setAdapter(productAdapter);
		// Requested without a loading dialog, while search passes a LoadingDialog.
		ProductApi.getSearchRecords(null, App.instance.getUid(), TYPE_PRODUCT, new ToastNotifier() {
			@Override
			public void showWarning(String json) {
				SearchTypeResponse response = JsonUtil.fromJson(json, SearchTypeResponse.class);
				// The user's own words come first, then the hot words not already listed. Example:
				// mine [a, b] and hot [b, c] give [a, b, c].
				words.clear();
				if (response.mySearch != null) {
					words.addAll(response.mySearch);
				}
				if (response.hotSearch != null) {
					// a hot word that is already among the user's own is listed once
					for (String word : response.hotSearch) {
						if (!words.contains(word)) {
							words.add(word);
						}
					}
				}
				wordAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initListeners() {
		searchButton.setOnClickListener(this);
		recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The input is set to the tapped word so that the follow-change reload, which
				// reads the input, searches the same word.
				searchInput.setText(words.get(position));
				search(words.get(position));
			}
		});
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchActivity.this, ProductDetailsActivity.class);
				intent.putExtra("id", products.get(position).id);
				startActivity(intent);
			}
		});
	}

	private void search(String word) {
		// The callers trim first, so an all-space entry also lands here, and no request is sent.
		if (TextUtils.isEmpty(word)) {
			ToastUtil.showShort("请先输入商品名称");
			return;
		}
		ProductApi.searchWord(new LoadingDialog(this), App.instance.getUid(), TYPE_PRODUCT, word, new ToastNotifier() {
			@Override
			public void showWarning(String json) {
				ProductListResponse response = JsonUtil.fromJson(json, ProductListResponse.class);
				products.clear();
				products.addAll(response.searchList.dataList);
				productAdapter.notifyDataSetChanged();
				// Once results arrive, the word list stays hidden; nothing in this class shows it
				// again.
				recordList.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
				if (products.isEmpty()) {
					ToastUtil.showShort("没有找到相关商品");
				}
			}
		});
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void onClickEvent(View v) {
		// Only the search button is registered with this listener in initListeners.
		if (v.getId() == R.id.tv_search) {
			search(searchInput.getText().toString().trim());
		}
	}
}
