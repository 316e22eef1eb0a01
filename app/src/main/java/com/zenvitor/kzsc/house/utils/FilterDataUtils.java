/*
 * Supplies option tables for listing filters: price and area ranges as {low, high} pairs, plus
 * house, sort and release codes. Each call builds a fresh array, so a caller may change what it
 * gets without affecting later calls. Price tables begin with an empty row, so the range for
 * option i sits at index i, while getBuildingArea has no such row and starts at {0, 50}.
 */
package com.zenvitor.kzsc.house.utils;

public class FilterDataUtils {

    /**
     * 售 价格区间
     *
     * @return
     */
    public static int[][] getPriceSell() {
        // Row 0 has length 0, so check length before reading [0] or [1]; neighbouring rows share
        // ends, e.g. 200 closes {0, 200} and opens {200, 250}, so the consumer decides which side
        // includes it; Integer.MAX_VALUE marks no upper limit.
        return new int[][]{new int[0],
                new int[]{0, 200},
                new int[]{200, 250},
                new int[]{250, 300},
                new int[]{300, 400},
                new int[]{400, 600},
                new int[]{600, 800},
                new int[]{800, 1000},
                new int[]{1000, Integer.MAX_VALUE}};
    }

    /**
     * 租 价格区间
     *
     * @return
     */
    public static int[][] getPriceRent() {
        // Unlike the other price tables, the last row ends at 10000 rather than Integer.MAX_VALUE.
        return new int[][]{new int[0],
                new int[]{0, 2000},
                new int[]{2000, 2500},
                new int[]{2500, 3000},
                new int[]{3000, 4000},
                new int[]{4000, 5000},
                new int[]{5000, 6000},
                new int[]{6000, 8000},
                new int[]{8000, 10000}};
    }

    /**
     * 房屋类型
     *
     * @return
     */
    public static int[] getHouseType() {
        return new int[]{-1, 1, 2, 3, 4, 5, 9};
    }

    /**
     * 建筑面积
     *
     * @return
     */
    public static Integer[][] getBuildingArea() {
        // Boxed Integer pairs, unlike the int tables.
        return new Integer[][]{new Integer[]{0, 50},
                new Integer[]{50, 70},
                new Integer[]{70, 90},
                new Integer[]{90, 110},
                new Integer[]{110, 130},
                new Integer[]{130, 150},
                new Integer[]{150, 200},
                new Integer[]{200, Integer.MAX_VALUE}};
    }


    /**
     * 停车 租 价格区间
     *
     * @return
     */
    public static int[][] getPriceParkRent() {
        return new int[][]{new int[0],
                new int[]{0, 1500},
                new int[]{1500, 2000},
                new int[]{2000, 3000},
                new int[]{3000, 5000},
                new int[]{5000, 8000},
                new int[]{8000, Integer.MAX_VALUE}};
    }


    /**
     * 停车 售 价格区间
     *
     * @return
     */
    public static int[][] getPriceParkSell() {
        // Same rows as getPriceSell.
        return new int[][]{new int[0],
                new int[]{0, 200},
                new int[]{200, 250},
                new int[]{250, 300},
                new int[]{300, 400},
                new int[]{400, 600},
                new int[]{600, 800},
                new int[]{800, 1000},
                new int[]{1000, Integer.MAX_VALUE}};
    }

    /**
     * 默认
     * 从高到低排序1
     * 从低到高排序2
     * 建筑面积由小到大3
     * 建筑面积由大到小4
     *
     * @return
     */
    public static int[] getSortType() {
        return new int[]{0, 1, 2, 3, 4};
    }

    public static int[] getRealeaseType() {
        // Same 0, 1, 2 as Commons.WHOLE_TABLE HOUSE, STORE and PARK_SPACE; getRealeaseTypeMore
        // drops the 0.
        return new int[]{0, 1, 2};
    }

    public static int[] getRealeaseTypeMore() {
        return new int[]{1, 2};
    }
}
