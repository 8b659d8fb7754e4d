/*
 * Pages horizontally through a list of image files, opened from LocalAlbumActivity to view and
 * optionally change the selection. onCreate reads the files, the selection list, the start page
 * and the hide flag from the Intent. It then builds the adapter and a PagingScrollHelper and shows
 * the confirm button with the selected count. Cancel, back and finish() return result 2 with the
 * selection, while the confirm button returns result 1 and closes through super.finish() so that
 * result is kept.
 */
package lgwl.tms.modules.localAlbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.adapter.localAlbum.LocalAlbumBrowseAdapter;
import lgwl.tms.utils.PagingScrollHelper;

/**
 * 本地相册浏览图片
 *
 * @desc 本地相册浏览图片
 */
public class LocalAlbumBrowseActivity extends Activity implements View.OnClickListener
{
    @BindView(R.id.albumBrowseRecyclerView)
    public RecyclerView albumBrowseRecyclerView;
    @BindView(R.id.albumBrowseCancelTextView)
    public TextView albumBrowseCancelTextView;
    @BindView(R.id.albumBrowseConfirmTextView)
    public TextView albumBrowseConfirmTextView;
    public ArrayList<File> browseFiles = new ArrayList<>();
    public ArrayList<File> selectFiles;
    public LocalAlbumBrowseAdapter adapter;
    public int selectPage;
    // 隐藏底部选择条
    public boolean hideSelect;
    /**
     * Every normal close, cancel included, reports result 2, so the grid resyncs its selection
     * without closing.
     */
    @Override
    public void finish()
    {
        returnSelectedFiles();
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        returnSelectedFiles();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.albumBrowseCancelTextView:
                finish();
                break;
            // Result 1 makes the grid forward the selection onward. super.finish() bypasses this
            // class's finish(), which would overwrite the result with 2.
            case R.id.albumBrowseConfirmTextView:
                Intent intent = new Intent();
                intent.putExtra("IntentLocalAlbumBrowseSelectFiles", selectFiles);
                setResult(1, intent);
                super.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This class extends plain Activity, so it inflates its own layout before ButterKnife
        // binds the fields.
        setContentView(R.layout.activity_local_album_browse);
        ButterKnife.bind(this);

        browseFiles = (ArrayList<File>) getIntent().getSerializableExtra("IntentLocalAlbumBrowseFiles");
        selectFiles = (ArrayList<File>) getIntent().getSerializableExtra("IntentLocalAlbumBrowseSelectFiles");
        selectPage = getIntent().getIntExtra("IntentLocalAlbumBrowseSelectPage", 0);
        hideSelect = getIntent().getBooleanExtra("IntentLocalAlbumBrowseHideSelect", false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        albumBrowseRecyclerView.setLayoutManager(layoutManager);
        // The default is true, and LocalAlbumActivity does not send this extra, so opening from
        // the grid takes the selecting branch.
        if (getIntent().getBooleanExtra("IntentLocalAlbumBrowseIsSelect", true))
        {
            adapter = new LocalAlbumBrowseAdapter(this, browseFiles, selectFiles, true);
            adapter.hideSelectState = hideSelect;
            // The selection limit, 0 when absent, is handed to the adapter.
            adapter.setMaxSelectCount(getIntent().getIntExtra("IntentLocalAlbumBrowseSelectFileCount", 0));
            // The confirm button is visible only while something is selected, labelled with the
            // count, e.g. (1).
            if (selectFiles.size() > 0)
            {
                albumBrowseConfirmTextView.setVisibility(View.VISIBLE);
                albumBrowseConfirmTextView.setText(getString(R.string.photo_select_text) + "(" + selectFiles.size() + ")");
            }
            else
            {
                albumBrowseConfirmTextView.setVisibility(View.GONE);
            }
            adapter.setListener(new LocalAlbumBrowseAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged() {
                    // Same rule as at startup, re-run after each change so the button hides once
                    // the last file is deselected.
                    if (selectFiles.size() > 0)
                    {
                        albumBrowseConfirmTextView.setVisibility(View.VISIBLE);
                        albumBrowseConfirmTextView.setText(getString(R.string.photo_select_text) + "(" + selectFiles.size() + ")");
                    }
                    else
                    {
                        albumBrowseConfirmTextView.setVisibility(View.GONE);
                        albumBrowseConfirmTextView.setText(getString(R.string.photo_select_text));
                    }
                }
            });
            albumBrowseConfirmTextView.setOnClickListener(this);
        }
        else
        {
            // View-only mode uses no confirm button and an adapter built without the selection
            // list. selectFiles still holds what the Intent carried and is returned on close.
            albumBrowseConfirmTextView.setVisibility(View.GONE);
            adapter = new LocalAlbumBrowseAdapter(this, browseFiles, false);
        }
        // The helper is attached before the adapter is set, so it is in place for the jump to
        // selectPage.
        final PagingScrollHelper scrollHelper = new PagingScrollHelper();
        scrollHelper.attachToRecyclerView(albumBrowseRecyclerView);
        // Setting the adapter and scrolling to selectPage, the tapped grid position, are posted to
        // the RecyclerView so they run after onCreate returns and the view is attached.
        albumBrowseRecyclerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                albumBrowseRecyclerView.setAdapter(adapter);
                scrollHelper.scrollToPage(selectPage, false);
            }
        });
        albumBrowseCancelTextView.setOnClickListener(this);
    }

    /**
     * Result 2 with the current selection. It runs before finish() and back, and only the confirm
     * path replaces it.
     */
    public final void returnSelectedFiles()
    {
        Intent intent = new Intent();
        intent.putExtra("IntentLocalAlbumBrowseSelectFiles", selectFiles);
        setResult(2, intent);
    }

}
