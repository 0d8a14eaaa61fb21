package com.meltetia.commomodle.constants;

/**
 * 推送标签
 */
public interface PushTag {

    /**
     * tag: testing, preview, distribution 测试, 预发, 线上
     */
    String TESTING = "testing";
    /**
     * PUSH_TAG in CommonConstants never picks PREVIEW.
     */
    String PREVIEW = "preview";
    String DISTRIBUTION = "distribution";
}
