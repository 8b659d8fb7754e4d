/*
 * Shows a bounded grid of picked images with a trailing add cell, and tracks their upload
 * progress. The item count is the image count plus one, capped at maxCount, so the add cell
 * disappears once the list is full. Each bind chooses between the placeholder and an image. When
 * coverFile is set, every cell switches to the certificate views, with the cover thumbnail drawn
 * underneath. All delete and image taps land in the adapter's single onClick, which reads the
 * position stored on the view during bind and reports it to the listener, while progress from each
 * VMSelectImage is posted to the UI thread to resize a mask over its cell.
 */
package lgwl.tms.adapter.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.waybill.Defaults;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.views.PhotoView.CertificatesImageView;
import lgwl.tms.views.PhotoView.CertificatesView;
import lgwl.tms.views.PhotoView.SquareImageView;

public class SelectImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Upper bound on visible cells, the add cell included; 3 allows three images, or two images
     * plus the add cell.
     */
    public int maxCount = 3;
    /**
     * Shared with the caller through setImages and getImages, so outside changes show up after the
     * next notify.
     */
    public ArrayList<VMSelectImage> images;
    public boolean editMode = false;
    /**
     * When true, remote images load without Glide's memory or disk cache.
     */
    public boolean multiSelect;

    public OnImageActionListener listener;
    public Context context;

    /**
     * When non-null, cells render through the certificate views instead of the square image view.
     */
    public VMImageFile coverFile;// 合格证封面

    public SelectImageAdapter(Context context) {

        this.context = context;
    }

    public void addImage(VMSelectImage image) {

        images.add(image);
        notifyDataSetChanged();
    }

    public void addImages(List<VMSelectImage> images) {

        this.images.addAll(images);
        notifyDataSetChanged();
    }

    // 获取上传图片列表
    public ArrayList<VMSelectImage> getImages() {

        // Lazily creates the list, so getItemCount and onBindViewHolder can run before setImages
        // has been called.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setEditMode(boolean editMode) {

        // Skipping an unchanged value avoids a full rebind of every cell.
        if (this.editMode == editMode) {
            return;
        }
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Example with maxCount 3: two images give 3 cells (two images and the add cell), three
        // images give 3 cells and no add cell, and five images still give 3 cells showing only the
        // first three.
        if (getImages().size() + 1 > maxCount) {
            return maxCount;
        }
        return getImages().size() + 1;
    }

    public void setImages(ArrayList<VMSelectImage> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        // Does not notify, so the new bound takes effect at the next refresh.
        this.maxCount = maxCount;
    }

    public void setCoverFile(VMImageFile coverFile) { this.coverFile = coverFile; }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SelectImageViewHolder viewHolder = (SelectImageViewHolder)holder;

        // In edit mode the delete button appears on every image cell; the second test covers a
        // full list, where no add cell exists and every position is an image.
        if (editMode && (getImages().size() > position || images.size() >= maxCount)) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        // Only the position just past the last image becomes the add cell, and only while there is
        // room; with 2 images and maxCount 3, position 2 is the placeholder.
        if(getImages().size() == position && images.size() < maxCount) {
            // 占位图
            VMSelectImage image = new VMSelectImage();
            // The blank VMSelectImage only supplies a scale type, which showPlaceholder applies to
            // the cover image.
            image.setScaleType(ImageView.ScaleType.FIT_XY);// 加号图片
            viewHolder.showPlaceholder(image);
        } else {
            viewHolder.showImage(images.get(position));
        }

        // Positions are written on every bind because holders are recycled; onClick reads them
        // back from this tag and from the image views.
        viewHolder.deleteView.setTag(position);
        viewHolder.imageView.setPosition(position);
        viewHolder.certificatesImageView.setPosition(position);
    }

    @Override
    public void onClick(View view) {
        int position;
        switch (view.getId()) {
            case R.id.selectDelectView:
                position = (int) view.getTag();
                boolean shouldProceed = true;
                if (listener != null) {
                    // The listener can veto the removal by returning false; without a listener the
                    // image is removed directly.
                    shouldProceed = listener.onDeleteRequested(view, position);
                }
                if (shouldProceed) {
                    // Removal goes by object, so the first element equal to the one at that
                    // position is taken out, and the whole list is then rebound so positions
                    // renumber.
                    images.remove(images.get(position));
                    notifyDataSetChanged();
                }
                break;
            case R.id.selectImageView:
                position = ((SquareImageView)view).getPosition();
                if(listener != null) {
                    listener.onItemClicked(view, position);
                }
                break;
            case R.id.selectCertificatesImageView :
                position = ((CertificatesImageView)view).getPosition();
                if(listener != null) {
                    listener.onItemClicked(view, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_image_view, viewGroup, false);
        SelectImageViewHolder viewHolder = new SelectImageViewHolder(itemView);
        // One adapter instance listens on all three views of every holder; the view id picks the
        // branch in onClick.
        viewHolder.deleteView.setOnClickListener(this);
        viewHolder.imageView.setOnClickListener(this);
        viewHolder.certificatesImageView.setOnClickListener(this);
        return viewHolder;
    }

    public class SelectImageViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView imageView; // 图片
        public ImageView deleteView; // 删除
        public View progressView; // 进度遮罩
        public TextView progressText; // 百分比
        public ImageView playView; // 视频播放按钮
        public CertificatesView certificatesView; // 合格证视图
        public CertificatesImageView certificatesImageView; //合格证封面

        public VMSelectImage currentImage; //选取单个图像

        public SelectImageViewHolder(View itemView) {

            super(itemView);
            this.imageView = itemView.findViewById(R.id.selectImageView);
            this.deleteView = itemView.findViewById(R.id.selectDelectView);
            this.progressText = itemView.findViewById(R.id.progressTextView);
            this.progressView = itemView.findViewById(R.id.progressMakeView);
            this.playView = itemView.findViewById(R.id.imgMonitorPlay);
            this.certificatesView = itemView.findViewById(R.id.imgVertificatesMake);
            this.certificatesImageView = itemView.findViewById(R.id.selectCertificatesImageView);
            // The cover image under the add button is drawn at half opacity.
            this.certificatesView.getCertificatesImageView().setAlpha(0.5f);
        }

        public final void showPlaceholder(VMSelectImage image) {
            // 占位符VMSelectImage中未设image url 及 本地路径等
            AppCompatImageView view = prepareView(image);
            // The default add icon, replaced by a different add icon when a cover is shown.
            Integer resourceId = R.mipmap.image_add;
            if (SelectImageAdapter.this.coverFile != null){
                // 显示合格证封面
                this.certificatesView.getCertificatesImageView().setScaleType(image.getScaleType());
                Glide.with(SelectImageAdapter.this.context).load(SelectImageAdapter.this.coverFile.getThumbnailUrl()).dontAnimate().into(this.certificatesView.getCertificatesImageView());
                resourceId = R.mipmap.add_image_photo; // 合格证 + 号
                view.setScaleType(ImageView.ScaleType.CENTER);// 合格证上＋居中显示
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);// 占位图 + 中心裁切显示
            }
            // Hides the percentage and collapses the mask to zero height, clearing any progress
            // left by a recycled image cell.
            setProgress(0.0, false);// 进度展示
            Glide.with(SelectImageAdapter.this.context).load(resourceId).dontTransform().into(view);// 显示图片
        }

        @SuppressLint("CheckResult")
        public final void showImage(VMSelectImage image) {

            // Detaching the previous image's listener stops its upload callbacks from drawing
            // progress into this reused holder.
            if (this.currentImage != null) {
                this.currentImage.setListener(null);// 更换图片URL，解绑之前进条
            }
            this.currentImage = image;
            AppCompatImageView view = prepareView(image); // 切换视图
            view.setScaleType(image.getScaleType());
            // Progress 0 hides the text and collapses the mask; any other value, the failure
            // marker included, shows it.
            setProgress(image.getProgress(), image.getProgress() != 0);// 按本图进度重设复用单元格的遮罩

            // 展示
            if(image.getImageUrl() != null) {
                RequestBuilder builder = Glide.with(SelectImageAdapter.this.context)
                        .load(image.getImageUrl()).dontAnimate()
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading_failed);
                // Bypassing both caches forces the image to be fetched again on each load.
                if (multiSelect) {
                    builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                }

                builder.into(view); //结果加载到图像视图

            } else {
                // Without a URL the local path is used; only file types 1 and 2 are loaded, and
                // only type 2 shows the play button that prepareView has just hidden.
                File file = new File(image.getImagePath());
                if(file.isFile() && VMSelectImage.getFileType(file.getName()) == 1) {
                    Glide.with(SelectImageAdapter.this.context).load(file).dontAnimate().into(view);
                } else if(file.isFile() && VMSelectImage.getFileType(file.getName()) == 2) {
                    Glide.with(SelectImageAdapter.this.context).load(Uri.fromFile(file)).dontAnimate().into(view);
                    playView.setVisibility(View.VISIBLE);
                }

            }

            // Upload callbacks may arrive on any thread, so drawing is posted to the UI thread;
            // the cast requires the adapter's context to be an Activity.
            image.setListener(new VMSelectImage.ISelectImageListener() {
                @Override
                public void selectImageProgressChange(final double progress) {
                    // 进度展示
                    ((Activity)SelectImageAdapter.this.context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showProgress(progress);
                        }
                    });
                }
            });
        }

        /**
         * Picks the target view from coverFile: the square image view without a cover, the
         * certificate image view with one; it also hides the play button so reused cells start
         * clean.
         */
        public AppCompatImageView prepareView(VMSelectImage image) {

            playView.setVisibility(View.GONE); // 视频播放按钮
            if (SelectImageAdapter.this.coverFile == null) {
                certificatesImageView.setVisibility(View.GONE); //合格证封面
                imageView.setVisibility(View.VISIBLE);
                certificatesView.setVisibility(View.GONE);
                return imageView; //显示 对应资源
            }
            imageView.setVisibility(View.GONE);
            certificatesImageView.setVisibility(View.VISIBLE);
            certificatesView.setVisibility(View.VISIBLE);
            return certificatesImageView;

        }

        public final void showProgress(double progress) {

            setProgress(progress, true);

        }

        /**
         * Shows the percentage when visible and sets the mask height as a fraction of the visible
         * image view's measured height.
         */
        public final void setProgress(double progress, boolean visible) {
            // 进度展示
            if(visible) {
                progressText.setVisibility(View.VISIBLE);
                // The unset marker means a failed upload: the text reports failure and the mask
                // covers the full cell.
                if(progress == Defaults.unsetValue)// 上传失败
                {
                    progressText.setText("上传失败");
                    progress = 1.0;// 全部进度展示
                } else {
                    // Example: progress 0.426 shows "42%" because the cast truncates, and on a
                    // cell measured at 200 px the mask becomes 85 px tall.
                    progressText.setText((int)(100*progress)+"%");
                }
            } else {
                progressText.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams)progressView.getLayoutParams();

            // Before the first layout pass the measured height is 0, so the mask stays empty until
            // a later update.
            if (imageView.getVisibility() == View.VISIBLE) {
                frameLayout.height = (int)(((double)imageView.getMeasuredHeight()) * progress);
            } else {
                frameLayout.height = (int)(((double)certificatesImageView.getMeasuredHeight()) * progress);
            }

            progressView.setLayoutParams(frameLayout);

        }
    }

    // 接口中方法子类实现 方法绑定
    public interface OnImageActionListener {

        /**
         * Returning true lets the adapter remove the image at index and refresh; false keeps it.
         */
        boolean onDeleteRequested(View view, int index); // 删除按钮事件

        void onItemClicked(View view, int index); // 点击事件

    }

}
