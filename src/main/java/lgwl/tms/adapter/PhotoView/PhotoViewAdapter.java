/*
 * Shows a list of photo thumbnails in a RecyclerView, capped at nine items. setPhotos swaps the
 * list and refreshes all rows. Each row loads its thumbnail with Glide, and the last visible row
 * can carry a "+N" label with the full photo count. One click handler is shared by every row view;
 * it reports the row's position, stored as the view tag, to the registered listener.
 */
package lgwl.tms.adapter.PhotoView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMImageFile;

public class PhotoViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final int maxDisplayCount = 9;
    public ArrayList<VMImageFile> photos;     //图片集合
    //上下文
    public Context context;
    public OnItemClickListener listener;

    public PhotoViewAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setPhotos(ArrayList<VMImageFile> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = photos == null ? 0 : photos.size();
        // Example: 12 photos give 9 rows, 4 photos give 4 rows, and a null list gives none.
        return Math.min(count, maxDisplayCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        // The tag is refreshed on every bind because recycled views move to new positions, and
        // onClick reads the position from it.
        holder.itemView.setTag(position);
        holder.bindPhoto(photos.get(position));

        // Rows before the ninth slot pass 0, which hides the label. Only position 8 passes the
        // total, and updateTips shows it only when the total is at least nine. Example: with 12
        // photos the ninth thumbnail shows "+12"; with exactly 9 it shows "+9".
        if (position < maxDisplayCount - 1) {
            holder.updateTips(0);
        } else {
            /* Tips显示图片总数量 */
            holder.updateTips(photos.size());
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed position set at bind time.
        if (listener != null) listener.onItemClick((int) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_view, parent, false);
        // The adapter itself is the click listener for every row.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tipsView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iconView);
            tipsView = itemView.findViewById(R.id.tvPhotoTips);
        }

        /* 绑定图片 */
        public void bindPhoto(VMImageFile photo) {

            Glide.with(context)
                    .load(photo.getThumbnailUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_image_loading_failed)
                    .into(imageView);
        }

        /* 处理Tips */
        public void updateTips(int count) {
            // Any count below nine hides the label, including the 0 passed for the earlier rows.
            if (count >= maxDisplayCount) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText("+" + count);
            } else {
                tipsView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
