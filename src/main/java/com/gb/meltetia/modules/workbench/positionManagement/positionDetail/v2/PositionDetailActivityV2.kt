/*
 * Shows one job posting's details and lets the viewer act on it according to their role and the
 * posting's status. init sets four role flags from the user info, applies the role-dependent
 * layout, and asks the presenter for details using the id passed in through start. The presenter's
 * answer arrives in getJobDetailsSuccess, which fills the title, salary, summary, tags, location,
 * banner and bottom action bar. Confirming a take-down, put-up or delete sends a
 * PositionPostEntity holding this id to the presenter. Its success callbacks then either reload
 * the details with the returned id or close the screen.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionDetailContact
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionDetailPresenter
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionPostEntity
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.FolderTextView
import com.gb.meltetia.widget.RecyclerPagerView
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.share.ShareDialog
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.threshold.rxbus2.RxBus

import okhttp3.ResponseBody

/**
 * Acts as the view for the detail presenter built in createPresenter and for a share-image
 * presenter built lazily.
 */
class PositionDetailActivityV2 : BaseActivity<PositionDetailPresenter>(), PositionDetailContact.View, JobShareImgContact.View {

    /**
     * True when roleType is "B". Together with mIsChildEnterprise it hides the company block in
     * init and always shows the full salary range.
     */
    private var mIsEnterprise = false
    /**
     * A roleType "E" user whose parent role code is "B" is treated the same as mIsEnterprise
     * everywhere in this class.
     */
    private var mIsChildEnterprise = false
    /**
     * True for roleType "AB". With mIsChildService it selects the branch in getJobDetailsSuccess
     * that shows the company row, banner and location only when their data exists.
     */
    private var mIsService = false
    private var mIsChildService = false
    /**
     * Set once in init from the "id" extra, then read by the edit launch and by all three status
     * actions; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mId: String
    /**
     * Holds the tag strings gathered from four lists. It is cleared on every details callback so a
     * reload after a status change does not duplicate tags, and this same list instance is handed
     * to FlagAdapter.
     */
    private val mData = ArrayList<String>()
    private var shareDialog: ShareDialog? = null

    /**
     * Built only on first access; the activity is passed for both constructor arguments.
     */
    private val mJobShareImgPresenter by lazy { JobShareImgPresenter(this, this) }


