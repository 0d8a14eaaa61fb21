/*
 * Shows hot words and the current user's recent searches as tag rows under a search bar. Tapping a
 * hot or history tag, or submitting non-empty text, opens the result screen for this fragment's
 * type. It also records the keyword through SearchUtils under the user's id and rebuilds the
 * history row 300 ms later. Hot words come from the presenter, which can deliver them twice: once
 * from cache, then from the network.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.main.cooperation.search.result.SearchCooperationResultActivity;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.SearchBar;
import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment<SearchHistoryContact.Presenter> implements SearchHistoryContact.View {

    @BindView(com.gb.gongwuyuanqiyeduan.R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.tv_hot_empty)
    TextView tvHotEmpty;
    @BindView(R.id.ftg_hot)
    FlexboxTag ftgHot;
    @BindView(R.id.iv_clear_history)
    ImageView iv_clear_history;
    @BindView(R.id.ftg_history)
    FlexboxTag flexboxTagHistory;
    @BindView(R.id.tv_history_empty)
    TextView tv_history_empty;
    @BindView(R.id.tvHostText)
    TextView tvHostText;

    /**
     * Read once in init. The id scopes the stored history, so every save and load uses the same
     * preference key.
     */
    private String mUserId;
    private int mType;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(searchBar)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected SearchHistoryContact.Presenter createPresenter() {
        return new SearchHistoryPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        mUserId = UserInfoManager.getUserNo();
        // Expects the "type" argument that newInstance sets.
        mType = getArguments().getInt("type");
        ftgHot.setOnTagClickListener(new FlexboxTag.OnTagClickListener() {
            @Override
            public void onTagClick(String name) {
                SearchCooperationResultActivity.start(mContext, mType, name);
                SearchUtils.saveHistory(mContext, name, mUserId);
                updateHistoryDelay();

            }
        });

        flexboxTagHistory.setOnTagClickListener(new FlexboxTag.OnTagClickListener() {
            @Override
            public void onTagClick(String name) {
                SearchCooperationResultActivity.start(mContext, mType, name);
                SearchUtils.saveHistory(mContext, name, mUserId);
                updateHistoryDelay();
            }
        });
        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // Empty submissions are ignored, so no empty keyword is saved or searched.
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                SearchCooperationResultActivity.start(mContext, mType, content);
                SearchUtils.saveHistory(mContext, content, mUserId);
                updateHistoryDelay();
            }
        });
        searchBar.setCanEditable(true);
        // The history row is drawn from local storage right away, before hot words are requested.
        setHistoryTags();
        Presenter.getHotWords();
    }


    @Override
    public void getHotWordsSuccess(List<HotKeyWord> list) {
        // A null or empty list shows the empty hint but leaves any tags already in the row in
        // place.
        if (list != null && list.size() > 0) {
            tvHotEmpty.setVisibility(View.GONE);
            List<BaseFlexboxTag> datas = new ArrayList<>(list);
            // Copies the list into a tag list and drops only the first tag flagged as unlimited.
            // The break stops after one removal, so the index shift caused by remove never skips
            // an item.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isUnlimitedTag()) {
                    datas.remove(i);
                    break;
                }
            }
            ftgHot.setTags(datas);
        } else {
            tvHotEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置历史记录的数据
     */
    private void setHistoryTags() {
        // Loaded newest first, because SearchUtils reverses the stored order.
        List<String> datas = SearchUtils.getLocalSearchHistory(mContext,mUserId);

        List<BaseFlexboxTag> list = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HistoryKeyword historyKeyword = new HistoryKeyword(datas.get(i));
                list.add(historyKeyword);
                // The check comes after adding, so indices 0 through 7 are kept. That is at most 8
                // tags: 12 saved keywords show the newest 8.
                if (i >= 7) {
                    break;
                }
            }

            flexboxTagHistory.setTags(list);

            iv_clear_history.setVisibility(View.VISIBLE);
            tv_history_empty.setVisibility(View.GONE);
        } else {
            // With no history, the row's child views are removed directly and the clear icon is
            // hidden.
            flexboxTagHistory.removeAllViews();
            iv_clear_history.setVisibility(View.GONE);
            tv_history_empty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.iv_clear_history)
    public void click2ClearHistory(View v){
        // This clears the whole preference file, not just the current user's entry.
        SearchUtils.clearHistory(mContext);
        updateHistoryDelay();
    }


    /**
     * Posts the rebuild 300 ms later on the calling thread's looper, which is the main thread for
     * these click and search callbacks.
     */
    private void updateHistoryDelay(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHistoryTags();
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts the search type into the arguments that init reads back.
     */
    public static SearchHistoryFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.search_cooperation_history_fragment;
    }
}
