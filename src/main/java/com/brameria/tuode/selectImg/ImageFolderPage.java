/*
 * Shows the image folders in a popup list, with each row giving a folder's name, its image count
 * and a thumbnail loaded from the path that getName returns. initViews fills the list from the
 * base class's items, and initListeners hands the tapped entry to the registered
 * FolderSelectListener, so a caller sets the listener to learn which folder was picked.
 */
package com.brameria.tuode.selectImg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.tuode.R;

import java.util.List;

public class ImageFolderPage extends BasePopupWindow<ImageFile> {
	private ListView listView;
	/**
	 * May stay null; taps are then ignored.
	 */
	FolderSelectListener listener;
	public ImageFolderPage(int width, int height, List<ImageFile> folders, View view) {
		super(view, width, height, true, folders);
	}

	@Override
	protected void setParams(Object... params) {
	}

	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.lv_popup_image_folder);
		listView.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					// Rows are inflated once and then recycled through convertView, so every field
					// below is rewritten for each position.
					convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image_folder, null);
				}
				ImageFile file = (ImageFile) getItem(position);
				((TextView)convertView.findViewById(R.id.tv_item_select_image_folder_name)).setText(file.getFolderName());
				((TextView)convertView.findViewById(R.id.tv_item_select_image_folder_count)).setText(file.getCount()+"张");
				ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item_select_image_folder);
				ImageLoader.getInstance(3, ImageLoader.Type.LIFO).displayImage(file.getName(), iv);
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return items.get(position);
			}
			
			@Override
			public int getCount() {
				return items.size();
			}
		});
	}
	
	public void setListener(FolderSelectListener listener){
		this.listener = listener;
	}

	@Override
	public void initListeners() {
		// Relies on initViews having assigned listView before this runs.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(listener!=null){
					listener.onFolderSelected(items.get(position));
				}
			}
		});
	}

	@Override
	public void initData() {
	}

}
