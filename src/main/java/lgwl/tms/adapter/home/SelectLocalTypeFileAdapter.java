/*
 * Shows one row per attachment config, each with a title, a grid of chosen images and an optional
 * option list. Images are tracked per config and in one flat list across rows; addImage, addImages
 * and clearImages update both, then rebind every row. Grid taps come back to the inner holder,
 * which passes removals and add-tile clicks to the ImageActionListener and opens a browser
 * activity for an existing image. setItems must run before addImage, addImages or
 * findFirstMissingRequired, which read items without a null check.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.image.SelectImageAdapter;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.modules.localAlbum.AlbumBrowseActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

//选择本地图片适配器
public class SelectLocalTypeFileAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * One config per row; addImage and addImages append to the config at the given index, so that
     * index is a row position.
     */
    private List<VMEquipmentVehicleAttConfig> items;
    /**
     * Flat list of images from all rows, created lazily by getImages and used to page through
     * local images across rows.
     */
    private ArrayList<VMSelectImage> images;
    private ImageActionListener listener;
    /**
     * Handed to each row's image adapter as its edit mode on every bind; setSelectable rebinds
     * only when the value actually changes.
     */
    private boolean selectable;
    /**
     * Fixed at construction and handed to every row's image adapter as its multi-select flag.
     */
    private boolean deletable;


    public SelectLocalTypeFileAdapter(Context context) {
        this.context = context;
    }

    public SelectLocalTypeFileAdapter(Context context, boolean deletable) {
        this.context = context;
        this.deletable = deletable;
    }

    /**
     * Appends to both the flat list and the image list of the config at index, then rebinds every
     * row; index must be a valid position in items.
     */
    public void addImage(VMSelectImage file, int index) {
        getImages().add(file);
        items.get(index).getImageList().add(file);
        notifyDataSetChanged();
    }

    public void addImages(List<VMSelectImage> files, int index) {
        getImages().addAll(files);
        items.get(index).getImageList().addAll(files);
        notifyDataSetChanged();
    }

    /**
     * With no items set it returns before touching the flat list or notifying the listener;
     * otherwise every config's list and the flat list are emptied before the listener hears of it.
     */
    public void clearImages() {
        if (items == null) {
            return;
        }
        for (VMEquipmentVehicleAttConfig item : items) {
            item.getImageList().clear();
        }
        getImages().clear();
        if (listener != null) {
            listener.onImagesCleared(this);
        }
        notifyDataSetChanged();
    }

    public List<VMEquipmentVehicleAttConfig> getItems() {
        return items;
    }

    /**
     * Created on first use, so callers never get null and addImage works before any image has been
     * added.
     */
    public ArrayList<VMSelectImage> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        if (this.selectable == selectable) {
            return;
        }
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setItems(List<VMEquipmentVehicleAttConfig> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the first config in row order that is required but has no images, or null when none
     * is missing; with required rows A holding 2 images and B holding 0, B is returned.
     */
    public VMEquipmentVehicleAttConfig findFirstMissingRequired() {
        for (VMEquipmentVehicleAttConfig item : items) {
            if (item.isRequired() && item.getImageList().size() == 0) {
                return item;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_equipment_submit_file, parent, false);
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position is stored as the row's tag so the inner holder can later report which
        // config an add-tile click belongs to.
        viewHolder.itemView.setTag(position);
        viewHolder.fillConfig(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 公共回调方法
     */
    public interface ImageActionListener {

        /**
         * 删除文件事件
         */
        boolean onImageRemove(SelectLocalTypeFileAdapter adapter, VMSelectImage image);

        /**
         * 添加按钮点击事件
         */
        void onAddClick(SelectLocalTypeFileAdapter adapter, int index);

        /**
         * 清除所有图片事件
         */
        void onImagesCleared(SelectLocalTypeFileAdapter adapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements SelectImageAdapter.OnImageActionListener {

        public BaseTitleView titleView;
        public RecyclerView photoGrid;
        public RecyclerView optionList;

        public SelectImageAdapter imageAdapter;
        public OptionAdapter optionAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleHeaderView);
            photoGrid = itemView.findViewById(R.id.rvPhotoGridView);
            optionList = itemView.findViewById(R.id.rvOptionView);
            // LinkMovementMethod lets the ClickableSpan on the sample label react to taps.
            titleView.tvTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
            titleView.setThisStyle(context);
            setupPhotoGrid();
            setupOptionList();
        }

        /**
         * The title is the name, then "*" when required, then the 4-character "[示例]" label when a
         * sample exists, and spans are placed by offsets from the end; for a required name "车头"
         * with a sample, "车头*[示例]" has length 7, so the link and muted color cover 3 to 7 and the
         * red span covers 2 to 3.
         */
        private void fillConfig(VMEquipmentVehicleAttConfig config) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(config.getName());
            boolean isRequired = config.isRequired();
            boolean hasSample = config.getSampleImg() == null ? false : true;
            if (isRequired || hasSample) {
                if (isRequired) {
                    builder.append("*");
                }
                if (hasSample) {
                    builder.append("[示例]");
                }
            }
            if (hasSample) {
                // Tapping the label opens the album browser on a one-item list holding the sample
                // image.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ArrayList<VMImageFile> files = new ArrayList<>();
                        files.add(config.getSampleImg());
                        Intent intent = new Intent(context, AlbumBrowseActivity.class);
                        intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                        context.startActivity(intent);
                    }
                }, builder.length() - 4, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getMutedTextColor()),
                        builder.length() - 4, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Without a sample the asterisk is the last character, so the red span moves to the
            // final position.
            if (isRequired && hasSample) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length() - 5,
                        builder.length() - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (isRequired) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length() - 1, builder
                        .length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            titleView.tvTitleView.setText(builder);
            // The span count is reset on every bind because holders are reused between rows with
            // and without a sample image.
            if (config.getSampleImg() == null) {
                ((GridLayoutManager) photoGrid.getLayoutManager()).setSpanCount(3);
            } else {
                ((GridLayoutManager) photoGrid.getLayoutManager()).setSpanCount(1);
            }
            imageAdapter.setCoverFile(config.getSampleImg());
            imageAdapter.setMaxCount(config.getMaxImageCount());
            imageAdapter.setImages(config.getImageList());
            imageAdapter.setEditMode(selectable);
            // Rows with a null or empty option list hide the list entirely.
            if (config.getOptionList() != null && config.getOptionList().size() > 0) {
                optionList.setVisibility(View.VISIBLE);
                optionAdapter.addDataAndNotify(config.getOptionList(), true);
            } else {
                optionList.setVisibility(View.GONE);
            }
        }

        /**
         * 选项列表
         */
        public void setupOptionList() {
            // Children added without their own layout params get full width and content height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            optionList.setLayoutManager(layoutManager);
            optionAdapter = new OptionAdapter(context);
            optionList.setAdapter(optionAdapter);
            optionList.setNestedScrollingEnabled(false);
            ViewBackground.setRoundedBackground(optionList,
                    Color.parseColor("#FFE8B2"),
                    LayoutUtils.getDefaultDp());
        }

        /**
         * 图片列表
         */
        public void setupPhotoGrid() {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            photoGrid.setLayoutManager(layoutManager);
            imageAdapter = new SelectImageAdapter(context);
            // The holder itself receives delete and click callbacks from the grid, so each action
            // can be tied back to this row's image adapter and position tag.
            imageAdapter.setListener(this);
            imageAdapter.setMultiSelect(deletable);
            photoGrid.setAdapter(imageAdapter);
            photoGrid.setNestedScrollingEnabled(false);
        }

        // 删除图片
        @Override
        public boolean onDeleteRequested(View view, int index) {
            VMSelectImage image = imageAdapter.getImages().get(index);
            getImages().remove(image);
            if (listener != null) {
                return listener.onImageRemove(SelectLocalTypeFileAdapter.this, image);
            }
            return true;
        }

        // 点击图片
        @Override
        public void onItemClicked(View view, int position) {
            /* 添加 */
            if (position == imageAdapter.getImages().size()) {
                // This branch is the add tile, one past the last image (position 2 when the row
                // has 2 images); the row position kept in the tag tells the listener which config
                // the click belongs to.
                if (listener != null) {
                    listener.onAddClick(SelectLocalTypeFileAdapter.this,
                            (Integer) itemView.getTag());
                }
            } else {
                VMSelectImage image = imageAdapter.getImages().get(position);
                // Images with a URL are browsed alone at page 0 through a VMImageFile built from
                // that URL and the image code; images without one are treated as local files.
                if (image.getImageUrl() != null) {
                    VMImageFile file = new VMImageFile();
                    file.setOriginalUrl(image.getImageUrl());
                    file.setThumbnailUrl(image.getImageUrl());
                    file.setAttName(image.getCode());
                    ArrayList<VMImageFile> files = new ArrayList<>();
                    files.add(file);
                    Intent intent = new Intent(context, AlbumBrowseActivity.class);
                    intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                    intent.putExtra("IntentLocalAlbumBrowseSelectPage", 0);
                    context.startActivity(intent);
                } else {
                    // For local images, the page is the image's own index in the flat list.
                    position = images.indexOf(image);
                    ArrayList<File> files = new ArrayList<>();
                    // Every entry in the flat list becomes a File, and the page picks among them.
                    for (VMSelectImage selectImage : images) {
                        files.add(new File(selectImage.getImagePath()));
                    }
                    // The context must be a NetFragmentActivity, because the browser is started
                    // for a result with request code 1 and the cast fails otherwise.
                    Intent intent = new Intent(context, LocalAlbumBrowseActivity.class);
                    intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                    intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
                    intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
                    ((NetFragmentActivity) context).startActivityForResult(intent, 1);
                }
            }
        }
    }

}
