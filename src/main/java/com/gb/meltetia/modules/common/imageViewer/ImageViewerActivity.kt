/*
 * Shows a list of image strings full screen in a swipeable pager, starting at a chosen index.
 * start packs the index and list into the intent under "index" and "list", and init reads them
 * back. init then builds a SamplePagerAdapter whose pages are zoomable photo views, and keeps the
 * title bar showing "current/total". Tapping a photo acts as back and closes the viewer.
 */
package com.gb.meltetia.modules.common.imageViewer

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.HackyViewPager
import com.gb.meltetia.widget.TitleBar
import com.github.chrisbanes.photoview.PhotoView

class ImageViewerActivity : BaseActivity<BasePresenter>() {

    private var mCurPosition = 0
    private var mImageList: List<String>? = null

    companion object {
        /**
         * The context must be an Activity, because it is cast to one to build the scene-transition
         * options. A null list puts a null extra, which init treats as nothing to show.
         */
        fun start(context: Context, curPosition: Int, imageList: List<String>?) {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("index", curPosition)
            intent.putStringArrayListExtra("list", imageList?.let { ArrayList<String>(it) })
            val activity = context as Activity
            ActivityUtils.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .transparentStatusBar() //透明状态栏
            .titleBar(findViewById<TitleBar>(R.id.titleBar)) //解决状态栏和布局重叠问题
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    override fun init(savedInstanceState: Bundle?) {
        mCurPosition = intent.getIntExtra("index", 0)
        // With no list extra, the method returns before any adapter is attached, so the pager
        // stays empty.
        mImageList = intent.getStringArrayListExtra("list") ?: return
        val adapter: SamplePagerAdapter = SamplePagerAdapter(this, mImageList!!)
        // Tapping any photo behaves like the back button.
        adapter.setOnPhotoClickListener(object : SamplePagerAdapter.OnPhotoClickListener {
            override fun onPhotoClick() {
                onBackPressed()
            }
        })
        findViewById<HackyViewPager>(R.id.viewPager)!!.adapter = adapter
        findViewById<HackyViewPager>(R.id.viewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Titles are 1-based: selecting position 2 of a 5-image list shows "3/5".
            override fun onPageSelected(position: Int) {
                findViewById<TitleBar>(R.id.titleBar)!!.setTitle("${position.plus(1)}/${(mImageList as ArrayList<*>).size}")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The title is also set here because moving to item 0 on a fresh pager selects no new
        // page, so onPageSelected would not fill it. With index 0 of 4, this line shows "1/4".
        findViewById<TitleBar>(R.id.titleBar)!!.setTitle("${mCurPosition.plus(1)}/${(mImageList as ArrayList<*>).size}")
        findViewById<HackyViewPager>(R.id.viewPager)!!.currentItem = mCurPosition
    }

    override fun getLayoutId() = R.layout.image_viewer_activity

    /**
     * Builds one PhotoView per page on demand. instantiateItem returns the view itself as the page
     * key, so isViewFromObject compares by identity and destroyItem removes that same object.
     */
    class SamplePagerAdapter(
        private val mContext: Context,
        private val imageList: List<String>?
    ) : PagerAdapter() {

        interface OnPhotoClickListener {
            fun onPhotoClick()
        }

        private var onPhotoClickListener: OnPhotoClickListener? = null

        fun setOnPhotoClickListener(onPhotoClickListener: OnPhotoClickListener?) {
            this.onPhotoClickListener = onPhotoClickListener
        }

        override fun getCount(): Int {
            return if (imageList == null) {
                0
            } else {
                imageList!!.size
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = PhotoView(container.context)
            // Asks GlideUtils to load the string at this position into the view, passing the
            // adapter's own context rather than the container's.
            GlideUtils.loadFade(mContext, imageList!![position], photoView)
            photoView.setOnClickListener {
                onPhotoClickListener?.onPhotoClick()
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }
    }
}
