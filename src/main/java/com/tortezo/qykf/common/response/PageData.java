package com.tortezo.qykf.common.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 统一 分页 返回字段映射
 */
public class PageData<C> {

    //PageResponse 数据的list
    @SerializedName(value = "list")
    public List<C> pageContent;
    //pager Response total
    @SerializedName(value = "total")
    public int total;
    //pager Response current
    @SerializedName(value = "pageNo")
    public int current;
    //pager Response pages
    @SerializedName(value = "totalPage")
    public int pages;
    //pager初始化数据
    @SerializedName(value = "page")
    public Page page;

    /**
     * Paging state read from the "page" key; FIRST_PAGE_NUM is both the first page number and the
     * lastPage threshold.
     */
    public static class Page {
        //固定 分页起始 页号
        public static final int FIRST_PAGE_NUM = 1;
        //定义 每页 40 条数据
        public static final int DEFAULT_PAGE_SIZE = 40;
        //标题
        @SerializedName(value = "title")
        public String title;

        //当前页
        @SerializedName(value = "currentPageNo")
        public int currentPageNo;
        //下一页序号
        @SerializedName(value = "nextPageNo")
        public int nextPageNo;

        //排行标识
        @SerializedName(value = "rankid")
        public int rankId;

        @SerializedName(value = "sid")
        public String sid;

        //总共 多少条
        @SerializedName(value = "total")
        public int total;

        //可评论数目
        @SerializedName(value = "waitReviewOrdersCount")
        public int waitReviewOrdersCount;

        /**
         * 订单列表 上的 新订单数目~
         */
        @SerializedName(value = "newNum")
        public int newNum;

        /**
         * nextPageNo 小于1时表示无更多页面
         */
        public boolean lastPage() {
            // Gson leaves an absent nextPageNo at 0, so a missing field also means last page; e.g.
            // 0 or -1 end paging, 2 does not.
            return nextPageNo < FIRST_PAGE_NUM;
        }
    }

}
