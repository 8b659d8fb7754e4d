/*
 * Fills a list widget with one row per folder. Each row shows the folder's name and a square
 * thumbnail taken from the last entry that listFiles() returns for it. setFiles stores the list
 * and asks the widget to redraw. getView inflates a row only when no recycled view is offered,
 * keeps a ViewHolder in the view's tag, and rebinds it on every call.
 */
package album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.image.VMSelectImage;

import com.bumptech.glide.request.RequestOptions;

public class AlbumAdapter extends BaseAdapter {
    public Context context;
    public List<File> files;

    /**
     * Inner rather than static because its constructor reads the adapter's context for resources
     * and the bottom bar height.
     */
    public class ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public ImageView playIcon;

        public ViewHolder(View view) {
            this.imageView = view.findViewById(R.id.itemLocalAlumImageView);
            this.playIcon = view.findViewById(R.id.imgMonitorPlay);
            this.nameView = view.findViewById(R.id.itemLocalAlumNameTextView);
            // The dimension is adjusted by the user's font-size step.
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            this.nameView.setTextColor(ThemeManager.getInstance().getTextColor());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
            // The thumbnail is a square 1.3 times the bottom bar height, so a bar height of 100
            // gives 130 by 130.
            layoutParams.width = (int) (((double) LayoutUtils.getInstance().getBottomBarHeight(context)) * 1.3d);
            layoutParams.height = layoutParams.width;
            this.imageView.setLayoutParams(layoutParams);
        }

        @SuppressLint({"CheckResult"})
        public void bind(File file) {
            this.nameView.setText(file.getName());
            // Expects file to be a directory with at least one entry; the last element of the
            // listFiles() array becomes the preview.
            File lastFile = file.listFiles()[file.listFiles().length - 1];
            // The type check uses the previewed file's name.
            if (lastFile.isFile() && VMSelectImage.getFileType(lastFile.getName()) == 1) {
                // Type 1 loads the file itself and hides the play icon, and type 2 below shows the
                // icon; any other result, or a preview that is not a regular file, changes neither
                // view.
                Glide.with(context).load(lastFile).into(this.imageView);
                this.playIcon.setVisibility(View.GONE);
            } else if (lastFile.isFile() && VMSelectImage.getFileType(lastFile.getName()) == 2) {
                RequestOptions options = new RequestOptions();
                // frame() picks the frame at 100000 microseconds (0.1 s), and centerCrop fills the
                // square view.
                options.frame(100000L).centerCrop();
                Glide.with(context).setDefaultRequestOptions(options).load(Uri.fromFile(lastFile)).into(this.imageView);
                this.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setFiles(List<File> files) {
        // Stores the caller's list itself rather than a copy, and notifyDataSetChanged makes the
        // widget ask getCount and getView again.
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setFiles supplies one.
        return this.files != null ? this.files.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row root's own layout parameters are not applied;
            // the panel colour is set only here, once per new row.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_local_album_list, null);
            convertView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(this.files.get(position));
        return convertView;
    }
}
