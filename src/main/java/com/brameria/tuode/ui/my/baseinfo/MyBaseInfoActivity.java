/*
 * Shows the user's profile, including the avatar, nickname, mobile number and membership rank,
 * fetched from the server each time the screen resumes. Taps on the rows open the nickname editor,
 * the address manager, the account manager or the image picker. A picked image goes from
 * onActivityResult to uploadAvatar, which sends its path to the server and, on success, shows the
 * local file in the avatar view. Because the profile reloads in onResume, an edited nickname
 * appears as soon as the editor closes.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.MyBaseInfoResponse;
import com.brameria.tuode.storage.StoragePaths;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ImagePicker;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PickCallback;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.LineView;
import com.brameria.tuode.widget.SettingView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.List;

public class MyBaseInfoActivity extends BaseActivity {

	
	@ViewInject(R.id.my_baseinfo_avatar_view)
	CircleImageView avatarView;
	@ViewInject(R.id.my_basicinfo_nickname_row)
	LineView nicknameRow;
	@ViewInject(R.id.my_basicinfo_mobile_row)
	LineView mobileRow;
	@ViewInject(R.id.my_basicinfo_rank_row)
	LineView rankRow;
	@ViewInject(R.id.my_basicinfo_address_row)
	private SettingView addressRow;
	@ViewInject(R.id.my_basicinfo_account_manager_row)
	private SettingView accountRow;
	@ViewInject(R.id.my_basicinfo_avatar_row)
	private RelativeLayout avatarRow;
	String nickname;

	private PopupWindow photoPopup;
	private ImagePicker photoPicker;

	@Override
	public void initLayout() {
		setContentView(R.layout.my_baseinfo);
		ViewUtils.inject(this);
	}

	/**
	 * s is a local file path from the picker. It is uploaded first and decoded for display only
	 * once the server confirms, so a failed upload leaves the old avatar in place.
	 */
	public void uploadAvatar(final String s) {
		
		ApiRequests.editAvatar(new LoadingDialog(this), App.instance.getUserInfo().id, s,  new ToastNotifier() {
			@Override
			public void showWarning(String result) {
				Bitmap bitmap = BitmapFactory.decodeFile(s);
				avatarView.setImageBitmap(bitmap );
			}
			
			@Override
			public void showError(String result) {
				new LoginPromptDialog(MyBaseInfoActivity.this).show();
			}
		});;
	}

	@Override
	public void initData() {
		// The picker is built here, before any result can arrive, because onActivityResult
		// forwards every result to it.
		photoPicker = new ImagePicker(this);
		nicknameRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		accountRow.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		// Creates the temporary image directory if it is absent; mkdirs also builds any missing
		// parent folders.
		cacheDir = new File(StoragePaths.imageTempPath);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	private File cacheDir;
	public final static File HEADER_PIC_DIR = new File(
			Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/tuode/pic/header");

	@OnClick({R.id.back_imagebutton})
	public void back(View view){
		this.finish();
	}

	
	@Override
	public void initListeners() {

	}

	public void loadUserInfo() {
		ApiRequests.getMineBaseInfo(new LoadingDialog(this), App.instance
				.getUserInfo().id, new ToastNotifier() {
			@Override
			public void showWarning(String result) {
				// The avatar URL is built by appending the returned file name to the file service
				// endpoint, and ImageLoader shows the default avatar drawable as a placeholder.
				final MyBaseInfoResponse response = JsonUtil.fromJson(result,
						MyBaseInfoResponse.class);
				ImageLoader.loadImageWithPlaceholder(
						"http://203.0.113.10:9000/app/api/file/getFile?filename=" + response.avatar,
						avatarView, R.drawable.avatar_default);
				// Kept so that a tap on the nickname row can pass the current name to
				// ModifiedNicknameActivity.
				nickname = response.nickname;
				nicknameRow.setRightContent(response.nickname, true);
				mobileRow.setRightContent(response.mobile, true);
				if (response.ranking != null) {
					// The ranking text is parsed as a float and truncated: "4.5" gives 4, which
					// shows the ordinary-member text with the raw "4.5" embedded, and "6.9" gives
					// 6. Values above 8 leave the row untouched, and a non-numeric string throws
					// NumberFormatException.
					int rank = (int) Float.parseFloat(response.ranking);
					if (rank <= 5) {
						rankRow.setRightContent("普通会员" + response.ranking
								+ "星", true);
					} else if (rank == 6) {
						rankRow.setRightContent("银牌会员", true);
					} else if (rank == 7) {
						rankRow.setRightContent("金牌会员", true);
					} else if (rank == 8) {
						rankRow.setRightContent("钻石会员", true);
					}
				}
			}

			@Override
			public void showError(String result) {
				new LoginPromptDialog(MyBaseInfoActivity.this).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		photoPicker.onActivityResult(requestCode, resultCode, data,
				new PickCallback() {

					@Override
					public void onSelected(List<String> list) {
						// Only the first picked path is used; a null or empty selection does
						// nothing.
						if (list == null || list.size() == 0)
							return;
						final String s = list.get(0);
						LogUtils.logInfo("----IMG----fileName------------" + s);
						uploadAvatar(s);
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.my_basicinfo_nickname_row:
			Bundle bundle = new Bundle();
			// nickname is null until the first load succeeds, so a tap before then passes a null
			// name and the editor shows no hint.
			bundle.putString("nickname", nickname);
			IntentUtils.startActivityWithBundle(this,
					ModifiedNicknameActivity.class, bundle);
			break;
		case R.id.my_basicinfo_address_row:
			Bundle bundle1 = new Bundle();
			bundle1.putString("flag", "1");
			IntentUtils.startActivityWithBundle(this,
					ManagerAddressActivity.class, bundle1);
			break;
		case R.id.my_basicinfo_avatar_row:
			photoPicker.showPickerDialog();
			break;
		case R.id.my_basicinfo_account_manager_row:
			IntentUtils.startActivity(this, AccoutManagerActivity.class);
			break;
		case R.id.take_photo_button:
			ToastUtil.showShort("拍照");
			photoPopup.dismiss();
			break;
		case R.id.choose_photo_button:
			ToastUtil.showShort("从相册选测");
			photoPopup.dismiss();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		// Runs on first display and after returning from any child screen, so each return triggers
		// a fresh request with its own loading dialog.
		super.onResume();
		loadUserInfo();
	}



}
