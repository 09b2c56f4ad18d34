package cn.trinea.android.common.util;

import java.util.List;

/**
 * Stand-in for the trinea common library's ListUtils: only the members this app calls.
 */
public class ListUtils {

    /**
     * The size of the list, 0 for null.
     */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
