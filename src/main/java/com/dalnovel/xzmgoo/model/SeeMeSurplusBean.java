package com.dalnovel.xzmgoo.model;

/**
 * 谁看过我的剩余查看次数；本应用只有“我看过的”列表，不用它的内容
 */
public class SeeMeSurplusBean {
}
