/*
 * Feeds a grid of share targets, showing each as an icon and a name, and turns a tap into a call
 * on OnShareClickListener chosen by the target's type code. Rows bind from the list passed in; a
 * null list yields no items.
 */
package com.gb.meltetia.widget.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.iv_icon);
            tvName = itemView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_name);
        }
    }

    private List<ShareTarget> mList;
    private OnShareClickListener mOnShareClickListener;

    public ShareAdapter(List<ShareTarget> list, OnShareClickListener onShareClickListener) {
        mList = list;
        this.mOnShareClickListener = onShareClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList == null) {
            return;
        }
        // The target is captured as final, so each row's click handler dispatches on its own
        // target even after the holder is rebound.
        final ShareTarget shareTarget = mList.get(position);
        holder.tvName.setText(shareTarget.getName());
        holder.ivIcon.setImageResource(shareTarget.getResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing; a type code outside 1 to 6 is ignored.
                if (null == mOnShareClickListener) {
                    return;
                }
                // 1 WeChat, 2 moments, 3 Weibo, 4 QQ, 5 poster, 6 download
                if (shareTarget.getType() == 1) {
                    mOnShareClickListener.onShareWeChat();
                } else if (shareTarget.getType() == 2) {
                    mOnShareClickListener.onShareMoment();
                } else if (shareTarget.getType() == 3) {
                    mOnShareClickListener.onShareSinaWeibo();
                } else if (shareTarget.getType() == 4) {
                    mOnShareClickListener.onShareQQ();
                } else if (shareTarget.getType() == 5) {
                    mOnShareClickListener.onSharePoster();
                } else if (shareTarget.getType() == 6) {
                    mOnShareClickListener.downloadImage();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * One callback per type code, matched in the click handler in onBindViewHolder.
     */
    public interface OnShareClickListener {

        void onShareWeChat();

        void onShareMoment();

        void onShareSinaWeibo();

        void onShareQQ();

        void onSharePoster();

        void downloadImage();

    }

}
