/*
 * Shows one row per attachment configuration, each with a title and its own photo grid, and tracks
 * the images picked for every configuration. Each ViewHolder builds a SelectImageAdapter and
 * listens to it; taps and delete requests from that grid are turned into callbacks on
 * OnTypeFileListener, with the row's configuration position read back from the item view tag that
 * onBindViewHolder sets. New images enter through addImages, which writes both to the flat
 * selectedImages list and to the chosen configuration's own list, and clearAll empties both.
 * findMissingRequired lets a caller check, before submitting, that every required configuration
 * has at least one image.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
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

import app.settings.ThemeManager;

/**
 * 按附件配置分组选择图片的适配器
 */
public class SelectTypeFileAdapter extends RecyclerView.Adapter {

    public interface OnTypeFileListener {
        void onItemClicked(SelectTypeFileAdapter adapter, int position);

        void onImageDeleted(SelectTypeFileAdapter adapter, VMSelectImage image);

        void onCleared(SelectTypeFileAdapter adapter);
    }

    /**
     * Flat list of every image added through addImages, across all configurations; it is created
     * lazily by getSelectedImages and emptied only by clearAll.
     */
    public ArrayList<VMSelectImage> selectedImages;

    public Context context;
    public List<VMEquipmentVehicleAttConfig> configList;
    public OnTypeFileListener listener;

