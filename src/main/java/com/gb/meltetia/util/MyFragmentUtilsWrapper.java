/*
 * Short helpers that add, replace, remove and pop fragments through FragmentUtils using the app's
 * fixed animation sets. The animated variants pass four animation resources in enter, exit,
 * pop-enter and pop-exit order and put the transaction on the back stack, so going back plays the
 * reverse animation. The single-task helpers first look at the top fragment in the back stack and
 * skip the add when it has the same class. The delayed helpers post their work to a Handler on the
 * calling thread.
 */
package com.gb.meltetia.util;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.R;

public class MyFragmentUtilsWrapper {

    //不带动画添加
    public static void addFragmentNoAnim(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {
        // Uses the FragmentUtils defaults: no animation and no back stack entry.
        FragmentUtils.add(manager, containerFragment, containerViewId);

    }

    //带动画添加
    public static void addDefault(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {

        // Slides the fragment in from the right and the old one out to the left; popping reverses
        // the direction.
        FragmentUtils.add(manager, containerFragment, containerViewId,true,
                R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
                R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);

    }


    //单例添加（栈顶已是同类Fragment时不再添加）
    public static void addSingleTask(FragmentManager manager,
                                     Fragment containerFragment,
                                     int containerViewId) {
        // Only the class is compared, so a new instance of the same class is dropped even if its
        // arguments differ. An empty stack always adds.
        Fragment fragment = FragmentUtils.getTopInStack(manager);
        if (fragment == null) {
            FragmentUtils.add(manager, containerFragment, containerViewId,true,
                    R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
                    R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);
        } else if (!fragment.getClass().equals(containerFragment.getClass())) {
            FragmentUtils.add(manager, containerFragment, containerViewId,true,
                    R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
                    R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);
        }
    }

    //从底部添加Fragment
    public static void addDefaultFromBottom(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {

        // Uses the same class check as addSingleTask, but slides the fragment in from the bottom.
        Fragment fragment = FragmentUtils.getTopInStack(manager);
        if (fragment == null) {
            FragmentUtils.add(manager, containerFragment, containerViewId,true,
                    R.anim.bottom_in, R.anim.bottom_out,
                    R.anim.bottom_in, R.anim.bottom_out);
        } else if (!fragment.getClass().equals(containerFragment.getClass())) {
            FragmentUtils.add(manager, containerFragment, containerViewId,true,
                    R.anim.bottom_in, R.anim.bottom_out,
                    R.anim.bottom_in, R.anim.bottom_out);
        }
    }

    //不带动画替换
    public static void replaceWithNoAnim(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {

        // Uses the FragmentUtils defaults, with no animation and no back stack entry.
        FragmentUtils.replace(manager, containerFragment, containerViewId);

    }

    //带动画替换
    public static void replace(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {

        FragmentUtils.replace(manager, containerFragment, containerViewId,true,
                R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
                R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);

    }

    //不带动画并且加入栈
    public static void replaceWithNoAnimAddStack(FragmentManager manager,
                                         Fragment containerFragment,
                                         int containerViewId) {

        // The true flag puts the replace on the back stack without animation, so going back
        // restores the previous fragment.
        FragmentUtils.replace(manager, containerFragment, containerViewId,true);

    }

    //从底部替换Fragment
    public static void replaceDefaultFromBottom(FragmentManager manager,
                                            Fragment containerFragment,
                                            int containerViewId) {

        // Slides the new fragment in from the bottom and puts it on the back stack.
        FragmentUtils.replace(manager, containerFragment, containerViewId,true,
                R.anim.bottom_in, R.anim.bottom_out,
                R.anim.bottom_in, R.anim.bottom_out);

    }

    /**
     * Removes the fragment after a 400 ms delay, and holds the reference until then.
     */
    public static void removeDelay(final Fragment fragment) {
        // new Handler() binds to the calling thread's Looper, so these helpers must be called from
        // a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentUtils.remove(fragment);
            }
        }, 400);
    }

    /**
     * Pops the back stack after a 500 ms delay, on the calling thread's Looper.
     */
    public static void popDelay(final FragmentManager manager) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentUtils.pop(manager);
            }
        }, 500);
    }

    public static void pop(FragmentManager manager) {
        FragmentUtils.pop(manager);
    }
}
