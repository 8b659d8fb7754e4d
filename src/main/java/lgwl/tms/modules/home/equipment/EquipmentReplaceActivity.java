/*
 * Runs the screen for replacing a vehicle's terminal, using the vehicle and old terminal passed in
 * the launching intent. Terminal types for the vehicle are loaded first. Choosing a type loads its
 * detail rows and photo categories. The user adds photos to each category from the gallery or
 * camera, and they are compressed before they come back. Submitting uploads each selected image
 * that has no recorded server name yet and stores each returned name in uploadedServerTags; once
 * that map's size equals the selected-image count, the replacement request is sent. The submitting
 * flag blocks repeat submits and is cleared on the upload and network error paths.
 */
package lgwl.tms.modules.home.equipment;

import app.network.subscriber.ValueConsumer;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PhotoPopupDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.util2.AndroidUtils;
import app.util2.FileUploader;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.adapter.home.SelectTypeFileAdapter;
import lgwl.tms.models.apimodel.equipment.AMAttConfig;
import lgwl.tms.models.apimodel.equipment.AMEquipmentReplace;
import lgwl.tms.models.apimodel.equipment.AMVehicleBindingTeminalButtons;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipment.VMAttachmentDataWithTerminalInfo;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.views.equipmentInstall.EquipmentInstallDeviceView;
import lgwl.tms.views.equipmentTypeView.EquipmentTypeView;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.dialog2.ConfirmDialog;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import toast.ToastUtils2;

import app.util.ViewBackground;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import app.tms.api.RequisitionApi;

import app.equipment.EquipmentApi;

import engine.GalleryEngine;

import okhttp3.RequestBody;

import app.network.ResultObserver;

import app.network.progress.ProgressCallback;

import app.network.subscriber.ResultConsumer;

import retrofit2.Call;
import retrofit2.Response;

import app.model.waybill.Defaults;

/**
 * 设备更换界面
 */
public class EquipmentReplaceActivity extends NetFragmentActivity {

	@BindView(R.id.minLine1)
	public View minLine1;
	@BindView(R.id.llInfo)
	public LinearLayout llInfo;
	@BindView(R.id.etvEquipmentTypeView)
	public EquipmentTypeView etvEquipmentTypeView;
	@BindView(R.id.rvRecyclerView)
	public RecyclerView rvRecyclerView;
	@BindView(R.id.rvPhotoLinearView)
	public RecyclerView rvPhotoLinearView;
	@BindView(R.id.etReasonInputEditView)
	public EditText etReasonInputEditView;
	@BindView(R.id.llEquipmentInstallDeviceView)
	public EquipmentInstallDeviceView llEquipmentInstallDeviceView;
	@BindView(R.id.minLine2)
	public View minLine2;
	@BindView(R.id.signSubmitBtn)
	public ColorfulButton signSubmitBtn;

	public String recordId;
	/**
	 * Identify the vehicle and the terminal being replaced; all four are copied unchanged into the
	 * request built in submitReplace.
	 */
	public String vehicleId, plateNo, oldTermId, oldTermNo;
	public String termTypeName;
	/**
	 * Picks the parent code in loadAttachmentConfig: 1 and 2 select different codes, and any other
	 * value, including the default 0 when the extra is absent, skips loading the configuration.
	 */
	public int jumpVehicleType;
	//附件类型
	public VMEquipmentVehicleAttConfig otherAttConfig;

	/**
	 * Holds the photo categories and the images chosen under each; its selected-image list is the
	 * count that upload progress is measured against.
	 */
	public SelectTypeFileAdapter photoAdapter;

	/**
	 * Maps an attachment code to the name the server returned for that upload, and submission
	 * waits until it has as many entries as there are selected images. Images in the other
	 * category are keyed by their server name instead (see UploadResultCallback).
	 */
	public Map<String, String> uploadedServerTags = new HashMap<>();

	/**
	 * Index of the category whose add button was last tapped, set only after permissions are
	 * granted; the gallery limit and the code of new images are read from the config at this
	 * index.
	 */
	public int selectedIndex;

	public AutoDetailsAdapter detailsAdapter;

	public boolean submitting = false;
	/**
	 * Images whose upload has started but not finished; uploadImages skips them so a repeated call
	 * does not start a second upload of the same image.
	 */
	private final List<VMSelectImage> inFlightImages = new ArrayList<>();

