/*
 * Shows a bottom sheet that lists ListPopupEntity items in a vertical RecyclerView and reports the
 * tapped item through OnItemChooseListener. The three-argument constructor stores the context,
 * list and listener that onCreate later uses to build the adapter. The popup handles its own item
 * clicks and closes after each valid choice.
 */
package com.gb.meltetia.widget.pop.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ListPopup extends BottomPopupView implements OnItemClickListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private List<ListPopupEntity> data;
    private OnItemChooseListener onItemChooseListener;

    public ListPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The data list is read once, in onCreate, so the rows shown are the ones from the list passed
     * here.
     */
    public ListPopup(@NonNull Context context, List<ListPopupEntity> data, OnItemChooseListener onItemChooseListener) {
        super(context);
        this.mContext = context;
        this.onItemChooseListener = onItemChooseListener;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));

        ListPopupAdapter adapter = new ListPopupAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setList(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPopupEntity item = (ListPopupEntity) adapter.getItem(position);
        // A null item returns early, which leaves the popup open and the listener uncalled.
        if (item == null) return;
        if (onItemChooseListener != null) {
            onItemChooseListener.onItemChoose(item);
        }
        // The listener runs before dismissal, and the popup still closes when no listener was
        // given.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list;
    }

    public interface OnItemChooseListener {
        void onItemChoose(ListPopupEntity item);
    }
}
