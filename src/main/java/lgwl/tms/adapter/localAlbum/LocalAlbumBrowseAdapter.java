/*
 * Shows local files as full-size RecyclerView pages: images are loaded through Glide, and videos
 * show a Glide-loaded frame over a VideoView that plays when the frame is tapped and brings the
 * frame back when it finishes. When selectable, each page has a toggle that adds its File to or
 * removes it from the caller's selectedFiles list in place, up to maxSelectCount, and then calls
 * the SelectionListener. The caller therefore sees selection changes directly in the list it
 * passed in.
 */
package lgwl.tms.adapter.localAlbum;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.image.VMSelectImage;

import util.ScreenMetrics;

/**
 * 预览视图适配器
 */

public class LocalAlbumBrowseAdapter extends RecyclerView.Adapter {

    public List<File> files;
    public Context context;
    public SelectionListener listener;
    public boolean selectable = false;
    /**
     * Shared with the caller and changed in place by the toggle. When selectable is true it must
     * be non-null, because every bind calls contains on it.
     */
    public List<File> selectedFiles;

    /**
     * Caps new selections: with 3 files already selected, tapping an unselected toggle returns
     * early, so nothing is added and the listener is not called.
     */
    public int maxSelectCount = 3;
    /**
     * Read only in onCreateViewHolder, so set it before the RecyclerView creates holders; holders
     * that already exist keep their toggle visible.
     */
    public boolean hideSelectState;

    public interface SelectionListener {
        void onSelectionChanged();
    }


    public LocalAlbumBrowseAdapter(Context context, ArrayList<File> files, boolean selectable) {
        this(context, files, null, selectable);
    }

    public LocalAlbumBrowseAdapter(Context context, ArrayList<File> files, List<File> selectedFiles, boolean selectable) {
        this.files = files;
        this.selectedFiles = selectedFiles;
        this.selectable = selectable;
        this.context = context;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_lbum_browse, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        if(hideSelectState)
        {
            viewHolder.selectStateView.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder itemHolder = (ViewHolder) holder;

        File file = files.get(position);
        file.getName();

        // File type 1 is shown as a still image and type 2 as a tappable video. Directories and
        // other types change no views, so a recycled holder keeps whatever its last file left
        // there.
        if (file.isFile() && VMSelectImage.getFileType(file.getName()) == 1) {

            itemHolder.videoView.setVisibility(View.GONE);
            itemHolder.playIcon.setVisibility(View.GONE);
            itemHolder.contentView.setVisibility(View.VISIBLE);
            // A recycled holder may still carry the play listener from a video page, so the
            // listener is cleared for images.
            itemHolder.contentView.setOnClickListener(null);
            Glide.with(context).load(file).into(itemHolder.contentView);

        } else if (file.isFile() && VMSelectImage.getFileType(file.getName()) == 2) {
            itemHolder.videoView.setVisibility(View.VISIBLE);
            itemHolder.playIcon.setVisibility(View.VISIBLE);
            itemHolder.contentView.setVisibility(View.VISIBLE);

            Glide.with(context).load(Uri.fromFile(file)).into(itemHolder.contentView);

            // The path is loaded now, but playback only starts when the frame is tapped.
            itemHolder.videoView.setVideoPath(file.getPath());


            itemHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the still frame and play icon so the VideoView underneath is what the
                    // user sees while it plays.
                    itemHolder.contentView.setVisibility(View.GONE);
                    itemHolder.playIcon.setVisibility(View.GONE);

                    itemHolder.videoView.start();
                }
            });

            // When playback ends, the frame and icon come back, so the page can be tapped again to
            // replay.
            itemHolder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    itemHolder.contentView.setVisibility(View.VISIBLE);
                    itemHolder.playIcon.setVisibility(View.VISIBLE);
                }
            });
        }

        // Selection is recomputed from list membership on every bind, because a recycled holder's
        // selected flag still describes the file it showed before.
        if (selectable) {
            ViewHolder.setSelected(itemHolder, selectedFiles.contains(file));
            itemHolder.selectStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle flips the holder's flag; adding is refused at the cap, but
                    // removing always goes through.
                    boolean selected = !ViewHolder.isSelected(itemHolder);
                    if (selected) {
                        if (selectedFiles.size() >= maxSelectCount) {
                            return;
                        }

                        selectedFiles.add(file);
                    } else {
                        selectedFiles.remove(file);
                    }
                    ViewHolder.setSelected(itemHolder, selected);
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
        }
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's selectable flag and
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentView, playIcon, selectStateView;

        public VideoView videoView;
        public TextView closeView;
        public boolean selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.imageContentView);
            playIcon = itemView.findViewById(R.id.imgMonitorPlay);
            videoView = itemView.findViewById(R.id.vvVideoView);
            selectStateView = itemView.findViewById(R.id.selectStateView);

            closeView = itemView.findViewById(R.id.tvClose);
            // The close label is always hidden on these pages.
            closeView.setVisibility(View.GONE);

            if (!selectable) {
                selectStateView.setVisibility(View.GONE);
            }
            else{
                // Moves the toggle down by the status bar height so it is not drawn under the bar.
                // The cast requires the toggle's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)selectStateView.getLayoutParams();
                layoutParams.topMargin = ScreenMetrics.getStatusBarHeight(context);
                selectStateView.setLayoutParams(layoutParams);
            }

            // A MediaController is attached but hidden, so tapping the video shows no playback
            // controls.
            MediaController controller = new MediaController(context);
            controller.setVisibility(View.GONE);
            videoView.setMediaController(controller);
        }

        public static void setSelected(ViewHolder viewHolder, boolean selected) {
            viewHolder.updateSelectState(selected);
        }

        public static boolean isSelected(ViewHolder viewHolder){
            return viewHolder.selected;
        }

        /**
         * Keeps the flag that isSelected reads and swaps the checked or unchecked icon to match,
         * so both always agree.
         */
        public final void updateSelectState(boolean selected) {
            this.selected = selected;
            if (selected) {
                selectStateView.setImageResource(R.mipmap.icon_checked);
            } else {
                selectStateView.setImageResource(R.mipmap.icon_check);
            }
        }
    }
}
