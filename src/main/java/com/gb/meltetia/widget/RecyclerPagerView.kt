/*
 * A horizontal paging RecyclerView that centres one child after a slow drag, a fling, or when
 * scrolling goes idle, and can advance one item at a time on a timer. The fling and idle code both
 * measure the first and last visible child against the view's centre, call smoothScrollBy to
 * centre one of them, and report that position modulo the data size to the listener. Auto-play is
 * a main-looper Handler message that calls showNextPage, which scrolls forward and reposts itself
 * while isPlaying is true. Touch and window detach pause auto-play, and lastIsPlayState records
 * whether to resume it afterwards.
 */
package com.gb.meltetia.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向翻页的RecyclerView：滑动停止或抛掷后将页面吸附对齐，并支持定时自动翻到下一页。
 */
class RecyclerPagerView : RecyclerView, Handler.Callback {

    companion object {
        /**
         * Delay in milliseconds between auto-advance steps, used both when play starts and when
         * each step reposts.
         */
        private const val TASK_TIMEOUT = 3000L
        private const val MSG_PLAY_NEXT = 112233
    }

    /**
     * Runs on the main looper with this view as its callback, so delayed messages reach
     * handleMessage on the UI thread.
     */
    private val mRecyclerHandler: Handler = Handler(Looper.getMainLooper(), this)
    private var mOnPageChangeListener: ((Int) -> Unit)? = null
    private var isPlaying: Boolean = false
    /**
     * Saves whether auto-play was running when a touch began or the view was detached, so it can
     * be resumed after release or re-attach.
     */
    private var lastIsPlayState: Boolean = false

    /**
     * Starts at -1, and only setAdapter assigns it, on the first adapter that has items.
     */
    private var realPosition = -1

    /**
     * Divisor for positions passed to the listener: with 5 set here, position 1002 is reported as
     * 2.
     */
    private var mDataSize = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnPageChangeListener(onPageChangeListener: (Int) -> Unit) {
        mOnPageChangeListener = onPageChangeListener
    }

    val currentItem: Int
        get() {
            val layoutManager = layoutManager
            // Returns -1 when no child is fully inside the view, for example in the middle of a
            // scroll.
            return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        }

    fun setDataSize(dataSize: Int) {
        this.mDataSize = dataSize
    }

    fun setCurrentItem(position: Int, isAnimate: Boolean) {
        val adapter = this.adapter
        if (adapter != null) {
            // A position at or past itemCount is ignored silently instead of being passed to the
            // scroll calls.
            if (adapter.itemCount <= position) {
                return
            }
            if (!isAnimate) {
                scrollToPosition(position)
            } else {
                smoothScrollToPosition(position)
            }
        }

    }

