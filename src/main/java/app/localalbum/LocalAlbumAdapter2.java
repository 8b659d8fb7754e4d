/*
 * Feeds a list of album folders into a list view, one row per folder showing the folder name and a
 * thumbnail of an image found inside it. Rows are inflated once and then recycled through an
 * AlbumHolder kept in the view's tag. The holder styles the row with theme colors and sizes the
 * thumbnail from the bar height. setFiles swaps the list and asks the view to redraw; until it is
 * called, getCount reports zero rows.
 */
package app.localalbum;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import java.io.File;
import java.util.List;

import lgwl.tms.R;

public class LocalAlbumAdapter2 extends BaseAdapter {

    public Context context;
    public List<File> files;

    public LocalAlbumAdapter2(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // files stays null until setFiles is called, so a missing list is reported as an empty
        // one.
        return files != null ? files.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_local_album_list, null);
            convertView.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            holder = new AlbumHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        // Every call rebinds, recycled rows included, so a reused row shows this position's folder
        // name.
        holder.bindAlbum(files.get(position));
        return convertView;
    }

    /**
     * 绑定新的数据源
     */
    public void setFiles(List<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public class AlbumHolder {
        public TextView name;
        public ImageView image;

        public AlbumHolder(View view) {
            image = view.findViewById(R.id.itemLocalAlumImageView);
            name = view.findViewById(R.id.itemLocalAlumNameTextView);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            name.setTextColor(ThemeColors.getInstance().getHighlightColor());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            int width = DimensionHelper.getInstance().getBarHeight(context);
            int height = (int) (1.3 * width);//图标宽高为该高度的1.3倍
            // Both sides take the scaled value, so the thumbnail is square; a bar height of 100 px
            // gives a 130 x 130 px image.
            params.width = height ;
            params.height = height;
            image.setLayoutParams(params);
        }

        /**
         * 绑定相册
         */
        public void bindAlbum(File file) {
            name.setText(file.getName());
            // Children come in whatever order listFiles returns, so the thumbnail is the first
            // matching file in that listing.
            File[] children = file.listFiles();
            for (File child : children) {
                String path = child.getName();
                // The suffix test is case-sensitive, so a name like photo.JPG or photo.jpeg is
                // passed over.
                if (child.isFile() & (path.endsWith(".jpg") || path.endsWith(".png"))) {
                    Glide.with(context).load(child).into(image);
                    // Stopping at the first match means only one image load is started per row.
                    break;
                }
            }
        }
    }
}
