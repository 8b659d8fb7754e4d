/*
 * Full-screen horizontal browser over image files passed in the intent, opened at a chosen page.
 * onCreate reads the files and start page, then setupRecyclerView builds a horizontal list with a
 * paging scroll helper; a tap on an item or the adapter's refresh callback closes the activity.
 */
package lgwl.tms.modules.localAlbum;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.adapter.localAlbum.AlbumBrowseAdapter;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.utils.PagingScrollHelper;

public class AlbumBrowseActivity extends Activity {

    public ArrayList<VMImageFile> browseFiles = new ArrayList<>();
    public int selectPage;
    //<editor-fold desc="视图">
    @BindView(R.id.albumBrowseRecyclerView)
    public RecyclerView albumBrowseRecyclerView;
    public AlbumBrowseAdapter adapter;
    //</editor-fold>
    public void setupRecyclerView() {
        //配置相册视图页列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        albumBrowseRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets browseFiles as it stands now, which is why onCreate reads the intent
        // before calling this method.
        adapter = new AlbumBrowseAdapter(this, browseFiles);
        adapter.setListener(new AlbumBrowseAdapter.AlbumActionListener() {
            @Override public void onItemClicked(int index) {
                AlbumBrowseActivity.this.finish();
            }

            @Override public void onRefresh() {
                AlbumBrowseActivity.this.finish();
            }
        });
        albumBrowseRecyclerView.setAdapter(adapter);
        final PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();
        pagingScrollHelper.attachToRecyclerView(albumBrowseRecyclerView);
        pagingScrollHelper.scrollToPage(selectPage, false);
        // The runnable is queued on the list's UI thread and runs after onCreate returns; it sets
        // the adapter again and smooth-scrolls to selectPage, repeating the immediate scroll
        // above.
        albumBrowseRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                albumBrowseRecyclerView.setAdapter(adapter);
                pagingScrollHelper.smoothScrollToPage(selectPage);
            }
        });


    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_browse);
        ButterKnife.bind(this);//初始化视图
        //<editor-fold desc="初始化上个页面VC传过来的相册文件信息">
        browseFiles = (ArrayList)getIntent().getSerializableExtra("IntentLocalAlbumBrowseFiles");
        // Missing extra means the first page, index 0.
        selectPage = getIntent().getIntExtra("IntentLocalAlbumBrowseSelectPage", 0);
        //</editor-fold>
        setupRecyclerView();
    }
}