	/**
	 * Clears the submit guard so the user can try again once the network error has been shown.
	 */
	@Override
	public void showNetError() {
		super.showNetError();
		submitting = false;
	}

	@Override
	public void finish() {
		super.finish();
		AndroidUtils.hideKeyboard(this);
	}

	/**
	 * Also reached from ImageUploadTask.onFailure; clearing the guard here re-enables the submit
	 * button's action.
	 */
	@Override
	public void onError(Throwable e) {
		super.onError(e);
		submitting = false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_equipment_replace;
	}

	/**
	 * Binding must come before any view access below. In this class, terminal types are requested
	 * only through reloadData, which runs when onNetworkStateChanged reports a connection or the
	 * user taps reload.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		minLine1.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
		minLine2.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
		recordId = getIntent().getStringExtra("kIntentID");
		vehicleId = getIntent().getStringExtra("kIntentVehicleId");//车辆ID
		plateNo = getIntent().getStringExtra("kIntentPlateNo");//车牌
		oldTermId = getIntent().getStringExtra("kIntentOldTermId");//旧终端id
		oldTermNo = getIntent().getStringExtra("kIntentOldTermNo");//旧终端号
		termTypeName = getIntent().getStringExtra("IntentEquipmentTermTypeName");//终端类型
		jumpVehicleType = getIntent().getIntExtra("IntentJumpVehicleType", 0);

		etReasonInputEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
		initTypeListener();
		initDetailsList();
		initPhotoList();
		initSubmitButton();
	}

	/**
	 * Routes the popup choice to the gallery or the camera; any other id is ignored.
	 */
	public PhotoPopupDialog.PhotoPopupListener sheetListener = new PhotoPopupDialog.PhotoPopupListener() {
		@Override
		public void onButtonClick(PhotoPopupDialog dialog, int id) {
			switch (id) {
				case R.id.phoneAlbumView:
					openGallery2();
					break;
				case R.id.phoneCameraView:
					openCamera2();
					break;
			}
		}
	};

	/**
	 * The checks run in this order: a type is chosen, then a new terminal is picked in the search
	 * view, then no submit is in progress. The flag is set before any upload starts, so a second
	 * tap during an upload only shows the in-progress toast.
	 */
	public View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (etvEquipmentTypeView.getSelectEquipmentType() == null) {
				ToastUtils2.showToast(getString(R.string.toast_equipment_install_select_type));
				return;
			}

			if (llEquipmentInstallDeviceView.getCurrentVagueSearch() == null) {
				ToastUtils2.showToast(getString(R.string.toast_equipment_install_derive_mark));
				return;
			}

			if (submitting) {
				ToastUtils2.showToast(R.string.toast_data_upload);
				return;
			}

