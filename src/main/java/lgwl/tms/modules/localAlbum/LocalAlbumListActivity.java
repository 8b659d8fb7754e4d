/*
 * Lists the folders directly under the storage base path and opens LocalAlbumActivity for the one
 * tapped, passing the running selection, the limit and the hide flag. Result code 1 from that
 * screen replaces selectFiles, so picks survive moving between folders. Result code 3 is forwarded
 * unchanged as this screen's own result, and the list closes. When the base folder can't be
 * listed, an empty-list tip is shown instead.
 */
package lgwl.tms.modules.localAlbum;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.localalbum.LocalAlbumAdapter2;
import app.util2.StorageUtils;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;

/**
 * 本地相册列表
 *
 * @desc 本地相册列表
 */
public class LocalAlbumListActivity extends NetFragmentActivity
{
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_local_album_list;
    }

    @BindView(R.id.localAlbumListView)
    public ListView localAlbumListView;
    @BindView(R.id.tvTip)
    public TextView tvTip;

    public LocalAlbumAdapter2 adapter;
    public List<File> directories = new ArrayList<>();
    public String rootPath;
    /**
     * Starts empty, is replaced by each album screen's result, and is then sent to the next album
     * opened.
     */
    public ArrayList<File> selectFiles = new ArrayList<>();
    //最大选择文件数
    public int selectFileCount;
    // 隐藏底部选择条
    public boolean hideSelect;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
        {
            return;
        }
        if (resultCode == 1)
        { //LocalAlbumActivity返回
            selectFiles = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
        }
        else if (resultCode == 3)
        {
            // The album grid finished with a confirmed selection, so passing the same data with
            // code 3 hands it to whoever opened this list.
            setResult(3, data);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(LocalAlbumListActivity.this);
        // title is inherited from NetFragmentActivity and set here to the album caption.
        title = getString(R.string.photo_pop_album);
        selectFileCount = getIntent().getIntExtra("IntentLocalAlbumListSelectFileCount", 0);
        hideSelect = getIntent().getBooleanExtra("IntentLocalAlbumListHideSelect", false);
        //获取当前的存储根目录
        rootPath = StorageUtils.getBasePath(this);
        adapter = new LocalAlbumAdapter2(this);
        localAlbumListView.setAdapter(adapter);
        File rootFile = new File(rootPath);
        File[] files = rootFile.listFiles();
        // With no listing, the tip is shown and no click listener is installed.
        if (files == null)
        {
            showEmptyTip();
            return;
        }
        for (File file : files)
        {
            if (file.isDirectory())
            {
                // Plain files are skipped, and inserting at index 0 reverses the listing order:
                // [A, B, C] becomes [C, B, A].
                directories.add(0, file);
            }
        }
        // With no folders, the adapter is never given a list.
        if (directories.size() > 0)
        {
            adapter.setFiles(directories);
        }
        localAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
    //跳转到相册详情界面
                Intent intent = new Intent(LocalAlbumListActivity.this, LocalAlbumActivity.class);
                // position indexes directories directly, matching the list given to the adapter.
                intent.putExtra("IntentLocalAlbumFile", directories.get(position));
                intent.putExtra("IntentLocalAlbumSelectFiles", selectFiles);
                intent.putExtra("IntentLocalAlbumSelectFileCount", selectFileCount);
                intent.putExtra("IntentLocalAlbumHideSelect", hideSelect);
                // The folder name becomes the next screen's title.
                intent.putExtra("IntentTitle", directories.get(position).getName());
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 显示空列表提示
     */
    public final void showEmptyTip()
    {
        // The tip uses the theme's highlight colour and a caption size derived from the common
        // title text size.
        tvTip.setTextColor(ThemeColors.getInstance().getHighlightColor());
        float baseTextSize = getResources().getDimension(R.dimen.font_common_title_text_size);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(baseTextSize));
        tvTip.setVisibility(View.VISIBLE);
    }
}