    fun setCurrentItem(position: Int) {
        setCurrentItem(position, true)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pauses auto-play for the whole gesture, and UP or CANCEL restarts it only if it
                // was running at DOWN.
                lastIsPlayState = isPlaying
                if (lastIsPlayState) {
                    stopPlay()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lastIsPlayState) {
                    startPlay()
                }
            }
        }
        return super.onTouchEvent(e)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val layoutManager = layoutManager as LinearLayoutManager
        val width = width
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        var lastVisibleView = layoutManager.findViewByPosition(lastVisibleItem)
        if (lastVisibleView == null)
            // A placeholder View has zero width and zero left and right, so the centring maths
            // below still runs without a real child.
            lastVisibleView = View(context)
        var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        var j = firstVisibleItem
        var firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
        if (firstVisibleView == null)
            firstVisibleView = View(context)
        var k = firstVisibleItem + 1
        // Left edge the last child would have when centred: with width 1000 and a child 800 wide
        // this is 100, so a left of 400 gives scrollOffset 300.
        val lastVisibleViewX = (width - lastVisibleView.width) / 2
        // Right edge the first child would have when centred, and scrolling by -scrollOffsetEnd
        // brings its right edge there.
        val firstVisibleViewX = (width - firstVisibleView.width) / 2 + firstVisibleView.width
        val firstVisibleViewEndX = firstVisibleView.right
        val lastVisibleViewStartX = lastVisibleView.left
        val scrollOffset = lastVisibleViewStartX - lastVisibleViewX
        val scrollOffsetEnd = firstVisibleViewX - firstVisibleViewEndX
        // At or above 1500 px/s only the sign of velocityX picks the direction, while slower
        // flings also look at where the children sit relative to the middle.
        val isSwipeFast = Math.abs(velocityX) >= 1500
        val middle = width / 2

        if (!isSwipeFast) {
            //慢滑
            if (lastVisibleViewStartX > middle) {
                //scroll onPage
                smoothScrollBy(-scrollOffsetEnd, 0)
            } else if (firstVisibleViewEndX >= middle) {
                //fix left
                if (velocityX > 0) {
                    smoothScrollBy(-scrollOffsetEnd, 0)
                } else {
                    smoothScrollBy(scrollOffset, 0)
                    j = lastVisibleItem
                }
            } else {
                //scroll next
                smoothScrollBy(scrollOffset, 0)
                j = k
            }
        } else {
            //快滑
            if (velocityX > 0) {
                //scroll next
                smoothScrollBy(scrollOffset, 0)
                j = k
            } else {
                smoothScrollBy(-scrollOffsetEnd, 0)
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener?.invoke(j % mDataSize)
        }
        // Returning true consumes the fling, so the only movement comes from the smoothScrollBy
        // calls above.
        return true
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            //当前layout需为LinearLayoutManager，
            // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
            val layoutManager = layoutManager as LinearLayoutManager
            val width = width
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val lastVisibleView = layoutManager.findViewByPosition(lastVisibleItem)
            var j = lastVisibleItem
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
            var k = firstVisibleItem + 1
            val lastVisibleViewX = (width - lastVisibleView!!.width) / 2
            val firstVisibleViewX = (width - firstVisibleView!!.width) / 2 + firstVisibleView.width

            val firstVisibleViewEndX = firstVisibleView.right
            val lastVisibleViewStartX = lastVisibleView.left

            val scrollOffset = lastVisibleViewStartX - lastVisibleViewX
            val scrollOffsetEnd = firstVisibleViewX - firstVisibleViewEndX

            val middle = width / 2
            // If the last child starts right of centre, the first child is centred. If the first
            // child ends left of centre, the last child is centred. Otherwise nothing scrolls and
            // the first child is reported.
            if (lastVisibleViewStartX > middle) {
                //scroll onPage
                smoothScrollBy(-scrollOffsetEnd, 0)
                j = firstVisibleItem
            } else if (firstVisibleViewEndX < middle) {
                //scroll next
                smoothScrollBy(scrollOffset, 0)
            } else {
                j = firstVisibleItem
            }

            if (mOnPageChangeListener != null) {
                mOnPageChangeListener?.invoke(j % mDataSize)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_PLAY_NEXT) {
            showNextPage()
        }
        // Returns false after running the step, and the message itself is not used further.
        return false
    }

    private fun showNextPage() {
        if (!isPlaying) {
            return
        }
        if (!canRecyclePlaying()) {
            isPlaying = false
            return
        }
        val adapter = adapter
        var currentItem = currentItem
        if (adapter != null && adapter.itemCount > 0) {
            // -1 means no child is fully visible, so playback restarts from item 0.
            if (currentItem == -1) {
                setCurrentItem(0)
            } else {
                currentItem += 1
                setCurrentItem(currentItem)
            }
        }
        // Reposts even when the target was out of range and ignored, so the timer keeps running
        // until stopPlay or canRecyclePlaying stops it.
        mRecyclerHandler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, TASK_TIMEOUT)
    }

    fun startPlay() {
        if (isPlaying) {
            // Clearing the pending message first keeps at most one MSG_PLAY_NEXT queued.
            stopPlay()
        }
        if (!canRecyclePlaying()) {
            isPlaying = false
            return
        }
        isPlaying = true
        mRecyclerHandler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, TASK_TIMEOUT)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (canRecyclePlaying()) {
            if (realPosition == -1) {
                // The start position is 1000, or 999 when the adapter reports exactly 3000 items.
                // It is kept for later adapters and is skipped by setCurrentItem if the adapter
                // has fewer items.
                realPosition = 1000
                if (adapter?.itemCount == 3000) {
                    realPosition -= 1
                }
            }
            setCurrentItem(realPosition, false)
        }
    }

    private fun canRecyclePlaying(): Boolean {
        return adapter != null && adapter!!.itemCount >= 1
    }

    private fun stopPlay() {
        isPlaying = false
        mRecyclerHandler.removeMessages(MSG_PLAY_NEXT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lastIsPlayState) {
            startPlay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Saved before stopPlay clears isPlaying, so onAttachedToWindow can tell whether to
        // restart playback.
        lastIsPlayState = isPlaying
        stopPlay()
    }

}
