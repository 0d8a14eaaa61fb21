package com.gb.meltetia.modules.workbench.jobApply;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.common.mikang.MikangContact;
import com.gb.meltetia.modules.common.mikang.MikangPresenter;
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail;
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.v2.JobApplyDetailsActivityV2;
import com.gb.meltetia.modules.workbench.jobApply.notificationInterview.NotificationInterviewContact;
import com.gb.meltetia.modules.workbench.jobApply.notificationInterview.NotificationInterviewPresenter;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.gb.meltetia.widget.dialog.TipConfirmDialog;
import com.gb.meltetia.widget.pop.jobapply.JobApplyPop;
import com.gb.meltetia.widget.pop.jobapply.JobRefuseApplyPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * List of job applications filtered by the "queryType" argument. Batch actions appear only for
 * "pending_notice" (batch notify) and "pending_interview" (batch pass); every other type hides the
 * action bar. Each call to the server sends its ids as "jobId|applicantId" strings.
 */
public class JobApplyListFragment extends BaseListFragment<JobApplyListAdapter, JobApplyListContact.Presenter> implements JobApplyListContact.View, MikangContact.View, NotificationInterviewContact.View{

    private RelativeLayout mRlActionBar;
    private TextView mAllCsbPass;
    private TextView mAllSsbDieOut;
    private CheckBox cbCheck;
    private TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.job_apply_list_fragment;
    }

    @Override
    protected JobApplyListAdapter getAdapter() {
        return new JobApplyListAdapter();
    }

    @Override
    protected JobApplyListContact.Presenter createPresenter() {
        return new JobApplyListPresenter(this);
    }

    private JobApplyPop mJobApplyPop;
    private JobRefuseApplyPop mJobRefuseApplyPop;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        super.init(contentView, savedInstanceState);
        mNotificationInterviewPresenter = new NotificationInterviewPresenter(this);
        // The fragment must be created through newInstance, or getArguments() is null here. A
        // missing or null "queryType" falls back to "all", which shows no action bar.
        mQueryType = getArguments().getString("queryType", JobApplyDataType.ALL);

        mRlActionBar = contentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.rlActionBar);
        mAllCsbPass = contentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.csbPass);
        mAllSsbDieOut = contentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.csbDieOut);
        cbCheck = contentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.cbCheck);
        tvTip = contentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tvTip);
        if(mQueryType.equals(JobApplyDataType.PENDING_NOTICE)){
            mRlActionBar.setVisibility(View.VISIBLE);
            mAllCsbPass.setText("批量通知");
            mAllCsbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> ids = new ArrayList<>();
                    List<JobApplyEntity> selected = mAdapter.getSelected();
                    if(selected.size() == 0){
                        showTip("请选择报名项");
                        return;
                    }
                    for(int i = 0;i < selected.size();i++){
                        ids.add(selected.get(i).getJobId()+"|"+ selected.get(i).getApplicantId());
                    }
                    mJobApplyPop = (JobApplyPop) new XPopup.Builder(mContext)
                            .asCustom(new JobApplyPop(mContext, selected.size(),null,(data) -> {
                                mNotificationInterviewPresenter.notificationInterview(null, ids, data.getInterviewTime(),
                                        data.getInterviewAddress(),
                                        data.getInterviewContact(),
                                        data.getInterviewPhone());
                                return null;
                            }) {}).show();
                }
            });

        }else if(mQueryType.equals(JobApplyDataType.PENDING_INTERVIEW)){
            mRlActionBar.setVisibility(View.VISIBLE);
            mAllCsbPass.setText("批量通过");
            mAllCsbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> ids = new ArrayList<>();
                    List<JobApplyEntity> selected = mAdapter.getSelected();
                    if(selected.size() == 0){
                        showTip("请选择报名项");
                        return;
                    }
                    for(int i = 0;i < selected.size();i++){
                        ids.add(selected.get(i).getJobId()+"|"+ selected.get(i).getApplicantId());
                    }
                    mTipConfirmDialog = new TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setDialogMessage("您确定要TA办理入职吗？")
                            .build();
                    mTipConfirmDialog.setOnConfirmListener(()->{
                        mPresenter.applyForEmployment(null,ids);
                    });
                    mTipConfirmDialog.show();
                }
            });

        }else{
            mRlActionBar.setVisibility(View.GONE);
        }

        // This listener is attached for every query type, but the bar holding it stays hidden
        // unless the type is "pending_notice" or "pending_interview".
        mAllSsbDieOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = new ArrayList<>();
                List<JobApplyEntity> selected = mAdapter.getSelected();
                if(selected.size() == 0){
                    showTip("请选择报名项");
                    return;
                }
                for(int i = 0;i < selected.size();i++){
                    ids.add(selected.get(i).getJobId()+"|"+ selected.get(i).getApplicantId());
                }
                mTipConfirmDialog = new TipConfirmDialog(mContext)
                        .showCancelButton(true)
                        .setDialogMessage(new SpanUtils()
                                .append("选中记录").setForegroundColor(Color.parseColor("#333333")).setFontSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15))
                                .append(selected.size()+"").setFontSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15)).setForegroundColor(Color.parseColor("#FFFF730F")).setFontSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15)).setBold()
                                .appendLine("条").setForegroundColor(Color.parseColor("#333333")).setFontSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15))
                                .appendLine()
                                .appendLine("确定批量拒绝选中记录吗？").create());
                mTipConfirmDialog.setMessageGravity(Gravity.CENTER);
                mTipConfirmDialog.setConfirmText("确定拒绝");
                mTipConfirmDialog.build();
                mTipConfirmDialog.setOnConfirmListener(()->{
                  // In batch mode the first argument is a stage flag: "N" on the pending_notice
                  // tab and "V" everywhere else. The single-item refusals below pass the applicant
                  // id in that slot instead.
                  mPresenter.notSuitable(mQueryType.equals(JobApplyDataType.PENDING_NOTICE) ? "N" : "V",ids);
                });
                mTipConfirmDialog.show();
            }
        });
    }

    private String mQueryType;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Views are wired on the first visible moment, not in init. Later visits go through
        // onUserVisible, which refreshes instead of reloading from scratch.
        initView();
        getListData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();

        // initView can run more than once on the same RecyclerView. Without this guard each run
        // would stack another spacing decoration.
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
        }

        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the adapter's selection state, not the checkbox's own checked
                // state. The adapter then calls back into setAllCheckTip, which keeps the text and
                // checkmark in step.
                mAdapter.checkAll(!mAdapter.isAllCheck());
            }
        });

        mAdapter.setMOnCheckAllListener(new JobApplyListAdapter.OnCheckAllListener() {
            @Override
            public void onCheckAll(boolean isAll) {
                setAllCheckTip(isAll);
            }

            @Override
            public void onGetSelected(ArrayList<JobApplyEntity> list) {
                setSelectedTip(list.size());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JobApplyEntity item = mAdapter.getItem(position);
            // The layout of an item depends on its finalStatus. With "1", one applicant can hold
            // several jobs, so a popup lets the user pick which ones. With "2", only the item's
            // own jobId is used. Any other status ignores child clicks.
            if(item.getFinalStatus().equals("1")){
                if(view.getId() == com.gb.gongwuyuanqiyeduan.R.id.csbOut){
                    // Items with isDz "1" are blocked from every action here, and from opening
                    // details in onItemClick.
                    if("1".equals(item.getIsDz())){
                        showTip("待招职位暂不可操作");
                    }else{
                        // The JobDetails objects belong to the item and keep their check flags
                        // after a popup closes. They are cleared first so an earlier selection
                        // does not carry over. A lone job is then pre-checked so the popup opens
                        // with it already chosen.
                        for(int i = 0;i < item.getJobByDetail().size();i++){
                            item.getJobByDetail().get(i).setCheck(false);
                        }
                        if(item.getJobByDetail().size() == 1){
                            item.getJobByDetail().get(0).setCheck(true);
                        }
                        mJobRefuseApplyPop = (JobRefuseApplyPop) new XPopup.Builder(mContext)
                                .asCustom(new JobRefuseApplyPop(mContext,item.getJobByDetail(),
                                        new Function1<List<JobApplyDetail.JobDetails>, Unit>() {
                                            @Override
                                            public Unit invoke(List<JobApplyDetail.JobDetails> jobDetails) {
                                                List<String> ids = new ArrayList<>();
                                                for(int i = 0;i < jobDetails.size();i++){
                                                    // Only the jobs picked in the popup are sent, each
                                                    // paired with this item's applicant id.
                                                    ids.add(jobDetails.get(i).getJobId()+"|"+item.getApplicantId());
                                                }
                                                mPresenter.notSuitable(item.getApplicantId(),ids);
                                                return null;
                                            }
                                        }) {}).show();
                    }
                }else if(view.getId() == com.gb.gongwuyuanqiyeduan.R.id.csbPass){
                    if("1".equals(item.getIsDz())){
                        showTip("待招职位暂不可操作");
                    }else{
                        for(int i = 0;i < item.getJobByDetail().size();i++){
                            item.getJobByDetail().get(i).setCheck(false);
                        }
                        if(item.getJobByDetail().size() == 1){
                            item.getJobByDetail().get(0).setCheck(true);
                        }
                        mJobApplyPop = (JobApplyPop) new XPopup.Builder(mContext)
                                .asCustom(new JobApplyPop(mContext, 0,item.getJobByDetail(),
                                        (Function1<JobApplyPop.ConditionPopupInfo, Unit>) data -> {
                                            List<String> ids = new ArrayList<>();
                                            for(int i = 0;i < data.getJob().size();i++){
                                                ids.add(data.getJob().get(i).getJobId()+"|"+item.getApplicantId());
                                            }
                                            mNotificationInterviewPresenter.notificationInterview(null, ids, data.getInterviewTime(),
                                                    data.getInterviewAddress(),
                                                    data.getInterviewContact(),
                                                    data.getInterviewPhone());
                                            return null;
                                        }) {}).show();
                    }
                }
            }else if(item.getFinalStatus().equals("2")){
                if(view.getId() == com.gb.gongwuyuanqiyeduan.R.id.csbOut){
                    if("1".equals(item.getIsDz())){
                        showTip("待招职位暂不可操作");
                    }else{
                        List<String> ids = new ArrayList<>();
                        ids.add(item.getJobId()+"|"+item.getApplicantId());
                        mTipConfirmDialog = new TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setDialogMessage("您确定不合适吗？")
                                .build();
                        mTipConfirmDialog.setOnConfirmListener(()->{
                            mPresenter.notSuitable(item.getApplicantId(),ids);
                        });
                        mTipConfirmDialog.show();
                    }
                }else if(view.getId() == com.gb.gongwuyuanqiyeduan.R.id.csbPass){
                    if("1".equals(item.getIsDz())){
                        showTip("待招职位暂不可操作");
                    }else{
                        List<String> ids = new ArrayList<>();
                        ids.add(item.getJobId()+"|"+item.getApplicantId());
                        mTipConfirmDialog = new TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setDialogMessage("您确定要TA办理入职吗？")
                                .build();
                        mTipConfirmDialog.setOnConfirmListener(()->{
                            mPresenter.applyForEmployment(item.getApplicantId(),ids);
                        });
                        mTipConfirmDialog.show();
                    }
                }
            }

        });
    }

    private void setAllCheckTip(Boolean isAllCheck){
        if(isAllCheck){
            cbCheck.setText("反选");
            cbCheck.setChecked(true);
        }else{
            cbCheck.setText("全选");
            cbCheck.setChecked(false);
        }
    }

    private void setSelectedTip(int size){
        // A count of zero or less hides the tip completely. For example, 3 selected shows "3 条"
        // with the number in orange.
        if(size <= 0){
            tvTip.setVisibility(View.GONE);
        }else{
            tvTip.setText(new SpanUtils()
                    .append(size+"").setForegroundColor(Color.parseColor("#FF730F"))
                    .append(" 条")
                    .create());
            tvTip.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void getListData() {
        super.getListData();
        // The pending_notice tab uses its own endpoint. Its callback is
        // getJobApplyListWaitSuccess, not getJobApplyListSuccess.
        if(mQueryType.equals(JobApplyDataType.PENDING_NOTICE)){
            mPresenter.getJobApplyListWait(mQueryType,mPageIndex,mPageSize);
        }else{
            mPresenter.getJobApplyList(mQueryType,mPageIndex,mPageSize);
        }

    }

    @Override
    public void getJobApplyListSuccess(List<JobApplyEntity> datas, boolean hasNext) {
        setDataAuto(datas, hasNext);

        // After new data arrives, the select-all checkbox and the selected-count tip are synced
        // again from the adapter. When the list is empty, the bar keeps whatever visibility it had
        // before.
        if(mAdapter.getData().size() > 0){
            if(mQueryType.equals(JobApplyDataType.PENDING_NOTICE) || mQueryType.equals(JobApplyDataType.PENDING_INTERVIEW)){
                mRlActionBar.setVisibility(View.VISIBLE);
                setAllCheckTip(mAdapter.isAllCheck());
                setSelectedTip(mAdapter.getSelected().size());
            }
        }
    }

    @Override
    public void getJobApplyListWaitSuccess(List<JobApplyEntity> jobApplyWait, boolean hasNext, int totle) {
        setDataAuto(jobApplyWait, hasNext);
        if(mAdapter.getData().size() > 0){
            if(mQueryType.equals(JobApplyDataType.PENDING_NOTICE) || mQueryType.equals(JobApplyDataType.PENDING_INTERVIEW)){
                mRlActionBar.setVisibility(View.VISIBLE);
                setAllCheckTip(mAdapter.isAllCheck());
                setSelectedTip(mAdapter.getSelected().size());
            }
        }

    }

    @Override
    public void notSuitableSuccess(String data) {
        // The refuse popup is dismissed only after the server confirms the refusal. On failure it
        // stays open with the user's choice intact.
        if (mJobRefuseApplyPop != null) {
            mJobRefuseApplyPop.dismiss();
        }
        showTip("操作成功");
        onRefresh();
        ((JobApplyActivity)requireActivity()).initTag();
    }

    @Override
    public void applyForEmploymentSuccess(String data) {
        showTip("操作成功");
        onRefresh();
        ((JobApplyActivity)requireActivity()).initTag();
    }

    @Override
    public void onRefresh() {
        // Every refresh, including the one on each return to this tab, also tells the host
        // activity to refresh its tags.
        super.onRefresh();
        ((JobApplyActivity)requireActivity()).initTag();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JobApplyEntity jobInfo = (JobApplyEntity) adapter.getItem(position);
        if (jobInfo == null) {
            return;
        }
        if("1".equals(jobInfo.getIsDz())){
            showTip("待招职位暂不可查看");
            return;
        }
        // toType is 0 for the pending_notice tab and -1 for every other tab.
        int toType = -1;
        if(JobApplyDataType.PENDING_NOTICE.equals(mQueryType)){
            toType = 0;
        }

        JobApplyDetailsActivityV2.start(mContext, jobInfo.getJobId(),jobInfo.getApplicantId(),null,toType);
    }

    private void getMikangNumber(String userId) {
        // A new presenter is created on every call. Only the most recent one is kept, which is the
        // one detached in onDestroy.
        mMikangPresenter = new MikangPresenter(this);
        mMikangPresenter.getMikangNumber(userId, null);
    }

    @Override
    public void getMikangNumberSuccess(String data) {
        // Dialing happens only when the server returned a non-empty number.
        if(!TextUtils.isEmpty(data)){
            PhoneUtils.dial(data);
        }
    }

    private TipConfirmDialog mTipConfirmDialog;
    private MikangPresenter mMikangPresenter;
    private NotificationInterviewPresenter mNotificationInterviewPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so that a dialog left open does not outlive the fragment's
        // window.
        if (mTipConfirmDialog != null) {
            mTipConfirmDialog.dismiss();
            mTipConfirmDialog = null;
        }
        if (mMikangPresenter != null) {
            mMikangPresenter.detach();
        }
        if (mNotificationInterviewPresenter != null) {
            mNotificationInterviewPresenter.detach();
        }
    }

    /**
     * The status becomes the "queryType" argument read in init. Passing null gives the "all"
     * behaviour.
     */
    public static JobApplyListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("queryType", status);
        JobApplyListFragment fragment = new JobApplyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void notificationInterviewSuccess(String data) {
        // The interview popup is closed only on success, so its form stays filled in if the
        // request fails.
        if (mJobApplyPop != null) {
            mJobApplyPop.dismiss();
        }
        onRefresh();
        ((JobApplyActivity)getActivity()).initTag();
    }
}
