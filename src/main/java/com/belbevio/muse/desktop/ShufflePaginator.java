package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * Pads like ListPaginator, then reorders every page from row order to column order: on a page of
 * 2 rows and 3 columns, items 0..5 come out as 0, 3, 1, 4, 2, 5, so a grid that fills column by
 * column shows them row by row. Cells taken by the offset stay in front of the first page.
 */
public class ShufflePaginator<T> extends ListPaginator<T> {

    public ShufflePaginator(int columns, int rows) {
        super(columns, rows);
    }

    @Override
    public List<T> paginate(List<T> list, int offset) {
        List<T> padded = super.paginate(list, offset);
        int pageSize = getPageSize();
        if (pageSize <= 0) {
            return padded;
        }
        List<T> result = new ArrayList<>(padded.size());
        // The first page starts offset cells in; its leading items keep their place.
        int start = 0;
        int lead = Math.min(offset % pageSize, padded.size());
        if (lead > 0) {
            int firstPage = Math.min(pageSize - lead, padded.size());
            result.addAll(padded.subList(0, firstPage));
            start = firstPage;
        }
        for (int pageStart = start; pageStart < padded.size(); pageStart += pageSize) {
            int pageEnd = Math.min(pageStart + pageSize, padded.size());
            List<T> page = padded.subList(pageStart, pageEnd);
            if (page.size() < pageSize) {
                result.addAll(page);
                continue;
            }
            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < rows; row++) {
                    result.add(page.get(row * columns + column));
                }
            }
        }
        return result;
    }
}
