/*
 * Keeps one view's enabled state in step with a form. EditTexts, CheckBoxes and keyed Condition
 * flags are registered through chained watch and addCondition calls. A text change, a check change
 * or an updateConditionStatus call recomputes the state. When the view's context is an
 * AppCompatActivity, the detector observes its lifecycle, and clear runs on ON_DESTROY to detach
 * the text watchers and empty every collection.
 */
package com.gb.meltetia.util

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Enables mWithView only when every watched EditText is non-empty, every watched CheckBox is
 * checked and every Condition's isMet is true.
 */
class MzpDetector(private var mWithView: View) : LifecycleObserver {

    private val mEtList by lazy { mutableListOf<EditText>() }
    private val mCkList by lazy { mutableListOf<CheckBox>() }
    /**
     * mEtWatcher and mWatchedEt are parallel: index i holds the watcher attached to the field at
     * index i, which clear relies on to detach each watcher from the right field.
     */
    private val mEtWatcher by lazy { mutableListOf<TextWatcher>() }
    private val mWatchedEt by lazy { mutableListOf<EditText>() }
    /**
     * Holds only the most recently created watcher; earlier ones stay reachable through
     * mEtWatcher.
     */
    private lateinit var mTextWatcher: TextWatcher
    /**
     * Keyed by caller-chosen ints; addCondition ignores a key already present, so the first
     * condition stored for a key stays.
     */
    private val mConditionList by lazy { SparseArray<Condition>() }

    init {
        mWithView.isEnabled = false
        if (mWithView.context is AppCompatActivity) {
            (mWithView.context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

    class Condition(internal var isMet: Boolean)

    /**
     * Only drops the field from the check; its watcher stays attached, so its edits still trigger
     * a recompute, but its text no longer counts. Nothing is recomputed here.
     */
    fun deleteEditText(editText: EditText) {
        if (mEtList.contains(editText)) {
            mEtList.remove(editText)
        }
    }

    /**
     *  Create a Listener to monitor EditText
     */
    fun watch(appCompatEditText: EditText): MzpDetector {
        add(appCompatEditText)
        return this
    }

    /**
     * Repeat calls with the same field add it to mEtList once, but each call attaches another
     * watcher and records the field again in mWatchedEt.
     */
    private fun add(appCompatEditText: EditText?) {
        appCompatEditText?.let {
            if (!mEtList.contains(appCompatEditText)) {
                mEtList.add(appCompatEditText)
            }
            // Recomputes at once, so a prefilled field can enable the view before any typing.
            etUpdate()
            mTextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    etUpdate()
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

            }
            mEtWatcher.add(mTextWatcher)
            mWatchedEt.add(appCompatEditText)
            appCompatEditText.addTextChangedListener(mTextWatcher)
        }
    }

    private fun etUpdate() {
        this.apply {
            // Each branch only skips groups that are empty, and all() on an empty list is true, so
            // every branch equals checking all three groups; e.g. no conditions plus one unchecked
            // box takes the second branch and disables the view.
            when {
                (mConditionList.size() != 0) and (mCkList.size != 0) -> {
                    mWithView.isEnabled =
                        (checkEtNull() and checkCkNull() and checkConditionNull())
                }
                (mConditionList.size() == 0) and (mCkList.size != 0) -> {
                    mWithView.isEnabled = (checkEtNull() and checkCkNull())
                }
                (mConditionList.size() != 0) and (mCkList.size == 0) -> {
                    mWithView.isEnabled = (checkEtNull() and checkConditionNull())
                }
                else -> {
                    mWithView.isEnabled = checkEtNull()
                }
            }
        }
    }

    /**
     * Create a Listener to monitor CheckBox
     */
    fun watch(checkBox: CheckBox?): MzpDetector {
        checkBox?.let {
            if (!mCkList.contains(checkBox)) {
                mCkList.add(checkBox)
            }
            // Registering a box does not recompute the state; that happens on its first change.
            // This replaces any listener the box already had.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                when {
                    (mConditionList.size() != 0) and (mEtList.size != 0) -> {
                        mWithView.isEnabled = (checkEtNull() and checkCkNull() and checkConditionNull())
                    }
                    (mConditionList.size() == 0) and (mEtList.size != 0) -> {
                        mWithView.isEnabled = (checkEtNull() and checkCkNull())
                    }
                    (mConditionList.size() != 0) and (mEtList.size == 0) -> {
                        mWithView.isEnabled = (checkCkNull() and checkConditionNull())
                    }
                    else -> {
                        mWithView.isEnabled = checkCkNull()
                    }
                }
            }
        }
        return this
    }

    private fun checkEtNull(): Boolean {
        // Any character, whitespace included, counts as filled; with no fields this returns true.
        return mEtList.all { !TextUtils.isEmpty(it.text.toString()) }
    }

    /**
     * Adding does not recompute the state; the condition counts from the next text, check or
     * status event.
     */
    fun addCondition(key: Int, condition: Condition): MzpDetector {
        if (mConditionList.indexOfKey(key) < 0) {
            mConditionList.put(key, condition)
        }
        return this
    }

    /**
     * Removal also waits for the next event to affect the view.
     */
    fun deleteCondition(key: Int): MzpDetector {
        if (mConditionList.indexOfKey(key) >= 0) {
            mConditionList.remove(key)
        }
        return this
    }

    private fun checkCkNull(): Boolean {
        return mCkList.all { it.isChecked }
    }

    private fun checkConditionNull(): Boolean {
        // Copies the values by index; an empty array gives true.
        return (0 until mConditionList.size()).map {
            mConditionList.valueAt(it)
        }.all { it.isMet }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // Depends on mWatchedEt and mEtWatcher having the same length and order.
        for ((index, value) in mWatchedEt.withIndex()) {
            value.removeTextChangedListener(mEtWatcher[index])
        }
        mEtList.clear()
        mEtWatcher.clear()
        mWatchedEt.clear()
        mCkList.clear()
        mConditionList.clear()
    }

    /**
     * Only ever sets a condition to true. The key must have been added: an absent key gives null
     * and the assignment throws.
     */
    fun updateConditionStatus(key: Int) {
        // With no conditions registered, the call does nothing.
        if (mConditionList.size() != 0) {
            val condition = mConditionList[key]
            condition.isMet = true
            when {
                (mCkList.size != 0) and (mEtList.size != 0) -> {
                    mWithView.isEnabled = (checkEtNull() and checkCkNull() and checkConditionNull())
                }
                (mCkList.size == 0) and (mEtList.size != 0) -> {
                    mWithView.isEnabled = (checkEtNull() and checkConditionNull())
                }
                (mCkList.size != 0) and (mEtList.size == 0) -> {
                    mWithView.isEnabled = (checkCkNull() and checkConditionNull())
                }
                else -> {
                    mWithView.isEnabled = checkConditionNull()
                }
            }
        }
    }

    /**
     * The next event recomputes the state and may overwrite this value.
     */
    fun setViewEnabled(isEnabled: Boolean) {
        mWithView.isEnabled = isEnabled
    }
}
