/*
 * Bottom navigation bar holding five NavButtons that mirror a bound ViewPager. navButtonList
 * orders the buttons Manager, Invite, Position, Message, Mine, so a button's list index equals its
 * page index. Clicks switch the pager to that page without animation, and page changes check the
 * button at the same index. navChecked clears every other button, so only one is checked at a
 * time. onResume registers the bar as a page listener and syncs the check, and onStop removes it,
 * so those two calls must pair. Two badge TextViews show counts capped at "99+".
 */
package com.gb.meltetia.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private TextView tvNum;
    private TextView tvWorkNum;
    /**
     * List order must match pager page order, because onPageSelected and onResume look buttons up
     * by page index.
     */
    private List<NavButton> navButtonList = new ArrayList<>();
    private NavButton nbMessage;
    private NavButton nbMine;
    private NavButton nbManager;
    private NavButton nbPosition;
    private NavButton nbInvite;
    private FrameLayout flMes;
    private ConstraintLayout flPos;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_bar, this, true);

        nbInvite = findViewById(R.id.nb_invite);
        nbManager = findViewById(R.id.nb_manager);
        flMes = findViewById(R.id.flMes);
        nbPosition = findViewById(R.id.nb_position);
        nbMessage = findViewById(R.id.nb_message);
        flPos = findViewById(R.id.flPos);
        nbMine = findViewById(R.id.nb_mine);

        tvNum = findViewById(com.gb.gongwuyuanqiyeduan.R.id.tvNum);
        tvWorkNum = findViewById(R.id.tvNumPos);

        navButtonList.add(nbManager);
        navButtonList.add(nbInvite);
        navButtonList.add(nbPosition);
        navButtonList.add(nbMessage);
        navButtonList.add(nbMine);

        nbManager.setOnClickListener(this);
        nbPosition.setOnClickListener(this);
        nbInvite.setOnClickListener(this);
        nbMessage.setOnClickListener(this);
        nbMine.setOnClickListener(this);

        initialResource();
    }

    public void bindViewPager(ViewPager viewPager) {
        // Must be called before any click, onResume or updateCheck, all of which use the pager.
        this.viewPager = viewPager;
    }

    private void initialResource() {
        nbManager.initialize("管理", R.drawable.ic_home_manager_nor, R.drawable.ic_home_manager);
        nbInvite.initialize("合作", R.drawable.nav_cooperation, R.drawable.nav_cooperation_selected);
        nbPosition.initialize("工作台", R.drawable.nav_workbench, R.drawable.nav_workbench_selected);
        nbMessage.initialize("消息", R.drawable.nav_message, R.drawable.nav_message_selected);
        nbMine.initialize("我的", R.drawable.nav_mine, R.drawable.nav_mine_selected);
    }

    /**
     * Arguments are View visibility constants (VISIBLE, INVISIBLE, GONE) despite their names;
     * slots 2 and 3 change the containers flPos and flMes instead of the buttons.
     */
    public void setNavigationBarItemVisible(int index0, int index1, int index2, int index3, int index4) {
        nbManager.setVisibility(index0);
        nbInvite.setVisibility(index1);
        flPos.setVisibility(index2);
        flMes.setVisibility(index3);
        nbMine.setVisibility(index4);
    }

    public void setMessNum(int tvNum) {
        // Zero or a negative count hides the badge; 5 shows "5" and 150 shows "99+".
        if (tvNum <= 0) {
            this.tvNum.setVisibility(GONE);
        } else if (tvNum > 99) {
            this.tvNum.setText("99+");
            this.tvNum.setVisibility(VISIBLE);
        } else {
            this.tvNum.setText(tvNum + "");
            this.tvNum.setVisibility(VISIBLE);
        }
    }

    public void setWorkNum(int tvNum) {
        // Same capping as setMessNum, applied to the tvNumPos badge.
        if (tvNum <= 0) {
            tvWorkNum.setVisibility(GONE);
        } else if (tvNum > 99) {
            tvWorkNum.setText("99+");
            tvWorkNum.setVisibility(VISIBLE);
        } else {
            tvWorkNum.setText(tvNum + "");
            tvWorkNum.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (viewPager == null) {
            // Fails fast when bindViewPager was never called.
            throw new RuntimeException("You must bind the viewPager");
        }
        switch (v.getId()) {
            case R.id.nb_invite:
                // Page indices here match each button's position in navButtonList.
                viewPager.setCurrentItem(1, false);
                navChecked(nbInvite);
                break;
            case R.id.nb_manager:
                viewPager.setCurrentItem(0, false);
                navChecked(nbManager);
                break;
            case R.id.nb_mine:
                viewPager.setCurrentItem(4, false);
                navChecked(nbMine);
                break;
            case R.id.nb_message:
                viewPager.setCurrentItem(3, false);
                navChecked(nbMessage);
                break;
            case R.id.nb_position:
                viewPager.setCurrentItem(2, false);
                navChecked(nbPosition);
                break;
            default:
        }
    }

    private void navChecked(NavButton navButton) {
        for (int i = 0; i < navButtonList.size(); i++) {
            NavButton anotherNavButton = navButtonList.get(i);
            // Buttons are compared by view id, and each was found by a distinct id, so exactly one
            // ends up checked.
            if (anotherNavButton.getId() != navButton.getId()) {
                anotherNavButton.setChecked(false);
            } else {
                navButton.setChecked(true);

            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void addOnPageChangeListener() {
        viewPager.addOnPageChangeListener(this);
    }

    private void removeOnPageChangeListener() {
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the pager having at most five pages; a higher position would throw
        // IndexOutOfBoundsException.
        NavButton navButton = navButtonList.get(position);
        navChecked(navButton);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onResume() {
        // Registers once per resume; without the matching onStop, a second onResume would add the
        // bar as a listener twice.
        addOnPageChangeListener();
        // Syncs the checked button with a page that may have changed while the listener was
        // removed.
        NavButton navButton = navButtonList.get(viewPager.getCurrentItem());
        navChecked(navButton);
    }

    public void updateCheck() {
        // Same sync as onResume, but without registering the listener.
        NavButton navButton = navButtonList.get(viewPager.getCurrentItem());
        navChecked(navButton);
    }


    public void onStop() {
        // Undoes the registration made in onResume.
        removeOnPageChangeListener();

    }
}