    companion object {
        @JvmStatic
        fun start(context: Context, jobId: String) {
            // The id is stored under the "id" key, the same key init reads back, so changing one
            // requires changing the other.
            val intent = Intent(context, PositionDetailActivityV2::class.java)
            intent.putExtra("id", jobId)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): PositionDetailPresenter {
        return PositionDetailPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.position_detail_activity_v2
    }


    override fun init(savedInstanceState: Bundle?) {
        // The role flags must be set before the layout branch below and before any details
        // callback, because getJobDetailsSuccess reads them.
        mIsEnterprise = UserInfoManager.getUserInfo().roleType == "B"
        mIsChildEnterprise = UserInfoManager.getUserInfo().roleType == "E" && UserInfoManager.getUserInfo().getpRoleCode() == "B"
        mIsService = UserInfoManager.getUserInfo().roleType == "AB"
        mIsChildService =UserInfoManager.getUserInfo().roleType == "E" && UserInfoManager.getUserInfo().getpRoleCode() == "AB"

        mId = intent.getStringExtra("id")

        Presenter.getJobDetails(mId)
        RxBus.getDefault().register(this)
        // When neither enterprise flag is set, the last section is titled as the employing
        // company, and the company name, intro and banner are shown. Enterprise users see it
        // titled as the work location, with those three views hidden.
        if (!(mIsEnterprise || mIsChildEnterprise)) {
            findViewById<TextView>(R.id.tvLastTitle).text = "用工企业"
            findViewById<FolderTextView>(R.id.tvFactoryDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFactoryName).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clBanner).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvLastTitle).text = "工作地点"
            findViewById<FolderTextView>(R.id.tvFactoryDesc).visibility = View.GONE
            findViewById<TextView>(R.id.tvFactoryName).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clBanner).visibility = View.GONE
        }

        // Tells RecyclerView that its size does not depend on adapter content, so item changes do
        // not trigger a relayout of the pager.
        findViewById<RecyclerPagerView>(R.id.rvBanner).setHasFixedSize(true)
    }

    /**
     * A null entity changes no view; only mData is cleared.
     */
    override fun getJobDetailsSuccess(positionEntity: PositionEntity?) {
        mData.clear()

        positionEntity?.let {
            if (mIsService || mIsChildService) {
                // An empty or null enterpriseCode hides the whole company row. Otherwise a null
                // intro falls back to placeholder text.
                if (TextUtils.isEmpty(it.enterpriseCode)) {
                    findViewById<LinearLayout>(R.id.llYgqy).visibility = View.GONE
                } else {
                    findViewById<FolderTextView>(R.id.tvFactoryDesc).setText(it.companyIntroduce
                            ?: "暂无简介")
                    findViewById<TextView>(R.id.tvFactoryName).setText(it.enterpriseName)
                    findViewById<LinearLayout>(R.id.llYgqy).visibility = View.VISIBLE
                }

                // The banner is hidden only when both the image string and the video url are
                // empty.
                if (TextUtils.isEmpty(it.companyShowIamge) && TextUtils.isEmpty(it.videourl)) {
                    findViewById<ConstraintLayout>(R.id.clBanner).visibility = View.GONE
                } else {
                    // The video goes first at index 0, followed by the images split on ";". For
                    // example, video "v" with images "a;b" gives [v, a, b], which means three
                    // dots. A trailing ";" would add one more entry with an empty url.
                    val mBannerList: MutableList<BannerData> = mutableListOf()
                    if (!TextUtils.isEmpty(it.videourl)) {
                        val data = BannerData()
                        data.imgUrl = it.videourl
                        // Only the video entry has its linkType set; image entries leave it unset.
                        data.linkType = 1929
                        mBannerList.add(0,data)
                    }
                    if (!TextUtils.isEmpty(it.companyShowIamge)) {
                        mBannerList.addAll(it.companyShowIamge.split(";").map { newImgUrl->
                            val data = BannerData()
                            data.imgUrl = newImgUrl
                           data
                        })
                    }

                    if(!mBannerList.isEmpty()){
                        // The pager is told the item count before its adapter is attached.
                        findViewById<RecyclerPagerView>(R.id.rvBanner).setDataSize(mBannerList.size)
                        findViewById<ConstraintLayout>(R.id.clBanner).visibility = View.VISIBLE
                        // 重新加载详情时先清掉旧的指示点
                        findViewById<LinearLayout>(R.id.llRound).removeAllViews()
                        (0 until mBannerList.size).forEach {
                            val imgRound: View = View(this)
                            if (it == 0) {
                                val layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(12f), SizeUtils.dp2px(3f))
                                layoutParams.setMargins(SizeUtils.dp2px(5f), 0, 0, 0)
                                imgRound.layoutParams = layoutParams
                                imgRound.setBackgroundResource(R.drawable.banner_round_select)
                            } else {
                                val layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(12f), SizeUtils.dp2px(3f))
                                layoutParams.setMargins(SizeUtils.dp2px(5f), 0, 0, 0)
                                imgRound.layoutParams = layoutParams
                                imgRound.setBackgroundResource(R.drawable.banner_round_normal)
                            }
                            findViewById<LinearLayout>(R.id.llRound).addView(imgRound)
                        }
                        // The adapter and layout manager are rebuilt on every fill. A horizontal
                        // LinearLayoutManager combined with PagerSnapHelper makes each swipe
                        // settle on exactly one item.
                        val mBannerAdapter = JobBannerAdapter(mBannerList, this)
                        val layoutManager = LinearLayoutManager(this)
                        layoutManager.orientation = RecyclerView.HORIZONTAL
                        findViewById<RecyclerPagerView>(R.id.rvBanner).setLayoutManager(layoutManager)
                        findViewById<RecyclerPagerView>(R.id.rvBanner).setAdapter(mBannerAdapter)
                        val pagerSnapHelper = PagerSnapHelper()
                        pagerSnapHelper.attachToRecyclerView(findViewById(R.id.rvBanner))
                        // The listener receives the page index. It marks the dot at that index as
                        // selected and resets every other dot, so exactly one dot is highlighted
                        // after each page change.
                        findViewById<RecyclerPagerView>(R.id.rvBanner).setOnPageChangeListener {
                            findViewById<LinearLayout>(R.id.llRound).getChildAt(it).setBackgroundResource(R.drawable.banner_round_select)
                            (0 until findViewById<LinearLayout>(R.id.llRound).childCount).forEach { index ->
                                if (it != index) {
                                    findViewById<LinearLayout>(R.id.llRound).getChildAt(index).setBackgroundResource(R.drawable.banner_round_normal)
                                }
                            }
                        }

                        // Jumps to the first page without animation so the shown page matches the
                        // initially selected dot.
                        findViewById<RecyclerPagerView>(R.id.rvBanner).setCurrentItem(0, false)
                    }else{
                        findViewById<ConstraintLayout>(R.id.clBanner).visibility = View.GONE
                    }


                }

                // A coordinate of exactly 0.0 on either axis counts as having no location, which
                // hides the row. The text is the region string from AddressUtils.convert followed
                // by the address, or nothing when the address is null.
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    findViewById<ConstraintLayout>(R.id.clLoc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLoc).text = AddressUtils.convert(it.provinceName, it.cityName, it.districtName) + (it.address
                            ?: "")
                } else {
                    findViewById<ConstraintLayout>(R.id.clLoc).visibility = View.GONE
                }
            } else {
                // For non-service users, the last section's title also appears or disappears along
                // with the location row.
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    findViewById<TextView>(R.id.tvLastTitle).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.clLoc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLoc).text = AddressUtils.convert(it.provinceName, it.cityName, it.districtName) + (it.address
                            ?: "")
                } else {
                    findViewById<TextView>(R.id.tvLastTitle).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clLoc).visibility = View.GONE
                }
            }

            // The share listener is replaced on each fill, so it always passes the most recently
            // loaded entity.
            findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener {
                showTip("分享开始")
                share(it)
            }
            findViewById<TextView>(R.id.tvTitle).text = it.jobTitle

            // The unit falls back in order: month when salaryType contains "月", otherwise day when
            // it contains "日", otherwise hour. For example, "日薪" gives "元/日".
            var time = "月"
            if (!it.salaryType.contains("月")) {
                time = if (it.salaryType.contains("日")) {
                    "日"
                } else {
                    "时"
                }
            }

            findViewById<FolderTextView>(R.id.ftvPositionDesc).setTailBgColor("#E3EFFA")

            // A publishType of "1" spreads the description over three sections and titles the
            // first one "招聘要求". Any other value hides the two extra sections and shows the whole
            // text under "职位描述".
            if(it.publishType == "1"){
                // 描述由 "@gwy&" 分隔为：招聘要求、薪资福利、工作内容
                val descStrArray = it.description.split("@gwy&")
                findViewById<FolderTextView>(R.id.ftvPositionDesc).setText(descStrArray[0])
                findViewById<TextView>(R.id.xzflPositionDesc).setText(descStrArray[1])
                findViewById<TextView>(R.id.gznrPositionDesc).setText(descStrArray[2])
                findViewById<LinearLayout>(R.id.llXzfl).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llGznr).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llDesc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDescTitleTxt).text = "招聘要求"
            }else{
                findViewById<LinearLayout>(R.id.llXzfl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llGznr).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDesc).visibility = View.VISIBLE
                findViewById<FolderTextView>(R.id.ftvPositionDesc).setText(it.description)
                findViewById<TextView>(R.id.tvDescTitleTxt).text = "职位描述"
            }

            // Enterprise users always see salaryFrom~salaryTo. Other users see the range only when
            // salaryType is exactly "月薪"; otherwise only salaryFrom is shown, formatted by
            // PriceUtils, before the unit.
            if (mIsEnterprise || mIsChildEnterprise) {
                findViewById<TextView>(R.id.tvCommissPrize).text = PriceUtils.formatPriceInteger(it.salaryFrom.toString()) + "~" + PriceUtils.formatPriceInteger(it.salaryTo.toString())
            } else {
                if ("月薪" == it.salaryType) {
                    findViewById<TextView>(R.id.tvCommissPrize).text = PriceUtils.formatPriceInteger(it.salaryFrom.toString()) + "~" + PriceUtils.formatPriceInteger(it.salaryTo.toString())
                } else {
                    findViewById<TextView>(R.id.tvCommissPrize).text = PriceUtils.formatPriceInteger(it.salaryFrom.toString())
                }
            }

            findViewById<TextView>(R.id.tvUnit).text = "元/$time"
            // The summary line has five parts: city and district, sex requirement, age range, then
            // job nature and vacancy count.
            findViewById<TextView>(R.id.tvDesc).text = "${it.cityName}${it.districtName} | ${it.sexWhere} | ${it.ageRange}岁 | 招${it.jobNature}${it.vacancy}人 "

            // Wrapping flexbox lets tags flow onto extra rows instead of scrolling sideways.
            val flexboxLayoutManager = FlexboxLayoutManager(this)

            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.alignItems = AlignItems.STRETCH

            findViewById<RecyclerView>(R.id.rvFlag).layoutManager = flexboxLayoutManager
            // Tags are added in this order: other, Gw, Zdy, benefits. Null lists are skipped, and
            // duplicates across lists are kept.
            if (it.jobWorkOther != null) {
                mData.addAll(it.jobWorkOther)
            }
            if (it.jobWorkGw != null) {
                mData.addAll(it.jobWorkGw)
            }
            if (it.jobWorkZdy != null) {
                mData.addAll(it.jobWorkZdy)
            }
            if (it.benefits != null) {
                mData.addAll(it.benefits)
            }

            // An empty tag list hides the RecyclerView instead of attaching an adapter.
            if (mData.size > 0) {
                findViewById<RecyclerView>(R.id.rvFlag).adapter = FlagAdapter(mData)
            } else {
                findViewById<RecyclerView>(R.id.rvFlag).visibility = View.GONE
            }

            // Opens the map with the coordinates, address parts and enterprise name of the entity
            // from this fill.
            findViewById<TextView>(R.id.tvLoc).setOnClickListener { v ->
                AddressMapActivity.start(this, it.longitude, it.latitude, it.provinceName, it.cityName, it.districtName, it.address, it.enterpriseName)
            }

            // The status picks the bottom bar. "N" hides it. "Y" offers edit and take-down, and
            // "S" offers edit and put-up. "V" relabels the right button as delete. Any other value
            // leaves the bar as it was.
            if ("N" == it.status) {
                findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.GONE
            } else if ("Y" == it.status) {
                findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llLeft).setOnClickListener {
                    ReleasePositionActivityV2.start(this, mId)
                }
                findViewById<TextView>(R.id.tvRight).text = "职位下架"
                findViewById<TextView>(R.id.tvRight).setOnClickListener {
                    TipConfirmDialog(this).setTitle("温馨提示").setDialogMessage("您确定要下架该职位吗？").showCancelButton(true).setOnConfirmListener {
                        // The request carries a list containing a single Job built from mId; the
                        // put-up and delete requests below are built the same way.
                        Presenter.dismissalPosition(PositionPostEntity(arrayListOf(PositionPostEntity.Job(mId))))
                    }.build().showDialog()
                }
            } else if ("S" == it.status) {
                findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llLeft).setOnClickListener {
                    ReleasePositionActivityV2.start(this, mId)
                }
                findViewById<TextView>(R.id.tvRight).text = "职位上架"
                findViewById<TextView>(R.id.tvRight).setOnClickListener {
                    TipConfirmDialog(this).setTitle("温馨提示").setDialogMessage("您确定要上架该职位吗？").showCancelButton(true).setOnConfirmListener {
                        Presenter.shelfPosition(PositionPostEntity(arrayListOf(PositionPostEntity.Job(mId))))
                    }.build().showDialog()
                }
            } else if ("V" == it.status) {
                findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRight).text = "职位删除"
                findViewById<TextView>(R.id.tvRight).setOnClickListener {
                    TipConfirmDialog(this).setTitle("温馨提示").setDialogMessage("您确定要删除该职位吗？").showCancelButton(true).setOnConfirmListener {
                        Presenter.deletePosition(PositionPostEntity(arrayListOf(PositionPostEntity.Job(mId))))
                    }.build().showDialog()
                }
            }
        }
    }


    /**
     * Reloads with the id the presenter returns, so the bottom bar switches from take-down to
     * put-up on the fresh status.
     */
    override fun dismissalPositionSuccess(jobId: String) {
        showTip("下架成功")
        Presenter.getJobDetails(jobId)
    }

    /**
     * Reloads the same way as after a take-down, so the bar switches back to offering take-down.
     */
    override fun shelfPositionSuccess(jobId: String) {
        showTip("上架成功")
        Presenter.getJobDetails(jobId)
    }

    /**
     * Closes the screen after a delete instead of reloading.
     */
    override fun deletePositionSuccess(jobId: String) {
        showTip("删除成功")
        finish()
    }


    /**
     * Each string becomes the text of one tag button, in the order it was added to mData.
     */
    class FlagAdapter(flag: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.position_details_activity_list_flag, flag) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<CommonShapeButton>(R.id.tvFlag).text = item
        }
    }

    private fun share(data: PositionEntity) {

        // Falls back to "logo.png" through GlideUtils.compatUrl when the user has no logo.
        val icon = if (TextUtils.isEmpty(UserInfoManager.getUserInfo().logo)) GlideUtils.compatUrl("logo.png") else GlideUtils.compatUrl(UserInfoManager.getUserInfo().logo)


    }

    /**
     * Builds the share page url from the job id plus the user's number and name; shopid and userid
     * both take userNo. The result is logged before being returned.
     */
    private fun getShareUrl(): String {
        val url = "http://api.jobapp.example/Content/apph5/app/zwxq.html" +
                "?jobid=" + mId +
                "&shopid=" + UserInfoManager.getUserInfo().userNo +
                "&username=" + UserInfoManager.getUserInfo().userName +
                "&userid=" + UserInfoManager.getUserInfo().userNo
        LogUtils.dTag("getShareUrl", url)

        return url
    }


    /**
     * Turns the loading-dialog flag off first, then dismisses any dialog already showing.
     */
    override fun buildJobImageSuccess(response: ResponseBody) {
        setIfNeedShowLoadingDialog(false)
        dismissLoadingDialog()
    }
}
