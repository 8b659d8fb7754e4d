/*
 * Shows local files in a grid of square cells, each with a selection toggle capped at a set number
 * of picks. The selection list passed in is changed in place, so the caller sees each addition and
 * removal, and selectionListener is told after each change. Files of type 1 load directly, while
 * type 2 files show a frame taken from the file together with a play icon. Tapping a cell reports
 * its position through the tag set in onBindViewHolder, separately from the toggle.
 */
package lgwl.tms.adapter.localAlbum;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.image.VMSelectImage;

import app.settings.LayoutUtils;

import com.bumptech.glide.request.RequestOptions;

public class LocalAlbumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Null is treated as empty by getItemCount.
     */
    public List<File> files;           // 所有的文件路径集合
    /**
     * Shared with the caller and compared with File.equals, so a selected file matches by its
     * path.
     */
    public List<File> selectedFiles;   // 选择文件路径集合
    public OnItemClickListener itemClickListener;
    public Context context;

    public OnSelectionChangedListener selectionListener;
    /**
     * Read only by the selection toggle, as the largest number of files that may be selected.
     */
    public int columns = 3 ;
    /**
     * Read only when holders are created, so changing it later affects new holders only.
     */
    public boolean hideSelectState;

    // 构造函数
    public LocalAlbumAdapter(Context context, List<File> files, List<File> selectedFiles) {
        this.context = context;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    // 监听器
    public OnSelectionChangedListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectedFiles(List<File> selectedFiles) {
        // Replaces the list reference; later toggles change this new list.
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();// 通知适配器刷新
    }

    // 最多可选数量
    public void setColumns(int columns) {
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        return this.files != null ? this.files.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.itemClickListener != null) {
            // The tag is the position from the last bind.
            this.itemClickListener.onItemClick((Integer) view.getTag());
        }

    }

    // 程序加载中 1 获取 视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_lbum, viewGroup, false);
        itemView.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(itemView);
        if (hideSelectState) {
            viewHolder.selectStateView.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    // 程序加载中 2 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read back by onClick to report which cell was tapped.
        holder.itemView.setTag(position);

        // 设置正方形  View控件等宽度
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Always a third of the screen width high, independent of columns: a 1080 px screen gives
        // 360 px cells, as wide as the grid's column less its spacing.
        layoutParams.height = LayoutUtils.getScreenWidth(this.context) / 3;
        holder.itemView.setLayoutParams(layoutParams);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // 获取资源文件
        final File file = files.get(position);
        file.getName();

        // 设置封面
        if (file.isFile() && VMSelectImage.getFileType(file.getName()) == 1) {
            Glide.with(context).load(file).into(viewHolder.contentView);
            viewHolder.playView.setVisibility(View.GONE);
        } else if (file.isFile() && VMSelectImage.getFileType(file.getName()) == 2) {
            // 视频封面
            RequestOptions options = new RequestOptions();
            // Glide's frame option takes microseconds, so 100000 picks the frame 0.1 s into the
            // file, cropped to fill the cell.
            options.frame(100000L).centerCrop();
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(Uri.fromFile(file)).into(viewHolder.contentView);
            viewHolder.playView.setVisibility(View.VISIBLE);
        }
        // The checked state comes from the shared list on each bind, so a recycled holder does not
        // carry over another file's tick.
        ViewHolder.updateChecked(viewHolder, selectedFiles.contains(file));
        viewHolder.selectStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the holder's own flag, which updateChecked keeps in step with
                // the list.
                boolean checked = !ViewHolder.isChecked(viewHolder);
                if (checked) {
                    // With columns 3 and three files selected, a fourth tap does nothing: the
                    // list, the icon and the listener stay unchanged.
                    if (LocalAlbumAdapter.this.selectedFiles.size() >= LocalAlbumAdapter.this.columns) {
                        return; // 已达最多可选数量
                    }
                    LocalAlbumAdapter.this.selectedFiles.add(file);
                } else {
                    LocalAlbumAdapter.this.selectedFiles.remove(file);
                }
                ViewHolder.updateChecked(viewHolder, checked);
                if (LocalAlbumAdapter.this.selectionListener != null) {
                    LocalAlbumAdapter.this.selectionListener.onSelectionChanged();
                }
            }
        });
    }

    //接口
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * Static, so the static helpers can work on any holder; checked mirrors the icon shown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public boolean checked;

        public ImageView contentView;
        public ImageView playView;
        public ImageView selectStateView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(R.id.imageContentView);
            this.playView = itemView.findViewById(R.id.imgMonitorPlay);
            this.selectStateView = itemView.findViewById(R.id.selectStateView);
        }

        // 更新选中状态
        public static void updateChecked(ViewHolder viewHolder, boolean checked) {
            viewHolder.setChecked(checked);
        }

        public static boolean isChecked(ViewHolder viewHolder) {
            return viewHolder.checked;
        }

        /**
         * Sets the flag and swaps the icon together, so the two cannot drift apart.
         */
        public final void setChecked(boolean checked) {
            this.checked = checked;
            if (checked) {
                this.selectStateView.setImageResource(R.mipmap.icon_checked);
            } else {
                this.selectStateView.setImageResource(R.mipmap.icon_check);
            }
        }
    }
}
