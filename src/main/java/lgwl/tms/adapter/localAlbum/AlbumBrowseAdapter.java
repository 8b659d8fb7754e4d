/*
 * Pages through a list of remote image files, loading each original URL with Glide. Tapping a page
 * reports its position to the listener through the tag set in onBindViewHolder. The refresh button
 * shows the loading drawable, deletes the cached original and thumbnail files of its image, and,
 * when clicked on the main thread, rebinds every page one second later so the image is fetched
 * again. The close button only forwards to the listener's onRefresh.
 */
package lgwl.tms.adapter.localAlbum;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.util2.FileUtils;
import app.util2.CacheManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.views.PhotoView.ScaleImageView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import util.ScreenMetrics;
import app.util.ViewBackground;

import com.bumptech.glide.request.RequestOptions;

public class AlbumBrowseAdapter extends RecyclerView.Adapter {
    /**
     * Used as given; null gives zero items.
     */
    public ArrayList<VMImageFile> images;
    public AlbumActionListener listener;

    public Context context;        // 当前上下文

    public AlbumBrowseAdapter(Context context, ArrayList<VMImageFile> images) {
        this.images = images;
        this.context = context;
    }

    public void setListener(AlbumActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images != null ? this.images.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position tag is what itemClickListener reads when the page is tapped.
        viewHolder.itemView.setTag(position);
        viewHolder.bind(this.images.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_lbum_browse, viewGroup, false);
        itemView.setOnClickListener(this.itemClickListener);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ScaleImageView contentView;
        public ImageView selectStateView;      // 选中状态图标
        public TextView closeView;             //关闭
        public ImageView playView;             // 视频按钮
        public TextView refreshView;           // 刷新按钮

        public ViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(R.id.imageContentView);
            this.selectStateView = itemView.findViewById(R.id.selectStateView);
            this.refreshView = itemView.findViewById(R.id.tvRefresh);
            this.playView = itemView.findViewById(R.id.imgMonitorPlay);
            this.closeView = itemView.findViewById(R.id.tvClose);

            // 隐藏原始 右侧小图标
            this.refreshView.setVisibility(View.VISIBLE);
            this.selectStateView.setVisibility(View.GONE);

            // 动态设置关闭按钮展示
            ViewBackground.setShapeBackground(this.closeView, Color.parseColor("#0e060606"), LayoutUtils.getDefaultDp(),1, ThemeManager.getInstance().getWhite());
            ViewBackground.setShapeBackground(this.refreshView, Color.parseColor("#0e060606"), LayoutUtils.getDefaultDp(), 1, ThemeManager.getInstance().getWhite());

            // 选中状态图标顶部留出状态栏的高度
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) this.selectStateView.getLayoutParams();
            // The icon is pushed down by the status bar height so it stays clear of the bar.
            frameLayout.topMargin = ScreenMetrics.getStatusBarHeight(AlbumBrowseAdapter.this.context);
            selectStateView.setLayoutParams(frameLayout);
        }

        public void bind(final VMImageFile image) {

            // The type is read from the original URL's name; type 2 shows the play icon and
            // anything else hides it, which also resets a recycled holder.
            if (VMSelectImage.getFileType(image.getOriginalUrl()) == 2) {         // 视频 传入视频地址 判断，进行播放图标展示/隐藏
                this.playView.setVisibility(View.VISIBLE);
            } else {                                                                             // 图像
                this.playView.setVisibility(View.GONE);
            }
            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // 图像加载展示
            Glide.with(AlbumBrowseAdapter.this.context)
                    .load(image.getOriginalUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_image_loading_failed)
                    .into(this.contentView);

            // The image is stored on the button because the click listener belongs to the holder
            // and must know which file the holder currently shows.
            this.refreshView.setTag(image);
            this.refreshView.setOnClickListener(this.openClickListener);
            // Routed to the listener's onRefresh; this adapter itself removes nothing.
            this.closeView.setOnClickListener(this.deleteClickListener);

        }

        public View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlbumBrowseAdapter.this.listener != null) {
                    AlbumBrowseAdapter.this.listener.onRefresh();
                }
            }
        };

        public View.OnClickListener openClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading drawable appears at once, before the cached files are removed.
                contentView.setImageResource(R.drawable.ic_image_loading);
                VMImageFile image = (VMImageFile) v.getTag();
                // Looks up both the original and the thumbnail URL; a null result means nothing is
                // cached, and that delete is skipped.
                File originFile = CacheManager.getInstance().getCachedFile(AlbumBrowseAdapter.this.context,
                        image.getOriginalUrl());
                File thumbFile = CacheManager.getInstance().getCachedFile(AlbumBrowseAdapter.this.context,
                        image.getThumbnailUrl());
                if (originFile != null) {
                    FileUtils.deleteFile(originFile.getPath());
                }
                if (thumbFile != null) {
                    FileUtils.deleteFile(thumbFile.getPath());
                }
                // The rebind is scheduled only when the click runs on the main thread; new
                // Handler() binds to the current looper and fires one second later.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rebinds every page, so Glide loads each original URL again.
                            notifyDataSetChanged();
                        }
                    }, 1000);
                }

            }
        };
    }

    /**
     * One listener is shared by every item view; the Integer tag from onBindViewHolder gives the
     * position.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AlbumBrowseAdapter.this.listener != null) {
                AlbumBrowseAdapter.this.listener.onItemClicked((Integer) v.getTag());
            }

        }
    };

    // 接口
    public interface AlbumActionListener {
        void onItemClicked(int index);      // 点击事件

        void onRefresh();                   // 刷新事件
    }
}
