package com.valtavia.wxl.bangforum.base

/**
 * Holds every endpoint URL and integer request code in a companion object, so callers read them as
 * Config.X without an instance. Each URL is built once, when the companion is first initialized.
 */
class Config {
    companion object {

        //是否是debug模式
        private val isDebug = false

        /**
         * Every *_URL below is IP plus a path, so this one flag moves all endpoints between the
         * two hosts. CESHI_URL is not part of this choice, and no URL is built from it. Because
         * isDebug is a private val, the host changes only by editing it and rebuilding. The JVM
         * system property forum.api.host (e.g. "http://127.0.0.1:8080", the stand-in server in
         * stubs/) overrides both hosts; "/app" is appended to it.
         */
        val IP = System.getProperty("forum.api.host")?.let { it.trimEnd('/') + "/app" }
            ?: if (isDebug) "https://dev.forum.example/app" else "https://api.forum.example/app"

        /**
         * Host of the H5 thread page that ForumDetailActivity loads as H5_HOST + "?id=…". The
         * system property forum.h5.host overrides it, like forum.api.host does for IP.
         */
        val H5_HOST = System.getProperty("forum.h5.host")?.let { it.trimEnd('/') + "/" } ?: "https://h5.forum.example/"

        //测试服务器
        val CESHI_URL = "http://192.168.2.116:8001/app"

        val SDK53_APPID = "YOUR_SDK53_APPID"
        val SDK53_ARG = "YOUR_SDK53_ARG"

        //图片上传
        val UPLOAD_IMAGE_URL = IP + "/Upload/upload"
        /**
         * Request codes are plain ints, mostly one per endpoint. They count up from 1 here to 43
         * at TI_DELETE_CODE.
         */
        val UPLOAD_CODE = 1

        //版本
        val VERSION_URL = IP + "/Appindex/check_version"
        /**
         * 1001 lies far above the 1..43 range of the other codes, so it can never equal any of
         * them.
         */
        val VERSION_CODE = 1001

        //获得全国地区
        val ZONE_LIST_URL = IP + "/Address/all_zone_list"

        //获取验证码
        val GET_CODE_URL = IP + "/Account/yzm"
        /**
         * The hex literals from here to 0x009 are just 2 to 9. The count carries on in decimal
         * with 10 at ACCOUNT_CHANGE_CODE.
         */
        val GET_CODE_CODE = 0x002

        //验证码登录
        val CODE_LOGIN_URL = IP + "/Account/yzm_login"

        //登录
        val LOGIN_URL = IP + "/Account/login"
        /**
         * This is the only code declared for both CODE_LOGIN_URL and LOGIN_URL; neither has a code
         * of its own.
         */
        val CODE_LOGIN_CODE = 0x003

        //获取用户资料
        val GET_DATE_URL = IP + "/Account/auth_info"
        val GET_DATE_CODE = 0X004

        //个人中心
        val USER_INDEX_URL = IP + "/member/index"
        val USER_INDEX_CODE = 0x005

        //反馈分类
        val FEEDBACK_TYPE_URL = IP + "/member/fankui_type"
        val FEEDBACK_TYPE_CODE = 0x006

        //提交反馈
        val FEEDBACK_SUBMIT_URL = IP + "/member/fankui_add"
        val FEEDBACK_SUBMIT_CODE = 0x007

        //我的反馈
        val FEEDBACK_MY_URL = IP + "/member/fankui_list"
        val FEEDBACK_MY_CODE = 0x008

        //验证当前手机或邮箱验证码是否正确
        val ACCOUNT_YAN_URL = IP + "/Account/verify_yzm"
        val ACCOUNT_YAN_CODE = 0x009

        //修改手机或邮箱
        val ACCOUNT_CHANGE_URL = IP + "/member/edit_mobile"
        /**
         * Follows 0x009 (9), so the sequence stays unbroken as it switches from hex to decimal
         * literals.
         */
        val ACCOUNT_CHANGE_CODE = 10

        //完善资料
        val USER_EDIT_URL = IP + "/member/edit_user"
        val USER_EDIT_CODE = 11

        //修改密码
        val CHANGE_PWD_URL = IP + "/Account/forgetPass"
        val CHANGE_PWD_CODE = 12

        //首页
        val MAIN_INDEX_URL = IP + "/appindex/index"
        val MAIN_INDEX_CODE = 13

        //分组信息
        val TYPE_INDEX_URL = IP + "/Invitation/index"
        val TYPE_INDEX_CODE = 14

        //发帖
        val ADD_FORUM_URL = IP + "/Invitation/add_invitation"
        val ADD_FORUM_CODE = 15

        //加入或退出分组
        val ADD_STATUS_URL = IP + "/Invitation/join_follow_type"
        val ADD_STATUS_CODE = 16

        //帖子详情
        val FORUM_DETAIL_URL = IP + "/Invitation/invitation_details"
        val FORUM_DETAIL_CODE = 17

        //搜索
        val SEARCH_INDEX_URL = IP + "/Invitation/search"
        val SEARCH_INDEX_CODE = 18

        //帖子列表
        val FORUM_LIST_URL = IP + "/Invitation/invitation_list"
        val FORUM_LIST_CODE = 19

        //我的粉絲
        val MY_FANS_URL = IP + "/Member/my_fans"
        val MY_FANS_CODE = 20

        //我的歷史
        val MY_HISTORY_URL = IP + "/Member/history_list"
        val MY_HISTORY_CODE = 21

        //清空浏览记录
        val DELETE_HISTORY_URL = IP + "/Member/del_history"
        val DELETE_HISTORY_CODE = 22

        //我的收藏
        val MY_COLLECTION_URL = IP + "/Member/my_collect"
        val MY_COLLECTION_CODE = 23

        //系统通知
        val SYSTEM_LIST_URL = IP + "/message/my_message"
        val SYSTEM_LIST_CODE = 24

        //提醒列表
        val TIXING_LIST_URL = IP + "/message/my_remind"
        val TIXING_LIST_CODE = 25

        //一键阅读提醒
        val TIXING_SEE_URL = IP + "/message/see_remind"
        val TIXING_SEE_CODE = 26

        //删除帖子
        val FORUM_DELETE_URL = IP + "/Invitation/del_invitation"
        val FORUM_DELETE_CODE = 27

        //用户中心
        val USER_CENTER_URL = IP + "/Invitation/other_index"
        val USER_CENTER_CODE = 28

        //我的回复
        val MY_REPLY_URL = IP + "/member/my_reply"
        val MY_REPLY_CODE = 29

        //我的私信
        //会话消息内容接口
        val SIXIN_DETAIL_URL = IP + "/Message/conversation_detail"
        val SIXIN_DETAIL_CODE = 30

        //发送私信
        val SIXIN_SEND_URL = IP + "/Message/send"
        val SIXIN_SEND_CODE = 31

        //会话列表
        val SIXIN_LIST_URL = IP + "/Message/conversation_list"
        val SIXIN_LIST_CODE = 32

        //赞列表
        val ZAN_LIST_URL = IP + "/Invitation/like_list"
        val ZAN_LIST_CODE = 33

        //发送评论动态
        val SEND_COMMENT_URL = IP + "/Comment/addComment"
        val SEND_COMMENT_CODE = 33

        //删除我的回复
        val REPLAY_DELETE_URL = IP + "/member/del_reply"
        val REPLAY_DELETE_CODE = 34

        //消息首页
        val MESSAGE_INDEX_URL = IP + "/member/message_index"
        val MESSAGE_INDEX_CODE = 35

        //清除所有搜索记录
        val SEARCH_CLEAR_URL = IP + "/member/del_search"
        val SEARCH_CLEAR_CODE = 36

        //设置私信置顶退出
        val SET_TOP_URL = IP + "/Message/message_top_del"
        val SET_TOP_CODE = 37

        //提交举报
        val SEND_JUBAO_URL = IP + "/Invitation/report"
        val SEND_JUBAO_CODE = 38

        //新草稿列表详情
        val CAO_DETAIL_URL = IP + "/Invitation/box_details"
        val CAO_DETAIL_CODE = 39

        //评论详情，其中有回复列表
        val REPLAY_DETAIL_URL = IP + "/Comment/comment_details"
        val REPLAY_DETAIL_CODE = 40

        //结绑信息
        val JIE_BANG_URL = IP + "/Member/three_bang"
        val JIE_BANG_CODE = 41

        //注销接口
        val ZHU_URL = IP + "/Appindex/grounding_status"
        val ZHU_CODE = 42

        //清空全部提醒
        val TI_DELETE_URL = IP + "/Message/clean"
        /**
         * This is the last code in the sequence. The race and shop URLs below are declared with no
         * code paired to them.
         */
        val TI_DELETE_CODE = 43

        //赛事相关

        //赛事详情信息
        val SAI_INDEX_URL = IP + "/race.race_game/level_info"

        //赛事排名
        val RANK_LIST_URL = IP + "/race.race_game/tk"

        //参赛记录
        val RANK_RECORD_URL = IP + "/race.race_game/contestant_race_logs"

        //赛事列表
        val SAI_LIST_URL = IP + "/race.race_game/lists"

        //赛季列表
        val SAIJI_LIST_URL = IP + "/race.race_game/schedule_info"

        //是否淘汰
        val IS_TAOTAI_URL = IP + "/race.race_game/eliminate_check"

        //赛事分组
        val LEAVE_GROUP_URL = IP + "/race.race_game/level_group_map"

        //赛事分组排名
        val LEAVE_RANK_URL = IP + "/race.race_game/group_rank"

        //赛事赛史
        val SAISHI_DETAIL_URL = IP + "/race.race_game/schedule_detail"

        //赛事赛制
        val SAIZHI_LIST_URL = IP + "/race.race_game/rule_info"

        //裁判选择赛制
        val SAIZHI_CHOOSE_URL = IP + "/race.referee/choose_rule"

        //开始配战
        val START_GAME_URL = IP + "/race.referee/start_race"

        //比赛中作废
        val GAME_CANCEL_URL = IP + "/race.referee/cancel_race"

        //比赛中取消
        val GAME_AGAIN_URL = IP + "/race.referee/cancel_race"

        //结束比赛
        val GAME_SUBMIT_URL = IP + "/race.referee/report_race_result"

        //是否具备裁判比赛资格和判断是否有未结束的赛事
        val IS_CAIPAN_URL = IP + "/race.race_game/is_referee"

        //消息角标
        val MESSAGE_COUNT_URL = IP + "/message/messages_number"

        //商城
        //商城首页
        val SHOP_INDEX_URL = IP + "/product/index"

        //商品列表
        val SHOP_GOODS_LIST_URL = IP + "/product/product"

        //商品详情
        val SHOP_GOODS_DETAILS_URL = IP + "/product/product_details"

        //收藏商品
        val SHOP_GOODS_COLLECT_URL = IP + "/product/collect"

        //商品评论
        val SHOP_GOODS_COMMENT_LIST_URL = IP + "/product/comment_list"

        //添加购物车
        val SHOP_CART_ADD_URL = IP + "/car/add_car"

        //购物车列表
        val SHOP_CART_LIST_URL = IP + "/Car/car_list"

        //失效列表
        val SHOP_CART_LOSE_LIST_URL = IP + "/Car/lapse_car_list"

        //清空失效商品
        val SHOP_CART_CLEAN_LOSE_URL = IP + "/car/delete_lapse_car"

        //删除购物车商品
        val SHOP_CART_DELETE_URL = IP + "/car/delete_car"

        //添加地址
        val ADDRESS_ADD_URL = IP + "/address/add_address"

        //地址列表
        val ADDRESS_LIST_URL = IP + "/address/lists"

        //删除地址
        val ADDRESS_DELETE_URL = IP + "/Address/delete_address"

        //订单信息
        val ORDER_INFO_URL = IP + "/Order/order_info"

        //提交订单
        val ORDER_ADD_URL = IP + "/Order/add_order"

        //支付
        val ORDER_PAY_URL = IP + "/Pay/Pay"

        //订单列表
        val ORDER_LIST_URL = IP + "/Myorder/order_list"

        //订单详情
        val ORDER_DETAILS_URL = IP + "/Myorder/orderDetails"

        //删除订单
        val ORDER_DELETE_URL = IP + "/Myorder/delOrder"

        //取消订单
        val ORDER_CANCEL_URL = IP + "/Myorder/deleteOrder"

        //确认收货
        val ORDER_ACCEPT_URL = IP + "/Myorder/sure_accept"

        //催单
        val ORDER_URGE_URL = IP + "/order/expediting_shipment"

        //查看物流
        val ORDER_LOGISTICS_URL = IP + "/Myorder/logistics_info"

        //物流包裹详情
        val ORDER_LOGISTICS_PACKAGE_DETAILS_URL = IP + "/order/wuliu_detail"

        //编辑地址
        val ORDER_EDIT_ADDRESS_URL = IP + "/order/edit_order_address"

        //订单退款列表
        val ORDER_REFUND_LIST_URL = IP + "/Myorder/after_order_list"

        //订单退款详情
        val ORDER_REFUND_DETAILS_URL = IP + "/Myorder/after_order_detail"

        //取消订单退款
        val ORDER_REFUND_CANCEL_URL = IP + "/Buyafter/return_refund"

        //退货申请第一步选择快递公司
        val ORDER_REFUND_COURIER_URL = IP + "/Buyafter/kuaidi_list"

        //退货申请第一步选择快递公司 提交
        val ORDER_REFUND_COURIER_SUBMIT_URL = IP + "/Buyafter/add_kuaidi"

        //退货申请第三步 金额
        val ORDER_REFUND_PRICE_URL = IP + "/order/get_after_money"

        //退货申请第二步 退货原因
        val ORDER_REFUND_WHY_URL = IP + "/Buyafter/apply_reason"

        //退货申请第三步 退货接口
        val ORDER_REFUND_APPLY_URL = IP + "/Buyafter/add_apply"

        //评价商品
        val ORDER_COMMENT_ADD_URL = IP + "/Comment/add_comment"

        //评论列表
        val ORDER_COMMENT_LIST_URL = IP + "/Comment/shopping_comment_list"

    }
}