			submitting = true;
			uploadImages();
		}
	};

	/**
	 * Changing the type resets everything tied to the previous type: the search view's terminal
	 * type and query, the chosen images, and the recorded server names. The details panel stays
	 * hidden until loadAttachmentConfig returns.
	 */
	public EquipmentTypeView.EquipmentTypeListener typeChangeListener = new EquipmentTypeView.EquipmentTypeListener() {
		@Override
		public void onTypeSelected(EquipmentTypeView etvEquipmentTypeView, VMStateButton selectItem) {
			llEquipmentInstallDeviceView.setTerminalType(EquipmentReplaceActivity.this.etvEquipmentTypeView.getSelectEquipmentType().getCode());
			photoAdapter.clearAll();
			uploadedServerTags.clear();
			llEquipmentInstallDeviceView.clearSearch();
			llInfo.setVisibility(View.GONE);
			loadAttachmentConfig(selectItem.getCode());//查询附件类型
		}
	};

	/**
	 * Builds the optional other category once, with up to 10 images, not required, and code
	 * "other"; the same instance is appended after each configuration load.
	 */
	public VMEquipmentVehicleAttConfig getOtherAttConfig() {
		if (otherAttConfig == null) {
			otherAttConfig = new VMEquipmentVehicleAttConfig();
			otherAttConfig.setMaxImageCount(10);
			otherAttConfig.setName(getString(R.string.home_equipment_install_file_other_title));
			otherAttConfig.setRequired(false);
			otherAttConfig.setCode("other");
		}
		return otherAttConfig;
	}

	/**
	 * If every selected image already has a recorded name, the request is sent at once; this
	 * includes having no images at all, where 0 equals 0. Otherwise each image that is neither
	 * uploaded nor in flight starts one upload. For example, with 3 images of which 1 is already
	 * uploaded, 2 uploads start, and the callback that brings the map to 3 entries sends the
	 * request.
	 */
	public final void uploadImages() {
		if (uploadedServerTags.size() == photoAdapter.getSelectedImages().size()) {
			submitReplace();
			return;
		}

		for (VMSelectImage image : photoAdapter.getSelectedImages()) {
			if (image.getUploadSuccess() || inFlightImages.contains(image)) {
				continue;
			}
			inFlightImages.add(image);

			VMUploadFile uploadFile = new VMUploadFile();
			// Each image is sent from the cached copy made in onMediaSelected, under the file name
			// tms.jpg, with the record code passed as a text part.
			uploadFile.file = new File(image.getImagePath());
			uploadFile.fileName = "tms.jpg";
			uploadFile.mediaType = FileUploader.getMediaType(0);
			Map<String, RequestBody> partMap = new HashMap<>();
			partMap.put("code", FileUploader.createTextBody("VehicleTerminalReplaceRecord"));
			RequisitionApi.uploadFile(uploadFile, partMap, new ImageUploadTask(this, image));
		}
	}

	/**
	 * Tracks the upload of one image. It writes progress onto the image and passes the response
	 * through ResultObserver to the two nested consumers; because the class is static, it holds
	 * the activity explicitly.
	 */
	private static class ImageUploadTask extends ProgressCallback<ApiResult<VMUploadResult>> {

		private final EquipmentReplaceActivity activity;
		private final VMSelectImage image;

		public ImageUploadTask(EquipmentReplaceActivity activity, VMSelectImage image) {
			this.activity = activity;
			this.image = image;
		}

		@Override
		public void onProgress(long totalSize, long currentSize) {
			super.onProgress(totalSize, currentSize);
			// Gives a fraction of the upload done: 250 of 1000 bytes gives 0.25. The double cast
			// stops integer division from rounding every partial value down to 0.
			image.setProgress((double) currentSize / totalSize);
		}

		@Override
		public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
			// The image leaves the in-flight list before its result is handled, so a later submit
			// after a failed result can upload it again.
			activity.inFlightImages.remove(image);
			ResultObserver<VMUploadResult> resultHandler = new ResultObserver<>(activity, new UploadResultCallback(this));
			resultHandler.setResultConsumer(new UploadFinishCallback(this));
			resultHandler.handle(response.body(), false);
		}

		@Override
		public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
			// Clears the in-flight mark and the guard so the user can submit again. On a timeout,
			// every selected image's progress is reset, not only this one's.
			activity.inFlightImages.remove(image);
			activity.submitting = false;
			activity.onError(t);
			if (t instanceof SocketTimeoutException) {
				for (VMSelectImage image : activity.photoAdapter.getSelectedImages()) {
					image.setProgress(Defaults.unsetValue); // Timeout
				}
			}
		}

		/**
		 * Set as the observer's result consumer. When called, it marks this image's progress as
		 * unset, shows the network error and clears the guard.
		 */
		private static class UploadFinishCallback implements ResultConsumer<VMUploadResult> {

			private final ImageUploadTask uploadTask;

			public UploadFinishCallback(ImageUploadTask uploadTask) {
				this.uploadTask = uploadTask;
			}

			@Override
			public void accept(ApiResult<VMUploadResult> result) {
				uploadTask.image.setProgress(Defaults.unsetValue); // Failed
				uploadTask.activity.showNetError();
				uploadTask.activity.submitting = false;
			}
		}

		/**
		 * Handles the decoded upload result, where state 1 means success; any other state shows
		 * the server message and clears the guard without recording the image.
		 */
		private static class UploadResultCallback implements ValueConsumer<VMUploadResult> {

			private final ImageUploadTask uploadTask;

			public UploadResultCallback(ImageUploadTask uploadTask) {
				this.uploadTask = uploadTask;
			}

			@Override
			public void accept(VMUploadResult result) {
				if (result.getState() == 1) {

					// Renaming other-category images to their server name gives each one its own
					// key in uploadedServerTags, instead of all of them sharing "other".
					if ("other".contentEquals(uploadTask.image.getCode())) {
						uploadTask.image.setCode(result.getName());
					}
					uploadTask.activity.uploadedServerTags.put(uploadTask.image.getCode(), result.getName());

					uploadTask.image.setUploadSuccess(true);
					uploadTask.image.setSeverTag(result.getName());

					// Whichever callback completes the count sends the request. With 3 selected
					// images, the third success brings the map to size 3 and calls submitReplace.
					if (uploadTask.activity.uploadedServerTags.size() ==
							uploadTask.activity.photoAdapter.getSelectedImages().size()) {
						uploadTask.activity.submitReplace();
					}
				} else {
					// 上传文件失败
					ToastUtils2.showToast(result.getMsg());
					uploadTask.activity.submitting = false;
				}
			}
		}
	}

	/**
	 * Builds the request from the intent values, the terminal picked in the search view, the
	 * reason text and the chosen type; the attachments are built from uploadedServerTags. On
	 * success it sets result code 1 and shows a confirmation dialog. submitting stays true until
	 * that dialog's button closes the screen, so the submit button cannot send the request again
	 * meanwhile.
	 */
	public void submitReplace() {
		EquipmentApi equipmentApi = new EquipmentApi(this);
		AMEquipmentReplace replaceModel = new AMEquipmentReplace();
		replaceModel.setVehicleId(vehicleId);
		replaceModel.setPlateNo(plateNo);
		replaceModel.setOldTermId(oldTermId);
		replaceModel.setOldTermNo(oldTermNo);
		replaceModel.setNewTermId(llEquipmentInstallDeviceView.getCurrentVagueSearch().getId());
		replaceModel.setReplaceReason(etReasonInputEditView.getText().toString());
		replaceModel.setTerminalType(etvEquipmentTypeView.getSelectEquipmentType().getCode());
		replaceModel.setAtts(VMEquipmentInstallSubmitAttr.modelsWithMap(uploadedServerTags));
		equipmentApi.replaceEquipment(this, replaceModel, new EquipmentApi.EquipmentCallback<String>() {
			@Override
			public void onResult(EquipmentApi api, String data) {
				dismissLoading();
				setResult(1);
				ConfirmDialog dialog = new ConfirmDialog(EquipmentReplaceActivity.this, ThemeManager.getInstance().getHighlightColor());
				dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
				dialog.setListener(new ConfirmDialog.ConfirmListener() {
					@Override
					public void onButtonClick(ConfirmDialog dialog, int id) {
						submitting = false;
						finish();
					}
				});
				// Shows the dialog only if the activity is not finishing, so no window is attached
				// to a closing activity.
				if (!isFinishing()) {
					dialog.show();
				}
			}
		});
	}

	/**
	 * Copies each picked file into the photo cache, tags it with the code of the category at
	 * selectedIndex, then adds the batch to that category; an empty result changes nothing.
	 */
	public void onMediaSelected(ArrayList<LocalMedia> result) {
		if (result.size() > 0) {
			ArrayList<VMSelectImage> images = new ArrayList<>();
			for (LocalMedia media : result) {
				String imagePath = MediaPathUtils.getMediaPath(media);
				VMSaveFileResult fileResult = PhotoCacheUtils.saveImageFile(this, imagePath, true);
				VMSelectImage imageData = new VMSelectImage();
				imageData.setCode(photoAdapter.getConfigList().get(selectedIndex).getCode());
				imageData.setImagePath(fileResult.getFilePath());
				images.add(imageData);
			}

			photoAdapter.addImages(images, selectedIndex);
		}
	}

	/**
	 * With several types, the user must choose one and the page is marked initialized. With
	 * exactly one type, it is selected and the type listener is called directly, so loading the
	 * attachments starts without a tap, and initialized is left for loadAttachmentConfig to set.
	 * With no types, the network view shows load type 5.
	 */
	public void loadEquipmentTypes() {
		EquipmentApi equipmentApi = new EquipmentApi(this);
		AMVehicleBindingTeminalButtons amVehicleBindingTeminalButtons = new AMVehicleBindingTeminalButtons();
		amVehicleBindingTeminalButtons.setVehicleId(vehicleId);
		equipmentApi.loadBindingButtons(this, amVehicleBindingTeminalButtons, new EquipmentApi.EquipmentCallback<List<VMStateButton>>() {
				@Override
				public void onResult(EquipmentApi api, List<VMStateButton> data) {
					if (data.size() > 1) {
						initialized = true;
						networkSetView.setVisibility(View.GONE);
						etvEquipmentTypeView.setEquipmentTypes(data);
					} else if (data.size() == 1) {
						etvEquipmentTypeView.setEquipmentTypes(data);
						VMStateButton selectItem = data.get(0);
						etvEquipmentTypeView.setSelectEquipmentTypeValue(selectItem.getCode());
						typeChangeListener.onTypeSelected(etvEquipmentTypeView, selectItem);
					} else {
						networkSetView.setLoadType(5);
					}
				}
			});
	}

	public void initTypeListener() {
		etvEquipmentTypeView.setListener(typeChangeListener);
	}

	@Override
	public boolean isNetworkSetViewEnabled() {
		return true;
	}

	/**
	 * Once the page is initialized, connectivity changes are ignored. Until then, a connect state
	 * shows load type 2 and reloads, and any other state shows type 1. The reload listener repeats
	 * the same load and is registered again on each call. The state is compared with equals, so it
	 * must not be null.
	 */
	@Override
	public void onNetworkStateChanged(String state) {
		super.onNetworkStateChanged(state);
		if (initialized) {
			return;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (state.equals("NETWORK_STATE_CONNECT")) {
					networkSetView.setLoadType(2);
					reloadData();
				} else {
					networkSetView.setLoadType(1);
				}
			}
		});

		networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
			@Override
			public void onReload(int count) {
				networkSetView.setLoadType(2);
				reloadData();
			}
		});
	}

	/**
	 * Copies selectedIndex so the limit comes from the tapped category. The limit is that
	 * category's maximum minus the images it already holds: for example, 10 minus 3 gives 7 for an
	 * other category that holds three.
	 */
	public void openGallery2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int currentIndex = selectedIndex;
			VMEquipmentVehicleAttConfig config = photoAdapter.getConfigList().get(currentIndex);

			PictureSelector.create(EquipmentReplaceActivity.this)
					.openGallery(SelectMimeType.ofImage())
					.setImageEngine(GalleryEngine.createEngine())
					.setCompressEngine(new CompressFileEngine() {
						@Override
						public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
							// Luban leaves files of 100 KB or less uncompressed. On success the
							// compressed path is reported for its source; on error, null is
							// reported for that source.
							Luban.with(context)
									.load(source)
									.ignoreBy(100)
									.setCompressListener(new OnNewCompressListener() {
										@Override
										public void onStart() {

										}

										@Override
										public void onSuccess(String source, File compressFile) {
											if (call != null) {
												call.onCallback(source, compressFile.getAbsolutePath());
											}
										}

										@Override
										public void onError(String source, Throwable e) {
											if (call != null) {
												call.onCallback(source, null);
											}
										}
									})
									.launch();
						}
					})
					.setMaxSelectNum(config.getMaxImageCount() - config.getImageList().size())
					.setSelectionMode(SelectModeConfig.MULTIPLE)
					.forResult(new OnResultCallbackListener<LocalMedia>() {
						@Override
						public void onResult(ArrayList<LocalMedia> result) {
							onMediaSelected(result);
						}

						@Override
						public void onCancel() {

						}
					});
		} else {
			ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
		}
	}

	/**
	 * Uses the same compression as the gallery path, but sets no selection limit.
	 */
	public void openCamera2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			PictureSelector.create(EquipmentReplaceActivity.this)
					.openCamera(SelectMimeType.ofImage())
					.setCompressEngine(new CompressFileEngine() {
						@Override
						public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
							// 压缩完成后通过 call.onCallback() 返回结果
							Luban.with(context)
									.load(source)
									.ignoreBy(100)
									.setCompressListener(new OnNewCompressListener() {
										@Override
										public void onStart() {

										}

										@Override
										public void onSuccess(String source, File compressFile) {
											if (call != null) {
												call.onCallback(source, compressFile.getAbsolutePath());
											}
										}

										@Override
										public void onError(String source, Throwable e) {
											if (call != null) {
												call.onCallback(source, null);
											}
										}
									})
									.launch();
						}
					})
					.forResult(new OnResultCallbackListener<LocalMedia>() {
						@Override
						public void onResult(ArrayList<LocalMedia> result) {
							onMediaSelected(result);
						}

						@Override
						public void onCancel() {

						}
					});
		} else {
			ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
		}
	}

	public void initPhotoList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EquipmentReplaceActivity.this) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				// 宽度填满父布局，高度自适应内容
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		rvPhotoLinearView.setLayoutManager(linearLayoutManager);
		photoAdapter = new SelectTypeFileAdapter(EquipmentReplaceActivity.this);
		rvPhotoLinearView.setAdapter(photoAdapter);
		rvPhotoLinearView.setNestedScrollingEnabled(false);
		// Tapping a category requests the camera permission, plus READ_MEDIA_IMAGES on Android 13
		// and later or WRITE_EXTERNAL_STORAGE on earlier versions. The chooser opens only when all
		// of them are granted, and a denial does nothing.
		photoAdapter.setListener(new SelectTypeFileAdapter.OnTypeFileListener() {
			@Override
			public void onItemClicked(SelectTypeFileAdapter adapter, int index) {
				XXPermissions.with(EquipmentReplaceActivity.this)
						.permission(Permission.CAMERA)
						.permission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
								Permission.READ_MEDIA_IMAGES : Permission.WRITE_EXTERNAL_STORAGE)
						.request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean allGranted) {
								if (allGranted) {
									// Because selectedIndex is set only after permission is
									// granted, a denied request leaves the previous category
									// selected.
									selectedIndex = index;
									PhotoPopupDialog sheetDialog = new PhotoPopupDialog(EquipmentReplaceActivity.this);
									sheetDialog.setListener(sheetListener);
									sheetDialog.show();
								}
							}

							@Override
							public void onDenied(List<String> permissions, boolean doNotAskAgain) {

							}
						});
			}

			@Override
			public void onCleared(SelectTypeFileAdapter adapter) {

			}

			@Override
			public void onImageDeleted(SelectTypeFileAdapter adapter, VMSelectImage image) {
				// The removal uses the image's code, the key it was stored under; an image that
				// was never uploaded has no entry to remove.
				if (image.getUploadSuccess()) {
					uploadedServerTags.remove(image.getCode());
				}
			}
		});
	}

	/**
	 * The parent code depends on jumpVehicleType. For any other value the method returns before
	 * any request is made, so the details panel stays hidden and initialized is not set here.
	 */
	public void loadAttachmentConfig(String termType) {
		EquipmentApi attachmentJudgeApi = new EquipmentApi(this);
		AMAttConfig amAttConfig = new AMAttConfig();
		if (jumpVehicleType == 1) {
			amAttConfig.setParentCode("10056");
			amAttConfig.setDictionaryTypeID("11015");
		} else if (jumpVehicleType == 2) {
			amAttConfig.setParentCode("10057");
			amAttConfig.setDictionaryTypeID("11015");
		} else {
			return;
		}
		amAttConfig.setVehicleID(vehicleId);
		amAttConfig.setTerminalType(termType);
		attachmentJudgeApi.loadAttachmentData(this, amAttConfig, !initialized, new EquipmentApi.EquipmentCallback<VMAttachmentDataWithTerminalInfo>() {
			@Override
			public void onResult(EquipmentApi api, VMAttachmentDataWithTerminalInfo dataDetails) {
				dismissLoading();
				llInfo.setVisibility(View.VISIBLE);

				detailsAdapter.setDetails(dataDetails.getList());
				// The server's categories replace the list first, and the other category is added
				// after them, so it follows them.
				photoAdapter.setConfigList(dataDetails.getAttConfigs());
				photoAdapter.addConfig(getOtherAttConfig());
				if (!initialized){
					initialized = true;
					networkSetView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Sets up the read-only detail rows that loadAttachmentConfig fills; nested scrolling is off
	 * so the outer layout scrolls these rows.
	 */
	public void initDetailsList() {
		detailsAdapter = new AutoDetailsAdapter(EquipmentReplaceActivity.this);
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(EquipmentReplaceActivity.this) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				// 宽度填满父布局，高度自适应内容
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		rvRecyclerView.setLayoutManager(linearLayoutManager1);
		rvRecyclerView.setNestedScrollingEnabled(false);
		rvRecyclerView.setAdapter(detailsAdapter);
	}

	/**
	 * Restarts loading from the terminal types; the network handling calls this when the
	 * connection comes back and when the user taps reload.
	 */
	public void reloadData() {
		loadEquipmentTypes();
	}

	/**
	 * Sets the button to the top bar's height, gives it a rounded highlight background and scales
	 * its text the same way as the reason field. The cast requires the button's parent to be a
	 * LinearLayout.
	 */
	public final void initSubmitButton() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
		layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(this);
		signSubmitBtn.setLayoutParams(layoutParams);
		ViewBackground.setRoundedBackground(
				signSubmitBtn,
				ThemeManager.getInstance().getHighlightColor(),
				LayoutUtils.getDefaultDp()
		);

		signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
		signSubmitBtn.setOnClickListener(submitClickListener);
	}
}
