/*
 * A grid of image thumbnails that caps itself at three columns and opens a full-screen album
 * browser when an item is tapped. initView adds spacing, creates the adapter and makes this view
 * its click listener. setFileModels stores the list, sizes the grid and passes the list to the
 * adapter. A tap sends the whole stored list and the tapped position to AlbumBrowseActivity.
 */
package lgwl.tms.views.PhotoView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgwl.tms.adapter.PhotoView.PhotoViewAdapter;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.modules.localAlbum.AlbumBrowseActivity;
import lgwl.tms.utils.MediaGridInset;

public class PhotoView extends RecyclerView implements PhotoViewAdapter.OnItemClickListener{

    public Context context;
    public PhotoViewAdapter adapter;
    public ArrayList<VMImageFile> fileModels;

    public PhotoView(Context context) {
        super(context);
        initView(context);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.context, AlbumBrowseActivity.class);
        // An ArrayList is passed through the Serializable overload, so every VMImageFile has to
        // serialize.
        intent.putExtra("IntentLocalAlbumBrowseFiles", fileModels);
        // The browser opens at the tapped index within the same list.
        intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
        context.startActivity(intent);
    }

    public final void initView(Context context) {
        this.context = context;
        addItemDecoration(new MediaGridInset(3, 8, false));
        adapter = new PhotoViewAdapter(this.context);
        adapter.setOnItemClickListener(this);
        setAdapter(adapter);
    }

    public void setFileModels(ArrayList<VMImageFile> fileModels) {
        this.fileModels = fileModels;
        // Five files give 3 columns and two files give 2. An empty list gives 0, which
        // setupLayoutManager ignores.
        if (fileModels.size() > 3) {
            setupLayoutManager(3);
        }else {
            setupLayoutManager(fileModels.size());
        }
        adapter.setPhotos(fileModels);
    }

    public void setupLayoutManager(int manager) {
        // A GridLayoutManager needs at least one span, so 0 leaves the current layout manager
        // unchanged. If none exists yet, nothing is laid out.
        if (manager == 0) {
            return;
        }
        // The grid is created once, and later calls only adjust its span count in place.
        if (getLayoutManager() == null) {
            setLayoutManager(new GridLayoutManager(context, manager));
        }else {
            // The cast assumes that any layout manager already present is a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager)getLayoutManager();
            if (layoutManager.getSpanCount() != manager) {
                layoutManager.setSpanCount(manager);
            }
        }
    }
}
