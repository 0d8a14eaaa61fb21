/*
 * Binds each UserInfo row to an avatar, a name and a checkbox, and stores the selection on the
 * UserInfo objects themselves, since the adapter has no fields of its own. Tapping either the
 * checkbox or the whole row flips that item's check flag through checkOne. getSelected collects
 * the checked items in list order, and removeList drops rows whose user id matches any given user.
 * The adapter also takes part in load-more paging.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople.search;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PunchPeopleListSearchAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> implements LoadMoreModule {

    public PunchPeopleListSearchAdapter() {
        super(R.layout.punch_people_list_search_item);
    }

    /**
     * Listeners are set again on every bind and capture the item, not the holder position, so the
     * position is looked up with getItemPosition when the click happens.
     */
    @Override
    protected void convert(BaseViewHolder helper, final UserInfo item) {
        RoundedImageView roundedImageView = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.riv_avatar);
        GlideUtils.loadAvatar(getContext(), item.getUserLogo(), roundedImageView);

        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name, item.getUserName());

        CheckBox checkBox = helper.getView(R.id.cb_check);
        checkBox.setChecked(item.isCheck());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOne(getItemPosition(item), !item.isCheck());
            }
        });

        helper.getView(com.gb.gongwuyuanqiyeduan.R.id.clItemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOne(getItemPosition(item), !item.isCheck());
            }
        });
    }


    /**
     * Writes the flag into the data item, then asks for a redraw of the rows starting at position,
     * using the full data size as the count.
     */
    public void checkOne(int position, boolean value) {
        getData().get(position).setCheck(value);
        notifyItemChanged(position);
        notifyItemRangeChanged(position, getData().size());
    }

    public void removeList(List<UserInfo> beRemoveList) {
        // Each row is compared by user id against beRemoveList, and the inner break stops after
        // the first match. Example: with rows A, B, C and B to remove, B goes at i=1, i drops to
        // 0, and the loop's i++ brings it back to 1, where C now sits.
        for (int i = 0; i < getData().size(); i++) {
            UserInfo userInfo = getData().get(i);
            for (int i1 = 0; i1 < beRemoveList.size(); i1++) {
                if (beRemoveList.get(i1).getUserId().equals(userInfo.getUserId())) {
                    getData().remove(i);
                    // stay on this index, the next item has moved into it
                    i--;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list, so the caller can keep it while the adapter's own list changes; the
     * UserInfo items in it are the same objects the adapter holds.
     */
    public List<UserInfo> getSelected() {
        List<UserInfo> list = new ArrayList<>();

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                list.add(getData().get(i));
            }
        }
        return list;
    }
}
