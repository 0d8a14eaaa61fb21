package com.gb.meltetia.base;

import java.util.List;

/**
 * Payload of a paged list: one page of items, whether another page follows and the total count.
 */
public class BaseListResponse<T> {

    private List<T> list;
    private boolean hasNextPage;
    private int totalSize;

    public BaseListResponse() {
    }

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
