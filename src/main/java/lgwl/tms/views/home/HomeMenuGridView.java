/*
 * Four-column grid of home menu entries backed by HomeMenuGridViewAdapter. init sets the grid
 * layout manager and the adapter, and wires the adapter's click callback to
 * adapterItemClickListener. That listener passes the tapped position on to the outer
 * ItemClickListener. setMenus replaces the adapter's contents with the new list.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.adapter.home.HomeMenuGridViewAdapter;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class HomeMenuGridView extends RecyclerView {

    /** Global 区域 */

    public List<VMMenu> menus;

    public HomeMenuGridViewAdapter adapter;

    public int spanCount;

    public ItemClickListener itemClickListener;

    /**
     * Passes on the adapter position of the tapped cell, for example 0 for the first cell. Nothing
     * is sent if no outer listener is set.
     */
    public EntityRecyclerAdapter.OnItemClickListener adapterItemClickListener = new EntityRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(EntityRecyclerAdapter adapter, View view, int position) {
            if (HomeMenuGridView.this.itemClickListener != null) {
                HomeMenuGridView.this.itemClickListener.onItemClick(HomeMenuGridView.this, position);
            }
        }
    };

    /** New Instance 区域 */

    public HomeMenuGridView(Context context) {
        super(context);
        init(context);
    }

    public HomeMenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeMenuGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){

        // Four columns, so the fifth menu starts the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        this.setLayoutManager(layoutManager);

        this.adapter = new HomeMenuGridViewAdapter(context);
        this.adapter.setListener(this.adapterItemClickListener);
        this.setAdapter(this.adapter);

    }

    /** Listener　区域 */

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMenus(List<VMMenu> menus) {
        this.menus = menus;

        // Clearing first makes the new list replace the old entries rather than add to them.
        this.adapter.clear();
        this.adapter.addDataAndNotify(menus, true);
    }


    /** 接口 */

    public interface ItemClickListener {
        void onItemClick(HomeMenuGridView gridView, int menuType);
    }
}