    public SelectTypeFileAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnTypeFileListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return configList == null ? 0 : configList.size();
    }

    public void setConfigList(List<VMEquipmentVehicleAttConfig> configList) {
        this.configList = configList;

        notifyDataSetChanged();
    }

    public void addConfig(VMEquipmentVehicleAttConfig config) {
        configList.add(config);

        notifyDataSetChanged();
    }

    public List<VMEquipmentVehicleAttConfig> getConfigList() {
        return configList;
    }



    public ArrayList<VMSelectImage> getSelectedImages() {
        if (selectedImages == null)
            selectedImages = new ArrayList<>();
        return selectedImages;
    }

    /**
     * Adds the same images to the flat list and to the image list of the configuration at
     * configPosition, so configList must already be set and configPosition must be a valid index.
     */
    public void addImages(List<VMSelectImage> addImages, int configPosition) {
        getSelectedImages().addAll(addImages);

        configList.get(configPosition).getImageList().addAll(addImages);
        notifyDataSetChanged();
    }

    /**
     * Empties every configuration's image list and the flat list, then notifies the listener
     * before the rows are redrawn; with no configList set it returns without calling the listener.
     */
    public void clearAll() {
        if (configList == null)
            return;

        for (VMEquipmentVehicleAttConfig config : configList) {
            config.getImageList().clear();
        }

        getSelectedImages().clear();

        if (listener != null)
            listener.onCleared(this);

        this.notifyDataSetChanged();
    }

    /**
     * Returns the first configuration, in list order, that is marked required and has no images,
     * or null when all required ones are filled or no list is set.
     */
    public VMEquipmentVehicleAttConfig findMissingRequired() {
        if (configList == null)
            return null;

        for (VMEquipmentVehicleAttConfig config : configList) {
            if (config.isRequired() &&
                    config.getImageList().size() == 0) {
                return config;
            }
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_equipment_submit_file, parent, false);
        v.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is stored on the item view so the holder's grid callbacks can report which
        // configuration row was tapped.
        holder.itemView.setTag(position);
        ((ViewHolder) holder).bindConfig(configList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements SelectImageAdapter.OnImageActionListener {
        public BaseTitleView titleView;
        public RecyclerView photoGrid;

        public SelectImageAdapter imageAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleHeaderView);
            photoGrid = itemView.findViewById(R.id.rvPhotoGridView);

            //使标题中的示例链接可点击
            titleView.tvTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            ((BaseTitleView)titleView).tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());

            //设置样式
            ((BaseTitleView)titleView).setThisStyle(context);

            setupPhotoGrid();


        }

        /**
         * Builds the title as name, then "*" if required, then "[示例]" if a sample image exists,
         * and colors those suffixes by offsets from the end: "[示例]" is four characters, so it
         * spans length-4 to length, and when both suffixes are present the star sits at length-5.
         * For example, a two-character name that is required and has a sample gives a length of 7,
         * the star at 2 to 3 and the link at 3 to 7.
         */
        public final void bindConfig(VMEquipmentVehicleAttConfig config) {
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
            titleBuilder.append(config.getName());

            boolean isRequired = config.isRequired();
            boolean hasExample = (config.getSampleImg() != null);

            if (isRequired || hasExample) {
                if (isRequired) {
                    titleBuilder.append("*");
                }

                if (hasExample) {
                    titleBuilder.append("[示例]");
                }
            }

            if (hasExample) {
                // Tapping the "[示例]" part opens AlbumBrowseActivity showing only the
                // configuration's sample image.
                titleBuilder.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        ArrayList<VMImageFile> fileList = new ArrayList<>();
                        fileList.add(config.getSampleImg());

                        Intent intent = new Intent(context, AlbumBrowseActivity.class);
                        intent.putExtra("IntentLocalAlbumBrowseFiles", fileList);
                        context.startActivity(intent);
                    }
                }, titleBuilder.length() - 4, titleBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleBuilder.setSpan(
                        new ForegroundColorSpan(ThemeManager.getInstance().getMutedTextColor()),
                        titleBuilder.length() - 4, titleBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (isRequired && hasExample) {
                titleBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                        titleBuilder.length() - 5, titleBuilder.length() - 4,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (isRequired) {
                titleBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                        titleBuilder.length() - 1, titleBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            titleView.tvTitleView.setText(titleBuilder);

            // With a sample image the grid uses one column, otherwise three.
            if (config.getSampleImg() == null) {
                ((GridLayoutManager)photoGrid.getLayoutManager()).setSpanCount(3);

            } else {
                ((GridLayoutManager)photoGrid.getLayoutManager()).setSpanCount(1);
            }

            imageAdapter.setCoverFile(config.getSampleImg());
            imageAdapter.setMaxCount(config.getMaxImageCount());
            imageAdapter.setImages(config.getImageList());
        }

        /**
         * Each row owns its own image adapter in edit mode, with this holder as its listener, so
         * grid events come back to onDeleteRequested and onItemClicked.
         */
        public void setupPhotoGrid() {
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            photoGrid.setLayoutManager(manager);

            imageAdapter = new SelectImageAdapter(context);
            imageAdapter.setListener(this);
            imageAdapter.setEditMode(true);

            photoGrid.setAdapter(imageAdapter);
        }

        /**
         * Removes nothing here; the image is handed to the adapter's listener, which is expected
         * to do the deletion, and true is always returned.
         */
        @Override
        public boolean onDeleteRequested(View view, int position) {
            VMSelectImage image = imageAdapter.getImages().get(position);

            if (listener != null) {
                listener.onImageDeleted(SelectTypeFileAdapter.this, image);
            }
            return true;
        }

        @Override
        public void onItemClicked(View view, int position) {
            // A position equal to the image count is the add cell after the last image, so the
            // listener is asked to add images for this row's configuration.
            if (position == imageAdapter.getImages().size()) { //"新增"
                if (listener != null) {
                    listener.onItemClicked(SelectTypeFileAdapter.this, (Integer)itemView.getTag());
                }

            } else {
                VMSelectImage image = imageAdapter.getImages().get(position);

                // An image with a URL is shown alone in AlbumBrowseActivity, with its code as the
                // attachment name.
                if (image.getImageUrl() != null) { //有图片网址 -> 网络图片
                    VMImageFile imageFile = new VMImageFile();
                    imageFile.setOriginalUrl(image.getImageUrl());
                    imageFile.setThumbnailUrl(image.getImageUrl());
                    imageFile.setAttName(image.getCode());

                    ArrayList<VMImageFile> files = new ArrayList<>();
                    files.add(imageFile);

                    Intent intent = new Intent(context, AlbumBrowseActivity.class);
                    intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                    intent.putExtra("IntentLocalAlbumBrowseSelectPage", 0);
                    context.startActivity(intent);

                } else {
                    // Local images are browsed as a list of files that skips URL images, so the
                    // page index counts only local images before the tapped one. For images
                    // [remote, local, local] and a tap on position 2, imagePosition is 1 and the
                    // file list holds the two local files, so the tapped image opens.
                    int configPosition = (Integer)itemView.getTag();

                    int imagePosition = 0;

                    for (int i = 0; i < position; i++) {
                        VMSelectImage temp = imageAdapter.getImages().get(i);

                        if (temp.getImageUrl() == null) { //本地图才算
                            imagePosition++;
                        }
                    }

                    ArrayList<File> files = new ArrayList<>();
                    for (VMSelectImage temp : imageAdapter.getImages()) {
                        if (temp.getImageUrl() == null) files.add(new File(temp.getImagePath()));
                    }

                    Intent intent = new Intent(context, LocalAlbumBrowseActivity.class);
                    intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                    intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
                    intent.putExtra("IntentLocalAlbumBrowseSelectPage", imagePosition);

                    ((NetFragmentActivity)context).startActivityForResult(intent, 1);
                }
            }
        }
    }

}
