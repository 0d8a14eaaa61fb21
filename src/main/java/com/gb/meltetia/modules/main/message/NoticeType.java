package com.gb.meltetia.modules.main.message;

/**
 * description:
 *      公告类型
 **/
public interface NoticeType {
    /**
     * Int codes passed as the notice type argument of announcement requests.
     */
    int HEADLINE = 1; //头条
    int SYSTEM = 2; //系统
    int ALL = 0; // 全部
}
