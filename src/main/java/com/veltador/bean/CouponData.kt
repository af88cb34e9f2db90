package com.veltador.bean

import java.io.Serializable

/**
 * Every field is nullable but has a non-null default, so readers must still handle null assigned
 * after construction. With all parameters defaulted, Kotlin also emits a no-argument constructor.
 * Serializable allows Java serialization, and equals compares every field.
 */
data class CouponData(
    var ticketId: Long? = 0, //券的id
    var ticketTypeId: Int? = 0, //券类别
    var commission: Double? = 0.0, //佣金
    var incomeRatio: Double? = 0.0, //收益比例
    var couponsDenomination: String? = "", //券面额
    var couponsLink: String? = "", //券链接
    var couponsId: String? = "", //couponsId 券id
    var couponsMoney: Double? = 0.0, //券金额
    var couponsNum: Int? = 0, //券总数
    var couponsResidual: Int? = 0, //券剩余数量
    var taoBaoCommand: String? = "", //淘宝命令
    var fullCutMoney: Int? = 0, //满返
    var cutMoney: Int? = 0, //返现
    var categoryId: String? = "", //商品一级分类
    var categoryName: String? = "", //商品一级分类名字
    var tagId: Int? = 0, //标签
    var endTime: String? = "", //有效结束时间
    var startTime: String? = "", //有效开始时间
    var goodsId: String? = "", //商品id
    var goodsImage: String? = "", //商品图片
    var goodsInfoUrl: String? = "", //商品详情
    var goodsMonthlySales: Int? = 0, //商品月销售
    var goodsLink: String? = "", //商品链接
    var goodsName: String? = "", //商品名字
    var goodsPrice: Double? = 0.0, //商品价格
    var goodsCouponPrice: Double? = 0.0, //券后价
    var promoteLinks: String? = "", //推广链接
    var shopWangId: String? = "", //店铺的唯一ID
    var shopType: String? = "", //店铺类型
    var shopName: String? = "", //店铺名字
    var shopWang: String? = "", //店铺网址
    var createTime: String? = "",
    var updateTime: String? = ""
): Serializable
