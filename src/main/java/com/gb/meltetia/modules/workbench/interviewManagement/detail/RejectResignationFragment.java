/*
 * Lets a reviewer type a reason and reject one resignation. The record id and shop id arrive as
 * fragment arguments from newInstance; the confirm button trims the text and, when it is not
 * empty, asks the detail presenter to check the resignation with type reject. On success the
 * fragment pops itself off the fragment stack, then calls the refresh listener given to
 * newInstance, if any. A text watcher shows a running character count out of 500.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;
import com.gb.gongwuyuanqiyeduan.R;

public class RejectResignationFragment extends BaseFragment<ResignationDetailContact.Presenter> implements ResignationDetailContact.View {

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(com.gb.meltetia.R.id.tv_input_count)
    TextView tvInputCount;

    private String mShopId;
    private String mId;
    /**
     * Held only on the instance, not in the arguments, so it comes from newInstance or
     * setNotifyRefreshListener.
     */
    private NotifyRefreshListener mNotifyRefreshListener;


    @Override
    protected ResignationDetailContact.Presenter createPresenter() {
        return new ResignationDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.fragment_resignation_reject;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Both ids fall back to empty strings when the argument is absent.
        mShopId = getArguments().getString("shopId", "");
        mId = getArguments().getString("id", "");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the raw length including spaces, e.g. typing " ab" shows 3/500, while the
                // submitted reason is trimmed.
                tvInputCount.setText(editable.length() + "/500");
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void click2Reject(View view) {
        // Trimming first makes whitespace-only input count as empty, so it gets a tip and no
        // server call.
        String reason = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showTip("拒绝原因不能为空!");
            return;
        }
        mPresenter.checkResignation(mId, mShopId, "reject", reason);
    }

    /**
     * Required by the shared view interface; this fragment only submits a rejection and never
     * calls getDetails.
     */
    @Override
    public void getDetailsSuccess(Resignation resignation) {

    }

    @Override
    public void checkResignationSuccess() {
        // Closes this form first, then notifies the listener; with a null listener the form just
        // closes.
        FragmentUtils.pop(getSupportFragmentManager());
        if (mNotifyRefreshListener != null) {
            mNotifyRefreshListener.onDetailRefresh();
        }
    }

    public void setNotifyRefreshListener(NotifyRefreshListener notifyRefreshListener) {
        mNotifyRefreshListener = notifyRefreshListener;
    }

    public interface NotifyRefreshListener {
        void onDetailRefresh();
    }

    /**
     * id and shopId go into the arguments Bundle, while the listener is attached directly to the
     * instance.
     */
    public static RejectResignationFragment newInstance(String id, String shopId, NotifyRefreshListener notifyRefreshListener) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("shopId", shopId);
        RejectResignationFragment fragment = new RejectResignationFragment();
        fragment.setNotifyRefreshListener(notifyRefreshListener);
        fragment.setArguments(args);
        return fragment;
    }
}
