/*
 * Binds UserInfo rows for a paged people list, showing each avatar and name, and removes rows by
 * user id. The delete icon is registered as a child click, so the hosting fragment receives taps
 * on it through its child click listener.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PunchPeopleListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> implements LoadMoreModule {


    public PunchPeopleListAdapter() {
        super(R.layout.punch_people_list_item);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        RoundedImageView rivAvatar = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.riv_avatar);
        // The avatar address is the fixed base prefix followed by the user's logo path.
        GlideUtils.loadAvatar(getContext(), "https://image.app.example/" + item.getUserLogo(), rivAvatar);
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name, item.getUserName());
    }

    public void deleteItem(String userId) {
        for (int i = 0; i < getData().size(); i++) {
            // The equals call is made on each row's id, so every row reached must have a non-null
            // userId.
            if (getData().get(i).getUserId().equals(userId)) {
                getData().remove(i);
                notifyItemRemoved(i);
                // Rows from i to the end shift up after the removal, so they are rebound to
                // refresh their positions. For example, removing index 2 of 5 rows leaves 4 rows,
                // and the range refreshed starts at 2 with a count of 2.
                notifyItemRangeChanged(i, getData().size() - i);
            }
        }
    }
}
