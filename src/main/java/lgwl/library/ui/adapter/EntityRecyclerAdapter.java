/*
 * Base RecyclerView adapter backed by an in-memory list of entities. Subclasses supply the item
 * layout and create holders that extend the inner EntityRecyclerViewHolder. For each row,
 * onBindViewHolder calls bindItem and then the holder's bindData. It also stores the row's
 * position as the view's tag, so one shared click listener can report which row was tapped. Adding
 * data notifies RecyclerView only when asked to.
 */
package lgwl.library.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据实体显示的适配器
 */
public abstract class EntityRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * 内容
     */
    public List<T> data;

    /**
     * 上下文
     */
    public Context context;

    public EntityRecyclerAdapter(Context context) {

        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Appends without notifying, so the caller must call a notify method afterwards before the new
     * rows appear.
     */
    public void addData(List<T> list) {

        addDataAndNotify(list, false);
    }

    public void addDataAndNotify(List<T> list, boolean force) {

        // A null list is ignored; force set to true triggers a full rebind of every row.
        if (list == null) return;
        data.addAll(list);
        if (force) notifyDataSetChanged();
    }

    public T getItem(int i) {

        return data.get(i);
    }

    public void clear() {

        // Clearing does not notify RecyclerView either.
        data.clear();
    }

    /**
     * 获取最后一项
     */
    public T getLastItem() {

        // An empty list gives null. Otherwise the last element is returned: size 3 returns index
        // 2, and size 1 returns index 0.
        if (data == null || data.size() <= 0) return null;
        else if (data.size() > 1) return data.get(data.size() - 1);
        else return data.get(0);
    }

    /**
     * item点击
     */
    public interface OnItemClickListener {

        void onItemClick(EntityRecyclerAdapter adapter, View view, int position);
    }

    public OnItemClickListener listener;

    /**
     * 设置item点击监听
     */
    public void setListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    public List<T> getData() {

        return data;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Every holder must come from createViewHolder, otherwise this cast throws
        // ClassCastException.
        EntityRecyclerViewHolder entityRecyclerViewHolder = (EntityRecyclerViewHolder) holder;
        bindItem(entityRecyclerViewHolder, position);
        // The tag is reset on every bind, so a recycled view reports the position it now shows
        // when clickListener reads it back.
        holder.itemView.setTag(position);
        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setListener get clicks only after they are rebound.
        if (listener != null) entityRecyclerViewHolder.itemView.setOnClickListener(clickListener);
        entityRecyclerViewHolder.position = position;
        entityRecyclerViewHolder.bindData(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        return createViewHolder(
                parent,
                LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false),
                viewType);
    }

    public View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onItemClick(EntityRecyclerAdapter.this, view, (int) view.getTag());
                    }
                }
            };

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * 绑定Item
     */
    public abstract void bindItem(EntityRecyclerViewHolder holder, int position);

    /**
     * 构造ItemViewHolder
     */
    public abstract EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View v, int viewType);

    /**
     * Non-static inner class, so each holder needs an enclosing adapter instance, for example one
     * created inside the subclass's createViewHolder.
     */
    public abstract class EntityRecyclerViewHolder extends RecyclerView.ViewHolder {

        public int position;

        public EntityRecyclerViewHolder(View view) {

            super(view);
        }

        public abstract void bindData(T t);
    }
}
