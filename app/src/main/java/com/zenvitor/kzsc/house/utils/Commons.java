/*
 * Groups integer codes for listing kinds, deal states, categories, release kinds and sort order
 * into nested holder classes, read as Commons.ORDER_BY.DEFAULT and the like; ORDER_BY's 0 to 4 are
 * the same values FilterDataUtils.getSortType returns.
 */
package com.zenvitor.kzsc.house.utils;

public class Commons {
    public static final class TRANSFER_TYPE {
        /*************交易类型***************/
        //出售
        public static final int TYPE_SELL = 1;
        //出租
        public static final int TYPE_RENT = 2;

    }

    public static final class DEAL_TYPE {

        //成交类型 0.暂未成交 1.已经成交
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FINISH = 1;
    }

    /**
     * Categories count from 0, with -1 as a default outside that range; RELEASE_TYPE numbers its
     * kinds from 1 instead, so a value from one holder must not be passed where the other is
     * expected.
     */
    public static final class WHOLE_TABLE {
        // 0.住宅|1.商铺|2.车位
        public static final int DEFAULT = -1;
        public static final int HOUSE = 0;
        public static final int STORE = 1;
        public static final int PARK_SPACE = 2;
    }

    public static final class RELEASE_TYPE {
        public static final int ROOM = 1;
        public static final int STORE = 2;
        public static final int PARK = 3;
    }

    /********
     * 排序方式
     ********/
    public static final class ORDER_BY {
        //默认
        public static final int DEFAULT = 0;
        //"从高到低排序 1";
        public static final int PRICE_TOP_TO_BOTTOM = 1;
        //"从低到高排序 2";
        public static final int PRICE_BOTTOM_TO_TOP = 2;
        //"建筑面积由小到大 3";
        public static final int AREA_LITTELE_TO_LARGE = 3;
        //"建筑面积由大到小 4";
        public static final int AREA_LARGE_TO_LITTLE = 4;


    }

}
