/*
 * Shows the .jpg and .png files of one album folder in a three-column grid and lets the user pick
 * some of them. loadFiles reads the folder, the incoming selection and the hide flag from the
 * launching Intent. initRecyclerView then builds the adapter over imageFiles and selectFiles,
 * lists that the activity and the adapter share. Tapping a photo opens LocalAlbumBrowseActivity.
 * Its result code 2 resyncs the grid's selection, and its result code 1 passes the selection on
 * through returnSelectedFiles. Leaving sets result 1 with the current selection, while the
 * complete button sets result 3, but only when something is chosen.
 */
package lgwl.tms.modules.localAlbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ViewBackground;
import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;

import java.io.File;
import java.util.ArrayList;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.localAlbum.LocalAlbumAdapter;
import lgwl.tms.utils.MediaGridInset;

/**
 * 本地相册
 *
 * @desc 本地相册
 */
public class LocalAlbumActivity extends NetFragmentActivity
{

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_local_album;
    }

    @BindView(R.id.localAlbumRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolBottomBar)
    public FrameLayout toolBottomBar;
    @BindView(R.id.completeTextView)
    public TextView completeTextView;
    //选中的文件
    public ArrayList<File> selectFiles;
    //所有照片
    public ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Created in initRecyclerView over imageFiles and selectFiles, and used again in
     * onActivityResult to push a selection returned from the browse screen.
     */
    public LocalAlbumAdapter adapter;
    // 隐藏底部选择条
    public boolean hideSelect;

    /**
     * Overridden so every path that calls finish() first records result 1 with the selection.
     * returnSelectedFiles calls super.finish() instead, so its result 3 is not overwritten here.
     */
    @Override
    public void finish()
    {
        setResultOnExit();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is no selection to read, so the current one is kept.
        if (data == null)
        {
            return;
        }
        if (resultCode == 2)
        { //BrowseActivity返回
            // The returned list replaces the field, so the adapter is handed the new list and the
            // listener is fired to redraw the count label.
            selectFiles = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumBrowseSelectFiles");
            adapter.setSelectedFiles(selectFiles);
            adapter.getSelectionListener().onSelectionChanged();
        }
        else if (resultCode == 1)
        { //BrowseActivity确认返回
            selectFiles = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumBrowseSelectFiles");
            // The selection was confirmed in the browse screen, so it is forwarded. If it is
            // empty, returnSelectedFiles does nothing and this grid stays open.
            returnSelectedFiles();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back also records result 1 before the framework closes the activity.
        setResultOnExit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must come first because loadFiles and initCompleteButton touch the bound views.
        // loadFiles must also fill imageFiles and selectFiles before initRecyclerView builds the
        // adapter over them.
        ButterKnife.bind(this);
        loadFiles();
        initCompleteButton();
        initRecyclerView();
    }

    /**
     * Sends result 3 with the selection and closes through super.finish(), skipping this class's
     * finish(), which would replace the result with 1. With nothing selected it neither sets a
     * result nor closes.
     */
    public final void returnSelectedFiles()
    {
        if (selectFiles.size() > 0)
        {
            Intent intent = new Intent();
            intent.putExtra("IntentLocalAlbumSelectFiles", selectFiles);
            setResult(3, intent);
            super.finish();
        }
    }

    /**
     * Result 1 lets the album list keep this selection for the next folder it opens. Called from
     * both finish() and onBackPressed().
     */
    public final void setResultOnExit()
    {
        Intent intent = new Intent();
        intent.putExtra("IntentLocalAlbumSelectFiles", selectFiles);
        setResult(1, intent);
    }

    public void initCompleteButton()
    {
        // Gives the complete button a rounded background in the theme's primary colour, sized by
        // DimensionHelper.getSpacingDp().
        ViewBackground.setRoundedBackground(completeTextView, ThemeColors.getInstance().getPrimaryColor(), DimensionHelper.getSpacingDp());
        completeTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                returnSelectedFiles();
            }
        });
    }

    public void loadFiles()
    {
        File albumFile = (File) getIntent().getSerializableExtra("IntentLocalAlbumFile");
        // The selection made in earlier folders arrives here, so picks carry across albums.
        selectFiles = (ArrayList<File>) getIntent().getSerializableExtra("IntentLocalAlbumSelectFiles");
        // When true, the bottom bar with the complete button is removed, and the flag is passed on
        // to the adapter and to the browse screen.
        hideSelect = getIntent().getBooleanExtra("IntentLocalAlbumHideSelect", false);
        if (hideSelect)
        {
            toolBottomBar.setVisibility(View.GONE);
        }
        // Example: with two files already chosen, the label reads photo_select_text followed by
        // (2). With none, the layout's own text stays.
        if (selectFiles.size() > 0)
        {
            completeTextView.setText(getString(R.string.photo_select_text) + "(" + selectFiles.size() + ")");
        }
        // listFiles returns null when the path cannot be listed as a directory, and the grid then
        // stays empty.
        File[] files = albumFile.listFiles();
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            String path = file.getName();
            // Only regular files whose names end in lowercase .jpg or .png are kept, so IMG.JPG or
            // a .jpeg file is skipped.
            if (file.isFile() & (path.endsWith(".jpg") || path.endsWith(".png")))
            { //判断文件后缀
                imageFiles.add(file);
            }
        }
    }

    //初始化RecyclerView
    public final void initRecyclerView()
    {
        // The same column count feeds the layout manager and the spacing decoration, so the two
        // agree.
        final int cols = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, cols);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new LocalAlbumAdapter(this, imageFiles, selectFiles);
        // The selection limit passed in from the album list (0 if absent) is given to setColumns.
        adapter.setColumns(getIntent().getIntExtra("IntentLocalAlbumSelectFileCount", 0));
        adapter.hideSelectState = hideSelect;
        // Spacing between cells comes from the view_min_pidding dimension.
        mRecyclerView.addItemDecoration(new MediaGridInset(cols, (int)
                getResources().getDimension(R.dimen.view_min_pidding), false));
        mRecyclerView.setAdapter(adapter);
        // Runs after the selection changes. A non-empty selection shows its count, e.g. (3), and
        // zero falls back to the bare text so no stale count is left behind.
        adapter.setSelectionListener(new LocalAlbumAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                if (selectFiles.size() > 0)
                {
                   completeTextView.setText(getString(R.string.photo_select_text) + "(" + selectFiles.size() + ")");
                }
                else
                {
                  completeTextView.setText(getString(R.string.photo_select_text));
                }
            }
        });
        adapter.setItemClickListener(new LocalAlbumAdapter.OnItemClickListener()
        { //照片点击跳转到浏览界面
            @Override
            public void onItemClick(int position)
            {
                // Opens the pager at the tapped position, which indexes imageFiles, the same list
                // given to the adapter. onActivityResult goes by result code, not by this request
                // code.
                Intent intent = new Intent(LocalAlbumActivity.this, LocalAlbumBrowseActivity.class);
                intent.putExtra("IntentLocalAlbumBrowseFiles", imageFiles); //文件
                intent.putExtra("IntentLocalAlbumBrowseSelectFiles", selectFiles); //已选择文件
                intent.putExtra("IntentLocalAlbumBrowseSelectPage", position); //当前选择页
                intent.putExtra("IntentLocalAlbumBrowseHideSelect", hideSelect); // 是否隐藏底部选择
                intent.putExtra("IntentLocalAlbumBrowseSelectFileCount",
                        getIntent().getIntExtra("IntentLocalAlbumSelectFileCount", 0));
                startActivityForResult(intent, 1);
            }
        });
    }
}
