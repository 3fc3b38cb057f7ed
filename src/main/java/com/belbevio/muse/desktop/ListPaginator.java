package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the last grid page of a list: null cells are appended until the items, together with the
 * cells already taken ahead of them, fill whole pages of columns * rows cells. Adapters show a
 * null cell as an empty slot. The input list is not changed.
 */
public class ListPaginator<T> {

    protected final int columns;
    protected final int rows;

    public ListPaginator(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public int getPageSize() {
        return columns * rows;
    }

    public List<T> paginate(List<T> list) {
        return paginate(list, 0);
    }

    /**
     * @param offset cells already taken ahead of the list, such as an advert card
     */
    public List<T> paginate(List<T> list, int offset) {
        List<T> result = list == null ? new ArrayList<>() : new ArrayList<>(list);
        int pageSize = getPageSize();
        if (pageSize <= 0) {
            return result;
        }
        int rest = (result.size() + offset) % pageSize;
        if (rest > 0) {
            for (int i = rest; i < pageSize; i++) {
                result.add(null);
            }
        }
        return result;
    }
}
