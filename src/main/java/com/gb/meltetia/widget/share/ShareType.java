/*
 * Integer codes one to six identifying share targets, as used by ShareTarget entries.
 */
package com.gb.meltetia.widget.share;

public interface ShareType {

    int WECHAT_FRIENDS = 1;
    int WECHAT_MOMENT = 2;
    int SINA_WEIBO = 3;
    int QQ = 4;
    int POSTER = 5;
    int DOWNLOAD = 6;
}
